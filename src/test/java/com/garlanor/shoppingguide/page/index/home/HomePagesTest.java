/*
 * Checks the home tab's pages inside IndexActivity against the server StubServerRule runs: a
 * category page reordering its goods, a web column, the pick page's float counter and a push that
 * reloads the pick page. showPage starts the activity and waits until the home fragment's pager
 * has an adapter. It then taps the tab strip at a position and waits until that page's fragment
 * has a view and is the visible one, so tests read views only after both. It keeps the controller
 * in start for the test that sends a later intent. texts reads one text from each laid-out row,
 * and ascending compares prices read that way.
 */
package com.garlanor.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app728506.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.garlanor.shoppingguide.page.index.aindex.IndexActivity;
import com.garlanor.shoppingguide.testutil.Await;
import com.garlanor.shoppingguide.testutil.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The home tab's pages as the app's start makes them from the server's tabs and the tab strip shows them. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private ActivityController<IndexActivity> start;

    /** Starts the app, taps the home tab strip's tab at position, returns the page's view. */
    private View showPage(int position) {
        start = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = start.get();
        IndexHomeNewFragment home = (IndexHomeNewFragment) activity.getSupportFragmentManager().findFragmentByTag("home");
        // The pages come from the server, so the pager has no adapter until they arrive, and the
        // strip has no tabs to tap before then.
        Await.until(() -> home.getViewPager().getAdapter() != null);
        ((ViewGroup) home.getTabLayout().getChildAt(0)).getChildAt(position).performClick();
        // The page is taken from the adapter at the same position. The wait below then needs both
        // its view and its visible hint.
        Fragment page = ((FragmentStatePagerAdapter) home.getViewPager().getAdapter()).getItem(position);
        Await.until(() -> page.getView() != null && page.getUserVisibleHint());
        return page.getView();
    }

    /**
     * Reads only the rows now laid out, in child order, not every adapter item; each row must
     * contain a TextView with textId.
     */
    private static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * True when no price is above the next one, so equal neighbours and lists of zero or one price
     * count as ascending. The first character is cut before parsing, e.g. "¥9.90" gives 9.90; for
     * 9.90, 12.50, 12.50 no pair falls, so the result is true.
     */
    private static boolean ascending(List<String> prices) {
        for (int i = 1; i < prices.size(); i++) {
            if (Double.parseDouble(prices.get(i - 1).substring(1)) > Double.parseDouble(prices.get(i).substring(1))) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void categoryPageListsItsGoodsAndReordersThemFromTheOrderBar() {
        View page = showPage(1);    // Clothing
        RecyclerView list = (RecyclerView) page.findViewById(R.id.swipe_target);
        // Both the item count and more than one laid-out child are needed, since texts reads only
        // children.
        Await.until(() -> list.getAdapter().getItemCount() == 6 && list.getChildCount() > 1);
        List<String> listed = texts(list, R.id.tv_goods_list_item_title);
        assertEquals("Linen shirt", listed.get(0));    // Clothing's
        // The list must not start in price order, or the reorder below would prove nothing.
        assertFalse(ascending(texts(list, R.id.tv_goods_list_item_price)));

        ViewGroup orderBar = (ViewGroup) page.findViewById(R.id.order_view_today_category);
        // Clicking the fourth child reorders by price. The test waits until the shown prices
        // climb, then checks that the titles moved and that the selected state went from the first
        // child to the fourth.
        orderBar.getChildAt(3).performClick();    // Price
        Await.until(() -> ascending(texts(list, R.id.tv_goods_list_item_price)));
        assertNotEquals(listed, texts(list, R.id.tv_goods_list_item_title));
        assertTrue(orderBar.getChildAt(3).isSelected());
        assertFalse(orderBar.getChildAt(0).isSelected());
    }

    @Test
    public void webColumnLoadsTheUrlTheServerGives() {
        View page = showPage(4);    // Deals
        WebView webView = (WebView) page.findViewById(R.id.swipe_target);
        // getLastLoadedUrl records the URL passed to the WebView. The loading view must be gone
        // once the server's URL is loaded.
        Await.until(() -> "http://www.example.com/column/deals".equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals(View.GONE, page.findViewById(R.id.linear_loading).getVisibility());
    }

    @Test
    public void pickPageFloatCounterCountsAndReturnsToTop() {
        RecyclerView list = (RecyclerView) showPage(0).findViewById(R.id.swipe_target);
        // Fetched through a static getter, so the button is the one home keeps, not one inside the
        // page.
        View floatBtn = IndexHomeNewFragment.getFloatBtnBase();
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        // With 20 goods loaded and no scroll yet, the float button stays hidden.
        assertEquals(View.GONE, floatBtn.getVisibility());

        // Scrolling 3000 pixels down shows the button; its current number must pass 4, and its
        // total must equal the 20 items.
        list.scrollBy(0, 3000);
        TextView current = (TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current);
        assertEquals(View.VISIBLE, floatBtn.getVisibility());
        assertTrue(Integer.parseInt(current.getText().toString()) > 4);
        assertEquals("20", ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total)).getText().toString());

        floatBtn.performClick();
        // The click scrolls back until the list cannot scroll up, which hides the button again.
        Await.until(() -> !list.canScrollVertically(-1));
        assertEquals(View.GONE, floatBtn.getVisibility());
    }

    @Test
    public void aPushReloadsThePickPageWhoseGridShowsTheGoods() {
        View page = showPage(0);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.swipe_target);
        Await.until(() -> list.getChildCount() > 1);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        // Refreshing is set by hand, so the wait below can tell that the push's reload ran and
        // finished.
        swipe.setRefreshing(true);
        IntentDataBean push = new IntentDataBean();
        // The bean's type is set through ReflectionHelpers rather than a setter. newIntent hands
        // the push, with its url, to the running start through onNewIntent.
        ReflectionHelpers.setField(push, "type", 13);
        push.setUrl("http://www.example.com/push/list");
        start.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", push));
        Await.until(() -> !swipe.isRefreshing() && list.getChildCount() > 1);
        assertEquals("Cotton crew T-shirt", texts(list, R.id.tv_goods_list_item_title).get(0));
    }
}
