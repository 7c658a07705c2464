package com.melrovel.lvke.bean;

/**
 * Event carrying the do-not-disturb switch state.
 */
public class DisturbSwitchBean {

    private boolean isOpen;

    /**
     * No setter: a switch change is sent as a new event.
     */
    public DisturbSwitchBean(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
