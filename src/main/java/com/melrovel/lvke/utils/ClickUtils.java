package com.melrovel.lvke.utils;

import android.os.SystemClock;

/**
 * Lets through at most one click per half second, so a double tap does its work once.
 */
public class ClickUtils {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * True when the click may be handled, that is when the last one came long enough ago.
     */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        // Every call restarts the window, even a rejected one. Taps 300 ms apart are all refused
        // after the first, and uptimeMillis does not jump with the wall clock.
        boolean allowed = now - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = now;
        return allowed;
    }
}
