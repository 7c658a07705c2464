/*
 * Carries one int fault value as a public, mutable field.
 */
package com.melrovel.lvke.bean;

public class AirFryFaultBean {
    public int fault;

    public AirFryFaultBean(int fault) {
        this.fault = fault;
    }
}
