// Stand-in for the Tuya SDK: result of a P2P step.
package com.tuya.smart.sweepe.p2p.callback;

public interface SweeperP2PCallback {

    void onSuccess();

    void onFailure(int code);
}
