/*
 * Holds a status string that cannot change after construction.
 */
package com.melrovel.lvke.bean;

public class CleanStatusBean {

    private String cleanStatus;

    public CleanStatusBean(String cleanStatus) {
        this.cleanStatus = cleanStatus;
    }

    public String getCleanStatus() {
        return cleanStatus;
    }
}
