package com.melrovel.lvke.bean;

/**
 * Event carrying the device message number.
 */
public class MessageBean {

    /**
     * Fixed per event; there is no setter for the number.
     */
    private int message;

    public MessageBean(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
