// Stand-in for the Tuya SDK: listeners of the frames devices answer over the local network, by frame type.
package com.tuya.smart.interior.device;

public interface ITuyaSmartDeviceManager {

    void registerDeviceHardwareResponseListener(int frameType, IDeviceHardwareResponseListener listener);

    void unRegisterDeviceHardwareResponseListener(IDeviceHardwareResponseListener listener);
}
