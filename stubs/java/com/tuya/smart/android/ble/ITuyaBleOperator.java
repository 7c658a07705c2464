// Stand-in for the Tuya SDK: Bluetooth scan for devices in range.
package com.tuya.smart.android.ble;

import com.tuya.smart.android.ble.api.LeScanSetting;
import com.tuya.smart.android.ble.api.TyBleScanResponse;

public interface ITuyaBleOperator {

    void startLeScan(LeScanSetting setting, TyBleScanResponse response);
}
