// Stand-in for the Tuya SDK: timers of one task.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.TimerTask;

public interface IGetTimerWithTaskCallback {

    void onSuccess(TimerTask timerTask);

    void onError(String errorCode, String errorMsg);
}
