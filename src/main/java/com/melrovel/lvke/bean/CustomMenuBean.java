package com.melrovel.lvke.bean;

/**
 * One entry of the air fryer custom menu: its name and the temperature (°C) and time (minutes) it
 * cooks with.
 */
public class CustomMenuBean {

    private String name;
    private int temp;
    private int time;

    /**
     * Stored unchecked; nothing here holds temp or time to the fryer's limits.
     */
    public CustomMenuBean(String name, int temp, int time) {
        this.name = name;
        this.temp = temp;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public int getTemp() {
        return temp;
    }

    public int getTime() {
        return time;
    }
}
