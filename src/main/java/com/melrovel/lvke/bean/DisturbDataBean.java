package com.melrovel.lvke.bean;

/**
 * Event carrying the raw do-not-disturb data.
 */
public class DisturbDataBean {

    private String data;

    /**
     * The text is kept as received; this class does not parse it.
     */
    public DisturbDataBean(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
