package com.melrovel.lvke.bean;

/**
 * Event carrying the G4 water tank state text; "installed" means installed.
 */
public class G4WaterIsInstallBean {

    /**
     * Kept as given, null included; the constructor does not check the text.
     */
    private String isInstall;

    public G4WaterIsInstallBean(String isInstall) {
        this.isInstall = isInstall;
    }

    public String getIsInstall() {
        return isInstall;
    }
}
