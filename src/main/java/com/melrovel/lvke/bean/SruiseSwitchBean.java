package com.melrovel.lvke.bean;

/**
 * Event carrying the scooter cruise switch state.
 */
public class SruiseSwitchBean {

    /**
     * Fixed at construction; there is no setter.
     */
    private boolean isOpen;

    public SruiseSwitchBean(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
