package com.melrovel.lvke.bean;

/**
 * Event carrying the front sound value.
 */
public class FrontSoundBean {

    /**
     * Public and mutable; any holder of the event can change it.
     */
    public int value;

    public FrontSoundBean(int value) {
        this.value = value;
    }
}
