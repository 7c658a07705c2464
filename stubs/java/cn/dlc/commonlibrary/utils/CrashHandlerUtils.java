// Stand-in for cn.dlc commonlibrary CrashHandlerUtils: logs uncaught exceptions and hands them on to the previous handler.
package cn.dlc.commonlibrary.utils;

import android.content.Context;
import android.util.Log;

public class CrashHandlerUtils implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final CrashHandlerUtils INSTANCE = new CrashHandlerUtils();

    private Thread.UncaughtExceptionHandler mPrevious;

    public static CrashHandlerUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Installed once per process, so repeated init calls do not chain the handler to itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mPrevious = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "Uncaught exception in thread " + thread.getName(), throwable);
        if (mPrevious != null) {
            mPrevious.uncaughtException(thread, throwable);
        }
    }
}
