package com.melrovel.lvke.bean;

/**
 * Event carrying the raw appointment data of an LS laser robot.
 */
public class LSLaserAppointEvent {

    /**
     * Kept unparsed, as given; null is not checked.
     */
    private String data;

    public LSLaserAppointEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
