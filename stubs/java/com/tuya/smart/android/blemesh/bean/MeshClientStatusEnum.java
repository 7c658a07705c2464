// Stand-in for the Tuya SDK: the connection state of the phone to a Bluetooth mesh network.
package com.tuya.smart.android.blemesh.bean;

public enum MeshClientStatusEnum {
    DISCONNECTED, SEARCHING, CONNECTING
}
