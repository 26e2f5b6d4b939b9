/*
 * Generic screen showing activity_plain_screen, with the activity's title in
 * tv_plain_screen_title. Subclasses add to onCreate after super, once the layout and title exist.
 */
package com.garlanor.shoppingguide.ui.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app728506.R;

/**
 * A plain screen showing its label (the manifest's) as its title.
 */
public class PlainScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen);
        ((TextView) findViewById(R.id.tv_plain_screen_title)).setText(getTitle());
    }
}
