/*
 * Shows a device's ID, IP address and MAC address on one screen. onCreate reads the device ID from
 * the launching intent, then initData fills the ID view and, when the shared DeviceManager data
 * holds datapoint "34", decodes that hex string to text and parses it as JSON to fill the IP and
 * MAC views.
 */
package com.melrovel.lvke.lslaser;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.google.gson.Gson;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.DeviceIpBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.widget.RegularTextView;

public class LSDeviceIPActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;

    @BindView(R.id.tv_id)
    TextView mTvID;

    @BindView(R.id.tv_ip)
    TextView mTvIP;

    @BindView(R.id.tv_mac)
    TextView mTvMAC;

    @BindView(R.id.mStatusView)
    View mStatusView;

    @BindView(R.id.tv_type)
    TextView mTvType;

    @BindView(R.id.tv_wifi_intensity)
    RegularTextView tvWifiIntensity;

    @BindView(R.id.tv_base_station)
    RegularTextView tvBaseStation;

    @BindView(R.id.lay_base_station)
    LinearLayout layBaseStation;

    @BindView(R.id.v_base_station)
    View vBaseStation;

    @BindView(R.id.tv_base_station_version)
    RegularTextView tvBaseStationVersion;

    @BindView(R.id.lay_base_station_version)
    LinearLayout layBaseStationVersion;

    @BindView(R.id.v_base_station_version)
    View vBaseStationVersion;

    public static final String E30 = "qv442aix6nlsktmi";
    public static final String E31 = "modhla03lopnmad8";
    public static final String E302 = "8yjp7pifdnwobdd3";
    public static final String E312 = "xxidisxu1wnckfs8";
    public static final String G1 = "wrfrkua2gtwik0sg";
    public static final String G3 = "rcczvpx2eyyaemot";
    public static final String G7271 = "f4sn9cg3j2w1svjw";
    public static final String R1 = "cn2h3b6dwbndabx3";
    public static final String R1D = "eowkuxmslki0dshy";
    public static final String R1D1 = "zyguqxdhtjjl7cgg";
    public static final String R3 = "lequtrnbkzoozzmt";
    public static final String D6 = "gjmw1vx08fqhhpds";
    public static final String D3 = "xeselnauytaabjt6";
    public static final String W2_1 = "jdwvnhkieijwfgq8";
    public static final String W2_2 = "uvtjt4m1s2dvf5ak";
    public static final String W2_3 = "4ljdhrdimuwhlflr";
    public static final String W2_4 = "ljwpwfzmtvwznh7v";
    public static final String S1 = "owfwxxxbiieyhkh9";
    public static final String L1 = "cvoqmarpbllfcpnq";
    public static final String E20 = "i6hyjg3af7doaswm";
    public static final String S31 = "mdqiqgtpolsuxo30";
    /**
     * One Gson instance is kept for the JSON parse done in initData.
     */
    private Gson gson = new Gson();
    public static final int WIFIINTENSITY = 1001;
    private String devId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_device_ip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra gives null when the intent has no "devId" extra; initData checks for that
        // before showing it, so it must run after this line.
        devId = getIntent().getStringExtra("devId");
        mTitleBar.leftExit(this);

        initData();
    }

    /**
     * Any view whose source data is missing keeps the text the layout gives it: a null devId skips
     * the ID, and an absent datapoint "34" skips both IP and MAC.
     */
    private void initData() {
        if (devId != null) {
            mTvID.setText(devId);
        }
        if (!DeviceManager.getInstance().isDpNull("34")) {
            // Datapoint "34" holds hex text; once decoded it is expected to be a JSON object that
            // Gson maps onto DeviceIpBean.
            String parseRecord = HexTools.hexStringToString((String) DeviceManager.getInstance().getDps().get("34"));
            try {
                DeviceIpBean deviceIpBean = gson.fromJson(parseRecord, DeviceIpBean.class);
                mTvMAC.setText(deviceIpBean.getMac());
                mTvIP.setText(deviceIpBean.getIP());
            } catch (Exception Ex) {
                return;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
