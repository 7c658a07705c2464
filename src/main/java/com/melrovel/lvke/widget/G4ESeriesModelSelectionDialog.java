/*
 * Shows a bottom-sheet dialog where the user picks a suction level and a mop water level for the
 * current robot device. It works in one of two modes, chosen by setAppoinModeSelected before the
 * dialog is shown. In live mode it fills the selectors from DeviceManager's cached dps and sends
 * the chosen levels as dp commands to the device. In appointment mode it shows preset values given
 * through setAppmtValue and hands a display string and a code string back through
 * OnG4AppointmentModelSelected. The chained setters must run before showDialogFragment, because
 * onCreateView reads their fields. EventBus is registered in onCreateView and unregistered in
 * onDestroy, and while registered, the device status events keep the selectors in sync in live
 * mode.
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
import com.melrovel.lvke.bean.G4WaterIsInstallBean;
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

/**
 * The pending choice lives in two places that must be kept in step: the fanType and waterType
 * strings, which the appointment callback reads, and the selector positions, which sendStatusDp
 * reads. G4 pids, found through Constant.G4List, use a two-position fan selector and a
 * three-position water selector, while other pids use four positions for each, so every mapping
 * below branches on the pid.
 */
public class G4ESeriesModelSelectionDialog extends DialogFragment {

    /**
     * 真空
     */
    private ModelSelectionView msFan;
    /**
     * 拖地
     */
    private ModelSelectionView msDragWater;
    private RegularTextView tvFan, tvDragWater;
    /**
     * 自定义开关
     */
    private SwitchButton swCustomModel;
    private SwitchButton swLaserMop;

    private Button btnOk;
    private RelativeLayout rlAreaCustom;
    /**
     * Decides the mode for the whole life of the view. It is read in initView, in initEvent and in
     * every EventBus handler, so it must be set before the dialog is shown.
     */
    private boolean isAppoinModeSelected = false;

    private String devId;
    private String pid;
    /**
     * Last known water level string. In live mode it comes from the device dps and events, and in
     * appointment mode it comes from setAppmtValue.
     */
    private String waterStatus;
    /**
     * Last known fan level string. It is also updated whenever the user picks a fan position, so
     * that setLaserMop can restore it later.
     */
    private String fanStatus;
    /**
     * Mop install flag. It is read from dp "103" (compared with "installed") for G4 pids and from
     * dp "121" (a Boolean) for other pids. Events update it afterwards, and it gates whether water
     * entries are sent.
     */
    private boolean isInstall;
    private RegularTextView tvPleaseSet;
    private RelativeLayout rlLaserMop;
    private LinearLayout layoutWater;
    private LinearLayout llDeepClean;
    private SwitchButton swDepthClean;
    /**
     * Assigned only in eSeriesModel, that is, only in live mode.
     */
    ITuyaDevice mDevice;
    /**
     * The defaults "middle" and "small" are what the appointment callback reports if the user
     * confirms without touching either selector.
     */
    private String waterType = "middle";
    private String fanType = "small";
    public OnG4AppointmentModelSelected modelSelected;
    private RegularTextView tvModelTitle;
    /**
     * When non-empty, the value "depth" checks the deep-clean switch in appointment mode, and any
     * other value leaves it unchecked.
     */
    private String active;

