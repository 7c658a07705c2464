/*
 * Carries one int cooking time as a public, mutable field.
 */
package com.melrovel.lvke.bean;

public class AirFryCookTimeBean {

    public int cookTime;

    public AirFryCookTimeBean(int cookTime) {
        this.cookTime = cookTime;
    }
}
