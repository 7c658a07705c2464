// Stand-in for the Tuya SDK: frames a device answers over the local network.
package com.tuya.smart.interior.device;

public interface IDeviceHardwareResponseListener {

    void onResponse(String devId, int frameType, boolean success, byte[] data);
}
