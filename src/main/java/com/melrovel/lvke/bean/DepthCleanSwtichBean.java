/*
 * Holds a status as an Object; the constructor accepts any type, but setStatus accepts only a
 * String.
 */
package com.melrovel.lvke.bean;

public class DepthCleanSwtichBean {
    private Object status;

    public Object getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DepthCleanSwtichBean(Object status) {
        this.status = status;
    }
}
