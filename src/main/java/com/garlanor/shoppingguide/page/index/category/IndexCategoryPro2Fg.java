/*
 * Shows a category screen with a vertical tab list of first-level categories beside a pager of
 * pages for those categories, both filled from one network request. inflateView stores the tab
 * layout, pager and activity in static fields, sets isPrepared and calls loadIfReady. Once the
 * page is visible, loadIfReady fills the search bar with a hot keyword and calls loadCategories if
 * the pager has no adapter yet. loadCategories shows a loading view, installs an empty adapter and
 * requests the category list. On success it sizes and fills the tabs, then hands the same list to
 * the pager adapter; on failure it shows an error view whose button retries. Two listeners keep
 * the selected tab and the current page on the same index.
 */
package com.garlanor.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.index.category.adapter.CategoryLevel1TabAdapter;
import com.garlanor.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.garlanor.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.garlanor.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.garlanor.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.garlanor.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItemView;
import com.garlanor.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.garlanor.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.garlanor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.garlanor.shoppingguide.util.common.DensityUtil;
import com.garlanor.shoppingguide.util.log.LogUtil;
import com.garlanor.shoppingguide.util.intent.IntentNavigator;
import com.garlanor.shoppingguide.util.net.NetSettingOpener;
import com.garlanor.shoppingguide.util.stat.PageStatHelper;
import com.garlanor.shoppingguide.util.stat.event.click.ClickEventBuilder;
import com.garlanor.shoppingguide.util.stat.event.click.ClickEventReporter;
import com.dtk.lib_net.params.RequestParamsUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类目页
 */

