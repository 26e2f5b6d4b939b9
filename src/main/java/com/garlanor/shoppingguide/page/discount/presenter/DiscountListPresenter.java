/*
 * initList must run before loadData, whose results go to the adapter initList creates.
 */
package com.garlanor.shoppingguide.page.discount.presenter;

public interface DiscountListPresenter {
    void initList();

    void loadData(int type);

    void updateCurrentPosition(int position);

    void onVisibilityChanged(boolean visible);

    void destroy();
}
