/*
 * Lets the user drive a robot cleaner by hand through a Tuya device. Four arrow buttons send a
 * direction under dps key "111", a centre button starts, pauses or resumes cleaning, and a second
 * button toggles the "curpointing" mode. Every send goes through CommandUtils.pushCommand with a
 * map of dps keys to values. The last known work state is seeded from Constant.deviceBean in
 * getMSG and then updated by EventBus events on the main thread. It decides whether a direction is
 * sent or a hint dialog is shown, which command the centre button sends and what its label reads.
 * Holding an arrow repeats the direction every 300 ms until the finger lifts, and destroying the
 * activity sends "stop".
 */
package com.melrovel.lvke.activity;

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
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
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
 * 远程控制类
 */
public class RemoteControlActivity extends BaseActivity  {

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
     * Last work state from dps "105"; it stays empty until getMSG or a WorkStatusBean sets it, and
     * every handler calls equals on it.
     */
    private String workState = "";
    /**
     * Timer and task exist only while an arrow is held: startTimer creates them on a long press,
     * and stopTimer, called on touch-up and in onDestroy, cancels and clears them.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Built in onCreate from the "devId" intent extra. Arrows, pause and stop go to this instance,
     * while the curpointing button uses Constant.mDevice and resume uses DeviceManager's device.
     */
    private ITuyaDevice mDevice;//设备
    /**
     * Base mode from dps "145" or from a FindChargeModeBean event; it is null until one of them
     * sets it, and doClean treats null like the charging-base mode.
     */
    private String findChargeMode;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_remote_control;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes setWorkState and FindChargeModeBean to EventBus; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        mTitleBar.leftExit(this);
        // mDevice has to exist before any listener fires and before onDestroy, which releases it.
        mDevice = TuyaHomeSdk.newDeviceInstance(getIntent().getStringExtra("devId"));
        setOnTouchClick();
        getMSG();
    }

    /**
     * Gives each arrow a touch listener. At ACTION_DOWN it sends its direction, unless workState
     * is one of ten busy states, in which case it opens the hint dialog instead. At ACTION_UP it
     * stops the repeat timer. Returning false leaves the event to the view, so the ButterKnife
     * click and long-click listeners still run: a tap sends the direction once here and once more
     * from onClick.
     */
    private void setOnTouchClick() {
        mIvUp.setOnTouchListener((v, event) -> {
            if (event.getAction()== MotionEvent.ACTION_UP) {
                stopTimer();
            } else if((event.getAction()== MotionEvent.ACTION_DOWN)){
                // Busy-state check, for example: with workState "sweep" pressing up opens the
                // dialog, and with "" it sends {"111":"forward"}.
                if(workState.equals("pointing") ||workState.equals("areaing")||workState.equals("totaling")||workState.equals("sweep")
                        ||workState.equals("mop")||workState.equals("pause")||workState.equals("curpointing")
                        ||workState.equals("tocharge")||workState.equals("dustCenter")||workState.equals("selectroom")){
                    setTips();
                }else {
                    HashMap<String,Object> keys = new HashMap<>();
                    keys.put("111", "forward");//向前动
                    CommandUtils.pushCommand(this, mDevice,keys);
                }
            }
            return false;
        });
        // Same pattern as the up arrow, sending "backward".
        mIvDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()== MotionEvent.ACTION_UP) {
                    stopTimer();
                } else if((event.getAction()== MotionEvent.ACTION_DOWN)){
                    if(workState.equals("pointing") ||workState.equals("areaing")||workState.equals("totaling")||workState.equals("sweep")
                            ||workState.equals("mop")||workState.equals("pause")||workState.equals("curpointing")
                            ||workState.equals("tocharge")||workState.equals("dustCenter")||workState.equals("selectroom")){
                        setTips();
                    }else {
                        HashMap<String,Object> keys = new HashMap<>();
                        keys.put("111", "backward");//向后动
                        CommandUtils.pushCommand(RemoteControlActivity.this, mDevice,keys);
                    }
                }
                return false;
            }
        });
        mIvLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()== MotionEvent.ACTION_UP) {
                    stopTimer();
                } else if((event.getAction()== MotionEvent.ACTION_DOWN)){
                    if(workState.equals("pointing") ||workState.equals("areaing")||workState.equals("totaling")||workState.equals("sweep")
                            ||workState.equals("mop")||workState.equals("pause")||workState.equals("curpointing")
                            ||workState.equals("tocharge")||workState.equals("dustCenter")||workState.equals("selectroom")){
                        setTips();
                    }else {
                        HashMap<String,Object> keys = new HashMap<>();
                        keys.put("111", "left");//向左动
                        CommandUtils.pushCommand(RemoteControlActivity.this, mDevice,keys);
                    }
                }
                return false;
            }
        });
        mIvRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()== MotionEvent.ACTION_UP) {
                    stopTimer();
                } else if((event.getAction()== MotionEvent.ACTION_DOWN)){
                    if(workState.equals("pointing") ||workState.equals("areaing")||workState.equals("totaling")||workState.equals("sweep")
                            ||workState.equals("mop")||workState.equals("pause")||workState.equals("curpointing")
                            ||workState.equals("tocharge")||workState.equals("dustCenter")||workState.equals("selectroom")){
                        setTips();
                    }else {
                        HashMap<String,Object> keys = new HashMap<>();
                        keys.put("111", "right");//向右动
                        CommandUtils.pushCommand(RemoteControlActivity.this, mDevice,keys);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Does nothing for fields that are already null, so repeated touch-ups and the later call in
     * onDestroy pass quietly. Clearing the fields leaves startTimer nothing old to cancel.
     */
    private void stopTimer(){
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * ButterKnife-bound clicks. The arrows repeat the touch listener's busy check and send the
     * same direction, and the centre area calls doClean. The curpointing button reads the work
     * state fresh from DeviceManager's cached dps rather than from workState.
     */
    @OnClick({R.id.iv_up, R.id.iv_left, R.id.iv_right, R.id.iv_down, R.id.lay_center, R.id.ll_curpointing})
    public void onClick(View v) {
        HashMap<String,Object> keys = new HashMap<>();
        switch (v.getId()) {
            // 上
            case R.id.iv_up:
                //  向前动
                if(workState.equals("pointing") ||workState.equals("areaing")||workState.equals("totaling")||workState.equals("sweep")
                        ||workState.equals("mop")||workState.equals("pause")||workState.equals("curpointing")
                        ||workState.equals("tocharge")||workState.equals("dustCenter")||workState.equals("selectroom")){
                    setTips();
                }else {
                    keys.put("111", "forward");//向前动
                    CommandUtils.pushCommand(this, mDevice,keys);
                }
                break;
                //左
            case R.id.iv_left:
                // 向左动
                if(workState.equals("pointing") ||workState.equals("areaing")||workState.equals("totaling")||workState.equals("sweep")
                        ||workState.equals("mop")||workState.equals("pause")||workState.equals("curpointing")
                        ||workState.equals("tocharge")||workState.equals("dustCenter")||workState.equals("selectroom")){
                    setTips();
                }else {
                    keys.put("111", "left");//向左动
                    CommandUtils.pushCommand(this, mDevice,keys);
                }
                break;
                //右
            case R.id.iv_right:
                // 向右动
                if(workState.equals("pointing") ||workState.equals("areaing")||workState.equals("totaling")||workState.equals("sweep")
                        ||workState.equals("mop")||workState.equals("pause")||workState.equals("curpointing")
                        ||workState.equals("tocharge")||workState.equals("dustCenter")||workState.equals("selectroom")){
                    setTips();
                }else {
                    keys.put("111", "right");//向右动
                    CommandUtils.pushCommand(this, mDevice,keys);
                }
                break;
            case R.id.iv_down:
                // 向后动
                if(workState.equals("pointing") ||workState.equals("areaing")||workState.equals("totaling")||workState.equals("sweep")
                        ||workState.equals("mop")||workState.equals("pause")||workState.equals("curpointing")
                        ||workState.equals("tocharge")||workState.equals("dustCenter")||workState.equals("selectroom")){
                    setTips();
                }else {
                    keys.put("111", "backward");//向后动
                    CommandUtils.pushCommand(this, mDevice,keys);
                }
                break;
                //点击清扫暂停
            case R.id.lay_center:
                doClean();
                break;
            case R.id.ll_curpointing:
                //当前dps工作状态
                String workStatus = (String) DeviceManager.getInstance().getDB().getDps().get("105");
                // When MachineLaserActivity.isEndTheCurrentTask accepts the state, the hint dialog
                // is shown and nothing is sent.
                if(MachineLaserActivity.isEndTheCurrentTask(workStatus)){
                    setTips();
                    return;
                }

                // Works as a toggle. While "curpointing" runs, the switch-off command is sent;
                // otherwise {"104":"curpointing"} is sent. Both go to Constant.mDevice, not
                // mDevice.
                if("curpointing".equals(workStatus)){
                    //当前正在定扫
                    CommandUtils.pushCleanSwtichOff(RemoteControlActivity.this,Constant.mDevice);
                }else{
                    //非定扫状态，点击进入定扫设置
                    keys.put("104", "curpointing");
                    CommandUtils.pushCommand(this, Constant.mDevice,keys);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the 300 ms repeat for the held arrow, and ACTION_UP in the touch listener stops it.
     * Returning false does not consume the long press.
     */
    @OnLongClick({R.id.iv_up, R.id.iv_left, R.id.iv_right, R.id.iv_down})
    public boolean OnLongClick(View v){
        HashMap<String,Object> keys = new HashMap<>();
        switch (v.getId()) {
            // 上
            case R.id.iv_up:
                startTimer("forward");
                break;
                //左
            case R.id.iv_left:
                startTimer("left");
                break;
            //右
            case R.id.iv_right:
                startTimer("right");
                break;
            //下
            case R.id.iv_down:
                startTimer("backward");
                break;
            default:
        }
        return false;
    }

    /**
     * 获取机身状态，
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWorkState(WorkStatusBean statusBean) {
        // Delivered on the main thread, so the label can be updated here; workState and the label
        // always change together in this handler.
        workState = statusBean.getWorkStatus();
        setCleanValue(statusBean.getWorkStatus());
    }
    /**
     * 获取基座工作模式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FindChargeModeBean(FindChargeModeBean statusBean) {
        // Only stored here; doClean reads it when resuming from pause.
        findChargeMode = statusBean.getMode();
    }

    /**
     * Reads the cached dps once at start, "105" into workState and "145" into findChargeMode, then
     * sets the centre label.
     */
    private void getMSG(){
        if ( Constant .deviceBean != null) {
            // Seeds the state from the cached device dps. If deviceBean is null, workState stays
            // empty until an event arrives.
            workState = (String) Constant.deviceBean.getDps().get("105");//工作状态
            LogUtil.e("workState", workState);
            findChargeMode = (String) Constant .deviceBean.getDps().get("145");
            setCleanValue(workState);
        }
    }

    /**
     * 点击清扫暂停
     */
    private void doClean() {
        // Sends one command per press, chosen from workState. "pause" resumes, and a running state
        // pauses with {"102":true}. "dustCenter" sends {"103":false}. Anything else, including ""
        // and "tocharge", starts a smart clean with {"104":"smart"}.
        HashMap<String, Object> requestData = new HashMap<>();
        if (workState.equals("pause")) {
            // Resume depends on the base mode. "dustcenter" (lower case, as compared here) sends
            // {"135":true}, and any other mode or null sends {"102":false}. This branch sends to
            // DeviceManager's device rather than mDevice.
            if (findChargeMode != null) {
                if("dustcenter".equals(findChargeMode)){
                    //集尘座模式
                    requestData.put("135", true);
                }else{
                    //基座充电模式
                    requestData.put("102", false);
                }
            }else{
                requestData.put("102", false);
            }
            CommandUtils.pushCommand(this, DeviceManager.getInstance().getDevice(), requestData);
        } else if (workState.equals("sweep")
                || workState.equals("pointing")
                || workState.equals("areaing")
                || workState.equals("totaling")
                ||workState.equals("mop")
                ||workState.equals("curpointing")
                ||workState.equals("selectroom")
        ) {
            // 暂停指令
            requestData.put("102", true);
            CommandUtils.pushCommand(this, mDevice, requestData);

        }    else if(workState.equals("dustCenter")){
            requestData.put("103", false);
            CommandUtils.pushCommand(this, mDevice, requestData);
        }else {
            //开始清扫指令
            requestData.put("104", "smart");
            CommandUtils.pushCommand(this, mDevice, requestData);
        }
    }

    /**
     * 获取机身状态
     *
     * @param cmdValue
     */
    public void setCleanValue(String cmdValue) {
        // Keeps the label in step with doClean. "pause" shows continue, the states doClean would
        // pause or end show pause, and everything else, such as "tocharge", shows clean. Switching
        // on a String throws NullPointerException when cmdValue is null.
        switch (cmdValue) {
            case "pause":
                mTvClean.setText(getResources().getText(R.string.laser_continue_clean));
                break;
            case "dustCenter":
            case "pointing":
            case "areaing":
            case "totaling":
            case "sweep":
            case "mop":
            case "curpointing":
            case "selectroom":
                mTvClean.setText(getResources().getText(R.string.laser_pause));
                break;
            default:
                mTvClean.setText(getResources().getText(R.string.laser_clean));
                break;
        }
    }
    public void setTips(){
        // Confirming the dialog first sends the "apply" map state through MachineLaserPresenter.
        // Only after that succeeds is {"101":false} pushed, and a failure of that push is shown as
        // a toast. A failure of the first step shows nothing.
        HintDialog HintDialog = new HintDialog(this, getString(R.string.laser_tips), new HintDialog.OnSelectListener() {
            @Override
            public void confirm(String paramString) {
                MachineLaserPresenter.sendSaveNewMapState(RemoteControlActivity.this.mContext, "apply", new CommandListener() {
                    @Override
                    public void onSuccess() {
                        String path = "101";
                        HashMap<String, Object> keys = new HashMap<>();
                        keys.put(path, false);
                        CommandUtils.pushCommand(RemoteControlActivity.this, mDevice, keys, new CommandListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFail(String s) {
                                ToastUtils.show(s);
                            }
                        });
                    }

                    @Override
                    public void onFail(String s) {
                    }

                });
            }
        });
        HintDialog.show();
    }
    public void startTimer(final String type) {
        // Cancelling any earlier timer first keeps at most one repeat running, for example when
        // left is long-pressed while an up repeat is still alive.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // run executes on the Timer's own background thread, not the main thread, so pushCommand
        // is called from there. With delay 0 and period 300 ms, a one-second hold after the long
        // press sends four commands, at 0, 300, 600 and 900 ms.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                HashMap<String,Object> keys = new HashMap<>();
                keys.put("111",type);//按方向移动
                CommandUtils.pushCommand(RemoteControlActivity.this, mDevice,keys);
            }
        };
        //延时0ms，每隔300ms执行一次run方法
        timer.schedule(timerTask, 0, 300);
    }



    @Override
        protected void onDestroy() {
        // The stop command is pushed while mDevice is still alive. Then its listener and instance
        // are released, and only after that is the repeat timer cancelled.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        HashMap<String,Object> keys = new HashMap<>();
        keys.put("111", "stop");//停止移动
        CommandUtils.pushCommand(this, mDevice,keys);
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
        stopTimer();
    }
}
