// Stand-in for the Tuya SDK: a device group (the app only names the type).
package com.tuya.smart.sdk.bean;

public class GroupBean {
}
