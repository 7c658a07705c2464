package com.melrovel.lvke.bean;

/**
 * Event carrying the multi-map switch state.
 */
public class MultiMapSwitchBean {

    /**
     * Fixed per event; there is no setter.
     */
    private boolean isSwitch;

    public MultiMapSwitchBean(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }

    public boolean isSwitch() {
        return isSwitch;
    }
}
