package com.melrovel.lvke.bean;

/**
 * Event carrying the voice switch state.
 */
public class VoiceSwitchBean {

    /**
     * Fixed at construction; there is no setter.
     */
    private boolean isOpen;

    public VoiceSwitchBean(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
