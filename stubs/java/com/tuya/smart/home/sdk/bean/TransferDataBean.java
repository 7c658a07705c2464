// Stand-in for the Tuya SDK: data received on the map-transfer channel.
package com.tuya.smart.home.sdk.bean;

public class TransferDataBean {

    private String devId;
    private byte[] data;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
