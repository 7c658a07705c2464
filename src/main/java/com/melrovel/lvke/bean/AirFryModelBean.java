/*
 * Carries one model string as a public, mutable field.
 */
package com.melrovel.lvke.bean;

public class AirFryModelBean {

    public String model;

    public AirFryModelBean(String model) {
        this.model = model;
    }
}
