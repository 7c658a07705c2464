/*
 * Base for local device requests: the constructor copies every setting from RequestParams into
 * fields, subclasses implement send to deliver an HRequest through a callback, and toRequest
 * builds that HRequest.
 */
package com.tuya.sdk.hardware;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.tuya.sdk.hardwareprotocol.bean.HRequest;

abstract public class LocalRequest {
    public int type;
    public String devId;
    public final Object data;
    public final String localKey;
    public final String gwId;
    public int flags;
    public long timeout;
    public int retryCount;
    public int frameType;
    public static final String TAG = "LocalControl";

    public LocalRequest(RequestParams params) {
        this.type = params.getType();
        this.devId = params.getDevId();
        this.data = params.getData();
        this.localKey = params.getLocalKey();
        this.gwId = params.getGwId();
        this.frameType = params.getFrameType();
        this.flags = params.getFlags();
        this.timeout = params.getTimeout();
        this.retryCount = params.getRetryCount();
    }

    public abstract void send(RequestCallback<HRequest> callback);

    /**
     * Only devId, type and the serialized data go into the HRequest; gwId, localKey, flags,
     * timeout, retryCount and frameType are left for subclasses to use.
     */
    public HRequest toRequest(){
        HRequest req = new HRequest();
        req.setDevId(devId);
        req.setType(type);
        // WriteMapNullValue keeps null map entries as explicit JSON nulls instead of dropping
        // them. getBytes() with no charset uses the platform default, which is UTF-8 on Android.
        String json = JSONObject.toJSONString(data, new SerializerFeature[]{SerializerFeature.WriteMapNullValue});
        byte[] bytes = json.getBytes();
        req.setData(bytes);
        return req;
    }

}
