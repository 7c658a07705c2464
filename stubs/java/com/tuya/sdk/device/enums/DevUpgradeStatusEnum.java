// Stand-in for the Tuya SDK: states of a Bluetooth firmware upgrade.
package com.tuya.sdk.device.enums;

public enum DevUpgradeStatusEnum {
    UPGRADING, SUCCESS, FAILURE, TIMEOUT, LOCALPREPARE, OTA_DEVICE_PID_TYPE
}
