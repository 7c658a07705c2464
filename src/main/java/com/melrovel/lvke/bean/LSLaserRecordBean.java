package com.melrovel.lvke.bean;

/**
 * Event carrying the raw bytes of one LS laser clean record.
 */
public class LSLaserRecordBean {

    /**
     * The given array is kept, not copied, and getData returns that same array.
     */
    private byte[] data;

    public LSLaserRecordBean(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
