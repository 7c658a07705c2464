// Stand-in for the Tuya SDK: one timer of a device; value holds the dps it sets, as JSON.
package com.tuya.smart.sdk.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class Timer {

    private String timerId;
    private String time;
    private String loops;
    private String value;
    private int status;
    private String aliasName;

    public String getTimerId() {
        return timerId;
    }

    public void setTimerId(String timerId) {
        this.timerId = timerId;
    }

    /** "HH:mm" as the app sent it. */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /** Seven characters, Sunday first, "1" for the days it repeats on. */
    public String getLoops() {
        return loops;
    }

    public void setLoops(String loops) {
        this.loops = loops;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** 1 on, 0 off. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isOpen() {
        return status == 1;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    /** The first dp id the timer sets, or null. */
    public String getDpId() {
        if (value == null) {
            return null;
        }
        JSONObject dps = JSON.parseObject(value);
        return dps == null || dps.isEmpty() ? null : dps.keySet().iterator().next();
    }
}
