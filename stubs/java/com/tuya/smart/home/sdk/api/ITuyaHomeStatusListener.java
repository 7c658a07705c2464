// Stand-in for the Tuya SDK: devices added to or removed from one home.
package com.tuya.smart.home.sdk.api;

public interface ITuyaHomeStatusListener {

    void onDeviceAdded(String devId);

    void onDeviceRemoved(String devId);

    void onGroupAdded(long groupId);

    void onGroupRemoved(long groupId);

    void onMeshAdded(String meshId);
}
