package com.tuya.sdk.hardware;

/**
 * What a local request sends: the device and its gateway, the frame, the data (turned into JSON)
 * and the local key, with its flags, timeout and retries.
 */
public class RequestParams {

    /**
     * Fields are public and set directly; the getters only read them, and unset fields keep Java's
     * zero or null.
     */
    public int type;
    public String devId;
    public Object data;
    public String localKey;
    public String gwId;
    public int frameType;
    public int flags;
    public long timeout;
    public int retryCount;

    public int getType() {
        return type;
    }

    public String getDevId() {
        return devId;
    }

    public Object getData() {
        return data;
    }

    public String getLocalKey() {
        return localKey;
    }

    public String getGwId() {
        return gwId;
    }

    public int getFrameType() {
        return frameType;
    }

    public int getFlags() {
        return flags;
    }

    public long getTimeout() {
        return timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
