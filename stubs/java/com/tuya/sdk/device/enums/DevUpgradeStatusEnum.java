// Stand-in for the Tuya SDK: states of a firmware upgrade, each with its status number.
package com.tuya.sdk.device.enums;

public enum DevUpgradeStatusEnum {
    UPGRADING(2), SUCCESS(3), FAILURE(4), TIMEOUT(5), LOCALPREPARE(6), OTA_DEVICE_PID_TYPE(7);

    /** The number an OTA task keeps as its status. */
    public final int status;

    DevUpgradeStatusEnum(int status) {
        this.status = status;
    }
}
