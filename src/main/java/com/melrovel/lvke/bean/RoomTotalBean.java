package com.melrovel.lvke.bean;

/**
 * Running sum of the cell coordinates of one room, used to find the room's centre
 * (totalX / count, totalY / count).
 */
public class RoomTotalBean {

    /**
     * Must be above zero before dividing for the centre, or the int division throws
     * ArithmeticException.
     */
    private int count;
    /**
     * Example: count 4 and totalX 40 give a centre x of 10. Sums are int and can overflow.
     */
    private int totalX;
    private int totalY;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotalX() {
        return totalX;
    }

    public void setTotalX(int totalX) {
        this.totalX = totalX;
    }

    public int getTotalY() {
        return totalY;
    }

    public void setTotalY(int totalY) {
        this.totalY = totalY;
    }
}
