package com.tuya.sdk.device;

/**
 * What an OTA task tells its executor about the firmware of a type it upgrades.
 */
public interface OtaCallback {

    /**
     * type names the firmware the event is about.
     */
    void onProgress(int type, int progress);

    void onSuccess(int type);

    void onFailure(int type, String errorCode, String errorMsg);
}
