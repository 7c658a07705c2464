/*
 * Keeps one shared list of listeners. A listener already registered is not added again, and the
 * copy-on-write list can be walked while listeners are added or removed.
 */
package com.tuya.sdk.hardware;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of local network frames and device states.
 */
public class HardwareListenerRegistry {

    private static final HardwareListenerRegistry INSTANCE = new HardwareListenerRegistry();

    private final List<HardwareDeviceListener> listeners = new CopyOnWriteArrayList<>();

    public static HardwareListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void register(HardwareDeviceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(HardwareDeviceListener listener) {
        listeners.remove(listener);
    }
}
