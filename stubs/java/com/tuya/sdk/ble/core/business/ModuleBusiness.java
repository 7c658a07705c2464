// Stand-in for the Tuya SDK: the Bluetooth module's view of the device cache.
package com.tuya.sdk.ble.core.business;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.sdk.bean.DeviceBean;

public enum ModuleBusiness {
    INSTANCE;

    /** The cached device, or null when the account has no such device. */
    public DeviceBean getDeviceBean(String devId) {
        return PluginManager.service(ITuyaDevicePlugin.class).getDevListCacheManager().getDev(devId);
    }
}
