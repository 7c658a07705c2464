/*
 * First step of quick-flash network setup. It shows a picture and instruction text chosen from the
 * device bean in the arguments. Confirm leads to the second step, and the help link opens a web
 * page. It uses the same layout and the same newInstance argument keys as the Bluetooth step.
 */
package com.melrovel.lvke.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melrovel.lvke.R;
import com.melrovel.lvke.activity.SetNetworkStep2Activity;
import com.melrovel.lvke.activity.WebViewActivity;
import com.melrovel.lvke.base.BaseFragment;
import com.melrovel.lvke.bean.AddDeviceBean;

/**
 * 快闪配网第一步
 */
public class SetNetWorkStep1Fragment extends BaseFragment {
    @BindView(R.id.iv_gif)
    ImageView mIvGif;
    @BindView(R.id.tv_help)
    TextView mTvHelp;

    private int gifId = 0;
    private static final String KEY = "title";

    /**
     * Build the fragment here, because onViewCreated reads the arguments and a fragment without
     * them has no bundle to read.
     */
    public static SetNetWorkStep1Fragment newInstance(String str, AddDeviceBean addDeviceBean) {
        SetNetWorkStep1Fragment fragment = new SetNetWorkStep1Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, str);
        bundle.putSerializable("ModelData", addDeviceBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setnet_1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AddDeviceBean serializable = (AddDeviceBean) getArguments().getSerializable("ModelData");
        if (null != serializable) {
            // Any series other than "airSeries" takes its image from getConnImg and its text from
            // getConnText. airSeries uses a fixed drawable and hard-coded text instead of a string
            // resource.
            if (!serializable.getSeries().equals("airSeries")) {
                Glide.with(this).load(serializable.getConnImg()).into(mIvGif);
                mTvHelp.setText(serializable.getConnText());

            } else {
                mIvGif.setImageResource(R.drawable.qiuck_air);
                mTvHelp.setText("长按灯光键5秒进入快闪配网模式.");
            }
        } else {
            // With no bean, only the fallback picture is set and the help text stays as the layout
            // defines it.
            Glide.with(this).load(R.drawable.fast).into(mIvGif);
        }

    }

    @OnClick({R.id.tv_help, R.id.btn_comfirm})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.btn_comfirm:
                Intent intent = new Intent(getActivity(), SetNetworkStep2Activity.class);
                // This path passes type 1 to SetNetworkStep2Activity, while the AP step passes 2
                // to its own step-two screen.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_help:
                Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
                // Help opens the same ez_flash page as the Bluetooth step, with mode 0, the help
                // center title and the click time.
                intent2.putExtra("param_url", getResources().getString(R.string.ez_flash));
                intent2.putExtra("param_mode", 0);
                intent2.putExtra("title", getResources().getString(R.string.help_center));
                intent2.putExtra("clickTime", System.currentTimeMillis());
                startActivity(intent2);
                break;
        }
    }
}
