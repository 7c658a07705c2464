/*
 * Acts as a command callback for a MachineLaserActivity: a failed command shows its error text as
 * a toast, and a successful one sets the activity's click state to 5.
 */
package com.melrovel.lvke.R3Series;

import com.hjq.toast.ToastUtils;
import com.melrovel.lvke.Iface.CommandListener;

class ClickStateCommandListener implements CommandListener {

    final MachineLaserActivity activity;

    @Override
    public void onFail(String str) {
        ToastUtils.show(str);
    }

    @Override
    public void onSuccess() {
        this.activity.setClickState(5);
    }

    ClickStateCommandListener(MachineLaserActivity activity) {
        this.activity = activity;
    }
}
