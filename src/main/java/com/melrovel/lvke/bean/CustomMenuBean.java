package com.melrovel.lvke.bean;

/**
 * One entry of the air fryer custom menu.
 */
public class CustomMenuBean {

    private String name;

    public CustomMenuBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
