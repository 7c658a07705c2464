package com.melrovel.lvke.bean;

/**
 * Event carrying the scooter light switch state.
 */
public class LightSwitchBean {

    /**
     * Fixed per event; there is no setter.
     */
    private boolean isOpen;

    public LightSwitchBean(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
