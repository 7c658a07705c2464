// Stand-in for the Tuya SDK: Bluetooth pairing.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.BleActivatorBean;

public interface IBleActivator {

    void startActivator(BleActivatorBean bean, IBleActivatorListener listener);

    void stopActivator(String uuid);
}
