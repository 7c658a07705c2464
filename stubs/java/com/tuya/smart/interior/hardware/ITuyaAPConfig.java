// Stand-in for the Tuya SDK: configuration of a device in access-point mode.
package com.tuya.smart.interior.hardware;

import android.content.Context;

public interface ITuyaAPConfig {

    void startDirectlyDeviceConfig(Context context, String config, IDeviceHardwareResultListener listener);

    void stopDirectlyDeviceConfig();
}
