/*
 * Tests the ddq tab, IndexDdqNewFragment, opened by its bottom-bar button: a horizontal indicator
 * of seven rounds above a pager of IndexDdqNewListFragment goods lists. ROUNDS and FIRST_GOODS
 * hold, by position, what the server gives for each round; a round counts as shown when the pager
 * sits on it, the visible list's first item matches FIRST_GOODS and the indicator title at that
 * position reads the round and is selected. Lists are found through the tab's child fragment
 * manager by their user-visible hint. Further tests cover pull-to-refresh, the touch handling that
 * ties swipes to the app bar, the float button, a round with no goods and the reload view.
 */
package com.garlanor.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.index.aindex.IndexActivity;
import com.garlanor.shoppingguide.testutil.Await;
import com.garlanor.shoppingguide.testutil.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The timed rush-buy tab against the stand-in server, shown from the app's start by its bottom-bar tab. */
@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {
    /**
     * Seven rounds but only six first-goods entries: round 6, Tomorrow 00:00, has no goods, so the
     * round arithmetic stays within 0 to 5 and index 6 is used only by the empty-view test.
     */
    private static final String[] ROUNDS = {"00:00", "08:00", "10:00", "13:00", "15:00", "20:00", "Tomorrow 00:00"};
    private static final String[] FIRST_GOODS = {"Thermal mug", "Cotton towels", "Phone stand", "Desk lamp",
            "Rain umbrella", "Wool socks"};

    @Rule
    public StubServerRule server = new StubServerRule();

    private IndexDdqNewFragment tab;

    private void hostTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_ddq).performClick();
        tab = (IndexDdqNewFragment) activity.getSupportFragmentManager().findFragmentByTag("ddq");
    }

    private int hostTabAndAwaitGoods() {
        hostTab();
        Await.until(() -> shownList() != null && firstGoods(shownList()) != null);
        // Returns the pager position the tab opened on, which the first test confirms is the
        // current round.
        return tab.viewpager.getCurrentItem();
    }

    private IndexDdqNewListFragment shownList() {
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            // The shown page is the child fragment with a true user-visible hint; null is returned
            // while none has one yet.
            if (page.getUserVisibleHint()) {
                return (IndexDdqNewListFragment) page;
            }
        }
        return null;
    }

    private static String firstGoods(IndexDdqNewListFragment list) {
        View item = list.recyclerGoodsList.getChildAt(0);
        // null until the list has laid out a first item, so waits can poll on it.
        return item == null ? null : ((TextView) item.findViewById(R.id.tv_goods_list_item_title)).getText().toString();
    }

    private View roundTitle(int position) {
        // The title may be off screen and unbound; scrolling to it and waiting for its view holder
        // makes sure an item view exists to return.
        tab.recIndicator.scrollToPosition(position);
        Await.until(() -> tab.recIndicator.findViewHolderForAdapterPosition(position) != null);
        return tab.recIndicator.findViewHolderForAdapterPosition(position).itemView;
    }

    private void awaitRoundShown(int position) {
        Await.until(() -> tab.viewpager.getCurrentItem() == position && shownList() != null
                && FIRST_GOODS[position].equals(firstGoods(shownList())));
        // The indicator's item view itself is taken as the TextView holding the round title.
        assertEquals(ROUNDS[position], ((TextView) roundTitle(position)).getText().toString());
        assertTrue(roundTitle(position).isSelected());
    }

    @Test
    public void showsTheRoundsSelectsTheCurrentOneAndListsItsGoods() {
        int current = hostTabAndAwaitGoods();
        assertEquals(ROUNDS.length, tab.recIndicator.getAdapter().getItemCount());
        // The shown round's data marks it current with is_current equal to 1.
        assertEquals(1, shownList().getRushBuyRound().getIs_current());
        awaitRoundShown(current);
        for (int i = 0; i < ROUNDS.length; i++) {
            assertEquals(ROUNDS[i], ((TextView) roundTitle(i)).getText().toString());
            assertEquals(i == current, roundTitle(i).isSelected());
        }
    }

    @Test
    public void tappingARoundOrSwipingShowsThatRoundsGoods() {
        int current = hostTabAndAwaitGoods();
        // Modulo 6 keeps the tapped and swiped rounds among the six that have goods; current 5
        // gives tapped 0 and swiped 1.
        int tapped = (current + 1) % 6;
        roundTitle(tapped).performClick();
        awaitRoundShown(tapped);
        int swiped = (current + 2) % 6;
        tab.viewpager.setCurrentItem(swiped);
        awaitRoundShown(swiped);
    }

    @Test
    public void pullingDownReloadsTheRoundsGoods() throws Exception {
        hostTabAndAwaitGoods();
        IndexDdqNewListFragment list = shownList();
        // A pull shows the spinner, then (once its animation ends) calls the layout's listener.
        list.mSwipeToLoadLayout.setRefreshing(true);
        // mListener is private in SwipeRefreshLayout, so reflection fetches it from the list's
        // layout.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.mSwipeToLoadLayout)).onRefresh();
        Await.until(() -> !list.mSwipeToLoadLayout.isRefreshing());
        // The reloaded round lists 10 goods.
        assertEquals(10, list.recyclerGoodsList.getAdapter().getItemCount());
    }

    @Test
    public void anUpwardSwipeStartedBelowWhereTheLastEndedNeitherOpensTheBarNorStopsPullingDown() {
        hostTabAndAwaitGoods();
        SwipeToLoadLayout layout = shownList().mSwipeToLoadLayout;
        // The layout's touch listener is taken from Robolectric's shadow and fed synthetic events
        // directly.
        View.OnTouchListener touch = shadowOf(layout).getOnTouchListener();
        // Collapsing the app bar without animation and idling the looper makes appBarOffset
        // negative, the collapsed state both swipes must leave in place.
        IndexDdqNewFragment.getAppBarLayout().setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(IndexDdqNewFragment.appBarOffset < 0);
        // Two upward swipes, 600 to 300 and then 900 to 850; the second starts at 900, below where
        // the first ended, and neither may expand the app bar or leave the layout disabled.
        for (int[] swipe : new int[][]{{600, 300}, {900, 850}}) {
            // Every event is at x 100 with times 0 and no meta state; only the y values differ.
            touch.onTouch(layout, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, swipe[0], 0));
            touch.onTouch(layout, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, swipe[1], 0));
            touch.onTouch(layout, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, swipe[1], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layout.isEnabled() && IndexDdqNewFragment.appBarOffset < 0);
    }

    @Test
    public void theFloatButtonCountsAndGoesBackToTheTop() {
        hostTabAndAwaitGoods();
        RecyclerView goods = shownList().recyclerGoodsList;
        View floatBtn = IndexDdqNewFragment.getRelativeFloatBtn();
        // After a 600 px scroll the float button shows the last visible position plus one as its
        // current number and the 10 goods as its total.
        goods.scrollBy(0, 600);
        int last = ((LinearLayoutManager) goods.getLayoutManager()).findLastVisibleItemPosition();
        assertEquals(View.VISIBLE, floatBtn.getVisibility());
        assertEquals("" + (last + 1), ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current)).getText());
        assertEquals("10", ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total)).getText());
        floatBtn.performClick();
        Await.until(() -> !goods.canScrollVertically(-1));
        assertEquals(View.GONE, floatBtn.getVisibility());
    }

    @Test
    public void aRoundWithoutGoodsShowsTheEmptyView() {
        hostTabAndAwaitGoods();
        // Round 6 has no goods, so its list must show relativeEmptyBase with an empty adapter.
        roundTitle(6).performClick();
        Await.until(() -> tab.viewpager.getCurrentItem() == 6 && shownList() != null
                && shownList().relativeEmptyBase.getVisibility() == View.VISIBLE);
        assertEquals(0, shownList().recyclerGoodsList.getAdapter().getItemCount());
    }

    @Test
    public void withTheServerDownTheReloadViewLoadsTheRoundsOnceItIsUp() throws Exception {
        // With the server stopped before the tab is hosted, the rounds fail to load and
        // linearErrorReload shows; after restart the button loads the rounds and their goods.
        server.stop();
        hostTab();
        Await.until(() -> tab.linearErrorReload.getVisibility() == View.VISIBLE);
        server.restart();
        tab.btnErrorReload.performClick();
        Await.until(() -> shownList() != null && firstGoods(shownList()) != null);
        assertEquals(View.GONE, tab.linearErrorReload.getVisibility());
    }
}
