// Stand-in for the Tuya SDK: live binary map data of a robot.
package com.tuya.smart.android.sweeper.bean;

public class SweeperByteData {

    private byte[] data;
    private int type;
    private String devId;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
