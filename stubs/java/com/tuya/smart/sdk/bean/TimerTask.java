// Stand-in for the Tuya SDK: the timers of one task of a device; timerList is null when there are none.
package com.tuya.smart.sdk.bean;

import java.util.ArrayList;

public class TimerTask {

    private String category;
    private ArrayList<Timer> timerList;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public ArrayList<Timer> getTimerList() {
        return timerList;
    }

    public void setTimerList(ArrayList<Timer> timerList) {
        this.timerList = timerList;
    }
}
