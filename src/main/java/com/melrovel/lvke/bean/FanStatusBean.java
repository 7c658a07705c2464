package com.melrovel.lvke.bean;

/**
 * Event carrying the fan (suction) setting, with the suction type last chosen in the app.
 */
public class FanStatusBean {

    private String fanStatus;
    /**
     * The app's chosen suction type travels with the device's fan status. Neither can change after
     * construction.
     */
    private int type;

    public FanStatusBean(String fanStatus, int type) {
        this.fanStatus = fanStatus;
        this.type = type;
    }

    public String getFanStatus() {
        return fanStatus;
    }

    public int getType() {
        return type;
    }
}
