// Stand-in for the Tuya SDK: what devices in access-point mode broadcast on the local network.
package com.tuya.smart.android.device.callback;

import com.tuya.smart.android.device.TuyaNetworkInterface;

public interface ApConfigUDPDataCallback {

    void OnApConfigResultCallback(TuyaNetworkInterface.ProtocolVersion version, int result, String data);

    void OnApConfigDeviceInfoReportCallback(TuyaNetworkInterface.ProtocolVersion version, String devInfo);
}
