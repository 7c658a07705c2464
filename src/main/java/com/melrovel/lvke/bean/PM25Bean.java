package com.melrovel.lvke.bean;

/**
 * Event carrying the PM2.5 reading.
 */
public class PM25Bean {

    /**
     * Stored as given; nothing here checks the range of the reading.
     */
    private int pm25;

    public PM25Bean(int pm25) {
        this.pm25 = pm25;
    }

    public int getPm25() {
        return pm25;
    }
}
