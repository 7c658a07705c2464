package com.melrovel.lvke.bean;

/**
 * Network address of a device, parsed with Gson from data point "34" as {"IP":"...","mac":"..."}.
 */
public class DeviceIpBean {

    /**
     * Upper-case to match the "IP" key, since Gson maps fields by name.
     */
    private String IP;
    private String mac;

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
