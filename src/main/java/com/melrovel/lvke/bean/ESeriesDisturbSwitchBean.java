package com.melrovel.lvke.bean;

/**
 * Event carrying the E series do-not-disturb switch state.
 */
public class ESeriesDisturbSwitchBean {

    /**
     * Only the constructor sets this; with no setter, each event's state stays fixed.
     */
    private boolean isOpen;

    public ESeriesDisturbSwitchBean(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
