/*
 * Template for activities: onCreate runs a fixed sequence of hooks, so subclasses only fill them
 * in.
 */
package com.garlanor.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds it, keeps the starting intent, then initPresenter, initViews,
 * initData and initListener in that order. Subclasses handle their views' clicks in onClick.
 */
public abstract class BaseFgActivity extends AppCompatActivity implements View.OnClickListener {
    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding comes right after setContentView, so every bound view exists before any hook
        // runs.
        ButterKnife.bind(this);
        // Captured once in onCreate; a later setIntent does not update this field.
        intent = getIntent();
        // The presenter comes first, so initViews and initData can already use it.
        initPresenter();
        initViews(savedInstanceState);
        initData();
        initListener();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();
}
