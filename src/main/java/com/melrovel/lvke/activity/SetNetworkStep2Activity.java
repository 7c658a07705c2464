/*
 * Collects the Wi-Fi name and password for the second pairing step, then requests a pairing token
 * from TuyaHomeSdk and passes name, password, device type and token to SetNetworkStep3Activity.
 * Remembered passwords are kept in a map from network name to password, stored as JSON under the
 * "WifiMap" preference. The map is loaded once in onCreate and read in initWifi to prefill the
 * password for the current SSID. It is written back only after a token arrives. onResume refreshes
 * the name each time the screen comes back, for example after the system Wi-Fi settings opened
 * from layout_wifi.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.PrefUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.manager.MyWifiManager;
import com.melrovel.lvke.widget.CommonDialog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;

import java.util.HashMap;
import java.util.Map;

public class SetNetworkStep2Activity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.et_wifi_name)
    TextView mEtWifiName;
    @BindView(R.id.et_wifi_pwd)
    EditText mEtWifiPwd;
    @BindView(R.id.iv_pwd_state)
    ImageView mIvPwdState;
    /**
     * Confirmation for an empty password; it is created on first need and reused on later taps, so
     * its listener is attached only once.
     */
    private CommonDialog dialog;
    //存放wifi与密码的键值对
    private Map<String, String> wifiMap = new HashMap<>();
    private int type = 1;
    private String tuyaToken;//存放从涂鸦SDK获得的配网pairToken

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setnet_2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map must be loaded before onResume runs initWifi, which looks up passwords in it.
        getWifiMap();
        mTitleBar.leftExit(this);
        getBluetoothData();
    }

    /**
     * Sets the device type sent to step 3. It stays 1 only if getIntent() returns null; otherwise
     * it is the "type" extra, or 3 when that extra is absent.
     */
    private void getBluetoothData() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 3);
            Log.d("netdebug", type + "");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a network picked in system settings shows up here
        // with its remembered password.
        initWifi();
    }

    @OnClick({R.id.iv_pwd_state, R.id.btn_confirm, R.id.layout_wifi})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd_state:
                // Switches between the two input types and swaps the eye icon with them, so the
                // icon always matches the current state.
                if (mEtWifiPwd.getInputType() == 128) {
                    mIvPwdState.setImageResource(R.drawable.eye_off_2);
                    mEtWifiPwd.setInputType(129);//129:不可见密码

                } else {
                    mIvPwdState.setImageResource(R.drawable.eye_on_2);
                    mEtWifiPwd.setInputType(128);//128:可见密码
                }
                //设置光标
                mEtWifiPwd.setSelection(mEtWifiPwd.getText().toString().length());
                break;

            case R.id.btn_confirm:
                if (TextUtils.isEmpty(mEtWifiName.getText().toString())) {
                    showOneToast(getString(R.string.The_network_name_cannot_be_empty));
                } else {
                    // An empty password is accepted only after the user confirms in the dialog;
                    // cancelling sends no request and leaves the form as it is.
                    if (TextUtils.isEmpty(mEtWifiPwd.getText().toString())) {
                        //密码为空提示
                        if (dialog == null) {
                            dialog = new CommonDialog(this, getResources().getString(R.string.Empty_Password),
                                    new CommonDialog.OnClickListener() {
                                        @Override
                                        public void onClick() {
                                            getTokenStartActivity();
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                        dialog.show();

                    } else {
                        getTokenStartActivity();

                    }
                }
                break;
            case R.id.layout_wifi:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
        }
    }


    private void initWifi() {
        // Fills the name from the connected network. If wifiMap has an entry for that name, the
        // password is prefilled: a saved "Home" → "abc" puts abc in the field. A name with no
        // entry passes null, which the field shows as empty.
        mEtWifiName.setText(MyWifiManager.getSSID(this));
        if (!TextUtils.isEmpty(mEtWifiName.getText().toString())) {
            String pwd = wifiMap.get(mEtWifiName.getText().toString());
            mEtWifiPwd.setText(pwd);
        }
    }


    private void saveWifiMap(Map<String, String> wifiMap) {
        // Serializes the whole map, so each save replaces the stored JSON rather than merging with
        // it.
        String json = JSON.toJSONString(wifiMap);
        PrefUtil.getDefault().saveString("WifiMap", json);
    }

    private void getWifiMap() {
        // A missing or empty preference starts an empty map; otherwise the stored JSON object is
        // parsed into a HashMap.
        String map = PrefUtil.getDefault().getString("WifiMap", "");
        if (TextUtils.isEmpty(map)) {
            wifiMap = new HashMap<>();
        } else {
            wifiMap = JSONObject.parseObject(map, HashMap.class);
        }
    }


    private void getTokenStartActivity() {
        // Without a map, it returns before showing the waiting dialog or requesting a token.
        if (wifiMap == null) {
            return;
        }
        showWaitingDialog(R.string.loading, true);

        long homeId = Constant.homeId;
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                dismissWaitingDialog();
                tuyaToken = token;//得到pairToken
                // The password is remembered only once a token is obtained; saving under the same
                // name overwrites the earlier password.
                wifiMap.put(mEtWifiName.getText().toString(), mEtWifiPwd.getText().toString());
                saveWifiMap(wifiMap);


                // Step 3 gets the field values as they are when the callback runs, plus the type
                // and the new token; this screen then closes.
                Intent intent = new Intent(SetNetworkStep2Activity.this, SetNetworkStep3Activity.class);
                intent.putExtra("wifiName", mEtWifiName.getText().toString());
                intent.putExtra("wifiPwd", mEtWifiPwd.getText().toString());
                intent.putExtra("type", type);
                intent.putExtra("token", tuyaToken);
                startActivity(intent);
                finishActivity();
                initWifi();
            }

            @Override
            public void onFailure(String s, String s1) {
               // A failed request only closes the waiting dialog and shows no message; the user
               // stays here and can tap confirm again.
               dismissWaitingDialog();
            }
        });


    }

}
