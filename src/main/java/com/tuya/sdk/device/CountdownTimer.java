package com.tuya.sdk.device;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.interior.api.ITuyaBlePlugin;

/**
 * Waits for a Bluetooth device to be connected to the phone: checks every second and calls back
 * true once it is, or false when the time is up. One wait at a time; cancel drops it.
 */
public class CountdownTimer {

    public interface TimeoutCallback {

        void onTimeout(boolean isChecked);
    }

    public static final int CHECK_INTERVAL_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void start(int timeoutMs, String devId, TimeoutCallback callback) {
        // Drops the previous wait first, so its callback never fires.
        cancel();
        // The uptime clock, so a change of the wall clock does not stretch or cut the wait.
        long end = SystemClock.uptimeMillis() + timeoutMs;
        // The first check comes after one interval, so a device that is already connected is
        // reported after about a second.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isLocalOnline(devId)) {
                    callback.onTimeout(true);
                } else if (SystemClock.uptimeMillis() >= end) {
                    callback.onTimeout(false);
                } else {
                    handler.postDelayed(this, CHECK_INTERVAL_MS);
                }
            }
        }, CHECK_INTERVAL_MS);
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    private static boolean isLocalOnline(String devId) {
        ITuyaBlePlugin plugin = PluginManager.service(ITuyaBlePlugin.class);
        return plugin != null && plugin.getTuyaBleManager() != null && plugin.getTuyaBleManager().isBleLocalOnline(devId);
    }
}
