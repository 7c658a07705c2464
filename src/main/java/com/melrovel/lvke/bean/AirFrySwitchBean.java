/*
 * Carries one on/off boolean as a public, mutable field.
 */
package com.melrovel.lvke.bean;

public class AirFrySwitchBean {

    public boolean isOpen = false;

    public AirFrySwitchBean(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
