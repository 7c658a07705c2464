// Stand-in for the Tuya SDK: frame types of the local network protocol (here those of a firmware upgrade).
package com.tuya.smart.interior.enums;

public enum FrameTypeEnum {
    LAN_OTA_BEGIN(1), LAN_OTA_SEND(2), LAN_OTA_SEND_OVER(3);

    private final int type;

    FrameTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The frame type with this number, or null. */
    public static FrameTypeEnum to(int type) {
        for (FrameTypeEnum e : values()) {
            if (e.type == type) {
                return e;
            }
        }
        return null;
    }
}
