package com.melrovel.lvke.bean;

/**
 * Event carrying the base station error code.
 */
public class BaseStationErrorBean {

    private int code;

    /**
     * The raw error code; this class gives no meaning to its values.
     */
    public BaseStationErrorBean(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
