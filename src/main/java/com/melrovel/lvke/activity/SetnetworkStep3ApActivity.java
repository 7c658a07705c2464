/*
 * Holds the Wi-Fi credentials and token for AP pairing until the phone's current Wi-Fi name
 * matches. Tapping confirm reads the current SSID. If it starts with one of five fixed prefixes,
 * everything goes to SetNetworkStep3Activity in AP mode; otherwise the system Wi-Fi settings open.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.manager.MyWifiManager;

public class SetnetworkStep3ApActivity extends BaseActivity {
    private static final String TAG = SetnetworkStep3ApActivity.class.getSimpleName();

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;

    @BindView(R.id.btn_comfirm)
    Button mBtnConfirm;

    private String wifiName;
    private String wifiPwd;
    private String tuyaToken;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setnet_3_ap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleBar.leftExit(this);
        wifiName = getIntent().getStringExtra("wifiName");
        wifiPwd = getIntent().getStringExtra("wifiPwd");
        tuyaToken = getIntent().getStringExtra("token");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user comes back to this screen, for example from the Wi-Fi settings it
        // opened, and relabels the button.
        mBtnConfirm.setText(getString(R.string.next));
    }

    @OnClick({R.id.btn_comfirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_comfirm:
                judgeWifi();
                break;
            default:
                break;
        }
    }

    /**
     * 判断wifi名称
     */
    private void judgeWifi() {
        // The SSID is compared by prefix only, and case-sensitively.
        String wifiSsid = MyWifiManager.getSSID(this);
        if (wifiSsid.startsWith("SmartLife") || wifiSsid.startsWith("Melrovel")
                || wifiSsid.startsWith("Hydsto") || wifiSsid.startsWith("SL")
                || wifiSsid.startsWith("LVKE")) {
            Intent intent = new Intent(this, SetNetworkStep3Activity.class);
            intent.putExtra("wifiName", wifiName);
            intent.putExtra("wifiPwd", wifiPwd);
            // type 2 selects AP mode and step4 makes the next screen label the step 04; this
            // screen then finishes, so back does not return here.
            intent.putExtra("type", 2);
            intent.putExtra("token", tuyaToken);
            intent.putExtra("step4", true);
            startActivity(intent);
            finishActivity();
        } else {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }
}
