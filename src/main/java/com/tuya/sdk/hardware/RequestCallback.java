package com.tuya.sdk.hardware;

/**
 * Hands back a request once it is ready to send.
 */
public interface RequestCallback<T> {

    /**
     * request is the prepared request, ready to hand to the sender.
     */
    void onSuccess(T request);
}
