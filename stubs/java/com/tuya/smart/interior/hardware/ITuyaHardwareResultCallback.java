// Stand-in for the Tuya SDK: the answer to a query over the local network.
package com.tuya.smart.interior.hardware;

public interface ITuyaHardwareResultCallback {

    void onSuccess(boolean success, byte[] data);

    void onError(String code, String error);
}