public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {

    /**
     * Static, so every instance shares these four; inflateView assigns the first three and
     * loadCategories the fourth, and the static bindCategories and updateAdapter rely on them
     * being set; onDestroyView clears them.
     */
    static VerticalTabLayout tabLayout;
    static DummyViewPager viewPager;
    static FragmentActivity activity;
    static CategoryLevel2FgAdapter adapter;
    /**
     * Looked up by id in inflateView, not bound by ButterKnife, and padded there by the status bar
     * height.
     */
    LinearLayout topBase;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;

    /**
     * Set by showHotSearchKeyword and passed to the search screen when the search bar is tapped.
     * It stays null until the first successful call to showHotSearchKeyword.
     */
    Goods_Search_Hot_New hotSearchGoods;

    /**
     * The arguments bundle is empty; it only ensures getArguments is non-null.
     */
    public static IndexCategoryPro2Fg newInstance() {

        Bundle bundle = new Bundle();
        IndexCategoryPro2Fg f = new IndexCategoryPro2Fg();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Returns true for every key code except back; the event is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void setupViews() {

        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // One builder supplies the fields for both the click report and the stat code sent
                // to the search screen, so the two stay consistent.
                ClickEventBuilder clickEventBuilder = new ClickEventBuilder();
                clickEventBuilder.setAction("click");
                clickEventBuilder.setTargetType("超级分类搜索");
                clickEventBuilder.setBtnType("超级分类");
                clickEventBuilder.setType("normal");
                ClickEventReporter.report(activity.getApplicationContext(),
                        clickEventBuilder.getAction(), clickEventBuilder.getTargetType(), clickEventBuilder.getBtnType(),
                        clickEventBuilder.getType(), clickEventBuilder.getExtraInfo()
                );

                // Passes false with the button type first and the target type second; the
                // resulting code travels to the search screen as its searchUrl argument.
                String searchUrl = ClickEventReporter.buildStatCode(false, clickEventBuilder.getBtnType(), clickEventBuilder.getTargetType());
                IntentNavigator.toSearch(activity, "intent_search_from_normal_start",
                        searchUrl, hotSearchGoods);
            }
        });

        setupPagerListeners();

        bindNetSettingClick();

    }

    @Override
    public void loadData() {

    }

    public void bindNetSettingClick() {

        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NetSettingOpener.open(getActivity());
            }
        });
    }

    @Override
    protected void loadIfReady() {

        // Loads only once the page is visible and inflateView has assigned the views; either order
        // of the two flags works because inflateView calls this again after setting isPrepared.
        if (isVisibleToUser && isPrepared) {

            showHotSearchKeyword();

            // Any exception here is only logged. For example, viewPager being null after
            // onDestroyView ends the call without starting a load.
            try {

                // A non-null adapter means a load already started, since loadCategories installs
                // one before its request. A failed request therefore is not retried from here,
                // only through the reload button or onRefresh.
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }

        }
    }

    /**
     * Precondition: inflateView has run, so tabLayout, viewPager and activity are set. A null list
     * throws in the loop.
     */
    public static void bindCategories(List<CategoryLevel1> categories) {

        // Stops at the first first-level category with a non-empty image; a single such entry is
        // enough to pick the wider tab column.
        boolean isCategoryLevel1HasImage = false;
        for (CategoryLevel1 categoryLevel1 : categories) {

            if (!TextUtils.isEmpty(categoryLevel1.getImage())) {

                isCategoryLevel1HasImage = true;
                break;
            }
        }

        // 一级类目带图片时左侧标签栏更宽
        if (isCategoryLevel1HasImage) {
            // Both widths are 0 with weights, so the tabs and pager split the row's free width. On
            // a 1080 px row, the tabs get 324 px here and 270 px in the else branch.
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f));

        } else {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.75f));
        }

        // 45 is in dp, converted to pixels for the current screen density.
        tabLayout.setTabHeight(DensityUtil.dp2px(45.0));
        // A new tab adapter is built from the list on every call and replaces any earlier one.
        CategoryLevel1TabAdapter adapterTab = new CategoryLevel1TabAdapter(activity, categories);
        tabLayout.setTabAdapter(adapterTab);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView is created here and passed through without attaching it to the container.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);

        topBase = (LinearLayout) rootView.findViewById(R.id.index_category_top_base);
        final int statusBarHeight = DensityUtil.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the title row from drawing under the
        // status bar.
        topBase.setPadding(0, statusBarHeight, 0, 0);

        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (DummyViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        activity = getActivity();
        // isPrepared must be set before this call, or loadIfReady would skip the load even when
        // the page is already visible.
        isPrepared = true;
        loadIfReady();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view each time the fragment becomes visible, not only on the first time.
        PageStatHelper.trackPage(getContext(), "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the statics removes the views and activity held by every instance, so the
        // static helpers must not run again until inflateView has set them again.
        ButterKnife.unbind(this);
        tabLayout = null;
        viewPager = null;
        activity = null;
        adapter = null;
    }

    @Override
    public void onRefresh() {
        // Reloads regardless of any existing adapter, unlike loadIfReady.
        loadCategories();
    }

    private void loadCategories() {

        linearLoading.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the category area's space in the layout, so the loading
        // view does not shift the screen.
        linearCategoryBase.setVisibility(View.INVISIBLE);

        // Each call replaces the adapter with an empty one before the request. That non-null
        // adapter is what makes loadIfReady skip further automatic loads, and pages stay empty
        // until updateAdapter supplies the list.
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), new ArrayList<CategoryLevel1>(), viewPager, "超级分类");
        viewPager.setAdapter(adapter);

        // The 80 dp margin between pages is drawn in the white colour resource.
        viewPager.setPageMargin(DensityUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        linearErrorReload.setVisibility(View.GONE);

        Map<String, String> params = new HashMap<>();
        params.put("r", "list/cates");

        // The request runs on the io scheduler, and both consumers run on the main thread, so they
        // can touch views directly.
        RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getCategoryPro(RequestParamsUtil.buildParams(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew responseCategoryPro) {
                        LogUtil.log("IndexCategoryProFragment--call---->" + responseCategoryPro.getStatus());
                        if (responseCategoryPro != null) {

                            List<CategoryLevel1> categories = responseCategoryPro.getData();

                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);

                            // Tabs and pages are built from the same list in the same order, so
                            // tab index n and page index n name the same category. The pager
                            // listeners depend on this.
                            bindCategories(categories);
                            updateAdapter(categories);

                        } else {

                            showErrorView();

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        // Any failure in the request leads to the error view, whose reload button
                        // calls loadCategories again.
                        showErrorView();

                        LogUtil.log("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    private void showErrorView() {

        // Serves as a null check after ButterKnife.unbind, when the bound views are gone. A new
        // click listener replaces the old one on each call.
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);

            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    loadCategories();
                }
            });
        }
    }

    public static void updateAdapter(List<CategoryLevel1> categoryLevel1List) {

        // adapter is null before the first load and after onDestroyView; in those cases the list
        // is dropped.
        if (adapter != null) {

            adapter.setCategories(categoryLevel1List);
        }
    }

    private void setupPagerListeners() {
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(VerticalTabItemView tab, int position) {
                // Tab position is used directly as the page index, which relies on bindCategories
                // and updateAdapter having received the same list.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(VerticalTabItemView tab, int position) {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The reverse link: a swipe to page n selects tab n.
                tabLayout.setTabSelected(position);
            }
        });
    }

    private void showHotSearchKeyword() {

        if (tvSearch != null) {

            // The list is a static field of IndexHomePresenter and must be non-null, because its
            // size is logged before the loop.
            List<Goods_Search_Hot_New> hotSearchList = IndexHomePresenter.hotSearchList;

            LogUtil.log("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());

            // The fresh default object is the fallback when no entry has assign equal to 1. If its
            // name is empty, the placeholder "搜索" is shown instead.
            hotSearchGoods = new Goods_Search_Hot_New();

            // 取最后一个指定的热搜词
            for (Goods_Search_Hot_New goodsSearchHotNew : hotSearchList) {

                // Later matches overwrite earlier ones; for example, with [A assign 1, B assign 0,
                // C assign 1] the result is C.
                if (goodsSearchHotNew.getAssign() == 1) {

                    hotSearchGoods = goodsSearchHotNew;
                }
            }

            String searchKeyword = hotSearchGoods.getName();
            if (!TextUtils.isEmpty(searchKeyword)) {

                tvSearch.setText(searchKeyword);
            } else {

                tvSearch.setText("搜索");
            }
        }
    }

    @Override
    public void onClick(View v) {

        // The switch has no cases, so any click routed to this listener does nothing.
        switch (v.getId()) {

        }
    }

}
