// Stand-in for the Tuya SDK: the outcome of a direct (access-point) activation and what a search found.
package com.tuya.smart.sdk.api;

public interface ITuyaDirectlyDeviceActivatorListener {

    void onActiveSuccess(String devId);

    void onError(String errorCode, String errorMsg);

    void discoveryDeviceWithActive(boolean active);
}
