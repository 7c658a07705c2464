package com.melrovel.lvke.Iface;

/**
 * Told whether a command reached the device; a listener that does not care about failures
 * implements onSuccess alone.
 */
public interface CommandListener {

    void onSuccess();

    /**
     * The default does nothing, so failures are dropped unless a listener overrides it.
     */
    default void onFail(String error) {
    }
}
