package com.melrovel.lvke.bean;

/**
 * Event carrying the base station state.
 */
public class BaseStationStateBean {

    private String state;

    /**
     * No setter: each state change is carried by a new event.
     */
    public BaseStationStateBean(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
