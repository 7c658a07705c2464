/*
 * Holds a days count in a public field; getDay and setDay read and write that same field.
 */
package com.melrovel.lvke.bean;

public class CustomBean{

    public int days;

    public CustomBean(int days) {
        this.days = days;
    }

    public int getDay() {
        return days;
    }

    public void setDay(int days) {
        this.days = days;
    }
}
