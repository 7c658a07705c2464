package com.melrovel.lvke.bean;

/**
 * Event carrying the mop wash time.
 */
public class FindWashTimeBean {

    /**
     * Stored as given; there is no range check on the wash time here.
     */
    private int washTime;

    public FindWashTimeBean(int washTime) {
        this.washTime = washTime;
    }

    public int getWashTime() {
        return washTime;
    }
}
