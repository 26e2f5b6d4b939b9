package com.garlanor.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app728506.R;

/**
 * The search screen: shows the keyword it was opened with (extra "keyword").
 */
public class SearchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen);
        ((TextView) findViewById(R.id.tv_plain_screen_title)).setText(R.string.search_title);
        ((TextView) findViewById(R.id.tv_plain_screen_text)).setText(getIntent().getStringExtra("keyword"));
    }
}
