// Stand-in for the Tuya SDK: the Bluetooth protocol flow of one connected device.
package com.tuya.sdk.ble.core.protocol;

import com.tuya.sdk.ble.core.protocol.api.ActionOtaResponse;
import com.tuya.sdk.ble.core.protocol.entity.BleOtaParam;

public interface ITuyaBleFlow {

    void otaDevice(BleOtaParam param, ActionOtaResponse response);
}
