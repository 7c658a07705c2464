package com.melrovel.lvke.bean;

/**
 * Event carrying the recharge battery level.
 */
public class RechargeBatBean {

    /**
     * Public and not final, so any holder can change the value after construction.
     */
    public int rechargeBat;

    public RechargeBatBean(int rechargeBat) {
        this.rechargeBat = rechargeBat;
    }
}
