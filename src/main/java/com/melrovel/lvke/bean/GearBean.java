package com.melrovel.lvke.bean;

/**
 * Event carrying the scooter gear, for example "level_1".
 */
public class GearBean {

    /**
     * Stored as given; nothing here parses the level out of the text.
     */
    private String gear;

    public GearBean(String gear) {
        this.gear = gear;
    }

    public String getGear() {
        return gear;
    }
}
