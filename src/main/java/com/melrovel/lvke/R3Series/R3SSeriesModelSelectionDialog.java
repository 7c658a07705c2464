/*
 * Shows a bottom-sheet dialog for choosing a robot's suction level and mop water level, with
 * switches for laser mop, custom mode and deep clean. It runs in one of two flows picked by
 * setAppoinModeSelected. In live mode it reads the device's current data points through
 * DeviceManager, and on OK it pushes the changed data points with CommandUtils. In appointment
 * mode it turns the chosen fan/water levels into a label and a numeric string with getAppoinModel
 * and passes them to the OnAppointmentModelSelected callback. EventBus events, subscribed from
 * onCreateView until onDestroy, keep the switches and selectors in step with device reports. The
 * builder setters must be called before the dialog is shown, because initView reads their values
 * when the view is created.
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
import android.util.Log;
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
 * Holds the selection state in plain fields. The switch listeners and the EventBus handlers both
 * rewrite the enabled and checked states of the same views, so the order of calls decides what the
 * user ends up seeing.
 */
public class R3SSeriesModelSelectionDialog extends DialogFragment {
    private RegularTextView tvFan;
    /**
     * Static, so it is shared by every instance of this dialog, and each onCreateView rebinds it
     * to the newest layout.
     */
    private static ModelSelectionView msFan;
    ITuyaDevice mDevice;
    private SwitchButton swLaserMop;
    private RegularTextView tvDragWater;
    private ModelSelectionView msDragWater;
    private String devId;
    /**
     * Static and shared across instances. It holds "quiet", "auto", "strong", "max" or "mop", and
     * the static sendL1Fans reads it directly.
     */
    private static String fanStatus;
    private String waterStatus;
    /**
     * Selects the appointment flow instead of the live flow. It is read in initView and in several
     * event handlers, so it has to be set before the view is created.
     */
    private boolean isAppoinModeSelected=false; //是否启用预约模式选择
    /**
     * Water gear from 1 to 3, equal to the water selector position plus one; the default is 2, the
     * middle gear.
     */
    private int waterType=2;
    /**
     * Suction level from 1 to 4, equal to the fan selector position plus one. getAppoinModel reads
     * it as the first half of "fan/water".
     */
    private int fanType=1;
    private RelativeLayout rlLaserMop;
    private SwitchButton swCustomModel;
    private RelativeLayout rlAreaCustom;
    /**
     * Set from setAutoAreaValue. The value "depth" turns the deep clean switch on in appointment
     * mode, and any other non-empty value turns it off.
     */
    private String active;//分区
    private String areaId;
    private Button btnOk;
    private RegularTextView tvPleaseSet;
    private RegularTextView tvModelTitle;
    private String modelTitle;
    /**
     * When true, the deep clean row is shown in appointment mode.
     */
    private boolean isDeepClean=false;
    private LinearLayout llDeepClean;
    private SwitchButton swDepthClean;
    /**
     * The raw work-state string of data point 105. setWorkState(String) uses it to decide whether
     * deep clean can be toggled.
     */
    private String workState;
    private boolean isCustomModel = false;
    private LinearLayout llDragWater;
    private String pid;
    /**
     * Value of data point 141, read only for the one product id compared in sSeriesModel. It marks
     * the laser mop as on for that product.
     */
    private boolean mopL1;

    /**
     * Reads the switch itself, so it only works after onCreateView has bound the views.
     */
    public boolean isDeepClean() {
        return swDepthClean.isChecked();
    }

    /**
     * 委托 APP 进行参数设置 APP --->device
     */
    public interface OnAppointmentModelSelected{
        /**
         * Called when setAreaId gave a non-empty area id. title and param are the two strings
         * built by getAppoinModel.
         */
        default void onSelected(String areaID,String title,String param){

        }

        /**
         * Called when no area id was set. It carries the same two strings as the area overload.
         */
        default void onSelected(String title,String param){

        }
    }


