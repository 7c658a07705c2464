// Stand-in for the Tuya SDK: kinds of firmware upgrade.
package com.tuya.sdk.device.enums;

public enum UpgradeModeEnum {
    OTA(0);

    private final int mode;

    UpgradeModeEnum(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
