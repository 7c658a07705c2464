// Stand-in for the Tuya SDK: current map and route files of a robot.
package com.tuya.smart.android.sweeper.bean;

public class SweeperPathBean {

    private String mapPath;
    private String routePath;

    public String getMapPath() {
        return mapPath;
    }

    public void setMapPath(String mapPath) {
        this.mapPath = mapPath;
    }

    public String getRoutePath() {
        return routePath;
    }

    public void setRoutePath(String routePath) {
        this.routePath = routePath;
    }
}
