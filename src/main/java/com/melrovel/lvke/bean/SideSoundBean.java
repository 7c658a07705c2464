package com.melrovel.lvke.bean;

/**
 * Event carrying the side sound value.
 */
public class SideSoundBean {

    /**
     * Public and not final, so any holder can change it after construction.
     */
    public int value;

    public SideSoundBean(int value) {
        this.value = value;
    }
}
