/*
 * A bottom-sheet dialog, bound with ButterKnife, that offers and runs a firmware upgrade for one
 * device through an OTA object created from its device id. initData sets the texts and picks the
 * starting state from the upgrade info: status 2 starts the upgrade at once, and status 1 waits
 * for the update button. The update button checks battery conditions according to fromDevice
 * before calling startOta. setListener's callbacks turn progress, success, failure and timeout
 * into view changes on the UI thread, and isUpdateSuccessful decides whether a later click
 * dismisses. The dialog registers with EventBus in the constructor; onStop unregisters it,
 * destroys the OTA object and clears pending progress messages.
 */
package com.melrovel.lvke.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.bean.ElectricityBean;
import com.melrovel.lvke.utils.CommandUtils;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.bean.OTAErrorMessageBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 固件升级对话框
 *
 */

public class OtaUpdataDialog extends Dialog {

    /**
     * Progress arrives as what = 1 with a boxed Integer. A null payload is ignored, and the view
     * update is posted to the activity's UI thread and skipped if either view is unbound. For 37,
     * the label reads the upgrading text followed by "37%".
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (msg.obj == null)
                    return;
                int percentage = (int) msg.obj;
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null && tvProgress != null) {
                            progressBar.setProgress(percentage);
                            tvProgress.setText(mContext.getString(R.string.laser_Upgrading) + percentage + "%");
                        }
                    }
                });

            }
        }
    };
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_describe)
    RegularTextView tvDescribe;
    @BindView(R.id.tips)
    RegularTextView tvTips;
    @BindView(R.id.tv_no_update)
    RegularTextView tvNoUpdate;
    @BindView(R.id.tv_new_version_of_firmware)
    RegularTextView tvNewVersionOfFirmware;
    @BindView(R.id.tv_Current_Firmware_Version)
    RegularTextView tvCurrentFirmwareVersion;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.lay_progress)
    RelativeLayout layProgress;
    @BindView(R.id.tv_cancel)
    RegularTextView mBtnDismiss;
    @BindView(R.id.tv_add)
    RegularTextView mBtnConfirm;
    @BindView(R.id.tv_update)
    RegularTextView tvUpdate;
    @BindView(R.id.tv_power_tips)
    TextView mTvPowerTips;

    /**
     * New firmware version from the upgrade info, shown after a successful upgrade.
     */
    private String version;
    /**
     * Set by initData. When it is 2, dismissing the dialog or tapping cancel also finishes the
     * host activity.
     */
    private int upgradeType;
    private final Activity mContext;
    /**
     * Not final because onFailure swaps in a new instance, so every use reads the current one.
     */
    private ITuyaOta mITuyaOta;
    @BindView(R.id.lay_all)
    RelativeLayout lay_all;
    private boolean isUpdateSuccessful = false; // 标记升级是否成功
    /**
     * Kept so a fresh OTA instance can be created after a failure.
     */
    private final String deviceId;

