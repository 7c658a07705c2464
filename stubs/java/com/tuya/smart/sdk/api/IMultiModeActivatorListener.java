// Stand-in for the Tuya SDK: result of a Bluetooth + Wi-Fi pairing.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface IMultiModeActivatorListener {

    void onSuccess(DeviceBean deviceBean);

    void onFailure(int code, String msg, Object handle);
}
