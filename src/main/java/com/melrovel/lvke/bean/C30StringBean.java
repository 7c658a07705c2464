/*
 * Pairs an int type code with a string value in public, mutable fields.
 */
package com.melrovel.lvke.bean;

public class C30StringBean {

    public int type;
    public String value;

    public C30StringBean(int type, String value) {
        this.type = type;
        this.value = value;
    }
}
