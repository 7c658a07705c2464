/*
 * Holds one boolean that cannot change after construction, read only through isOpen.
 */
package com.melrovel.lvke.bean;

/**
 * 自定义模式开关
 */
public class CustomPatternBean {
    private boolean isOpen;

    public CustomPatternBean(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
