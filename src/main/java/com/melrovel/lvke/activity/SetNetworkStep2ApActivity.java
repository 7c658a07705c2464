/*
 * Another second pairing step: it prefills the Wi-Fi name and remembered password, and on confirm
 * saves the pair and passes name, password and a pairing token to SetnetworkStep3ApActivity. The
 * token is requested in getToken on every onResume, so it is normally ready before the user taps
 * confirm. The waiting dialog opened in onCreate is closed by the first callback. wifiMap is
 * loaded once in onCreate, read by initWifi, and written by both confirm paths, which save it to
 * the "WifiMap" preference.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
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

public class SetNetworkStep2ApActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.et_wifi_name)
    TextView mEtWifiName;
    @BindView(R.id.et_wifi_pwd)
    EditText mEtWifiPwd;
    @BindView(R.id.iv_pwd_state)
    ImageView mIvPwdState;
    private CommonDialog dialog;
    //存放wifi与密码的键值对
    private Map<String, String> wifiMap = new HashMap<>();
    //存放涂鸦SDK返回的配网时组网用的token
    private String tuyaToken;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setnet_2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWifiMap();
        // The waiting dialog is shown only here, not on later resumes, so repeat fetches from
        // onResume or confirm run without it.
        showWaitingDialog(R.string.loading, true);
        mTitleBar.leftExit(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new token is requested on every resume, including after a return from system Wi-Fi
        // settings; each success replaces the stored token.
        getToken();
        initWifi();
    }

    @OnClick({R.id.iv_pwd_state, R.id.btn_confirm, R.id.layout_wifi})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd_state:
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
                // The checks run in order. An empty name shows a toast. A missing token starts
                // another fetch and goes no further, so the user must tap confirm again once it
                // arrives. Only with both present is the password checked.
                if (TextUtils.isEmpty(mEtWifiName.getText().toString())) {
                    showOneToast(getString(R.string.The_network_name_cannot_be_empty));
                } else if (TextUtils.isEmpty(tuyaToken)) {
                    //token为空时重新获取
                    getToken();
                } else {
                    // The empty-password dialog is built once. Its handler reads the fields when
                    // tapped, so it uses the current text, not the text from when the dialog was
                    // created.
                    if (TextUtils.isEmpty(mEtWifiPwd.getText().toString())) {
                        //密码为空提示
                        if (dialog == null) {
                            dialog = new CommonDialog(this, getResources().getString(R.string.Empty_Password),
                                    new CommonDialog.OnClickListener() {
                                        @Override
                                        public void onClick() {

                                            wifiMap.put(mEtWifiName.getText().toString(), mEtWifiPwd.getText().toString());
                                            saveWifiMap(wifiMap);
                                            Intent intent = new Intent(SetNetworkStep2ApActivity.this, SetnetworkStep3ApActivity.class);
                                            intent.putExtra("wifiName", mEtWifiName.getText().toString());
                                            intent.putExtra("wifiPwd", mEtWifiPwd.getText().toString());
                                            intent.putExtra("token", tuyaToken);
                                            startActivity(intent);
                                            finishActivity();

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                        dialog.show();

                    } else {
                        // The pair is saved before step 3 starts, overwriting any earlier password
                        // for the same name; unlike the other step-two screen, no "type" extra is
                        // sent.
                        wifiMap.put(mEtWifiName.getText().toString(), mEtWifiPwd.getText().toString());
                        saveWifiMap(wifiMap);
                        Intent intent = new Intent(this, SetnetworkStep3ApActivity.class);
                        intent.putExtra("wifiName", mEtWifiName.getText().toString());
                        intent.putExtra("wifiPwd", mEtWifiPwd.getText().toString());
                        intent.putExtra("token", tuyaToken);
                        startActivity(intent);
                        finishActivity();
                    }
                }
                break;
            case R.id.layout_wifi:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
        }

    }


    private void initWifi() {
        // The name is replaced only when an SSID is available; with none, the field keeps its
        // previous text instead of being cleared.
        if (MyWifiManager.getSSID(this) != null && !TextUtils.isEmpty(MyWifiManager.getSSID(this))) {
            if (mEtWifiName != null) {
                mEtWifiName.setText(MyWifiManager.getSSID(this));
            }
        }
        // The lookup uses whatever name is shown. A name with no entry yields null, which empties
        // the password field even if the user typed one.
        if (!TextUtils.isEmpty(mEtWifiName.getText().toString())) {
            String pwd = wifiMap.get(mEtWifiName.getText().toString());
            mEtWifiPwd.setText(pwd);
        }
    }

    private void getToken() {
        long homeId = Constant.homeId;

        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String s) {
                dismissWaitingDialog();
                tuyaToken=s;//得到token
                // Prefill runs again once the token arrives, refreshing the name and password
                // shown.
                initWifi();
            }

            @Override
            public void onFailure(String s, String s1) {
                dismissWaitingDialog();
                // The second callback argument is shown as the error. tuyaToken keeps its earlier
                // value, which is null before any success, so the next confirm fetches again.
                showOneToast(s1);
            }
        });

    }


    private void saveWifiMap(Map<String, String> wifiMap) {
        // Uses the same preference key and JSON format as SetNetworkStep2Activity, so both screens
        // share one set of remembered passwords.
        String json = JSON.toJSONString(wifiMap);
        PrefUtil.getDefault().saveString("WifiMap", json);
    }

    private void getWifiMap() {
        String map = PrefUtil.getDefault().getString("WifiMap", "");
        if (TextUtils.isEmpty(map)) {
            wifiMap = new HashMap<>();
        } else {
            wifiMap = JSONObject.parseObject(map, HashMap.class);
        }
    }
}
