// Stand-in for the Tuya SDK: a Zigbee device group.
package com.tuya.smart.interior.device;

import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public interface ITuyaZigbeeGroup {

    void delDeviceToGroup(String meshId, List<String> devIds, String localId, IResultCallback callback);
}
