package com.tuya.sdk.hardware;

import com.tuya.sdk.hardware.bean.HResponse;
import com.tuya.smart.android.hardware.bean.HgwBean;

/**
 * Frames devices answer over the local network, and devices there going on- or offline.
 */
public interface HardwareDeviceListener {

    void onDevResponse(HResponse response);

    /**
     * isOnline is false when the device has gone offline.
     */
    void onDevUpdate(HgwBean bean, boolean isOnline);
}
