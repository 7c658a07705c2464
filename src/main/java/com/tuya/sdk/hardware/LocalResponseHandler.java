package com.tuya.sdk.hardware;

/**
 * Reads a local frame and hands what it says to the callback.
 */
public interface LocalResponseHandler {

    /**
     * responseCallback receives the device id, protocol number and JSON of the frame.
     */
    void handleResponse(ResponseCallback responseCallback);
}
