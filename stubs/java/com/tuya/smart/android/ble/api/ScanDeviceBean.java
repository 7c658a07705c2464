// Stand-in for the Tuya SDK: one device found by a Bluetooth scan (deviceType 200: Bluetooth only, 301: Bluetooth + Wi-Fi).
package com.tuya.smart.android.ble.api;

public class ScanDeviceBean {

    private String name;
    private String productId;
    private String uuid;
    private String mac;
    private String address;
    private int deviceType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
