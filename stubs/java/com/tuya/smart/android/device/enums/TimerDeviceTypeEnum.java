// Stand-in for the Tuya SDK: owner kinds of a timer.
package com.tuya.smart.android.device.enums;

public enum TimerDeviceTypeEnum {
    DEVICE
}
