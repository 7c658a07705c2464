/*
 * First screen of Bluetooth setup: it titles the page, shows a step description and the fast
 * animation, and its confirm button opens BluetoothConnectActivity. Tapping the help text opens
 * WebViewActivity with the help page string resource as its URL.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.bumptech.glide.Glide;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;

public class SetNetWorkBluetoothActivity extends BaseActivity {

    private int gifId = 0;
    private static final String KEY = "title";
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_gif)
    ImageView mIvGif;
    @BindView(R.id.tv_help)
    TextView mTvHelp;

    @OnClick({R.id.btn_comfirm, R.id.tv_help})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_comfirm:
                startActivity(BluetoothConnectActivity.class);
                break;
            case R.id.tv_help:
                // Extras passed: param_url from the ez_flash string, param_mode 0, title from
                // help_center, and clickTime set to the current time in epoch milliseconds.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("param_url", getResources().getString(R.string.ez_flash));
                intent.putExtra("param_mode", 0);
                intent.putExtra("title", getResources().getString(R.string.help_center));
                intent.putExtra("clickTime", System.currentTimeMillis());
                startActivity(intent);
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is shown explicitly with its right text hidden, and its back control exits
        // this screen.
        titlebar.setVisibility(View.VISIBLE);
        titlebar.showRightTextView(false);
        titlebar.leftExit(this);
        titlebar.setTitle(getString(R.string.connect_bluetooth));
        mTvHelp.setText(R.string.air_fry_connect_step);
        Glide.with(this).load(R.drawable.fast).into(mIvGif);

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setnet_1;
    }


}
