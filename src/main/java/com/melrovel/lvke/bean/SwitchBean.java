package com.melrovel.lvke.bean;

/**
 * Event carrying the air purifier on/off state.
 */
public class SwitchBean {

    /**
     * true means on; fixed at construction, as there is no setter.
     */
    private boolean isOpen;

    public SwitchBean(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
