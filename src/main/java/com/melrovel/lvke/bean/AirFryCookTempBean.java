/*
 * Carries one int cooking temperature as a public, mutable field.
 */
package com.melrovel.lvke.bean;

public class AirFryCookTempBean {

    public int cookTemp;

    public AirFryCookTempBean(int cookTemp) {
        this.cookTemp = cookTemp;
    }
}
