/*
 * Carries one boolean, set in the constructor and read through isOpen.
 */
package com.melrovel.lvke.bean;

public class AutomaticChargingBean {
    boolean isOpen;

    public AutomaticChargingBean(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
