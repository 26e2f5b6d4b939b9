/*
 * The contract for the category page's presenter. setCurrentPosition drives the float counter, and
 * in the implementation destroy drops requests still in flight.
 */
package com.garlanor.shoppingguide.page.index.home.presenter;

/**
 * A category page: its goods in the order the order bar chose.
 */
public interface HomeCategoryPresenter {
    void setupAdapter();

    void setupListeners();

    /**
     * 70002: a first load (the loading view shows), 70001: a pull-down refresh.
     */
    void loadGoods(int loadType);

    void setCurrentPosition(int position);

    void destroy();
}
