/*
 * Loads the snap-up tab list and turns it into pager pages. On success each tab becomes a
 * SnapUpListFragment that a FragmentPagerAdapter builds on demand, and the tab strip is then bound
 * to the pager. On failure the net-error view appears, and its button runs loadData again, which
 * hides that view first. No loading view is shown while the request runs.
 */
package com.garlanor.shoppingguide.page.rank.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.garlanor.shoppingguide.model.TabBean;
import com.garlanor.shoppingguide.network.ApiCallback;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.rank.SnapUpListFragment;
import com.garlanor.shoppingguide.page.rank.SnapUpView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SnapUpPresenterImpl implements SnapUpPresenter {
    private final SnapUpView view;

    public SnapUpPresenterImpl(SnapUpView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getNetErrorLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "snapup/tabs");
        RetrofitClient.request(RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getSnapUpTabs(RequestParamsUtil.buildParams(params, view.getBaseActivity())), new ApiCallback<List<TabBean>>() {
            @Override
            public void onData(List<TabBean> tabs) {
                bindTabs(tabs);
            }

            @Override
            public void onError() {
                showNetError();
            }
        });
    }

    private void bindTabs(final List<TabBean> tabs) {
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                TabBean tab = tabs.get(position);
                return SnapUpListFragment.newInstance(tab.getId(), tab.getName(), position, "");
            }

            @Override
            public int getCount() {
                // An empty list gives a pager with no pages.
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }
        });
        // Runs after setAdapter, so the strip is bound to a pager that already has its pages and
        // titles.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    private void showNetError() {
        view.getNetErrorLayout().setVisibility(View.VISIBLE);
        // Replaces any earlier listener, so repeated failures still give one retry per click.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }
}
