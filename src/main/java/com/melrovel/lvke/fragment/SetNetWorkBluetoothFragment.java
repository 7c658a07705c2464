/*
 * First step of Bluetooth network setup. It shows a device-specific picture and instruction text.
 * Confirm opens the Bluetooth connection screen, and the help text opens a help page in a web
 * view. The picture and text come from the AddDeviceBean that newInstance stores under
 * "ModelData".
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
import com.melrovel.lvke.activity.BluetoothConnectActivity;
import com.melrovel.lvke.activity.WebViewActivity;
import com.melrovel.lvke.base.BaseFragment;
import com.melrovel.lvke.bean.AddDeviceBean;

/**
 * 蓝牙配网
 */
public class SetNetWorkBluetoothFragment extends BaseFragment {
    @BindView(R.id.iv_gif)
    ImageView mIvGif;
    @BindView(R.id.tv_help)
    TextView mTvHelp;

    private int gifId = 0;
    private static final String KEY = "title";

    /**
     * Use this to create the fragment, because onViewCreated reads its arguments. A fragment built
     * with the plain constructor has no arguments bundle.
     */
    public static SetNetWorkBluetoothFragment newInstance(String str, AddDeviceBean addDeviceBean) {
        SetNetWorkBluetoothFragment fragment = new SetNetWorkBluetoothFragment();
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

            // Three series get built-in drawables and string resources, checked in this order. Any
            // other series loads its image from getConnImg through Glide and shows getConnText.
            // getSeries() is called without a check, so the bean needs a non-null series. Example:
            // series "C8" shows c200_machine with c8_connect.
            if (serializable.getSeries().equals("airSeries")) {
                mIvGif.setImageResource(R.drawable.qiuck_air);
                mTvHelp.setText(getResources().getString(R.string.air_set_net_step));
            } else if (serializable.getSeries().equals("XD-KQZG01")) {
                mIvGif.setImageResource(R.drawable.air_fry_set_net);
                mTvHelp.setText(R.string.air_fry_connect_step);
            } else if (serializable.getSeries().equals("C8")) {
                mIvGif.setImageResource(R.drawable.c200_machine);
                mTvHelp.setText(R.string.c8_connect);
            } else {
                Glide.with(this).load(serializable.getConnImg()).into(mIvGif);
                mTvHelp.setText(serializable.getConnText());
            }
        } else {
            // Without a bean, only the fallback picture is shown and the help text keeps its
            // layout value.
            Glide.with(this).load(R.drawable.fast).into(mIvGif);

        }

    }

    @OnClick({R.id.tv_help, R.id.btn_comfirm})
    public void onViewClick(View view) {

        // Only the two ids listed in @OnClick reach this method. Any other id falls through with
        // no action.
        switch (view.getId()) {
            case R.id.btn_comfirm:
                startActivity(BluetoothConnectActivity.class);
                break;
            case R.id.tv_help:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("param_url", getResources().getString(R.string.ez_flash));
                intent.putExtra("param_mode", 0);
                intent.putExtra("title", getResources().getString(R.string.help_center));
                // Along with the page address, mode 0 and the help center title, the web view
                // screen receives the moment of the click.
                intent.putExtra("clickTime", System.currentTimeMillis());
                startActivity(intent);
                break;
        }
    }
}
