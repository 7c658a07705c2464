/*
 * Holds a mode string that cannot change after construction.
 */
package com.melrovel.lvke.bean;

public class CleanModeBean {
    String mode;

    public CleanModeBean(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
