package com.melrovel.lvke.bean;

/**
 * Event carrying the battery level in percent.
 */
public class ElectricityBean {

    /**
     * Stored as given; the constructor does not clamp it to 0-100.
     */
    private int electricity;

    public ElectricityBean(int electricity) {
        this.electricity = electricity;
    }

    public int getElectricity() {
        return electricity;
    }
}
