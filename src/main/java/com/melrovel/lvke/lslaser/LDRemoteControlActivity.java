/*
 * Remote-control screen for a cleaning robot. The four arrow buttons send direction values on data
 * point "12", and the centre button starts, pauses or resumes cleaning through points "1", "2" and
 * "4". The current work state is seeded by getMSG from the cached device bean and refreshed by
 * WorkStatusBean events on EventBus. That state gates every move: in a busy state a press opens a
 * hint dialog instead. A touch-down sends one move, a long press starts a Timer that repeats it
 * every 300 ms, and a touch-up in an idle state cancels the timer and sends "stop".
 */
package com.melrovel.lvke.lslaser;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.hjq.toast.ToastUtils;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.CleanStatusBean;
import com.melrovel.lvke.bean.FindChargeModeBean;
import com.melrovel.lvke.bean.WorkStatusBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.presenter.MachineLaserPresenter;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.widget.HintDialog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 遥控器界面
 */

public class LDRemoteControlActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;

    @BindView(R.id.iv_up)
    ImageButton mIvUp;

    @BindView(R.id.iv_left)
    ImageButton mIvLeft;

    @BindView(R.id.iv_right)
    ImageButton mIvRight;

    @BindView(R.id.iv_down)
    ImageButton mIvDown;

    @BindView(R.id.tv_clean)
    TextView mTvClean;

    /**
     * Device handle built in onCreate from the "devId" intent extra. Move, pause and start
     * commands use it, but the resume branch of doClean sends through DeviceManager's device
     * instead.
     */
    private ITuyaDevice mDevice;


    private String findChargeMode;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_remote_control;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before getMSG so later state events update workState; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        mTitleBar.leftExit(this);
        mDevice = TuyaHomeSdk.newDeviceInstance(getIntent().getStringExtra("devId"));
        // Installs the raw touch listeners, which run before the ButterKnife click and long-click
        // listeners on the same arrow views.
        setOnTouchClick();
        getMSG();
    }

    /**
     * Each arrow gets the same touch logic with its own direction value. Each listener returns
     * false, so the view's own handling still runs and click and long-click detection keep
     * working.
     */
    private void setOnTouchClick() {
        mIvUp.setOnTouchListener((v, event) -> {
            // Release cancels any repeat and sends stop only when isWork is false.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!isWork(workState)){
                    stopTimer();
                }
            }else if (event.getAction() == MotionEvent.ACTION_DOWN){
                // Same eight states as isWork. Pressing in any of them shows the hint dialog
                // instead of moving.
                if (workState.equals("smart")||workState.equals("zone_clean") || workState.equals("part_clean")  || workState.equals("cleaning") || workState.equals("goto_pos")|| workState.equals("pos_arrived") || workState.equals("paused")
                        || workState.equals("goto_charge")) {
                    setTips();
                }else {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    // Point "12" carries the direction; stopTimer sends "stop" on the same key.
                    hashMap.put("12", "forward");
                    CommandUtils.pushCommand(LDRemoteControlActivity.this, mDevice, hashMap);
                }
            }
            return false;
        });
        // Backward arrow, same pattern as the up arrow.
        mIvDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!isWork(workState)) {
                        stopTimer();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (workState.equals("smart") ||workState.equals("zone_clean") || workState.equals("part_clean")  || workState.equals("cleaning") || workState.equals("goto_pos")|| workState.equals("pos_arrived") || workState.equals("paused")
                            || workState.equals("goto_charge")) {
                        setTips();
                    }else {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("12", "backward");
                        CommandUtils.pushCommand(LDRemoteControlActivity.this, mDevice, hashMap);
                    }
                }
                return false;
            }
        });
        // Left arrow, same pattern, sending "turn_left".
        mIvLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!isWork(workState)) {
                        stopTimer();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (workState.equals("smart")||workState.equals("zone_clean") || workState.equals("part_clean")  || workState.equals("cleaning") || workState.equals("goto_pos")|| workState.equals("pos_arrived") || workState.equals("paused")
                            || workState.equals("goto_charge")) {
                        setTips();
                    }else {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("12", "turn_left");
                        CommandUtils.pushCommand(LDRemoteControlActivity.this, mDevice, hashMap);
                    }
                }
                return false;
            }
        });
        // Right arrow, same pattern, sending "turn_right".
        mIvRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!isWork(workState)) {
                        stopTimer();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (workState.equals("smart")||workState.equals("zone_clean") || workState.equals("part_clean") || workState.equals("cleaning") || workState.equals("goto_pos")|| workState.equals("pos_arrived") || workState.equals("paused")  || workState.equals("goto_charge")) {
                        setTips();
                    }else {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("12", "turn_right");
                        CommandUtils.pushCommand(LDRemoteControlActivity.this, mDevice, hashMap);
                    }
                }
                return false;
            }
        });

    }

    /**
     * Cancels and nulls both the task and the Timer, then sends "stop" on point 12 whether or not
     * a timer was running. Nulling both lets the next startTimer or stopTimer skip the cancel.
     */
    private void stopTimer() {
        if (timerTask!=null){
            timerTask.cancel();
            timerTask = null;
        }
        if (timer!=null){
            timer.cancel();
            timer = null;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("12", "stop");
        CommandUtils.pushCommand(LDRemoteControlActivity.this, mDevice, hashMap);
    }

    /**
     * An allowed arrow tap sends its move and then stop via stopTimer, giving a short nudge. With
     * the touch listener, a quick idle tap sends move and stop on down and up, then move and stop
     * again here. ll_curpointing falls to default and does nothing.
     */
    @OnClick({R.id.lay_center,R.id.iv_up, R.id.iv_left, R.id.iv_right, R.id.iv_down, R.id.ll_curpointing})
    public void onClick(View view) {
        HashMap<String, Object> hashMap = new HashMap<>();
        switch (view.getId()) {

            case R.id.iv_up:
                if (workState.equals("smart") ||workState.equals("zone_clean") || workState.equals("part_clean")  || workState.equals("cleaning") || workState.equals("goto_pos")|| workState.equals("pos_arrived") || workState.equals("paused") || workState.equals("goto_charge")) {
                    setTips();
                } else {
                    hashMap.put("12", "forward");
                    CommandUtils.pushCommand(this, mDevice, hashMap);
                    stopTimer();
                }
                break;
            case R.id.iv_left:
                if (workState.equals("smart") ||workState.equals("zone_clean") || workState.equals("part_clean")  || workState.equals("cleaning") || workState.equals("goto_pos")|| workState.equals("pos_arrived") || workState.equals("paused") || workState.equals("goto_charge")) {
                    setTips();
                } else {
                    hashMap.put("12", "turn_left");
                    CommandUtils.pushCommand(this, mDevice, hashMap);
                    stopTimer();
                }
                break;
            case R.id.iv_right:
                if (workState.equals("smart") ||workState.equals("zone_clean") || workState.equals("part_clean") || workState.equals("cleaning") || workState.equals("goto_pos")|| workState.equals("pos_arrived") || workState.equals("paused") || workState.equals("goto_charge")) {
                    setTips();
                } else {
                    hashMap.put("12", "turn_right");
                    CommandUtils.pushCommand(this, mDevice, hashMap);
                    stopTimer();
                }
                break;
            case R.id.iv_down:
                if (workState.equals("smart") ||workState.equals("zone_clean") || workState.equals("part_clean") || workState.equals("cleaning") || workState.equals("goto_pos")|| workState.equals("pos_arrived") || workState.equals("paused") || workState.equals("goto_charge")) {
                    setTips();
                } else {
                    hashMap.put("12", "backward");
                    CommandUtils.pushCommand(this, mDevice, hashMap);
                    stopTimer();
                }
                break;
            // The centre layout delegates to doClean, which picks start, pause or resume from
            // workState.
            case R.id.lay_center:
                doClean();
                break;
            default:
                break;
        }

    }

    /**
     * Starts the repeat for the pressed arrow's direction. Returning false leaves the long press
     * unconsumed, so release still triggers onClick, and its stopTimer ends the repeat.
     */
    @OnLongClick({R.id.iv_up, R.id.iv_left, R.id.iv_right, R.id.iv_down})
    public boolean OnLongClick(View view) {
        HashMap<String, Object> hashMap = new HashMap<>();
        switch (view.getId()) {
            case R.id.iv_up:
                startTimer("forward");
                break;
            case R.id.iv_left:
                startTimer("turn_left");
                break;
            case R.id.iv_right:
                startTimer("turn_right");
                break;
            case R.id.iv_down:
                startTimer("backward");
                break;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWorkState(WorkStatusBean statusBean) {
        // workState starts empty until getMSG or this event sets it. The equals calls in the
        // listeners would throw if this event carried a null status.
        workState = statusBean.getWorkStatus();
        setCleanValue(statusBean.getWorkStatus());
    }

    /**
     * Only the five recognised modes change the label, to pause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanMode(CleanStatusBean statusBean) {
        setCleanMode(statusBean.getCleanStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FindChargeModeBean(FindChargeModeBean statusBean) {
        findChargeMode = statusBean.getMode();
    }

    /**
     * Seeds workState from data point "5" of the cached device bean. If getDB() is null or the point
     * is missing, workState stays empty.
     */
    private void getMSG() {

        if (DeviceManager.getInstance().getDB() != null) {
            // The cast assumes point "5" holds a String; any other type throws ClassCastException.
            workState = (String) DeviceManager.getInstance().getDB().getDps().get("5");
            if (workState == null) {
                workState = "";
            }
            LogUtil.e("workState",workState);
            setCleanValue(workState);
        }

    }

    /**
     * Set by startTimer, then cancelled and nulled by stopTimer.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Starts empty rather than null so the equals calls work before any status arrives; empty
     * counts as idle.
     */
    private String workState = "";

    /**
     * Chooses the centre action from workState. "paused" sends point 2 = false; the six active
     * cleaning or travel states send point 2 = true (pause). Anything else sends point 1 = true
     * with point 4 = "smart"; for example, "goto_charge" or an empty state starts a smart clean.
     */
    private void doClean() {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (workState.equals("paused")) {
            hashMap.put("2", false);
            CommandUtils.pushCommand(this, DeviceManager.getInstance().getDevice(), hashMap);
        } else if (workState.equals("smart") ||workState.equals("zone_clean") || workState.equals("part_clean")  || workState.equals("cleaning") || workState.equals("goto_pos")|| workState.equals("pos_arrived")) {
            hashMap.put("2", true);
            CommandUtils.pushCommand(this, mDevice, hashMap);
            //暂停
        } else {
            hashMap.put("1", true);
            hashMap.put("4", "smart");//智能清扫
            CommandUtils.pushCommand(this, mDevice, hashMap);
        }
    }

    /**
     * Sets the centre label: seven active states show pause, "paused" shows continue, anything
     * else shows clean. A null status throws NullPointerException in the string switch.
     */
    public void setCleanValue(String status) {
        switch (status) {
            case "smart":
            case "zone_clean":
            case "part_clean":
            case "cleaning":
            case "goto_pos":
            case "pos_arrived":
            case "pos_unarrive":
                mTvClean.setText(getResources().getText(R.string.laser_pause));
                break;
            case "paused":
                mTvClean.setText(getResources().getText(R.string.laser_continue_clean));
                break;
            default:
                mTvClean.setText(getResources().getText(R.string.laser_clean));
                break;
        }
    }

    /**
     * Maps the mode string to an index from 0 to 4 only to test membership. Any unknown mode
     * leaves mode at -1 and the label unchanged.
     */
    private void setCleanMode(String status) {
        int mode = -1;
        switch (status) {
            case "part":
                mode = 4;
                break;
            case "pose":
                mode = 0;
                break;
            case "zone":
                mode = 2;
                break;
            case "smart":
                mode = 1;
                break;
            case "select_room":
                mode = 3;
                break;
        }
        switch (mode) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                mTvClean.setText(getResources().getText(R.string.laser_pause));
                break;
        }
    }

    /**
     * Shown when a move is pressed in a busy state. Confirming sends the save-new-map state
     * "apply" and, only if that succeeds, sets point 1 to false. A failure of the second command
     * is toasted; a failure of the first shows nothing.
     */
    public void setTips(){
        HintDialog hintDialog = new HintDialog(this, getString(R.string.laser_tips), new HintDialog.OnSelectListener() {
            @Override
            public void confirm(String type) {
                MachineLaserPresenter.sendSaveNewMapState(mContext, "apply", new CommandListener() {
                    @Override
                    public void onSuccess() {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("1", false);
                        CommandUtils.pushCommand(LDRemoteControlActivity.this, mDevice, hashMap,new CommandListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFail(String errorMsg) {
                                ToastUtils.show(errorMsg);
                            }
                        });
                    }

                    @Override
                    public void onFail(String errorMsg) {

                    }
                });
            }
        });
        hintDialog.show();
    }

    /**
     * Cancels any earlier repeat, then schedules the new one with no delay and a 300 ms period.
     * For example, a hold of 1.2 s sends about five commands, at 0, 300, 600, 900 and 1200 ms. The
     * task runs on the Timer's own thread.
     */
    public void startTimer(String remotevalue) {
        if (timerTask!=null)
            timerTask.cancel();
        if (timer!=null)
            timer.cancel();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("12", remotevalue);
                CommandUtils.pushCommand(LDRemoteControlActivity.this, mDevice, hashMap);
            }
        };

        timer.schedule(timerTask, 0,300);
    }

    /**
     * The eight busy states that the arrow handlers also test inline; any other value, including
     * empty, is idle.
     */
    private boolean isWork(String workState){
        return workState.equals("smart") ||workState.equals("zone_clean") || workState.equals("part_clean")  || workState.equals("cleaning") || workState.equals("goto_pos")|| workState.equals("pos_arrived") || workState.equals("paused") || workState.equals("goto_charge");
    }

    /**
     * Unregisters from EventBus, cancels any running Timer and releases mDevice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling a java.util.Timer discards its scheduled tasks, so any running repeat stops
        // here.
        if (timer != null) {
            timer.cancel();
        }
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
    }
}
