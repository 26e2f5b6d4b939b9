/*
 * Tests IndexActivity, the bottom-bar host of the home, ddq, nine, collect, personal and category
 * tabs, each a fragment found by its tag. A fresh activity is built before each test; content
 * checks search the view tree for a shown TextView with an exact text and poll with Await.until
 * while loads from the StubServerRule server finish. Several checks read static fields of the tab
 * fragments, such as IndexHomeNewFragment.viewPager, which the activity's destroy must set back to
 * null.
 */
package com.garlanor.shoppingguide.page.index.aindex;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.garlanor.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.garlanor.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.garlanor.shoppingguide.page.personal.login.UserLoginActivity;
import com.garlanor.shoppingguide.testutil.Await;
import com.garlanor.shoppingguide.testutil.StubServerRule;
import com.garlanor.shoppingguide.util.common.LoginUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void start() {
        // setup() carries the activity to resumed; the home tab is shown at launch, as the first
        // test expects.
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
    }

    private Fragment tab(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Depth-first search over the tree: true if this view or any descendant is a shown TextView
     * whose text equals the given one; isShown() requires the view and all its ancestors to be
     * visible, so text inside hidden tabs does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private void awaitPickGoods() {
        // Waits until the home pager has an adapter and the first swipe_target view found inside
        // it shows a known goods title.
        Await.until(() -> IndexHomeNewFragment.viewPager.getAdapter() != null
                && shows(IndexHomeNewFragment.viewPager.findViewById(R.id.swipe_target), "Cotton crew T-shirt"));
    }

    @Test
    public void homeShowsTheServersTabsAndThePickPagesGoods() {
        assertTrue(tab("home").isVisible());
        ViewGroup strip = (ViewGroup) activity.findViewById(R.id.index_home_custom_tab);
        // The server gives six home categories; the strip's first child holds one TextView per
        // category, in the order checked below.
        Await.until(() -> ((ViewGroup) strip.getChildAt(0)).getChildCount() == 6);
        String[] titles = {"Picks", "Clothing", "Kitchen", "Beauty", "Deals", "Brands"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) ((ViewGroup) strip.getChildAt(0)).getChildAt(i)).getText().toString());
        }
        awaitPickGoods();
    }

    /**
     * The three arrays run in parallel: BAR[i] is the bottom-bar button, TAGS[i] its fragment tag
     * and CONTENT[i] a text that tab shows once loaded; home comes last, so the bar test ends on
     * the tab it began with.
     */
    private static final int[] BAR = {R.id.tv_index_tab_ddq, R.id.tv_index_tab_nine, R.id.tv_index_tab_collect,
            R.id.tv_index_tab_personal, R.id.tv_index_tab_home};
    private static final String[] TAGS = {"ddq", "nine", "collect", "personal", "home"};
    private static final String[] CONTENT = {"00:00", "Best sellers", "Wool scarf", "Alice", "Picks"};

    private void showTab(int i) {
        activity.findViewById(BAR[i]).performClick();
        Fragment tab = tab(TAGS[i]);
        // A tab counts as shown only if its fragment is visible, has a true user-visible hint and
        // its bar button is selected.
        assertTrue(tab.isVisible() && tab.getUserVisibleHint() && activity.findViewById(BAR[i]).isSelected());
        Await.until(() -> shows(tab.getView(), CONTENT[i]));
    }

    @Test
    public void theBottomBarShowsEachTabWithItsContent() {
        // logged in as the login stand-in's user, whose favorites and personal centre the server holds
        LoginUtil.getLoginRecord(activity).edit().putString(LoginUtil.KEY_USER_ID, UserLoginActivity.USER_ID).commit();
        // Starts from home, the tab shown at launch.
        String shown = "home";
        for (int i = 0; i < BAR.length; i++) {
            showTab(i);
            // After each tap the tab shown before must be hidden and lose its visible hint, so
            // only one tab is active at a time.
            assertFalse(tab(shown).isVisible() || tab(shown).getUserVisibleHint());
            shown = TAGS[i];
        }
    }

    @Test
    public void backOnHomeClosesTheCategoryPanelFirstThenLeaves() {
        // The category panel can only be opened once the home pager has its adapter.
        Await.until(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press closes the open category panel and is consumed, leaving the
        // activity running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing() || IndexHomeNewFragment.isCategoryOpen);
        // Advances the main looper's clock by one second before the second back press, which must
        // then finish the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullingDownOnThePickPageReloadsItAndTheStart() {
        // Visiting the nine tab and then returning home sets up the check that a refresh removes
        // the nine fragment.
        showTab(1);
        showTab(4);
        awaitPickGoods();
        // The current adapter is kept so the wait can tell when the refresh replaced it; item 0 of
        // the home pager must implement OnRefreshListener, and calling onRefresh acts as the pull.
        PagerAdapter before = IndexHomeNewFragment.viewPager.getAdapter();
        ((OnRefreshListener) ((FragmentStatePagerAdapter) before).getItem(0)).onRefresh();
        // The refresh drops the nine fragment and keeps home selected, then the home pager gets a
        // new adapter and shows the pick goods again.
        assertNull(tab("nine"));
        assertTrue(activity.findViewById(R.id.tv_index_tab_home).isSelected());
        Await.until(() -> IndexHomeNewFragment.viewPager.getAdapter() != before);
        awaitPickGoods();
    }

    @Test
    public void leavingTheAppLetsGoOfTheTabsViews() {
        awaitPickGoods();
        // Opening the ddq and category tabs creates their fragments, so their statics are set
        // before destroy.
        activity.findViewById(R.id.tv_index_tab_ddq).performClick();
        activity.findViewById(R.id.tv_index_tab_category).performClick();
        controller.pause().stop().destroy();
        assertNull(IndexHomeNewFragment.viewPager);
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        // IndexCategoryPro2Fg keeps a private static named activity, read through reflection;
        // destroy must clear it, just as it clears the home pager and the ddq app bar.
        assertNull(ReflectionHelpers.getStaticField(IndexCategoryPro2Fg.class, "activity"));
    }
}
