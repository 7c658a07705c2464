package com.melrovel.lvke.bean;

/**
 * Event carrying the life of one consumable. type names the part (1 brush, 2 roll brush, 3 HEPA
 * filter, ...), status names the device family the value came from, and life is the raw value.
 */
public class ConsumableBean {

    private int type;
    private int status;
    /**
     * Passed on raw; reading it right needs both type and status.
     */
    private int life;

    public ConsumableBean(int type, int status, int life) {
        this.type = type;
        this.status = status;
        this.life = life;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getLife() {
        return life;
    }
}
