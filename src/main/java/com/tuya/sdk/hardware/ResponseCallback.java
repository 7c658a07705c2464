package com.tuya.sdk.hardware;

import com.alibaba.fastjson.JSONObject;

/**
 * A device's answer read from a local frame: its protocol number and JSON.
 */
public interface ResponseCallback {

    /**
     * protocol may be null when the frame's JSON carries no protocol.
     */
    void onResponse(String devId, Integer protocol, JSONObject data);
}
