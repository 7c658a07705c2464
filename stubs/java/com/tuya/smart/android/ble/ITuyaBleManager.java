// Stand-in for the Tuya SDK: Bluetooth connections to the user's devices and firmware upgrades over them.
package com.tuya.smart.android.ble;

import com.tuya.smart.android.ble.api.OnBleUpgradeListener;
import com.tuya.smart.android.ble.builder.BleConnectBuilder;
import java.util.List;

public interface ITuyaBleManager {

    void connectBleDevice(List<BleConnectBuilder> builders);

    boolean isBleLocalOnline(String devId);

    /** Sends the firmware file to the connected device (type 0 its MCU firmware). */
    void startBleOta(String uuid, String mac, int type, String version, String filePath, OnBleUpgradeListener listener);
}
