// Stand-in for the sign-in service's screen (not rebuilt here): its one button records a local
// login (LoginUtil's record) and closes the screen.
package com.garlanor.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.util.common.LoginUtil;

/**
 * A screen with one button that records the user as logged in on the device and then closes,
 * returning to whatever opened it.
 */
public class UserLoginActivity extends AppCompatActivity {
    /** The user the stand-in signs in. */
    public static final String USER_ID = "1001";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        findViewById(R.id.btn_user_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores USER_ID under LoginUtil.KEY_USER_ID in the record
                // LoginUtil.getLoginRecord returns. PersonalCenterPresenterImpl checks the login
                // again only on its next refreshData.
                LoginUtil.getLoginRecord(UserLoginActivity.this).edit()
                        .putString(LoginUtil.KEY_USER_ID, USER_ID).apply();
                // Closing returns to the previous screen; nothing is passed back.
                finish();
            }
        });
    }
}
