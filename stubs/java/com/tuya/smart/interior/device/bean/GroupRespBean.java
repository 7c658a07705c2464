// Stand-in for the Tuya SDK: a device group as the cloud sent it.
package com.tuya.smart.interior.device.bean;

import java.util.Map;

public class GroupRespBean {

    private Map<String, Object> dpCodes;

    public void setDpCodes(Map<String, Object> dpCodes) {
        this.dpCodes = dpCodes;
    }
}
