// Stand-in for the Tuya SDK: its Handler class, a plain android.os.Handler here.
package com.tuya.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;

public class SafeHandler extends Handler {

    /** On the looper of the calling thread. */
    @SuppressWarnings("deprecation")
    public SafeHandler() {
        super();
    }

    public SafeHandler(Looper looper) {
        super(looper);
    }

    public SafeHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
