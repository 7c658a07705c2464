package com.tuya.sdk.bluetooth;

/**
 * Callbacks of a Wi-Fi configuration sent to a mesh device.
 */
public class PairingCallbacks {

    /**
     * PairingSession calls this on the main looper.
     */
    public interface PairingCallback {

        void onSuccess();

        void onFailure(String code, String error);
    }
}
