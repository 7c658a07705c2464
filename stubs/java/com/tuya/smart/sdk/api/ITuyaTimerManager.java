// Stand-in for the Tuya SDK: device timers by task name (older form).
package com.tuya.smart.sdk.api;

import java.util.Map;

public interface ITuyaTimerManager {

    void addTimerWithTask(String taskName, String devId, String loops, Map<String, Object> dps, String time, IResultStatusCallback callback);

    void getTimerWithTask(String taskName, String devId, IGetTimerWithTaskCallback callback);

    void removeTimerWithTask(String taskName, String devId, String timerId, IResultStatusCallback callback);

    void updateTimerStatusWithTask(String taskName, String devId, String timerId, boolean isOpen, IResultStatusCallback callback);

    void updateTimerWithTask(String taskName, String loops, String devId, String timerId, String actions, IResultStatusCallback callback);
}
