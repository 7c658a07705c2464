// Stand-in for the Tuya SDK: the local network layer (UDP listening for device broadcasts); no device broadcasts here.
package com.tuya.smart.android.device;

import com.tuya.smart.android.device.callback.ApConfigUDPDataCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class TuyaNetworkInterface {

    /** The protocol version a broadcast came in. */
    public static class ProtocolVersion {
    }

    private static final TuyaNetworkInterface INSTANCE = new TuyaNetworkInterface();
    private static final Set<Integer> listening = new HashSet<>();
    private static byte[] securityContent;

    private final List<ApConfigUDPDataCallback> callbacks = new CopyOnWriteArrayList<>();

    public static TuyaNetworkInterface getInstance() {
        return INSTANCE;
    }

    /** The key broadcasts are read with. */
    public static void setSecurityContent(byte[] content) {
        securityContent = content;
    }

    /**
     * Only records the port; no socket opens, so no callback ever fires.
     */
    public static synchronized void listenUDP(int port) {
        listening.add(port);
    }

    public static synchronized void shutDownUDPListen(int port) {
        listening.remove(port);
    }

    public void addApConfigResultCallback(ApConfigUDPDataCallback callback) {
        callbacks.add(callback);
    }

    public void removeApConfigResultCallback(ApConfigUDPDataCallback callback) {
        callbacks.remove(callback);
    }
}
