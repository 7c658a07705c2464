package com.melrovel.lvke.bean;

/**
 * Event carrying the total mileage, in tenths of a unit.
 */
public class TotalMileBean {

    /**
     * In tenths: 1234 means 123.4 units.
     */
    private int mile;

    public TotalMileBean(int mile) {
        this.mile = mile;
    }

    public int getMile() {
        return mile;
    }
}
