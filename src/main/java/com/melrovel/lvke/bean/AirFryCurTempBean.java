/*
 * Carries one int current temperature as a public, mutable field.
 */
package com.melrovel.lvke.bean;

public class AirFryCurTempBean {

    public int curTemp;

    public AirFryCurTempBean(int curTemp) {
        this.curTemp = curTemp;
    }
}
