package com.tuya.sdk.hardware;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A frame whose whole payload is JSON (UTF-8); its "protocol" is passed on as the protocol number.
 */
public class LocalResponseDefault extends LocalResponse {

    public LocalResponseDefault(DeviceContext context) {
        super(context);
    }

    @Override
    public void parseResponse(ResponseCallback callback) {
        super.parseResponse(callback);
        // Parsing throws on a payload that is not JSON, and it runs even when the callback is
        // null.
        JSONObject object = JSONObject.parseObject(new String(context.getData(), StandardCharsets.UTF_8));
        if (callback != null) {
            // protocol is null when the JSON has no such key.
            callback.onResponse(context.getDevId(), object.getInteger("protocol"), object);
        }
    }
}
