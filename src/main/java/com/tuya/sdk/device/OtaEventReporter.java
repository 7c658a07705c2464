package com.tuya.sdk.device;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.L;

import java.util.Map;

/**
 * Events of firmware upgrades for the statistics, written to the log.
 */
public class OtaEventReporter {

    public static final String TAG = "OtaEvent";

    public static void report(String eventId, Map<String, Object> params) {
        // Params are written with fastjson; a null map is logged as null.
        L.d(TAG, eventId + " " + JSON.toJSONString(params));
    }

    /** An event whose value tells whether the step worked. */
    public static void report(String devId, boolean success, String eventName, String successValue, String failValue) {
        L.d(TAG, eventName + " " + devId + " " + (success ? successValue : failValue));
    }
}
