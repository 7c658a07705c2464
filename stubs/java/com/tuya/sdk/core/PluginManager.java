// Stand-in for the Tuya SDK: hands out SDK plugins by interface; only ITuyaDevicePlugin (OTA service, device caches) exists here.
package com.tuya.sdk.core;

import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;

public class PluginManager {

    /** Returns null for any plugin but ITuyaDevicePlugin. */
    public static <T> T service(Class<T> cls) {
        if (cls == ITuyaDevicePlugin.class) {
            return cls.cast(StandInCloud.get().services());
        }
        return null;
    }
}
