/*
 * Shows the connection-succeeded image, then after 3.5 seconds opens MainActivity and closes
 * itself. onDestroy cancels the timer so leaving the screen early does not still launch
 * MainActivity.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.bumptech.glide.Glide;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;

public class SetNetSuccessActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.iv_gif)
    ImageView mIvGif;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_set_net_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        Glide.with(this).load(R.drawable.connect_success).into(mIvGif);

        // The tick interval equals the total length, so ticks do nothing and only onFinish
        // matters, firing once after 3500 ms.
        timer = new CountDownTimer(3500, 3500) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                startActivity(MainActivity.class);
                finishActivity();
            }
        };
        timer.start();
    }

    CountDownTimer timer;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from starting MainActivity after the user has already left
        // through the back control.
        if(timer!=null)
            timer.cancel();
    }
}
