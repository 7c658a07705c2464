// Stand-in for the Tuya SDK: device timers (both timer APIs) kept per devId and task name in the stand-in state.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.tuya.smart.android.device.builder.TuyaTimerBuilder;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.home.sdk.StandInCloud.TimerEntry;
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaTimer;
import com.tuya.smart.sdk.api.ITuyaTimerManager;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.tuya.smart.home.sdk.StandInCloud.post;

/**
 * A timer added without a task name is listed under every task name of its device. Listing an
 * empty task gives an empty list with ITuyaTimer and a null list with getTimerWithTask (the app
 * tells "no timers yet" by that null).
 */
final class StandInTimers implements ITuyaTimer, ITuyaTimerManager {

    private final StandInCloud c;

    StandInTimers(StandInCloud c) {
        this.c = c;
    }

    // ------------------------------------------------------------------ ITuyaTimer

    @Override
    public void addTimer(TuyaTimerBuilder builder, IResultCallback callback) {
        JSONObject action = action(builder.getActions());
        if (c.deviceFor(builder.getDevId()) == null || action == null) {
            post(() -> callback.onError("TIMER_INVALID", "The device or the timer action is not valid"));
            return;
        }
        TimerEntry e = new TimerEntry();
        e.devId = builder.getDevId();
        e.taskName = builder.getTaskName();
        e.timer = new Timer();
        e.timer.setTimerId(String.valueOf(c.nextId()));
        apply(e.timer, action, builder.getLoops(), builder.getStatus(), builder.getAliasName());
        c.timerEntries.add(e);
        post(callback::onSuccess);
    }

    @Override
    public void updateTimer(TuyaTimerBuilder builder, IResultCallback callback) {
        TimerEntry e = find(builder.getDevId(), String.valueOf(builder.getTimerId()));
        JSONObject action = action(builder.getActions());
        if (e == null || action == null) {
            post(() -> callback.onError("TIMER_NOT_FOUND", "The timer does not exist"));
            return;
        }
        apply(e.timer, action, builder.getLoops(), builder.getStatus(), builder.getAliasName());
        post(callback::onSuccess);
    }

    @Override
    public void getTimerList(String taskName, String devId, TimerDeviceTypeEnum type, ITuyaDataCallback<TimerTask> callback) {
        if (c.deviceFor(devId) == null) {
            post(() -> callback.onError("DEVICE_NOT_FOUND", "The device does not exist"));
            return;
        }
        TimerTask task = task(taskName, devId);
        if (task.getTimerList() == null) {
            task.setTimerList(new ArrayList<>());
        }
        post(() -> callback.onSuccess(task));
    }

    @Override
    public void updateTimerStatus(String devId, TimerDeviceTypeEnum type, List<String> timerIds, TimerUpdateEnum update, IResultCallback callback) {
        // Only DELETE changes anything in this stub, and the device-type argument is ignored.
        // Other TimerUpdateEnum values, such as opening or closing timers, still report success
        // without touching them. The SDK applies those status changes.
        if (update == TimerUpdateEnum.DELETE && timerIds != null) {
            for (String id : timerIds) {
                TimerEntry e = find(devId, id);
                if (e != null) {
                    c.timerEntries.remove(e);
                }
            }
        }
        post(callback::onSuccess);
    }

    // ------------------------------------------------------------------ ITuyaTimerManager

    @Override
    public void addTimerWithTask(String taskName, String devId, String loops, Map<String, Object> dps, String time, IResultStatusCallback callback) {
        if (c.deviceFor(devId) == null) {
            post(() -> callback.onError("DEVICE_NOT_FOUND", "The device does not exist"));
            return;
        }
        JSONObject action = new JSONObject();
        action.put("time", time);
        action.put("dps", dps == null ? new JSONObject() : new JSONObject(dps));
        TimerEntry e = new TimerEntry();
        e.devId = devId;
        e.taskName = taskName;
        e.timer = new Timer();
        e.timer.setTimerId(String.valueOf(c.nextId()));
        apply(e.timer, action, loops, 1, null);
        c.timerEntries.add(e);
        post(callback::onSuccess);
    }

    @Override
    public void getTimerWithTask(String taskName, String devId, IGetTimerWithTaskCallback callback) {
        if (c.deviceFor(devId) == null) {
            post(() -> callback.onError("DEVICE_NOT_FOUND", "The device does not exist"));
            return;
        }
        TimerTask task = task(taskName, devId);
        post(() -> callback.onSuccess(task));
    }

    @Override
    public void removeTimerWithTask(String taskName, String devId, String timerId, IResultStatusCallback callback) {
        TimerEntry e = find(devId, timerId);
        if (e == null) {
            post(() -> callback.onError("TIMER_NOT_FOUND", "The timer does not exist"));
            return;
        }
        c.timerEntries.remove(e);
        post(callback::onSuccess);
    }

    @Override
    public void updateTimerStatusWithTask(String taskName, String devId, String timerId, boolean isOpen, IResultStatusCallback callback) {
        TimerEntry e = find(devId, timerId);
        if (e == null) {
            post(() -> callback.onError("TIMER_NOT_FOUND", "The timer does not exist"));
            return;
        }
        e.timer.setStatus(isOpen ? 1 : 0);
        post(callback::onSuccess);
    }

    /** actions is a JSON array whose first element is {"time":..,"dps":{..}} (a single object is taken too). */
    @Override
    public void updateTimerWithTask(String taskName, String loops, String devId, String timerId, String actions, IResultStatusCallback callback) {
        TimerEntry e = find(devId, timerId);
        JSONObject action = action(actions);
        if (e == null || action == null) {
            post(() -> callback.onError("TIMER_NOT_FOUND", "The timer does not exist"));
            return;
        }
        apply(e.timer, action, loops, e.timer.getStatus(), e.timer.getAliasName());
        post(callback::onSuccess);
    }

    // ------------------------------------------------------------------ helpers

    private TimerTask task(String taskName, String devId) {
        ArrayList<Timer> list = new ArrayList<>();
        for (TimerEntry e : c.timerEntries) {
            boolean sameTask = e.taskName == null || e.taskName.isEmpty() || e.taskName.equals(taskName);
            if (e.devId.equals(devId) && sameTask) {
                list.add(copy(e.timer));
            }
        }
        TimerTask task = new TimerTask();
        task.setCategory(taskName);
        task.setTimerList(list.isEmpty() ? null : list);
        return task;
    }

    private TimerEntry find(String devId, String timerId) {
        for (TimerEntry e : c.timerEntries) {
            if (e.devId.equals(devId) && e.timer.getTimerId().equals(timerId)) {
                return e;
            }
        }
        return null;
    }

    private static JSONObject action(String actions) {
        try {
            Object o = actions == null ? null : JSON.parse(actions, Feature.OrderedField);
            if (o instanceof JSONArray) {
                o = ((JSONArray) o).isEmpty() ? null : ((JSONArray) o).get(0);
            }
            return o instanceof JSONObject ? (JSONObject) o : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void apply(Timer t, JSONObject action, String loops, int status, String aliasName) {
        t.setTime(action.getString("time"));
        Object dps = action.get("dps");
        t.setValue(dps == null ? "{}" : JSON.toJSONString(dps));
        t.setLoops(loops);
        t.setStatus(status);
        t.setAliasName(aliasName);
    }

    static Timer copy(Timer t) {
        Timer b = new Timer();
        b.setTimerId(t.getTimerId());
        b.setTime(t.getTime());
        b.setLoops(t.getLoops());
        b.setValue(t.getValue());
        b.setStatus(t.getStatus());
        b.setAliasName(t.getAliasName());
        return b;
    }
}
