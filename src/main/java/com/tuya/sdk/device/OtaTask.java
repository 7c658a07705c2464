package com.tuya.sdk.device;

/**
 * A firmware upgrade that can be started and cancelled.
 */
public interface OtaTask {

    void start();

    void cancel();
}
