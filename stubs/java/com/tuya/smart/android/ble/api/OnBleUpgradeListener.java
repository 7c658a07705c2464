// Stand-in for the Tuya SDK: progress of a firmware upgrade over Bluetooth.
package com.tuya.smart.android.ble.api;

public interface OnBleUpgradeListener {

    void onUpgrade(int percent);

    void onSuccess();

    void onFail(String code, String msg);
}
