/*
 * Runs a remote-control screen for one Bluetooth device, whose id comes from the "devId" intent
 * extra. Taps on the direction wheel and the mode tiles become CommandUtils calls on mDevice.
 * Device data-point updates reach the IDevListener and go to CommandUtils.parseCommand. The parsed
 * results arrive back as EventBus events on the main thread, where the @Subscribe methods redraw
 * the battery, status text, mode tiles, start button and dialogs. The isStarting flag is set from
 * work-status events and read by the click handlers, so the same tap either starts or stops
 * cleaning. Each resume checks Bluetooth and either parses cached data or starts a forced connect,
 * guarded by a 30-second timer that shows a failure dialog.
 */
package com.melrovel.lvke.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.Command_C200;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.AvoidRugBean;
import com.melrovel.lvke.bean.CleanStatusBean;
import com.melrovel.lvke.bean.CleanSwtichBean;
import com.melrovel.lvke.bean.ElectricityBean;
import com.melrovel.lvke.bean.FaultEvent;
import com.melrovel.lvke.bean.ModifyDeviceBean;
import com.melrovel.lvke.bean.RefreshBean;
import com.melrovel.lvke.bean.WorkStatusBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.MapUtils;
import com.melrovel.lvke.widget.FaultDialog;
import com.melrovel.lvke.widget.OfflineDialog;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.roundmenu.DLRoundMenuView;
import com.melrovel.lvke.widget.roundmenu.Interface.OnMenuClickListener;
import com.tuya.smart.android.ble.builder.BleConnectBuilder;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MachineC200Activity extends BaseActivity implements OfflineDialog.FragmentInteraction {
    @BindView(R.id.tv_start)
    RegularTextView tvState;
    @BindView(R.id.lay_back)
    FrameLayout layBack;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.iv_start)
    ImageView mIvStart;
    @BindView(R.id.dl_rmv)
    DLRoundMenuView dlRmv;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.tv_device_name)
    RegularTextView tvDeviceName;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.iv_auto)
    ImageView ivAuto;
    @BindView(R.id.iv_depth)
    ImageView ivDepth;
    @BindView(R.id.iv_spot)
    ImageView ivSpot;
    @BindView(R.id.iv_origin)
    ImageView ivOrigin;
    @BindView(R.id.tv_auto)
    RegularTextView tvAuto;
    @BindView(R.id.tv_depth)
    RegularTextView tvDepth;
    @BindView(R.id.tv_spot)
    RegularTextView tvSpot;
    @BindView(R.id.ll_auto)
    LinearLayout llAuto;
    @BindView(R.id.ll_depth)
    LinearLayout llDepth;
    @BindView(R.id.ll_spot)
    LinearLayout llSpot;
    @BindView(R.id.iv_track)
    ImageView ivTrack;
    @BindView(R.id.iv_control)
    ImageView ivControl;
    @BindView(R.id.tv_origin)
    RegularTextView tvOrigin;
    @BindView(R.id.ll_origin)
    LinearLayout llOrigin;
    @BindView(R.id.tv_track)
    RegularTextView tvTrack;
    @BindView(R.id.ll_cate_clear)
    LinearLayout llCateClear;
    @BindView(R.id.layout_clear_mode)
    LinearLayout layoutClearMode;
    @BindView(R.id.lay_setting)
    FrameLayout laySetting;
    /**
     * Tuya device id read in initViewData; it creates mDevice, drives the local-online check,
     * filters onDpUpdate callbacks and is forwarded to the settings screen.
     */
    private String devId;
    /**
     * Created in registerDevice; every command call passes it, so commands only reach the device
     * after registerDevice has run.
     */
    private ITuyaDevice mDevice;
    /**
     * True after any cleaning work status, false after "standby"; an unrecognised status leaves it
     * unchanged. The start button and the four mode tiles read it to decide between stopping and
     * starting.
     */
    private boolean isStarting;
    /**
     * faultDialog is created once and reused, so repeated faults change its text rather than
     * stacking windows; blueDialog is rebuilt each time the Bluetooth check fails.
     */
    private FaultDialog faultDialog, blueDialog;
    /**
     * Holds the last clean-status string written by setCleanState.
     */
    private String curWorkMode = "";
    /**
     * Written on the main thread by connectDevice and onStatusChanged, and read from the Timer
     * thread when the 30-second task fires.
     */
    private boolean isConnect;//是否为蓝牙连接
    private Timer timer;//30秒之后连接超时；
    private TimerTask timerTask;
    /**
     * Created with the constructing thread's Looper, which for an activity is the main thread; the
     * timer task uses it to move dialog work onto the UI thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_c8_activity;
    }

    @Override
    public void initViewEvent() {
        super.initViewEvent();
        // Wheel positions map to directions: 0 is forward, 1 turn_right, 2 backward and 3
        // turn_left. Any other position sends nothing, and onCancelClick sends no stop command.
        dlRmv.setOnMenuClickListener(new OnMenuClickListener() {
            @Override
            public void OnMenuClick(int position) {
                switch (position) {
                    case 0:
                        CommandUtils.sendCommand(Command_C200.COMMAND_MOVE_DIRECT, "forward", mDevice);
                        break;
                    case 1:
                        CommandUtils.sendCommand(Command_C200.COMMAND_MOVE_DIRECT, "turn_right", mDevice);
                        break;
                    case 2:
                        CommandUtils.sendCommand(Command_C200.COMMAND_MOVE_DIRECT, "backward", mDevice);
                        break;
                    case 3:
                        CommandUtils.sendCommand(Command_C200.COMMAND_MOVE_DIRECT, "turn_left", mDevice);
                        break;
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Registered before registerDevice so that events produced by early device updates already
        // reach the @Subscribe methods. EventBus throws if the same object registers twice, so
        // this pairs with the single unregister in onDestroy.
        EventBus.getDefault().register(this);
        devId = getIntent().getStringExtra("devId");
        // Prepares the Constant state for this model; onViewClicked later looks up CLEAN_* entries
        // in Constant.commandMap.
        Constant.initC200Map();
        registerDevice();
        // The name is set only when the shared deviceBean and its name are both non-null;
        // otherwise the layout's default text stays.
        if (Constant.deviceBean != null && Constant.deviceBean.getName() != null) {
            tvDeviceName.setText(Constant.deviceBean.getName());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLayout(ModifyDeviceBean bean) {
        tvDeviceName.setText(bean.getName());
    }

    @OnClick({R.id.lay_back, R.id.ll_depth, R.id.ll_origin, R.id.ll_spot, R.id.ll_auto, R.id.ll_cate_clear,
            R.id.iv_start, R.id.lay_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_setting:
                // The uuid is read from this screen's own intent and passed on unchanged, together
                // with the current pid and the shared device's share flag and name.
                String uuid = getIntent().getStringExtra("uuid");
                Intent intent = new Intent(getActivity(), NormalInfoActivity.class);
                intent.putExtra("devId", devId);
                intent.putExtra("pid", Constant.curPid);
                intent.putExtra("isShare", Constant.deviceBean.isShare);
                intent.putExtra("devName", Constant.deviceBean.name);
                intent.putExtra("uuid", uuid);
                startActivity(intent);
                break;
            case R.id.iv_start:
                // The start button toggles: while cleaning it sends the switch-off command,
                // otherwise the switch-on command.
                if (isStarting) {
                    CommandUtils.pushCleanSwtichOff(this, mDevice);
                } else {
                    CommandUtils.pushCleanSwtichOpen(this, mDevice);
                }
                break;
            case R.id.lay_back:
                finish();
                break;
            case R.id.ll_depth:
                // Each mode tile follows the same rule: while isStarting is true, any tile stops
                // cleaning instead of switching mode. For example, tapping ll_spot when idle
                // starts with the CLEAN_SOPT method, but the same tap during auto cleaning only
                // sends switch-off.
                if (isStarting) {
                    CommandUtils.pushCleanSwtichOff(this, mDevice);
                } else {
                    CommandUtils.startClean(Constant.commandMap.get("CLEAN_DEEP").getMethod(), this, mDevice);
                }
                break;
            case R.id.ll_origin:
                if (isStarting) {
                    CommandUtils.pushCleanSwtichOff(this, mDevice);
                } else {
                    CommandUtils.startClean(Constant.commandMap.get("CLEAN_ORIGIN").getMethod(), this, mDevice);
                }
                break;
            case R.id.ll_spot:
                if (isStarting) {
                    CommandUtils.pushCleanSwtichOff(this, mDevice);
                } else {
                    CommandUtils.startClean(Constant.commandMap.get("CLEAN_SOPT").getMethod(), this, mDevice);
                }
                break;
            case R.id.ll_auto:
                if (isStarting) {
                    CommandUtils.pushCleanSwtichOff(this, mDevice);
                } else {
                    CommandUtils.startClean(Constant.commandMap.get("CLEAN_AUTO").getMethod(), this, mDevice);
                }
                break;
            case R.id.ll_cate_clear:
                // Track mode is sent directly as a clean-mode value and is not gated on
                // isStarting, unlike the other tiles.
                CommandUtils.sendCommand(Command_C200.COMMAND_CLEAN_MODE, "track", mDevice);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getElectricity(ElectricityBean bean) {//获取电量
        // Shows the raw battery number as plain text; no unit or icon level is applied here.
        int eletricity = bean.getElectricity();
        tvBattery.setText(String.valueOf(eletricity));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWorkStatus(WorkStatusBean status) {//获取工作状态
        setWorkState(status);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanStatus(CleanStatusBean cleanStatus) {//获取清扫状态
        setCleanState(cleanStatus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSwitchStatus(CleanSwtichBean switchBean) {
        setCleanSwitchState(switchBean);
    }

    private void setCleanSwitchState(CleanSwtichBean swtichBean) {
        // The status is cast to boolean. False shows the start icon, and true shows the suspended
        // icon to signal that a tap will pause.
        boolean state = (boolean) swtichBean.getStatus();
        if (!state) {
            mIvStart.setImageResource(R.drawable.ic_start);
        } else {
            mIvStart.setImageResource(R.drawable.ic_suspended);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFault(FaultEvent fault) {
        // MapUtils.getFault turns the raw fault value into a type; only types 1 and 2 open a
        // dialog, and every other type is ignored.
        int type = MapUtils.getFault(fault.getFault());
        switch (type) {
            case 1:
                showFaultDialog(getString(R.string.c8_fault_1));
                break;
            case 2:
                showFaultDialog(getString(R.string.c8_fault_2));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanFinish(AvoidRugBean avoidRugBean) {
        // The clean-finished message reuses the fault dialog and is shown only when isOpen() is
        // true.
        if (avoidRugBean.isOpen()) {
            showFaultDialog(getString(R.string.clean_mode_clean_finsh));
        }
    }


    private void showFaultDialog(String value) {
        // The dialog is created lazily and afterwards only has its text replaced, so a second
        // message overwrites the first.
        if (faultDialog == null) {
            faultDialog = new FaultDialog(mContext, value);
        } else {
            faultDialog.setValue(value);
        }
        // show() is skipped when the dialog is already visible; a new value then just updates the
        // open dialog.
        if (!faultDialog.isShowing()) {
            faultDialog.show();
        }
    }

    private void setCleanState(CleanStatusBean clean) {//清扫状态
        curWorkMode = clean.getCleanStatus();
        String cleanStatus = clean.getCleanStatus();
        // Works in two steps: the status string is mapped to a type, then the type picks the tile
        // styling. An unknown string leaves type at -1 and changes nothing. A null string would
        // throw NullPointerException in the string switch.
        int type = -1;
        switch (cleanStatus) {
            case "standby":
                type = 0;
                break;
            case "smart"://自动清扫
                type = 1;
                break;
            case "deep"://深度清扫
                type = 2;
                break;
            case "spot"://指点清扫
                type = 3;
                break;
            case "origin"://原地清扫
                type = 4;
                break;
            case "track"://猫狗清扫
                type = 5;
                break;

        }
        switch (type) {
            // Every case writes all five tiles: standby greys them all, and each other case
            // highlights exactly one tile and greys the other four. This way a stale highlight
            // from the previous mode never remains.
            case 0:
                ivDepth.setImageResource(R.drawable.ic_model_deep_nor);
                ivAuto.setImageResource(R.drawable.ic_model_ai_nor);
                ivSpot.setImageResource(R.drawable.ic_model_fixedpoint_nor);
                tvAuto.setTextColor(getResources().getColor(R.color.color_99000000));
                tvDepth.setTextColor(getResources().getColor(R.color.color_99000000));
                tvSpot.setTextColor(getResources().getColor(R.color.color_99000000));
                ivOrigin.setImageResource(R.drawable.ic_origin_nor);
                tvOrigin.setTextColor(getResources().getColor(R.color.color_99000000));
                ivTrack.setImageResource(R.drawable.ic_track_nor);
                tvTrack.setTextColor(getResources().getColor(R.color.color_99000000));
                break;
            case 1://自动模式
                ivDepth.setImageResource(R.drawable.ic_model_deep_nor);
                ivAuto.setImageResource(R.drawable.ic_model_ai_sel);
                ivSpot.setImageResource(R.drawable.ic_model_fixedpoint_nor);
                tvAuto.setTextColor(getResources().getColor(R.color.color_theme));
                tvDepth.setTextColor(getResources().getColor(R.color.color_99000000));
                tvSpot.setTextColor(getResources().getColor(R.color.color_99000000));
                ivOrigin.setImageResource(R.drawable.ic_origin_nor);
                tvOrigin.setTextColor(getResources().getColor(R.color.color_99000000));
                ivTrack.setImageResource(R.drawable.ic_track_nor);
                tvTrack.setTextColor(getResources().getColor(R.color.color_99000000));
                break;
            case 2://深度模式
                ivDepth.setImageResource(R.drawable.ic_model_deep_sel);
                ivAuto.setImageResource(R.drawable.ic_model_ai_nor);
                ivSpot.setImageResource(R.drawable.ic_model_fixedpoint_nor);
                tvAuto.setTextColor(getResources().getColor(R.color.color_99000000));
                tvDepth.setTextColor(getResources().getColor(R.color.color_theme));
                tvSpot.setTextColor(getResources().getColor(R.color.color_99000000));
                ivOrigin.setImageResource(R.drawable.ic_origin_nor);
                tvOrigin.setTextColor(getResources().getColor(R.color.color_99000000));
                ivTrack.setImageResource(R.drawable.ic_track_nor);
                tvTrack.setTextColor(getResources().getColor(R.color.color_99000000));
                break;
            case 3://指点模式
                ivDepth.setImageResource(R.drawable.ic_model_deep_nor);
                ivAuto.setImageResource(R.drawable.ic_model_ai_nor);
                ivSpot.setImageResource(R.drawable.ic_model_fixedpoint_sel);
                tvAuto.setTextColor(getResources().getColor(R.color.color_99000000));
                tvDepth.setTextColor(getResources().getColor(R.color.color_99000000));
                tvSpot.setTextColor(getResources().getColor(R.color.color_theme));
                ivOrigin.setImageResource(R.drawable.ic_origin_nor);
                tvOrigin.setTextColor(getResources().getColor(R.color.color_99000000));
                ivTrack.setImageResource(R.drawable.ic_track_nor);
                tvTrack.setTextColor(getResources().getColor(R.color.color_99000000));
                break;
            case 4://原地模式
                ivOrigin.setImageResource(R.drawable.ic_origin_sel);
                tvOrigin.setTextColor(getResources().getColor(R.color.color_theme));
                ivDepth.setImageResource(R.drawable.ic_model_deep_nor);
                ivAuto.setImageResource(R.drawable.ic_model_ai_nor);
                ivSpot.setImageResource(R.drawable.ic_model_fixedpoint_nor);
                tvAuto.setTextColor(getResources().getColor(R.color.color_99000000));
                tvDepth.setTextColor(getResources().getColor(R.color.color_99000000));
                tvSpot.setTextColor(getResources().getColor(R.color.color_99000000));
                ivTrack.setImageResource(R.drawable.ic_track_nor);
                tvTrack.setTextColor(getResources().getColor(R.color.color_99000000));
                break;
            case 5://猫砂清扫
                ivTrack.setImageResource(R.drawable.ic_track_sel);
                tvTrack.setTextColor(getResources().getColor(R.color.color_theme));
                ivOrigin.setImageResource(R.drawable.ic_origin_nor);
                tvOrigin.setTextColor(getResources().getColor(R.color.color_99000000));
                ivDepth.setImageResource(R.drawable.ic_model_deep_nor);
                ivAuto.setImageResource(R.drawable.ic_model_ai_nor);
                ivSpot.setImageResource(R.drawable.ic_model_fixedpoint_nor);
                tvAuto.setTextColor(getResources().getColor(R.color.color_99000000));
                tvDepth.setTextColor(getResources().getColor(R.color.color_99000000));
                tvSpot.setTextColor(getResources().getColor(R.color.color_99000000));
                break;
        }
    }


    private void setWorkState(WorkStatusBean status) {//工作状态
        // Uses the same two-step mapping as setCleanState, but also sets isStarting and the status
        // text. Here the numbers are only local labels and do not match the clean-status types;
        // for example "smart_clean" maps to 2 while "deep" maps to 2 in setCleanState.
        String workStateStr = status.getWorkStatus();
        int workState = -1;
        switch (workStateStr) {
            case "standby":
                workState = 0;
                break;
            case "cleaning":
                workState = 1;
                break;
            case "deep_clean"://深度清扫
                workState = 5;
                break;
            case "spot_clean"://指点清扫中
                workState = 6;
                break;
            case "smart_clean"://自动清扫中
                workState = 2;
                break;
            case "origin_clean"://原地清扫中
                workState = 7;
                break;
            case "z_clean"://z字清扫
                workState = 4;
                break;
            case "n_clean":
                workState = 3;
                break;
            case "track_clean":
                workState = 8;
                break;
        }
        // The numbers 3 ("n_clean") and 4 ("z_clean") are handled as the generic cleaning state.
        switch (workState) {
            // Standby is the only state that clears isStarting, which makes the next tile tap
            // start cleaning again.
            case 0:
                isStarting = false;
                tvState.setText(getString(R.string.idle));
                ivDepth.setImageResource(R.drawable.ic_model_deep_nor);
                ivAuto.setImageResource(R.drawable.ic_model_ai_nor);
                ivSpot.setImageResource(R.drawable.ic_model_fixedpoint_nor);
                tvAuto.setTextColor(getResources().getColor(R.color.color_99000000));
                tvDepth.setTextColor(getResources().getColor(R.color.color_99000000));
                tvSpot.setTextColor(getResources().getColor(R.color.color_99000000));
                ivOrigin.setImageResource(R.drawable.ic_origin_nor);
                tvOrigin.setTextColor(getResources().getColor(R.color.color_99000000));
                break;
            case 2:
                isStarting = true;
                tvState.setText(getString(R.string.c8_auto_clearing));
                ivDepth.setImageResource(R.drawable.ic_model_deep_nor);
                ivAuto.setImageResource(R.drawable.ic_model_ai_sel);
                ivSpot.setImageResource(R.drawable.ic_model_fixedpoint_nor);
                tvAuto.setTextColor(getResources().getColor(R.color.color_theme));
                tvDepth.setTextColor(getResources().getColor(R.color.color_99000000));
                tvSpot.setTextColor(getResources().getColor(R.color.color_99000000));
                ivOrigin.setImageResource(R.drawable.ic_origin_nor);
                tvOrigin.setTextColor(getResources().getColor(R.color.color_99000000));
                break;
            case 5:
                isStarting = true;
                tvState.setText(getString(R.string.c8_depth_clearing));
                ivDepth.setImageResource(R.drawable.ic_model_deep_sel);
                ivAuto.setImageResource(R.drawable.ic_model_ai_nor);
                ivSpot.setImageResource(R.drawable.ic_model_fixedpoint_nor);
                tvAuto.setTextColor(getResources().getColor(R.color.color_99000000));
                tvDepth.setTextColor(getResources().getColor(R.color.color_theme));
                tvSpot.setTextColor(getResources().getColor(R.color.color_99000000));
                ivOrigin.setImageResource(R.drawable.ic_origin_nor);
                tvOrigin.setTextColor(getResources().getColor(R.color.color_99000000));
                break;
            case 6:
                isStarting = true;
                tvState.setText(getString(R.string.c8_spot_clearing));
                ivDepth.setImageResource(R.drawable.ic_model_deep_nor);
                ivAuto.setImageResource(R.drawable.ic_model_ai_nor);
                ivSpot.setImageResource(R.drawable.ic_model_fixedpoint_sel);
                tvAuto.setTextColor(getResources().getColor(R.color.color_99000000));
                tvDepth.setTextColor(getResources().getColor(R.color.color_99000000));
                tvSpot.setTextColor(getResources().getColor(R.color.color_theme));
                ivOrigin.setImageResource(R.drawable.ic_origin_nor);
                tvOrigin.setTextColor(getResources().getColor(R.color.color_99000000));
                break;
            // "track_clean" marks the device as running and shows the c8_cate_clear status text.
            case 8:
                isStarting = true;
                tvState.setText(getString(R.string.c8_cate_clear));
                ivOrigin.setImageResource(R.drawable.ic_origin_nor);
                tvOrigin.setTextColor(getResources().getColor(R.color.color_99000000));
                ivDepth.setImageResource(R.drawable.ic_model_deep_sel);
                tvDepth.setTextColor(getResources().getColor(R.color.color_theme));
                ivAuto.setImageResource(R.drawable.ic_model_ai_nor);
                ivSpot.setImageResource(R.drawable.ic_model_fixedpoint_nor);
                tvAuto.setTextColor(getResources().getColor(R.color.color_99000000));
                tvDepth.setTextColor(getResources().getColor(R.color.color_99000000));
                tvSpot.setTextColor(getResources().getColor(R.color.color_99000000));
                break;
            // "origin_clean" highlights the origin tile but shows the c8_go_back string as its
            // status text.
            case 7:
                isStarting = true;
                tvState.setText(getString(R.string.c8_go_back));
                ivOrigin.setImageResource(R.drawable.ic_origin_sel);
                tvOrigin.setTextColor(getResources().getColor(R.color.color_theme));
                ivDepth.setImageResource(R.drawable.ic_model_deep_nor);
                ivAuto.setImageResource(R.drawable.ic_model_ai_nor);
                ivSpot.setImageResource(R.drawable.ic_model_fixedpoint_nor);
                tvAuto.setTextColor(getResources().getColor(R.color.color_99000000));
                tvDepth.setTextColor(getResources().getColor(R.color.color_99000000));
                tvSpot.setTextColor(getResources().getColor(R.color.color_99000000));
                break;
            // These generic states only set isStarting and the plain cleaning text; the tiles keep
            // whatever styling they had before.
            case 3:
            case 4:
            case 1:
                isStarting = true;
                tvState.setText(getString(R.string.cleaning));
                break;
        }
    }

    private void createTiemr() {
        // Each call creates a fresh Timer and one-shot task that fires once after 30000 ms;
        // earlier timers are not referenced any more once these fields are replaced.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // run() executes on the Timer's background thread, so it only checks isConnect
                // there and posts all dialog work to mHandler.
                if (!isConnect) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissWaitingDialog();
                            FaultDialog dialog = null;
                            // Any exception while building or showing the failure dialog is
                            // swallowed, which leaves only the waiting dialog dismissed.
                            try {
                                dialog = new FaultDialog(MachineC200Activity.this, "Connect Fail", new FaultDialog.OnClick() {
                                    @Override
                                    public void confirm() {
                                        // Confirming the failure dialog leaves the screen through
                                        // onBackPressed.
                                        onBackPressed();
                                    }
                                });
                                dialog.show();
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }
        };
        timer.schedule(timerTask, 30000);
    }

    private boolean checkBluetoothValid() {
        // Returns true only when an adapter exists and is enabled. With no adapter it returns
        // false silently. With a disabled adapter it returns false and shows a dialog whose
        // confirm opens the system Bluetooth settings.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                blueDialog = new FaultDialog(this, "请打开蓝牙", new FaultDialog.OnClick() {
                    @Override
                    public void confirm() {
                        startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                        blueDialog.dismiss();
                    }
                });
                blueDialog.show();
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because connection runs on every resume, coming back from the Bluetooth settings screen
        // retries the connection automatically.
        connectDevice();
    }


    private void connectDevice() {
        if (checkBluetoothValid()) {
            // If the device is already locally online, no scan is started: cached data is parsed
            // and the screen is marked connected. Otherwise the timer, a waiting dialog and a
            // forced direct connect start together, and the scan timeout of 30 * 1000 = 30000 ms
            // matches the timer's delay.
            if (!TuyaHomeSdk.getBleManager().isBleLocalOnline(devId)) {//判断蓝牙是否在线、、
                createTiemr();
                showWaitingDialog("Connecting", true);
                List<BleConnectBuilder> bles = new ArrayList<>();
                BleConnectBuilder builder = new BleConnectBuilder();
                builder.setDevId(devId);
                builder.setDirectConnect(true);
                builder.setScanTimeout(30 * 1000);
                builder.setLevel(BleConnectBuilder.Level.FORCE);
                bles.add(builder);
                TuyaHomeSdk.getBleManager().connectBleDevice(bles);
            } else {
                getCommandMsg();
                isConnect = true;
            }
        }
    }


    private void registerDevice() {
        // The listener registered here is the only source of live device updates for this screen
        // and is removed in onDestroy.
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        mDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {//监听设备信息的变化
                Log.i("Trace1", "deviceId" + MachineC200Activity.this.devId + "---devId:" + devId);
                // Updates are parsed only for this screen's device id, using Constant.curPid to
                // select the model.
                if (MachineC200Activity.this.devId.equals(devId)) {
                    CommandUtils.parseCommand(dpStr, Constant.curPid);
                }
            }

            @Override
            public void onRemoved(String deviceId) {//监听设备移除
                Log.i("Trace", "onRemoved----" + deviceId);
                if (deviceId.equals(deviceId)) {
                    showOneToast(getResources().getString(R.string.device_remove));
                    startActivity(MainActivity.class);
                    EventBus.getDefault().post(new RefreshBean());
                }
            }

            @Override
            public void onStatusChanged(String deviceId, boolean online) {//监听设备上线下线
                Log.i("Trace", "onStatusChanged----" + deviceId + "----" + online);
                // Any status change, online or offline, marks the screen connected. That stops the
                // pending timer from showing its failure dialog; offline devices are handled by
                // setOnLineState instead.
                isConnect = true;
                getCommandMsg();
                setOnLineState(online);
                dismissWaitingDialog();
                EventBus.getDefault().post(new RefreshBean());
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                Log.i("Trace", "onNetworkStatusChanged----" + devId + "-----" + status);
            }

            @Override
            public void onDevInfoUpdate(String devId) {//监听设备信息的变化
                Log.i("Trace", "onDevInfoUpdate----" + devId);
            }
        });
    }

    private void getCommandMsg() {
        try {
            // The cached device's data points are serialised with fastjson so they go through the
            // same parseCommand path as live updates, using DeviceManager's current pid. Any
            // exception is printed and dropped.
            if (DeviceManager.getInstance().getDB() != null) {
                CommandUtils.parseCommand(JSON.toJSONString(DeviceManager.getInstance().getDB().getDps()), DeviceManager.getInstance().getCurrentPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setOnLineState(boolean online) {
        // An online state does nothing here; an offline state shows an OfflineDialog fragment
        // tagged "df" with a fade transition. Exceptions while showing it are printed and dropped.
        if (!online) {//如果设备是离线的状态需要显示离线对话框
            try {
                OfflineDialog dialog = new OfflineDialog();
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                dialog.show(beginTransaction, "df");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, then removes the device listener and releases mDevice, which
        // registerDevice must have created.
        EventBus.getDefault().unregister(this);
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
    }


    @Override
    public void Confirm() {
        // Callback from OfflineDialog; confirming the offline notice leaves the screen.
        onBackPressed();
    }
}
