package com.tuya.sdk.device;

/**
 * What a firmware upgrade over the local network tells its caller.
 */
public interface OtaListener {

    void onProgress(int progress);

    void onSuccess();

    void onError(String code, String error);
}
