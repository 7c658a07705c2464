// Stand-in for the Tuya SDK: a Bluetooth mesh network of the account (only named here).
package com.tuya.smart.sdk.bean;

public class SigMeshBean {
}
