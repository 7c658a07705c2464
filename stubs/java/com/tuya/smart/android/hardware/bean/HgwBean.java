// Stand-in for the Tuya SDK: a device found on the local network (its gateway id and activation state).
package com.tuya.smart.android.hardware.bean;

public class HgwBean {

    private String gwId;
    private int active;

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }
}
