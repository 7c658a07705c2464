package com.tuya.sdk.device;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

/**
 * Sends data points to a Zigbee group through one of its member devices, which passes them on to
 * the group.
 */
public class ZigbeeGroupDpPublisher {

    public static final String TAG = "ZigbeeGroupDpPublisher";

    public static void publishZigBeeGroupDps(String meshId, String devId, String nodeId, String dps, int mode,
                                             String localId, IResultCallback callback) {
        L.d(TAG, "group " + localId + " of " + meshId + " through " + devId + " (" + nodeId + "), mode " + mode);
        // The caller's callback is passed on, so it hears the member device's outcome.
        TuyaHomeSdk.newDeviceInstance(devId).publishDps(dps, callback);
    }
}
