// Stand-in for the Tuya SDK: one home of the user.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

public interface ITuyaHome {

    void getHomeDetail(ITuyaHomeResultCallback callback);

    void registerHomeStatusListener(ITuyaHomeStatusListener listener);

    void registerHomeDeviceStatusListener(ITuyaHomeDeviceStatusListener listener);
}
