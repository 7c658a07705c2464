// Stand-in for the Tuya SDK: the local network plugin.
package com.tuya.smart.interior.api;

import com.tuya.smart.interior.hardware.ITuyaAPConfig;
import com.tuya.smart.interior.hardware.ITuyaHardware;

public interface ITuyaHardwarePlugin {

    ITuyaAPConfig getAPInstance();

    ITuyaHardware getHardwareInstance();
}
