/*
 * Starts a Wi-Fi pairing session for a searched mesh device and passes the result to a listener.
 * startConfig checks the SSID, builds a session from the device's vendor id, mesh address, MAC and
 * session key plus the network credentials, starts it, and keeps it so cancel can stop it. Results
 * from the session are forwarded with the original device bean, and a success also carries the
 * token that was passed in.
 */
package com.tuya.sdk.bluetooth;

import android.text.TextUtils;

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;

public class WifiConfigurator {
    public static final String TAG = "ConfigWifiInfo";
    public WifiConfigListener listener;
    public PairingSession configTask;

    public WifiConfigurator(WifiConfigListener listener) {
        this.listener = listener;
    }

    /**
     * An empty or null SSID fails at once with code 20027 and builds no session. meshDeviceBean is
     * read only after that check, but from then on it must not be null.
     */
    public void startConfig(final SearchDeviceBean meshDeviceBean, final String ssid, final String password, final String token) {
        if (TextUtils.isEmpty(ssid)) {
            LogHelper.e(TAG, "wifi ssid is empty");
            if (listener != null) {
                listener.onFailure(meshDeviceBean, "20027", "wifi ssid is empty");
            }
            return;
        }
        LogHelper.d(TAG, String.valueOf(meshDeviceBean.getVendorId()));
        PairingRequestBuilder builder = new PairingRequestBuilder()
                .vendorId(meshDeviceBean.getVendorId())
                .meshAddress(meshDeviceBean.getMeshAddress())
                .mac(meshDeviceBean.getMacAdress())
                .ssid(ssid)
                .password(password)
                .token(token)
                .sessionKey(meshDeviceBean.getSessionKey())
                .callback(new PairingCallbacks.PairingCallback() {
                    @Override
                    public void onFailure(String code, String error) {
                        if (listener != null) {
                            listener.onFailure(meshDeviceBean, code, error);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (listener != null) {
                            listener.onSuccess(meshDeviceBean, token);
                        }
                    }
                });
        // Each call replaces configTask, so cancel only reaches the latest session.
        configTask = builder.build();
        configTask.start();
    }

    public void cancel() {
        if (configTask != null) {
            configTask.cancel();
        }
    }

}
