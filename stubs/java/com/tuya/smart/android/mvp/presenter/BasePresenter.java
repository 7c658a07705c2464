// Stand-in for the Tuya SDK: base of its presenters; messages to mHandler come to handleMessage on the main looper.
package com.tuya.smart.android.mvp.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class BasePresenter implements Handler.Callback {

    protected final Handler mHandler = new Handler(Looper.getMainLooper(), this);

    @Override
    public boolean handleMessage(Message msg) {
        return true;
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
