// Stand-in for the Tuya SDK: its shared pool for background work.
package com.tuya.smart.android.common.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TuyaExecutor {

    private static final TuyaExecutor INSTANCE = new TuyaExecutor();

    /** A few threads; when all are busy and the queue is full the caller runs the work itself. */
    private final ThreadPoolExecutor callerRuns = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(16), new ThreadPoolExecutor.CallerRunsPolicy());

    public static TuyaExecutor getInstance() {
        return INSTANCE;
    }

    public void excutorCallerRunsPolicy(Runnable work) {
        callerRuns.execute(work);
    }
}
