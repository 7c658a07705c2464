// Stand-in for the Tuya SDK: one firmware of a device (0 module, 1 MCU). upgradeStatus: 0 up to date, 1 upgradable, 2 upgrading; version is the new version or null.
package com.tuya.smart.android.device.bean;

import com.tuya.sdk.device.enums.UpgradeModeEnum;

public class UpgradeInfoBean {

    private int type;
    private int upgradeStatus;
    private String version;
    private String currentVersion;
    private String desc;
    private int upgradeType;
    /** Null when nothing stands against the upgrade, else whether the device allows it now (remind says why not). */
    private Boolean canUpgrade;
    private String remind;
    private UpgradeModeEnum upgradeMode = UpgradeModeEnum.OTA;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public Boolean getCanUpgrade() {
        return canUpgrade;
    }

    public String getRemind() {
        return remind;
    }

    public UpgradeModeEnum getUpgradeMode() {
        return upgradeMode;
    }
}
