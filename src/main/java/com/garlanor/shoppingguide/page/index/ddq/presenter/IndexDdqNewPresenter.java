package com.garlanor.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewPresenter {

    /**
     * Loads the rush-buy rounds: one indicator title and one list page per round, the round on
     * now selected; the reload view on failure.
     */
    void loadData();
}
