package com.melrovel.lvke.bean;

/**
 * Event carrying the device work status.
 */
public class WorkStatusBean {

    /**
     * Kept as the string given; no values are checked here.
     */
    private String workStatus;

    public WorkStatusBean(String workStatus) {
        this.workStatus = workStatus;
    }

    public String getWorkStatus() {
        return workStatus;
    }
}
