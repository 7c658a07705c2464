// Stand-in for the Tuya SDK: changes applied to timers by id.
package com.tuya.smart.home.sdk.constant;

public enum TimerUpdateEnum {
    DELETE
}
