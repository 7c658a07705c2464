/*
 * Shows the connection-failed image loaded through Glide and closes the screen when the user taps
 * the commit button or the title bar's back control.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.bumptech.glide.Glide;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;

public class SetNetFailActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.iv_gif)
    ImageView mIvGif;

    @OnClick(R.id.btn_commit)
    public void onViewClick(View view) {
        // Only btn_commit is bound to this handler, so finishing the activity is its one effect.
        switch (view.getId()) {
            case R.id.btn_commit:
                finishActivity();
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_set_net_fail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        Glide.with(this).load(R.drawable.connect_fail).into(mIvGif);
    }


}
