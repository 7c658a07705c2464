package com.tuya.sdk.hardware;

/**
 * Whether a frame went out to the device.
 */
public interface SendCallback {

    void onSuccess();

    /**
     * code is a string; "11005" means the local network plugin is missing.
     */
    void onError(String code, String error);
}
