/*
 * Extends the plain screen by writing the "keyword" extra into its text view, after the base has
 * set the layout and the title.
 */
package com.garlanor.shoppingguide.page.search;

import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.ui.activity.base.PlainScreenActivity;

/**
 * The search screen: shows the keyword it was opened with (extra "keyword").
 */
public class SearchActivity extends PlainScreenActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super must run first, because it sets the layout that holds tv_plain_screen_text.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_plain_screen_text)).setText(getIntent().getStringExtra("keyword"));
    }
}
