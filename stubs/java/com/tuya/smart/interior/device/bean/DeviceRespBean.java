// Stand-in for the Tuya SDK: a device as the cloud's device list sent it.
package com.tuya.smart.interior.device.bean;

public class DeviceRespBean {

    private String gatewayVerCAD;

    public void setGatewayVerCAD(String gatewayVerCAD) {
        this.gatewayVerCAD = gatewayVerCAD;
    }
}
