/*
 * Specialises the lazy-loading fragment for index tabs. It binds views after the base has inflated
 * them, turns initView into setupViews then loadData, and turns lazyLoad into loadIfReady. It
 * gives empty defaults for those three and for initPresenter. initView and lazyLoad are final, so
 * subclasses change only the narrower hooks.
 */
package com.garlanor.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * An index tab: inflateView sets rootView and the base binds it; once the view is created
 * initPresenter, setupViews and loadData run; each time the host shows the tab
 * (setUserVisibleHint(true)) onVisible calls loadIfReady.
 */
public abstract class BaseChildFragment extends BaseFragment {
    /**
     * Static: shared by every instance and overwritten by the last fragment attached, unlike the
     * base's per-instance mActivity.
     */
    protected static Activity activity;
    protected boolean logEnabled = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view the base returned, which is the rootView set by inflateView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected final void initView() {
        setupViews();
        loadData();
    }

    @Override
    protected final void lazyLoad() {
        loadIfReady();
    }

    @Override
    public void initPresenter() {
    }

    protected void setupViews() {
    }

    protected void loadData() {
    }

    protected void loadIfReady() {
    }
}
