package com.garlanor.shoppingguide.page.personal.msg;

import com.garlanor.shoppingguide.ui.activity.base.PlainScreenActivity;

/**
 * The message centre (a plain screen).
 */
public class MessageActivity extends PlainScreenActivity {
}
