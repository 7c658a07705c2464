/*
 * Manages scheduled timers for one device through the Tuya timer service. bindingView stores the
 * device id that every later request sends, so it must run first. getTimerList loads the timers
 * filed under the task name "task01". setTimer adds a new timer or rewrites an existing one from a
 * TimerBuild, switchTimerState re-sends an existing timer with a new status, and deleteTimer
 * removes one. Results go back through IESeriesAppmtView callbacks, each guarded against a
 * detached view, and errors appear as toasts.
 */
package com.melrovel.lvke.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BasePresenter;
import com.melrovel.lvke.bean.ESeriesAppmtBean;
import com.tuya.smart.android.device.builder.TuyaTimerBuilder;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ESeriesAppmtPresenter extends BasePresenter<IESeriesAppmtView> {
    public ITuyaDevice mDevice;
    /**
     * Keeps devId for all later timer requests and opens a device handle for it; call this before
     * any other method here.
     */
    public void bindingView(Context context, IESeriesAppmtView mIFeedBackView,String devId) {
        super.bindingView(context, mIFeedBackView);
        this.devId=devId;
        mDevice= TuyaHomeSdk.newDeviceInstance(devId);
    }


    /**
     * The update call sends a whole timer, so the time, loops and stored dp values are all rebuilt
     * from the bean, and only status changes. For example, a bean with time "08:00" and values
     * {"1":true} yields the actions {"time":"08:00","dps":{"1":true}}.
     */
    public void switchTimerState(ESeriesAppmtBean timerTask, int status) {
        Map<String, Object> mapActions = new HashMap<>();
        mapActions.put("time", timerTask.getTime());
        // getValues must hold a JSON object string. Parsing it makes dps a nested object in the
        // actions JSON rather than a quoted string.
        mapActions.put("dps", JSON.parseObject(timerTask.getValues()));
        Log.d("jjjjjjj",JSON.toJSONString(mapActions));
        TuyaTimerBuilder builder = new TuyaTimerBuilder.Builder()
                .timerId(timerTask.getTimeId()).devId(devId)
                .deviceType(TimerDeviceTypeEnum.DEVICE)
                .actions(JSON.toJSONString(mapActions))
                .loops(timerTask.getLoops())
                .aliasName("test")
                .status(status)
                .appPush(true).build();
        // On failure the message is shown and the timer list is reloaded, so the view's switch
        // follows the device state again.
        TuyaHomeSdk.getTimerInstance().updateTimer(builder, new IResultCallback() {
            @Override
            public void onSuccess() {
                // The view can be unbound before the SDK answers, so every callback checks for a
                // null view before using it.
                if(getPresenterView()!=null){
                    getPresenterView().switchTimerStateSuccess();
                }
                Log.d("jjjjjjj","成功");
            }

            @Override
            public void onError(String code, String msg) {
                Log.d("jjjjjjj",code+","+msg);
                ToastUtils.show(msg);
                getTimerList();
            }
        });
    }


    /**
     * Set only by bindingView and read by every request in this class.
     */
    public String devId;
    /**
     * Reads the timers under "task01", the same task name setTimer gives to new timers, so added
     * timers appear in this list. On error the view receives null, so getTimerList implementations
     * must handle null as a failed load.
     */
    public void getTimerList() {
        TuyaHomeSdk.getTimerInstance().getTimerList("task01", devId, TimerDeviceTypeEnum.DEVICE, new ITuyaDataCallback<TimerTask>() {
            @Override
            public void onSuccess(TimerTask result) {
                if(getPresenterView()!=null){
                    getPresenterView().getTimerList(result);
                }
            }
            @Override
            public void onError(String errorCode, String errorMessage) {
                if(getPresenterView()!=null){
                    getPresenterView().getTimerList(null);
                }
            }
        });
    }

    /**
     * The status update takes a batch, so the single id is wrapped in a one-element list, and
     * DELETE makes the call remove the timer. Only success reaches the view, as
     * deleteTimerState(true); a failure only shows a toast.
     */
    public void deleteTimer(String timerId) {
        List<String> ids=new ArrayList<>();
        ids.add(timerId);
        TuyaHomeSdk.getTimerInstance().updateTimerStatus(devId, TimerDeviceTypeEnum.DEVICE, ids, TimerUpdateEnum.DELETE, new IResultCallback() {
            @Override
            public void onError(String code, String msg) {
                Log.e("onError",code+","+msg);
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess() {
                Log.e("onSuccess","111"+",");

                if(getPresenterView()!=null){
                    getPresenterView().deleteTimerState(true);
                }
            }
        });
    }

    /**
     * Builds the actions JSON from the form values, then takes one of two paths: update when
     * timeId is set, otherwise add.
     */
    public void  setTimer(TimerBuild build){
        Map<String, Object> mapActions = new HashMap<>();
        mapActions.put("time", build.getTime());
        // LinkedHashMap keeps the dp entries in insertion order in the JSON: CLEAN_SWITCH_OFF
        // first, then mode, fan and water. Each key is a dp id taken from Constant.commandMap. The
        // first value is the fixed method of CLEAN_SWITCH_OFF, and the other three come from the
        // build's getters, which fill in defaults when unset.
        Map<String, Object> dps = new LinkedHashMap<>();
        dps.put(Constant.commandMap.get("CLEAN_SWITCH_OFF").getDp(),  Constant.commandMap.get("CLEAN_SWITCH_OFF").getMethod());
        dps.put(Constant.commandMap.get("CLEAN_MODE").getDp(), build.getAutoMode());
        dps.put(Constant.commandMap.get("FAN_NORMAL").getDp(), build.getFanMode());
        dps.put(Constant.commandMap.get("WATER_NORNAL").getDp(), build.getWaterMode());
        mapActions.put("dps",dps);
        Log.e("nnnnnnn",JSON.toJSONString(mapActions)+"-----"+devId+"----"+build.getLoops()+"-----"+build.getTimeId());
        // The dialog is shown before the request, and every success and error callback below hides
        // it again.
        if(getPresenterView()!=null){
            getPresenterView().showDialog();
        }
        // Timers saved here always get status 1. Loops come from the build, which defaults to
        // "0000000".
        TuyaTimerBuilder.Builder builder = new TuyaTimerBuilder.Builder()
                .devId(devId)
                .deviceType(TimerDeviceTypeEnum.DEVICE)
                .actions(JSON.toJSONString(mapActions))
                .loops(build.getLoops())
                .aliasName("test")
                .status(1)
                .appPush(true);
        // A non-null timeId means editing, and it must parse as a long; otherwise parseLong throws
        // NumberFormatException before any request is sent. For example, "12345" updates timer
        // 12345, while null falls through to addTimer.
        if(build.getTimeId()!=null){
            builder.timerId(Long.parseLong(build.getTimeId()));
            TuyaHomeSdk.getTimerInstance().updateTimer(builder.build(), new IResultCallback() {
                @Override
                public void onSuccess() {
                    if(getPresenterView()!=null){
                        getPresenterView().hideDialog();
                    }
                    // On success the hosting activity is finished, which requires mContext to be
                    // an Activity or the cast throws ClassCastException. An empty TimerBuild is
                    // then posted to the EventBus subscribers of that type.
                    ToastUtils.show(mContext.getString(R.string.add_success));
                    ((Activity) mContext).finish();
                    Log.d("jjjjjjj","成功");
                    EventBus.getDefault().post(new TimerBuild());
                }

                @Override
                public void onError(String code, String msg) {
                    Log.d("jjjjjjj",code+","+msg);

                    if(getPresenterView()!=null){
                        getPresenterView().hideDialog();
                    }
                    // The code and message are joined with no separator. The activity is not
                    // finished, so the form stays open.
                    ToastUtils.show(code+msg);

                }
            });
        }else {
            // The task name is set only when adding, so the new timer lands in the list that
            // getTimerList reads.
            builder.taskName("task01");
            TuyaHomeSdk.getTimerInstance().addTimer(builder.build(), new IResultCallback() {
                @Override
                public void onSuccess() {
                    if(getPresenterView()!=null){
                        getPresenterView().hideDialog();
                    }
                    ToastUtils.show(mContext.getString(R.string.add_success));
                    ((Activity) mContext).finish();
                    EventBus.getDefault().post(new TimerBuild());
                    Log.d("jjjjjjj","成功");
                }
                @Override
                public void onError(String code, String msg) {
                    Log.d("jjjjjjj",code+","+msg);
                    if(getPresenterView()!=null){
                        getPresenterView().hideDialog();
                    }
                    ToastUtils.show(code+msg);

                }
            });
        }
    }

    /**
     * Holds the timer form values for setTimer, and each setter returns this so calls can chain.
     * time defaults to "09:30" and loops to seven zero characters.
     */
    public static class TimerBuild{
        String devId;
        String timeId;
        String time="09:30";
        String loops="0000000";
        String autoMode;
        String waterMode;
        String fanMode;

        public String getDevId() {
            return devId;
        }

        public TimerBuild setDevId(String devId) {
            this.devId = devId;
            return this;
        }

        public String getTimeId() {
            return timeId;
        }

        public TimerBuild setTimeId(String timeId) {
            this.timeId = timeId;
            return this;
        }

        public String getTime() {
            return time;
        }

        public TimerBuild setTime(String time) {
            this.time = time;
            return this;
        }

        public String getLoops() {
            return loops;
        }

        public TimerBuild setLoops(String loops) {
            this.loops = loops;
            return this;
        }

        /**
         * On the first call this takes the method value of the CLEAN_MODE command and caches it in
         * the field, so later calls and setTimer see the same value.
         */
        public String getAutoMode() {
            if(autoMode==null){
                autoMode=(String) Constant.commandMap.get("CLEAN_MODE").getMethod();
            }
            return autoMode;
        }

        public TimerBuild setAutoMode(String autoMode) {
            this.autoMode = autoMode;
            return this;
        }

        /**
         * Works the same way as getAutoMode, using WATER_NORNAL, and falls back to "middle" when
         * Constant.commandMap is null. The cast assumes the method value is a String.
         */
        public String getWaterMode() {
            if(waterMode==null){
                if(Constant.commandMap!=null){
                   waterMode= (String) Constant.commandMap.get("WATER_NORNAL").getMethod();
                }else {
                    waterMode="middle";

                }
            }
            return waterMode;
        }

        public TimerBuild setWaterMode(String waterMode) {
            this.waterMode = waterMode;
            return this;
        }

        /**
         * Works the same way as getWaterMode, using FAN_NORMAL, with "small" as the fallback when
         * Constant.commandMap is null.
         */
        public String getFanMode() {
            if(fanMode==null){
                if(Constant.commandMap!=null){
                    fanMode= (String) Constant.commandMap.get("FAN_NORMAL").getMethod();
                }else {
                    fanMode="small";

                }
            }
            return fanMode;
        }

        public TimerBuild setFanMode(String fanMode) {
            this.fanMode = fanMode;
            return this;
        }
    }


}
