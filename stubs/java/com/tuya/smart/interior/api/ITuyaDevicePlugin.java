// Stand-in for the Tuya SDK: device plugin, here only for Bluetooth OTA.
package com.tuya.smart.interior.api;

import com.tuya.smart.sdk.api.ITuyaOTAService;

public interface ITuyaDevicePlugin {

    ITuyaOTAService newOTAServiceInstance(String devId);
}
