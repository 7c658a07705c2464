package com.melrovel.lvke.bean;

/**
 * Event carrying the resume-after-charge switch state.
 */
public class ContinueCleanBean {

    private boolean isOpen;

    /**
     * No setter: a change of the switch is sent as a new event.
     */
    public ContinueCleanBean(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
