package com.tuya.sdk.bluetooth;

import com.tuya.smart.android.common.utils.L;

/**
 * The Bluetooth module's log lines, through the SDK's log.
 */
public class LogHelper {

    /**
     * Tag and message go on unchanged, with nothing added or filtered.
     */
    public static void d(String tag, String msg) {
        L.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        L.e(tag, msg);
    }
}
