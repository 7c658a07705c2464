/*
 * Sends movement and cleaning commands to one device, whose id comes in the "devId" intent extra,
 * through a Tuya device handle created in onCreate and destroyed in onDestroy. The cached work
 * state is read from dp 5 at start and then replaced by each WorkStatusBean posted on the
 * EventBus. That state decides the label of the middle button and what both the arrows and that
 * button send.
 */
package com.melrovel.lvke.lslaser;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.WorkStatusBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.widget.HintDialog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Remote control of the LS laser robots that are not reached over P2P: putting a finger on an arrow
 * moves the robot that way (dp 12: forward, backward, turn_left, turn_right), lifting it stops the
 * robot (dp 12 stop); the middle button starts, pauses or resumes cleaning (dp 1/4, dp 2). While the
 * robot works the arrows first ask to end the task.
 */
public class LSLaserRemoteControlActivity extends BaseActivity {

    /**
     * Created from the "devId" extra; every command of this screen goes through it.
     */
    private ITuyaDevice mDevice;
    private TextView mTvClean;
    /**
     * Last known value of dp 5; stays null when no device bean was cached at start and no status
     * event has come yet.
     */
    private String workState;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_remote_control;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.titlebar)).leftExit(this);
        mTvClean = findViewById(R.id.tv_clean);
        mDevice = TuyaHomeSdk.newDeviceInstance(getIntent().getStringExtra("devId"));
        // Registered before the first state is read, so status events posted from here on reach
        // setWorkState; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // getDps reads from the cached bean, so the bean is checked first; without it the button
        // keeps the layout's own text until an event arrives.
        if (DeviceManager.getInstance().getDB() != null) {
            setWorkState((String) DeviceManager.getInstance().getDps().get("5"));
        }
        setArrow(R.id.iv_up, "forward");
        setArrow(R.id.iv_down, "backward");
        setArrow(R.id.iv_left, "turn_left");
        setArrow(R.id.iv_right, "turn_right");
        findViewById(R.id.lay_center).setOnClickListener(v -> doClean());
    }

    private void setArrow(int id, String direction) {
        findViewById(id).setOnTouchListener((v, event) -> {
            // Recomputed on every touch event, so a press and its release each see the state
            // current at that moment.
            boolean busy = LSLaserDeviceActivity.isEndTheCurrentTask(workState);
            if (event.getAction() == MotionEvent.ACTION_DOWN && busy) {
                // While busy, a press sends no move, only the dialog whose confirm sets dp 1 to
                // false; that is why no stop is sent on release in that case.
                new HintDialog(this, getString(R.string.laser_tips), tips -> send("1", false)).show();
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                send("12", direction);
            } else if (event.getAction() == MotionEvent.ACTION_UP && !busy) {
                send("12", "stop");
            }
            // Consuming every event keeps this view receiving the ACTION_UP that matches its
            // ACTION_DOWN.
            return true;
        });
    }

    private void doClean() {
        // Example: state "paused" sends {"2": false}, a state for which isEndTheCurrentTask is
        // true sends {"2": true}, and any other state starts cleaning.
        if ("paused".equals(workState)) {
            send("2", false);
        } else if (LSLaserDeviceActivity.isEndTheCurrentTask(workState)) {
            send("2", true);
        } else {
            // Power on and smart mode are passed to pushCommand together in one map rather than as
            // two separate calls.
            HashMap<String, Object> map = new HashMap<>();
            map.put("1", true);
            map.put("4", "smart");
            CommandUtils.pushCommand(this, mDevice, map);
        }
    }

    private void send(String dp, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(dp, value);
        CommandUtils.pushCommand(this, mDevice, map);
    }

    /**
     * Delivered on the main thread, so it may change the button text directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWorkState(WorkStatusBean bean) {
        setWorkState(bean.getWorkStatus());
    }

    private void setWorkState(String state) {
        workState = state;
        if ("paused".equals(state)) {
            mTvClean.setText(R.string.laser_continue_clean);
        } else if (LSLaserDeviceActivity.isEndTheCurrentTask(state)) {
            mTvClean.setText(R.string.laser_pause);
        } else {
            mTvClean.setText(R.string.laser_clean);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops status events before the device handle is released.
        EventBus.getDefault().unregister(this);
        mDevice.onDestroy();
        super.onDestroy();
    }
}
