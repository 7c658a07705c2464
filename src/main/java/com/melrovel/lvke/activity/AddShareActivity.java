/*
 * Takes an account typed into one field and, when the title bar's right button is tapped, asks
 * TuyaHomeSdk's device-share instance to share devId with it. Blank input after trimming only
 * shows a toast and sends nothing. Otherwise a waiting dialog stays up until the callback. On
 * success the callback toasts and closes the screen; on error it shows the service's message and
 * keeps the screen open for another try.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

/**
 * Shares the device "devId" with another account, named by its e-mail or phone number (the phone
 * in the country of Constant.countryCode). The share list shows it on return.
 */
public class AddShareActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.et_account)
    EditText etAccount;

    private String devId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        devId = getIntent().getStringExtra("devId");
        titlebar.leftExit(this);
        // The field is read and trimmed at tap time, so the latest text is sent.
        titlebar.setRightOnClickListener(v -> share(etAccount.getText().toString().trim()));
    }

    private void share(String account) {
        // Spaces alone count as empty, because the text was trimmed before this check.
        if (TextUtils.isEmpty(account)) {
            showOneToast(getString(R.string.input_correct_account));
            return;
        }
        showWaitingDialog(R.string.commiting, true);
        // Both callbacks dismiss the waiting dialog first, so it closes whether the share succeeds
        // or fails.
        TuyaHomeSdk.getDeviceShareInstance().addDeviceShare(devId, Constant.countryCode, account,
                new ITuyaResultCallback<SharedUserInfoBean>() {
                    @Override
                    public void onSuccess(SharedUserInfoBean result) {
                        dismissWaitingDialog();
                        showOneToast(getString(R.string.share_success));
                        // The screen closes only on success, so a failed share leaves the account
                        // in the field to correct.
                        finish();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        dismissWaitingDialog();
                        showOneToast(errorMessage);
                    }
                });
    }
}
