/*
 * Fills the discount screen's pager. loadPages requests the tab list. A non-null answer becomes a
 * FragmentPagerAdapter that builds each page from that list, and then the tab strip is bound to
 * the pager. A null list, a bad status or a failed call shows the reload view, and its button
 * calls loadPages again.
 */
package com.garlanor.shoppingguide.page.discount.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.garlanor.shoppingguide.model.TabBean;
import com.garlanor.shoppingguide.network.ApiCallback;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.discount.DiscountActivityView;
import com.garlanor.shoppingguide.page.discount.DiscountListFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the discount tabs from the server and puts one DiscountListFragment per tab in the
 * pager, its tab strip bound to it; on failure shows the reload view, whose button loads again.
 */
public class DiscountPresenterImpl implements DiscountPresenter {
    private final DiscountActivityView view;

    public DiscountPresenterImpl(DiscountActivityView view) {
        this.view = view;
    }

    @Override
    public void loadPages() {
        // This hides a reload view from an earlier failure before retrying.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "discount/tabs");
        RetrofitClient.request(RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getDiscountTabs(RequestParamsUtil.buildParams(params, view.getBaseActivity())), new ApiCallback<List<TabBean>>() {
            @Override
            public void onData(List<TabBean> tabs) {
                if (tabs != null) {
                    showPages(tabs);
                } else {
                    showErrorView();
                }
            }

            @Override
            public void onError() {
                showErrorView();
            }
        });
    }

    /**
     * The adapter captures tabs, and getCount, getItem and getPageTitle read it on every query.
     * FragmentPagerAdapter keeps built fragments in the fragment manager, so getItem runs once per
     * position.
     */
    private void showPages(final List<TabBean> tabs) {
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                TabBean tab = tabs.get(position);
                // The tab's id is what the list page later sends as page_id; the last two
                // arguments are null here.
                return DiscountListFragment.newInstance(tab.getId(), tab.getName(), position, null, null);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }
        });
        // The strip is bound after setAdapter, so the pager already has its pages.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    private void showErrorView() {
        // Every failure sets the same listener again; a retry re-runs the whole load, which hides
        // this view first.
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPages();
            }
        });
    }
}
