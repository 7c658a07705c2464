/*
 * Carries one boolean that cannot change, read only through isOpen.
 */
package com.melrovel.lvke.bean;

public class AvoidRugBean {

    boolean isOpen;

    public AvoidRugBean(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
