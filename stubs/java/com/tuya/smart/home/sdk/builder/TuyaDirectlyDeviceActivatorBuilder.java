// Stand-in for the Tuya SDK: what a direct (access-point) activation of a registered device needs.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;

import com.tuya.smart.sdk.api.ITuyaDirectlyDeviceActivatorListener;

public class TuyaDirectlyDeviceActivatorBuilder {

    private Context context;
    private String deviceId;
    private long timeOut;
    private ITuyaDirectlyDeviceActivatorListener listener;

    public Context getContext() {
        return context;
    }

    public TuyaDirectlyDeviceActivatorBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public TuyaDirectlyDeviceActivatorBuilder setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public TuyaDirectlyDeviceActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public ITuyaDirectlyDeviceActivatorListener getListener() {
        return listener;
    }

    public TuyaDirectlyDeviceActivatorBuilder setListener(ITuyaDirectlyDeviceActivatorListener listener) {
        this.listener = listener;
        return this;
    }
}
