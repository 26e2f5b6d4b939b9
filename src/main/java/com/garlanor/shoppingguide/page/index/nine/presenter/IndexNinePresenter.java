/*
 * Drives the nine tab. The constructor sets up a four-column navigation grid and points the reload
 * button at a first load. loadPage fetches the tab's index; on success showPage fills the
 * navigation grid, replaces the tabs, rebuilds the pager with one NineGoodsListFragment per tab
 * while keeping the current position, and rebinds the tab strip. jumpToPage selects a tab by its
 * URL, or stores the URL until showPage has tabs. The static app bar offset in
 * IndexNineNewFragment decides whether a pull refresh reloads.
 */
package com.garlanor.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app728506.R;
import com.dtk.lib_net.params.RequestParamsUtil;
import com.garlanor.shoppingguide.model.NineIndexBean;
import com.garlanor.shoppingguide.network.ApiCallback;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.garlanor.shoppingguide.page.index.nine.IndexNineView;
import com.garlanor.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.garlanor.shoppingguide.page.index.nine.NineGoodsListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The nine tab: its navigation entries (a tap opens the entry's goods list) and its goods tabs,
 * one goods page per tab in the pager under the tab strip.
 */
public class IndexNinePresenter {
    private final IndexNineView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created with the presenter and reused across loads; each reply only replaces its entries.
     */
    private final NavigationAdapter navigationAdapter = new NavigationAdapter();
    /**
     * Replaced, not filled, by each reply. The pager adapter reads this field on every call, so it
     * always sees the latest list.
     */
    private List<NineIndexBean.Entry> tabs = new ArrayList<>();
    /**
     * Non-null only while a jump waits for tabs to arrive.
     */
    private String jumpUrl;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
        // Four navigation entries per row.
        view.getNavigationRecycler().setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
        view.getNavigationRecycler().setAdapter(navigationAdapter);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reload tap counts as a first load, so the loading view shows.
                loadPage(70002);
            }
        });
    }

    /**
     * 70002: first load, with the loading view; 70001: refresh.
     */
    public void loadPage(int type) {
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Any earlier reload view is hidden for both load types.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "nine/index");
        disposables.add(RetrofitClient.request(RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getNineIndex(RequestParamsUtil.buildParams(params, view.getHostActivity())), new ApiCallback<NineIndexBean>() {
            @Override
            public void onData(NineIndexBean page) {
                // showPage hides the loading view and stops the spinner itself.
                showPage(page);
            }

            @Override
            public void onError() {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getRefreshLayout().setRefreshing(false);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        }));
    }

    /**
     * Reloads the tab while its app bar is fully open.
     */
    public void refresh() {
        // The offset is 0 while the app bar is fully open and negative as it collapses. At −120
        // the load is skipped and only the spinner stops.
        if (IndexNineNewFragment.verticalOffset >= 0) {
            loadPage(70001);
        } else {
            view.getRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Selects the goods page whose link is url (once the tabs have come, if they haven't yet).
     */
    public void jumpToPage(String url) {
        // With no tabs yet the URL is kept for showPage. With tabs present, any stored jump is
        // dropped and the match is made now.
        jumpUrl = tabs.isEmpty() ? url : null;
        for (int i = 0; i < tabs.size(); i++) {
            // Every match is selected in turn, so with duplicate links the last one wins; no match
            // leaves the pager where it was.
            if (tabs.get(i).getUrl().equals(url)) {
                view.getViewPager().setCurrentItem(i, false);
            }
        }
    }

    private void showPage(NineIndexBean page) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getRefreshLayout().setRefreshing(false);
        navigationAdapter.setEntries(page.getNavigations());
        tabs = page.getTabs();
        ViewPager viewPager = view.getViewPager();
        // Read before setAdapter, which resets the pager, then restored so a refresh stays on the
        // same tab. If the new list is shorter, ViewPager clamps the index to the last tab.
        int current = viewPager.getCurrentItem();
        viewPager.setAdapter(new FragmentStatePagerAdapter(view.getTabFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The adapter makes a new fragment when asked, passing only the tag of the tab at
                // that position.
                return NineGoodsListFragment.newInstance(tabs.get(position).getTag());
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getTitle();
            }
        });
        viewPager.setCurrentItem(current, false);
        // The tab strip is rebound so it reads the new adapter's titles.
        view.getTabLayout().setViewPager(viewPager);
        // The pending jump runs once tabs are set. Because tabs is then non-empty, jumpToPage also
        // clears jumpUrl; if the reply had no tabs, the URL stays pending.
        if (jumpUrl != null) {
            jumpToPage(jumpUrl);
        }
    }

    public void destroy() {
        disposables.clear();
    }

    /**
     * The navigation entries: a tap opens NineGatherGoodsListActivity with the entry's title and tag.
     */
    private static class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<NineIndexBean.Entry> entries = new ArrayList<>();

        /**
         * Copies into its own list, so replacing the presenter's tabs or navigations later does
         * not change the grid until the next setEntries.
         */
        void setEntries(List<NineIndexBean.Entry> navigations) {
            entries.clear();
            entries.addAll(navigations);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass around the inflated item.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_nine_navigation, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The item layout's root must be a TextView, since itemView is cast to one.
            final NineIndexBean.Entry entry = entries.get(position);
            ((TextView) holder.itemView).setText(entry.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the tapped view's context, so the adapter needs no activity reference
                    // of its own.
                    Intent intent = new Intent(v.getContext(), NineGatherGoodsListActivity.class);
                    intent.putExtra("intent_title", entry.getTitle());
                    intent.putExtra("intent_tag", entry.getTag());
                    v.getContext().startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
