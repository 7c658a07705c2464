package com.melrovel.lvke.bean;

/**
 * Event carrying whether the mop is being washed.
 */
public class WashBean {

    /**
     * Fixed at construction; there is no setter.
     */
    private boolean isWash;

    public WashBean(boolean isWash) {
        this.isWash = isWash;
    }

    public boolean isWash() {
        return isWash;
    }
}
