/*
 * Holds one cleaning record: id, uuid, date, area and duration, plus optional extra text fields.
 * The five-argument constructor leaves dpsStr, mode, suction and water null, so readers must
 * handle null for these fields. Both constructors take their parameters in the order id, uuid,
 * cleanDate, cleanArea, cleanTime, which is not the order of the fields. A caller that swaps the
 * two int arguments, area and time, still compiles.
 */
package com.melrovel.lvke.bean;

public class CleanRecordBean {

    private int id;
    private int cleanArea;
    /**
     * Stored as long, so values past the int range survive; the units are whatever the caller
     * supplies.
     */
    private long cleanDate;
    private int cleanTime;
    private String uuid;
    private String dpsStr;
    private String mode;
    private String suction;
    private String water;

    public CleanRecordBean(int id, String uuid, long cleanDate, int cleanArea, int cleanTime) {
        this.id = id;
        this.cleanArea = cleanArea;
        this.cleanDate = cleanDate;
        this.cleanTime = cleanTime;
        this.uuid = uuid;
    }

    /**
     * Takes the five core values in the same order as the short constructor, then the four
     * optional strings in the order dpsStr, mode, suction, water.
     */
    public CleanRecordBean(int id, String uuid, long cleanDate, int cleanArea, int cleanTime,
                           String dpsStr, String mode, String suction, String water) {
        this.id = id;
        this.cleanArea = cleanArea;
        this.cleanDate = cleanDate;
        this.cleanTime = cleanTime;
        this.uuid = uuid;
        this.dpsStr = dpsStr;
        this.mode = mode;
        this.suction = suction;
        this.water = water;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getSuction() {
        return suction;
    }

    public void setSuction(String suction) {
        this.suction = suction;
    }

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }

    public String getDpsStr() {
        return dpsStr;
    }

    public void setDpsStr(String dpsStr) {
        this.dpsStr = dpsStr;
    }

    public long getCleanDate() {
        return cleanDate;
    }

    /**
     * With an int argument, Java picks this overload over the long one; the value widens into the
     * long field, so both overloads store the same number.
     */
    public void setCleanDate(int cleanDate) {
        this.cleanDate = cleanDate;
    }

    public int getCleanArea() {
        return cleanArea;
    }

    public void setCleanArea(int cleanArea) {
        this.cleanArea = cleanArea;
    }

    public int getCleanTime() {
        return cleanTime;
    }

    public void setCleanTime(int cleanTime) {
        this.cleanTime = cleanTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Chosen for long arguments, or for int literals with an L suffix, such as 5L.
     */
    public void setCleanDate(long cleanDate) {
        this.cleanDate = cleanDate;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
