// Stand-in for the Tuya SDK: the cache of device groups.
package com.tuya.smart.interior.device;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public interface ITuyaGroupCache {

    List<DeviceBean> getDeviceBeanList(long groupId);
}
