// Stand-in for the Tuya SDK: Bluetooth connections to the user's devices.
package com.tuya.smart.android.ble;

import com.tuya.smart.android.ble.builder.BleConnectBuilder;
import java.util.List;

public interface ITuyaBleManager {

    void connectBleDevice(List<BleConnectBuilder> builders);

    boolean isBleLocalOnline(String devId);
}
