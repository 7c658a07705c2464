/*
 * First step of AP-mode network setup. It hides its title bar, sets a white background, underlines
 * the help text, and fills the picture and hint from the device bean in the arguments. Confirm
 * moves on to the second AP step with type 2, and the help text opens the AP help page in a web
 * view.
 */
package com.melrovel.lvke.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.bumptech.glide.Glide;
import com.melrovel.lvke.R;
import com.melrovel.lvke.activity.SetNetworkStep2ApActivity;
import com.melrovel.lvke.activity.WebViewActivity;
import com.melrovel.lvke.base.BaseFragment;
import com.melrovel.lvke.bean.AddDeviceBean;

/**
 * Ap 配网第一步
 */
public class SetNetWorkStep1ApFragment extends BaseFragment {
    @BindView(R.id.iv_gif)
    ImageView mIvGif;
    @BindView(R.id.tv_help)
    TextView mTvHelp;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.lay_set_1_ap)
    LinearLayout mLaySet1AP;
    @BindView(R.id.tv_conn_hint)
    TextView tvConnHint;

    private static final String KEY = "title";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setnet_1_ap;
    }

    /**
     * Stores the title under KEY and the bean under "ModelData". onViewCreated reads these
     * arguments, so create the fragment through here.
     */
    public static SetNetWorkStep1ApFragment newInstance(String str, AddDeviceBean addDeviceBean) {
        SetNetWorkStep1ApFragment fragment = new SetNetWorkStep1ApFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, str);
        bundle.putSerializable("ModelData", addDeviceBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The span covers the whole current help text, from 0 to its length. Setting the text
        // again later with a plain String would drop the underline.
        SpannableString mCode = new SpannableString(mTvHelp.getText().toString());
        // INCLUSIVE_EXCLUSIVE means text inserted at the start would take the underline and text
        // appended at the end would not.
        mCode.setSpan(new UnderlineSpan(), 0, mCode.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mLaySet1AP.setBackgroundColor(Color.WHITE);
        mTitleBar.setVisibility(View.GONE);
        mTvHelp.setText(mCode);
        AddDeviceBean serializable = (AddDeviceBean) getArguments().getSerializable("ModelData");
        if (null != serializable) {
            // Only "airSeries" gets the built-in picture and string resource; every other series
            // loads getConnImg through Glide. The hint prefers getApConnText and falls back to
            // getConnText only when that is null, so an empty AP text still wins.
            if (!serializable.getSeries().equals("airSeries")) {
                Glide.with(this).load(serializable.getConnImg()).into(mIvGif);
                if (null != serializable.getApConnText()) {
                    tvConnHint.setText(serializable.getApConnText());
                } else {
                    tvConnHint.setText(serializable.getConnText());
                }

            } else {
                mIvGif.setImageResource(R.drawable.qiuck_air);
                tvConnHint.setText(getResources().getString(R.string.air_set_net_step));
            }
        } else {
            // With no bean, the hint keeps its layout text and only the fallback picture is
            // loaded.
            Glide.with(this).load(R.drawable.fast).into(mIvGif);
        }
    }

    @OnClick({R.id.tv_help, R.id.btn_comfirm})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.btn_comfirm:
                Intent intent = new Intent(getActivity(), SetNetworkStep2ApActivity.class);
                // The AP path passes type 2 to its step-two screen, where the quick-flash first
                // step passes 1.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_help:
                Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
                // The AP step links to the ap_flash help page, while the other two first steps
                // link to ez_flash.
                intent2.putExtra("param_url", getResources().getString(R.string.ap_flash));
                intent2.putExtra("param_mode", 0);
                intent2.putExtra("title", getResources().getString(R.string.help_center));
                intent2.putExtra("clickTime", System.currentTimeMillis());
                startActivity(intent2);
                break;
        }
    }
}
