// Stand-in for the Tuya SDK: push switch of the account ("1" on, "0" off).
package com.tuya.smart.sdk.bean.push;

public class PushStatusBean {

    private String isPushEnable;

    public String getIsPushEnable() {
        return isPushEnable;
    }

    public void setIsPushEnable(String isPushEnable) {
        this.isPushEnable = isPushEnable;
    }
}
