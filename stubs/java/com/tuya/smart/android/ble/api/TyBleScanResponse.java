// Stand-in for the Tuya SDK: one device found by a Bluetooth scan.
package com.tuya.smart.android.ble.api;

public interface TyBleScanResponse {

    void onResult(ScanDeviceBean bean);
}
