// Stand-in for the Tuya SDK: kinds of Bluetooth scan.
package com.tuya.smart.android.ble.api;

public enum ScanType {
    SINGLE
}
