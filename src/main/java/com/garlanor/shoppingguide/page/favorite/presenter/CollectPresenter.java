/*
 * Call init before loadCollectList; destroy cancels requests still running.
 */
package com.garlanor.shoppingguide.page.favorite.presenter;

/**
 * The favorites tab's presenter.
 */
public interface CollectPresenter {

    void init();

    void loadCollectList(int type);

    void destroy();
}
