package com.melrovel.lvke.bean;

/**
 * Event carrying a raw data point value, a hex string of JSON text.
 */
public class RawBean {

    /**
     * Kept as hex text; this class does no decoding of it.
     */
    private String data;

    public RawBean(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
