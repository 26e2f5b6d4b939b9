/*
 * Checks the nine tab of IndexActivity and NineGatherGoodsListActivity against the server
 * StubServerRule runs. showTab builds the start, taps the nine tab and returns the fragment tagged
 * "nine". loadedTab then waits until the pager has an adapter and three navigation entries are
 * laid out. awaitPage searches the tab's child fragments for the page whose "tag" argument matches
 * and whose list shows goods. linkTo builds push intents that newIntent delivers to the running
 * start. The last tests stop the server and restart it to drive the reload views.
 */
package com.garlanor.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app728506.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.garlanor.shoppingguide.page.index.aindex.IndexActivity;
import com.garlanor.shoppingguide.testutil.Await;
import com.garlanor.shoppingguide.testutil.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The nine tab (from the app's start) and the goods list a navigation entry opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Set by showTab and used by tests that send new intents or read the started activity.
     */
    private ActivityController<IndexActivity> start;

    @Test
    public void showsTheServersNavigationEntriesTabsAndEachTabsGoods() {
        IndexNineNewFragment tab = loadedTab();
        RecyclerView navigation = tab.recyclerNineNewNavigation;
        assertEquals(3, navigation.getAdapter().getItemCount());
        assertEquals("Best sellers", text(navigation.getChildAt(1)));
        String[] titles = {"Food", "Home", "Beauty"};
        String[] firstGoods = {"Peanut snack pack", "Storage box", "Lip balm"};
        ViewGroup strip = (ViewGroup) tab.getTabLayout().getChildAt(0);
        // For each tab the title is checked and the pager is moved without animation. awaitPage
        // then finds the page whose tag is the lowercased title, e.g. "Food" gives "food", and
        // checks its first goods.
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(strip.getChildAt(i)));
            tab.viewpager.setCurrentItem(i, false);
            RecyclerView goods = awaitPage(tab, titles[i].toLowerCase(), null);
            assertEquals(firstGoods[i], text(goods.getChildAt(0).findViewById(R.id.tv_goods_list_item_title)));
        }
    }

    @Test
    public void anIntentWithALinkJumpsToTheNamedPage() {
        IndexNineNewFragment tab = showTab();
        // The first link arrives before the tab has loaded, so after the wait the pager must be on
        // home, index 1. The second arrives once loaded and is checked with no wait, so it must
        // switch to index 2 at once and select that tab.
        start.newIntent(linkTo("home"));
        awaitLoaded(tab);
        assertEquals(1, tab.viewpager.getCurrentItem());
        start.newIntent(linkTo("beauty"));
        assertEquals(2, tab.viewpager.getCurrentItem());
        assertTrue(((ViewGroup) tab.getTabLayout().getChildAt(0)).getChildAt(2).isSelected());
        awaitPage(tab, "beauty", null);
    }

    @Test
    public void pullingDownReloadsTheTab() {
        IndexNineNewFragment tab = loadedTab();
        // The food page from before the refresh is passed as not. awaitPage then returns only once
        // a different food view shows goods, which proves the refresh rebuilt the page.
        RecyclerView before = awaitPage(tab, "food", null);
        assertTrue(tab.getRefreshLayout().isEnabled());
        tab.getRefreshLayout().setRefreshing(true);
        tab.onRefresh();
        awaitPage(tab, "food", before);
        Await.until(() -> !tab.getRefreshLayout().isRefreshing());
    }

    @Test
    public void aNavigationEntryOpensItsGoodsList() {
        IndexNineNewFragment tab = loadedTab();
        // The first navigation entry opens the list screen, passing its title and its tag as
        // extras.
        tab.recyclerNineNewNavigation.getChildAt(0).performClick();
        Intent started = shadowOf(start.get()).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("New today", started.getStringExtra("intent_title"));
        assertEquals("new", started.getStringExtra("intent_tag"));

        NineGatherGoodsListActivity list = Robolectric.buildActivity(NineGatherGoodsListActivity.class, started)
                .setup().get();
        assertEquals("New today", list.tvGoodsListTitle.getText().toString());
        RecyclerView goods = list.getRecyclerView();
        // Six goods load for the "new" tag; the count and a laid-out child are both needed before
        // the first row is read.
        Await.until(() -> goods.getAdapter().getItemCount() == 6 && goods.getChildCount() > 0);
        assertEquals("Peanut snack pack", text(goods.getChildAt(0).findViewById(R.id.tv_goods_list_item_title)));

        // A refresh must end with the same 6 goods rather than adding to them.
        list.getRefreshLayout().setRefreshing(true);
        list.onRefresh();
        Await.until(() -> !list.getRefreshLayout().isRefreshing());
        assertEquals(6, goods.getAdapter().getItemCount());

        // Scrolling to the last of the 6 items shows the float button with a total of 6, and
        // clicking it hides the button.
        goods.scrollToPosition(5);
        Await.until(() -> list.getFloatBtnLayout().getVisibility() == View.VISIBLE);
        assertEquals("6", list.getTotalNumText().getText().toString());
        list.getFloatBtnLayout().performClick();
        assertEquals(View.GONE, list.getFloatBtnLayout().getVisibility());

        list.linearLeftBack.performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void withTheServerDownEachShowsItsReloadViewAndTheButtonLoadsOnceItIsUp() throws Exception {
        server.stop();
        IndexNineNewFragment tab = showTab();
        Await.until(() -> tab.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        // Built straight from extras, without the navigation tap, so both screens fail on the
        // stopped server.
        NineGatherGoodsListActivity list = Robolectric.buildActivity(NineGatherGoodsListActivity.class,
                new Intent().putExtra("intent_title", "Gifts").putExtra("intent_tag", "gift")).setup().get();
        Await.until(() -> list.getErrorReloadLayout().getVisibility() == View.VISIBLE);

        server.restart();
        tab.getErrorReloadButton().performClick();
        awaitPage(tab, "food", null);
        assertEquals(View.GONE, tab.getErrorReloadLayout().getVisibility());
        list.getErrorReloadButton().performClick();
        // After the server is back, the list's button loads the "gift" tag, which has 3 goods.
        Await.until(() -> list.getRecyclerView().getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, list.getErrorReloadLayout().getVisibility());
    }

    private IndexNineNewFragment showTab() {
        start = Robolectric.buildActivity(IndexActivity.class).setup();
        start.get().findViewById(R.id.tv_index_tab_nine).performClick();
        return (IndexNineNewFragment) start.get().getSupportFragmentManager().findFragmentByTag("nine");
    }

    private IndexNineNewFragment loadedTab() {
        IndexNineNewFragment tab = showTab();
        awaitLoaded(tab);
        return tab;
    }

    private static void awaitLoaded(IndexNineNewFragment tab) {
        // Loaded means the pager has its adapter and all three navigation entries are laid out.
        Await.until(() -> tab.viewpager.getAdapter() != null && tab.recyclerNineNewNavigation.getChildCount() == 3);
    }

    private static Intent linkTo(String tag) {
        IntentDataBean link = new IntentDataBean();
        // The tag in the link's query names the page the tab should jump to.
        link.setUrl("nine://goods?tag=" + tag);
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", link);
    }

    /** The goods page of the tag, once it shows its goods (and is not the page given). */
    private static RecyclerView awaitPage(IndexNineNewFragment tab, String tag, RecyclerView not) {
        // A one-element array lets the lambda hand out the page it found, since a lambda can
        // capture only effectively final locals.
        RecyclerView[] page = new RecyclerView[1];
        Await.until(() -> {
            for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
                View view = fragment.getView();
                // Every child fragment must carry arguments, as getArguments() is dereferenced.
                // Each page's root view is cast to RecyclerView, so the list must be the root.
                if (tag.equals(fragment.getArguments().getString("tag")) && view != null && view != not
                        && ((RecyclerView) view).getChildCount() > 0) {
                    page[0] = (RecyclerView) view;
                    return true;
                }
            }
            return false;
        });
        return page[0];
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
