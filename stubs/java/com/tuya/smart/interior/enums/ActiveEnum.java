// Stand-in for the Tuya SDK: the activation state a device on the local network reports.
package com.tuya.smart.interior.enums;

public enum ActiveEnum {
    UNACTIVE(0), LOCAL_ACTIVED(1);

    private final int type;

    ActiveEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
