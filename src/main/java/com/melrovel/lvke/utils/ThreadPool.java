package com.melrovel.lvke.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the map views' drawing off the main thread, one job after the other in the order given.
 */
public class ThreadPool {

    private static final ThreadPool INSTANCE = new ThreadPool();

    /**
     * One thread, so draw jobs run one at a time in the order given; as a daemon it does not keep
     * the process alive.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "map-draw");
        thread.setDaemon(true);
        return thread;
    });

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void run(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
