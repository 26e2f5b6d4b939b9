package com.garlanor.shoppingguide.page.point;

import com.garlanor.shoppingguide.ui.activity.base.PlainScreenActivity;

/**
 * The sign-in page (a plain screen).
 */
public class SignInActivity extends PlainScreenActivity {
}
