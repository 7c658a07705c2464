package com.melrovel.lvke.bean;

/**
 * One day in a repeat picker: its name, its index (0 for the first day of the list) and whether it
 * is checked.
 */
public class WeekBean {

    /**
     * Set only in the constructor; only week and check have setters.
     */
    private String name;
    private int week;
    private boolean check;

    public WeekBean(String name, int week, boolean check) {
        this.name = name;
        this.week = week;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
