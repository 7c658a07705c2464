/*
 * Runs the device pairing screen. It reads the Wi-Fi name, password, token and pairing mode from
 * the launching intent, starts the matching Tuya activator, and shows a three-stage progress
 * display beside an elapsed-time clock. The current stage is kept in currentProgress. The
 * countdown timer, the SDK step callbacks and the success callbacks all move it forward, and
 * updateState redraws the icons and titles for it. On success the device goes into
 * Constant.deviceBean, a RefreshBean is posted on EventBus and MainActivity opens; a failure opens
 * SetNetFailActivity. onDestroy stops the timers and whichever activator was started.
 */
package com.melrovel.lvke.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.RefreshBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.widget.ModifyDialog;
import com.melrovel.lvke.widget.RegularTextView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.IBleActivator;
import com.tuya.smart.sdk.api.IBleActivatorListener;
import com.tuya.smart.sdk.api.IMultiModeActivator;
import com.tuya.smart.sdk.api.IMultiModeActivatorListener;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.BleActivatorBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.MultiModeActivatorBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 正在连接wifi页
 */

public class SetNetworkStep3Activity extends BaseActivity {

    /**
     * The view fields below are filled in by SetNetworkStep3Activity_ViewBinding and set back to
     * null on unbind, which is why updateState checks them for null before use.
     */
    @BindView(R.id.iv_connect_bg)
    ImageView mIvConnectBg;
    @BindView(R.id.iv_connect_progress)
    ImageView mIvProgress;

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_step)
    TextView mTvStep;
    @BindView(R.id.tv_time)
    RegularTextView tvTime;

    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_title)
    RegularTextView tvTitle;
    @BindView(R.id.iv_state1)
    ImageView ivState1;
    @BindView(R.id.tv_title1)
    RegularTextView tvTitle1;
    @BindView(R.id.iv_state2)
    ImageView ivState2;
    @BindView(R.id.tv_title2)
    RegularTextView tvTitle2;
    /**
     * Wi-Fi credentials, pairing mode and token, copied from the intent in initData; they must be
     * set before setNetWork builds an activator from them.
     */
    private String wifiName;
    private String wifiPwd;
    private int type;
    private String token;

    /**
     * Activator for the EZ and AP modes; it is the only one stopped from the back-press dialog,
     * while onDestroy also stops the Bluetooth activators.
     */
    private ITuyaActivator mTuyaActivator;

    /**
     * Moves the stage forward by elapsed time; startSmsCountDownTimer replaces it and onDestroy
     * cancels it.
     */
    private CountDownTimer mCountDownTimer;
    // 默认配网时间
    private int outTime = 90;
    /**
     * Used only to post the move to MainActivity from the success callbacks; the separate handler
     * field updates the clock text.
     */
    private Handler mHandler = new Handler();
    /**
     * Stretches a finite RotateAnimation into a long spin: 200 turns give endDegrees 72000 and
     * duration 300000 ms.
     */
    private int multiple = 200;

    private float endDegrees = 360f * multiple;
    // 每圈1.5秒
    private long duration = multiple * 1500;
    private IMultiModeActivator iMultiModeActivator;
    private IBleActivator iBleActivator;

    // 设备进度
    private int currentProgress = -1;
    /**
     * Once-a-second timer for the elapsed clock; count holds the seconds shown and is reset in
     * onDestroy.
     */
    private Timer timer;
    private TimerTask timerTask;
    private int count;
    /**
     * Spinners for stages 0, 1 and 2, kept so the next stage can cancel the previous one.
     */
    private RotateAnimation rotateAnimation;
    private RotateAnimation rotateAnimation1;
    private RotateAnimation rotateAnimation2;
    private AnimationDrawable animationDrawable1;
    private int numberOfFrames;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_setnet_3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar back arrow and the system back key both go through onBackHint, so leaving
        // asks for confirmation first.
        mTitleBar.setLeftOnClickListener((v) -> {
            onBackHint();
        });
        // initData must run before setNetWork because the activator builders read wifiName,
        // wifiPwd, type and token.
        initData();
        setNetWork(type);
        // SetnetworkStep3ApActivity passes step4=true, so in the AP flow the step label reads STEP
        // 04.
        if (getIntent().getBooleanExtra("step4", false)) {
            mTvStep.setText("STEP 04");
        }

        // This local shadows the rotateAnimation field, so the background ring keeps spinning and
        // updateState never cancels it.
        final RotateAnimation rotateAnimation = new RotateAnimation(0f, endDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(duration);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        mIvConnectBg.startAnimation(rotateAnimation);
        // The first clock tick fires at once, so the clock shows 00:01 right away, independent of
        // the pairing countdown.
        startTimer();
    }

    private void initData() {
        wifiName = getIntent().getStringExtra("wifiName");
        wifiPwd = getIntent().getStringExtra("wifiPwd");
        // A missing type defaults to 1, the EZ mode.
        type = getIntent().getIntExtra("type", 1);
        token = getIntent().getStringExtra("token");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * @param type 1：涂鸦快连 2：涂鸦兼容
     */
    private void setNetWork(int type) {
        getToken(type);
    }

    /**
     * It fetches nothing; the token already comes from the intent. It starts the stage countdown,
     * then dispatches on type: 1 is EZ, 2 is AP, 3 is Bluetooth-only activation, and any other
     * value uses the multi-mode activator.
     */
    private void getToken(int type) {
        startSmsCountDownTimer();
        if (type == 1) {
            setNetWorkByEZ(token);
        } else if (type == 2) {
            setNetWorkByAP(token);
        } else if (type == 3) {
            setBluetoothNew();
        } else {
            setBluetoothNetwork(token);
        }
    }

    /**
     * EZ pairing through newMultiActivator with the 90-second outTime. The SDK reports stages
     * through onStep, and an error stops the activator and opens the failure screen.
     */
    private void setNetWorkByEZ(String token) {
        Log.i("Jim11", "开始配网");

        mTuyaActivator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(new ActivatorBuilder()
                .setSsid(wifiName)
                .setContext(this)
                .setPassword(wifiPwd)
                .setActivatorModel(ActivatorModelEnum.TY_EZ)
                .setTimeOut(outTime)
                .setToken(token)
                .setListener(new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Log.i("Jim11", "进度:" + errorMsg);
                        mTuyaActivator.stop();
                        startActivity(SetNetFailActivity.class);
                        finishActivity();
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        // Keeps the paired device in Constant.deviceBean, then marks the final
                        // stage before leaving.
                        Constant.deviceBean = devResp;
                        bindSuccess();
                        currentProgress = 3;
                        updateState();
                        // The move to MainActivity is posted with zero delay, so it runs after
                        // this callback and the stage-3 redraw have returned.
                        mHandler.postDelayed(() -> {
                            startActivity(MainActivity.class);
                            finishActivity();
                        }, 0);
                    }

                    @Override
                    public void onStep(String step, Object data) {
                        onStepBind(step);
                    }
                }));
        mTuyaActivator.start();
    }


    /**
     * Same flow and callbacks as setNetWorkByEZ, but built with newActivator and TY_AP.
     */
    private void setNetWorkByAP(String token) {
        Log.i("Jim", "token:" + token);
        mTuyaActivator = TuyaHomeSdk.getActivatorInstance().newActivator(new ActivatorBuilder()
                .setSsid(wifiName)
                .setContext(this)
                .setPassword(wifiPwd)
                .setActivatorModel(ActivatorModelEnum.TY_AP)
                .setTimeOut(outTime)
                .setToken(token)
                .setListener(new ITuyaSmartActivatorListener() {

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        mTuyaActivator.stop();
                        startActivity(SetNetFailActivity.class);
                        finishActivity();

                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        Constant.deviceBean = devResp;
                        bindSuccess();
                        currentProgress = 3;
                        updateState();
                        mHandler.postDelayed(() -> {
                            startActivity(MainActivity.class);
                            finishActivity();
                        }, 0);
                    }

                    @Override
                    public void onStep(String step, Object data) {
                        Log.i("Jim11", "进度:" + step);
                        onStepBind(step);
                    }
                }));
        mTuyaActivator.start();
    }

    /**
     * Bluetooth-only activation of the device held in DeviceManager's scan result, added to
     * Constant.homeId; no Wi-Fi credentials or token are sent.
     */
    public void setBluetoothNew() {
        BleActivatorBean mBleActivatorBean = new BleActivatorBean();
        mBleActivatorBean.homeId = Constant.homeId;
        // Every field is read from getScanDeviceBean, so a scan result must exist before this
        // runs.
        mBleActivatorBean.deviceType = DeviceManager.getInstance().getScanDeviceBean().getDeviceType();
        mBleActivatorBean.uuid = DeviceManager.getInstance().getScanDeviceBean().getUuid();
        mBleActivatorBean.address = DeviceManager.getInstance().getScanDeviceBean().getAddress();
        mBleActivatorBean.productId = DeviceManager.getInstance().getScanDeviceBean().getProductId();
        mBleActivatorBean.isShare = false;
        iBleActivator = TuyaHomeSdk.getActivator().newBleActivator();
        iBleActivator.startActivator(mBleActivatorBean, new IBleActivatorListener() {
            @Override
            public void onSuccess(DeviceBean deviceBean) {
                Log.d("jjjjjjjj", "配网成功");
                Constant.deviceBean = deviceBean;
                bindSuccess();
                currentProgress = 3;
                mHandler.postDelayed(() -> {
                    startActivity(MainActivity.class);
                    finishActivity();
                }, 0);
            }

            @Override
            public void onFailure(int i, String s, Object o) {
                Log.d("jjjjjjjj", "配网失败:" + i + "," + s);
                startActivity(SetNetFailActivity.class);
                finishActivity();
            }
        });
    }

    /**
     * Sends the scanned device's identifiers together with the Wi-Fi credentials and token, scoped
     * to Constant.homeId.
     */
    public void setBluetoothNetwork(String tuYaToken) {
        MultiModeActivatorBean mMultiModeActivatorBean = new MultiModeActivatorBean();
        mMultiModeActivatorBean.deviceType = DeviceManager.getInstance().getScanDeviceBean().getDeviceType();
        mMultiModeActivatorBean.uuid = DeviceManager.getInstance().getScanDeviceBean().getUuid();
        mMultiModeActivatorBean.address = DeviceManager.getInstance().getScanDeviceBean().getAddress();
        mMultiModeActivatorBean.mac = DeviceManager.getInstance().getScanDeviceBean().getMac();
        mMultiModeActivatorBean.ssid = wifiName;
        mMultiModeActivatorBean.pwd = wifiPwd;
        mMultiModeActivatorBean.token = tuYaToken;
        mMultiModeActivatorBean.homeId = Constant.homeId;
        // The timeout is in milliseconds: 2 * 60000 = 120000 ms, longer than the 90-second stage
        // countdown.
        mMultiModeActivatorBean.timeout = 2 * 60000L;
        iMultiModeActivator = TuyaHomeSdk.getActivator().newMultiModeActivator();
        iMultiModeActivator.startActivator(mMultiModeActivatorBean, new IMultiModeActivatorListener() {
            @Override
            public void onSuccess(DeviceBean deviceBean) {
                Log.d("jjjjjjjj", "配网成功");
                Constant.deviceBean = deviceBean;
                bindSuccess();
                currentProgress = 3;
                mHandler.postDelayed(() -> {
                    startActivity(MainActivity.class);
                    finishActivity();
                }, 0);
            }

            @Override
            public void onFailure(int i, String s, Object o) {
                Log.d("jjjjjjjj", "配网失败:" + i + "," + s);
                startActivity(SetNetFailActivity.class);
                finishActivity();
            }
        });
    }

    /**
     * 开启计时器
     */
    private void startTimer() {
        // Cancels any earlier task and timer first, so a second call never leaves two clocks
        // counting.
        if (timerTask != null) {
            timerTask.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();

        timerTask = new TimerTask() {
            @Override
            public void run() {
                count++;
                setTime(count);
            }
        };
        // There is no initial delay, so count becomes 1 at once and then grows by one every 1000
        // ms. The task runs off the main thread, which is why setTime hands the text to handler.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Both fields are nulled after cancelling because a cancelled Timer cannot be scheduled again,
     * so startTimer must build fresh ones.
     */
    public void stopTimer() {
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
     * Formats seconds as mm:ss and zero-pads each part below 10: 125 gives maxX 2 and maxY 5, so
     * "02:05". Minutes are not capped, so 6000 seconds shows "100:00".
     */
    private void setTime(int timer) {
        int maxX = timer / 60;
        int maxY = timer % 60;
        final String time = (maxX >= 10 ? maxX : "0" + maxX) + ":" + (maxY >= 10 ? maxY : "0" + maxY);
        // A new Message with what=1 is the only kind handler acts on.
        Message message = new Message();
        message.what = 1;
        message.obj = time;

        handler.sendMessage(message);
    }


    /**
     * Created as a field on the main thread, so it runs on the main looper and may touch tvTime;
     * the null check covers ticks that arrive after the views were unbound.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (tvTime != null)
                    tvTime.setText((String) msg.obj);
            }
        }
    };


    /**
     * Tears down in this order before super: the Tuya activator, the countdown, the clock and its
     * count, pending clock callbacks, then the Bluetooth activators by the scanned device's uuid.
     */
    @Override
    protected void onDestroy() {
        if (mTuyaActivator != null) {
            mTuyaActivator.onDestroy();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        count = 0;
        stopTimer();
        if (handler != null) {
            handler.removeCallbacks(null);
        }
        if (iMultiModeActivator != null) {
            iMultiModeActivator.stopActivator(DeviceManager.getInstance().getScanDeviceBean().getUuid());
        }
        if (iBleActivator != null) {
            iBleActivator.stopActivator(DeviceManager.getInstance().getScanDeviceBean().getUuid());
        }
        super.onDestroy();
    }


    /**
     * Counts down outTime seconds (90 by default) and ticks every second; onFinish does nothing,
     * so it never ends pairing by itself.
     */
    private void startSmsCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        mCountDownTimer = new CountDownTimer(outTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed whole seconds: with 84500 ms left, 84500 / 1000 = 84, so time = 90 - 84
                // = 6.
                int time = (int) (outTime - millisUntilFinished / 1000);
                // Stages only move forward, one step per check. Stage 0 is set within the first 5
                // seconds, stage 1 from second 6 to 10, and stage 2 once more than 25 seconds have
                // passed. Each check needs the exact previous stage, so a stage set earlier by
                // onStepBind or a success callback is never moved back.
                if (currentProgress == -1 && time <= 5) {
                    currentProgress = 0;
                    updateState();
                }
                if (currentProgress == 0 && time <= 10 && time > 5) {
                    currentProgress = 1;
                    updateState();
                }
                if (currentProgress == 1 && time <= outTime && time > 25) {
                    currentProgress = 2;
                    updateState();
                }
            }

            @Override
            public void onFinish() {

            }
        };
        mCountDownTimer.start();
    }

    /**
     * Redraws the three rows for currentProgress. Rows up to the current one get the dark title
     * colour, the current row gets a new spinning loading icon, and the previous spinner is
     * cancelled. Stage 3 only swaps the last two icons, and values outside 0..3 change nothing.
     */
    public void updateState() {
        switch (currentProgress) {
            case 0:
                // Returns without drawing when any view is already unbound, since timer or SDK
                // callbacks can still fire after that.
                if (tvTitle == null || tvTitle1 == null || tvTitle2 == null || ivState == null || ivState1 == null || ivState2 == null) {
                    return;
                }
                tvTitle.setTextColor(getResources().getColor(R.color.color_03211C));
                tvTitle1.setTextColor(getResources().getColor(R.color.color_B6BDCA));
                tvTitle2.setTextColor(getResources().getColor(R.color.color_B6BDCA));
                ivState.setImageResource(R.drawable.ic_conn_loading);
                ivState1.setImageResource(R.drawable.ic_cloud_nor);
                ivState2.setImageResource(R.drawable.ic_inita_nor);
                rotateAnimation = new RotateAnimation(0f, endDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setDuration(duration);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                ivState.startAnimation(rotateAnimation);
                break;
            case 1:
                if (tvTitle == null || tvTitle1 == null || tvTitle2 == null || ivState == null || ivState1 == null || ivState2 == null) {
                    return;
                }
                if (rotateAnimation != null) {
                    rotateAnimation.cancel();
                }
                tvTitle.setTextColor(getResources().getColor(R.color.color_03211C));
                tvTitle1.setTextColor(getResources().getColor(R.color.color_03211C));
                tvTitle2.setTextColor(getResources().getColor(R.color.color_B6BDCA));
                ivState.setImageResource(R.drawable.ic_conn_loading);
                ivState1.setImageResource(R.drawable.ic_conn_loading);
                ivState2.setImageResource(R.drawable.ic_inita_nor);
                rotateAnimation1 = new RotateAnimation(0f, endDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation1.setRepeatCount(Animation.INFINITE);
                rotateAnimation1.setDuration(duration);
                rotateAnimation1.setInterpolator(new LinearInterpolator());
                ivState1.startAnimation(rotateAnimation1);
                break;
            case 2:
                if (tvTitle == null || tvTitle1 == null || tvTitle2 == null || ivState == null || ivState1 == null || ivState2 == null) {
                    return;
                }
                // 设备可能在进度1之前就已被发现
                if (rotateAnimation1 != null) {
                    rotateAnimation1.cancel();
                }
                tvTitle.setTextColor(getResources().getColor(R.color.color_03211C));
                tvTitle1.setTextColor(getResources().getColor(R.color.color_03211C));
                tvTitle2.setTextColor(getResources().getColor(R.color.color_03211C));
                ivState.setImageResource(R.drawable.ic_conn_loading);
                ivState1.setImageResource(R.drawable.ic_cloud_sel);
                ivState2.setImageResource(R.drawable.ic_conn_loading);
                rotateAnimation2 = new RotateAnimation(0f, endDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation2.setRepeatCount(Animation.INFINITE);
                rotateAnimation2.setDuration(duration);
                rotateAnimation2.setInterpolator(new LinearInterpolator());
                ivState2.startAnimation(rotateAnimation2);
                break;
            case 3:
                // The stage-2 spinner is cancelled before the null check, so it stops even if the
                // views are gone.
                if (rotateAnimation2 != null) {
                    rotateAnimation2.cancel();
                }
                if (ivState1 == null || ivState2 == null) {
                    return;
                }
                ivState1.setImageResource(R.drawable.ic_cloud_nor);
                ivState2.setImageResource(R.drawable.ic_inita_sel);
                break;
            default:
                break;

        }
    }

    /**
     * Maps SDK step names to stages: "device_find" jumps straight to stage 2 and skips the
     * time-based ones; "device_bind_success" changes nothing here.
     */
    private void onStepBind(String step) {
        if ("device_find".equals(step)) {
            currentProgress = 2;
            updateState();
        } else if ("device_bind_success".equals(step)) {
        }
    }

    @Override
    public void onBackPressed() {
        onBackHint();
    }

    /**
     * On confirm only mTuyaActivator is stopped here; the Bluetooth activators are left to
     * onDestroy.
     */
    private void onBackHint() {
        new ModifyDialog(this, getString(R.string.Cancel_the_WiFi_connection), new ModifyDialog.OnSelectListener() {
            @Override
            public void confirm(String text) {
                if (mTuyaActivator != null) {
                    mTuyaActivator.stop();
                }
                finishActivity();
            }

        }).show();
    }

    /**
     * Posts an empty RefreshBean so any subscriber can reload after a device is added.
     */
    private void bindSuccess() {
        EventBus.getDefault().post(new RefreshBean());
    }

}
