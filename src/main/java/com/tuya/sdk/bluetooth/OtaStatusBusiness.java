/*
 * Each method is an asynchronous cloud call built the same way. It uses its own API name at
 * version "1.0" and posts the device id, the firmware type and one value (status or percent). It
 * asks for a session and hands the reply, parsed as a Boolean, to the listener.
 */
package com.tuya.sdk.bluetooth;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

/**
 * Tells the cloud how a Bluetooth firmware upgrade of a device stands (its status, its percent) on
 * a firmware channel.
 */
public class OtaStatusBusiness extends Business {

    /**
     * Status and percent go to different API names, so each update is a separate request; neither
     * call waits for the other.
     */
    private static final String UPDATE_STATUS = "device.ota.status.update";
    private static final String UPDATE_PERCENT = "device.ota.percent.update";

    public void updateOtaStatus(String devId, int type, int status, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams(UPDATE_STATUS, "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("type", type);
        apiParams.putPostData("status", status);
        // Both requests are marked as needing a session, so they are meant for a logged-in user.
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    public void updateOtaPercent(String devId, int type, int percent, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams(UPDATE_PERCENT, "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("type", type);
        apiParams.putPostData("percent", percent);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, listener);
    }
}
