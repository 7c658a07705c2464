/*
 * Shows the state of one pool-cleaning device and sends it commands. initViewData reads the device
 * id, binds a TuyaHomeSdk device and registers a listener; the listener passes each datapoint
 * update for that id to CommandUtils.parseCommand. onStart also replays the cached datapoints from
 * DeviceManager through the same parser. The @Subscribe methods take typed beans from the EventBus
 * on the main thread and update the views. Button clicks and the round direction menu send values
 * back through CommandUtils.sendCommand. Work-status beans set cleanFlag and rechargeFlag, which
 * the click handler reads to pick the value it sends; clean-status beans set curCleanMode, which
 * picks the animation.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.CleanArea;
import com.melrovel.lvke.bean.CleanStatusBean;
import com.melrovel.lvke.bean.CleanTime;
import com.melrovel.lvke.bean.ElectricityBean;
import com.melrovel.lvke.bean.FaultEvent;
import com.melrovel.lvke.bean.FrontSoundBean;
import com.melrovel.lvke.bean.ModifyDeviceBean;
import com.melrovel.lvke.bean.RechargeBatBean;
import com.melrovel.lvke.bean.RefreshBean;
import com.melrovel.lvke.bean.SideSoundBean;
import com.melrovel.lvke.bean.SpeedBean;
import com.melrovel.lvke.bean.TestBean;
import com.melrovel.lvke.bean.WallCleanTimeBean;
import com.melrovel.lvke.bean.WaterFlowBean;
import com.melrovel.lvke.bean.WorkStatusBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.MapUtils;
import com.melrovel.lvke.widget.FaultDialog;
import com.melrovel.lvke.widget.HuaweiOKDialog;
import com.melrovel.lvke.widget.OfflineDialog;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.roundmenu.DLRoundMenuView;
import com.melrovel.lvke.widget.roundmenu.Interface.OnMenuClickListener;
import com.melrovel.lvke.widget.roundmenu.Interface.OnMenuLongClickListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OfflineDialog.FragmentInteraction, so confirming the offline dialog calls Confirm and
 * leaves this screen.
 */
public class SwinPoolMachineActivity extends BaseActivity implements OfflineDialog.FragmentInteraction{

