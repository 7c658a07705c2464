package com.melrovel.lvke.bean;

/**
 * Event carrying the E series do-not-disturb data.
 */
public class ESeriesDisturbInfoBean {

    /**
     * Public and mutable; the text is kept as given, with no parsing or null check.
     */
    public String disturbInfo;

    public ESeriesDisturbInfoBean(String disturbInfo) {
        this.disturbInfo = disturbInfo;
    }
}
