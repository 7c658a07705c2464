// Stand-in for the Tuya SDK: one frame a device sent back over the local network.
package com.tuya.sdk.hardware.bean;

public class HResponse {

    private String devId;
    private int type;
    private int code;
    private String version;
    private byte[] dataBinary;

    public String getDevId() {
        return devId;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }

    public byte[] getDataBinary() {
        return dataBinary;
    }
}
