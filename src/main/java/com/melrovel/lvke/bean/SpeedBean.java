package com.melrovel.lvke.bean;

/**
 * Event carrying a speed value.
 */
public class SpeedBean {

    public float speed;

    public SpeedBean(float speed) {
        this.speed = speed;
    }

    public SpeedBean(int speed) {
        this.speed = speed;
    }
}
