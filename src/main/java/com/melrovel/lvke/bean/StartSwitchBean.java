package com.melrovel.lvke.bean;

/**
 * Event carrying the scooter start-up setting.
 */
public class StartSwitchBean {

    /**
     * Kept as the string given; no allowed values are checked here.
     */
    private String value;

    public StartSwitchBean(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
