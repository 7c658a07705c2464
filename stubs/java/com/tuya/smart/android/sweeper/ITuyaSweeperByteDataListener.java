// Stand-in for the Tuya SDK: live binary map data of a robot.
package com.tuya.smart.android.sweeper;

import com.tuya.smart.android.sweeper.bean.SweeperByteData;

public interface ITuyaSweeperByteDataListener {

    void onSweeperByteData(SweeperByteData data);

    void onFailure(int code, String msg);
}
