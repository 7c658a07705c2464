// Stand-in for the Tuya SDK: the device data the SDK keeps.
package com.tuya.smart.interior.device;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaDeviceDataManager {

    DeviceBean getDeviceBean(String devId);
}
