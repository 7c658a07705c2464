/*
 * The title bar's right action trims the text and passes it to save. save rejects an empty name,
 * then chooses one of three cloud calls from the intent extras. All three report to one
 * IResultCallback, which closes the waiting dialog. On success that callback returns the name with
 * RESULT_OK and finishes the screen; on error it shows a toast and the screen stays open.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.ChangeMapNameBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits a name: the user's nickname, or with isFromDevice the name of the device devId, or of its
 * saved map fileId. A device or map name is handed back as "name" with RESULT_OK.
 */
public class ModifyNameActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.et_name)
    EditText etName;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_modify_name;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        titlebar.leftExit(this);
        // Pre-fills the current name from the "name" extra. It is empty when the extra is absent.
        etName.setText(getIntent().getStringExtra("name"));
        titlebar.setRightOnClickListener(v -> save(etName.getText().toString().trim()));
    }

    private void save(String name) {
        // Whitespace alone, such as "   ", is trimmed to "" before this check, so it is rejected
        // with a toast and no request is sent.
        if (TextUtils.isEmpty(name)) {
            showOneToast(getString(R.string.The_name_can_t_be_empty));
            return;
        }
        IResultCallback callback = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                dismissWaitingDialog();
                showOneToast(error);
            }

            @Override
            public void onSuccess() {
                dismissWaitingDialog();
                // Runs on every successful path, the nickname path included.
                Intent data = new Intent();
                data.putExtra("name", name);
                setResult(RESULT_OK, data);
                finish();
            }
        };
        showWaitingDialog(R.string.commiting, true);
        String devId = getIntent().getStringExtra("devId");
        String fileId = getIntent().getStringExtra("fileId");
        // Without isFromDevice the nickname is updated and devId and fileId are ignored. With
        // isFromDevice, a null fileId renames the device, and any other fileId renames that saved
        // map file.
        if (!getIntent().getBooleanExtra("isFromDevice", false)) {
            TuyaHomeSdk.getUserInstance().updateNickName(name, callback);
        } else if (fileId == null) {
            TuyaHomeSdk.newDeviceInstance(devId).renameDevice(name, callback);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("devId", devId);
            params.put("id", fileId);
            params.put("fileName", name);
            TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.sweeper.file.name.update", "1.0", params,
                    ChangeMapNameBean.class, new ITuyaDataCallback<ChangeMapNameBean>() {
                        @Override
                        public void onSuccess(ChangeMapNameBean result) {
                            // Adapts the data callback to the shared callback, so the dialog and
                            // result handling are the same on every path.
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            callback.onError(errorCode, errorMessage);
                        }
                    });
        }
    }
}
