// Stand-in for the Tuya SDK: what a firmware transfer over Bluetooth sends.
package com.tuya.sdk.ble.core.protocol.entity;

public class BleOtaParam {

    public byte[] firmwareData;
    public String productId;
    public int type;
    public String version;
}
