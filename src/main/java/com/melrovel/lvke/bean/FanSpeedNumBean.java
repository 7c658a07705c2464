package com.melrovel.lvke.bean;

/**
 * Event carrying the air purifier fan speed number.
 */
public class FanSpeedNumBean {

    /**
     * Stored as given; nothing here limits the range of the speed number.
     */
    private int fanSpeedNum;

    public FanSpeedNumBean(int fanSpeedNum) {
        this.fanSpeedNum = fanSpeedNum;
    }

    public int getFanSpeedNum() {
        return fanSpeedNum;
    }
}
