// Stand-in for the Tuya SDK: Bluetooth pairing.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.api.IBleActivator;
import com.tuya.smart.sdk.api.IMultiModeActivator;

public interface ITuyaActivatorCreator {

    IBleActivator newBleActivator();

    IMultiModeActivator newMultiModeActivator();
}
