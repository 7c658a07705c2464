package com.melrovel.lvke.bean;

/**
 * Event carrying the wall clean switch state.
 */
public class WallCleanSwtichBean {

    /**
     * A Boolean, so it may be null. Unboxing null in a condition throws NullPointerException.
     */
    private Boolean status;

    public WallCleanSwtichBean(Boolean status) {
        this.status = status;
    }

    public Boolean getStatus() {
        return status;
    }
}
