/*
 * Contract for one snap-up tab page. init runs after the view exists and loadData once per load.
 * setCurrentPosition runs when the tab takes the shared float button, and destroy when its view
 * goes.
 */
package com.garlanor.shoppingguide.page.rank.presenter;

public interface SnapUpListPresenter {

    /**
     * Gives the list its adapter.
     */
    void init();

    /**
     * Loads the tab's goods: 70004 the first load (with the loading view), 70001 a refresh.
     */
    void loadData(int type);

    /**
     * Takes the float button for this list and shows position/total.
     */
    void setCurrentPosition(int position);

    /**
     * Drops the requests still on their way: the page's view is gone.
     */
    void destroy();
}
