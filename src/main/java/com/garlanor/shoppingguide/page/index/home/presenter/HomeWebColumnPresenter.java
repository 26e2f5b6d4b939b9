/*
 * init wires the web view and reload button, loadPage fetches and shows the column, and destroy
 * drops pending calls.
 */
package com.garlanor.shoppingguide.page.index.home.presenter;

/**
 * A web column page: the column's page, whose URL the server gives, in the web view.
 */
public interface HomeWebColumnPresenter {
    void init();

    void loadPage();

    void destroy();
}
