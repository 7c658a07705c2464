package com.tuya.sdk.hardware;

import com.tuya.smart.android.common.utils.L;

/**
 * Reading of one local frame in the format of its protocol version; subclasses read the payload.
 */
public class LocalResponse {

    public static final String TAG = "LocalResp";

    protected final DeviceContext context;

    public LocalResponse(DeviceContext context) {
        this.context = context;
    }

    /**
     * Only logs; LocalResponseDefault calls this first, then reads the payload.
     */
    public void parseResponse(ResponseCallback callback) {
        L.d(TAG, "frame of " + context.getDevId() + ", protocol " + context.getVersion());
    }
}
