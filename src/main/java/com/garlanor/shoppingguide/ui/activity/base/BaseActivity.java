/*
 * Fixes initData's order for tagged list screens: initTagParam runs first, so pageTag is set
 * before loadInitialData uses it. initListener is left empty.
 */
package com.garlanor.shoppingguide.ui.activity.base;

/**
 * A list screen opened with a tag: after initViews, initTagParam sets pageTag and
 * loadInitialData loads the screen.
 */
public abstract class BaseActivity extends BaseFgActivity {
    protected String pageTag;

    @Override
    protected void initData() {
        initTagParam();
        loadInitialData();
    }

    @Override
    protected void initListener() {
    }

    protected abstract void initTagParam();

    protected abstract void loadInitialData();
}
