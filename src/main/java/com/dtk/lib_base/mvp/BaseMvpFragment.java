/*
 * A base fragment that builds its presenter in onCreate, before any view exists, so the presenter
 * is ready when initView runs. onCreateView inflates the subclass's layout and binds its views
 * before initView; onDestroyView unbinds them. Subclasses supply the layout id, initView and
 * createPresenter.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates the page's layout, binds its views and hands them to initView; unbinds them when the
 * view goes.
 */
public abstract class BaseMvpFragment extends Fragment {
    protected MvpPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here (false) because the fragment manager adds it to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract MvpPresenter createPresenter();
}
