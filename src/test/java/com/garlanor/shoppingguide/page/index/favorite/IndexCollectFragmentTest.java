package com.garlanor.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dataoke.shoppingguide.app728506.R;
import com.dtk.lib_net.params.RequestParamsUtil;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.garlanor.shoppingguide.page.personal.login.UserLoginActivity;
import com.garlanor.shoppingguide.testutil.Await;
import com.garlanor.shoppingguide.testutil.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/** The favorites tab, hosted as the index activity hosts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private AppCompatActivity host;
    private IndexCollectFragment tab;

    private void showTab() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        tab = IndexCollectFragment.newInstance("collect");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
    }

    private static void logIn(Intent intent) {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        login.findViewById(R.id.btn_user_login).performClick();
    }

    private CollectGoodsAdapter adapter() {
        return (CollectGoodsAdapter) tab.getRecyclerGoodsList().getAdapter();
    }

    @Test
    public void loggedOutOpensLoginAndLoggedInListsTheUsersFavorites() {
        showTab();
        assertEquals(View.VISIBLE, tab.getNotLoginLayout().getVisibility());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), started.getComponent().getClassName());

        logIn(started);
        tab.setUserVisibleHint(true);
        Await.until(() -> adapter().getItemCount() == 5);
        assertEquals(View.GONE, tab.getNotLoginLayout().getVisibility());
    }

    @Test
    public void manageSelectsAllOrTheExpiredOnesAndDeletesTheSelection() {
        logIn(null);
        showTab();
        Await.until(() -> adapter().getItemCount() == 5);
        tab.getCollectManageLayout().performClick();
        assertEquals("5", tab.getAllNumText().getText().toString());
        assertEquals("2", tab.getInvalidNumText().getText().toString());

        tab.getAllCheckboxLayout().performClick();
        assertEquals(5, adapter().getSelectedIds().size());
        tab.getInvalidCheckboxLayout().performClick();
        assertFalse(tab.getAllCheckBox().isChecked());
        assertEquals(new HashSet<>(Arrays.asList("7002", "7004")), adapter().getSelectedIds());

        tab.getCollectDeleteLayout().performClick();
        Await.until(() -> adapter().getItemCount() == 3);
        assertEquals("0", tab.getInvalidNumText().getText().toString());
    }

    @Test
    public void pullingDownReloads() throws Exception {
        logIn(null);
        showTab();
        Await.until(() -> adapter().getItemCount() == 5);
        Map<String, String> params = new HashMap<>();
        params.put("r", "collect/delete");
        params.put("ids", "7001");
        RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getCollectDelete(RequestParamsUtil.buildParams(params, host)).blockingFirst();

        // What the layout calls once it is pulled down far enough.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.getSwipeToLoadLayout())).onRefresh();
        Await.until(() -> adapter().getItemCount() == 4);
    }

    @Test
    public void serverDownShowsTheReloadViewAndItsButtonLoads() throws Exception {
        logIn(null);
        server.stop();
        showTab();
        Await.until(() -> tab.getErrorReloadLayout().getVisibility() == View.VISIBLE);

        server.restart();
        tab.getErrorReloadButton().performClick();
        Await.until(() -> adapter().getItemCount() == 5);
        assertEquals(View.GONE, tab.getErrorReloadLayout().getVisibility());
    }
}
