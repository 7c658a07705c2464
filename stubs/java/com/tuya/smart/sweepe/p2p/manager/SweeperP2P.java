// Stand-in for the Tuya SDK: a P2P link to one robot, through which it sends its map and path.
package com.tuya.smart.sweepe.p2p.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.sweepe.p2p.callback.SweeperP2PCallback;
import com.tuya.smart.sweepe.p2p.callback.SweeperP2PDataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects to a stand-in device that is online in the user's home; observing then delivers the
 * device's current map (type 0) and path (type 1) and each new one, hex-encoded. Every callback is
 * posted to the main looper.
 */
public class SweeperP2P {

    /** Failure code when the device can't be reached, or observing starts before a connection. */
    private static final int NOT_CONNECTED = -3;

    private boolean connected;
    private final List<SweeperP2PCallback> observing = new ArrayList<>();

    public void initP2PSDK(String devId, Context context) {
        connected = false;
    }

    public void connectDeviceByP2P(String devId, SweeperP2PCallback callback) {
        connected = StandInCloud.get().sweeper().canConnectP2P(devId);
        post(connected ? callback::onSuccess : () -> callback.onFailure(NOT_CONNECTED));
    }

    public void startObserverSweeperDataByP2P(String devId, DownloadType type, SweeperP2PCallback callback,
                                              SweeperP2PDataCallback dataCallback) {
        if (!connected) {
            post(() -> callback.onFailure(NOT_CONNECTED));
            return;
        }
        observing.add(callback);
        StandInCloud.get().sweeper().observeP2P(devId, callback, dataCallback);
    }

    public void stopObserverSweeperDataByP2P(SweeperP2PCallback callback) {
        observing.remove(callback);
        StandInCloud.get().sweeper().stopObservingP2P(callback);
    }

    public boolean checkP2PActive() {
        return connected;
    }

    /** Closes the link: its observers get nothing more. */
    public void deInitP2PSDK(String devId) {
        for (SweeperP2PCallback callback : new ArrayList<>(observing)) {
            stopObserverSweeperDataByP2P(callback);
        }
        connected = false;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
