// Stand-in for the Tuya SDK: a Bluetooth mesh device found by a search.
package com.tuya.smart.android.blemesh.bean;

public class SearchDeviceBean {

    private String macAdress;
    private int meshAddress;
    private String sessionKey;
    private String vendorId;

    public String getMacAdress() {
        return macAdress;
    }

    public int getMeshAddress() {
        return meshAddress;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getVendorId() {
        return vendorId;
    }
}
