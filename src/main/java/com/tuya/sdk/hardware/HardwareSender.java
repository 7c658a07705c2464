/*
 * Looks up the local network plugin and passes the device id, frame type and data to its hardware
 * instance. The outcome is relayed to the SendCallback; lpv appears only in the log line.
 */
package com.tuya.sdk.hardware;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.interior.api.ITuyaHardwarePlugin;
import com.tuya.smart.sdk.api.IResultCallback;

/**
 * Sends a frame to a device over the local network, through the SDK's local network plugin.
 */
public class HardwareSender {

    public static final String TAG = "HardwareSender";

    public static void send(String devId, String lpv, String localKey, byte[] data, int frameType, SendCallback callback) {
        L.d(TAG, "send frame " + frameType + " to " + devId + ", protocol " + lpv);
        ITuyaHardwarePlugin plugin = PluginManager.service(ITuyaHardwarePlugin.class);
        // Without the plugin nothing is sent, and the callback gets "11005" at once on the
        // caller's thread.
        if (plugin == null) {
            callback.onError("11005", "No local connection to the device");
            return;
        }
        // The plugin's result is wrapped so the SendCallback receives its code and message
        // unchanged, on whatever thread the plugin calls back on.
        plugin.getHardwareInstance().control(devId, frameType, data, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }
}
