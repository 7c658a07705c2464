// Stand-in for the Tuya SDK: Bluetooth devices reached through a gateway.
package com.tuya.smart.bluet.api;

import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public interface ITuyaBleGateway {

    /** The gateway lets the devices go, so the phone can connect to them itself. */
    void disconnectDeviceByGateway(String gatewayId, List<String> devIds, IResultCallback callback);
}
