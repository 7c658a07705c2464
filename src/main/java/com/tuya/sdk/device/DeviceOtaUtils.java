package com.tuya.sdk.device;

import android.text.TextUtils;

import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Facts about a device that decide how its firmware is upgraded.
 */
public class DeviceOtaUtils {

    /** The device's product id, or null when the device is not cached. */
    public static String getProductId(String devId) {
        DeviceBean deviceBean = BluetoothUtils.getDeviceBean(devId);
        return deviceBean == null ? null : deviceBean.getProductId();
    }

    /** True for a mesh device the phone reaches itself, not through a gateway. */
    public static boolean isMeshDirect(DeviceBean deviceBean) {
        // deviceBean must not be null. Sig mesh and Blue mesh count alike; an empty or null parent
        // id means there is no gateway.
        return (deviceBean.isSigMesh() || deviceBean.isBlueMesh()) && TextUtils.isEmpty(deviceBean.getParentDevId());
    }

    /** True for a device that hangs off a gateway and is in no mesh. */
    public static boolean isSubDevice(String devId) {
        DeviceBean deviceBean = BluetoothUtils.getDeviceBean(devId);
        // False for a device that is not cached. A mesh device with a parent is neither a
        // sub-device nor mesh-direct.
        return deviceBean != null && !TextUtils.isEmpty(deviceBean.getParentDevId())
                && !deviceBean.isSigMesh() && !deviceBean.isBlueMesh();
    }
}
