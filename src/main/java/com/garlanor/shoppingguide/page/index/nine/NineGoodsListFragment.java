/*
 * One goods page of the nine tab, built around a bare RecyclerView. initView binds the float
 * button helper to the parent tab's float layout, marks the page prepared and tries lazyLoad.
 * lazyLoad loads only when the page is both visible and prepared and its list has no adapter yet.
 * The goods come from NineGatherPresenterImpl's static loadGoods by the page's tag, and a failure
 * shows the parent's reload view. Pending calls are disposed when the view is destroyed.
 */
package com.garlanor.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlanor.shoppingguide.model.GoodsBean;
import com.garlanor.shoppingguide.network.ApiCallback;
import com.garlanor.shoppingguide.page.index.nine.presenter.NineGatherPresenterImpl;
import com.garlanor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.garlanor.shoppingguide.ui.fragment.base.BaseFragment;
import com.garlanor.shoppingguide.ui.widget.FloatBtnHelper;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A goods page of the nine tab: the goods of its tab, loaded the first time the pager shows it;
 * if they can't be had the tab shows its reload view. A page whose view is gone drops its call.
 */
public class NineGoodsListFragment extends BaseFragment {
    private RecyclerView recyclerGoodsList;
    /**
     * Holds this page's request, so onDestroyView can drop a reply meant for a view that is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static NineGoodsListFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // The tag is kept in the arguments Bundle, which survives the fragment being recreated,
        // unlike a field set here.
        args.putString("tag", tag);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is the whole root view, built in code with no layout file.
        recyclerGoodsList = new RecyclerView(mActivity);
        recyclerGoodsList.setLayoutManager(new LinearLayoutManager(mActivity));
        rootView = recyclerGoodsList;
    }

    @Override
    protected void initView() {
        // The helper is not stored. It only ties this list to the float layout that
        // IndexNineNewFragment exposes statically.
        new FloatBtnHelper(recyclerGoodsList, IndexNineNewFragment.getFloatBtnLayout());
        // isPrepared is set before lazyLoad, so a page already visible loads at once; otherwise
        // loading waits for the page to become visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // The adapter is set before the request, so later visibility changes fail this check and
        // do not start a second load. A recreated view has a new list without an adapter and loads
        // again.
        if (isVisibleToUser && isPrepared && recyclerGoodsList.getAdapter() == null) {
            final GoodsListAdapter adapter = new GoodsListAdapter();
            recyclerGoodsList.setAdapter(adapter);
            disposables.add(NineGatherPresenterImpl.loadGoods(getArguments().getString("tag"), mActivity, new ApiCallback<List<GoodsBean>>() {
                @Override
                public void onData(List<GoodsBean> goods) {
                    adapter.setGoods(goods);
                }

                // The parent fragment must implement IndexNineView for this cast. The page's list
                // stays empty and the tab-wide reload view shows.
                @Override
                public void onError() {
                    ((IndexNineView) getParentFragment()).getErrorReloadLayout().setVisibility(View.VISIBLE);
                }
            }));
        }
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears after the base teardown, so a reply that arrives later is never delivered to the
        // gone list.
        disposables.clear();
    }
}
