package com.tuya.smart.optimus.sweeper.api.bean;

/**
 * Download progress of a file on the robot: status 1 downloading, 2 done, -1 failed; rate in percent.
 */
public class SweeperProgressbean {

    private long id;
    /**
     * Values other than those in the class comment are stored unchecked, as is a rate above 100.
     */
    private int status;
    private int rate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
