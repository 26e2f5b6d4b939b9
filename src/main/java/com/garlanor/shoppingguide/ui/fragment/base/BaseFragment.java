/*
 * Lazy-loading base for pager pages. The pager's visibility hints are recorded in isVisibleToUser,
 * and once the fragment is added each true hint calls onVisible and each false one calls
 * onInvisible. onViewCreated runs initPresenter and then initView, so the presenter exists before
 * the views are set up. isPrepared is neither set nor read in this class.
 */
package com.garlanor.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page inside a ViewPager, loaded lazily: inflateView sets rootView, initView (after the
 * view is created, once initPresenter has run) sets isPrepared and calls lazyLoad, and each
 * time the pager shows the page onVisible calls lazyLoad again.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Activity mActivity;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateView(inflater, container, savedInstanceState);
        // Returns whatever inflateView stored in rootView; if it stored nothing, the fragment has
        // no view.
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first, so getUserVisibleHint agrees with the field.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Before it is added the page only notes the hint: initView starts its load.
        if (!isAdded()) {
            return;
        }
        if (isVisibleToUser) {
            // Called again on every show, so lazyLoad implementations decide themselves whether to
            // reload.
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /**
     * Empty hook a host may call to pass a new intent on.
     */
    public void onNewIntent(Intent intent) {
    }

    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void lazyLoad();

    public abstract void initPresenter();
}
