/*
 * Runs one firmware through the SDK's OTA instance for the device and forwards its events to the
 * executor's callback. A timeout becomes failure "5004", and a failure with text becomes a failure
 * with an empty message. The firmware last started is kept so resume can run it again; start
 * cancels first, so a task has at most one live instance.
 */
package com.tuya.sdk.device;

import com.tuya.sdk.device.enums.DevFirmwareMethodEnum;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.bean.OTAErrorMessageBean;

/**
 * Upgrade of a Wi-Fi device: the cloud tells the device to fetch its firmware and the device
 * reports its progress. A task suspended by the executor starts its firmware again on resume.
 */
public class DefaultOtaTask extends BaseOtaTask {

    public static final String TAG = "TuyaOTAWifiTask";

    public OtaCallback upgradeListener;
    public UpgradeInfoBean upgradeInfo;
    public ITuyaOta ota;

    public DefaultOtaTask(String devId) {
        super(devId);
        setOtaMethod(DevFirmwareMethodEnum.OTA_METHOD_WIFI);
    }

    @Override
    public void start(UpgradeInfoBean upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
        // Destroys any earlier instance before making a new one, so a restart (as from resume)
        // leaves no old instance still sending events.
        cancel();
        ota = TuyaHomeSdk.newOTAInstance(devId);
        ota.setOtaListener(new IOtaListener() {
            @Override
            public void onSuccess(int otaType) {
                // setCallback must come before start: events go to upgradeListener without a null
                // check.
                upgradeListener.onSuccess(otaType);
            }

            @Override
            public void onFailure(int otaType, String code, String error) {
                upgradeListener.onFailure(otaType, code, error);
            }

            @Override
            public void onFailureWithText(int otaType, String code, OTAErrorMessageBean messageBean) {
                // The message bean is dropped; the executor sees only the code, with an empty
                // message.
                upgradeListener.onFailure(otaType, code, "");
            }

            @Override
            public void onProgress(int otaType, int progress) {
                upgradeListener.onProgress(otaType, progress);
            }

            @Override
            public void onTimeout(int otaType) {
                upgradeListener.onFailure(otaType, "5004", "firmware update time out");
            }

            // Status changes are not passed on; the executor learns only progress, success,
            // failure and timeout.
            @Override
            public void onStatusChanged(int otaStatus, int otaType) {
            }
        });
        ota.startOta();
    }

    /** Starts the firmware of the suspended run again. */
    public void resume() {
        if (upgradeInfo != null) {
            start(upgradeInfo);
        }
    }

    @Override
    public void cancel() {
        if (ota != null) {
            ota.onDestroy();
            ota = null;
        }
    }

    @Override
    public void setUpgradeListener(OtaCallback upgradeListener) {
        this.upgradeListener = upgradeListener;
    }
}
