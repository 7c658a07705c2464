// Stand-in for the Tuya camera SDK: how a video view may be zoomed.
package com.tuya.smart.ipc.yuv.monitor.api;

public class MonitorConfig {

    private boolean scalable = true;
    private boolean supportDoubleClick = true;
    private float minScaleFactor = 1f;
    private float maxScaleFactor = 4f;

    public boolean isScalable() {
        return scalable;
    }

    public boolean isSupportDoubleClick() {
        return supportDoubleClick;
    }

    public float getMinScaleFactor() {
        return minScaleFactor;
    }

    public float getMaxScaleFactor() {
        return maxScaleFactor;
    }
}