    //是否是自定义模式下点击的模式选择
    private boolean isRunCustomModel;
    /**
     * Title shown in appointment mode; it is applied only when non-empty.
     */
    private String modelTitle;
    /**
     * Only controls whether the deep-clean row is shown in appointment mode. The user's actual
     * choice is read from the switch by isDeepClean().
     */
    private boolean isDeepClean=false;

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
        // Registration happens before initView so the subscribers are in place as soon as
        // eSeriesModel asks the device for fresh dp values. It is paired with the unregister call
        // in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initEvent();
        return view;
    }


    /**
     * Configures both selectors through chained setters that end in init(). The fan selector uses
     * series 2 for G4 pids and series 1 for the rest. The water selector always uses series 0 and
     * is told about appointment mode. The mode-specific setup runs only after this.
     */
    private void initView() {

        isRunCustomModel = false;
        if (Constant.G4List.contains(DeviceManager.getInstance().getCurrentPid()))
            msFan.setDeviceSeries(2).setModelType(0).setModelViewHeight(48).init();
        else msFan.setDeviceSeries(1).setModelType(0).setModelViewHeight(48).init();

        msDragWater.setAppointment(isAppoinModeSelected).setDeviceSeries(0).setModelType(1).setModelViewHeight(48).init();


        if (isAppoinModeSelected) {
            appoinModeSelected();
        } else {
            eSeriesModel();
        }


    }

    /**
     * Live-mode setup. It reads the cached fan and water dps into the selectors and then asks the
     * device, through CommandUtils.sendDpList, to report the dps of the FAN_MAX and WATER_MIN
     * commands.
     */
    private void eSeriesModel() {
        swCustomModel.setClick(true);
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        if (DeviceManager.getInstance().getDB() != null && DeviceManager.getInstance().getDB().getDps() != null) {
            // The cast assumes the fan dp is a String. If it is absent, the fan selector is left
            // as it is.
            fanStatus = (String) DeviceManager.getInstance().getDps().get(Constant.commandMap.get("FAN_MAX").getDp());
            if (fanStatus != null) setFanStatus(fanStatus);
            // Water is read only when its dp exists, so an earlier waterStatus survives if the dp
            // is absent.
            if (DeviceManager.getInstance().getDps().get(Constant.commandMap.get("WATER_MIN").getDp()) != null) {
                waterStatus = (String) DeviceManager.getInstance().getDps().get(Constant.commandMap.get("WATER_MIN").getDp());
            }
            if (waterStatus != null) setWaterStatus(waterStatus);
        }
        LogUtil.e("eSeriesModel", fanStatus + "---" + waterStatus + "---" + new Gson().toJson(DeviceManager.getInstance().getDps()));
        // Runs even when the cached dps were missing, so the request is still sent.
        CommandUtils.sendDpList(mDevice, Constant.commandMap.get("FAN_MAX").getDp(), Constant.commandMap.get("WATER_MIN").getDp());
    }


    /**
     * Appointment-mode setup. A non-empty fanStatus, set through setAppmtValue, restores both
     * selectors and the deep-clean switch. Otherwise the code falls back to "small" and "middle"
     * and puts both selectors at position 1. The custom-pattern row is always hidden here.
     */
    private void appoinModeSelected() {
        if (!TextUtils.isEmpty(fanStatus)) {
            fanType = fanStatus;
            if (!TextUtils.isEmpty(active)) {
                boolean click = "depth".equals(active);
                swDepthClean.setChecked(click);
            }
            setFanStatus(fanStatus);
            setWaterStatus(waterStatus);
        } else {
            waterType = "middle";
            fanType = "small";
            msDragWater.setModel(1);
            msFan.setModel(1);
        }
        rlAreaCustom.setVisibility(View.GONE);
        if (isDeepClean) {
            llDeepClean.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(modelTitle)) {
            tvModelTitle.setText(modelTitle);
        }

    }

    /**
     * Sets the initial enablement of the water selector, then wires every listener. In live mode
     * the install dp is checked per pid family: a missing dp leaves the selector as initView left
     * it, and a "not installed" value greys it out to alpha 0.5, disables it and shows the no-mop
     * hint.
     */
    private void initEvent() {


        if (!isAppoinModeSelected) {

            if (Constant.G4List.contains(DeviceManager.getInstance().getCurrentPid())) {
                if (DeviceManager.getInstance().getDB().getDps().get("103") != null) {
                    isInstall = ((String) DeviceManager.getInstance().getDB().getDps().get("103")).equals("installed");
                    if (isInstall) {
                        msDragWater.setAlpha(1f);
                        msDragWater.setEnabledView(true);
                        tvDragWater.setVisibility(View.GONE);
                    } else {

                        msDragWater.setAlpha(0.5f);
                        msDragWater.setEnabledView(false);
                        tvDragWater.setVisibility(View.VISIBLE);
                        tvDragWater.setText(getResources().getString(R.string.no_mop_installed));
                    }
                }

            } else {
                if (DeviceManager.getInstance().getDB().getDps().get("121") != null) {
                    isInstall = (Boolean) (DeviceManager.getInstance().getDB().getDps().get("121"));
                    if (isInstall) {
                        msDragWater.setAlpha(1f);
                        msDragWater.setEnabledView(true);
                        tvDragWater.setVisibility(View.GONE);
                    } else {

                        msDragWater.setAlpha(0.5f);
                        msDragWater.setEnabledView(false);
                        tvDragWater.setVisibility(View.VISIBLE);
                        tvDragWater.setText(getResources().getString(R.string.no_mop_installed));
                    }
                }

            }

        } else {

            // In appointment mode the water selector stays usable even without a mop, and the hint
            // changes to the take-effect text whenever either install dp exists.
            if (DeviceManager.getInstance().getDB().getDps().get("121") != null || DeviceManager.getInstance().getDB().getDps().get("103") != null) {
                msDragWater.setAlpha(1f);
                msDragWater.setEnabledView(true);
                tvDragWater.setVisibility(View.VISIBLE);
                tvDragWater.setText(getResources().getString(R.string.mop_water_take_effect));
            }
        }

        // Live mode pushes the selector positions as dp commands. Appointment mode reports the
        // fanType/waterType strings instead. Either way the dialog closes afterwards.
        btnOk.setOnClickListener(v -> {
            if (!isAppoinModeSelected) {
                //自定义模式或者非自定义模式下
                sendStatusDp();

            } else {
                if (modelSelected != null) {
                    // For example, fanType "small" and waterType "middle" give "small/middle". The
                    // display element becomes the silence_mode text, then "/", then the
                    // laser_medium text, and the code element becomes "small/middle".
                    String[] appoinModel = getAppoinModel(getContext(), fanType + "/" + waterType);
                    // getAppoinModel always returns a two-element array, so both indexes exist
                    // whenever this test passes.
                    if (appoinModel != null && appoinModel.length > 0) {
                        // An empty areaId selects the two-argument callback, and any other value
                        // selects the three-argument one.
                        if (TextUtils.isEmpty(areaId)) {
                            modelSelected.onSelected(appoinModel[0], appoinModel[1]);
                        } else
                            modelSelected.onSelected(areaId, appoinModel[0], appoinModel[1]);
                    }
                }

            }
            dismiss();

        });

        // Maps a tapped position to a label and a fan code. G4 pids have two positions (0 normal,
        // 1 strong). Others have four: 0 closed, 1 small, 2 normal, 3 strong. Positions outside
        // these ranges change nothing except copying the current fanType into fanStatus.
        msFan.setOnModeSelectionSelected((position) -> {

            if (Constant.G4List.contains(DeviceManager.getInstance().getCurrentPid())) {

                switch (position) {
                    case 0:
                        tvFan.setText(getResources().getString(R.string.Gentle_mode));
                        fanType = "normal";
                        break;
                    case 1:
                        tvFan.setText(getResources().getString(R.string.The_standard_model));
                        fanType = "strong";
                        break;
                    default:
                        break;
                }

            } else {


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
                    default:
                        break;
                }
            }
            // Keeps fanStatus in step with the user's pick, so that setLaserMop can restore this
            // level after the mop is switched off.
            fanStatus = fanType;


        });

        // Only waterType changes here; waterStatus keeps the device's last value. For G4 pids,
        // position 0 is "low", while for other pids position 0 is "closed", so the same position
        // means a different level in each family.
        msDragWater.setOnModeSelectionSelected(position -> {

            if (Constant.G4List.contains(DeviceManager.getInstance().getCurrentPid())) {

                switch (position) {
                    case 0:

                        waterType = "low";

                        break;
                    case 1:
                        waterType = "middle";
                        break;

                    case 2:
                        waterType = "high";
                        break;

                    default:
                        break;
                }

            } else {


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

                    default:
                        break;
                }
            }

        });
        // Does nothing but show the please-set hint unless isContainsCustom passes. Otherwise the
        // handler flips the switch itself from its current state. Turning custom off also turns
        // the laser mop off and re-enables the fan selector. Turning custom on first clears an
        // active laser mop through setLaserMop, then greys both selectors.
        swCustomModel.setOnCheckedChangeListener((compoundButton, b) -> {

            if (!isContainsCustom()) {
                tvPleaseSet.setVisibility(View.VISIBLE);
                return;

            }

            tvPleaseSet.setVisibility(View.INVISIBLE);
            isRunCustomModel = true;

            if (swCustomModel.isChecked()) {  //true 表示当前选中的是自定义模式，  当前开关显示非自定义模式，所以断开自定义模式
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
            // Runs after either branch so the mop switch's enabled and checked state matches the
            // new custom state.
            setMopButton();

        });

        swLaserMop.setClick(true);

        // Toggles only when dp "138" reports a mop and custom mode is off. isMopInstalled needs dp
        // "138" to be present, because a missing value cannot be unboxed to boolean.
        swLaserMop.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isMopInstalled() && !swCustomModel.isChecked()) {
                setLaserMop();
            }

        });

        swDepthClean.setClick(true);
        // The handler sets the opposite of the current checked state itself. isDeepClean() reads
        // the result when the caller asks for it.
        swDepthClean.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (swDepthClean.isChecked()) {
                swDepthClean.setChecked(false);
            } else {
                swDepthClean.setChecked(true);
            }
        });

    }

    /**
     * Toggles laser-mop mode from the switch's current state. Turning it on sets fanType "mop" and
     * clears and disables the fan selector at position -1. Turning it off selects fan position 1
     * and then re-applies fanStatus, with "mop" replaced by "auto". Because setFanStatus
     * overwrites fanType, the "auto" set here lasts only if fanStatus was "mop" or "auto". For
     * example, fanStatus "strong" leaves fanType as "strong".
     */
    private void setLaserMop() {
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
            swLaserMop.setChecked(true);
        }
    }

    /**
     * Reads dp "105" as a String and lets MachineLaserActivity.isEndTheCurrentTask decide. When
     * that check is true, it shows the confirmation from setTips and reports true.
     */
    private boolean isStopWork() {
        String str2 = (String) DeviceManager.getInstance().getDB().getDps().get("105");
        LogUtil.e("workState", str2);
        if (MachineLaserActivity.isEndTheCurrentTask(str2)) {
            setTips();
            return true;
        }
        return false;
    }

    /**
     * When confirmed, it first sends the "apply" map state through MachineLaserPresenter. Only
     * after that succeeds does it push dp "101" = false, with an empty completion callback. It
     * needs the host activity to be a BaseActivity and uses mDevice, which only live mode assigns.
     */
    public void setTips() {
        HintDialog hintDialog = new HintDialog(getActivity(), getString(R.string.laser_tips), v -> {
            MachineLaserPresenter.sendSaveNewMapState(getActivity(), "apply", new CommandListener() {
                @Override
                public void onSuccess() {
                    HashMap<String, Object> dpMap = new HashMap<>();
                    dpMap.put("101", false);
                    CommandUtils.pushCommand((BaseActivity) getActivity(), mDevice, dpMap, () -> {

                    });
                }
            });
        });
        hintDialog.show();
    }

    /**
     * Must be called before the dialog is shown, because appoinModeSelected reads these fields
     * when the view is created. The water pump value is turned into a String by concatenating an
     * empty string.
     */
    public void setAppmtValue(ESeriesAppmtBean appmtBean) {
        fanStatus = appmtBean.getFanLevel();
        waterStatus = appmtBean.getWaterPump() + "";
    }

    /**
     * Checks the mop switch only when a mop is installed and fanType is "mop". The custom-switch
     * check runs last, so the switch's final enabled state follows only the custom switch.
     */
    public void setMopButton() {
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
        // The BottomDialog style, together with bottom gravity and match-parent width, anchors the
        // sheet to the screen bottom. onResume later narrows the width to 95% of the screen.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        // 无标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 点击外部空白处可取消弹窗
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // 内容底部显示
        lp.gravity = Gravity.BOTTOM;
        // 宽度填充父容器
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Ignored in appointment mode, so device reports never overwrite a preset that is being
     * edited. In live mode, both fanStatus and the selector follow the device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFanStatusBean(FanStatusBean fanStatusBean) {
        if (!isAppoinModeSelected) {
            fanStatus = fanStatusBean.getFanStatus();
            setFanStatus(fanStatusBean.getFanStatus());
            LogUtil.e("eSeriesModel1", fanStatus + "---" + waterStatus);
        }

    }

    /**
     * setWaterStatus also stores the value in waterStatus and re-applies the install gating.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWaterStatusBean(WaterStatusBean waterStatusBean) {
        if (!isAppoinModeSelected) {
            setWaterStatus(waterStatusBean.getWaterStatus());
            LogUtil.e("eSeriesModel2", fanStatus + "---" + waterStatus);
        }

    }

    /**
     * In live mode the install flag is updated, and the stored waterStatus is re-applied when the
     * mop is present, so the selector shows the last known level. In appointment mode the selector
     * is always enabled with the take-effect hint, whatever the event says.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWaterIsInstallBean(IsInstallWaterBean isInstallBean) {
        if (!isAppoinModeSelected) {
            isInstall = isInstallBean.isInstallWater();
            if (isInstallBean.isInstallWater()) {
                msDragWater.setAlpha(1f);
                msDragWater.setEnabledView(true);
                setWaterStatus(waterStatus);
            } else {

                msDragWater.setAlpha(0.5f);
                msDragWater.setEnabledView(false);
                tvDragWater.setText(getResources().getString(R.string.no_mop_installed));
                tvDragWater.setVisibility(View.VISIBLE);
            }
        } else {
            msDragWater.setAlpha(1f);
            msDragWater.setEnabledView(true);
            tvDragWater.setVisibility(View.VISIBLE);
            tvDragWater.setText(getResources().getString(R.string.mop_water_take_effect));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWaterG4IsInstallBean(G4WaterIsInstallBean g4WaterIsInstallBean) {
        if (!isAppoinModeSelected) {
            // G4 devices report installation as a string, and only "installed" counts as
            // installed.
            isInstall = g4WaterIsInstallBean.getIsInstall().equals("installed");
            if (isInstall) {
                msDragWater.setAlpha(1f);
                msDragWater.setEnabledView(true);
                setWaterStatus(waterStatus);
            } else {

                msDragWater.setAlpha(0.5f);
                msDragWater.setEnabledView(false);
                tvDragWater.setText(getResources().getString(R.string.no_mop_installed));
                tvDragWater.setVisibility(View.VISIBLE);
            }
        } else {
            msDragWater.setAlpha(1f);
            msDragWater.setEnabledView(true);
            tvDragWater.setVisibility(View.VISIBLE);
            tvDragWater.setText(getResources().getString(R.string.mop_water_take_effect));
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isMopInstalled(MopInstalledBean installed) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCustomPatternBean(CustomPatternBean isSet) {
    }


    /**
     * Custom mode disables and dims both selectors. Leaving custom mode re-enables only the fan
     * selector, so the water selector keeps whatever state the install checks gave it.
     */
    private void setCustomPattern(boolean isCustom) {
        if (isCustom) {
            msFan.setEnabledView(false);
            msDragWater.setEnabledView(false);
            msFan.setAlpha(0.5f);
            msDragWater.setAlpha(0.5f);

        } else {
            msFan.setEnabledView(true);
            msFan.setAlpha(1f);
        }


    }


    /**
     * Maps a fan level to a small icon in two steps: first the string to an index, then the index
     * to a drawable. For example, "max" gives 3 and then ic_model_5_min_sel. Unknown strings keep
     * the initial ic_model_2_min_sel, which is the same icon as "quiet". A null argument throws
     * NullPointerException from the String switch.
     */
    public static int getFanMinIcon(String fanstate) {

        int modelImage = R.drawable.ic_model_2_min_sel;
        int modelNum = -1;
        switch (fanstate) {
            case "quiet":
                modelNum = 0;
                break;
            case "auto":
                modelNum = 1;
                break;
            case "strong":
                modelNum = 2;
                break;
            case "max":
                modelNum = 3;
                break;
            default:

                break;
        }

        switch (modelNum) {
            case 0:
                modelImage = R.drawable.ic_model_2_min_sel;
                break;
            case 1:
                modelImage = R.drawable.ic_model_3_min_sel;
                break;
            case 2:
                modelImage = R.drawable.ic_model_4_min_sel;
                break;
            case 3:
                modelImage = R.drawable.ic_model_5_min_sel;
                break;

            default:
                break;

        }
        return modelImage;


    }

    /**
     * Each case assigns the value it matched, so the result always equals the argument. A null
     * argument throws NullPointerException from the switch.
     */
    public static String getFanState(String fanType) {

        switch (fanType) {
            case "quiet":
                fanType = "quiet";
                break;
            case "auto":
                fanType = "auto";
                break;
            case "strong":
                fanType = "strong";
                break;
            case "max":
                fanType = "max";
                break;
            default:

                break;
        }

        return fanType;
    }

    /**
     * Takes the numeric water codes "1", "2" and "3" and returns the icons ic_water_2, ic_water_3
     * and ic_water_4. Any other string gets the ic_water_2 default.
     */
    public static int getWaterMinIcon(String waterstatus) {

        int modelImage = R.drawable.ic_water_2_min_sel;
        int modelNum = -1;
        switch (waterstatus) {
            case "1":
                modelNum = 0;
                break;
            case "2":
                modelNum = 1;
                break;
            case "3":
                modelNum = 2;
                break;

            default:

                break;
        }

        switch (modelNum) {
            case 0:
                modelImage = R.drawable.ic_water_2_min_sel;
                break;
            case 1:
                modelImage = R.drawable.ic_water_3_min_sel;
                break;
            case 2:
                modelImage = R.drawable.ic_water_4_min_sel;
                break;


            default:
                break;

        }
        return modelImage;


    }


    /**
     * Turns "low", "mid" and "high" into "1", "2" and "3". Any other string is returned unchanged,
     * so "middle" comes back as "middle".
     */
    public static String getWaterState(String waterstatus) {

        int modelNum = -1;
        switch (waterstatus) {
            case "low":
                modelNum = 0;
                break;
            case "mid":
                modelNum = 1;
                break;
            case "high":
                modelNum = 2;
                break;

            default:

                break;
        }


        switch (modelNum) {
            case 0:
                waterstatus = "1";
                break;
            case 1:
                waterstatus = "2";
                break;
            case 2:
                waterstatus = "3";
                break;
            default:
                break;

        }
        return waterstatus;


    }

    /**
     * 模式（关、普通、强力、MAX)
     * small, normal, strong  small, mop, auto, normal, strong
     * mop, auto,closed ,small, normal, strong
     *
     * @param fanStatus
     */
    public void setFanStatus(String fanStatus) {
        // fanType is set first so the OK button reports the level being shown. The label is
        // cleared and its color reset before the switch, so a greyed "mop" label does not linger.
        // For other pids, an unmatched value such as "auto" leaves the label blank and the
        // selector where it was.
        this.fanType = fanStatus;
        LogUtil.e("fanStatus", fanStatus);
        tvFan.setText("");
        msFan.setEnabledView(true);
        tvFan.setTextColor(getResources().getColor(R.color.color_theme));
        if (Constant.G4List.contains(DeviceManager.getInstance().getCurrentPid())) {

            switch (fanStatus) {
                case "normal":
                    msFan.setModel(0);
                    tvFan.setText(getResources().getString(R.string.Gentle_mode));
                    break;
                case "strong":
                    msFan.setModel(1);
                    tvFan.setText(getResources().getString(R.string.The_standard_model));
                    break;
                default:
                    break;

            }

        } else {


            switch (fanStatus) {
                case "mop":
                    // Position -1 clears the selection, so sendStatusDp adds no fan entry while
                    // the mop mode is shown.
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
                default:

                    break;

            }
        }

    }

    /**
     * Maps the numeric codes "1", "2" and "3" to positions 0 to 2, which is the three-position G4
     * layout. Other strings leave the selector unchanged, and null throws from the switch.
     */
    public void setWaterIntegerStatus(String waterType) {


        switch (waterType) {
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

    //拖地
    public void setWaterStatus(String waterStatus) {
        // Clears any greyed state before positioning the selector, then stores the value. A null
        // argument throws NullPointerException from the String switch. Unmatched strings leave the
        // position unchanged but are still stored.
        LogUtil.e("waterStatus", waterStatus);
        msDragWater.setAlpha(1f);
        tvDragWater.setVisibility(View.GONE);
        if (Constant.G4List.contains(DeviceManager.getInstance().getCurrentPid())) {

            switch (waterStatus) {
                case "low":
                    msDragWater.setModel(0);
                    break;
                case "middle":
                    msDragWater.setModel(1);
                    break;
                case "high":
                    msDragWater.setModel(2);

                    break;

                default:
                    break;

            }


        } else {

            switch (waterStatus) {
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

                default:

                    break;

            }
        }
        // Stored after the switch, so getWaterIsInstallBean can re-apply it later.
        this.waterStatus = waterStatus;
        // The install gating runs last and only in live mode, and only when one of the install dps
        // exists. This way a "not installed" state wins over the positioning just done.
        if (!isAppoinModeSelected)
            if (DeviceManager.getInstance().getDB().getDps().get("121") != null || DeviceManager.getInstance().getDB().getDps().get("103") != null)
                if (!isInstall) {

                    msDragWater.setAlpha(0.5f);
                    msDragWater.setEnabledView(false);
                    tvDragWater.setText(getResources().getString(R.string.no_mop_installed));
                    tvDragWater.setVisibility(View.VISIBLE);
                } else {
                    msDragWater.setAlpha(1f);
                    msDragWater.setEnabledView(true);

                    tvDragWater.setVisibility(View.GONE);
                }


    }

    /**
     * Requires dp "138" to be present in the cached dps, because a null value cannot be unboxed to
     * boolean.
     */
    private boolean isMopInstalled() {
        return (Boolean) DeviceManager.getInstance().getDB().getDps().get("138");
    }

    private boolean isContainsCustom() {

        // True only when the device DB exists, dp "144" is present, and the "noSetCustomPattern"
        // preference is true. The preference defaults to false when it is unset.
        return DeviceManager.getInstance().getDB() != null && DeviceManager.getInstance().getDB().getDps().get("144") != null && PrefUtil.getDefault().getBoolean("noSetCustomPattern", false);


    }

    /**
     * Turning custom mode on first switches off wall cleaning and depth cleaning through
     * LaserDeviceDetailActivity, then pushes dp "144". The activity passed in must be a
     * BaseActivity.
     */
    public static void sendCustomPatternDp(Activity activity, ITuyaDevice mDevice, boolean isClick) {

        if (isClick) {
            LaserDeviceDetailActivity.sendWallCleanDp(activity, mDevice, false);
            LaserDeviceDetailActivity.sendDepthCleanDp(activity, mDevice, false);

        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("144", isClick);
        CommandUtils.pushCommand((BaseActivity) activity, mDevice, map);
    }

    /**
     * Builds one command map with the fan entry taken from the fan selector position and then the
     * water entry, and pushes it in a single call. A fan position of -1, which is laser mop, adds
     * no fan entry. The host activity must be a MachineActivity for the cast to succeed.
     */
    public void sendStatusDp() {
        HashMap<String, Object> map = new HashMap<>();
        if (Constant.G4List.contains(DeviceManager.getInstance().getCurrentPid())) {

            int selectionPosition = msFan.getSelectionPosition();
            switch (selectionPosition) {
                case 0:

                    map.put(Constant.commandMap.get("FAN_NORMAL").getDp(), Constant.commandMap.get("FAN_NORMAL").getMethod());
                    break;
                case 1:
                    map.put(Constant.commandMap.get("FAN_MAX").getDp(), Constant.commandMap.get("FAN_MAX").getMethod());

                    break;


                default:
                    break;

            }


        } else {

            int selectionPosition = msFan.getSelectionPosition();
            switch (selectionPosition) {
                case 0:
                    map.put(Constant.commandMap.get("FAN_SILENCE").getDp(), Constant.commandMap.get("FAN_SILENCE").getMethod());

                    break;
                case 1:

                    map.put(Constant.commandMap.get("FAN_SMALL").getDp(), Constant.commandMap.get("FAN_SMALL").getMethod());
                    break;
                case 2:

                    map.put(Constant.commandMap.get("FAN_NORMAL").getDp(), Constant.commandMap.get("FAN_NORMAL").getMethod());
                    break;
                case 3:
                    map.put(Constant.commandMap.get("FAN_MAX").getDp(), Constant.commandMap.get("FAN_MAX").getMethod());

                    break;


                default:
                    break;

            }
        }


        // When an install dp exists, water is sent only if isInstall is true, using the
        // three-position G4 mapping or the four-position one for other pids.
        if (DeviceManager.getInstance().getDB().getDps().get("121") != null || DeviceManager.getInstance().getDB().getDps().get("103") != null) {
            if (isInstall) {


                if (Constant.G4List.contains(DeviceManager.getInstance().getCurrentPid())) {

                    int selectionPosition = msDragWater.getSelectionPosition();
                    switch (selectionPosition) {
                        case 0:
                            map.put(Constant.commandMap.get("WATER_MIN").getDp(), Constant.commandMap.get("WATER_MIN").getMethod());
                            break;
                        case 1:

                            map.put(Constant.commandMap.get("WATER_NORNAL").getDp(), Constant.commandMap.get("WATER_NORNAL").getMethod());
                            break;
                        case 2:

                            map.put(Constant.commandMap.get("WATER_MAX").getDp(), Constant.commandMap.get("WATER_MAX").getMethod());
                            break;


                        default:
                            break;

                    }


                } else {
                    int selectionPosition = msDragWater.getSelectionPosition();
                    switch (selectionPosition) {
                        case 0:

                            map.put(Constant.commandMap.get("WATER_CLOSE").getDp(), Constant.commandMap.get("WATER_CLOSE").getMethod());

                            break;
                        case 1:
                            map.put(Constant.commandMap.get("WATER_MIN").getDp(), Constant.commandMap.get("WATER_MIN").getMethod());
                            break;
                        case 2:

                            map.put(Constant.commandMap.get("WATER_NORNAL").getDp(), Constant.commandMap.get("WATER_NORNAL").getMethod());
                            break;
                        case 3:

                            map.put(Constant.commandMap.get("WATER_MAX").getDp(), Constant.commandMap.get("WATER_MAX").getMethod());
                            break;


                        default:
                            break;

                    }
                }
            }
        } else {

            int selectionPosition = msDragWater.getSelectionPosition();
            // With no install dp, G4 positions are shifted up by one so that 0 to 2 line up with
            // WATER_MIN to WATER_MAX. For example, G4 position 0 becomes 1 and then WATER_MIN.
            if (Constant.G4List.contains(DeviceManager.getInstance().getCurrentPid())) selectionPosition++;
            switch (selectionPosition) {
                case 0:

                    map.put(Constant.commandMap.get("WATER_CLOSE").getDp(), Constant.commandMap.get("WATER_CLOSE").getMethod());

                    break;
                case 1:
                    map.put(Constant.commandMap.get("WATER_MIN").getDp(), Constant.commandMap.get("WATER_MIN").getMethod());
                    break;
                case 2:

                    map.put(Constant.commandMap.get("WATER_NORNAL").getDp(), Constant.commandMap.get("WATER_NORNAL").getMethod());
                    break;
                case 3:
                    map.put(Constant.commandMap.get("WATER_MAX").getDp(), Constant.commandMap.get("WATER_MAX").getMethod());
                    break;


                default:
                    break;

            }
        }
        LogUtil.e("json", JSON.toJSONString(map));
        CommandUtils.pushCommand((MachineActivity) getActivity(), mDevice, map);
    }

    /**
     * Always uses the four-position mapping, with no G4 shift and no install check. It pushes
     * through the MachineActivity host and mDevice, as sendStatusDp does.
     */
    public void sendWaterStatusDp() {
        HashMap<String, Object> map = new HashMap<>();
        int selectionPosition = msDragWater.getSelectionPosition();
        switch (selectionPosition) {
            case 0:
                map.put(Constant.commandMap.get("WATER_CLOSE").getDp(), Constant.commandMap.get("WATER_CLOSE").getMethod());
                break;
            case 1:
                map.put(Constant.commandMap.get("WATER_MIN").getDp(), Constant.commandMap.get("WATER_MIN").getMethod());
                break;
            case 2:
                map.put(Constant.commandMap.get("WATER_NORNAL").getDp(), Constant.commandMap.get("WATER_NORNAL").getMethod());
                break;
            case 3:
                map.put(Constant.commandMap.get("WATER_MAX").getDp(), Constant.commandMap.get("WATER_MAX").getMethod());
                break;
            default:
                break;

        }


        LogUtil.e("json", JSON.toJSONString(map));
        CommandUtils.pushCommand((MachineActivity) getActivity(), mDevice, map);
    }


    /**
     * Reapplied on every resume: the window gets a transparent background in place of the default,
     * the in-and-out animation style, and a width of 95% of ScreenUtil's real screen width with
     * the height wrapping the content.
     */
    @Override
    public void onResume() {
        super.onResume();

        //        重新设置dialog的宽高
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
//        android去除默认白色背景
        window.setBackgroundDrawable(new ColorDrawable(0));

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.BottomInAndOutStyle;

//        android dialogFragment 弹出时pop 窗口位置设置
        window.setLayout((int) (ScreenUtil.getRealWidth() * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(lp);
    }

    /**
     * Without a listener, confirming in appointment mode reports nothing but still dismisses the
     * dialog.
     */
    public void setModelSelected(OnG4AppointmentModelSelected selected) {
        modelSelected = selected;
    }

    /**
     * Splits "fan/water" and returns {display text, code}. A null input, or one without a second
     * part, gives {"", ""}. An unknown fan gives an empty label, and its code starts as "". An
     * unknown water level gets an empty label but the code "middle". For example, "mop/high" gives
     * {"/" plus the laser_high text, "/high"}.
     */
    public static String[] getAppoinModel(Context context, String pointmodeType) {
        LogUtil.e("CustomPatternPointmodeType", pointmodeType);
        String[] strings = new String[2];
        String fanModel, wallModel;
        if (pointmodeType == null) {
            strings[0] = "";
            strings[1] = "";
            return strings;
        } else {
            String[] pointModel = pointmodeType.split("/");
            // split("/") drops trailing empty parts, so "small/" has length 1 and returns the
            // empty pair.
            if (pointModel != null && pointModel.length >= 2) {

                switch (pointModel[0]) {
                    case "closed":
                        fanModel = context.getResources().getString(R.string.laser_close);
                        strings[1] = "closed";
                        break;
                    case "small":
                        fanModel = context.getResources().getString(R.string.silence_mode);
                        strings[1] = "small";

                        break;
                    case "normal":

                        fanModel = context.getResources().getString(R.string.Gentle_mode);
                        strings[1] = "normal";
                        break;
                    case "strong":
                        fanModel = context.getResources().getString(R.string.The_standard_model);
                        strings[1] = "strong";
                        break;

                    default:
                        fanModel = "";
                        strings[1] = "";
                        break;

                }

                switch (pointModel[1]) {
                    case "low":
                        wallModel = context.getResources().getString(R.string.laser_low);
                        strings[1] += "/" + "low";
                        break;
                    case "middle":

                        wallModel = context.getResources().getString(R.string.laser_medium);
                        strings[1] += "/" + "middle";
                        break;
                    case "high":

                        wallModel = context.getResources().getString(R.string.laser_high);
                        strings[1] += "/" + "high";
                        break;

                    //追加关的设置
                    case "closed":
                        wallModel = context.getResources().getString(R.string.laser_close);
                        strings[1] += "/" + "closed";
                        break;
                    default:
                        wallModel = "";
                        strings[1] += "/" + "middle";
                        break;

                }
            } else {
                strings[0] = "";
                strings[1] = "";
                return strings;
            }
            strings[0] = fanModel + "/" + wallModel;

        }
        return strings;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so events stop reaching this dialog once it
        // is destroyed.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Read by eSeriesModel to create the Tuya device instance, so it must be set before showing
     * the dialog in live mode.
     */
    public G4ESeriesModelSelectionDialog setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    public G4ESeriesModelSelectionDialog setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public G4ESeriesModelSelectionDialog setAppoinModeSelected(boolean appoinModeSelected) {
        isAppoinModeSelected = appoinModeSelected;
        return this;
    }

    /**
     * Returns this so the setup chain can keep the dialog reference after showing it.
     */
    public G4ESeriesModelSelectionDialog showDialogFragment(FragmentTransaction fragmentTransaction, String tag) {
        show(fragmentTransaction, tag);
        return this;
    }

    /**
     * Non-empty only for area appointments; it selects the three-argument callback.
     */
    private String areaId;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }


    /**
     * Both methods default to no-ops, so an implementer overrides only the variant that matches
     * whether an area id is set.
     */
    public interface OnG4AppointmentModelSelected {

        default void onSelected(String fan, String water) {

        }

        default void onSelected(String areaId, String fan, String water) {

        }
    }


    /**
     * Sets only the string reported in appointment mode. The water selector's position is not
     * moved.
     */
    public void setWaterType(String waterType) {
        this.waterType = waterType;
    }


    public G4ESeriesModelSelectionDialog setModelTitle(String modelTitle) {
        this.modelTitle = modelTitle;
        return this;
    }

    /**
     * Only controls whether the deep-clean row becomes visible in appointment mode.
     */
    public G4ESeriesModelSelectionDialog setDeepClean(boolean deepClean) {
        isDeepClean = deepClean;
        return this;
    }

    /**
     * Reads the switch directly, so it is valid only after onCreateView has bound the views.
     */
    public boolean isDeepClean() {
        return swDepthClean.isChecked();
    }
}
