package com.tuya.sdk.bluetooth;

import android.os.Handler;
import android.os.Looper;

/**
 * Sends one Wi-Fi configuration to a mesh device through the phone's mesh link. The account here
 * has no mesh network, so there is no link and the session fails on the main looper; a cancelled
 * session reports nothing.
 */
public class PairingSession {

    public static final String TAG = "PairingSession";

    private final PairingRequestBuilder request;
    /**
     * A handler owned by this session, so cancel removes only this session's posts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    PairingSession(PairingRequestBuilder request) {
        this.request = request;
    }

    public void start() {
        LogHelper.d(TAG, "send Wi-Fi " + request.ssid + " to " + request.mac);
        // Posted so the failure never arrives inside start; a cancel before it runs drops it.
        handler.post(() -> {
            if (request.callback != null) {
                request.callback.onFailure("MESH_NOT_CONNECTED", "The phone is not connected to the mesh");
            }
        });
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
