package com.melrovel.lvke.bean;

/**
 * Event carrying the air purifier light setting.
 */
public class LightBean {

    /**
     * Kept as the device text, null included; nothing here checks it.
     */
    private String light;

    public LightBean(String light) {
        this.light = light;
    }

    public String getLight() {
        return light;
    }
}
