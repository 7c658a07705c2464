/*
 * A centred, non-cancelable dialog that runs an over-the-air firmware upgrade through the ITuyaOta
 * object passed in. It first shows the version text with confirm and cancel buttons. Confirming,
 * or an upgrade type of 2 at construction, swaps to the progress layout and starts the upgrade.
 * OTA callbacks feed progress through mHandler to the circular bar and percentage label. Success,
 * failure and timeout each destroy the OTA object and dismiss the dialog; success also shows a
 * toast and calls UpdateListener.updateSuccess.
 */
package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.hjq.toast.ToastUtils;
import com.melrovel.lvke.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.bean.OTAErrorMessageBean;

public class OTAUpdateDialog extends Dialog {

    private UpdateListener mUpdateListener;
    Button mBtnOk;
    Button mBtnDismiss;
    LinearLayout confirmLayout;
    LinearLayout upgradeLayout;
    CircularProgressBar progressBar;
    TextView mTvProgress;
    TextView mTvContent;


    public interface UpdateListener {
        void updateSuccess();
    }



    public OTAUpdateDialog(@NonNull Context context, ITuyaOta ITuyaOta, String version_name, int upgradeType, UpdateListener updateListener) {
        super(context, R.style.CommonDialogStyle);

        DialogUtil.adjustDialogLayout(OTAUpdateDialog.this, false, false);
        DialogUtil.setGravity(OTAUpdateDialog.this, Gravity.CENTER);
        mUpdateListener = updateListener;
        setContentView(R.layout.dialog_ota);

        // With cancel disabled, the back key cannot close the dialog mid-upgrade; only the cancel
        // button or an OTA result dismisses it.
        setCancelable(false);
        mBtnOk = findViewById(R.id.btn_ok);
        mBtnDismiss = findViewById(R.id.btn_cancel);
        confirmLayout = findViewById(R.id.layout_confirm);
        upgradeLayout = findViewById(R.id.layout_upgrade);
        progressBar = findViewById(R.id.loadinView);
        mTvProgress = findViewById(R.id.tv_progress);
        mTvContent = findViewById(R.id.tv_content);

        //显示要更新的内容
        mTvContent.setText(version_name);
        mBtnDismiss.setOnClickListener(view -> {
            OTAUpdateDialog.this.dismiss();

        });

        mBtnOk.setOnClickListener(view -> {
            confirmLayout.setVisibility(View.GONE);
            upgradeLayout.setVisibility(View.VISIBLE);
            upgrade(context,ITuyaOta);
        });
        // Type 2 skips the confirm step and starts at once. mHandler is a field initializer, so it
        // already exists here even though it is declared below the constructor.
        if (upgradeType == 2) {
            confirmLayout.setVisibility(View.GONE);
            upgradeLayout.setVisibility(View.VISIBLE);
            upgrade(context,ITuyaOta);
        }

    }

    private void upgrade(Context context, ITuyaOta iTuyaOta) {
        // The listener is attached before startOta, so the first progress or result callbacks have
        // somewhere to go.
        iTuyaOta.setOtaListener(new IOtaListener() {
            @Override
            public void onFailure(int type, String code, String error) {
                Log.i("Jim11", "升级失败"+error);
                iTuyaOta.onDestroy();
                ToastUtils.show(error);
                OTAUpdateDialog.this.dismiss();
            }

            @Override
            public void onFailureWithText(int type, String code, OTAErrorMessageBean errorBean) {

            }

            @Override
            public void onProgress(int type, int percentage) {
                Log.i("Jim11", "升级进度"+percentage);
                // Message.obtain takes a message from the shared pool. what = 1 is the only case
                // mHandler acts on, and it unboxes the percentage there.
                Message message=Message.obtain();
                message.what=1;
                message.obj=percentage;
                mHandler.sendMessage(message);
            }

            @Override
            public void onStatusChanged(int type, int status) {

            }

            @Override
            public void onSuccess(int type) {
                Log.i("Jim11", "升级成功");
                iTuyaOta.onDestroy();
                ToastUtils.show(context.getResources().getString(R.string.upgrade_success));
                OTAUpdateDialog.this.dismiss();
                // mUpdateListener is called last, after the dialog is dismissed, and must not be
                // null.
                mUpdateListener.updateSuccess();
            }

            @Override
            public void onTimeout(int type) {
                iTuyaOta.onDestroy();
                OTAUpdateDialog.this.dismiss();
            }
        });
        iTuyaOta.startOta();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the dialog, so
     * progress updates run on that thread. For 42, the label shows "42 %".
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    int percentage= (int) msg.obj;
                    progressBar.setProgress(percentage);
                    mTvProgress.setText(String.valueOf(percentage)+" %");
                    break;
                default:
                    break;
            }
        }
    };
}
