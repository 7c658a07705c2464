package com.melrovel.lvke.bean;

/**
 * Event carrying the air purifier mode.
 */
public class ModeBean {

    /**
     * Kept as the device text; nothing here checks the mode.
     */
    private String mode;

    public ModeBean(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
