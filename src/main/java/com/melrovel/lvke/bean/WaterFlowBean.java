package com.melrovel.lvke.bean;

/**
 * Event carrying the water flow value.
 */
public class WaterFlowBean {

    /**
     * Public and not final, so any holder can change it.
     */
    public int waterFlow;

    public WaterFlowBean(int waterFlow) {
        this.waterFlow = waterFlow;
    }
}
