/*
 * Peer-to-peer link to one sweeper device: check whether P2P is active, connect, start or stop
 * observing sweeper data of a chosen DownloadType, and tear down with onDestroyP2P.
 */
package com.tuya.smart.optimus.sweeper.api;

import com.tuya.smart.sweepe.p2p.callback.SweeperP2PCallback;
import com.tuya.smart.sweepe.p2p.callback.SweeperP2PDataCallback;
import com.tuya.smart.sweepe.p2p.manager.DownloadType;

public interface ITuyaSweeperP2P {

    boolean checkP2PActive();

    void connectDeviceByP2P(SweeperP2PCallback sweeperP2PCallback);

    void onDestroyP2P();

    void stopObserverSweeperDataByP2P(SweeperP2PCallback sweeperP2PCallback);

    /**
     * Connection status goes to sweeperP2PCallback and received data to sweeperP2PDataCallback.
     */
    void startObserverSweeperDataByP2P(DownloadType downloadType, SweeperP2PCallback sweeperP2PCallback, final SweeperP2PDataCallback sweeperP2PDataCallback);
}
