/*
 * DiscountPresenterImpl implements it; loadPages also serves as the reload button's retry.
 */
package com.garlanor.shoppingguide.page.discount.presenter;

public interface DiscountPresenter {
    void loadPages();
}
