package com.melrovel.lvke.bean;

/**
 * Cloud reply to a map rename.
 */
public class ChangeMapNameBean {

    /**
     * False when the reply lacks a success key, the boolean default.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
