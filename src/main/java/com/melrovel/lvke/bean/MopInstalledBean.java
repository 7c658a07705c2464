package com.melrovel.lvke.bean;

/**
 * Event carrying whether the mop is installed.
 */
public class MopInstalledBean {

    /**
     * Fixed per event; a change needs a new MopInstalledBean.
     */
    private boolean installed;

    public MopInstalledBean(boolean installed) {
        this.installed = installed;
    }

    public boolean isInstalled() {
        return installed;
    }
}
