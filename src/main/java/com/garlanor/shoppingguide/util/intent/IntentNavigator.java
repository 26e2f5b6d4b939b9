/*
 * Starts app screens with explicit intents built from the caller's context.
 */
package com.garlanor.shoppingguide.util.intent;

import android.content.Context;
import android.content.Intent;

import com.garlanor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.garlanor.shoppingguide.page.search.SearchActivity;

/**
 * Opens the app's screens.
 */
public class IntentNavigator {

    /**
     * Opens the search screen with the hot search word's name as its keyword.
     */
    public static void toSearch(Context context, String from, String eventRoute, Goods_Search_Hot_New hotSearch) {
        Intent intent = new Intent(context, SearchActivity.class);
        // The hot search word's name is the only extra put on the intent.
        intent.putExtra("keyword", hotSearch.getName());
        context.startActivity(intent);
    }
}
