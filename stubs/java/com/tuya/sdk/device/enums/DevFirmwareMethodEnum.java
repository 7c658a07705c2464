// Stand-in for the Tuya SDK: the ways a firmware reaches a device.
package com.tuya.sdk.device.enums;

public enum DevFirmwareMethodEnum {
    OTA_METHOD_WIFI("wifi"),
    OTA_METHOD_BLE("ble"),
    OTA_METHOD_BLE_MESH("ble_mesh"),
    OTA_METHOD_SIG_MESH("sig_mesh");

    private final String methodType;

    DevFirmwareMethodEnum(String methodType) {
        this.methodType = methodType;
    }

    /** The name the OTA events carry. */
    public String getMethodType() {
        return methodType;
    }
}
