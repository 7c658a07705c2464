package com.melrovel.lvke.bean;

/**
 * Event carrying a raw transparent-transfer result string.
 */
public class TransBean {

    /**
     * Raw result text, kept unparsed by this class.
     */
    private String result;

    public TransBean(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
