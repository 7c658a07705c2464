package com.melrovel.lvke.activity;

import android.os.Bundle;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.login.LoginActivity;
import com.melrovel.lvke.utils.LanguageUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * The launcher: applies the stored language, then opens the home screen when a user is logged in,
 * else the login screen.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LanguageUtils.setAppLanguage(this);
        super.onCreate(savedInstanceState);
        if (TuyaHomeSdk.getUserInstance().isLogin()) {
            startActivity(MainActivity.class);
        } else {
            startActivity(LoginActivity.class);
        }
        finish();
    }
}
