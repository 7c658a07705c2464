/*
 * Immutable holder: the constructor stores the mode text and getMode returns it unchanged.
 */
package com.melrovel.lvke.bean;

/**
 * Event carrying the find-charger mode.
 */
public class FindChargeModeBean {

    private String mode;

    public FindChargeModeBean(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
