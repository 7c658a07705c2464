/*
 * A single shared map from device id to its running executor. The getter returns the live
 * concurrent map, so callers add and remove entries on it directly.
 */
package com.tuya.sdk.device;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The OTA executors running, by devId.
 */
public class OtaExecutorCache {

    private static final OtaExecutorCache INSTANCE = new OtaExecutorCache();

    private final Map<String, TuyaOtaExecutor> executorMap = new ConcurrentHashMap<>();

    public static OtaExecutorCache getInstance() {
        return INSTANCE;
    }

    public Map<String, TuyaOtaExecutor> getExecutorMap() {
        return executorMap;
    }
}
