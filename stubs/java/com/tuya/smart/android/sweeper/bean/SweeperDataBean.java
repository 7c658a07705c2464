// Stand-in for the Tuya SDK: live map file notice of a robot.
package com.tuya.smart.android.sweeper.bean;

public class SweeperDataBean {

    private String mapPath;
    private int mapType;
    private String devId;

    public String getMapPath() {
        return mapPath;
    }

    public void setMapPath(String mapPath) {
        this.mapPath = mapPath;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
