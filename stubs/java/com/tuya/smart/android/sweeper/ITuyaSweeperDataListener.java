// Stand-in for the Tuya SDK: live map file notices of a robot.
package com.tuya.smart.android.sweeper;

import com.tuya.smart.android.sweeper.bean.SweeperDataBean;

public interface ITuyaSweeperDataListener {

    void onSweeperDataReceived(SweeperDataBean bean);
}
