package com.melrovel.lvke.bean;

/**
 * Event carrying the mop clean area value.
 */
public class MopCleanAreaBean {

    /**
     * Stored as given; no unit or range is applied here.
     */
    private int area;

    public MopCleanAreaBean(int area) {
        this.area = area;
    }

    public int getArea() {
        return area;
    }
}
