// Stand-in for the Tuya SDK: what a Bluetooth + Wi-Fi pairing is asked to pair; timeout in milliseconds.
package com.tuya.smart.sdk.bean;

public class MultiModeActivatorBean {

    public long homeId;
    public String uuid;
    public String address;
    public String mac;
    public int deviceType;
    public String ssid;
    public String pwd;
    public String token;
    public long timeout;
}
