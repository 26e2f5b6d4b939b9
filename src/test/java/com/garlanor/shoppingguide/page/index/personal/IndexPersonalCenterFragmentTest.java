package com.garlanor.shoppingguide.page.index.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.personal.login.UserLoginActivity;
import com.garlanor.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.garlanor.shoppingguide.testutil.Await;
import com.garlanor.shoppingguide.testutil.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The personal centre tab, hosted as the index activity hosts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private AppCompatActivity host;
    private IndexPersonalCenterFragment tab;

    private void showTab() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        tab = IndexPersonalCenterFragment.newInstance("personal");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
    }

    private String startedActivity() {
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutOffersLogin() {
        showTab();
        assertEquals(host.getString(R.string.personal_login_register), tab.getLoginRegisterText().getText().toString());
        assertEquals(View.GONE, tab.getPointInfoBase().getVisibility());
        tab.getLoginRegisterText().performClick();
        assertEquals(UserLoginActivity.class.getName(), startedActivity());
    }

    @Test
    public void loggedInShowsTheUserBannerAndToolsAndTheTitleBarFadesInOnScroll() {
        Robolectric.buildActivity(UserLoginActivity.class).setup().get().findViewById(R.id.btn_user_login).performClick();
        showTab();
        Await.until(() -> "Alice".equals(tab.getLoginRegisterText().getText().toString())
                && tab.getToolsBase().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab.getSignInBase().getVisibility());
        assertEquals(View.GONE, tab.getNotSignRemindBase().getVisibility());
        assertEquals("320", tab.getPointNumText().getText().toString());
        assertEquals("¥12.50", tab.getEstimateThisMonthText().getText().toString());
        assertEquals("¥48.30", tab.getEstimateLastMonthText().getText().toString());
        assertEquals(View.VISIBLE, tab.getConfigActBase().getVisibility());
        assertEquals(4, tab.getTkToolsGrid().getAdapter().getCount());
        assertEquals(3, tab.getActivityGrid().getAdapter().getCount());
        assertEquals(4, tab.getToolsGrid().getAdapter().getCount());

        View titleBar = tab.getView().findViewById(R.id.linear_personal_title_base);
        assertEquals(0f, titleBar.getAlpha(), 0f);
        tab.scrollPersonal.scrollTo(0, 100);
        assertTrue(titleBar.getAlpha() > 0f);
    }

    @Test
    public void theSettingsEntryOpensSettings() {
        showTab();
        tab.getView().findViewById(R.id.linear_personal_to_setting).performClick();
        assertEquals(UserSettingNewActivity.class.getName(), startedActivity());
    }
}