    @BindView(R.id.et_long)
    EditText mEtLong;
    @BindView(R.id.et_width)
    EditText mEtWidth;
    @BindView(R.id.et_height)
    EditText mEtHeight;
    @BindView(R.id.et_recharge)
    EditText mEtRecharge;
    @BindView(R.id.iv_swim_bottom)
    ImageView ivSwimBottom;
    @BindView(R.id.tv_device_name)
    RegularTextView tvDeviceName;
    @BindView(R.id.iv_wl)
    ImageView ivWl;
    @BindView(R.id.iv_swim_all)
    ImageView ivSwimAll;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.tv_start)
    RegularTextView tvState;
    @BindView(R.id.tv_clean_open)
    TextView mTvCleanOpen;
    @BindView(R.id.et_water)
    EditText mEtWater;
    @BindView(R.id.et_front)
    EditText mEtFront;
    @BindView(R.id.et_speed)
    EditText mEtSpeed;
    @BindView(R.id.et_side)
    EditText mEtSide;
    @BindView(R.id.et_wall_clean)
    EditText mEtWallClean;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.iv_start)
    ImageView mIvStart;
    @BindView(R.id.iv_clean)
    ImageView mIvClean;
    @BindView(R.id.iv_recharge)
    ImageView mIvRecharge;
    @BindView(R.id.tv_recharge_open)
    TextView mTvRechargeOpen;
    @BindView(R.id.tv_swim_bottom)
    RegularTextView tvSwimBottom;
    @BindView(R.id.tv_wl)
    RegularTextView tvWl;
    @BindView(R.id.tv_swim_all)
    RegularTextView tvSwimAll;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    @BindView(R.id.iv_control)
    ImageView ivControl;
    @BindView(R.id.dl_rmv)
    DLRoundMenuView dlRmv;
    @BindView(R.id.tv_clean_time)
    TextView mTvCleanTime;
    @BindView(R.id.tv_clean_area)
    TextView mTvCleanArea;
    @BindView(R.id.layout_clear_mode)
    LinearLayout layoutClearMode;
    @BindView(R.id.iv_anim_clean)
    ImageView mIvAnimClean;
    @BindView(R.id.tv_select_mode)
    TextView mTvMode;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;

    /**
     * Taken from the "devId" intent extra in initViewData, and null before that. The device
     * listener compares incoming ids against this field.
     */
    private String devId;
    /**
     * Mirrors the last work status: true only while the status is "clean". Clicks on clean or
     * start send the opposite value to datapoint "2". Mode changes ask for confirmation first
     * while this is true.
     */
    private boolean cleanFlag;
    /**
     * True while the work status is "charge", "full_charge" or "dock". The recharge click sends
     * the opposite value to datapoint "101".
     */
    private boolean rechargeFlag;
    private ITuyaDevice mDevice;
    /**
     * 0 means no mode has been received yet; 1, 2 and 3 are bottom, wall and all, set by
     * setCleanState. setCleanAnim reads it, and at 0 it sets no new background.
     */
    private int curCleanMode = 0;
    private Handler mHandler = new Handler();
    private FaultDialog blueDialog;
    /**
     * Created lazily by showFaultDialog and then reused, so repeated faults update one dialog
     * instead of opening new ones.
     */
    private FaultDialog faultDialog;
    /**
     * Holds the animation that was last started, so a later setCleanAnim(false) can stop it before
     * the background is replaced.
     */
    AnimationDrawable animDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and again in onStart only if not yet registered. EventBus throws if the
        // same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViewEvent() {
        super.initViewEvent();
        dlRmv.setAlwaysSend(true);
        // On a long press, positions 0 to 3 send "forward", "turn_right", "backward" and
        // "turn_left" to datapoint "4". onCancelClick sends "stop", so releasing the press halts
        // the movement.
        dlRmv.setOnMenuLongClickListener(new OnMenuLongClickListener() {
            @Override
            public void OnMenuLongClick(int position) {
                switch (position) {
                    case 0:
                        CommandUtils.sendCommand("4", "forward", mDevice);
                        break;
                    case 1:
                        CommandUtils.sendCommand("4", "turn_right", mDevice);
                        break;
                    case 2:
                        CommandUtils.sendCommand("4", "backward", mDevice);
                        break;
                    case 3:
                        CommandUtils.sendCommand("4", "turn_left", mDevice);
                        break;
                }
            }

            @Override
            public void onCancelClick() {
                CommandUtils.sendCommand("4", "stop", mDevice);
            }
        });
        // A short click sends the same direction strings as a long press, with "stop" on cancel.
        // Positions outside 0 to 3 send nothing.
        dlRmv.setOnMenuClickListener(new OnMenuClickListener() {
            @Override
            public void OnMenuClick(int position) {
                switch (position) {
                    case 0:
                        CommandUtils.sendCommand("4", "forward", mDevice);
                        break;
                    case 1:
                        CommandUtils.sendCommand("4", "turn_right", mDevice);
                        break;
                    case 2:
                        CommandUtils.sendCommand("4", "backward", mDevice);
                        break;
                    case 3:
                        CommandUtils.sendCommand("4", "turn_left", mDevice);
                        break;
                }
            }

            @Override
            public void onCancelClick() {
                CommandUtils.sendCommand("4", "stop", mDevice);
            }
        });

    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Must be read before registerDevice, which creates the device instance from this id.
        devId = getIntent().getStringExtra("devId");
        Constant.initC200Map();
        //注册设备
        registerDevice();
        // Both the bean and its name may be absent; the name label then keeps its layout text
        // until a ModifyDeviceBean arrives.
        if (Constant.deviceBean != null) {
            if (Constant.deviceBean.getName() != null) {
                tvDeviceName.setText(Constant.deviceBean.getName());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Replays the cached datapoints each time the screen comes to the foreground, so the views
        // show the device state without waiting for a live update.
        getCommandMsg();
    }

    /**
     * Splits seconds into minutes and seconds, each padded to two digits. For example, 125 gives s
     * = 5 and m = (125 - 5) / 60 = 2, so "02:05". Minutes never roll over into hours: 3725 gives
     * "62:05".
     */
    private String formatCleanTime(int second) {
        int s = second % 60;
        int m = (second - s) / 60;
        String ms = s < 10 ? "0" + s : String.valueOf(s);
        String mm = m < 10 ? "0" + m : String.valueOf(m);
        return mm + ":" + ms;
    }

    /**
     * Every click sends one datapoint value or opens a screen. No view changes here; the views
     * only update when the device reports back.
     */
    @OnClick({R.id.btn_set, R.id.ll_swim_bottom, R.id.ll_wl, R.id.ll_swim_all, R.id.iv_start, R.id.lay_setting,R.id.lay_back,
            R.id.btn_set_side, R.id.btn_set_water, R.id.btn_set_front, R.id.btn_set_recharge, R.id.btn_set_wall_clean
            , R.id.ll_clean, R.id.ll_recharge, R.id.btn_set_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_back:
                finish();
                break;
            case R.id.lay_setting:
                //设置
                String uuid = getIntent().getStringExtra("uuid");
                Intent intent0 = new Intent(getActivity(), NormalInfoActivity.class);
                intent0.putExtra("devId", devId);
                intent0.putExtra("pid", Constant.curPid);
                intent0.putExtra("isShare", Constant.deviceBean.isShare);
                intent0.putExtra("devName", Constant.deviceBean.name);
                intent0.putExtra("uuid", uuid);
                startActivity(intent0);
                break;
            case R.id.ll_clean:
            // The clean row and the start icon do the same thing: toggle datapoint "2" against
            // cleanFlag. The flag itself changes only when a work-status bean arrives, so a second
            // tap before the device answers sends the same value again.
            case R.id.iv_start:
                if (cleanFlag) {
                    CommandUtils.sendCommand("2", false, mDevice);
                } else {
                    CommandUtils.sendCommand("2", true, mDevice);
                }
                break;
            case R.id.ll_recharge:
                // Same toggle pattern for datapoint "101", driven by rechargeFlag.
                if (rechargeFlag) {
                    CommandUtils.sendCommand("101", false, mDevice);
                } else {
                    CommandUtils.sendCommand("101", true, mDevice);
                }
                break;
            case R.id.btn_set_speed:
                // An empty field sends nothing. Otherwise the text goes through Integer.parseInt,
                // which throws NumberFormatException for text that is not a whole number; the same
                // holds for the other single-value fields below.
                if (!TextUtils.isEmpty(mEtSpeed.getText().toString()))
                    CommandUtils.sendCommand("106", Integer.parseInt(mEtSpeed.getText().toString()), mDevice);
                break;
            case R.id.btn_set_wall_clean:
                if (!TextUtils.isEmpty(mEtWallClean.getText().toString()))
                    CommandUtils.sendCommand("109", Integer.parseInt(mEtWallClean.getText().toString()), mDevice);
                break;
            case R.id.btn_set_side:
                if (!TextUtils.isEmpty(mEtSide.getText().toString()))
                    CommandUtils.sendCommand("108", Integer.parseInt(mEtSide.getText().toString()), mDevice);
                break;
            case R.id.btn_set_front:
                if (!TextUtils.isEmpty(mEtFront.getText().toString()))
                    CommandUtils.sendCommand("107", Integer.parseInt(mEtFront.getText().toString()), mDevice);
                break;
            case R.id.btn_set_recharge:
                if (!TextUtils.isEmpty(mEtRecharge.getText().toString()))
                    CommandUtils.sendCommand("105", Integer.parseInt(mEtRecharge.getText().toString()), mDevice);
                break;
            case R.id.btn_set_water:
                if (!TextUtils.isEmpty(mEtWater.getText().toString()))
                    CommandUtils.sendCommand("104", Integer.parseInt(mEtWater.getText().toString()), mDevice);
                break;
            case R.id.btn_set:
                // Datapoint "102" is sent only when all three fields are filled, as one
                // comma-joined string such as "10,5,2". getParaSet splits this same format back
                // into the fields.
                if (!TextUtils.isEmpty(mEtLong.getText().toString()) && !TextUtils.isEmpty(mEtWidth.getText().toString()) && !TextUtils.isEmpty(mEtHeight.getText().toString())) {
                    CommandUtils.sendCommand("102", mEtLong.getText().toString() + "," + mEtWidth.getText().toString() + "," + mEtHeight.getText().toString(), mDevice);
                }
                break;
            case R.id.ll_swim_all:
                // While cleaning, a confirmation dialog is shown. Its callback sends datapoint "2"
                // false and then the mode, in that order. When idle, the mode string goes to
                // datapoint "3" directly. The two cases below follow the same pattern.
                if (cleanFlag) {
                    new HuaweiOKDialog(SwinPoolMachineActivity.this, () -> {
                        CommandUtils.sendCommand("2", false, mDevice);
                        CommandUtils.sendCommand("3", "pool_all", mDevice);
                    }).show();
                } else {
                    CommandUtils.sendCommand("3", "pool_all", mDevice);
                }
                break;
            case R.id.ll_wl:
                if (cleanFlag) {
                    new HuaweiOKDialog(SwinPoolMachineActivity.this, () -> {
                        CommandUtils.sendCommand("2", false, mDevice);
                        CommandUtils.sendCommand("3", "pool_bot_wl", mDevice);
                    }).show();
                } else {
                    CommandUtils.sendCommand("3", "pool_bot_wl", mDevice);
                }
                break;
            case R.id.ll_swim_bottom:
                if (cleanFlag) {
                    new HuaweiOKDialog(SwinPoolMachineActivity.this, () -> {
                        CommandUtils.sendCommand("2", false, mDevice);
                        CommandUtils.sendCommand("3", "pool_bottom", mDevice);
                    }).show();
                } else {
                    CommandUtils.sendCommand("3", "pool_bottom", mDevice);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getElectricity(ElectricityBean bean) {
        int val = bean.getElectricity();
        // The raw number is shown as text, with no unit or range check.
        tvBattery.setText(String.valueOf(val));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWorkStatus(WorkStatusBean bean) {
        setWorkState(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanStatus(CleanStatusBean bean) {
        setCleanState(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getParaSet(TestBean bean) {
        // An empty or null payload leaves the three fields unchanged.
        if (TextUtils.isEmpty(bean.getData())) {
            return;
        }
        String str = bean.getData();
        // Expects at least three comma-separated parts: "10,5,2" fills length, width and height.
        // With fewer parts, data[1] or data[2] throws ArrayIndexOutOfBoundsException.
        String[] data = str.split(",");
        mEtLong.setText(data[0]);
        mEtWidth.setText(data[1]);
        mEtHeight.setText(data[2]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanTime(CleanTime bean) {
        int time = bean.getTime();
        // The bean's time is treated as seconds and shown as mm:ss by formatCleanTime.
        mTvCleanTime.setText(formatCleanTime(time));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanArea(CleanArea bean) {
        mTvCleanArea.setText(String.valueOf(bean.getArea()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWaterFlow(WaterFlowBean bean) {
        // The following handlers each copy one reported value into its edit field, so whatever the
        // user typed there is overwritten by the device's value.
        mEtWater.setText(String.valueOf(bean.waterFlow));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRechargeBat(RechargeBatBean bean) {
        mEtRecharge.setText(String.valueOf(bean.rechargeBat));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSpeed(SpeedBean bean) {
        mEtSpeed.setText(String.valueOf(bean.speed));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFrontSound(FrontSoundBean bean) {
        mEtFront.setText(String.valueOf(bean.value));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSideSound(SideSoundBean bean) {
        mEtSide.setText(String.valueOf(bean.value));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWallCleanTime(WallCleanTimeBean bean) {
        mEtWallClean.setText(String.valueOf(bean.value));
    }

    /**
     * Highlights the icon and label of the reported mode and dims the other two, then records the
     * mode in curCleanMode. An unknown string changes neither the views nor curCleanMode.
     */
    private void setCleanState(CleanStatusBean bean) {
        switch (bean.getCleanStatus()) {
            case "pool_bottom":
                curCleanMode = 1;
                ivSwimBottom.setImageResource(R.drawable.ic_swim_bottom_sel);
                ivWl.setImageResource(R.drawable.ic_model_deep_nor);
                ivSwimAll.setImageResource(R.drawable.ic_swim_all_nor);
                tvSwimBottom.setTextColor(getResources().getColor(R.color.color_theme));
                tvWl.setTextColor(getResources().getColor(R.color.color_99000000));
                tvSwimAll.setTextColor(getResources().getColor(R.color.color_99000000));
                mTvMode.setText(getResources().getString(R.string.swim_mode_floor));
                break;
            case "pool_bot_wl":
                curCleanMode = 2;
                ivSwimBottom.setImageResource(R.drawable.ic_swim_bottom_nor);
                ivWl.setImageResource(R.drawable.ic_model_deep_sel);
                ivSwimAll.setImageResource(R.drawable.ic_swim_all_nor);
                tvSwimBottom.setTextColor(getResources().getColor(R.color.color_99000000));
                tvWl.setTextColor(getResources().getColor(R.color.color_theme));
                tvSwimAll.setTextColor(getResources().getColor(R.color.color_99000000));
                mTvMode.setText(getResources().getString(R.string.swim_mode_wall));
                break;
            case "pool_all":
                curCleanMode = 3;
                ivSwimBottom.setImageResource(R.drawable.ic_swim_bottom_nor);
                ivWl.setImageResource(R.drawable.ic_model_deep_nor);
                ivSwimAll.setImageResource(R.drawable.ic_swim_all_sel);
                tvSwimBottom.setTextColor(getResources().getColor(R.color.color_99000000));
                tvWl.setTextColor(getResources().getColor(R.color.color_99000000));
                tvSwimAll.setTextColor(getResources().getColor(R.color.color_theme));
                mTvMode.setText(getResources().getString(R.string.swim_mode_all));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLayout(ModifyDeviceBean res) {
        tvDeviceName.setText(res.getName());
    }

    /**
     * With true, it picks the animation for curCleanMode and starts it. With false, it stops any
     * running animation and shows that mode's still image. The result therefore depends on a
     * clean-status bean having arrived before the work status.
     */
    private void setCleanAnim(boolean isAnim) {
        if (isAnim) {
            switch (curCleanMode) {
                case 1:
                    mIvAnimClean.setBackgroundResource(R.drawable.anim_clean_bottom);
                    break;
                case 2:
                    mIvAnimClean.setBackgroundResource(R.drawable.anim_clean_wall);
                    break;
                case 3:
                    mIvAnimClean.setBackgroundResource(R.drawable.anim_clean_all);
                    break;
            }
            // The background is read after setBackgroundResource, so the cast applies to the
            // drawable that was just set, not to an earlier one.
            animDrawable = (AnimationDrawable) mIvAnimClean.getBackground();
            animDrawable.start();
        } else {
            // The running animation is stopped before its background is replaced; the null check
            // covers a first call with false.
            if (animDrawable != null && animDrawable.isRunning()) {
                animDrawable.stop();
            }
            switch (curCleanMode) {
                case 1:
                    mIvAnimClean.setBackgroundResource(R.drawable.swim_clean_bottom_1);
                    break;
                case 2:
                    mIvAnimClean.setBackgroundResource(R.drawable.swim_clean_left_1);
                    break;
                case 3:
                    mIvAnimClean.setBackgroundResource(R.drawable.swim_clean_all);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFault(FaultEvent event) {
        // The fault value is only handed to MapUtils.getFault; this method touches no view itself.
        MapUtils.getFault(event.getFault());
    }

    /**
     * Creates the dialog on first use and afterwards only updates its text. show is called only
     * when the dialog is hidden, so back-to-back faults never stack dialogs.
     */
    private void showFaultDialog(String value) {
        if (faultDialog == null) {
            faultDialog = new FaultDialog(mContext, value);
        } else {
            faultDialog.setValue(value);
        }
        if (!faultDialog.isShowing()) {
            faultDialog.show();
        }
    }

    /**
     * Sets both state flags that onViewClicked reads, along with the clean and recharge row icons
     * and their "open" labels.
     */
    private void setCleanAndRechargeButton(boolean isClean, boolean isRecharge) {
        if (isClean) {
            mTvCleanOpen.setVisibility(View.VISIBLE);
            mIvClean.setImageResource(R.drawable.ic_origin_sel);
            mIvStart.setImageResource(R.drawable.ic_suspended);
            cleanFlag = true;
        } else {
            mTvCleanOpen.setVisibility(View.GONE);
            mIvClean.setImageResource(R.drawable.ic_origin_nor);
            mIvStart.setImageResource(R.drawable.ic_start);
            cleanFlag = false;
        }
        // This block runs after the clean block and also writes mIvStart, so the start icon shows
        // pause while either cleaning or recharging.
        if (isRecharge) {
            mTvRechargeOpen.setVisibility(View.VISIBLE);
            mIvRecharge.setImageResource(R.drawable.ic_swim_charge_sel);
            mIvStart.setImageResource(R.drawable.ic_suspended);
            rechargeFlag = true;
        } else {
            mTvRechargeOpen.setVisibility(View.GONE);
            mIvRecharge.setImageResource(R.drawable.ic_swim_charge_nor);
            // Without this check, a status with cleaning on and recharge off would have its pause
            // icon reset to start by this branch.
            if (!isClean)
                mIvStart.setImageResource(R.drawable.ic_start);
            rechargeFlag = false;
        }
    }

    /**
     * Maps the work-status string to a label, an animation state and the button state. "charge",
     * "full_charge" and "dock" mark recharge as active. "standby" and "error" clear both flags. An
     * unknown string changes nothing, so the previous state stays on screen.
     */
    private void setWorkState(WorkStatusBean bean) {
        String str = bean.getWorkStatus();
        switch (str) {
            case "clean":
                tvState.setText(getString(R.string.cleaning));
                setCleanAnim(true);
                setCleanAndRechargeButton(true, false);
                break;
            case "standby":
                tvState.setText(getString(R.string.idle));
                setCleanAnim(false);
                setCleanAndRechargeButton(false, false);
                break;
            case "charge":
                tvState.setText(getString(R.string.charging));
                setCleanAnim(false);
                setCleanAndRechargeButton(false, true);
                break;
            case "full_charge":
                tvState.setText(getString(R.string.fullcharge));
                setCleanAnim(false);
                setCleanAndRechargeButton(false, true);
                break;
            case "error":
                tvState.setText(getString(R.string.laser_fault));
                setCleanAnim(false);
                setCleanAndRechargeButton(false, false);
                break;
            case "dock":
                tvState.setText(getString(R.string.recharging));
                setCleanAnim(false);
                setCleanAndRechargeButton(false, true);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void registerDevice() {
        // Must run after devId is set. The instance is kept for sendCommand and is released in
        // onDestroy.
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        mDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dps) {
                Log.i("Jim1", "deviceId" + SwinPoolMachineActivity.this.devId + "---devId:" + devId);
                // The listener's parameter shadows the field, so the field is reached through
                // SwinPoolMachineActivity.this. Only updates for this screen's device are parsed,
                // using Constant.curPid.
                if (SwinPoolMachineActivity.this.devId.equals(devId)) {
                    CommandUtils.parseCommand(dps, Constant.curPid);
                }
            }

            @Override
            public void onRemoved(String devId) {
                Log.i("Jim", "onRemoved----" + devId);
                if (devId.equals(devId)) {
                    // Shows a toast, opens the main screen and posts RefreshBean so other
                    // subscribers can reload their device lists.
                    showOneToast(getResources().getString(R.string.device_remove));
                    startActivity(MainActivity.class);
                    EventBus.getDefault().post(new RefreshBean());
                }
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                Log.i("Jim", "onStatusChanged----" + devId + "----" + online);
                // Posts RefreshBean on every online or offline change, whatever the value of
                // online.
                EventBus.getDefault().post(new RefreshBean());
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                Log.i("Jim", "onNetworkStatusChanged----" + devId + "-----" + status);

            }

            @Override
            public void onDevInfoUpdate(String devId) {
                Log.i("Jim", "onDevInfoUpdate----" + devId);
            }
        });
    }

    /**
     * Serializes the cached datapoint map to JSON with fastjson and feeds it to the same parser as
     * live updates, using DeviceManager's current pid. Any exception is printed and swallowed, so
     * a failed replay leaves the views as they are.
     */
    private void getCommandMsg() {
        try {
            if(DeviceManager.getInstance().getDB()!=null){
                String dps = JSON.toJSONString(DeviceManager.getInstance().getDB().getDps());
                CommandUtils.parseCommand(dps, DeviceManager.getInstance().getCurrentPid());
            }
        }catch (Exception e){
        e.printStackTrace();
        }
    }

    private void setOnLineState(boolean online){
        // Acts only when offline; an online state shows nothing and hides nothing.
        if (!online){
            OfflineDialog offlineDialog = null;
            try {
                offlineDialog = new OfflineDialog();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // DialogFragment.show with a transaction commits it and adds the dialog under the
                // tag "df". Failures are printed, not rethrown.
                offlineDialog.show(fragmentTransaction,"df");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the EventBus registration and the device listener. mDevice is set in
        // initViewData, so this assumes that method ran.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_swim_pool_activity;
    }

    /**
     * Callback from OfflineDialog: confirming goes back, which closes this screen.
     */
    @Override
    public void Confirm() {
        onBackPressed();
    }
}
