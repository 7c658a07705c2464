// Stand-in for the Tuya SDK: progress of a Bluetooth firmware upgrade.
package com.tuya.smart.device.bean;

import com.tuya.sdk.device.enums.DevUpgradeStatusEnum;
import com.tuya.sdk.device.enums.UpgradeModeEnum;

public class TuyaDevUpgradeStatusBean {

    private String devId;
    private int firmwareType;
    private int progress;
    private DevUpgradeStatusEnum status;
    private UpgradeModeEnum upgradeModelEnum;
    private String errorCode;
    private String errorMsg;
    private String statusTitle;
    private String statusText;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getFirmwareType() {
        return firmwareType;
    }

    public void setFirmwareType(int firmwareType) {
        this.firmwareType = firmwareType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public DevUpgradeStatusEnum getStatus() {
        return status;
    }

    public void setStatus(DevUpgradeStatusEnum status) {
        this.status = status;
    }

    public UpgradeModeEnum getUpgradeModelEnum() {
        return upgradeModelEnum;
    }

    public void setUpgradeModelEnum(UpgradeModeEnum upgradeModelEnum) {
        this.upgradeModelEnum = upgradeModelEnum;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
