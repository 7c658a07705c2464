/*
 * Runs the EZ-mode setup step. It shows the fast drawable through Glide and underlines the help
 * text. The help text opens the EZ help page in WebViewActivity, and confirm moves on to
 * SetNetworkStep2Activity. The title bar's right action switches to SetNetworkStep1APActivity,
 * forwarding gifId under "pic", so the two step-one screens can open each other.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.bumptech.glide.Glide;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;

public class SetNetworkStep1Activity extends BaseActivity {
    @BindView(R.id.iv_gif)
    ImageView mIvGif;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_help)
    TextView mTvHelp;
    /**
     * Taken from the "pic" extra, defaulting to 0, and used only to forward the same value to the
     * AP step.
     */
    private int gifId = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setnet_1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gifId = getIntent().getIntExtra("pic", 0);
        mTitleBar.leftExit(this);
        // Boxing the resource id as Integer makes Glide load it as a drawable, which is played in
        // mIvGif.
        Glide.with(this).load(Integer.valueOf(R.drawable.fast)).into(mIvGif);

        // The whole help string, from 0 to its length, gets an underline span.
        SpannableString span = new SpannableString(mTvHelp.getText().toString());
        span.setSpan(new UnderlineSpan(), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvHelp.setText(span);

        mTitleBar.setRightOnClickListener(view -> {
            Intent intent = new Intent(this, SetNetworkStep1APActivity.class);
            intent.putExtra("pic", gifId);
            startActivity(intent);
        });
    }

    @OnClick({R.id.tv_help, R.id.btn_comfirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_help:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("param_url", getResources().getString(R.string.ez_flash));
                intent.putExtra("param_mode", 0);
                intent.putExtra("title", getResources().getString(R.string.help_center));
                // Passes the click time in milliseconds to WebViewActivity along with the URL,
                // mode 0 and title.
                intent.putExtra("clickTime", System.currentTimeMillis());
                startActivity(intent);

                break;
            case R.id.btn_comfirm:
                startActivity(SetNetworkStep2Activity.class);
                break;
        }
    }
}
