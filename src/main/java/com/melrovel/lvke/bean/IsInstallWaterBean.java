package com.melrovel.lvke.bean;

/**
 * Event carrying whether the water tank is installed.
 */
public class IsInstallWaterBean {

    /**
     * Only the constructor sets this; there is no setter for it.
     */
    private boolean installWater;

    public IsInstallWaterBean(boolean installWater) {
        this.installWater = installWater;
    }

    public boolean isInstallWater() {
        return installWater;
    }
}
