/*
 * Robolectric tests that collect every error RxJava sends to its global handler into a list, and
 * require the list to stay empty after a page's view is destroyed while its request is in flight.
 * The handler is installed before each test and reset after it, so no other test sees it. One test
 * switches discount tabs in the same turn they arrive; the other delivers a push intent while home
 * category pages are loading.
 */
package com.garlanor.shoppingguide.network;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app728506.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.garlanor.shoppingguide.page.discount.DiscountActivity;
import com.garlanor.shoppingguide.page.discount.DiscountListFragment;
import com.garlanor.shoppingguide.page.index.aindex.IndexActivity;
import com.garlanor.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.garlanor.shoppingguide.testutil.Await;
import com.garlanor.shoppingguide.testutil.StubServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** An answer that comes after its page's view is gone reaches no view: nothing goes to RxJava's error handler. */
@RunWith(RobolectricTestRunner.class)
public class LateAnswerTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final List<Throwable> uncaught = new ArrayList<>();

    @Before
    public void catchUncaught() {
        RxJavaPlugins.setErrorHandler(uncaught::add);
    }

    @After
    public void releaseHandler() {
        RxJavaPlugins.reset();
    }

    private static DiscountListFragment page(DiscountActivity activity, int position) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this finds the page at a position, or null if that page was never made.
        return (DiscountListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    @Test
    public void discountTabsSwitchedInTheTurnTheyArrive() throws Exception {
        // With the server stopped, the first request fails and the error reload layout appears.
        server.stop();
        DiscountActivity activity = Robolectric.buildActivity(DiscountActivity.class,
                new Intent().putExtra("intent_title", "Discount")).setup().get();
        Await.until(() -> activity.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        // The server is restarted before the reload tap so that the next requests succeed.
        server.restart();
        // the first tab's page is made, and asks for its goods, as the tabs arrive; the same turn leaves it
        activity.getViewPager().addOnAdapterChangeListener((pager, none, tabs) -> pager.setCurrentItem(2, false));
        // Reloading delivers the tabs, which sets the pager's adapter and fires the listener
        // above, jumping to page 2 without animation.
        activity.getErrorReloadButton().performClick();
        Await.until(() -> page(activity, 2) != null && page(activity, 2).getEmptyLayout().getVisibility() == View.VISIBLE);
        // Page 0 still exists but its view is gone, so its answer has no view to reach.
        assertNull(page(activity, 0).getView());
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    @Test
    public void aPushWhileAHomeCategoryPageLoads() {
        ActivityController<IndexActivity> start = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexHomeNewFragment home = (IndexHomeNewFragment) start.get().getSupportFragmentManager().findFragmentByTag("home");
        Await.until(() -> home.getViewPager().getAdapter() != null);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) home.getViewPager().getAdapter();
        SwipeToLoadLayout pickSwipe = (SwipeToLoadLayout) pages.getItem(0).getView().findViewById(R.id.swipeToLoadLayout);
        ((ViewGroup) home.getTabLayout().getChildAt(0)).getChildAt(3).performClick();    // Beauty asks for its goods
        // Starting a refresh on the first page after the tap puts two requests in flight, with the
        // first page's request made second.
        pickSwipe.setRefreshing(true);
        IntentDataBean push = new IntentDataBean();
        ReflectionHelpers.setField(push, "type", 13);
        push.setUrl("http://www.example.com/push/list");
        // Delivers the push intent to the running activity while both requests are pending.
        start.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", push));
        // The tapped page's view must already be gone before its answer lands.
        assertNull(pages.getItem(3).getView());
        Await.until(() -> !pickSwipe.isRefreshing());    // the pick page's answer, asked after Beauty's
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }
}
