package com.melrovel.lvke.bean;

/**
 * Event carrying the voice pack state data.
 */
public class VoiceStateBean {

    /**
     * Raw state text; no format is checked here.
     */
    private String data;

    public VoiceStateBean(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
