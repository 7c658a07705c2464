package com.tuya.sdk.device;

import com.tuya.sdk.device.enums.DevFirmwareMethodEnum;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;

/**
 * Upgrade of a mesh device the phone reaches directly. The account here has no mesh networks or
 * gateways, so a start fails.
 */
public class MeshDirectOtaTask extends BaseOtaTask {

    public OtaCallback upgradeListener;

    public MeshDirectOtaTask(String devId) {
        super(devId);
        setOtaMethod(DevFirmwareMethodEnum.OTA_METHOD_SIG_MESH);
    }

    @Override
    public void start(UpgradeInfoBean upgradeInfo) {
        // Fails at once inside start, not posted; the listener must be set and upgradeInfo must
        // not be null.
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
