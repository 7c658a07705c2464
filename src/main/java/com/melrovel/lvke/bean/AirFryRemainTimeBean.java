/*
 * Carries one int remaining time as a public, mutable field.
 */
package com.melrovel.lvke.bean;

public class AirFryRemainTimeBean {

    public int remainTime;

    public AirFryRemainTimeBean(int remainTime) {
        this.remainTime = remainTime;
    }
}
