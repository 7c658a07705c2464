package com.melrovel.lvke.bean;

import java.io.Serializable;

/**
 * One E series appointment (a cloud timer): its id, time, loops (one '0'/'1' character per
 * day), on/off state and the data point values it sets. Serializable, as it is passed to
 * the edit screen in an Intent.
 */
public class ESeriesAppmtBean implements Serializable {

    /**
     * All fields are String, long or int, so the object serializes. A field whose type is not
     * Serializable would make passing it in an Intent throw.
     */
    private String devId;
    private long timeId;
    private String time;
    private String loops;
    private int isOpen;
    /**
     * JSON object text of the data points the timer sets.
     */
    private String values;
    /**
     * fanLevel and waterPump are text here, unlike the int waterPump of an appointment ValueBean.
     */
    private String fanLevel;
    private String waterPump;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public long getTimeId() {
        return timeId;
    }

    public void setTimeId(long timeId) {
        this.timeId = timeId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLoops() {
        return loops;
    }

    public void setLoops(String loops) {
        this.loops = loops;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getValues() {
        return values;
    }

    /**
     * Callers set it from the timer's value, so the setter is named setValue.
     */
    public void setValue(String values) {
        this.values = values;
    }

    public String getFanLevel() {
        return fanLevel;
    }

    public void setFanLevel(String fanLevel) {
        this.fanLevel = fanLevel;
    }

    public String getWaterPump() {
        return waterPump;
    }

    public void setWaterPump(String waterPump) {
        this.waterPump = waterPump;
    }
}
