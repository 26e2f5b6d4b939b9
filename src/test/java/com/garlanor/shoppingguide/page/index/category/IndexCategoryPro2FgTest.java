/*
 * Tests the category tab of IndexActivity against the StubServerRule server: its level-1
 * categories in a vertical tab column, the DummyViewPager pages kept in step with those tabs, the
 * search bar's keyword and the reload view. Views are looked up inside the category fragment only,
 * and texts() collects depth-first the text of every view with a given id, so whole lists can be
 * compared in order. The static IndexHomePresenter.hotSearchList decides which keyword the search
 * bar shows.
 */
package com.garlanor.shoppingguide.page.index.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.index.aindex.IndexActivity;
import com.garlanor.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.garlanor.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItemView;
import com.garlanor.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.garlanor.shoppingguide.page.search.SearchActivity;
import com.garlanor.shoppingguide.testutil.Await;
import com.garlanor.shoppingguide.testutil.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The category tab, opened from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro2FgTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The hot keyword the server supplies, which the category search bar shows and passes on to
     * search.
     */
    private static final String HOT_KEYWORD = "phone case";

    private IndexActivity activity;

    private void openCategoryTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_category).performClick();
    }

    /** A view of the category tab (the hidden home tab holds views with the same ids). */
    private View find(int id) {
        // The fragment is looked up by its category tag, so the category tab must have been opened
        // first.
        return activity.getSupportFragmentManager().findFragmentByTag("category").getView().findViewById(id);
    }

    private ViewGroup tabs() {
        // The tab column's first child holds the tab item views, one per level-1 category.
        return (ViewGroup) ((ViewGroup) find(R.id.tab_layout_category_level1)).getChildAt(0);
    }

    private VerticalTabItemView tab(int position) {
        return (VerticalTabItemView) tabs().getChildAt(position);
    }

    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        // A matching view is cast to TextView and its children are not searched; otherwise
        // children are visited in order, so the result follows layout order.
        if (view.getId() == id) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return texts;
    }

    @Test
    public void listsLevel1CategoriesAndKeepsTabsAndPagesInStep() {
        openCategoryTab();
        // The server gives five level-1 categories.
        Await.until(() -> tabs().getChildCount() == 5);
        assertEquals(Arrays.asList("Women", "Men", "Beauty", "Food", "Home"), texts(tabs(), R.id.tv_category_level1_name));
        // two level-1 categories have a picture: the tab column takes 0.3 of the row
        View tabLayout = find(R.id.tab_layout_category_level1);
        assertEquals(0.3f, ((LinearLayout.LayoutParams) tabLayout.getLayoutParams()).weight, 0);
        // Only categories with a picture show the image view: Beauty at 2 does, Men at 1 does not.
        assertEquals(View.VISIBLE, tab(2).findViewById(R.id.img_category_level1_pic).getVisibility());
        assertEquals(View.GONE, tab(1).findViewById(R.id.img_category_level1_pic).getVisibility());

        // Tapping a tab moves the pager to the same index and leaves that tab alone checked.
        tab(2).performClick();
        DummyViewPager pager = (DummyViewPager) find(R.id.vertical_viewpager_category_level1);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tab(2).isChecked());
        assertFalse(tab(0).isChecked());
        // instantiateItem gives the page fragment for position 2, whose level-2 names must be
        // Beauty's subcategories.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        assertEquals(Arrays.asList("Skin care", "Make-up", "Perfume"), texts(page.getView(), R.id.tv_category_level2_name));
        // the pictures come from their URLs
        Await.until(() -> ((ImageView) tab(2).findViewById(R.id.img_category_level1_pic)).getDrawable() != null
                && ((ImageView) page.getView().findViewById(R.id.img_category_level2_pic)).getDrawable() != null);

        // Moving the pager the other way, from 2 to 4, must move the checked tab along with it.
        pager.setCurrentItem(4);
        assertTrue(tab(4).isChecked());
        assertFalse(tab(2).isChecked());
    }

    @Test
    public void searchBarShowsHotKeywordOrSearchLabelAndOpensSearch() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The keyword is read when the category tab is shown, so the test waits for the hot list
        // to fill before opening the tab.
        Await.until(() -> !IndexHomePresenter.hotSearchList.isEmpty());
        activity.findViewById(R.id.tv_index_tab_category).performClick();
        TextView keyword = (TextView) find(R.id.tv_search_keyword);
        assertEquals(HOT_KEYWORD, keyword.getText().toString());

        find(R.id.linear_title_search_bac).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search intent carries the keyword in its keyword extra.
        assertEquals(HOT_KEYWORD, search.getStringExtra("keyword"));

        // With the static list emptied and the tab hidden and shown again, the bar falls back to
        // its fixed search label.
        IndexHomePresenter.hotSearchList = new ArrayList<>();
        activity.findViewById(R.id.tv_index_tab_home).performClick();
        activity.findViewById(R.id.tv_index_tab_category).performClick();
        assertEquals("搜索", keyword.getText().toString());
    }

    @Test
    public void reloadViewLoadsCategoriesOnceServerIsUp() throws Exception {
        // Stopping the server before the tab opens makes the first category load fail, so the
        // reload layout shows.
        server.stop();
        openCategoryTab();
        View reload = find(R.id.linear_net_error_reload);
        Await.until(() -> reload.getVisibility() == View.VISIBLE);

        server.restart();
        // After restart the reload button loads the five categories and hides the reload layout.
        find(R.id.btn_net_error_reload).performClick();
        Await.until(() -> tabs().getChildCount() == 5);
        assertEquals(View.GONE, reload.getVisibility());
    }
}
