/*
 * Carries one boolean cooking flag, set once through the constructor.
 */
package com.melrovel.lvke.bean;

public class AirFryCookBean {

    public boolean cookFlag = false;

    public AirFryCookBean(boolean cookFlag) {
        this.cookFlag = cookFlag;
    }
}
