package com.tuya.sdk.device;

import com.tuya.sdk.device.enums.DevFirmwareMethodEnum;
import com.tuya.sdk.device.enums.UpgradeModeEnum;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;

/**
 * One way of upgrading the firmwares of a device, run by TuyaOtaExecutor: it is handed the
 * executor's callback, starts one firmware at a time and keeps the state the executor reports
 * (status, firmware type, progress).
 */
public abstract class BaseOtaTask {

    public final String devId;
    public long startTime;
    public DevFirmwareMethodEnum firmwareMethod;
    public UpgradeModeEnum upgradeMode;
    /**
     * The executor writes status, firmwareType and progress; the tasks here do not read them.
     */
    public int status;
    public int firmwareType;
    public int progress;

    public BaseOtaTask(String devId) {
        this.devId = devId;
    }

    public abstract void start(UpgradeInfoBean upgradeInfo);

    public abstract void cancel();

    public abstract void setUpgradeListener(OtaCallback upgradeListener);

    public String getDevId() {
        return devId;
    }

    public DevFirmwareMethodEnum getFirmwareMethod() {
        return firmwareMethod;
    }

    public void setOtaMethod(DevFirmwareMethodEnum firmwareMethod) {
        this.firmwareMethod = firmwareMethod;
    }

    /**
     * Same as setUpgradeListener; subclasses store the callback and call it from start.
     */
    public void setCallback(OtaCallback callback) {
        setUpgradeListener(callback);
    }

    public void setUpgradeMode(UpgradeModeEnum upgradeMode) {
        this.upgradeMode = upgradeMode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFirmwareType(int firmwareType) {
        this.firmwareType = firmwareType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Same as start, so a subclass that overrides start changes both.
     */
    public void startUpgrade(UpgradeInfoBean upgradeInfo) {
        start(upgradeInfo);
    }

    /** The executor drops the task: it stops. */
    public void clear() {
        cancel();
    }
}
