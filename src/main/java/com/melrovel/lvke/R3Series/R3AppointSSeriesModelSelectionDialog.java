/*
 * A bottom-sheet dialog lets the user pick a suction level, a mop-water level, and the laser-mop,
 * deep-clean and custom-pattern switches for the current robot. It works in one of two modes,
 * chosen by isAppoinModeSelected. In live mode it reads the device's current data points from
 * DeviceManager and shows them in the widgets. On OK it pushes the chosen points to the device
 * through CommandUtils. In appointment mode it starts from values handed in through setters such
 * as setAutoAreaValue. On OK it turns fanType and waterType into a label/value pair for the
 * OnAppointmentModelSelected callback. EventBus subscribers keep the widgets in step with device
 * updates while the dialog is open.
 */
package com.melrovel.lvke.R3Series;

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

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.activity.LaserDeviceDetailActivity;
import com.melrovel.lvke.activity.MachineLaserActivity;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.CustomPatternBean;
import com.melrovel.lvke.bean.DepthCleanSwtichBean;
import com.melrovel.lvke.bean.FanStatusBean;
import com.melrovel.lvke.bean.L1MopBean;
import com.melrovel.lvke.bean.MopInstalledBean;
import com.melrovel.lvke.bean.WaterStatusBean;
import com.melrovel.lvke.bean.WorkStatusBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.presenter.MachineLaserPresenter;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.widget.HintDialog;
import com.melrovel.lvke.widget.ModelSelectionView;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.SwitchButton;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The chained setters below return this and must be called before the dialog is shown, because
 * onCreateView reads their fields through initView.
 */
public class R3AppointSSeriesModelSelectionDialog extends DialogFragment {
    /**
     * Reset to false in initView and set to true only when the custom-pattern switch is toggled
     * while a custom pattern exists. It gates both the work-state check and the custom-pattern
     * send on OK.
     */
    private boolean isRunCustomModel;
    private LinearLayout llDeepClean;
    private SwitchButton swDepthClean;
    private RegularTextView tvModelTitle;
    /**
     * Shown in tvModelTitle only in appointment mode, and only when non-empty.
     */
    private String modelTitle;


    /**
     * 吸力模式
     */
    private RegularTextView tvFan;
    /**
     * Being static, this field is shared by every instance of the dialog, and each onCreateView
     * rebinds it to the newly inflated selector.
     */
    private static ModelSelectionView msFan;
    private SwitchButton swLaserMop;
    private LinearLayout llDragWater;

    /**
     * Made visible in live mode by sSeriesModel. Appointment mode leaves it as the layout defines
     * it.
     */
    private RelativeLayout rlLaserMop;
    /**
     * 拖地模式
     */
    private ModelSelectionView msDragWater;
    private RegularTextView tvDragWater;

    /**
     * 自定义模式
     */
    private SwitchButton swCustomModel;
    /**
     * Visible in live mode and hidden in appointment mode, so a custom pattern can only be
     * switched against the live device.
     */
    private RelativeLayout rlAreaCustom;
    private Button btnOk;

    /**
     * 请先在APP端设置自定义模式
     */
    private RegularTextView tvPleaseSet;

    /**
     * 是通过场景/定时/分区规划的，显示该对话框
     */
    private boolean isAppoinModeSelected = false;

    /**
     * 拖地模式
     */
    private int waterType = 2;
    /**
     * Holds a device name such as "low", "mid" or "high" when set by setWaterStatus. It holds a
     * digit string such as "2" when set by setAutoAreaValue, which is the form appoinModeSelected
     * parses with Integer.valueOf.
     */
    private String waterStatus;
    /**
     * R3的devId
     */
    private String devId;
    private String pid;
    /**
     * 0、quiet，1、auto/gentle，2、strong，3、max
     */
    private String fanType = "auto";
    /**
     * Last known suction name. It is written from the device data, fan events, area values and the
     * fan selector. Because it is static, the static sendL1Fans can read it, and every instance of
     * the dialog shares one value.
     */
    private static String fanStatus;

    /**
     * When non-empty, OK reports through the three-argument onSelected overload, which carries the
     * area id.
     */
    private String areaId;
    /**
     * Filled from the area value. In appointment mode a value of "depth" turns the deep-clean
     * switch on, and any other non-empty value turns it off.
     */
    private String active;
    /**
     * Laser-mop flag for the single product id checked throughout this class. It is read from key
     * "141" and updated by L1MopBean events. setMopButton uses it to lock the fan selector.
     */
    private boolean mopL1;

    /**
     * In appointment mode a true value makes the deep-clean row visible.
     */
    private boolean isDeepClean = false;
    /**
     * Work status string from key "105". setWorkState uses it to enable the deep-clean switch, and
     * MachineLaserActivity.isEndTheCurrentTask uses it to decide whether deep clean may be sent.
     */
    private String workState;

    /**
     * In appointment mode on W0200List products, the deep-clean row is shown only when this is
     * true.
     */
    private boolean isCustomModel = false;

    /**
     * Receives the result in appointment mode. If it is null, OK just dismisses the dialog.
     */
    public OnAppointmentModelSelected modelSelected;



    /**
     * Pushes a single-entry map with key "143". The context is cast to BaseActivity, so any other
     * context type throws ClassCastException.
     */
    public static void sendWallCleanDp(Context context, ITuyaDevice device, boolean status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("143", status);
        CommandUtils.pushCommand((BaseActivity) context, device, map);
    }
    /**
     * Created only in sSeriesModel, so it stays null in appointment mode. That path never sends
     * commands.
     */
    ITuyaDevice mDevice;

