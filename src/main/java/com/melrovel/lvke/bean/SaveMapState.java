package com.melrovel.lvke.bean;

/**
 * Event carrying the map save state, for example "new".
 */
public class SaveMapState {

    /**
     * A free string such as "new"; no fixed set of values is checked here.
     */
    private String state;

    public SaveMapState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
