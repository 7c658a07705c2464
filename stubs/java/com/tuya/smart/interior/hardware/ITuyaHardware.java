// Stand-in for the Tuya SDK: devices on the local network (frames sent to them, those found).
package com.tuya.smart.interior.hardware;

import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.sdk.api.IResultCallback;

public interface ITuyaHardware {

    void control(String devId, int frameType, byte[] data, IResultCallback callback);

    /** The device found on the local network with this gateway id, or null. */
    HgwBean getDevId(String gwId);

    void registerDevFindListener(IDeviceHardwareFindListener listener);

    void unRegisterDevFindListener(IDeviceHardwareFindListener listener);
}
