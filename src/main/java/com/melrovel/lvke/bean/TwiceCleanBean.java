package com.melrovel.lvke.bean;

/**
 * Event carrying the clean-twice switch state.
 */
public class TwiceCleanBean {

    /**
     * Fixed at construction; there is no setter.
     */
    private boolean isOpen;

    public TwiceCleanBean(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
