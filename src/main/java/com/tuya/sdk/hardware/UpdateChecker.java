package com.tuya.sdk.hardware;

/**
 * Tells whether a device's frame with these sequence numbers was already taken in.
 */
public interface UpdateChecker {

    /**
     * s and o are the frame's sequence numbers; true means already seen.
     */
    boolean isUpdated(String devId, int s, int o);
}
