package com.melrovel.lvke.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the LS laser screen's map and path parsing off the main thread, one task after the other
 * in the order given.
 */
public class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    /**
     * One thread runs the tasks in submission order. As a daemon thread, it does not keep the
     * process alive.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ls-map-parse");
        thread.setDaemon(true);
        return thread;
    });

    public static ThreadPoolManager getInstence() {
        return INSTANCE;
    }

    public void putExecutableTasks(Runnable task) {
        // Tasks queue without limit, so a slow parse delays every task behind it.
        mExecutor.execute(task);
    }
}
