/*
 * Holds one int set by the constructor; nothing in this class changes it afterwards.
 */
package com.melrovel.lvke.bean;

/**
 * Event carrying the pressure value.
 */
public class PressureBean {

    private int pressure;

    public PressureBean(int pressure) {
        this.pressure = pressure;
    }

    public int getPressure() {
        return pressure;
    }
}
