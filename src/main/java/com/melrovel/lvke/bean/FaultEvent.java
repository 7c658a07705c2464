package com.melrovel.lvke.bean;

/**
 * Event carrying the fault code as a number.
 */
public class FaultEvent {

    /**
     * Private with no setter; only the constructor sets the code.
     */
    private int fault;

    public FaultEvent(int fault) {
        this.fault = fault;
    }

    public int getFault() {
        return fault;
    }
}
