package com.melrovel.lvke.bean;

/**
 * Event carrying the wall clean time.
 */
public class WallCleanTimeBean {

    /**
     * Public and not final, so any holder can change it.
     */
    public int value;

    public WallCleanTimeBean(int value) {
        this.value = value;
    }
}
