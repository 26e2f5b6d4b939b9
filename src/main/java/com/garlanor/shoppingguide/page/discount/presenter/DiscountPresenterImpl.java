package com.garlanor.shoppingguide.page.discount.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.garlanor.shoppingguide.network.ApiResult;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.discount.DiscountActivityView;
import com.garlanor.shoppingguide.page.discount.DiscountListFragment;
import com.garlanor.shoppingguide.page.rank.bean.SnapUpTabBean;
import com.garlanor.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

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
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "discount/tabs");
        RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getDiscountTabs(RequestParamsUtil.buildParams(params, view.getBaseActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResult<List<SnapUpTabBean>>>() {
                    @Override
                    public void accept(ApiResult<List<SnapUpTabBean>> result) {
                        if (result.getStatus() == 0 && result.getData() != null) {
                            showPages(result.getData());
                        } else {
                            showErrorView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("DiscountPresenter_loadPages--->" + throwable);
                        showErrorView();
                    }
                });
    }

    private void showPages(final List<SnapUpTabBean> tabs) {
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                SnapUpTabBean tab = tabs.get(position);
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
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    private void showErrorView() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPages();
            }
        });
    }
}
