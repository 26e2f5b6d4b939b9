package com.garlanor.shoppingguide.page.rank.presenter;

public interface SnapUpPresenter {

    /**
     * Loads the snap-up tabs from the server: one list page each, the tab strip bound to the pager.
     */
    void loadData();
}
