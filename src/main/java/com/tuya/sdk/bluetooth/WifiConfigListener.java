package com.tuya.sdk.bluetooth;

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;

/**
 * The outcome of a Wi-Fi configuration of a mesh device; success hands back the pairing token.
 */
public interface WifiConfigListener {

    /**
     * On failure no token is given; the code and the error describe the cause.
     */
    void onSuccess(SearchDeviceBean device, String token);

    void onFailure(SearchDeviceBean device, String code, String error);
}
