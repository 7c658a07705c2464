package com.melrovel.lvke.bean;

/**
 * Event carrying the base station firmware update state.
 */
public class BaseOTAStateBean {

    private String state;

    /**
     * The state text is kept as received, without any parsing here.
     */
    public BaseOTAStateBean(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
