// Stand-in for the Tuya SDK: the device group plugin.
package com.tuya.smart.interior.api;

import com.tuya.smart.interior.device.ITuyaGroupCache;

public interface ITuyaGroupPlugin {

    ITuyaGroupCache getGroupCacheInstance();
}
