/*
 * Checks the personal centre tab of IndexActivity against the server StubServerRule runs. showTab
 * builds and sets up the start, taps the personal tab and keeps the fragment tagged "personal".
 * started reads the next activity the start launched. The login test takes the start through stop
 * and restart around a UserLoginActivity, then checks that the user's name, points, estimates,
 * tool grids and title bar fade come from the logged-in state.
 */
package com.garlanor.shoppingguide.page.index.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.index.aindex.IndexActivity;
import com.garlanor.shoppingguide.page.personal.login.UserLoginActivity;
import com.garlanor.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.garlanor.shoppingguide.testutil.Await;
import com.garlanor.shoppingguide.testutil.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The personal centre tab, from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private ActivityController<IndexActivity> start;
    private IndexPersonalCenterFragment tab;

    private void showTab() {
        start = Robolectric.buildActivity(IndexActivity.class).setup();
        start.get().findViewById(R.id.tv_index_tab_personal).performClick();
        tab = (IndexPersonalCenterFragment) start.get().getSupportFragmentManager().findFragmentByTag("personal");
    }

    private Intent started() {
        return shadowOf(start.get()).getNextStartedActivity();
    }

    @Test
    public void loggedOutOffersLoginAndLoggedInShowsTheUserBannerAndToolsAndTheTitleBarFadesInOnScroll() {
        showTab();
        // Logged out, the name slot shows the login/register string, and the point info is hidden.
        assertEquals(start.get().getString(R.string.personal_login_register), tab.getLoginRegisterText().getText().toString());
        assertEquals(View.GONE, tab.getPointInfoBase().getVisibility());
        tab.getLoginRegisterText().performClick();
        Intent login = started();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());

        // log in on the login screen, which closes; the start comes back (restart() starts it too)
        start.pause().stop();
        Robolectric.buildActivity(UserLoginActivity.class, login).setup().get()
                .findViewById(R.id.btn_user_login).performClick();
        start.restart().resume();
        // The logged-in data reaches the tab only after resume, so the name "Alice" and the
        // visible tools block are awaited together.
        Await.until(() -> "Alice".equals(tab.getLoginRegisterText().getText().toString())
                && tab.getToolsBase().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab.getSignInBase().getVisibility());
        assertEquals(View.GONE, tab.getNotSignRemindBase().getVisibility());
        // Points and the two monthly estimates come from the server, and the estimates are shown
        // with the currency sign and two decimals.
        assertEquals("320", tab.getPointNumText().getText().toString());
        assertEquals("¥12.50", tab.getEstimateThisMonthText().getText().toString());
        assertEquals("¥48.30", tab.getEstimateLastMonthText().getText().toString());
        assertEquals(View.VISIBLE, tab.getConfigActBase().getVisibility());
        // The three grids hold 4, 3 and 4 entries from the server's data.
        assertEquals(4, tab.getTkToolsGrid().getAdapter().getCount());
        assertEquals(3, tab.getActivityGrid().getAdapter().getCount());
        assertEquals(4, tab.getToolsGrid().getAdapter().getCount());

        View titleBar = tab.getView().findViewById(R.id.linear_personal_title_base);
        // The title bar starts fully transparent; scrolling 100 pixels must raise its alpha above
        // 0.
        assertEquals(0f, titleBar.getAlpha(), 0f);
        tab.scrollPersonal.scrollTo(0, 100);
        assertTrue(titleBar.getAlpha() > 0f);
    }

    @Test
    public void theSettingsEntryOpensSettings() {
        showTab();
        tab.getView().findViewById(R.id.linear_personal_to_setting).performClick();
        assertEquals(UserSettingNewActivity.class.getName(), started().getComponent().getClassName());
    }
}
