package com.tuya.sdk.device;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

/**
 * Upgrade of a sub-device reached through its gateway. The account here has no mesh networks or
 * gateways, so a start fails.
 */
public class SubDeviceOtaTask extends BaseOtaTask {

    public OtaCallback upgradeListener;

    public SubDeviceOtaTask(String devId) {
        // No firmware method is set, unlike in the other tasks, so getFirmwareMethod returns null.
        super(devId);
    }

    @Override
    public void start(UpgradeInfoBean upgradeInfo) {
        // Fails synchronously inside start; upgradeInfo must not be null.
        upgradeListener.onFailure(upgradeInfo.getType(), "5099", "No gateway or mesh network to upgrade through");
    }

    @Override
    public void cancel() {
    }

    @Override
    public void setUpgradeListener(OtaCallback upgradeListener) {
        this.upgradeListener = upgradeListener;
    }
}
