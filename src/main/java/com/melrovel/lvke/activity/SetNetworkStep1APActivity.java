/*
 * Runs the compatibility (AP) setup step. The hint text and image come from the AddDeviceBean in
 * the "ModelData" extra. The help text opens a help page in WebViewActivity, and confirm moves on
 * to SetNetworkStep2ApActivity. The title bar's right action opens SetNetworkStep1Activity and
 * forwards gifId under "pic".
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
import com.melrovel.lvke.bean.AddDeviceBean;

public class SetNetworkStep1APActivity extends BaseActivity {
    /**
     * Read from the "pic" extra, default 0. It is only passed on to SetNetworkStep1Activity, and
     * the listener reads it at click time, after onCreate has set it.
     */
    private int gifId;
    AddDeviceBean addDeviceBean;
    private String connText;
    @BindView(R.id.iv_gif)
    ImageView mIvGif;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_help)
    TextView mTvHelp;
    @BindView(R.id.tv_conn_hint)
    TextView tvConnHint;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setnet_1_ap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        mTitleBar.setRightOnClickListener(view -> {
            Intent intent = new Intent(this, SetNetworkStep1Activity.class);
            intent.putExtra("pic", gifId);
            startActivity(intent);
        });
        // Rebuilds the help text as a span so the whole string, from 0 to its length, is
        // underlined.
        SpannableString span = new SpannableString(mTvHelp.getText().toString());
        span.setSpan(new UnderlineSpan(), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvHelp.setText(span);

        gifId = getIntent().getIntExtra("pic", 0);
        addDeviceBean = (AddDeviceBean) getIntent().getSerializableExtra("ModelData");
        if(addDeviceBean != null){
            if(addDeviceBean.getConnText() != null){
                tvConnHint.setText(addDeviceBean.getConnText());
            }
            // A connImg of 0 means no image, and the layout's own image stays. Boxing the id as
            // Integer makes Glide load it as a drawable resource.
            if(addDeviceBean.getConnImg() != 0){
                Glide.with(this)
                        .load(Integer.valueOf(addDeviceBean.getConnImg()))
                        .into(mIvGif);
            }
        }

    }

    @OnClick({R.id.tv_help, R.id.btn_comfirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_help:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("param_url", getResources().getString(R.string.ap_s_flash));
                intent.putExtra("param_mode", 0);
                intent.putExtra("title", getResources().getString(R.string.help_center));
                // Passes the time of the click in milliseconds to WebViewActivity.
                intent.putExtra("clickTime", System.currentTimeMillis());
                startActivity(intent);
                break;
            case R.id.btn_comfirm:
                startActivity(SetNetworkStep2ApActivity.class);
                break;
        }

    }
}
