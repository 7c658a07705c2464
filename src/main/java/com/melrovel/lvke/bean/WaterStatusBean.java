package com.melrovel.lvke.bean;

/**
 * Event carrying the water level setting.
 */
public class WaterStatusBean {

    /**
     * Kept as the string given; no values are checked here.
     */
    private String waterStatus;

    public WaterStatusBean(String waterStatus) {
        this.waterStatus = waterStatus;
    }

    public String getWaterStatus() {
        return waterStatus;
    }
}