    /**
     * 深度清洁开关，开启时先关闭自定义模式和靠边清洁
     *
     * @param status
     */
    private void depthClean(boolean status) {
        if (status) {
            sendCustomPatternDp(getActivity(), mDevice, false);
            sendWallCleanDp(getContext(), mDevice, false);
        }
        // When status is false, only the deep-clean point is sent, and the custom and wall-clean
        // points are left as they are.
        sendDepthCleanDp(getContext(), mDevice, status);
    }

    /**
     * Pushes key "142" with the given flag. The context has the same BaseActivity requirement as
     * sendWallCleanDp.
     */
    public static void sendDepthCleanDp(Context context, ITuyaDevice device, boolean status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("142", status);
        CommandUtils.pushCommand((BaseActivity) context, device, map);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every widget is bound before initView runs, because initView and the listeners touch all
        // of them.
        View inflate = inflater.inflate(R.layout.dialog_s_series_mode_selection, container, false);
        tvFan = (RegularTextView) inflate.findViewById(R.id.tv_suction);
        msFan = (ModelSelectionView) inflate.findViewById(R.id.ms_suction);
        rlLaserMop = (RelativeLayout) inflate.findViewById(R.id.rl_laser_mop);
        swLaserMop = (SwitchButton) inflate.findViewById(R.id.sw_laser_mop);
        llDeepClean = inflate.findViewById(R.id.lay_deep_clean);
        swDepthClean = inflate.findViewById(R.id.depth_clean_switch_icon);
        llDragWater = (LinearLayout) inflate.findViewById(R.id.ll_drag_water);
        tvDragWater = (RegularTextView) inflate.findViewById(R.id.tv_drag_water);
        msDragWater = (ModelSelectionView) inflate.findViewById(R.id.ms_drag_water);
        swCustomModel = (SwitchButton) inflate.findViewById(R.id.sw_custom_model);
        rlAreaCustom = (RelativeLayout) inflate.findViewById(R.id.rl_area_custom);
        btnOk = (Button) inflate.findViewById(R.id.btn_ok);
        tvPleaseSet = (RegularTextView) inflate.findViewById(R.id.tv_please_set);
        tvModelTitle = (RegularTextView) inflate.findViewById(R.id.tv_model_title);
        // Subscribers run on the main thread from here until onDestroy unregisters them, so events
        // can arrive while the dialog is open.
        EventBus.getDefault().register(this);

        // initView runs before initEvent, so the initial switch and selector states are applied
        // before any listener is attached.
        initView();
        initEvent();
        return inflate;
    }

