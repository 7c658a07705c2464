// Stand-in for the Tuya SDK: data received over P2P.
package com.tuya.smart.sweepe.p2p.bean;

public class SweeperP2PBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
