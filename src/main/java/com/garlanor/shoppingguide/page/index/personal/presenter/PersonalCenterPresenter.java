/*
 * Contract for the personal tab: one-time wiring, then user data and config refreshed separately.
 */
package com.garlanor.shoppingguide.page.index.personal.presenter;

/**
 * The personal centre tab's presenter.
 */
public interface PersonalCenterPresenter {

    void initData();

    void refreshData();

    void refreshExtraData();
}
