// Stand-in for the Tuya SDK: device reports within one home.
package com.tuya.smart.home.sdk.api;

public interface ITuyaHomeDeviceStatusListener {

    void onDeviceDpUpdate(String devId, String dpStr);

    void onDeviceStatusChanged(String devId, boolean online);

    void onDeviceInfoUpdate(String devId);
}
