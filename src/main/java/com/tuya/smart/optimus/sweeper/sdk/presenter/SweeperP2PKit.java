/*
 * Binds a SweeperP2P session to one device id and forwards connect, observe, stop and active-check
 * calls, adding that id where the call needs it. The constructor starts the P2P SDK for the device
 * at once. onDestroyP2P shuts it down and clears both fields, so any later call on this instance
 * throws a NullPointerException.
 */
package com.tuya.smart.optimus.sweeper.sdk.presenter;

import android.content.Context;

import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperP2P;
import com.tuya.smart.sweepe.p2p.callback.SweeperP2PCallback;
import com.tuya.smart.sweepe.p2p.callback.SweeperP2PDataCallback;
import com.tuya.smart.sweepe.p2p.manager.DownloadType;
import com.tuya.smart.sweepe.p2p.manager.SweeperP2P;

public class SweeperP2PKit implements ITuyaSweeperP2P {

    private String devId;
    private SweeperP2P p2p;

    public SweeperP2PKit(String devId, Context context) {
        this.devId = devId;
        p2p = new SweeperP2P();
        // The SDK is initialised here, so connectDeviceByP2P can be called right after
        // construction.
        p2p.initP2PSDK(devId, context);
    }

    @Override
    public void connectDeviceByP2P(SweeperP2PCallback callback) {
        p2p.connectDeviceByP2P(devId, callback);
    }

    @Override
    public void startObserverSweeperDataByP2P(DownloadType type, SweeperP2PCallback callback, SweeperP2PDataCallback dataCallback) {
        p2p.startObserverSweeperDataByP2P(devId, type, callback, dataCallback);
    }

    @Override
    public void stopObserverSweeperDataByP2P(SweeperP2PCallback callback) {
        // Stopping takes no device id, unlike starting.
        p2p.stopObserverSweeperDataByP2P(callback);
    }

    @Override
    public boolean checkP2PActive() {
        return p2p.checkP2PActive();
    }

    @Override
    public void onDestroyP2P() {
        // Shutdown must use devId before the next line clears it.
        p2p.deInitP2PSDK(devId);
        devId = null;
        p2p = null;
    }
}
