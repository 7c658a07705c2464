// Stand-in for the Tuya SDK: the header of a local response frame (protocol version and its two sequence numbers).
package com.tuya.sdk.hardwareprotocol.bean;

public class ResponseSRBean3_2 {

    private String version;
    private int s;
    private int o;

    public void setVersion(String version) {
        this.version = version;
    }

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public int getO() {
        return o;
    }

    public void setO(int o) {
        this.o = o;
    }
}
