package com.melrovel.lvke.bean;

/**
 * Event carrying the base station firmware update progress, in percent.
 */
public class BaseOTAProcessBean {

    private int process;

    /**
     * Expected as 0 to 100; nothing here checks the range.
     */
    public BaseOTAProcessBean(int process) {
        this.process = process;
    }

    public int getProcess() {
        return process;
    }
}
