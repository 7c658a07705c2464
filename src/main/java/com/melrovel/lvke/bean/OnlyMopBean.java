package com.melrovel.lvke.bean;

/**
 * Event carrying the mop-only switch state.
 */
public class OnlyMopBean {

    /**
     * Fixed per event; there is no setter.
     */
    private boolean isOpen;

    public OnlyMopBean(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
