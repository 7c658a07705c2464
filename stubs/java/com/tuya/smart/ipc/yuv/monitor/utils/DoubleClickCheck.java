// Stand-in for the Tuya camera SDK: lets a double tap count only once in a given time.
package com.tuya.smart.ipc.yuv.monitor.utils;

import android.os.SystemClock;

public class DoubleClickCheck {

    private final int intervalMillis;
    private long last = -1;

    public DoubleClickCheck(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /** True unless the last valid call was less than the interval ago. */
    public boolean isValid() {
        long now = SystemClock.uptimeMillis();
        if (last >= 0 && now - last < intervalMillis) {
            return false;
        }
        last = now;
        return true;
    }
}
