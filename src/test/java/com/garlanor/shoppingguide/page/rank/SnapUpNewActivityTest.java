/*
 * Checks SnapUpNewActivity against the server StubServerRule runs: its tabs, each tab's goods
 * list, the float button, the empty view, the reload view and letting go of views on close. start
 * builds the activity with a title extra and keeps the controller so one test can destroy it. page
 * finds a tab's SnapUpListFragment by its pager tag, and goodsCount turns a missing page or
 * adapter into -1, so waits on counts cannot pass early.
 */
package com.garlanor.shoppingguide.page.rank;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.testutil.Await;
import com.garlanor.shoppingguide.testutil.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SnapUpNewActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private ActivityController<SnapUpNewActivity> controller;

    private SnapUpNewActivity start() {
        controller = Robolectric.buildActivity(SnapUpNewActivity.class,
                new Intent().putExtra("intent_title", "Snap-up")).setup();
        return controller.get();
    }

    private static SnapUpListFragment page(SnapUpNewActivity activity, int index) {
        // A FragmentPagerAdapter tags its fragments "android:switcher:" + pager id + ":" + index,
        // so this finds the page at index, or null if the page is not made yet.
        return (SnapUpListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
    }

    private static int goodsCount(SnapUpNewActivity activity, int index) {
        SnapUpListFragment page = page(activity, index);
        RecyclerView.Adapter adapter = page == null ? null : page.recyclerGoodsList.getAdapter();
        // -1 means not loaded, while 0 means a loaded, empty tab, as the empty-view test checks.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static ViewGroup tabs(SnapUpNewActivity activity) {
        return (ViewGroup) activity.getTabLayout().getChildAt(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersTabsAndEachTabsGoods() {
        SnapUpNewActivity activity = start();
        Await.until(() -> goodsCount(activity, 0) == 12);
        assertEquals(3, tabs(activity).getChildCount());
        assertEquals("Snap-up", text(activity.getWindow().getDecorView(), R.id.tv_snap_up_new_title));
        assertEquals("Ending soon", ((TextView) tabs(activity).getChildAt(1)).getText().toString());
        View first = page(activity, 0).recyclerGoodsList.getLayoutManager().findViewByPosition(0);
        assertEquals("Cotton T-shirt", text(first, R.id.tv_goods_list_item_title));
        // Page 1 already exists next to page 0 but has no adapter until it is selected, so each
        // tab loads its goods only when shown.
        assertNull(page(activity, 1).recyclerGoodsList.getAdapter());

        tabs(activity).getChildAt(1).performClick();
        Await.until(() -> goodsCount(activity, 1) == 3);
        assertTrue(tabs(activity).getChildAt(1).isSelected());
    }

    @Test
    public void floatButtonCountsAndGoesBackToTheTop() {
        SnapUpNewActivity activity = start();
        Await.until(() -> goodsCount(activity, 0) == 12);
        RecyclerView list = page(activity, 0).recyclerGoodsList;
        // Idling the main looper runs the posted scroll work before the button is read. Current
        // equals the last visible position + 1, e.g. position 7 shows "8".
        list.scrollBy(0, 800);
        shadowOf(Looper.getMainLooper()).idle();
        View floatBtn = activity.findViewById(R.id.relative_float_btn);
        assertEquals(View.VISIBLE, floatBtn.getVisibility());
        assertEquals("12", text(floatBtn, R.id.tv_float_btn_num_total));
        assertEquals(String.valueOf(((LinearLayoutManager) list.getLayoutManager())
                .findLastVisibleItemPosition() + 1), text(floatBtn, R.id.tv_float_btn_num_current));

        floatBtn.performClick();
        // The click scrolls to the top; after idling, the list cannot scroll up, and the button is
        // hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.canScrollVertically(-1));
        assertEquals(View.GONE, floatBtn.getVisibility());
    }

    @Test
    public void backClosesAndTheClosedScreensViewsAreLetGo() {
        SnapUpNewActivity activity = start();
        Await.until(() -> goodsCount(activity, 0) == 12);
        activity.findViewById(R.id.linear_snap_up_back).performClick();
        assertTrue(activity.isFinishing());
        // After destroy, the static viewPager and float button must be null, so the statics hold
        // no views of a closed screen.
        controller.pause().stop().destroy();
        assertNull(SnapUpNewActivity.viewPager);
        assertNull(SnapUpNewActivity.getFloatBtnLayout());
    }

    @Test
    public void aTabWithNoGoodsShowsTheEmptyView() {
        SnapUpNewActivity activity = start();
        Await.until(() -> activity.getViewPager().getAdapter() != null);
        // The third tab has no goods; its page must show the empty view with the loading view
        // gone.
        activity.getViewPager().setCurrentItem(2);
        Await.until(() -> page(activity, 2) != null
                && page(activity, 2).relativeEmptyBase.getVisibility() == View.VISIBLE);
        assertEquals(0, goodsCount(activity, 2));
        assertEquals(View.GONE, page(activity, 2).linearLoading.getVisibility());
    }

    @Test
    public void withTheServerDownTheReloadViewLoadsTheTabsOnceItIsUp() throws Exception {
        server.stop();
        SnapUpNewActivity activity = start();
        View reload = activity.findViewById(R.id.linear_net_error_reload);
        Await.until(() -> reload.getVisibility() == View.VISIBLE);

        server.restart();
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        // After the server is back, the button loads the tabs: three tabs, and 12 goods on the
        // first.
        Await.until(() -> goodsCount(activity, 0) == 12);
        assertEquals(View.GONE, reload.getVisibility());
        assertEquals(3, tabs(activity).getChildCount());
    }
}
