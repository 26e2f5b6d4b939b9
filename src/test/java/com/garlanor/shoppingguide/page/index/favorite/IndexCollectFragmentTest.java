/*
 * Drives the favorites tab of IndexActivity through clicks and checks what it shows from the
 * server that StubServerRule runs for each test. showTab builds and sets up the start activity,
 * taps the favorites tab, keeps the fragment in tab and returns the intent of the screen the tap
 * opened. logIn takes that intent, so it must follow showTab: it stops the start, presses login on
 * a UserLoginActivity built from the intent, then restarts the start. Each test waits on adapter()
 * for a given item count before checking views, since the list fills only after the tab's requests
 * return.
 */
package com.garlanor.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.dataoke.shoppingguide.app728506.R;
import com.dtk.lib_net.params.RequestParamsUtil;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.garlanor.shoppingguide.page.index.aindex.IndexActivity;
import com.garlanor.shoppingguide.page.personal.login.UserLoginActivity;
import com.garlanor.shoppingguide.testutil.Await;
import com.garlanor.shoppingguide.testutil.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/** The favorites tab, from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private ActivityController<IndexActivity> start;
    private IndexCollectFragment tab;

    /** Starts the app and taps the favorites tab; returns the screen it opened. */
    private Intent showTab() {
        start = Robolectric.buildActivity(IndexActivity.class).setup();
        start.get().findViewById(R.id.tv_index_tab_collect).performClick();
        // The fragment is looked up after the click, so the one the click showed is found by its
        // tag.
        tab = (IndexCollectFragment) start.get().getSupportFragmentManager().findFragmentByTag("collect");
        return shadowOf(start.get()).getNextStartedActivity();
    }

    /** Logs in on the login screen, which closes, and brings the start back (restart() starts it too). */
    private void logIn(Intent login) {
        // Stopping the start first takes it through the lifecycle it would have while the login
        // screen covers it. restart().resume() then runs the callbacks in which the tab can see
        // the new login.
        start.pause().stop();
        Robolectric.buildActivity(UserLoginActivity.class, login).setup().get()
                .findViewById(R.id.btn_user_login).performClick();
        start.restart().resume();
    }

    /**
     * The adapter is read anew on each call, so the conditions passed to Await.until see whatever
     * adapter the list holds at that moment.
     */
    private CollectGoodsAdapter adapter() {
        return (CollectGoodsAdapter) tab.getRecyclerGoodsList().getAdapter();
    }

    @Test
    public void loggedOutOpensLoginAndLoggedInListsTheUsersFavorites() {
        Intent login = showTab();
        // Before login the not-logged-in layout is showing, and the tap has already started the
        // login screen.
        assertEquals(View.VISIBLE, tab.getNotLoginLayout().getVisibility());
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());

        logIn(login);
        // Five favorites load once logged in; the not-logged-in layout is checked only after they
        // are listed.
        Await.until(() -> adapter().getItemCount() == 5);
        assertEquals(View.GONE, tab.getNotLoginLayout().getVisibility());
    }

    @Test
    public void manageSelectsAllOrTheExpiredOnesAndDeletesTheSelection() {
        logIn(showTab());
        Await.until(() -> adapter().getItemCount() == 5);
        // Opening manage fills the counters: all 5 favorites, of which 2 are expired.
        tab.getCollectManageLayout().performClick();
        assertEquals("5", tab.getAllNumText().getText().toString());
        assertEquals("2", tab.getInvalidNumText().getText().toString());

        tab.getAllCheckboxLayout().performClick();
        assertEquals(5, adapter().getSelectedIds().size());
        // Tapping the expired box after the all box replaces the selection rather than adding to
        // it. It unchecks the all box and leaves only the two expired ids, 7002 and 7004.
        tab.getInvalidCheckboxLayout().performClick();
        assertFalse(tab.getAllCheckBox().isChecked());
        assertEquals(new HashSet<>(Arrays.asList("7002", "7004")), adapter().getSelectedIds());

        // Deleting the two selected items leaves 5 - 2 = 3, and the expired counter drops from 2
        // to 0.
        tab.getCollectDeleteLayout().performClick();
        Await.until(() -> adapter().getItemCount() == 3);
        assertEquals("0", tab.getInvalidNumText().getText().toString());
    }

    @Test
    public void pullingDownReloads() throws Exception {
        logIn(showTab());
        Await.until(() -> adapter().getItemCount() == 5);
        // Deletes favorite 7001 outside the tab, straight through the API service with the same
        // params builder, so only a reload can show the change. blockingFirst holds the test until
        // the call has answered.
        Map<String, String> params = new HashMap<>();
        params.put("r", "collect/delete");
        params.put("ids", "7001");
        RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getCollectDelete(RequestParamsUtil.buildParams(params, start.get())).blockingFirst();

        // What the layout calls once it is pulled down far enough.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private in SwipeRefreshLayout, so reflection reaches the listener the tab
        // set, and onRefresh is called without a drag gesture.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.getSwipeToLoadLayout())).onRefresh();
        // 5 - 1 = 4 proves the reload asked the server again instead of keeping the old list.
        Await.until(() -> adapter().getItemCount() == 4);
    }

    @Test
    public void serverDownShowsTheReloadViewAndItsButtonLoads() throws Exception {
        // Stopped before the tab is shown, so its first load after login fails and the reload view
        // appears.
        server.stop();
        logIn(showTab());
        Await.until(() -> tab.getErrorReloadLayout().getVisibility() == View.VISIBLE);

        // Only the button can trigger the second load here, so reaching 5 items proves the button
        // loads.
        server.restart();
        tab.getErrorReloadButton().performClick();
        Await.until(() -> adapter().getItemCount() == 5);
        assertEquals(View.GONE, tab.getErrorReloadLayout().getVisibility());
    }
}
