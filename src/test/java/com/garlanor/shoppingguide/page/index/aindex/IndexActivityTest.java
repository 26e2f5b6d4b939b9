package com.garlanor.shoppingguide.page.index.aindex;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.garlanor.shoppingguide.testutil.Await;
import com.garlanor.shoppingguide.testutil.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private IndexActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    private Fragment tab(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void homeShowsTheServersTabsAndThePickPagesGoods() {
        assertTrue(tab("home").isVisible());
        ViewGroup strip = (ViewGroup) activity.findViewById(R.id.index_home_custom_tab);
        Await.until(() -> ((ViewGroup) strip.getChildAt(0)).getChildCount() == 6);
        String[] titles = {"Picks", "Clothing", "Kitchen", "Beauty", "Deals", "Brands"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) ((ViewGroup) strip.getChildAt(0)).getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void theBottomBarShowsEachTab() {
        int[] bar = {R.id.tv_index_tab_ddq, R.id.tv_index_tab_nine, R.id.tv_index_tab_collect,
                R.id.tv_index_tab_personal, R.id.tv_index_tab_home};
        String[] tags = {"ddq", "nine", "collect", "personal", "home"};
        String shown = "home";
        for (int i = 0; i < bar.length; i++) {
            activity.findViewById(bar[i]).performClick();
            assertTrue(tab(tags[i]).isVisible() && tab(tags[i]).getUserVisibleHint());
            assertTrue(activity.findViewById(bar[i]).isSelected());
            assertFalse(tab(shown).isVisible() || tab(shown).getUserVisibleHint());
            shown = tags[i];
        }
    }

    @Test
    public void backOnHomeClosesTheCategoryPanelFirstThenLeaves() {
        Await.until(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing() || IndexHomeNewFragment.isCategoryOpen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
