// Stand-in for the Tuya SDK: what a Bluetooth pairing is asked to pair.
package com.tuya.smart.sdk.bean;

public class BleActivatorBean {

    public long homeId;
    public String uuid;
    public String address;
    public String productId;
    public int deviceType;
    public boolean isShare;
}
