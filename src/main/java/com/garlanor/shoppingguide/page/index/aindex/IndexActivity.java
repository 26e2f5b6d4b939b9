/*
 * Hosts six tab fragments in one content frame and switches between them from a bottom bar. TAGS
 * and TAB_IDS are parallel arrays indexed by tab position, and currentIndex ties them together.
 * showTab hides the current fragment, shows or creates the target, and then updates the bar
 * through refreshIndexState. Key, restart and new-intent events go to the fragment found under
 * TAGS[currentIndex], so they rely on showTab(0) having already run in initViews. refreshIndexData
 * removes every hidden tab so that each one is rebuilt the next time it is shown.
 */
package com.garlanor.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.garlanor.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.garlanor.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.garlanor.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.garlanor.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.garlanor.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.garlanor.shoppingguide.ui.activity.base.BaseFgActivity;
import com.garlanor.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * The app's start: a bottom bar over the index tabs, home shown first. Each tab is made the
 * first time it is shown and kept (hidden) while another one is shown.
 */
public class IndexActivity extends BaseFgActivity {
    /**
     * Fragment tags, indexed by tab position; each position must match TAB_IDS and the cases in
     * newTab and tabKeepsKey, e.g. position 5 is tagged category and is driven by
     * tv_index_tab_category.
     */
    private static final String[] TAGS = {"home", "ddq", "nine", "collect", "personal", "category"};
    private static final int[] TAB_IDS = {R.id.tv_index_tab_home, R.id.tv_index_tab_ddq,
            R.id.tv_index_tab_nine, R.id.tv_index_tab_collect, R.id.tv_index_tab_personal, R.id.tv_index_tab_category};

    /**
     * Position of the shown tab; it stays -1 until the first showTab, which is why that first call
     * skips the hide step.
     */
    private int currentIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        showTab(0);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked view back to its position; a click on the tab already shown still
        // reaches showTab but stops there.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    /**
     * Position 4 falls through to default, so any position other than 0 to 3 and 5 gets the
     * personal center fragment; the category fragment takes no tag argument.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return IndexHomeNewFragment.newInstance(TAGS[0]);
            case 1:
                return IndexDdqNewFragment.newInstance(TAGS[1]);
            case 2:
                return IndexNineNewFragment.newInstance(TAGS[2]);
            case 3:
                return IndexCollectFragment.newInstance(TAGS[3]);
            case 5:
                return IndexCategoryPro2Fg.newInstance();
            default:
                return IndexPersonalCenterFragment.newInstance(TAGS[4]);
        }
    }

    private void showTab(int index) {
        // Tapping the shown tab again does nothing, so its fragment and its state stay as they
        // are.
        if (index == currentIndex) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentIndex >= 0) {
            Fragment shown = fragmentManager.findFragmentByTag(TAGS[currentIndex]);
            // The outgoing tab gets a false visible hint before it is hidden, so it knows it has
            // left the screen.
            shown.setUserVisibleHint(false);
            transaction.hide(shown);
        }
        // Lookup by tag means a tab made earlier is shown again with its state instead of being
        // created twice.
        Fragment tab = fragmentManager.findFragmentByTag(TAGS[index]);
        if (tab == null) {
            tab = newTab(index);
            transaction.add(R.id.frame_index_content, tab, TAGS[index]);
        } else {
            transaction.show(tab);
        }
        // commitNow runs the transaction at once, so the fragment is attached before it gets the
        // visible hint below and before any later findFragmentByTag looks for it.
        transaction.commitNow();
        tab.setUserVisibleHint(true);
        currentIndex = index;
        refreshIndexState();
    }

    /**
     * Back from another screen (the login screen, say) the shown tab is told it is shown again, so it reloads.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getSupportFragmentManager().findFragmentByTag(TAGS[currentIndex]).setUserVisibleHint(true);
    }

    /**
     * The back key goes to the shown tab first; when the tab does not keep it, the app is left.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (tabKeepsKey(keyCode, event)) {
            // When the tab keeps the key, back is consumed here with true and any other key goes
            // on to the default handling; e.g. on the collect tab (position 3, default case) a
            // volume key gives true and reaches super, while back gives false and finishes.
            return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
        }
        finish();
        return true;
    }

    private boolean tabKeepsKey(int keyCode, KeyEvent event) {
        // Position 3 has no case of its own, so the default keeps every key except back.
        switch (currentIndex) {
            case 0:
                return IndexHomeNewFragment.handleKeyDown(keyCode, event);
            case 1:
                return IndexDdqNewFragment.shouldConsumeKey(keyCode, event);
            case 2:
                return IndexNineNewFragment.isNotBackKey(keyCode, event);
            case 4:
                return IndexPersonalCenterFragment.isNotBackKey(keyCode, event);
            case 5:
                return IndexCategoryPro2Fg.isNotBackKey(keyCode, event);
            default:
                return keyCode != KeyEvent.KEYCODE_BACK;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent; the shown tab then receives
        // it and must be a BaseFragment for the cast to hold.
        setIntent(intent);
        ((BaseFragment) getSupportFragmentManager().findFragmentByTag(TAGS[currentIndex])).onNewIntent(intent);
    }

    /**
     * Marks the shown tab in the bottom bar.
     */
    public void refreshIndexState() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Exactly one bar view ends up selected, the one at currentIndex; all others are
            // cleared.
            findViewById(TAB_IDS[i]).setSelected(i == currentIndex);
        }
    }

    /**
     * Drops the tabs made earlier that are not shown, so each loads anew when shown again.
     */
    public void refreshIndexData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment tab = fragmentManager.findFragmentByTag(TAGS[i]);
            // The shown tab is kept so the screen is not left empty; removed tabs need no other
            // bookkeeping, because showTab finds tabs by tag and recreates any that are missing.
            if (i != currentIndex && tab != null) {
                transaction.remove(tab);
            }
        }
        transaction.commitNow();
    }
}
