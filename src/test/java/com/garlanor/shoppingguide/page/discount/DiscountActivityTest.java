/*
 * Drives DiscountActivity against the server that StubServerRule runs: tab titles and goods come
 * from that server's data, and each test polls with Await.until until the asynchronous loads reach
 * the views. Helpers find a page fragment by the tag the support pager adapters give their
 * fragments, count the goods its RecyclerView adapter holds, and reach a tab view inside the
 * TabLayout's strip. The tests cover tab switching, pull-to-refresh, the float button, teardown of
 * the activity's static views, the empty view, and the reload views shown when the server is down.
 */
package com.garlanor.shoppingguide.page.discount;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.testutil.Await;
import com.garlanor.shoppingguide.testutil.StubServerRule;
import com.garlanor.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscountActivityTest {
    /**
     * As a JUnit rule, the server is set up around every test; stop() and restart() let a test cut
     * it and bring it back mid-test.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    private ActivityController<DiscountActivity> controller;

    private DiscountActivity start() {
        // The activity takes its title from the intent_title extra, which the first test reads
        // back from tv_title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountActivity.class)
                .putExtra("intent_title", "Discount");
        // setup() carries the activity through create, start and resume; the controller is kept so
        // a test can later drive pause, stop and destroy.
        controller = Robolectric.buildActivity(DiscountActivity.class, intent).setup();
        return controller.get();
    }

    private static DiscountListFragment page(DiscountActivity activity, int position) {
        // The tag has the form android:switcher:<pager id>:<position>, and a page that has not
        // been created yet gives null.
        return (DiscountListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    private static int goodsShown(DiscountActivity activity, int position) {
        DiscountListFragment page = page(activity, position);
        RecyclerView.Adapter adapter = page == null ? null : page.getRecyclerView().getAdapter();
        // Returning -1 rather than 0 keeps a page that does not exist yet apart from one that
        // loaded no goods, which the empty-tab test expects as 0.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static TextView tab(DiscountActivity activity, int position) {
        // The TabLayout's first child is the strip of tab views, so position indexes the tabs
        // directly; each tab view is expected to be a TextView.
        return (TextView) ((ViewGroup) activity.getTabLayout().getChildAt(0)).getChildAt(position);
    }

    private DiscountActivity startLoaded() {
        DiscountActivity activity = start();
        // The first page holds 12 goods from the server, so reaching that count means the initial
        // load has finished.
        Await.until(() -> goodsShown(activity, 0) == 12);
        return activity;
    }

    @Test
    public void showsTheServersTabsAndTheFirstPagesGoods() {
        DiscountActivity activity = startLoaded();
        assertEquals(3, ((ViewGroup) activity.getTabLayout().getChildAt(0)).getChildCount());
        assertEquals("Discount", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Home", tab(activity, 1).getText().toString());
        assertTrue(tab(activity, 0).isSelected());
        View first = page(activity, 0).getRecyclerView().getChildAt(0);
        assertEquals("Nut mix", ((TextView) first.findViewById(R.id.tv_goods_list_item_title)).getText().toString());
    }

    @Test
    public void switchingTabsLoadsThatPage() {
        DiscountActivity activity = startLoaded();
        // Tapping tab 1 must move the pager and start that page's own load, which brings 3 goods.
        tab(activity, 1).performClick();
        Await.until(() -> goodsShown(activity, 1) == 3);
        assertEquals(1, activity.getViewPager().getCurrentItem());
        assertTrue(tab(activity, 1).isSelected());
    }

    @Test
    public void pullingDownReloadsThePage() {
        DiscountActivity activity = startLoaded();
        GoodsListAdapter adapter = (GoodsListAdapter) page(activity, 0).getRecyclerView().getAdapter();
        // Clearing the adapter first makes the wait meaningful: the count returns to 12 only if
        // the refresh really reloaded.
        adapter.setGoods(Collections.emptyList());
        SwipeRefreshLayout swipe = page(activity, 0).getSwipeToLoadLayout();
        swipe.setRefreshing(true);
        // SwipeRefreshLayout keeps its listener in the private mListener field; calling it
        // directly, after setRefreshing(true) has shown the spinner, acts as the pull gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        Await.until(() -> adapter.getItemCount() == 12 && !swipe.isRefreshing());
    }

    @Test
    public void floatButtonCountsAndGoesBackToTheTop() {
        DiscountActivity activity = startLoaded();
        RecyclerView list = page(activity, 0).getRecyclerView();
        // After scrolling 1500 px the float button must be visible; its current number is the last
        // visible position plus one (position 7 would show 8), and its total is the 12 goods.
        list.scrollBy(0, 1500);
        View floatBtn = DiscountActivity.getFloatBtnLayout();
        assertEquals(View.VISIBLE, floatBtn.getVisibility());
        int last = page(activity, 0).getLayoutManager().findLastVisibleItemPosition();
        assertEquals(String.valueOf(last + 1), ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("12", ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        // Clicking the button scrolls the list back to the top; once the list cannot scroll up any
        // more, the button must be gone.
        floatBtn.performClick();
        Await.until(() -> !list.canScrollVertically(-1));
        assertEquals(View.GONE, floatBtn.getVisibility());
    }

    @Test
    public void backClosesAndTheClosedScreensViewsAreLetGo() {
        DiscountActivity activity = startLoaded();
        // The back button finishes the activity; the controller then drives the rest of the
        // teardown.
        activity.linear_left_back.performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // After destroy the activity's static viewPager and float button must be null, so no
        // static keeps the closed screen's views.
        assertNull(DiscountActivity.viewPager);
        assertNull(DiscountActivity.getFloatBtnLayout());
    }

    @Test
    public void aTabWithNoGoodsShowsTheEmptyView() {
        DiscountActivity activity = startLoaded();
        tab(activity, 2).performClick();
        // Page 2 may not exist right after the tap, so the wait checks for it before reading its
        // empty view.
        Await.until(() -> page(activity, 2) != null && page(activity, 2).getEmptyLayout().getVisibility() == View.VISIBLE);
        assertEquals(0, goodsShown(activity, 2));
    }

    @Test
    public void serverDownShowsReloadViewWhoseButtonLoadsOnceUp() throws Exception {
        // With the server stopped before start, the first load fails and the activity-level reload
        // layout must show.
        server.stop();
        DiscountActivity activity = start();
        Await.until(() -> activity.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        server.restart();
        // Once the server is back, the reload button loads the first page and the reload layout
        // hides.
        activity.getErrorReloadButton().performClick();
        Await.until(() -> goodsShown(activity, 0) == 12);
        assertEquals(View.GONE, activity.getErrorReloadLayout().getVisibility());
    }

    @Test
    public void failedRefreshShowsThePagesReloadViewWhoseButtonLoadsOnceUp() throws Exception {
        DiscountActivity activity = startLoaded();
        DiscountListFragment page = page(activity, 0);
        server.stop();
        page.getSwipeToLoadLayout().setRefreshing(true);
        // Calling onRefresh on the page with the server down must show the page's own reload
        // layout and stop the spinner.
        page.onRefresh();
        Await.until(() -> page.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertFalse(page.getSwipeToLoadLayout().isRefreshing());
        server.restart();
        ((GoodsListAdapter) page.getRecyclerView().getAdapter()).setGoods(Collections.emptyList());
        page.getErrorReloadButton().performClick();
        Await.until(() -> goodsShown(activity, 0) == 12);
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
    }

    @Test
    public void settingsLinkOpensNetworkSettings() {
        server.stop();
        DiscountActivity activity = start();
        Await.until(() -> activity.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        // Robolectric records the intent started by the settings link instead of launching it, so
        // its action can be read back.
        activity.tvNetErrorGoNetSetting.performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
