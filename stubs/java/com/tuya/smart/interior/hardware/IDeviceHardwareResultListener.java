// Stand-in for the Tuya SDK: the outcome of a configuration sent over the local network.
package com.tuya.smart.interior.hardware;

public interface IDeviceHardwareResultListener {

    void onSuccess(String result);

    void onError(String errorCode, String error);
}
