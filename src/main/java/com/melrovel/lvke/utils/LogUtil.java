/*
 * Static helpers that forward messages to android.util.Log at debug and error level.
 */
package com.melrovel.lvke.utils;

import android.util.Log;

/**
 * The app's log, written to android.util.Log.
 */
public class LogUtil {

    private static final String TAG = "lvke";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Always logs under the fixed "lvke" tag.
     */
    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * String.valueOf logs "null" for null and a Throwable's toString, without its stack trace.
     */
    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
