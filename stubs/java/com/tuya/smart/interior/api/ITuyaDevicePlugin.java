// Stand-in for the Tuya SDK: the device plugin (firmware upgrade service, device caches, local frames, Zigbee groups).
package com.tuya.smart.interior.api;

import com.tuya.smart.interior.device.ITuyaDevListCacheManager;
import com.tuya.smart.interior.device.ITuyaDeviceDataManager;
import com.tuya.smart.interior.device.ITuyaSmartDeviceManager;
import com.tuya.smart.interior.device.ITuyaZigbeeGroup;
import com.tuya.smart.sdk.api.ITuyaOTAService;

public interface ITuyaDevicePlugin {

    ITuyaOTAService newOTAServiceInstance(String devId);

    ITuyaDevListCacheManager getDevListCacheManager();

    ITuyaDeviceDataManager getTuyaDeviceDataInstance();

    ITuyaSmartDeviceManager getTuyaSmartDeviceInstance();

    ITuyaZigbeeGroup newZigbeeGroupInstance(long groupId);
}
