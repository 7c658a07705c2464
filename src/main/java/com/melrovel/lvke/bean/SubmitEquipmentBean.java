package com.melrovel.lvke.bean;

/**
 * Reply of the device registration server. code "A000" means the device was recorded.
 */
public class SubmitEquipmentBean {

    /**
     * Test with "A000".equals(code), which is also false when code is null.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
