/*
 * Shows a bottom-sheet dialog where the user picks a fan suction level and a mop water level for a
 * cleaning device. The chosen levels are either pushed to the device at once or handed back as an
 * appointment choice. Callers set the mode flag, device id and appointment values with the chained
 * setters before showing, because onCreateView reads them while it builds the views. In normal
 * mode it seeds the selectors from the DeviceManager dps, asks the device for fresh values and
 * updates them from EventBus events; OK then calls sendStatusDp. In appointment mode OK turns
 * fanType and waterType into names through getAppoinModel and passes them to modelSelected. The
 * listeners, setters and event handlers all read and write the same fanType, waterType, fanStatus,
 * waterStatus and isInstall fields.
 */
package com.melrovel.lvke.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import cn.dlc.commonlibrary.utils.PrefUtil;
import cn.dlc.commonlibrary.utils.ScreenUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.activity.LaserDeviceDetailActivity;
import com.melrovel.lvke.activity.MachineActivity;
import com.melrovel.lvke.activity.MachineLaserActivity;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.CustomPatternBean;
import com.melrovel.lvke.bean.ESeriesAppmtBean;
import com.melrovel.lvke.bean.FanStatusBean;
import com.melrovel.lvke.bean.IsInstallWaterBean;
import com.melrovel.lvke.bean.MopInstalledBean;
import com.melrovel.lvke.bean.WaterStatusBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.presenter.MachineLaserPresenter;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ESeriesModelSelectionDialog extends DialogFragment {
    private RegularTextView tvFan, tvDragWater;
    private ModelSelectionView msFan, msDragWater;
    private RelativeLayout rlLaserMop, rlAreaCustom;
    private SwitchButton swLaserMop, swDepthClean, swCustomModel;
    private LinearLayout layoutWater, llDeepClean;
    private RegularTextView tvPleaseSet, tvModelTitle;
    private Button btnOk;

    /**
     * Water level chosen in the selector, one of closed/low/middle/high; in appointment mode OK
     * joins it with fanType as "fan/water".
     */
    private String waterType = "middle";
    private String active;
    /**
     * Fan level being edited: closed/small/normal/strong from the selector, or "mop"/"auto" from
     * setLaserMop; setFanStatus overwrites it with its argument.
     */
    private String fanType = "small";
    private String modelTitle;
    /**
     * Set by setDeepClean and used only to show the deep-clean row in appointment mode; the public
     * isDeepClean() reads the switch, not this field.
     */
    private boolean isDeepClean = false;

    /**
     * 是否是选择的预约模式
     */
    private boolean isAppoinModeSelected = false;
    /**
     * Created only in eSeriesModel, so in appointment mode it stays unassigned.
     */
    ITuyaDevice mDevice;
    private String devId;
    private String pid;
    private boolean isRunCustomModel;
    /**
     * Last known fan level, taken from the device dps, from FanStatusBean events, from the fan
     * selector or from setAppmtValue; setLaserMop restores the fan from it.
     */
    private String fanStatus;
    /**
     * Last known water level; setWaterStatus stores every value it is given here.
     */
    private String waterStatus;
    /**
     * When non-empty, OK in appointment mode uses the three-argument callback with this id.
     */
    private String areaId;
    /**
     * Whether the mop water tank is installed, read from dp "121" or from IsInstallWaterBean;
     * normal mode only sends water levels when it is true.
     */
    private boolean isInstall;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_e_series_mode_selection, container, false);
        tvFan = view.findViewById(R.id.tv_suction);
        msFan = view.findViewById(R.id.ms_suction);
        rlLaserMop = view.findViewById(R.id.rl_laser_mop);
        swLaserMop = view.findViewById(R.id.sw_laser_mop);
        llDeepClean = view.findViewById(R.id.lay_deep_clean);
        swDepthClean = view.findViewById(R.id.depth_clean_switch_icon);
        layoutWater = view.findViewById(R.id.layout_water);
        tvDragWater = view.findViewById(R.id.tv_drag_water);
        msDragWater = view.findViewById(R.id.ms_drag_water);
        swCustomModel = view.findViewById(R.id.sw_custom_model);
        rlAreaCustom = view.findViewById(R.id.rl_area_custom);
        btnOk = view.findViewById(R.id.btn_ok);
        tvPleaseSet = view.findViewById(R.id.tv_please_set);
        tvModelTitle = view.findViewById(R.id.tv_model_title);

        // Registered before initView, but both run on the main thread and events arrive on MAIN,
        // so no handler can run before the views are set up; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // initView branches on isAppoinModeSelected, so setAppoinModeSelected and the value
        // setters must be called before the dialog is shown.
        initView();
        initEvent();
        return view;
    }

    private void initView() {
        /**标定自定义模式是否运行*/
        isRunCustomModel = false;
        // Both selectors use device series 1 and height 48; the fan selector uses model type 0 and
        // the water selector model type 1. The water selector is also told whether this is
        // appointment mode.
        msFan.setDeviceSeries(1).setModelType(0).setModelViewHeight(48).init();
        msDragWater.setAppointment(isAppoinModeSelected).setDeviceSeries(1).setModelType(1).setModelViewHeight(48).init();
        /**
         * 区分普通模式和预约模式
         */
        if (isAppoinModeSelected) {
            appoinModeSelected();
        } else {
            eSeriesModel();
        }
    }

    /**
     * 普通模式dps
     */
    private void eSeriesModel() {
        // Only normal mode enables clicks on the custom-mode switch.
        swCustomModel.setClick(true);
        // devId must already be set through setDevId; the handle is later used by sendStatusDp,
        // sendWaterStatusDp and setTips.
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        // Cached dps are only read when both the DB object and its dps exist; otherwise the
        // selectors keep their defaults until the events arrive.
        if(DeviceManager.getInstance().getDB() != null && DeviceManager.getInstance().getDB().getDps() != null){
            // The dp id of the FAN_MAX command entry is used as the key for reading the current
            // fan level.
            fanStatus = (String) DeviceManager.getInstance().getDps().get(Constant.commandMap.get("FAN_MAX").getDp());
            if (fanStatus != null) {
                setFanStatus(fanStatus);
            }
            // waterStatus is assigned only when the dp is present, so any earlier value is kept
            // when it is absent.
            if(DeviceManager.getInstance().getDps().get(Constant.commandMap.get("WATER_MIN").getDp()) != null){
                waterStatus = (String) DeviceManager.getInstance().getDps().get(Constant.commandMap.get("WATER_MIN").getDp());
            }
            if (waterStatus != null) {
                setWaterStatus(waterStatus);
            }
        }
        LogUtil.e("eSeriesModel",fanStatus+"---"+waterStatus+"---"+new Gson().toJson(DeviceManager.getInstance().getDps()));
        // Requests the current values of the fan and water dps from the device.
        CommandUtils.sendDpList(mDevice, Constant.commandMap.get("FAN_MAX").getDp(), Constant.commandMap.get("WATER_MIN").getDp());

    }


    /**
     * 预约模式的初始显示
     */
    private void appoinModeSelected() {
        // Restores the appointment values given through setAppmtValue; with no fan level it falls
        // back to small/middle and puts both selectors at position 1.
        if(!TextUtils.isEmpty(fanStatus)){
            fanType = fanStatus;
            // An active value of "depth" turns the deep-clean switch on; any other non-empty value
            // turns it off.
            if(!TextUtils.isEmpty(active)){
                boolean status = "depth".equals(active);
                swDepthClean.setChecked(status);
            }
            setFanStatus(fanStatus);
            setWaterStatus(waterStatus);
        }else{
            waterType = "middle";
            fanType = "small";
            msDragWater.setModel(1);
            msFan.setModel(1);
        }

        // Appointments never offer the custom-area row.
        rlAreaCustom.setVisibility(View.GONE);
        if(isDeepClean) llDeepClean.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(modelTitle)) tvModelTitle.setText(modelTitle);
    }


    /**
     * 初始化事件
     */
    private void initEvent() {
        // In normal mode the presence of dp "121" decides whether the water selector follows the
        // tank install flag; when the dp is absent the selector is left as it is.
        if(!isAppoinModeSelected){
            if (DeviceManager.getInstance().getDB().getDps().get("121") != null) {
                // The dp value must be a Boolean, because the cast unboxes it.
                isInstall = (boolean) DeviceManager.getInstance().getDB().getDps().get("121");
                if (isInstall) {
                    msDragWater.setAlpha(1F);
                    msDragWater.setEnabledView(true);
                    tvDragWater.setVisibility(View.GONE);
                } else {
                    msDragWater.setAlpha(0.5F);
                    msDragWater.setEnabledView(false);
                    tvDragWater.setVisibility(View.VISIBLE);
                    tvDragWater.setText(getResources().getString(R.string.no_mop_installed));
                }
            }
        }else{
            // In appointment mode the water selector stays enabled whatever the install state,
            // with the mop_water_take_effect hint shown.
            if (DeviceManager.getInstance().getDB().getDps().get("121") != null) {
                msDragWater.setAlpha(1F);
                msDragWater.setEnabledView(true);
                tvDragWater.setVisibility(View.VISIBLE);
                tvDragWater.setText(getResources().getString(R.string.mop_water_take_effect));
            }
        }

        // OK always dismisses. In normal mode it first pushes the selected levels. In appointment
        // mode, e.g. fanType "small" and waterType "middle", it passes "small/middle" to
        // getAppoinModel and gets back the display name and "small/middle".
        btnOk.setOnClickListener(v -> {
            if(!isAppoinModeSelected){
                sendStatusDp();
            }else{
                if(modelSelected != null){
                    // getAppoinModel always returns a two-element array, so the length check
                    // passes whenever the callback is set.
                    String modelName[] = getAppoinModel(getContext(), fanType+"/" + waterType);
                    if(modelName != null && modelName.length > 0){
                        if(TextUtils.isEmpty(areaId)){
                            modelSelected.onSelected(modelName[0], modelName[1]);
                        }else{
                            modelSelected.onSelected(areaId, modelName[0], modelName[1]);
                        }
                    }
                }
            }
            dismiss();
        });
        // Positions 0–3 map to closed/small/normal/strong, the same mapping setFanStatus uses in
        // reverse; fanStatus mirrors the choice so setLaserMop can restore it.
        msFan.setOnModeSelectionSelected(position -> {
            switch (position) {
                case 0:
                    tvFan.setText(getResources().getString(R.string.laser_close));
                    fanType = "closed";
                    break;
                case 1:
                    tvFan.setText(getResources().getString(R.string.silence_mode));
                    fanType = "small";
                    break;
                case 2:
                    tvFan.setText(getResources().getString(R.string.Gentle_mode));
                    fanType = "normal";
                    break;
                case 3:
                    tvFan.setText(getResources().getString(R.string.The_standard_model));
                    fanType = "strong";
                    break;
            }
            fanStatus = fanType;
        });

        // Positions 0–3 map to closed/low/middle/high, matching setWaterStatus; waterStatus itself
        // is not updated here.
        msDragWater.setOnModeSelectionSelected(position -> {
            switch (position) {
                case 0:
                    waterType = "closed";
                    break;
                case 1:
                    waterType = "low";
                    break;
                case 2:
                    waterType = "middle";
                    break;
                case 3:
                    waterType = "high";
                    break;
            }
        });

        // When isContainsCustom is false, only the "please set" hint is shown. Otherwise the
        // handler flips the switch itself from the state it reads: a checked switch is cleared
        // along with the mop switch and the fan is re-enabled; an unchecked one turns the mop off
        // first, is checked and locks both selectors. setMopButton then refreshes the mop switch.
        swCustomModel.setOnCheckedChangeListener((button, isChecked) -> {
            if (!isContainsCustom()) {
                tvPleaseSet.setVisibility(View.VISIBLE);
                return;
            } else {
                tvPleaseSet.setVisibility(View.INVISIBLE);
                isRunCustomModel = true;
            }
            if (swCustomModel.isChecked()) {
                swLaserMop.setChecked(false);
                swCustomModel.setChecked(false);
                setCustomPattern(false);
            } else {
                if (swLaserMop.isChecked()) {
                    setLaserMop();
                }
                swCustomModel.setChecked(true);
                setCustomPattern(true);
            }
            setMopButton();
        });
        swLaserMop.setClick(true);
        // The mop switch only reacts when dp "138" reports a mop and custom mode is off.
        swLaserMop.setOnCheckedChangeListener((button, isChecked) -> {
            if (isMopInstalled()) {
                if (!swCustomModel.isChecked()) {
                    setLaserMop();
                }
            }
        });
        swDepthClean.setClick(true);
        // The handler sets the deep-clean switch's checked state itself, flipping it from the
        // value it reads.
        swDepthClean.setOnCheckedChangeListener((button, isChecked) -> {
            if (swDepthClean.isChecked()) {
                swDepthClean.setChecked(false);
            } else {
                swDepthClean.setChecked(true);
            }
        });
    }

    /**
     * 抹布模式按钮设置
     */
    private void setLaserMop() {
        // Turning the mop off puts the fan at position 1 and then calls setFanStatus with
        // fanStatus, which overwrites fanType again. For example, fanStatus "normal" ends with
        // fanType "normal" at position 2. A "mop" fanStatus becomes "auto", which matches no case
        // in setFanStatus, so the selector stays at 1 with an empty label.
        if (swLaserMop.isChecked()) {
            swLaserMop.setChecked(false);
            fanType = "auto";
            msFan.setEnabledView(true);
            msFan.setModel(1);
            if ("mop".equals(fanStatus)) {
                fanStatus = "auto";
            }
            setFanStatus(fanStatus);
        } else {
            // Turning the mop on clears the fan selection (position -1) and locks the selector;
            // sendStatusDp then adds no fan entry.
            fanType = "mop";
            msFan.setModel(-1);
            msFan.setEnabledView(false);
            swLaserMop.setChecked(true);
        }
    }

    /**
     * Reads the work state from dp "105" and, when MachineLaserActivity.isEndTheCurrentTask says
     * the task has ended, also shows the tips dialog before returning true.
     */
    private boolean isStopWork() {
        String workState = (String) DeviceManager.getInstance().getDB().getDps().get("105");
        LogUtil.e("workState", workState);
        boolean isStop = MachineLaserActivity.isEndTheCurrentTask(workState);
        if (isStop) {
            setTips();
        }
        return isStop;
    }

    public void setTips() {
        // On confirm it sends the "apply" map state through the presenter; only after that
        // succeeds does it push dp "101" = false to mDevice.
        HintDialog hintDialog = new HintDialog(getActivity(), getString(R.string.laser_tips),
                isClick -> MachineLaserPresenter.sendSaveNewMapState(getActivity(), "apply", new CommandListener() {
                    @Override
                    public void onSuccess() {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("101", false);
                        CommandUtils.pushCommand((BaseActivity) getActivity(), mDevice, hashMap, () -> {
                        });
                    }
                }));
        hintDialog.show();
    }

    /**
     * 设置预约的风量和水量
     */
    public void setAppmtValue(ESeriesAppmtBean bean) {
        // Must be called before the dialog is shown, because appoinModeSelected reads these fields
        // in onCreateView; the water pump value is stored in its string form.
        fanStatus = bean.getFanLevel();
        waterStatus = bean.getWaterPump()+"";
    }

    /**
     * 设置拖地按钮的开启类型
     */
    public void setMopButton() {
        // The mop switch is checked only when fanType is "mop" and dp "138" reports a mop. Its
        // enabled state is finally set by the custom switch: disabled while custom mode is on,
        // enabled otherwise.
        if (isMopInstalled()) {
            swLaserMop.setEnable(true);
            if ("mop".equals(fanType)) {
                swLaserMop.setChecked(true);
            } else {
                swLaserMop.setChecked(false);
            }
        } else {
            swLaserMop.setEnable(false);
            swLaserMop.setChecked(false);
        }
        if (swCustomModel.isChecked()) {
            swLaserMop.setEnable(false);
        } else {
            swLaserMop.setEnable(true);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Anchors the dialog at the bottom, full width, with no title; onResume later narrows it
        // to 95% of the screen width.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Fan状态监听返回
     *
     * @param bean bean对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFanStatusBean(FanStatusBean bean) {
        // Live fan reports only apply in normal mode, so they cannot overwrite the appointment
        // values the caller set.
        if(!isAppoinModeSelected){
            fanStatus = bean.getFanStatus();
            setFanStatus(bean.getFanStatus());
            LogUtil.e("eSeriesModel1",fanStatus+"---"+waterStatus);
        }
    }

    /**
     * Water状态监听返回
     *
     * @param bean bean对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWaterStatusBean(WaterStatusBean bean) {
        // setWaterStatus also stores the value in waterStatus and re-applies the install state.
        if(!isAppoinModeSelected){
            setWaterStatus(bean.getWaterStatus());
            LogUtil.e("eSeriesModel2",fanStatus+"---"+waterStatus);
        }
    }

    /**
     * Water拖地按钮监听返回
     *
     * @param bean bean对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWaterIsInstallBean(IsInstallWaterBean bean) {
        // In normal mode it records the install flag. When the tank is installed it re-applies
        // waterStatus, which hides the hint; otherwise it dims and locks the selector with the
        // no-mop hint. Appointment mode always keeps the selector enabled.
        if(!isAppoinModeSelected){
            isInstall = bean.isInstallWater();
            if (bean.isInstallWater()) {
                msDragWater.setAlpha(1F);
                msDragWater.setEnabledView(true);
                setWaterStatus(waterStatus);
            } else {
                msDragWater.setAlpha(0.5F);
                msDragWater.setEnabledView(false);
                tvDragWater.setText(getResources().getString(R.string.no_mop_installed));
                tvDragWater.setVisibility(View.VISIBLE);
            }
        }else{
            msDragWater.setAlpha(1F);
            msDragWater.setEnabledView(true);
            tvDragWater.setVisibility(View.VISIBLE);
            tvDragWater.setText(getResources().getString(R.string.mop_water_take_effect));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCustomPatternBean(CustomPatternBean bean) {

    }

    /**
     * 设置自定义模式不可点击
     *
     * @param isCustomPattern 当前状态
     */
    private void setCustomPattern(boolean isCustomPattern) {
        // Enabling custom mode dims and locks both selectors, but disabling it only unlocks the
        // fan; the water selector waits for the install checks to restore it.
        if (isCustomPattern) {
            msFan.setEnabledView(false);
            msDragWater.setEnabledView(false);
            msFan.setAlpha(0.5F);
            msDragWater.setAlpha(0.5F);
        } else {
            msFan.setEnabledView(true);
            msFan.setAlpha(1F);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isMopInstalled(MopInstalledBean mopInstalledBean) {
    }


    /**
     * drawable里面的模式，最小
     */
    public static int getFanMinIcon(String status) {
        // Maps fan names to small icons, with unknown names falling back to the "quiet" icon;
        // status must be non-null because a switch on a null String throws NullPointerException.
        switch (status) {
            case "quiet":
                return R.drawable.ic_model_2_min_sel;
            case "auto":
                return R.drawable.ic_model_3_min_sel;
            case "strong":
                return R.drawable.ic_model_4_min_sel;
            case "max":
                return R.drawable.ic_model_5_min_sel;
            default:
                return R.drawable.ic_model_2_min_sel;
        }
    }

    /**
     * 获取风扇状态
     *
     * @param status 状态
     * @return 状态
     */
    public static String getFanState(String status) {
        // Returns the input unchanged for every value, because the listed cases only break.
        switch (status) {
            case "quiet":
            case "auto":
            case "max":
            case "strong":
                break;
        }
        return status;
    }

    /**
     * drawable里面的模式，最小
     */
    public static int getWaterMinIcon(String status) {
        // Maps "1", "2" and "3" to icons; any other value gets the same icon as "1".
        switch (status) {
            case "1":
                return R.drawable.ic_water_2_min_sel;
            case "2":
                return R.drawable.ic_water_3_min_sel;
            case "3":
                return R.drawable.ic_water_4_min_sel;
            default:
                return R.drawable.ic_water_2_min_sel;
        }
    }

    /**
     * Converts low/mid/high to "1"/"2"/"3" and returns any other value as given; for example
     * "middle" stays "middle", since the case is "mid".
     */
    public static String getWaterState(String status) {
        switch (status) {
            case "low":
                status = "1";
                break;
            case "mid":
                status = "2";
                break;
            case "high":
                status = "3";
                break;
        }
        return status;
    }

    /**
     * 设置风量状态
     *
     * @param fanStatus 状态
     */
    public void setFanStatus(String fanStatus) {
        /**保存fan状态*/
        this.fanType = fanStatus;
        LogUtil.e("fanStatus", fanStatus);
        tvFan.setText("");
        msFan.setEnabledView(true);
        /**使用主题色*/
        tvFan.setTextColor(getResources().getColor(R.color.color_theme));
        switch (fanStatus) {
            case "mop":
                msFan.setModel(-1);
                msFan.setEnabledView(false);
                tvFan.setTextColor(Color.parseColor("#B6BDCA"));
                tvFan.setText(getResources().getString(R.string.laser_mop));
                break;
            case "closed":
                msFan.setModel(0);
                tvFan.setText(getResources().getString(R.string.laser_close));
                break;
            case "small":
                msFan.setModel(1);
                tvFan.setText(getResources().getString(R.string.silence_mode));
                break;
            case "normal":
                msFan.setModel(2);
                tvFan.setText(getResources().getString(R.string.Gentle_mode));
                break;
            case "strong":
                msFan.setModel(3);
                tvFan.setText(getResources().getString(R.string.The_standard_model));
                break;
        }
    }

    /**
     * 设置水箱状态
     *
     * @param status 状态
     */
    public void setWaterIntegerStatus(String status) {
        // Maps "1"/"2"/"3" to water positions 0/1/2; any other value leaves the selector
        // unchanged.
        switch (status) {
            case "1":
                msDragWater.setModel(0);
                break;
            case "2":
                msDragWater.setModel(1);
                break;
            case "3":
                msDragWater.setModel(2);
                break;
        }
    }

    /**
     * 设置拖扫状态
     *
     * @param status 状态
     */
    public void setWaterStatus(String status) {
        // Resets alpha and hides the hint before mapping closed/low/middle/high to positions 0–3;
        // an unknown value keeps the current position but is still stored.
        LogUtil.e("waterStatus", status);
        msDragWater.setAlpha(1F);
        tvDragWater.setVisibility(View.GONE);
        switch (status) {
            case "closed":
                msDragWater.setModel(0);
                break;
            case "low":
                msDragWater.setModel(1);
                break;
            case "middle":
                msDragWater.setModel(2);
                break;
            case "high":
                msDragWater.setModel(3);
                break;
        }
        this.waterStatus = status;

        // Re-applies the install state last, so a level update in normal mode never unlocks the
        // selector while dp "121" exists and the tank is reported missing.
        if(!isAppoinModeSelected){
            if (DeviceManager.getInstance().getDB().getDps().get("121") != null) {
                if(!isInstall){
                    msDragWater.setAlpha(0.5F);
                    msDragWater.setEnabledView(false);
                    tvDragWater.setText(getResources().getString(R.string.no_mop_installed));
                    tvDragWater.setVisibility(View.VISIBLE);
                }else{
                    msDragWater.setAlpha(1F);
                    msDragWater.setEnabledView(true);
                    tvDragWater.setVisibility(View.GONE);
                }
            }
        }


    }

    /**
     * Reads dp "138" and unboxes it as a boolean.
     */
    private boolean isMopInstalled() {
        return ((boolean) DeviceManager.getInstance().getDB().getDps()
                .get("138"));
    }

    /**
     * Returns false when there is no DB or dp "144" is absent; otherwise returns the stored
     * "noSetCustomPattern" preference, which defaults to false.
     */
    private boolean isContainsCustom() {
        if (DeviceManager.getInstance().getDB() == null
                || DeviceManager.getInstance().getDB().getDps().get("144") == null) {
            return false;
        }
        return PrefUtil.getDefault().getBoolean("noSetCustomPattern", false);
    }

    /**
     * 发送自定义模式状态
     *
     * @param activity
     * @param isOpen   开启状态
     */
    public static void sendCustomPatternDp(Activity activity, ITuyaDevice mDevice, boolean isOpen) {
        // Opening custom mode first sends wall-clean off and depth-clean off, then dp "144";
        // closing sends only dp "144". The activity must be a BaseActivity for the cast.
        if (isOpen) {
            //关闭墙边
            LaserDeviceDetailActivity.sendWallCleanDp(activity, mDevice, false);
            //关闭深度
            LaserDeviceDetailActivity.sendDepthCleanDp(activity, mDevice, false);
        }
        HashMap map = new HashMap();
        map.put("144", isOpen);
        CommandUtils.pushCommand((BaseActivity) activity, mDevice, map);
    }

    /**
     * 发送状态dp点
     */
    public void sendStatusDp() {
        // Fan positions 0–3 add the FAN_SILENCE/SMALL/NORMAL/MAX entries as dp → method; position
        // -1 (mop) adds none. Water is added when dp "121" is absent, or when it is present and
        // isInstall is true. For example, fan 2 and water 1 with the tank installed send the
        // FAN_NORMAL and WATER_MIN entries.
        HashMap hashMap = new HashMap();
        int index = msFan.getSelectionPosition();
        switch (index) {
            case 0:
                hashMap.put(Constant.commandMap.get("FAN_SILENCE").getDp(), Constant.commandMap.get("FAN_SILENCE").getMethod());
                break;
            case 1:
                hashMap.put(Constant.commandMap.get("FAN_SMALL").getDp(), Constant.commandMap.get("FAN_SMALL").getMethod());
                break;
            case 2:
                hashMap.put(Constant.commandMap.get("FAN_NORMAL").getDp(), Constant.commandMap.get("FAN_NORMAL").getMethod());
                break;
            case 3:
                hashMap.put(Constant.commandMap.get("FAN_MAX").getDp(), Constant.commandMap.get("FAN_MAX").getMethod());
                break;
        }
        if (DeviceManager.getInstance().getDB().getDps().get("121") != null) {
            if(isInstall){
                int waterSelection = msDragWater.getSelectionPosition();
                switch (waterSelection) {
                    case 0:
                        hashMap.put(Constant.commandMap.get("WATER_CLOSE").getDp(), Constant.commandMap.get("WATER_CLOSE").getMethod());
                        break;
                    case 1:
                        hashMap.put(Constant.commandMap.get("WATER_MIN").getDp(), Constant.commandMap.get("WATER_MIN").getMethod());
                        break;
                    case 2:
                        hashMap.put(Constant.commandMap.get("WATER_NORNAL").getDp(), Constant.commandMap.get("WATER_NORNAL").getMethod());
                        break;
                    case 3:
                        hashMap.put(Constant.commandMap.get("WATER_MAX").getDp(), Constant.commandMap.get("WATER_MAX").getMethod());
                        break;
                }
            }
        }else{
            int waterSelection = msDragWater.getSelectionPosition();
            switch (waterSelection) {
                case 0:
                    hashMap.put(Constant.commandMap.get("WATER_CLOSE").getDp(), Constant.commandMap.get("WATER_CLOSE").getMethod());
                    break;
                case 1:
                    hashMap.put(Constant.commandMap.get("WATER_MIN").getDp(), Constant.commandMap.get("WATER_MIN").getMethod());
                    break;
                case 2:
                    hashMap.put(Constant.commandMap.get("WATER_NORNAL").getDp(), Constant.commandMap.get("WATER_NORNAL").getMethod());
                    break;
                case 3:
                    hashMap.put(Constant.commandMap.get("WATER_MAX").getDp(), Constant.commandMap.get("WATER_MAX").getMethod());
                    break;
            }
        }
        LogUtil.e("json", JSON.toJSONString(hashMap));
        // The host activity must be a MachineActivity, and mDevice must have been created by
        // eSeriesModel.
        CommandUtils.pushCommand((MachineActivity) getActivity(), mDevice, hashMap);
    }

    /**
     * 发送水箱dp点
     */
    public void sendWaterStatusDp() {
        // Sends only the water level, with the same position-to-command mapping as sendStatusDp
        // and no install check.
        HashMap hashMap = new HashMap();
        int index = msDragWater.getSelectionPosition();
        switch (index) {
            case 0:
                hashMap.put(Constant.commandMap.get("WATER_CLOSE").getDp(), Constant.commandMap.get("WATER_CLOSE").getMethod());
                break;
            case 1:
                hashMap.put(Constant.commandMap.get("WATER_MIN").getDp(), Constant.commandMap.get("WATER_MIN").getMethod());
                break;
            case 2:
                hashMap.put(Constant.commandMap.get("WATER_NORNAL").getDp(), Constant.commandMap.get("WATER_NORNAL").getMethod());
                break;
            case 3:
                hashMap.put(Constant.commandMap.get("WATER_MAX").getDp(), Constant.commandMap.get("WATER_MAX").getMethod());
                break;
        }
        LogUtil.e("json", JSON.toJSONString(hashMap));
        CommandUtils.pushCommand((MachineActivity) getActivity(), mDevice, hashMap);
    }


    /**
     * 重写dialog的宽度
     */
    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The background is made transparent and the enter/exit animation style is set before the
        // window is sized.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.BottomInAndOutStyle;//添加动画
        // Width is 95% of ScreenUtil.getRealWidth(), e.g. 1080 px gives 1026; the height wraps the
        // content.
        window.setLayout((int) (ScreenUtil.getRealWidth() * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(params);
    }

    /**
     * Used only in appointment mode; when it is null, OK just dismisses.
     */
    public OnAppointmentModelSelected modelSelected;

    public void setModelSelected(OnAppointmentModelSelected modelSelected) {
        this.modelSelected = modelSelected;
    }

    /**
     * A null input, or one with fewer than two "/" parts, returns ["", ""]; parts beyond two are
     * ignored. "strong/low" gives [standard-label/low-label, "strong/low"]. An unknown fan part
     * gives an empty name and type, while an unknown water part gives an empty name but type
     * "middle", so "x/y" returns ["/", "/middle"].
     */
    public static String[] getAppoinModel(Context context, String modelType) {
        LogUtil.e("CustomPatternPointmodeType",modelType);
        String[] model = new String[2];
        String fanType = "small";
        String waterType = "closed";
        String modelName;
        String waterModelName = "";
        if(modelType == null){
            model[0] = "";
            model[1] = "";
            return model;
        }

        String[] type = modelType.split("/");

        if(type == null || type.length < 2) {
            model[0] = "";
            model[1] = "";
            return model;
        }


        switch (type[0]) {
            case "closed":
                modelName = context.getResources().getString(R.string.laser_close);
                fanType = "closed";
                break;
            case "small":
                modelName = context.getResources().getString(R.string.silence_mode);
                fanType = "small";
                break;
            case "normal":
                modelName = context.getResources().getString(R.string.Gentle_mode);
                fanType = "normal";
                break;
            case "strong":
                modelName = context.getResources().getString(R.string.The_standard_model);
                fanType = "strong";
                break;
            default:
                modelName = "";
                fanType = "";
                break;
        }

        switch (type[1]) {
            case "closed":
                waterModelName = context.getResources().getString(R.string.laser_close);
                waterType = "closed";
                break;
            case "low":
                waterModelName = context.getResources().getString(R.string.laser_low);
                waterType = "low";
                break;
            case "middle":
                waterModelName = context.getResources().getString(R.string.laser_medium);
                waterType = "middle";
                break;
            case "high":
                waterModelName = context.getResources().getString(R.string.laser_high);
                waterType = "high";
                break;
            default:
                waterType = "middle";
                break;
        }
        model[0] = modelName+"/"+waterModelName;
        model[1] = fanType+"/"+waterType;
        return model;
    }


    /**
     * Both methods are no-op defaults, so an implementer overrides only the form it needs: the
     * two-argument one without an area id and the three-argument one with it.
     */
    public interface OnAppointmentModelSelected {
        default void onSelected(String modelName, String modelType) {
        }

        default void onSelected(String areaId, String modelName, String modelType) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so that no events reach a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置设备ID
     *
     * @param devId 设备ID
     */
    public ESeriesModelSelectionDialog setDevId(String devId) {
        // Required in normal mode, because eSeriesModel creates the device handle from it while
        // the view is built.
        this.devId = devId;
        return this;
    }

    /**
     * 设置pid
     * @param pid
     * @return
     */
    public ESeriesModelSelectionDialog setPid(String pid){
        this.pid = pid;
        return this;
    }

    /**
     * 设置是否是选择的预约模式
     * @param flag
     * @return
     */
    public ESeriesModelSelectionDialog setAppoinModeSelected(boolean flag){
        // Read in onCreateView and by every handler and OK, so it must be set before showing and
        // not changed afterwards.
        this.isAppoinModeSelected = flag;
        return this;
    }


    /**
     * 显示弹框
     */
    public ESeriesModelSelectionDialog showDialogFragment(FragmentTransaction transaction, String tag){
        show(transaction, tag);
        return this;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * In appointment mode with no fan level set, appoinModeSelected resets this back to "middle".
     */
    public void setWaterType(String waterType){
        this.waterType = waterType;
    }

    public ESeriesModelSelectionDialog setModelTitle(String modelTitle){
        this.modelTitle = modelTitle;
        return this;
    }

    /**
     * Only controls whether the deep-clean row is shown in appointment mode.
     */
    public ESeriesModelSelectionDialog setDeepClean(boolean isDeepClean){
        this.isDeepClean = isDeepClean;
        return this;
    }

    public boolean isDeepClean(){
        // Reads the switch, so it can only be called after the view has been created.
        return swDepthClean.isChecked();
    }
}
