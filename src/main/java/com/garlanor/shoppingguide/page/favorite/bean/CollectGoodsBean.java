/*
 * Gson sets invalid from the reply; the favorites adapter counts, selects and tags rows by it.
 */
package com.garlanor.shoppingguide.page.favorite.bean;

import com.garlanor.shoppingguide.model.GoodsBean;

/**
 * A goods item of the user's favorites; invalid once its offer has expired.
 */
public class CollectGoodsBean extends GoodsBean {
    private boolean invalid;

    public boolean isInvalid() {
        return invalid;
    }
}
