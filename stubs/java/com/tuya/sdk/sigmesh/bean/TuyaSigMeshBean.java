// Stand-in for the Tuya SDK: a connected Bluetooth mesh network (only named here).
package com.tuya.sdk.sigmesh.bean;

public class TuyaSigMeshBean {
}
