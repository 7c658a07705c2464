package com.melrovel.lvke.bean;

/**
 * Event carrying the new device name after a rename.
 */
public class ModifyDeviceBean {

    /**
     * Holds only the new name; the event does not say which device was renamed.
     */
    private String name;

    public ModifyDeviceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
