package com.melrovel.lvke.bean;

/**
 * Event carrying a raw test data string.
 */
public class TestBean {

    /**
     * Raw and unparsed; no format is checked here.
     */
    private String data;

    public TestBean(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