    private void initView() {
        isRunCustomModel = false;
        // The selectors are configured and initialised before the branches below set their
        // positions.
        msFan.setModelType(0).setModelViewHeight(48).init();
        msDragWater.setModelType(1).setModelViewHeight(48).init();
        // The work state is read from the global dps before branching, so both modes and the
        // W0200List block below can use it.
        workState = (String) DeviceManager.getInstance().getDps().get("105");
        if (isAppoinModeSelected) {
            appoinModeSelected();
        } else {
            sSeriesModel();
        }
        // W0200List products have no water selector. The deep-clean row is shown in live mode, or
        // in appointment mode when isCustomModel is true, and is hidden otherwise.
        if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
            llDragWater.setVisibility(View.GONE);
            msDragWater.setVisibility(View.GONE);
            if (!isAppoinModeSelected || (isAppoinModeSelected && isCustomModel)) {

                llDeepClean.setVisibility(View.VISIBLE);
            } else {
                llDeepClean.setVisibility(View.GONE);

            }

            // Only in live mode, and only when key "142" has a value, does the switch mirror the
            // device's deep-clean flag. setWorkState then enables it only for idle-like states.
            if (!isAppoinModeSelected && !DeviceManager.getInstance().isDpNull("142")) {
                swDepthClean.setChecked((Boolean) DeviceManager.getInstance().getDps().get("142"));
                setWorkState(workState);
            }
        }

    }

    /**
     * Live-mode setup. It mirrors the device's fan, water, custom and mop state into the widgets.
     */
    private void sSeriesModel() {
        swCustomModel.setClick(true);
        // The device handle is built from devId here, so setDevId must be called before the dialog
        // is shown.
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        rlAreaCustom.setVisibility(View.VISIBLE);
        rlLaserMop.setVisibility(View.VISIBLE);
        if (DeviceManager.getInstance().getDB() != null
                && DeviceManager.getInstance().getDB().getDps() != null
        ) {
            fanStatus = (String) DeviceManager.getInstance().getDB().getDps().get("109");
            // Only for the single compared product id, the laser-mop flag at key "141" is read
            // into mopL1. This read comes before setFanStatus, because setFanStatus calls
            // setMopButton, which reads mopL1.
            if("lequtrnbkzoozzmt".equals(DeviceManager.getInstance().getCurrentPid())){
                mopL1 = (boolean) DeviceManager.getInstance().getDB().getDps().get("141");

            }
            setFanStatus(fanStatus);

            waterStatus = (String) DeviceManager.getInstance().getDB().getDps().get("110");
            setWaterStatus(waterStatus);
        }


        // The custom switch mirrors key "144" only when isContainsCustom holds. setCustomPattern
        // then greys out both selectors when the switch is on.
        if (isContainsCustom()) {
            boolean status = (boolean) DeviceManager.getInstance().getDB().getDps().get("144");
            swCustomModel.setChecked(status);
            setCustomPattern(status);
        }
        // setMopButton runs after every state is loaded, so the laser-mop switch reflects the
        // final fanType and custom state. Without a mop installed, the water selector is then
        // locked and dimmed.
        setMopButton();
        if (!isMopInstalled()) {
            msDragWater.setEnabledView(false);
            msDragWater.setAlpha(0.5f);
        }
    }

    /**
     * Appointment-mode setup, using fanStatus and waterStatus set before showing. For example, an
     * area with fan level 3 and water pump 1 gives "strong" and "1". That sets waterType 1, moves
     * the fan selector to position 2 and moves the water selector to position 0. If either value
     * is empty, the defaults are "auto" and 2, with both selectors at position 1.
     */
    private void appoinModeSelected() {
        if (!TextUtils.isEmpty(fanStatus) && !TextUtils.isEmpty(waterStatus)) {
            waterType = Integer.valueOf(waterStatus);
            fanType = fanStatus;
            // An empty active value leaves the deep-clean switch as the layout set it.
            if (!TextUtils.isEmpty(active)) {
                boolean booleanValue = "depth".equals(active);
                swDepthClean.setChecked(booleanValue);
            }
            setFanStatus(fanStatus);
            setWaterIntegerStatus(waterStatus);
        } else {
            waterType = 2;
            fanType = "auto";
            msDragWater.setModel(1);
            msFan.setModel(1);

        }
        // The custom-pattern row is hidden here, so appointment results never carry a custom
        // pattern.
        rlAreaCustom.setVisibility(View.GONE);
        if (isDeepClean) {
            llDeepClean.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(modelTitle)) {
            tvModelTitle.setText(modelTitle);
        }

        // Without a mop, only a take-effect hint is shown, and the water selector stays usable so
        // the level can still be preset.
        if (!isMopInstalled()) {
            LogUtil.e("MopInstalled", "我进来了");
            tvDragWater.setText(getResources().getString(R.string.mop_water_take_effect));
            tvDragWater.setVisibility(View.VISIBLE);
        }


    }


    private void initEvent() {
        // In live mode OK sends commands, and in appointment mode it reports a selection. Both
        // paths end in dismiss.
        btnOk.setOnClickListener(view -> {
            if (!isAppoinModeSelected) {
                // Only after the custom switch was touched is the work state checked. If
                // isStopWork returns true, its hint dialog is shown and OK returns without sending
                // or dismissing.
                if (isRunCustomModel) {
                    if (isStopWork())
                        return;
                }

                // For products other than the compared id, a checked laser-mop switch sends the
                // mop point instead of a fan level. For that id, key "141" is always sent, and
                // sendL1Fans sends key "109" only when the mop is off.
                if(!"lequtrnbkzoozzmt".equals(DeviceManager.getInstance().getCurrentPid())){
                    if (swLaserMop.isChecked())
                        LaserDeviceDetailActivity.sendMopDp(getActivity(), mDevice, swLaserMop.isChecked());
                    else
                        sendFanStatusDp();
                }else {
                    sendL1MopDp(getActivity(), mDevice, swLaserMop.isChecked());
                    sendL1Fans(getActivity(), mDevice, swLaserMop.isChecked());
                }



                // The water level is sent on every live-mode OK, taken from the selector's current
                // position.
                sendWaterStatusDp();
                // Deep clean is sent only for W0200List products, and only when
                // isEndTheCurrentTask is false for the cached work state.
                if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid()) && !isAppoinModeSelected) {
                    if (!MachineLaserActivity.isEndTheCurrentTask(workState)) {
                        depthClean(swDepthClean.isChecked());
                    }
                }

                // The custom-pattern point is sent only if its switch was toggled while a custom
                // pattern existed.
                if (isRunCustomModel) {
                    sendCustomPatternDp(getActivity(), mDevice, swCustomModel.isChecked());
                }
            } else if (modelSelected != null) {
                // The key is built as fan/water, for example "strong/1". It is the format
                // getAppoinModel splits on the slash.
                String[] appoinModel = getAppoinModel(getContext(), fanType + "/" + waterType);
                if (appoinModel != null && appoinModel.length > 0) {
                    if (TextUtils.isEmpty(areaId)) {
                        modelSelected.onSelected(appoinModel[0], appoinModel[1]);
                    } else {
                        modelSelected.onSelected(areaId, appoinModel[0], appoinModel[1]);
                    }
                }
            }
            // Reached in every path except the early return above.
            dismiss();

        });

        // Positions 0 to 3 map to quiet, auto, strong and max along with their labels. fanStatus
        // is copied so the later sends and setLaserMop see the pick. Any other position leaves
        // fanType unchanged but still copies it.
        msFan.setOnModeSelectionSelected(position -> {
            switch (position) {
                case 0:
                    tvFan.setText(getResources().getString(R.string.silence_mode));
                    fanType = "quiet";
                    break;
                case 1:
                    tvFan.setText(getResources().getString(R.string.Gentle_mode));
                    fanType = "auto";
                    break;
                case 2:
                    tvFan.setText(getResources().getString(R.string.The_standard_model));
                    fanType = "strong";
                    break;
                case 3:
                    tvFan.setText(getResources().getString(R.string.Superstrength_mode));
                    fanType = "max";
                    break;
                default:
                    break;
            }
            fanStatus = fanType;

        });
        // Positions 0 to 2 map to waterType 1 to 3. Only the appointment OK reads waterType,
        // because the live send reads the selector position directly.
        msDragWater.setOnModeSelectionSelected(position -> {
            switch (position) {
                case 0:
                    waterType = 1;
                    break;
                case 1:
                    waterType = 2;
                    break;
                case 2:
                    waterType = 3;
                    break;
                default:
                    break;
            }
        });
        // With no stored custom pattern, the listener only shows the please-set hint. Otherwise
        // the new state is the opposite of the switch's current checked state. Turning it off also
        // unchecks laser mop. Turning it on clears deep clean and flips laser mop off through
        // setLaserMop if it was on. Nothing is sent until OK.
        swCustomModel.setOnCheckedChangeListener((view, isChecked) -> {
            if (!isContainsCustom()) {
                tvPleaseSet.setVisibility(View.VISIBLE);
            } else {
                tvPleaseSet.setVisibility(View.INVISIBLE);
                isRunCustomModel = true;
                if (swCustomModel.isChecked()) {
                    swLaserMop.setChecked(false);
                    swCustomModel.setChecked(false);
                    setCustomPattern(false);
                } else {
                    if (swLaserMop.isChecked()) {
                        setLaserMop();
                    }
                    swCustomModel.setChecked(true);
                    swDepthClean.setChecked(false);

                    setCustomPattern(true);

                }
                // Re-evaluates the laser-mop switch and fan lock for the new custom state.
                setMopButton();
            }
        });
        swLaserMop.setClick(true);
        // Laser mop flips only when a mop is installed and the custom switch is off.
        swLaserMop.setOnCheckedChangeListener((view, isChecked) -> {
            if (isMopInstalled()) {
                if (!swCustomModel.isChecked()) {
                    setLaserMop();
                }
            }
        });
        swDepthClean.setClick(true);
        // Deep clean flips only when isEndTheCurrentTask is false for the cached work state.
        // Turning it on also enables the laser-mop switch and unchecks the custom switch, locally
        // only.
        swDepthClean.setOnCheckedChangeListener((view, isChecked) -> {

            if (!MachineLaserActivity.isEndTheCurrentTask(workState)) {
                if (swDepthClean.isChecked()) {
                    swDepthClean.setChecked(false);
                } else {
                    swDepthClean.setChecked(true);
                    swLaserMop.setEnable(true);
                    swCustomModel.setChecked(false);
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDepthCleanEvent(DepthCleanSwtichBean depthCleanSwtichBean) {
        // Mirrors the device flag. With no known work state the switch is disabled and dimmed.
        // Otherwise setWorkState decides.
        boolean status = (boolean) depthCleanSwtichBean.getStatus();
        swDepthClean.setChecked(status);
        if (workState == null) {
            swDepthClean.setEnabled(false);
            swDepthClean.setAlpha(0.5f);
        }else {
            setWorkState(workState);

        }
    }

    /**
     * The switch is enabled only for the five listed state strings. Every other value, including
     * null, disables it and dims it to half opacity.
     */
    private void setWorkState(String workState) {
        if ("fullcharge".equals(workState)
                || "idle".equals(workState)
                || "chargring".equals(workState)
                || "tocharge".equals(workState)
                || "dormant".equals(workState)

        ) {
            swDepthClean.setEnabled(true);
            swDepthClean.setAlpha(1.0f);
        } else {
            swDepthClean.setEnabled(false);
            swDepthClean.setAlpha(0.5f);

        }
    }

    /**
     * Flips the laser-mop switch and updates the fan selector to match.
     */
    private void setLaserMop() {
        // For other products, turning the mop off restores an enabled selector at position 1, then
        // setFanStatus redraws from fanStatus, with "mop" replaced by "auto". Turning it on sets
        // fanType to "mop" and clears the selection to -1, which makes sendFanStatusDp skip key
        // "109".
        if(!"lequtrnbkzoozzmt".equals(DeviceManager.getInstance().getCurrentPid())){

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
                fanType = "mop";
                msFan.setModel(-1);
                msFan.setEnabledView(false);
                swLaserMop.setEnable(true);
                swLaserMop.setChecked(true);
            }
        }else {
            // For the compared id, fanType is not changed. The OK path sends the key "141" flag
            // instead of a "mop" fan value.
            if (swLaserMop.isChecked()) {
                swLaserMop.setChecked(false);
                msFan.setEnabledView(true);
                msFan.setAlpha(1.0f);
                setFanStatus1(fanStatus);

            }else {
                swLaserMop.setChecked(true);
                msFan.setModel(-1);
                tvFan.setText(getString(R.string.laser_mop));
                msFan.setEnabledView(false);
                msFan.setAlpha(0.5f);

            }

        }
    }


    private boolean isStopWork() {
        // Reads key "105" fresh from the device data rather than the cached workState field.
        String workState = (String) DeviceManager.getInstance().getDB().getDps().get("105");
        LogUtil.e("workState", workState);
        if (MachineLaserActivity.isEndTheCurrentTask(workState)) {


            setTips();
            return true;
        } else {
            return false;
        }
    }

    public void setTips() {
        // Confirming the hint sends the "apply" map state. Only when that succeeds is key "101"
        // pushed as false, with an empty completion callback.
        HintDialog hintDialog = new HintDialog(getActivity(), getString(R.string.laser_tips), v -> {
            /**
             * 执行apply建图指令
             */
            MachineLaserPresenter.sendSaveNewMapState(getActivity(), "apply", new CommandListener() {
                @Override
                public void onSuccess() {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("101", false);
                    CommandUtils.pushCommand((BaseActivity) getActivity(), mDevice, map, () -> {


                    });
                }
            });
        });
        hintDialog.show();
    }



    /**
     * Fan levels 1 to 4 map to quiet, auto, strong and max. Any other level leaves the static
     * fanStatus unchanged. The water pump number becomes a digit string, for example 3 becomes
     * "3". Call this before showing the dialog so appoinModeSelected can read the values.
     */
    public void setAutoAreaValue(RoomBean.DataBean.AutoAreaValueBean autoAreaValue) {
        int fanLevel = autoAreaValue.getFanLevel();
        switch (fanLevel) {
            case 1:
                fanStatus = "quiet";
                break;
            case 2:
                fanStatus = "auto";
                break;
            case 3:
                fanStatus = "strong";
                break;
            case 4:
                fanStatus = "max";
                break;
            default:
                break;
        }
        waterStatus = autoAreaValue.getWaterPump() + "";
        active = autoAreaValue.getActive();
    }

    /**
     * Derives the laser-mop switch and the fan-selector lock from mop installation, product id,
     * fanType, mopL1 and the custom switch.
     */
    public void setMopButton() {
        if (isMopInstalled()) {
            swLaserMop.setEnable(true);
            // For other products, the switch is checked exactly when fanType is "mop".
            if(!"lequtrnbkzoozzmt".equals(DeviceManager.getInstance().getCurrentPid())){
                if ("mop".equals(fanType)) {
                    swLaserMop.setChecked(true);
                } else {
                    swLaserMop.setChecked(false);
                }

            }else {
                // For the compared id, mopL1 drives the switch. setFanStatus1 is used because
                // calling setFanStatus here would re-enter setMopButton.
                if (mopL1) {
                    swLaserMop.setChecked(true);
                    msFan.setModel(-1);
                    msFan.setEnabledView(false);
                    msFan.setAlpha(0.5f);
                    tvFan.setText(getString(R.string.laser_mop));
                }else {
                    swLaserMop.setChecked(false);
                    msFan.setEnabledView(true);
                    msFan.setAlpha(1.0f);
                    setFanStatus1(fanStatus);
                }


            }

        } else {
            swLaserMop.setEnable(false);
            LogUtil.d("lihua", "2");
            swLaserMop.setChecked(false);

        }
        // This last block decides the final state. With custom on, laser mop is disabled and
        // unchecked and the fan selector is locked. With custom off, laser mop is enabled and the
        // fan lock follows mopL1.
        if (swCustomModel.isChecked()) {
            swLaserMop.setEnable(false);
            swLaserMop.setChecked(false);
            LogUtil.d("lihua", "1");

            msFan.setEnabledView(false);
            msFan.setAlpha(0.5f);
        } else {
            swLaserMop.setEnable(true);
            if(mopL1){
                msFan.setEnabledView(false);
                msFan.setAlpha(0.5f);
            }else {
                msFan.setEnabledView(true);
                msFan.setAlpha(1.0f);

            }

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Sets up a title-less dialog that cancels on an outside touch and sits at the bottom at
        // full width. onResume later narrows its width.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        //设置无标题头
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置触摸dialog外围是否关闭
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Overloads the String version. EventBus routes WorkStatusBean events here by parameter type,
     * and the cached workState is updated first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWorkState(WorkStatusBean workStatusBean) {
        workState = workStatusBean.getWorkStatus();
        setWorkState(workState);
    }


    /**
     * 接收吸力状态变化的EventBus广播
     *
     * @param fanStatusBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFanStatusBean(FanStatusBean fanStatusBean) {
        // Fan events are ignored in appointment mode, so the preset area values are not
        // overwritten.
        if (!isAppoinModeSelected) {
            fanStatus = fanStatusBean.getFanStatus();
            setFanStatus(fanStatusBean.getFanStatus());
        }
    }

    /**
     * 接收拖地水量状态变化的EventBus广播
     *
     * @param waterStatusBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWaterStatusBean(WaterStatusBean waterStatusBean) {
        // Ignored in appointment mode for the same reason as fan events.
        if (!isAppoinModeSelected) {
            setWaterStatus(waterStatusBean.getWaterStatus());

        }
    }

    /**
     * 接收自定义模式开关状态变化的EventBus广播
     *
     * @param customPatternBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCustomPatternBean(CustomPatternBean customPatternBean) {
        // Applied in both modes. setCustomPattern locks or unlocks the selectors before the switch
        // is updated.
        setCustomPattern(customPatternBean.isOpen());
        swCustomModel.setChecked(customPatternBean.isOpen());
    }


    /**
     * 接收拖布安装状态变化的EventBus广播
     *
     * @param mopInstalledBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isMopInstalled(MopInstalledBean mopInstalledBean) {
        // When no mop is installed, appointment mode only shows the take-effect hint. Live mode
        // refreshes the mop and fan state, then locks the water selector with the no-mop message.
        if (!mopInstalledBean.isInstalled()) {
            if (isAppoinModeSelected) {
                tvDragWater.setText(getResources().getString(R.string.mop_water_take_effect));
                tvDragWater.setVisibility(View.VISIBLE);
            } else {
                setMopButton();
                setFanStatus(fanStatus);
                msDragWater.setAlpha(0.5f);
                msDragWater.setEnabledView(false);
                tvDragWater.setText(getResources().getString(R.string.no_mop_installed));
                tvDragWater.setVisibility(View.VISIBLE);
            }
        } else {
            LogUtil.e("fanStatus", "我进来了" + fanStatus);
            // Once a mop is installed, laser mop is enabled and unchecked. The water selector is
            // re-enabled unless the dialog is in live mode with custom on.
            swLaserMop.setEnable(true);
            swLaserMop.setChecked(false);
            tvDragWater.setVisibility(View.GONE);
            if (!isAppoinModeSelected && swCustomModel.isChecked()) {

            } else {
                msDragWater.setAlpha(1.0f);
                msDragWater.setEnabledView(true);
            }
        }


    }

    /**
     * 接收L1拖地模式状态变化的EventBus广播
     *
     * @param l1MopBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void l1Mop(L1MopBean l1MopBean) {
        // Stores the new flag and rebuilds the mop and fan state from it.
        mopL1 = l1MopBean.isMop();
        setMopButton();
    }

    /**
     * Turning custom on locks both selectors. Turning it off unlocks the fan selector, and unlocks
     * the water selector only if a mop is installed.
     */
    private void setCustomPattern(boolean enable) {
        if (enable) {
            msFan.setEnabledView(false);
            msDragWater.setEnabledView(false);
            msFan.setAlpha(0.5f);
            msDragWater.setAlpha(0.5f);
        } else {
            msFan.setEnabledView(true);
            msFan.setAlpha(1.0f);
            if (isMopInstalled()) {
                msDragWater.setEnabledView(true);
                msDragWater.setAlpha(1.0f);
            }
        }
    }

    /**
     * Maps a suction name to a small icon. For example, "strong" gives ic_model_4_min_sel, and
     * null or an unknown name gives the quiet icon.
     */
    public static int getFanMinIcon(String fanStatus) {
        if (fanStatus == null)
            return R.drawable.ic_model_2_min_sel;
        switch (fanStatus) {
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
     * Same mapping as getFanMinIcon but keyed by the digits "1" to "4".
     */
    public static int getR3FanMinIcon(String fanStatus) {
        if (fanStatus == null)
            return R.drawable.ic_model_2_min_sel;
        switch (fanStatus) {
            case "1":
                return R.drawable.ic_model_2_min_sel;
            case "2":
                return R.drawable.ic_model_3_min_sel;
            case "3":
                return R.drawable.ic_model_4_min_sel;
            case "4":
                return R.drawable.ic_model_5_min_sel;
            default:
                return R.drawable.ic_model_2_min_sel;
        }
    }

    /**
     * Returns its argument for every non-null input. A null argument throws NullPointerException
     * from the string switch.
     */
    public static String getFanState(String fan) {
        switch (fan) {
            case "quiet":
            case "auto":
            case "strong":
            case "max":
            default:
                return fan;
        }
    }

    /**
     * Maps the digits "1" to "3" to water icons. Null or any other value gives the lowest icon.
     */
    public static int getWaterMinIcon(String waterStatus) {
        if (waterStatus == null)
            return R.drawable.ic_water_2_min_sel;
        switch (waterStatus) {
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
     * Converts device names to digits, for example "high" to "3". Other values pass through
     * unchanged, and null throws from the switch.
     */
    public static String getWaterState(String wather) {
        switch (wather) {
            case "low":
                return "1";
            case "mid":
                return "2";
            case "high":
                return "3";
            default:
                return wather;
        }
    }

    /**
     * Redraws the fan selector and label from a suction name. "mop" clears the selection, locks
     * the selector and greys the label. An unknown name leaves the selector position unchanged and
     * the label empty. A checked custom switch then re-locks the selector, and setMopButton runs
     * last.
     */
    public void setFanStatus(String fanStatus) {
        // fanType takes the raw value, so setMopButton sees "mop" and checks the laser-mop switch.
        fanType = fanStatus;
        LogUtil.e("fanStatus", fanStatus);
        tvFan.setText("");
        msFan.setEnabledView(true);
        tvFan.setTextColor(Color.parseColor("#5C92FF"));
        switch (fanStatus) {
            case "quiet":
                msFan.setModel(0);
                tvFan.setText(getResources().getString(R.string.silence_mode));
                break;
            case "auto":
                msFan.setModel(1);
                tvFan.setText(getResources().getString(R.string.Gentle_mode));
                break;
            case "strong":
                msFan.setModel(2);
                tvFan.setText(getResources().getString(R.string.The_standard_model));
                break;
            case "max":
                msFan.setModel(3);
                tvFan.setText(getResources().getString(R.string.Superstrength_mode));
                break;
            case "mop":
                msFan.setModel(-1);
                msFan.setEnabledView(false);
                tvFan.setTextColor(Color.parseColor("#B6BDCA"));
                tvFan.setText(getResources().getString(R.string.laser_mop));
                break;
            default:
                break;
        }
        if (swCustomModel.isChecked()) {
            msFan.setEnabledView(false);
        }
        setMopButton();
    }

    /**
     * Same redraw as setFanStatus but without calling setMopButton, so setMopButton and
     * setLaserMop can call it without re-entering.
     */
    public void setFanStatus1(String fanStatus) {
        fanType = fanStatus;
        LogUtil.e("fanStatus", fanStatus);
        tvFan.setText("");
        msFan.setEnabledView(true);
        tvFan.setTextColor(Color.parseColor("#5C92FF"));
        switch (fanStatus) {
            case "quiet":
                msFan.setModel(0);
                tvFan.setText(getResources().getString(R.string.silence_mode));
                break;
            case "auto":
                msFan.setModel(1);
                tvFan.setText(getResources().getString(R.string.Gentle_mode));
                break;
            case "strong":
                msFan.setModel(2);
                tvFan.setText(getResources().getString(R.string.The_standard_model));
                break;
            case "max":
                msFan.setModel(3);
                tvFan.setText(getResources().getString(R.string.Superstrength_mode));
                break;
            case "mop":
                msFan.setModel(-1);
                msFan.setEnabledView(false);
                tvFan.setTextColor(Color.parseColor("#B6BDCA"));
                tvFan.setText(getResources().getString(R.string.laser_mop));
                break;
            default:
                break;
        }
        if (swCustomModel.isChecked()) {
            msFan.setEnabledView(false);
        }
    }

    /**
     * Handles the appointment digit format, where "1" to "3" map to selector positions 0 to 2.
     * Other values leave the selector unchanged.
     */
    public void setWaterIntegerStatus(String waterStatus) {
        switch (waterStatus) {
            case "1":
                msDragWater.setModel(0);
                break;
            case "2":
                msDragWater.setModel(1);
                break;
            case "3":
                msDragWater.setModel(2);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the device names "low", "mid" and "high". Null is ignored entirely. The value is
     * stored, and without a mop the selector is then locked and the no-mop message shown.
     */
    public void setWaterStatus(String waterStatus) {
        if (waterStatus == null)
            return;
        msDragWater.setAlpha(1.0f);
        tvDragWater.setVisibility(View.GONE);
        switch (waterStatus) {
            case "low":
                msDragWater.setModel(0);
                break;
            case "mid":
                msDragWater.setModel(1);
                break;
            case "high":
                msDragWater.setModel(2);
                break;
            default:
                break;
        }
        this.waterStatus = waterStatus;
        if (!isMopInstalled()) {
            msDragWater.setAlpha(0.5f);
            msDragWater.setEnabledView(false);
            tvDragWater.setText(getResources().getString(R.string.no_mop_installed));
            tvDragWater.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 是否安装拖布
     */
    private boolean isMopInstalled() {
        // Reads key "138" on each call and unboxes it to a boolean.
        return (boolean) DeviceManager.getInstance().getDB().getDps().get("138");
    }

    /**
     * 判断是否设置自定义模式
     */
    private boolean isContainsCustom() {
        // True only when the device data exists, key "144" is present, and the
        // "noSetCustomPattern" preference is true. The preference defaults to false.
        boolean noSetCustomPattern = PrefUtil.getDefault().getBoolean("noSetCustomPattern", false);
        LogUtil.e("isContainsCustom",(DeviceManager.getInstance().getDB() != null)+"1");
        LogUtil.e("isContainsCustom",(DeviceManager.getInstance().getDB().getDps().get("144") != null)+"2");
        LogUtil.e("isContainsCustom",noSetCustomPattern+"3");
        return (DeviceManager.getInstance().getDB() != null && DeviceManager.getInstance().getDB().getDps().get("144") != null &&
                PrefUtil.getDefault().getBoolean("noSetCustomPattern", false));
    }



    /**
     * 更新自定义模式开关的状态，如果开试要关闭深清洁和靠边清洁
     *
     * @param activity
     * @param mDevice
     * @param isChecked
     */
    public static void sendCustomPatternDp(Activity activity, ITuyaDevice mDevice, boolean isChecked) {
        // Uses the LaserDeviceDetailActivity senders to clear the other two modes before pushing
        // key "144". The activity must be a BaseActivity.
        if (isChecked) {
            LaserDeviceDetailActivity.sendWallCleanDp(activity, mDevice, false);
            LaserDeviceDetailActivity.sendDepthCleanDp(activity, mDevice, false);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("144", isChecked);
        CommandUtils.pushCommand((BaseActivity) activity, mDevice, map);
    }


    /**
     * Pushes key "141" with the given flag.
     */
    public static void sendL1MopDp(Context context, ITuyaDevice mDevice, boolean status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("141", status);
        CommandUtils.pushCommand((BaseActivity) context, mDevice, map);

    }
    /**
     * When status is false, the static fanStatus is placed under key "109". When status is true,
     * an empty map is pushed.
     */
    public static void sendL1Fans(Context context, ITuyaDevice mDevice, boolean status) {
        HashMap<String, Object> map = new HashMap<>();
        if(!status){
            map.put("109", fanStatus);
        }
        CommandUtils.pushCommand((BaseActivity) context, mDevice, map);
    }

    /**
     * 更新吸力状态
     */
    public void sendFanStatusDp() {
        HashMap<String, Object> map = new HashMap<>();
        // "mop" is sent only when fanStatus is "mop" and the switch is checked. Otherwise the
        // selector position picks the name, and a cleared position of -1 leaves the map empty.
        if ("mop".equals(fanStatus)&&swLaserMop.isChecked()) {
            map.put("109", "mop");
        }else {
            switch (msFan.getSelectionPosition()) {
                case 0:
                    map.put("109", "quiet");
                    break;
                case 1:
                    map.put("109", "auto");
                    break;
                case 2:
                    map.put("109", "strong");
                    break;
                case 3:
                    map.put("109", "max");
                    break;
                default:
                    break;
            }
        }

        CommandUtils.pushCommand((BaseActivity) getActivity(), mDevice, map, 1);
    }

    /**
     * 更新拖地状态
     */
    public void sendWaterStatusDp() {
        HashMap<String, Object> map = new HashMap<>();
        // Positions 0 to 2 become "low", "mid" and "high" under key "110". Any other position
        // sends an empty map.
        switch (msDragWater.getSelectionPosition()) {
            case 0:
                map.put("110", "low");
                break;
            case 1:
                map.put("110", "mid");
                break;
            case 2:
                map.put("110", "high");
                break;
            default:
                break;
        }

        CommandUtils.pushCommand((BaseActivity) getActivity(), mDevice, map, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window dialogWindow = getDialog().getWindow();
        DisplayMetrics d = new DisplayMetrics();
        // The window is given a transparent background and the bottom animation, and sized to 95%
        // of the real screen width with wrap-content height. For example, a 1080-pixel screen
        // gives 1026.
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高
        // 设置window背景，默认的背景会有Padding值，不能patch满全屏。
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.windowAnimations = R.style.BottomInAndOutStyle;
        dialogWindow.setLayout((int) (ScreenUtil.getRealWidth()*0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setAttributes(lp);
    }

    public void setModelSelected(OnAppointmentModelSelected modelSelected) {
        this.modelSelected = modelSelected;
    }

    /**
     * Both methods are default no-ops, so an implementer overrides only the one it needs. OK calls
     * the area form only when areaId is non-empty.
     */
    public interface OnAppointmentModelSelected {
        default void onSelected(String modeText, String mode) {
        }

        default void onSelected(String areaId, String modeText, String mode) {
        }


    }

    /**
     * Splits "fan/water" into a display label and a value. For example, "strong/1" gives the
     * strong label plus "/" plus the low label, and "strong/1". On W0200List products the label
     * leaves out the water part. Null or a value with no slash gives two empty strings. An unknown
     * fan name gives an empty mode, and an unknown water digit stays 2. A non-numeric water part
     * throws NumberFormatException.
     */
    public static String[] getAppoinModel(Context context, String modeType) {
        LogUtil.e("CustomPatternPointmodeType", modeType);
        String[] strings = new String[2];
        if (modeType == null) {
            strings[0] = "";
            strings[1] = "";
            return strings;
        }
        String[] split = modeType.split("/");
        if (split == null || split.length < 2) {
            strings[0] = "";
            strings[1] = "";
            return strings;

        }
        String fan = split[0];
        String modeText = null;
        String mode = null;
        switch (fan) {
            case "quiet":
                modeText = context.getResources().getString(R.string.silence_mode);
                mode = "quiet";
                break;
            case "auto":
                modeText = context.getResources().getString(R.string.Gentle_mode);
                mode = "auto";
                break;
            case "strong":
                modeText = context.getResources().getString(R.string.The_standard_model);
                mode = "strong";
                break;
            case "max":
                modeText = context.getResources().getString(R.string.Superstrength_mode);
                mode = "max";
                break;
            default:
                modeText = "";
                mode = "";
                break;
        }
        int dragWate = 2;
        String waterText = "";

        switch (Integer.valueOf(split[1])) {
            case 1:
                waterText = context.getResources().getString(R.string.laser_low);
                dragWate = 1;
                break;
            case 2:
                waterText = context.getResources().getString(R.string.laser_medium);
                break;
            case 3:
                waterText = context.getResources().getString(R.string.laser_high);
                dragWate = 3;
                break;
        }
        if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
            strings[0] = modeText;

        } else {
            strings[0] = modeText + "/" + waterText;
        }
        strings[1] = mode + "/" + dragWate;
        return strings;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so no events reach the dialog after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    public R3AppointSSeriesModelSelectionDialog setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    public R3AppointSSeriesModelSelectionDialog setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public R3AppointSSeriesModelSelectionDialog setAppoinModeSelected(boolean appoinModeSelected) {
        isAppoinModeSelected = appoinModeSelected;
        return this;
    }

    public R3AppointSSeriesModelSelectionDialog showDialogFragment(FragmentTransaction transaction, String fragmentTag) {
        show(transaction, fragmentTag);
        return this;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;

    }

    public void setWaterType(int waterType) {
        this.waterType = waterType;
    }

    public R3AppointSSeriesModelSelectionDialog setModelTitle(String modelTitle) {
        this.modelTitle = modelTitle;
        return this;
    }

    /**
     * Controls only whether the appointment-mode deep-clean row is shown. The getter below reports
     * the switch, not this field.
     */
    public R3AppointSSeriesModelSelectionDialog setDeepClean(boolean deepClean) {
        isDeepClean = deepClean;
        return this;
    }

    public R3AppointSSeriesModelSelectionDialog setCustomModel(boolean customModel) {
        isCustomModel = customModel;
        return this;
    }
    /**
     * Returns the deep-clean switch state, so it needs the view to have been created.
     */
    public boolean isDeepClean() {
        return swDepthClean.isChecked();

    }

}
