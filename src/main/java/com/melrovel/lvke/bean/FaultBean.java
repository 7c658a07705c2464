package com.melrovel.lvke.bean;

/**
 * Event carrying a device fault, either as text or as a number. The number constructor also fills
 * the text with the number in decimal, so getFaultStr never returns null.
 */
public class FaultBean {

    private int fault;
    private String faultStr;

    /**
     * The number stays 0 here, so getFault cannot tell a text fault from fault 0.
     */
    public FaultBean(String faultStr) {
        this.faultStr = faultStr;
    }

    public FaultBean(int fault) {
        this.fault = fault;
        this.faultStr = String.valueOf(fault);
    }

    public int getFault() {
        return fault;
    }

    public String getFaultStr() {
        return faultStr;
    }
}
