/*
 * Contract for the tagged goods screen: wire the views once, then load pages.
 */
package com.garlanor.shoppingguide.page.index.nine.presenter;

public interface NineGatherPresenter {
    void initData();

    void loadPage(int type);
}
