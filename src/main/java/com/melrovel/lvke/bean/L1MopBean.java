package com.melrovel.lvke.bean;

/**
 * Event carrying whether the L1 mop is fitted.
 */
public class L1MopBean {

    /**
     * Fixed per event; a new state needs a new L1MopBean.
     */
    private boolean isMop;

    public L1MopBean(boolean isMop) {
        this.isMop = isMop;
    }

    public boolean isMop() {
        return isMop;
    }
}
