package com.melrovel.lvke.bean;

/**
 * Event carrying a speed value in whole units (the pool robot's speed setting is shown in a number
 * field and read back with Integer.parseInt).
 */
public class SpeedBean {

    public int speed;

    /**
     * The cast truncates toward zero: 3.9f gives 3 and -3.9f gives -3.
     */
    public SpeedBean(float speed) {
        this.speed = (int) speed;
    }

    public SpeedBean(int speed) {
        this.speed = speed;
    }
}
