// Stand-in for the Tuya SDK: the older builder of a direct (access-point) activation.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;

import com.tuya.smart.sdk.api.ITuyaDirectlyDeviceActivatorListener;

public class TuyaDirectlyConnectedActivatorBuilder {

    private Context context;
    private String deviceId;
    private long timeOut;
    private ITuyaDirectlyDeviceActivatorListener listener;

    public Context getContext() {
        return context;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public ITuyaDirectlyDeviceActivatorListener getListener() {
        return listener;
    }
}
