// Stand-in for the Tuya SDK: kinds of firmware upgrade.
package com.tuya.sdk.device.enums;

public enum UpgradeModeEnum {
    OTA
}
