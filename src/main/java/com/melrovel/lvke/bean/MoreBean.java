package com.melrovel.lvke.bean;

/**
 * One entry of the "more" list: a name and a drawable resource id.
 */
public class MoreBean {

    private String name;
    /**
     * img is a drawable resource id; neither field has a setter.
     */
    private int img;

    public MoreBean(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
