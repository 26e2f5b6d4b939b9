/*
 * Contract for the presenter of one rush-buy round's goods list page: initList must come before
 * loadList so results have an adapter to go to, and destroy is called when the page's view goes
 * away.
 */
package com.garlanor.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewListPresenter {

    /**
     * Gives the round's list its adapter.
     */
    void initList();

    /**
     * Loads the round's goods: 70004 the first load (loading view), 70001 a pull-down refresh.
     */
    void loadList(int type);

    /**
     * Shows the list's position on the float button.
     */
    void updatePosition(int position);

    /**
     * Drops the requests still on their way: the page's view is gone.
     */
    void destroy();
}
