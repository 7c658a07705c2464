// Stand-in for the Tuya SDK: data received over P2P.
package com.tuya.smart.sweepe.p2p.callback;

import com.tuya.smart.sweepe.p2p.bean.SweeperP2PBean;

public interface SweeperP2PDataCallback {

    void receiveData(int type, SweeperP2PBean bean);

    void onFailure(int code);
}