    public OtaUpdataDialog(Activity context, String text, String deviceId, UpgradeInfoBean upgradeInfoBean, int fromDevice, OnSelectListener onSelectListener) {
        super(context, R.style.CommonDialogStyle);

        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it. The EventBus register here is paired with the unregister in onStop.
        setContentView(R.layout.dialog_update_ota);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        DialogUtil.adjustDialogLayout(OtaUpdataDialog.this, true, false);
        DialogUtil.setGravity(OtaUpdataDialog.this, Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
        this.deviceId = deviceId;
        mITuyaOta = TuyaHomeSdk.newOTAInstance(deviceId);
        // Must be set before the power tip and initData, both of which read strings through it.
        mContext = context;
        // fromDevice selects the battery rule used by the update button: 0 shows the power tip and
        // requires charging, 1 checks the electricity level, and any other value has no check.
        if (fromDevice == 0) {
            mTvPowerTips.setVisibility(View.VISIBLE);
            mTvPowerTips.setText(mContext.getString(R.string.laser_power_tips));
        } else if (fromDevice == 1) {
            mTvPowerTips.setVisibility(View.GONE);
        } else {
            mTvPowerTips.setVisibility(View.GONE);
        }
        // initData needs the views bound and mContext set. It also fills upgradeType, which the
        // dismiss listener and the cancel button read.
        initData(upgradeInfoBean);
        setListener();

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Upgrade type 2 finishes the host activity whenever the dialog closes, by any
                // route.
                if (upgradeType == 2) {
                    context.finish();
                }
            }
        });
        // Parses the stored device's dps, as JSON, with the current product id. This is skipped
        // when no device is stored.
        if (Constant.deviceBean!=null){
            CommandUtils.parseCommand(JSON.toJSONString(Constant.deviceBean.getDps()), Constant.curPid);
        }

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a successful upgrade the dialog closes. In every case, the confirm
                // listener then receives the text passed to the constructor.
                if (isUpdateSuccessful) { // 如果升级成功，关闭升级窗口
                    dismiss();
                }
                onSelectListener.confirm(text);
            }
        });

        mBtnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (upgradeType == 2) {
                    context.finish();
                }
            }
        });

        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isUpdateSuccessful) { // 如果升级未成功，继续升级流程
                    if (fromDevice == 0) {
                        //判断电量和充电状态
                        String status = (String) Constant.deviceBean.getDps().get("105");
                        // Requires Constant.deviceBean to be set, with dp "105" a String and dp
                        // "106" an Integer, or the lookup or casts throw. Example: 106 = 25 with
                        // status "fullcharge" starts the upgrade; 25 with any other status, or 15
                        // with any status, shows the power toast instead.
                        if ((int) Constant.deviceBean.getDps().get("106") >= 20 && ("chargring".equals(status) || "fullcharge".equals(status))) {
                            // Hides the three buttons and shows the progress area before startOta,
                            // so a second upgrade cannot be started while this one runs.
                            tvUpdate.setVisibility(View.GONE);
                            mBtnConfirm.setVisibility(View.GONE);
                            mBtnDismiss.setVisibility(View.GONE);
                            OtaUpdataDialog.this.view.setVisibility(View.VISIBLE);
                            layProgress.setVisibility(View.VISIBLE);
                            mTvPowerTips.setText(mContext.getString(R.string.laser_power_tips));
                            mITuyaOta.startOta();
                        } else {
                            ToastUtils.show(mContext.getString(R.string.laser_power_tips));
                            mTvPowerTips.setText(mContext.getString(R.string.laser_power_tips));
                        }
                    } else if (fromDevice == 1) {
                        //判断电量
                        if ((int) Constant.deviceBean.getDps().get(Constant.commandMap.get("ELECTRICITY").getDp()) >= 50) {
                            // Reached only when the Integer value at the dp number that the
                            // command map gives for ELECTRICITY is at least 50; a value of 49
                            // shows the not-enough-power toast instead.
                            tvUpdate.setVisibility(View.GONE);
                            mBtnConfirm.setVisibility(View.GONE);
                            mBtnDismiss.setVisibility(View.GONE);
                            OtaUpdataDialog.this.view.setVisibility(View.VISIBLE);
                            layProgress.setVisibility(View.VISIBLE);
                            mITuyaOta.startOta();
                        } else {
                            ToastUtils.show(mContext.getString(R.string.power_not_enougy));
                        }
                    } else {
                        // Any other fromDevice value starts the upgrade with no battery check.
                        tvUpdate.setVisibility(View.GONE);
                        mBtnConfirm.setVisibility(View.GONE);
                        mBtnDismiss.setVisibility(View.GONE);
                        OtaUpdataDialog.this.view.setVisibility(View.VISIBLE);
                        layProgress.setVisibility(View.VISIBLE);
                        mITuyaOta.startOta();
                    }

                } else { // 如果升级成功，关闭升级窗口
                    dismiss();
                }
            }
        });
    }

    private void setListener() {
        mITuyaOta.setOtaListener(new IOtaListener() {
            @Override
            public void onFailure(int type, String code, String error) {
                Log.d("Jim11", "升级失败");
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTips.setText(mContext.getString(R.string.laser_ota_update_title));
                        tvUpdate.setText(mContext.getString(R.string.Firmware_upgrade_failed));
                        // Failure leaves only cancel and the update button visible, so tapping
                        // update retries with the new OTA instance created below.
                        mBtnConfirm.setVisibility(View.GONE);
                        mBtnDismiss.setVisibility(View.VISIBLE);
                        view.setVisibility(View.GONE);
                        layProgress.setVisibility(View.GONE);
                        tvUpdate.setVisibility(View.VISIBLE);
                        isUpdateSuccessful = false; // 设置升级成功标志为false
                        // After a failure a fresh OTA instance is created and the listener is set
                        // on it again, so a retry still gets progress and result callbacks.
                        mITuyaOta = TuyaHomeSdk.newOTAInstance(deviceId);
                        setListener();

                    }
                });

            }

            @Override
            public void onFailureWithText(int type, String code, OTAErrorMessageBean errorBean) {
                Log.d("Jim11", "升级失败"+ type + "---" + code);
            }

            @Override
            public void onProgress(int type, int percentage) {
                // A new Message carries what = 1 and the boxed percentage; mHandler then posts the
                // view update to the UI thread.
                Message message = new Message();
                message.what = 1;
                message.obj = percentage;
                mHandler.sendMessage(message);
            }

            @Override
            public void onStatusChanged(int type, int status) {

            }

            @Override
            public void onSuccess(int type) {
                Log.d("Jim11", "升级成功");
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success shows the new version and hides the buttons and progress bar. It
                        // also sets the flag, so the next tap on the update button or confirm
                        // dismisses the dialog.
                        tvTips.setText(mContext.getString(R.string.upgrade_success));
                        tvUpdate.setText(mContext.getString(R.string.Firmware_upgrade_completed));
                        tvCurrentFirmwareVersion.setVisibility(View.GONE);
                        tvNewVersionOfFirmware.setVisibility(View.VISIBLE);
                        tvNewVersionOfFirmware.setText(mContext.getString(R.string.no_app_update) + ":" + version);
                        mBtnConfirm.setVisibility(View.GONE);
                        mBtnDismiss.setVisibility(View.GONE);
                        view.setVisibility(View.VISIBLE);
                        layProgress.setVisibility(View.GONE);
                        tvUpdate.setVisibility(View.VISIBLE);
                        isUpdateSuccessful = true; // 设置升级成功标志为true
                    }
                });
            }

            // On timeout the OTA is destroyed and the views are reset as for a failure.
            @Override
            public void onTimeout(int type) {
                mITuyaOta.onDestroy();
                onFailure(type, null, null);
            }
        });
    }

    private void initData(UpgradeInfoBean upgradeInfoBean) {
        upgradeType = upgradeInfoBean.getUpgradeType();
        version = upgradeInfoBean.getVersion();
        // Status 2 hides the buttons, shows progress and starts the upgrade with no user action.
        if (upgradeInfoBean.getUpgradeStatus() == 2) {
            if (upgradeInfoBean.getVersion() != null) {
                tvCurrentFirmwareVersion.setVisibility(View.VISIBLE);
                tvNewVersionOfFirmware.setText(mContext.getString(R.string.New_Version_of_MCU) + ":" + upgradeInfoBean.getVersion());
            } else {
                tvNewVersionOfFirmware.setVisibility(View.GONE);
            }
            tvUpdate.setVisibility(View.GONE);
            mBtnConfirm.setVisibility(View.GONE);
            mBtnDismiss.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            layProgress.setVisibility(View.VISIBLE);
            mITuyaOta.startOta();
        } else if (upgradeInfoBean.getUpgradeStatus() == 1) {
            if (upgradeInfoBean.getVersion() != null) {
                tvCurrentFirmwareVersion.setVisibility(View.VISIBLE);
                tvUpdate.setVisibility(View.VISIBLE);
                mBtnConfirm.setVisibility(View.GONE);
                layProgress.setVisibility(View.GONE);
                tvNewVersionOfFirmware.setText(mContext.getString(R.string.New_Version_of_MCU) + ":" + upgradeInfoBean.getVersion());
            } else {
                tvNewVersionOfFirmware.setVisibility(View.GONE);
                tvUpdate.setVisibility(View.GONE);
                mBtnConfirm.setVisibility(View.VISIBLE);
                layProgress.setVisibility(View.GONE);
            }
        }

        // An empty or null description hides the text view.
        if (TextUtils.isEmpty(upgradeInfoBean.getDesc())) {
            tvDescribe.setVisibility(View.GONE);
        } else {
            tvDescribe.setVisibility(View.VISIBLE);
            tvDescribe.setText(upgradeInfoBean.getDesc());
        }
        tvCurrentFirmwareVersion.setText(mContext.getString(R.string.Current_Firmware_Version) + ":" + upgradeInfoBean.getCurrentVersion());


    }

    /**
     * EventBus calls this on the main thread for each posted ElectricityBean, between registration
     * in the constructor and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getElectricity(ElectricityBean electricityBean) {
        electricityBean.getElectricity();
    }

    @Override
    protected void onStop() {
        // Unregistering here pairs with the constructor's register. Destroying the OTA object and
        // removing pending what = 1 messages keeps progress updates from reaching the views after
        // the dialog stops.
        super.onStop();
        EventBus.getDefault().unregister(this);
        if (mITuyaOta != null) {
            mITuyaOta.onDestroy();
        }
        if (mHandler != null) {
            mHandler.removeMessages(1);
        }
    }

    /**
     * Receives the constructor's text when confirm is tapped.
     */
    public interface OnSelectListener {
        void confirm(String message);
    }
}
