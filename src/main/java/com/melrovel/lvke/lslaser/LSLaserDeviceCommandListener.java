/*
 * Reports the result of a command sent for LSLaserDeviceActivity: a failure shows the error text
 * as a toast, and success calls setClickState(5) on the activity.
 */
package com.melrovel.lvke.lslaser;

import com.hjq.toast.ToastUtils;
import com.melrovel.lvke.Iface.CommandListener;

class LSLaserDeviceCommandListener implements CommandListener {

    final LSLaserDeviceActivity activity;

    LSLaserDeviceCommandListener(LSLaserDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        ToastUtils.show(error);
    }

    @Override
    public void onSuccess() {
        activity.setClickState(5);
    }
}
