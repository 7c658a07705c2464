// Stand-in for the Tuya SDK: what a query over the local network sends (device, protocol version, local key, frame).
package com.tuya.smart.interior.hardware.builder;

import com.tuya.smart.interior.hardware.ITuyaHardwareResultCallback;

public class TuyaQueryInfoBuilder {

    private String deviceId;
    private String lpv;
    private String localKey;
    private int frameType;
    private byte[] data;
    private ITuyaHardwareResultCallback resultCallback;

    public String getDeviceId() {
        return deviceId;
    }

    public String getLpv() {
        return lpv;
    }

    public String getLocalKey() {
        return localKey;
    }

    public int getFrameType() {
        return frameType;
    }

    public byte[] getData() {
        return data;
    }

    public ITuyaHardwareResultCallback getResultCallback() {
        return resultCallback;
    }
}
