package com.melrovel.lvke.bean;

/**
 * Event carrying the volume value.
 */
public class VolumeBean {

    /**
     * No range is checked here; the value is stored as given.
     */
    private int volume;

    public VolumeBean(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }
}
