/*
 * Tests the home fragment's header inside IndexActivity, meaning the search bar, category panel,
 * message and sign-in entries and reload view, against the server from StubServerRule. start
 * builds and sets up the activity and keeps the fragment tagged "home". awaitPages waits on the
 * fragment's static viewPager until it has an adapter, since the pages come from the server.
 * nextStarted takes the next started intent and checks that it names the expected screen. Tests
 * read and click the fragment's fields directly.
 */
package com.garlanor.shoppingguide.page.index.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.index.aindex.IndexActivity;
import com.garlanor.shoppingguide.page.personal.login.UserLoginActivity;
import com.garlanor.shoppingguide.page.personal.msg.MessageActivity;
import com.garlanor.shoppingguide.page.point.SignInActivity;
import com.garlanor.shoppingguide.page.search.SearchActivity;
import com.garlanor.shoppingguide.testutil.Await;
import com.garlanor.shoppingguide.testutil.StubServerRule;
import com.garlanor.shoppingguide.util.common.LoginUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private IndexHomeNewFragment home;

    private void start() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        home = (IndexHomeNewFragment) activity.getSupportFragmentManager().findFragmentByTag("home");
    }

    private void awaitPages() {
        Await.until(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
    }

    /**
     * Each call consumes one started intent, so calls must follow the clicks in the same order.
     */
    private Intent nextStarted(Class<?> screen) {
        Intent intent = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void searchBarShowsTheHotKeywordAndOpensSearchWithIt() {
        start();
        // The hint keyword is loaded from the server, so the click waits for it. The search screen
        // built from the started intent must then show the same keyword.
        Await.until(() -> home.tv_index_home_search_recommend.getText().toString().equals("phone case"));
        home.linear_index_home_search_base.performClick();
        Intent search = nextStarted(SearchActivity.class);
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        assertEquals("phone case", ((TextView) screen.findViewById(R.id.tv_plain_screen_text)).getText().toString());
    }

    @Test
    public void categoryPanelOpensAndATapOnItsGridShowsThatPage() {
        start();
        awaitPages();
        home.linear_index_home_category_pick_open.performClick();
        View panel = home.getView().findViewById(R.id.index_home_category_pop_base);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Grid item 3 is Beauty; clicking it moves the pager to page 3. The panel hides only after
        // time passes, so the main looper is run one second ahead before it is checked.
        assertEquals("Beauty", home.getCategoryGrid().getAdapter().getItem(3));
        home.getCategoryGrid().performItemClick(null, 3, 3);
        assertEquals(3, IndexHomeNewFragment.viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void messageAndSignInOpenTheirScreensWhenLoggedInAndTheLoginWhenNot() {
        // A user id written to the login record before start makes the fragment treat the user as
        // logged in. commit writes it at once, so start reads it.
        LoginUtil.getLoginRecord(RuntimeEnvironment.getApplication()).edit().putString(LoginUtil.KEY_USER_ID, "1001").commit();
        start();
        Await.until(() -> home.v_index_home_msg_point.getVisibility() == View.VISIBLE
                && home.linear_index_home_sign_base.getVisibility() == View.VISIBLE);
        home.linear_index_home_msg_base.performClick();
        nextStarted(MessageActivity.class);
        home.relative_index_home_sign_base.performClick();
        nextStarted(SignInActivity.class);

        // The record is cleared after start, with no restart, so both clicks now open the login
        // screen. This shows the handlers read the login state at click time.
        LoginUtil.getLoginRecord(RuntimeEnvironment.getApplication()).edit().clear().commit();
        home.linear_index_home_msg_base.performClick();
        nextStarted(UserLoginActivity.class);
        home.relative_index_home_sign_base.performClick();
        nextStarted(UserLoginActivity.class);
    }

    @Test
    public void withTheServerDownHomeShowsItsReloadViewAndLoadsOnceTheServerIsUp() throws Exception {
        // With the server stopped before start, the first load fails. After restart only the
        // button can load the pages, and there are 6 of them.
        server.stop();
        start();
        Await.until(() -> home.linearErrorReload.getVisibility() == View.VISIBLE);
        server.restart();
        home.btnErrorReload.performClick();
        awaitPages();
        assertEquals(6, IndexHomeNewFragment.viewPager.getAdapter().getCount());
        assertEquals(View.GONE, home.linearErrorReload.getVisibility());
    }
}
