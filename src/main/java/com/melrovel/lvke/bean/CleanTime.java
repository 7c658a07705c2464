/*
 * Holds one int time value that cannot change after construction.
 */
package com.melrovel.lvke.bean;

public class CleanTime {

    private int time;

    public CleanTime(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
