package com.melrovel.lvke.bean;

/**
 * Event carrying the base station control value.
 */
public class BaseStationControlBean {

    private int control;

    /**
     * The control value is passed on unchanged; no meaning is given here.
     */
    public BaseStationControlBean(int control) {
        this.control = control;
    }

    public int getControl() {
        return control;
    }
}
