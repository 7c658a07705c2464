/*
 * Carries one status string as a public, mutable field.
 */
package com.melrovel.lvke.bean;

public class AirFryStatusBean {

    public String status;

    public AirFryStatusBean(String status) {
        this.status= status;
    }
}