    /**
     * Receives the appointment-mode result. If it is null, OK only dismisses the dialog.
     */
    public OnAppointmentModelSelected modelSelected;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_s_series_mode_selection,container,false);
        tvFan = view.findViewById(R.id.tv_suction);
        msFan= view.findViewById(R.id.ms_suction);
        rlLaserMop = view.findViewById(R.id.rl_laser_mop);//激光拖布
        swLaserMop = view.findViewById(R.id.sw_laser_mop);
        llDeepClean = view.findViewById(R.id.lay_deep_clean);//深度清洁
        swDepthClean = view.findViewById(R.id.depth_clean_switch_icon);
        llDragWater = view.findViewById(R.id.ll_drag_water);
        tvDragWater = view.findViewById(R.id.tv_drag_water);
        msDragWater= view.findViewById(R.id.ms_drag_water);
        swCustomModel = view.findViewById(R.id.sw_custom_model);//定制功能
        rlAreaCustom = view.findViewById(R.id.rl_area_custom);
        btnOk = view.findViewById(R.id.btn_ok);
        tvPleaseSet = view.findViewById(R.id.tv_please_set);
        tvModelTitle = view.findViewById(R.id.tv_model_title);
        // Subscribes before initView so that device reports arriving while the dialog is open can
        // update these views. onDestroy unsubscribes.
        EventBus.getDefault().register(this);
        // initView sets the first checked and selected states before initEvent attaches this
        // class's listeners, so those first setChecked and setModel calls run with none of them
        // attached yet.
        initView();
        initEvent();
        return view;
    }

    private void initView() {
        // Cleared on each view creation, so OK sends data point 144 only if the custom switch was
        // touched during this showing.
        isRunCustomModel = false;
        // Type 0 is the suction selector and type 1 is the water selector; both are 48 high.
        msFan.setModelType(0).setModelViewHeight(48).init();
        msDragWater.setModelType(1).setModelViewHeight(48).init();
        // Read from getDps(), while most other reads go through getDB().getDps().
        workState =  (String) DeviceManager.getInstance().getDps().get("105");
        if (isAppoinModeSelected){//预约模型展示
            appoinModeSelected();
        }else {//s系列设定
           sSeriesModel();
        }

        // Products in W0200List have no water selection. Their deep clean row shows in live mode,
        // or in appointment mode when setCustomModel(true) was called.
        if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())){//是否支持深度清洁
            llDragWater.setVisibility(View.GONE);
            msDragWater.setVisibility(View.GONE);

            if (!isAppoinModeSelected|| isCustomModel){
                llDeepClean.setVisibility(View.VISIBLE);
            }else {
                llDeepClean.setVisibility(View.GONE);
            }

            if (!isAppoinModeSelected){//不是委托App进行的设置参数
                // Only when data point 142 has a value: the switch mirrors it, and its enabled
                // state follows the current work state.
                if (!DeviceManager.getInstance().isDpNull("142")){
                    swDepthClean.setChecked((boolean)DeviceManager.getInstance().getDps().get("142"));
                    setWorkState(workState);
                }

            }
        }
    }


    /**
     * Live flow. The device handle built from devId is the target of every command sent on OK, so
     * setDevId must be called before showing.
     */
    private void sSeriesModel() {
        swCustomModel.setClick(true);
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        rlAreaCustom.setVisibility(View.VISIBLE);
        rlLaserMop.setVisibility(View.VISIBLE);
        // With no device data, the selectors keep the positions that init gave them.
        if (DeviceManager.getInstance().getDB()!=null&&DeviceManager.getInstance().getDB().getDps()!=null){//接受device 返回参数
            fanStatus = (String) DeviceManager.getInstance().getDB().getDps().get("109");
            // For this product id, mopL1 is loaded before setFanStatus, because setFanStatus ends
            // in setMopButton, which reads mopL1.
            if ("lequtrnbkzoozzmt".equals(DeviceManager.getInstance().getCurrentPid())){
                mopL1 = (boolean) DeviceManager.getInstance().getDB().getDps().get("141") ;
            }
            setFanStatus(fanStatus);
            waterStatus = (String) DeviceManager.getInstance().getDB().getDps().get("110");
            setWaterStatus(waterStatus);
        }
        // Restores the custom switch from data point 144 only when isContainsCustom finds both the
        // data point and the preference flag.
        if (isContainsCustom()){//是否设置有定制模式
            boolean customPattern = (boolean) DeviceManager.getInstance().getDB().getDps().get("144");
            swCustomModel.setChecked(customPattern);
            setCustomPattern(customPattern);
        }
        // Runs again after the custom state is restored, so its custom-mode stage sees the switch
        // as the device reported it.
        setMopButton();
        /*------------------ 没有安装拖布时屏蔽选项 ------------------------*/
        if (!isMopInstalled()){
            msDragWater.setEnabledView(false);
            msDragWater.setAlpha(0.5f);
        }
    }

    /**
     * Appointment flow. It uses the fanStatus and waterStatus given through setAutoAreaValue; if
     * either is empty, both selectors fall back to position 1 (fanType 2, waterType 2).
     */
    private void appoinModeSelected() {
        if (!TextUtils.isEmpty(fanStatus) && !TextUtils.isEmpty(waterStatus)){
            // Here waterStatus is a digit string such as "3", built in setAutoAreaValue, so
            // Integer.valueOf gives 3. A non-numeric value would throw NumberFormatException.
            waterType= Integer.valueOf(waterStatus);
            if (!TextUtils.isEmpty(active)){//如果是分区清扫
                boolean isDeepOn = "depth".equals(active);
                swDepthClean.setChecked(isDeepOn);
            }
            setFanStatus(fanStatus);
            // Maps "1"–"3" to positions 0–2; any other string lands on position 1.
            setWaterIntegerStatus(waterStatus);
        }else {
            waterType=2;
            fanType=2;
            msDragWater.setModel(1);
            msFan.setModel(1);
        }
        // Custom mode is not offered in appointment mode.
        rlAreaCustom.setVisibility(View.GONE);
        if (isDeepClean) llDeepClean.setVisibility(View.VISIBLE);//是否开启深度清洁
        if (!TextUtils.isEmpty(modelTitle)) tvModelTitle.setText(modelTitle);
        /*------------------ 没有安装拖布时屏蔽选项 ------------------------*/
        if (!isMopInstalled()){
            LogUtil.e("MopInstalled","我进来了");
            tvDragWater.setText(getResources().getString(R.string.mop_water_take_effect));
            tvDragWater.setVisibility(View.VISIBLE);
        }
    }

    private void initEvent() {

        // In live mode, OK pushes data points to the device; in appointment mode it reports
        // through the callback. In both cases it dismisses, except for the early return below.
        btnOk.setOnClickListener(v -> {
            if (!isAppoinModeSelected){
                // When the custom switch was touched and MachineLaserActivity.isEndTheCurrentTask
                // is true for the fresh data point 105, setTips opens a hint. The click then
                // returns, leaving this dialog open and sending nothing.
                if (isRunCustomModel&&isStopWork()){//是否运行定制模式
                    return;
                }
                // Other products: an active laser mop is sent with sendMopDp in place of a fan
                // level. The compared product sends data point 141 first, then data point 109, but
                // only while the laser mop is off.
                if (!"lequtrnbkzoozzmt".equals(DeviceManager.getInstance().getCurrentPid())) {
                    if (swLaserMop.isChecked()){
                        LaserDeviceDetailActivity.sendMopDp(getActivity(),mDevice,swLaserMop.isChecked());
                    }else {
                        sendFanStatusDp();
                    }
                } else {
                    sendL1MopDp(getActivity(), mDevice, swLaserMop.isChecked());
                    sendL1Fans(getActivity(), mDevice, swLaserMop.isChecked());
                }
                // The water level is pushed on every live-mode confirm that gets past the
                // custom-mode check, whatever the mop state.
                sendWaterStatusDp();
                // Deep clean is sent only for W0200List products, and only when
                // isEndTheCurrentTask is false for the cached work state.
                if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())&&!isAppoinModeSelected){
                   if (!MachineLaserActivity.isEndTheCurrentTask(workState)){
                       depthClean(swDepthClean.isChecked());
                   }
                }
                // Sent last, and only when the custom switch was touched, so it follows the fan,
                // water and deep clean commands.
                if (isRunCustomModel){
                    sendCustomPatternDp(getActivity(),mDevice,swCustomModel.isChecked());
                }
            }else {
                if (modelSelected!=null){
                    Log.d("chensheng666",fanType+",,"+waterType);
                    // Example: fanType 3 and waterType 1 give "3/1". getAppoinModel returns a
                    // two-element array whose second element is "3/1", and whose first element is
                    // the standard-mode label, followed by "/" and the low label for products not
                    // in W0200List.
                    String[] s = getAppoinModel(getContext(),fanType+"/"+waterType);
                    if (s!=null&&s.length>0){
                        // An empty or null areaId picks the two-argument callback.
                        if (TextUtils.isEmpty(areaId)){
                            modelSelected.onSelected(s[0],s[1]);
                        }else {
                            modelSelected.onSelected(areaId,s[0],s[1]);
                        }
                    }
                }
            }
            dismiss();
        });
        // Positions 0–3 set fanType 1–4 and fanStatus "quiet", "auto", "strong" and "max"; this
        // selector never produces "mop". Because fanStatus is static, this also changes what
        // sendL1Fans sends.
        msFan.setOnModeSelectionSelected(currentPosition -> {
            /*------------------ 模式 ------------------------*/
            switch (currentPosition){
                case 0:
                    tvFan.setText(getResources().getString(R.string.silence_mode));
                    fanType=1;
                    fanStatus = "quiet";
                    break;
                case 1:
                    tvFan.setText(getResources().getString(R.string.Gentle_mode));
                    fanType=2;
                    fanStatus = "auto";
                    break;
                case 2:
                    tvFan.setText(getResources().getString(R.string.The_standard_model));
                    fanType=3;
                    fanStatus = "strong";
                    break;
                case 3:
                    tvFan.setText(getResources().getString(R.string.Superstrength_mode));
                    fanType=4;
                    fanStatus = "max";
                    break;
            }
        });
        // Only waterType changes here. sendWaterStatusDp reads the selector position directly and
        // does not use waterStatus.
        msDragWater.setOnModeSelectionSelected(currentPosition -> {
            /*------------------ 水位 ------------------------*/
            switch (currentPosition){
                case 0:
                    waterType=1;
                    break;
                case 1:
                    waterType=2;
                    break;
                case 2:
                    waterType=3;
                    break;
            }
        });
        // If isContainsCustom is false, only the "please set" hint appears and nothing changes.
        // Otherwise the listener sets the switch to the opposite of its current checked state.
        // Turning it on clears deep clean and locks both selectors; turning it off unlocks them.
        swCustomModel.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isContainsCustom()){
                tvPleaseSet.setVisibility(View.VISIBLE);
                return;
            }
            tvPleaseSet.setVisibility(View.INVISIBLE);
            // Tells the OK handler to send data point 144 and to run the work-state check first.
            isRunCustomModel = true;
            if (swCustomModel.isChecked()){
                swLaserMop.setChecked(false);
                swCustomModel.setChecked(false);
                setCustomPattern(false);
            }else {
                // An active laser mop is switched off through setLaserMop before custom mode turns
                // on, which also restores the fan selector's display.
                if (swLaserMop.isChecked()){
                    setLaserMop();
                }
                swCustomModel.setChecked(true);
                swDepthClean.setChecked(false);
                setCustomPattern(true);
            }
            // Refreshes the laser mop switch and the fan selector for the new custom state.
            setMopButton();
        });
        swLaserMop.setClick(true);
        // Ignored when no mop is installed or custom mode is on; otherwise setLaserMop flips the
        // switch itself.
        swLaserMop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isMopInstalled()){
                if (!swCustomModel.isChecked()){
                    setLaserMop();
                }
            }
        });

        swDepthClean.setClick(true);
        // Ignored when isEndTheCurrentTask is true for the cached work state. Otherwise it flips
        // the switch. Turning deep clean on also unchecks custom mode here; on OK, depthClean
        // sends data point 144 false to the device.
        swDepthClean.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (MachineLaserActivity.isEndTheCurrentTask(workState)){
                return;
            }
            if (swDepthClean.isChecked()){
                swDepthClean.setChecked(false);
            }else {
                swDepthClean.setChecked(true);
                swLaserMop.setEnable(true);
                swCustomModel.setChecked(false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDepthCleanEvent(DepthCleanSwtichBean mDepthCleanSwtichBean) {
        swDepthClean.setChecked((boolean) mDepthCleanSwtichBean.getStatus());
        if (workState == null){
            swDepthClean.setEnabled(false);
            swDepthClean.setAlpha(0.5f);
        }else {
            setWorkState(workState);
        }
    }


    /**
     * The switch is usable only in the listed resting or charging states. Any other string,
     * including null, locks it and dims it to 0.5.
     */
    private void setWorkState(String workState) {
        if ("fullcharge".equals(workState)||"idle".equals(workState)||"chargring".equals(workState)
                ||"tocharge".equals(workState)||"dormant".equals(workState)){
            swDepthClean.setEnabled(true);
            swDepthClean.setAlpha(1.0f);
        }else {
            swDepthClean.setEnabled(false);
            swDepthClean.setAlpha(0.5f);
        }
    }

    /**
     * Writes data point 143 with the given flag. context must be a BaseActivity, or the cast
     * throws ClassCastException.
     */
    public static void sendWallCleanDp(Context context, ITuyaDevice iTuyaDevice, boolean open) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("143",open);
        CommandUtils.pushCommand((BaseActivity) context, iTuyaDevice, map);
    }

    /**
     * Enabling sends data point 144 false and data point 143 false before data point 142 true.
     * Disabling sends only data point 142 false.
     */
    private void depthClean(boolean open) {
        if (open){
            sendCustomPatternDp(getActivity(),mDevice,false);//关闭定制模式
            sendWallCleanDp(getContext(),mDevice,false); //关闭沿边
        }
        sendDepthCleanDp(getContext(),mDevice,open);//开启深度清洁
    }

    /**
     * Writes data point 142 with the given flag. context must be a BaseActivity for the cast.
     */
    public static void sendDepthCleanDp(Context context, ITuyaDevice iTuyaDevice, boolean open) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("142",open);
        CommandUtils.pushCommand((BaseActivity) context, iTuyaDevice, map);
    }

    /**
     * Flips the laser mop switch itself. For other products, turning it off unlocks the fan
     * selector and replaces "mop" with "auto". For example, fanStatus "mop" becomes "auto", and
     * setFanStatus then selects position 1 and sets fanType 2. Turning it on clears and locks the
     * selector but keeps fanStatus.
     */
    private void setLaserMop() {//设置激光拖布
        if (!"lequtrnbkzoozzmt".equals(DeviceManager.getInstance().getCurrentPid())){
            if (swLaserMop.isChecked()){
                swLaserMop.setChecked(false);
                // 激光拖布关闭时可选
                fanType=1;
                msFan.setEnabledView(true);
                msFan.setModel(1);
                if ("mop".equals(fanStatus)){//判断fanStatus 是不是激光拖布
                    fanStatus = "auto";
                }
                setFanStatus(fanStatus);
            }else {
                msFan.setModel(-1);
                msFan.setEnabledView(false); // 激光拖布打开时不可选
                swLaserMop.setEnable(true);
                swLaserMop.setChecked(true);
            }
        } else {
            if (swLaserMop.isChecked()){
                swLaserMop.setChecked(false);
                msFan.setEnabledView(true);
                msFan.setAlpha(1.0f);
                setFanStatus1(fanStatus);
            }else {
                swLaserMop.setChecked(true);
                msFan.setModel(-1);
                tvFan.setText(getString(R.string.laser_mop));
                msFan.setEnabledView(false); // 激光拖布打开时不可选
                msFan.setAlpha(0.5f);
            }
        }
    }

    /**
     * Reads data point 105 fresh from the device data instead of the cached workState field, and
     * opens the hint whenever the task check is true.
     */
    private boolean isStopWork() {
        boolean isStop = false;
        String workState =  (String) DeviceManager.getInstance().getDB().getDps().get("105");
        LogUtil.e("workState",workState);

        if (MachineLaserActivity.isEndTheCurrentTask(workState)){
            isStop = true;
            setTips();
        }
        return isStop;
    }

    /**
     * The hint's click callback asks MachineLaserPresenter to save the map state "apply". Once
     * that succeeds, it pushes data point 101 false with an empty completion callback.
     */
    public void setTips() {
        new HintDialog(getActivity(), getString(R.string.laser_tips), view -> {
            MachineLaserPresenter.sendSaveNewMapState(getActivity(), "apply", new CommandListener() {
                @Override
                public void onSuccess() {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("101", false);
                    CommandUtils.pushCommand((BaseActivity)getActivity(), mDevice, map,
                            () -> {

                            });
                }
            });
        }).show();
    }

    /**
     * 接受分区参数
     */
    public void setAutoAreaValue(RoomBean.DataBean.AutoAreaValueBean autoAreaValueBean) {
        // Fan levels 1–4 map to the four fan strings. Any other level leaves fanStatus as it was,
        // and since the field is static, it may hold a value from an earlier dialog. This must run
        // before the view is created, because appoinModeSelected reads these fields.
        switch (autoAreaValueBean.getFanLevel()){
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
        }
        // The gear number becomes a digit string, for example 2 becomes "2", which
        // appoinModeSelected later parses back with Integer.valueOf.
        waterStatus =autoAreaValueBean.getWaterPump()+"";
        this.active = autoAreaValueBean.getActive();
    }
    /**
     * Works in two stages. First the laser mop switch is set from the install state: by fanStatus
     * "mop" for other products, or by mopL1 for the compared product. Then the custom-mode stage
     * runs last, so its enabled and checked settings win; custom mode on clears the switch and
     * locks the fan selector.
     */
    public void setMopButton() {//设置激光拖布
        if (isMopInstalled()){
            swLaserMop.setEnable(true);
            if (!"lequtrnbkzoozzmt".equals(DeviceManager.getInstance().getCurrentPid())){
                if ("mop".equals(fanStatus)){
                    swLaserMop.setChecked(true);
                }else {
                    swLaserMop.setChecked(false);
                }
            } else {
                // For this product the mop state comes from data point 141 (mopL1) instead of
                // fanStatus.
                if (mopL1){
                    swLaserMop.setChecked(true);
                    msFan.setModel(-1);
                    msFan.setEnabledView(false); // 激光拖布打开时不可选
                    msFan.setAlpha(0.5f);
                    tvFan.setText(getString(R.string.laser_mop));
                } else {
                    swLaserMop.setChecked(false);
                    msFan.setEnabledView(true);
                    msFan.setAlpha(1.0f);
                    // setFanStatus1 is used because setFanStatus ends by calling this method
                    // again.
                    setFanStatus1(fanStatus);
                }
            }
        }else {
            swLaserMop.setEnable(false);
            LogUtil.d("chensheng","2");
            swLaserMop.setChecked(false);
        }
        if (swCustomModel.isChecked()){
            swLaserMop.setEnable(false);
            swLaserMop.setChecked(false);
            LogUtil.d("chensheng","1");
            msFan.setEnabledView(false);
            msFan.setAlpha(0.5f);
        }else {
            swLaserMop.setEnable(true);
            // Outside custom mode, mopL1 alone decides whether the fan selector is locked, for any
            // product id.
            if (mopL1){
                msFan.setEnabledView(false);
                msFan.setAlpha(0.5f);
            } else {
                msFan.setEnabledView(true);
                msFan.setAlpha(1.0f);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Bottom-anchored, untitled and full width, and cancelled by touching outside. onResume
        // later narrows the width.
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWorkState(WorkStatusBean mWorkStatus) {
        workState = mWorkStatus.getWorkStatus();
       setWorkState(workState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFanStatusBean(FanStatusBean mFanStatusBean) {
        if(!isAppoinModeSelected){
            fanStatus = mFanStatusBean.getFanStatus();
            setFanStatus(mFanStatusBean.getFanStatus());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWaterStatusBean(WaterStatusBean  mWaterStatusBean) {
        if (!isAppoinModeSelected){
            setWaterStatus(mWaterStatusBean.getWaterStatus());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCustomPatternBean(CustomPatternBean customPatternBean) {
        setCustomPattern(customPatternBean.isOpen());
        swCustomModel.setChecked(customPatternBean.isOpen());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isMopInstalled(MopInstalledBean installedBean) {
        if (!installedBean.isInstalled()){
            if (isAppoinModeSelected){
                tvDragWater.setText(getResources().getString(R.string.mop_water_take_effect));
                tvDragWater.setVisibility(View.VISIBLE);
            }else {
                /*------------------ 没有安装拖布时屏蔽选项 ------------------------*/
                setMopButton();
                setFanStatus(fanStatus);
                msDragWater.setAlpha(0.5f);
                msDragWater.setEnabledView(false);
                tvDragWater.setText(getResources().getString(R.string.no_mop_installed));
                tvDragWater.setVisibility(View.VISIBLE);
            }
        }else {
            LogUtil.e("fanStatus","我进来了"+fanStatus);
            /*------------------ 安装拖布后可选 ------------------------*/
            swLaserMop.setEnable(true);
            swLaserMop.setChecked(false);
            tvDragWater.setVisibility(View.GONE);
            if (isAppoinModeSelected || !swCustomModel.isChecked()){
                msDragWater.setAlpha(1.0f);
                msDragWater.setEnabledView(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void l1Mop(L1MopBean mopBean) {
        mopL1 = mopBean.isMop();
        setMopButton();
    }

    /**
     * Set when the custom switch is handled during this showing; reset in initView.
     */
    private boolean isRunCustomModel;
    /**
     * On locks and dims both selectors. Off unlocks the fan selector, and the water selector too
     * when data point 138 says a mop is installed.
     */
    private void setCustomPattern(boolean isOpen) {
        if (isOpen){
            msFan.setEnabledView(false);
            msDragWater.setEnabledView(false);
            msFan.setAlpha(0.5f);
            msDragWater.setAlpha(0.5f);
        }else {
            /*------------------ 安装激光拖布时可选 ------------------------*/
            msFan.setEnabledView(true);
            msFan.setAlpha(1.0f);
            if (isMopInstalled()){
                msDragWater.setEnabledView(true);
                msDragWater.setAlpha(1.0f);
            }
        }
    }

    /**
     * "auto", "strong" and "max" pick the model 3–5 icons; null, "quiet" or any other string keeps
     * the model 2 icon. For example, "max" gives ic_model_5_min_sel.
     */
    public static int getFanMinIcon(String fanLevel) {
        int icon = R.drawable.ic_model_2_min_sel;
        if (fanLevel!=null){

            switch (fanLevel) {
                case "auto":
                    icon = R.drawable.ic_model_3_min_sel;
                    break;
                case "strong":
                    icon = R.drawable.ic_model_4_min_sel;
                    break;
                case "max":
                    icon = R.drawable.ic_model_5_min_sel;
                    break;
            }
        }
        return icon;
    }

    /**
     * Returns fanMin as passed for every case. A null argument throws NullPointerException from
     * the string switch.
     */
    public static String getFanState(String fanMin) {
        String fanLevel = fanMin;
        switch (fanMin) {
            case "quiet":
                break;
            case "auto":
                break;
            case "strong":
                break;
            case "max":
                break;
        }
        return fanLevel;
    }


    /**
     * "2" and "3" pick the water 3 and 4 icons; null, "1" or any other value keeps the water 2
     * icon.
     */
    public static int getWaterMinIcon(String waterLevel) {
        int icon = R.drawable.ic_water_2_min_sel;
        if (waterLevel!=null){
            switch (waterLevel) {
                case "2":
                    icon = R.drawable.ic_water_3_min_sel;
                    break;
                case "3":
                    icon = R.drawable.ic_water_4_min_sel;
                    break;
            }
        }
        return icon;
    }

    /**
     * Maps "low", "mid" and "high" to "1", "2" and "3", and returns any other string unchanged. A
     * null argument throws from the switch.
     */
    public static String getWaterState(String waterState) {
        switch (waterState) {
            case "low":
                waterState = "1";
                break;
            case "mid":
                waterState = "2";
                break;
            case "high":
                waterState = "3";
                break;
        }
        return waterState;
    }

    /**
     * Two switches: the status string picks a case number, and the case number sets the selector
     * position, label and fanType. For example, "strong" gives case 3, position 2 and fanType 3.
     * "mop" clears and locks the selector with a grey label and leaves fanType alone; an unknown
     * string leaves the label empty. A null argument throws.
     */
    public void setFanStatus(String fanStatus) {
        LogUtil.e("fanStatus",fanStatus);
        tvFan.setText("");
        msFan.setEnabledView(true);
        // The colour is reset first so that the grey from an earlier "mop" state does not carry
        // over.
        tvFan.setTextColor(Color.parseColor("#5C92FF"));
        int mCase = -1;
        switch (fanStatus) {
            case "quiet":
                mCase = 1;
                break;
            case "auto":
                mCase = 2;
                break;
            case "strong":
                mCase = 3;
                break;
            case "max":
                mCase = 4;
                break;
            case "mop":
                mCase = 5;
                break;
        }
        switch (mCase) {
            case 1:
                msFan.setModel(0);
                tvFan.setText(getResources().getString(R.string.silence_mode));
                fanType=1;
                break;
            case 2:
                msFan.setModel(1);
                tvFan.setText(getResources().getString(R.string.Gentle_mode));
                fanType=2;
                break;
            case 3:
                msFan.setModel(2);
                tvFan.setText(getResources().getString(R.string.The_standard_model));
                fanType=3;
                break;
            case 4:
                msFan.setModel(3);
                tvFan.setText(getResources().getString(R.string.Superstrength_mode));
                fanType=4;
                break;
            case 5:
                msFan.setModel(-1);
                msFan.setEnabledView(false);
                tvFan.setTextColor(Color.parseColor("#B6BDCA"));
                tvFan.setText(getResources().getString(R.string.laser_mop));
                break;
        }
        /*------------------ 定制模式中吸力不可选 ------------------------*/
        if (swCustomModel.isChecked()){
            msFan.setEnabledView(false);
        }
        // Ends with setMopButton, which may lock the fan selector again after this method unlocked
        // it.
        setMopButton();
    }

    /**
     * Same mapping as setFanStatus, minus the final setMopButton call. setMopButton and
     * setLaserMop call this version, since calling setFanStatus from there would re-enter
     * setMopButton.
     */
    public void setFanStatus1(String fanStatus) {
        LogUtil.e("fanStatus",fanStatus);
        tvFan.setText("");
        msFan.setEnabledView(true);
        tvFan.setTextColor(Color.parseColor("#5C92FF"));
        int mCase = -1;
        switch (fanStatus) {
            case "quiet":
                mCase = 1;
                break;
            case "auto":
                mCase = 2;
                break;
            case "strong":
                mCase = 3;
                break;
            case "max":
                mCase = 4;
                break;
            case "mop":
                mCase = 5;
                break;
        }
        switch (mCase) {
            case 1:
                msFan.setModel(0);
                tvFan.setText(getResources().getString(R.string.silence_mode));
                fanType=1;
                break;
            case 2:
                msFan.setModel(1);
                tvFan.setText(getResources().getString(R.string.Gentle_mode));
                fanType=2;
                break;
            case 3:
                msFan.setModel(2);
                tvFan.setText(getResources().getString(R.string.The_standard_model));
                fanType=3;
                break;
            case 4:
                msFan.setModel(3);
                tvFan.setText(getResources().getString(R.string.Superstrength_mode));
                fanType=4;
                break;
            case 5:
                msFan.setModel(-1);
                msFan.setEnabledView(false);
                tvFan.setTextColor(Color.parseColor("#B6BDCA"));
                tvFan.setText(getResources().getString(R.string.laser_mop));
                break;
        }
        /*------------------ 定制模式中吸力不可选 ------------------------*/
        if (swCustomModel.isChecked()){
            msFan.setEnabledView(false);
        }
    }

    /**
     * Used in appointment mode with digit strings. It does not change waterType, which the caller
     * sets separately.
     */
    public void setWaterIntegerStatus(String waterStatus) {
        int mCase = -1;
        switch (waterStatus) {
            case "1":
                mCase = 1;
                break;
            case "2":
                mCase = 2;
                break;
            case "3":
                mCase = 3;
                break;
        }
        switch (mCase) {
            case 1:
                msDragWater.setModel(0);
                break;
            case 2:
                msDragWater.setModel(1);
                break;
            case 3:
                msDragWater.setModel(2);
                break;
            default:
                msDragWater.setModel(1);
                break;
        }
    }

    /**
     * Live-mode mapping of "low", "mid" and "high" to positions 0–2. null returns early; an
     * unknown word leaves the position as it was but is still stored. The mop check runs last, so
     * it overrides the alpha and hint set above.
     */
    public void setWaterStatus(String waterStatus) {
        if (waterStatus==null){
            return;
        }
        msDragWater.setAlpha(1.0f);
        tvDragWater.setVisibility(View.GONE);
        int mCase = -1;
        switch (waterStatus) {
            case "low":
                mCase = 1;
                break;
            case "mid":
                mCase = 2;
                break;
            case "high":
                mCase = 3;
                break;
        }

        switch (mCase) {
            case 1:
                msDragWater.setModel(0);
                break;
            case 2:
                msDragWater.setModel(1);
                break;
            case 3:
                msDragWater.setModel(2);
                break;
        }
        this.waterStatus= waterStatus;

        /*------------------ 没有安装拖布时屏蔽选项 ------------------------*/
        if (!isMopInstalled()){
            msDragWater.setAlpha(0.5f);
            msDragWater.setEnabledView(false);
            tvDragWater.setText(getResources().getString(R.string.no_mop_installed));
            tvDragWater.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Data point 138 read as a boolean from the device data. It is called from many paths,
     * including setFanStatus and the switch listeners.
     */
    private boolean isMopInstalled() {
        return (boolean) DeviceManager.getInstance().getDB().getDps().get("138");
    }

    /**
     * True only when device data exists, data point 144 has a value, and the preference
     * "noSetCustomPattern" is true (false when absent).
     */
    private boolean isContainsCustom() {
        //自定义模式
        boolean noSetCustomPattern =  (boolean) PrefUtil.getDefault().getBoolean("noSetCustomPattern",
                false);
        LogUtil.e("isContainsCustom",((DeviceManager.getInstance().getDB() != null))+"1");
        LogUtil.e("isContainsCustom",((DeviceManager.getInstance().getDB().getDps().get("144") != null))+"2");
        LogUtil.e("isContainsCustom",noSetCustomPattern+"3");
        return (DeviceManager.getInstance().getDB() != null)
                && (DeviceManager.getInstance().getDB().getDps().get("144") != null)
                && PrefUtil.getDefault().getBoolean("noSetCustomPattern",
                false);
    }


    /*------------------ 发送dp ------------------------*/

    public static void sendCustomPatternDp(Activity activity, ITuyaDevice mDevice, boolean isOpen) {
        // Opening custom mode first sends wall clean and deep clean off through
        // LaserDeviceDetailActivity, then data point 144. Closing sends only data point 144 false.
        if (isOpen){
            LaserDeviceDetailActivity.sendWallCleanDp(activity, mDevice,false);//关闭沿边
            LaserDeviceDetailActivity.sendDepthCleanDp(activity, mDevice,false);//关闭深度清洁
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("144",isOpen);
        CommandUtils.pushCommand((BaseActivity) activity, mDevice, map);

    }
    /**
     * "mop" is sent only when fanStatus is "mop" and the laser switch is on. Otherwise the
     * selector position 0–3 picks the level; any other position, such as -1 after the selector was
     * cleared, pushes an empty map.
     */
    public void sendFanStatusDp() {
        HashMap<String, Object> map = new HashMap<>();
        if ("mop".equals(fanStatus) && swLaserMop.isChecked()){
            map.put("109","mop");
        }else {
            switch (msFan.getSelectionPosition()){
                case 0:
                    map.put("109","quiet");
                    break;
                case 1:
                    map.put("109","auto");
                    break;
                case 2:
                    map.put("109","strong");
                    break;
                case 3:
                    map.put("109","max");
                    break;
            }
        }
        CommandUtils.pushCommand((BaseActivity) getActivity(), mDevice, map, 1);
    }

    /**
     * Positions 0–2 map to "low", "mid" and "high"; any other position pushes an empty map.
     */
    public void sendWaterStatusDp() {
        HashMap<String, Object> map = new HashMap<>();
        switch (msDragWater.getSelectionPosition()){
            case 0:
                map.put("110","low");
                break;
            case 1:
                map.put("110","mid");
                break;
            case 2:
                map.put("110","high");
                break;
        }
        CommandUtils.pushCommand((BaseActivity) getActivity(), mDevice, map, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A transparent window background plus a slide-in animation. Width is 95% of
        // ScreenUtil.getRealWidth, so a 1080-pixel screen gives 1026, and height wraps the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.BottomInAndOutStyle;
        window.setLayout((int) (ScreenUtil.getRealWidth() * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
    }

    /**
     * Must be set before OK is pressed in appointment mode; otherwise the result is dropped.
     */
    public void setModelSelected(OnAppointmentModelSelected modelSelected) {
        this.modelSelected = modelSelected;
    }

    /**
     * param is "fan/water". A null param, or one with fewer than two parts, yields two empty
     * strings. A non-numeric part throws NumberFormatException. Unknown fan levels give an empty
     * label and 0; unknown water gears give an empty label and 2. For example, "5/9" gives a
     * second element of "0/2".
     */
    public static String[] getAppoinModel(Context context,String param) {
        LogUtil.e("CustomPatternPointmodeType",param);
        String[]str = new String[2];
        if (param==null){
            str[0]="";
            str[1]="";
            return str;
        }
        String[] splits = param.split("/");
        if (splits==null||splits.length<2){
            str[0]="";
            str[1]="";
            return str;
        }
        int paramModel = Integer.valueOf(splits[0]);
        int FanLevelNum=0;
        int WaterGearsNum=2;
        String fan = "";
        String water = "";
        switch (paramModel){
            case 1:
                fan = context.getResources().getString(R.string.silence_mode);
                FanLevelNum = 1;
                break;
            case 2:
                fan = context.getResources().getString(R.string.Gentle_mode);
                FanLevelNum = 2;
                break;
            case 3:
                fan = context.getResources().getString(R.string.The_standard_model);
                FanLevelNum = 3;
                break;
            case 4:
                fan = context.getResources().getString(R.string.Superstrength_mode);
                FanLevelNum = 4;
                break;
        }
        int waterModel = Integer.valueOf(splits[1]);
        switch (waterModel){
            case 1:
                water = context.getResources().getString(R.string.laser_low);
                WaterGearsNum = 1;
                break;
            case 2:
                water = context.getResources().getString(R.string.laser_medium);
                WaterGearsNum = 2;
                break;
            case 3:
                water =   context.getResources().getString(R.string.laser_high);
                WaterGearsNum = 3;
                break;
        }
        // W0200List products have no water choice, so the label holds only the fan part, while the
        // numeric second element still has both.
        if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())){
            str[0] = fan;
        }else {
            str[0] = fan+"/"+water;
        }
        str[1] = FanLevelNum+"/"+WaterGearsNum;//吸力/水档
        return str;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView, so the handlers stop touching views once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Live mode builds its device handle from this id in sSeriesModel, so it must be set before
     * show.
     */
    public R3SSeriesModelSelectionDialog setDevId(String devId) {
        this.devId = devId;
        return this;
    }
    public R3SSeriesModelSelectionDialog setPid(String pid) {
        this.pid = pid;
        return this;
    }
    /**
     * Chooses the flow; only takes effect if set before the view is created.
     */
    public R3SSeriesModelSelectionDialog setAppoinModeSelected(boolean appoinModeSelected) {
        isAppoinModeSelected = appoinModeSelected;
        return this;
    }

    /**
     * Shows with the given transaction and tag, and returns this so calls can be chained.
     */
    public R3SSeriesModelSelectionDialog showDialogFragment(FragmentTransaction ft, String mR3SSeriesModelSelectionDialog2) {
         show( ft, mR3SSeriesModelSelectionDialog2);
         return this;
    }


    /**
     * A non-empty value makes OK call the three-argument callback.
     */
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setWaterType(int waterType) {
        this.waterType = waterType;
    }

    /**
     * Replaces the title text in appointment mode only when non-empty.
     */
    public R3SSeriesModelSelectionDialog setModelTitle(String modelTitle) {
        this.modelTitle = modelTitle;
        return this;
    }

    /**
     * Only read in appointment mode, where it shows the deep clean row.
     */
    public R3SSeriesModelSelectionDialog setDeepClean(boolean isDeepClean) {
        this.isDeepClean = isDeepClean;
        return this;
    }

    /**
     * For W0200List products in appointment mode, it makes the deep clean row visible.
     */
    public R3SSeriesModelSelectionDialog setCustomModel(boolean customModel) {
        isCustomModel = customModel;
        return this;
    }

    //l1 机型dp
    public static void sendL1MopDp(Context context, ITuyaDevice mDevice, boolean isOpen) {
        // Writes data point 141 with the flag; context must be a BaseActivity for the cast.
        HashMap<String, Object> map = new HashMap<>();
        map.put("141", isOpen);
        CommandUtils.pushCommand((BaseActivity) context, mDevice, map);
    }

    /**
     * When isOpen is false, it sends data point 109 with the shared static fanStatus. When true,
     * it pushes an empty map.
     */
    public static void sendL1Fans(Context context, ITuyaDevice mDevice, boolean isOpen) {
        HashMap<String, Object> map = new HashMap<>();
        if (!isOpen) {
            map.put("109", fanStatus);
        }
        CommandUtils.pushCommand((BaseActivity) context, mDevice, map);
    }

}
