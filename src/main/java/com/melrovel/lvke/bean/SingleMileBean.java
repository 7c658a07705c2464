package com.melrovel.lvke.bean;

/**
 * Event carrying the mileage of the current ride, in tenths of a unit.
 */
public class SingleMileBean {

    /**
     * In tenths: 125 means 12.5 units.
     */
    private int mile;

    public SingleMileBean(int mile) {
        this.mile = mile;
    }

    public int getMile() {
        return mile;
    }
}
