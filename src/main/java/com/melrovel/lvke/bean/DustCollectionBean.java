/*
 * Immutable holder of one int: the constructor sets it and getDustCollection reads it back.
 */
package com.melrovel.lvke.bean;

/**
 * Event carrying the dust collection value.
 */
public class DustCollectionBean {

    private int dustCollection;

    public DustCollectionBean(int dustCollection) {
        this.dustCollection = dustCollection;
    }

    public int getDustCollection() {
        return dustCollection;
    }
}
