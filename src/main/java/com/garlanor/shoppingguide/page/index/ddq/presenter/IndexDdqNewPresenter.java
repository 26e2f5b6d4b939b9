/*
 * Contract for the rush-buy page's presenter: loadData builds the round pager from the rounds
 * request, and destroy cancels any request still running.
 */
package com.garlanor.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewPresenter {

    /**
     * Loads the rush-buy rounds: one indicator title and one list page per round, the round on
     * now selected; the reload view on failure.
     */
    void loadData();

    /**
     * Drops the requests still on their way: the page's view is gone.
     */
    void destroy();
}
