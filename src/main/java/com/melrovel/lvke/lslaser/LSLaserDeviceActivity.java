/*
 * Runs the home screen for one laser-navigation robot vacuum, chosen by the devId intent extra. It
 * shows the map, path, zones and status, and turns button taps into data-point commands. Live dp
 * updates from the device listener go to CommandUtils.parseCommand, and status changes reach the
 * screen as EventBus events handled by the @Subscribe methods. Map and path bytes come from one of
 * two sources: the cloud byte channel started in registerData, or, for product ids in
 * Constant.w0200P2pList, the P2P link opened in connectP2p. Worker threads parse those bytes into
 * mapBean and pathBean and post codes 1001 to 1004 to MyHandler, which updates the views on the
 * main thread. The stored workState and cleanMode, together with the isClickSpot, isCheckSetArea
 * and isCheckRoom flags set by setClickState, decide what doClean and doCharge send.
 */
package com.melrovel.lvke.lslaser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.activity.MainActivity;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.BaseStationErrorBean;
import com.melrovel.lvke.bean.BaseStationStateBean;
import com.melrovel.lvke.bean.BuiltFigureBean;
import com.melrovel.lvke.bean.CleanArea;
import com.melrovel.lvke.bean.CleanStatusBean;
import com.melrovel.lvke.bean.CleanTime;
import com.melrovel.lvke.bean.CustomPatternBean;
import com.melrovel.lvke.bean.ElectricityBean;
import com.melrovel.lvke.bean.FaultEvent;
import com.melrovel.lvke.bean.MessageBean;
import com.melrovel.lvke.bean.ModifyDeviceBean;
import com.melrovel.lvke.bean.MopInstalledBean;
import com.melrovel.lvke.bean.RefreshBean;
import com.melrovel.lvke.bean.TransBean;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.bean.VisualPathBean;
import com.melrovel.lvke.bean.WorkStatusBean;
import com.melrovel.lvke.lslaser.widget.LSLaserMapView;
import com.melrovel.lvke.lslaser.widget.LSLaserModelSelectionDialog;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.manager.ThreadPoolManager;
import com.melrovel.lvke.presenter.MachineLaserPresenter;
import com.melrovel.lvke.utils.ClickUtils;
import com.melrovel.lvke.utils.CmdUtils;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.DesignCleaningDialog;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.MapUtils;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.widget.FaultDialog;
import com.melrovel.lvke.widget.HintDialog;
import com.melrovel.lvke.widget.OKDialog;
import com.melrovel.lvke.widget.OfflineDialog;
import com.melrovel.lvke.widget.OtaUpdataDialog;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.SingleColorImageView;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.sweeper.ITuyaByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaCloudConfigCallback;
import com.tuya.smart.android.sweeper.ITuyaSweeperByteDataListener;
import com.tuya.smart.android.sweeper.bean.SweeperByteData;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.optimus.sdk.TuyaOptimusSdk;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperKitSdk;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperP2P;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sweepe.p2p.bean.SweeperP2PBean;
import com.tuya.smart.sweepe.p2p.callback.SweeperP2PCallback;
import com.tuya.smart.sweepe.p2p.callback.SweeperP2PDataCallback;
import com.tuya.smart.sweepe.p2p.manager.DownloadType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * workState, cleanMode, baseStationState and roomPropertiesList are static, so they outlive a
 * single instance. This lets the static helpers isCharge, isCharging, isEndTheCurrentTask and
 * getRoomData be called without an activity reference. They keep returning the last values seen,
 * even after the screen closes.
 */
public class LSLaserDeviceActivity extends BaseActivity implements OfflineDialog.FragmentInteraction {

    @BindView(R.id.tv_device_name)
    RegularTextView tvDeviceName;
    @BindView(R.id.iv_setting)
    ImageButton ivSetting;
    @BindView(R.id.tv_state)
    RegularTextView tvState;
    @BindView(R.id.tv_blocks_to_clean)
    RegularTextView tvBlocksToClean;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.iv_charge)
    SingleColorImageView ivCharge;
    @BindView(R.id.tv_dock)
    RegularTextView tvDock;
    @BindView(R.id.lay_charge)
    LinearLayout layCharge;
    @BindView(R.id.iv_clean)
    SingleColorImageView ivClean;
    @BindView(R.id.tv_clean)
    RegularTextView tvClean;
    @BindView(R.id.lay_clean)
    LinearLayout layClean;
    @BindView(R.id.iv_suction)
    ImageView ivSuction;
    @BindView(R.id.tv_iv_design_cleaning)
    RegularTextView tvIvDesignCleaning;
    @BindView(R.id.tv_clean_time)
    RegularTextView tvCleanTime;
    @BindView(R.id.tv_clean_area)
    RegularTextView tvCleanArea;
    @BindView(R.id.tv_battery)
    RegularTextView tvBattery;
    @BindView(R.id.laserMap)
    LSLaserMapView laserMap;
    @BindView(R.id.img_add_area)
    RelativeLayout imgAddArea;
    @BindView(R.id.lay_add_area)
    LinearLayout layAddArea;
    @BindView(R.id.img_room_edit)
    RelativeLayout imgRoomEdit;
    @BindView(R.id.tv_room_clean)
    RegularTextView tvRoomClean;
    @BindView(R.id.img_trash)
    RelativeLayout imgTrash;
    @BindView(R.id.lay_room_edit)
    LinearLayout layRoomEdit;
    @BindView(R.id.lay_custom)
    LinearLayout layCustom;
    @BindView(R.id.lay_mapping)
    LinearLayout layMapping;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.layout_map)
    RelativeLayout layoutMap;
    @BindView(R.id.img_suction)
    RelativeLayout imgSuction;
    @BindView(R.id.lay_suction)
    LinearLayout laySuction;
    @BindView(R.id.layout_clean_info)
    LinearLayout layoutCleanInfo;
    @BindView(R.id.lay_map_tips)
    LinearLayout layMapTips;
    @BindView(R.id.iv_change_map)
    ImageView ivChangeMap;
    @BindView(R.id.lay_map_edit)
    LinearLayout layMapEdit;
    @BindView(R.id.lay_wash)
    LinearLayout mLayWash;
    @BindView(R.id.tv_no_map_tips)
    RegularTextView tvNoMapTips;

    /**
     * Heartbeat value that startHeathTimer sends as heartbeat_t every 10 s; stopHeathTimer sets it
     * to 0.
     */
    private int seconds = 10;
    private String devId;
    private String myBucket;
    private ITuyaDevice mDevice;
    private int baseStationError;
    private VisualMapBean mapBean;
    private VisualPathBean pathBean;
    private HintDialog hintDialog;
    private TimerTask mapTimerTask;
    private Timer mapTimer;
    private TimerTask pathTimerTask;
    private Timer pathTimer;
    /**
     * Path id last drawn by MyHandler. A different id in a 1002 or 1003 message clears the old
     * path before the new one is drawn.
     */
    private int lastTimePathId;
    private int lastTimeMapLength;
    /**
     * While either value is non-zero, parseData skips forbidden-zone frames (command 27) or wall
     * frames (command 73) without recording them. As a result, the same frame is drawn once the
     * value is back to 0. Both values are reset to 0 whenever a map with a new id is loaded.
     */
    public static int changeForbidMyMapType, changeWallMyMapType;
    private ITuyaOta iTuyaOta;
    private Timer heathTimer;
    private TimerTask heathTimerTask;
    private ITuyaSweeperP2P tuyaSweeperP2P;

    /**
     * Last clean mode from CleanStatusBean. It is static so that isEndTheCurrentTask can read it.
     */
    private static String cleanMode;
    private boolean isClickSpot = false;// 是否是点扫模式
    private boolean isCheckSetArea = false;// 是否是区域清理模式
    private boolean isCheckRoom = false;// 是否是选区模式
    private OtaUpdataDialog otaUpdataDialog;

    private String lastTransStr = "-1";
    /**
     * Each string holds the hex payload last applied by parseData for one frame type. They start
     * at "-1", which no hex frame equals, so the first frame of each type is never dropped as a
     * repeat. They are updated only after a frame is actually drawn, so frames that arrive before
     * mapBean exists are handled again later.
     */
    private String forbidValidDataStr = "-1";
    private String wallValidDataStr = "-1";
    private String spotValidDataStr = "-1";
    private String roomSelectValidDataStr = "-1";
    private String zoneValidDataStr = "-1";

    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    private LSLaserModelSelectionDialog modeSelectionDialog;
    /**
     * Id of the map on screen. MyHandler compares it with each newly parsed map to detect a map
     * switch.
     */
    private int mapId = 0;
    private FaultDialog faultDialog;
    private FaultDialog baseStationFaultDialog;
    /**
     * Set from dp 40 in getCommandMsg and from MopInstalledBean; showWash reads it to decide
     * whether the wash button shows.
     */
    private boolean isMopInstall;
    private LSMapEditDialog mapEditDialog;

    /**
     * WORK_* values reflect a task the device is already running, and CLICK_* values a selection
     * the user is making. setClickState accepts both and sets the mode flags and the button styles
     * to match.
     */
    public final int WORK_SPOT = 1;//点扫工作状态
    public final int WORK_AREA = 2;// 区域清理
    public final int CLICK_SPOT = 3;//点扫样式
    public final int CLICK_AREA = 4;// 区域样式
    public final int CLICK_NONE = 5;// 无样式
    public final int CLICK_ROOM_CLEAN = 6;// 选区样式
    public final int WORK_ROOM_CLEAN = 7;// 选区工作状态

    /**
     * Receives parse results from worker threads and applies them to the views on the main thread.
     */
    private final MyHandler handler = new MyHandler(this);
    private static String workState;
    /**
     * Starts as "idle". setWorks lets the values airing, washing and dusting override the robot's
     * own work state in the status text.
     */
    private static String baseStationState = "idle";
    private static List<VisualMapBean.RoomProperties> roomPropertiesList;
    /**
     * True while the device reports map building. setButtonVisibleOrGone then shows the
     * map-building text in place of the base-station text.
     */
    private boolean isBuiltFigure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDates must run first. It reads devId from the intent and installs the device in
        // DeviceManager, and registerDevice then registers its listener on that device.
        initDates();
        registerDevice();
        // Products in the P2P list receive map and path data over P2P. All others use the cloud
        // byte channel in registerData, which opens its own waiting dialog.
        if (Constant.w0200P2pList.contains(DeviceManager.getInstance().getCurrentPid())) {
            showDialog();
            connectP2p();
        } else {
            registerData();
        }
        if (Constant.deviceBean != null && !TextUtils.isEmpty(Constant.deviceBean.getName())) {
            tvDeviceName.setText(Constant.deviceBean.getName());
            // The firmware check runs only when the device is not shared with this account and its
            // product id is in the P2P list.
            if (!Constant.deviceBean.getIsShare()) {
                if (Constant.w0200P2pList.contains(DeviceManager.getInstance().getCurrentPid())) {
                    getUpdateVersion();
                }
            }
        }
        // The wash button shows only when a wash dp exists and a mop is installed. isMopInstalled
        // repeats this check whenever the mop state changes.
        showWash();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_lslaser_device_home;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so the check lets onStart run
        // again after a stop. Registration lasts until onDestroy, so events posted while the
        // screen is stopped are still handled.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Rebuilds the screen state from cached dps on every start, not only on creation.
        getCommandMsg();
    }

    private void initDates() {
        // Device instances left by an earlier screen are destroyed before a new instance for devId
        // replaces them.
        if (DeviceManager.getInstance().getDevice() != null) {
            DeviceManager.getInstance().getDevice().onDestroy();
        }
        if (Constant.mDevice != null) {
            Constant.mDevice.onDestroy();
        }
        devId = getIntent().getStringExtra("devId");
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        DeviceManager.getInstance().setDevice(mDevice);
        // The heartbeat starts here and keeps running until onDestroy calls stopHeathTimer.
        startHeathTimer();
        baseStationError = 0;
        // Forbidden-zone and wall views are placed relative to the map layout's top-left corner.
        // When a layout pass moves that corner, all such views are removed and rebuilt from the
        // stored bytes and counts. The inequality check stops ordinary layout passes from
        // rebuilding them.
        laserMap.getRlMapLayout().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (laserMap.getTopY() != laserMap.topRlMapY || laserMap.getLeftX() != laserMap.leftRlMapX) {
                    laserMap.topRlMapY = laserMap.getTopY();
                    laserMap.leftRlMapX = laserMap.getLeftX();
                    if (laserMap.getAddForbidLayout().getChildCount() > 0) {
                        laserMap.getAddForbidLayout().removeAllViews();
                    }
                    if (!DataUtils.isEmptyList(laserMap.forbidDataBytes)) {
                        laserMap.addLsForbidBean(laserMap.forbidDataBytes, laserMap.forbidCount);
                    }
                    if (!DataUtils.isEmptyList(laserMap.wallDataBytes)) {
                        laserMap.addLsWallBean(laserMap.wallDataBytes, laserMap.wallCount);
                    }
                }
            }
        });
    }

    private void getCommandMsg() {
        // Each dp is read only when DeviceManager holds a value for it. The casts assume dp 40 and
        // dp 154 are strings and dp 165 is a Boolean. For dp 40, any string other than "installed"
        // counts as not installed.
        if (!DeviceManager.getInstance().isDpNull("40")) {
            isMopInstall = ((String) DeviceManager.getInstance().getDps().get("40")).equals("installed");
        }
        if (!DeviceManager.getInstance().isDpNull("154")) {
            baseStationState = (String) DeviceManager.getInstance().getDps().get("154");
        }
        if (!DeviceManager.getInstance().isDpNull("165")) {
            isBuiltFigure = (Boolean) DeviceManager.getInstance().getDps().get("165");
        }
        try {
            // Without the passthrough dp, the remaining cached dps are serialised to JSON and
            // parsed with the current pid. This is the same parser onDpUpdate uses for live
            // updates. Any exception is printed and the screen carries on.
            if (Constant.deviceBean != null) {
                Map<String, Object> dps = Constant.deviceBean.getDps();
                dps.remove("15");// 删除透传数据dp
                CommandUtils.parseCommand(JSON.toJSONString(dps), Constant.curPid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLayout(ModifyDeviceBean modifyDeviceBean) {
        tvDeviceName.setText(modifyDeviceBean.getName());
    }

    // 基站状态改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBaseStationStateBean(BaseStationStateBean bean) {
        LogUtil.e("BaseStationStateBean", bean.getState() + "基站状态");
        // setWorks is rerun with the stored work state, so the base-station text takes over or
        // gives way at once.
        baseStationState = bean.getState();
        setWorks(workState);
    }

    // 底盘工作状态是否是建图状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBuiltFigureBean(BuiltFigureBean bean) {
        Log.i("BuiltFigureBean", "工作状态来了：" + bean.isBuiltFigure());
        // Rerunning setWorks lets setButtonVisibleOrGone switch between the map-building text and
        // the base-station text straight away.
        isBuiltFigure = bean.isBuiltFigure();
        setWorks(workState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanTime(CleanTime cleanTime) {
        int timeValue = cleanTime.getTime();
        tvCleanTime.setText(timeValue + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanArea(CleanArea cleanArea) {
        // P2P products report the area as is. Other products report tenths, so 253 shows as 25.3.
        if (Constant.w0200P2pList.contains(DeviceManager.getInstance().getCurrentPid())) {
            tvCleanArea.setText(String.valueOf(cleanArea.getArea()));
        } else {
            float area = cleanArea.getArea() / 10.0F;
            tvCleanArea.setText(String.valueOf(area));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getElectricity(ElectricityBean electricityBean) {
        tvBattery.setText("" + electricityBean.getElectricity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWorkState(WorkStatusBean workStatusBean) {// 底盘工作状态
        // The state is kept in the static workState for later checks. Both the status text and the
        // clean button are then updated from it.
        workState = workStatusBean.getWorkStatus();
        setWorks(workState);
        setCleanButtonState(workState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanMode(CleanStatusBean cleanStatusBean) {
        cleanMode = cleanStatusBean.getCleanStatus();
        setCleanMode(cleanMode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTransBean(TransBean transBean) {
        parseData(transBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFaultEvent(FaultEvent faultEvent) {
        setFault(faultEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBaseStationErrorBean(BaseStationErrorBean bean) {
        // A repeated code is ignored so the same base-station error does not refresh its dialog
        // again. The stored code starts at 0, set in initDates.
        if (baseStationError == bean.getCode()) {
            return;
        }
        baseStationError = bean.getCode();
        setBaseStationError(baseStationError);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageBean(MessageBean messageBean) {
        setMessage(messageBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCustomPatternBean(CustomPatternBean customPatternBean) {// 自定义模式状态
        laserMap.setShowCustomPattern(customPatternBean.isOpen());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isMopInstalled(MopInstalledBean bean) {
        isMopInstall = bean.isInstalled();
        showWash();
    }

    private void setWorks(String workStatus) {
        // This method is called with the stored workState, which is null until the first
        // WorkStatusBean arrives. The empty check returns before any text or button changes in
        // that case.
        if (TextUtils.isEmpty(workStatus)) {
            return;
        }
        // A base station that is airing, washing or dusting takes precedence. Its text is shown
        // and any selection is cleared, while the robot state text and the dock button are left as
        // they were.
        if ("airing".equals(baseStationState)
                || "washing".equals(baseStationState)
                || "dusting".equals(baseStationState)) {
            switch (baseStationState) {
                case "airing":
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.airing));
                    break;
                case "washing":
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.washing));
                    break;
                case "dusting":
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.dusting));
                    break;
            }
            return;
        }
        // States with no case, such as fault, leave the status text unchanged. Several states
        // clear the user's spot, zone or room selection. zone_clean and select_room instead apply
        // their working style.
        switch (workStatus) {
            case "paused":
                setWorkStateText(getString(R.string.laser_pause));
                break;
            case "smart":
                setWorkStateText(getString(R.string.cleaning));
                setClickState(CLICK_NONE);
                break;
            case "sleep":
                setWorkStateText(getString(R.string.dormant));
                setClickState(CLICK_NONE);
                break;
            case "standby":
                setWorkStateText(getString(R.string.idle));
                setClickState(CLICK_NONE);
                stopRequestMapData();
                break;
            case "charge_done":
                setWorkStateText(getString(R.string.fullcharge));
                setClickState(CLICK_NONE);
                break;
            case "charging":
                setWorkStateText(getString(R.string.charging));
                setClickState(CLICK_NONE);
                break;
            case "goto_charge":
                setWorkStateText(getString(R.string.laser_charging));
                break;
            case "mapping":
                setWorkStateText(getString(R.string.built_in_the_figure));
                break;
            case "cleaning":
                setWorkStateText(getString(R.string.cleaning));
                break;
            case "part_clean":
                setWorkStateText("局部清扫中");
                break;
            case "zone_clean":
                setWorkStateText(getString(R.string.laser_area_cleaning));
                setClickState(WORK_AREA);
                break;
            case "collecting_dust":
                setWorkStateText(getString(R.string.dusting));
                break;
            case "goto_pos":
                setWorkStateText(getString(R.string.laser_pose_cleaning));
                break;
            case "select_room":
                setWorkStateText(getString(R.string.laser_room_clean));
                setClickState(WORK_ROOM_CLEAN);
                break;
            case "mop_drying":
                setWorkStateText(getString(R.string.airing));
                break;
            case "mop_cleaning":
                setWorkStateText(getString(R.string.washing));
                break;
            case "backtowashmop":
                setWorkStateText(getString(R.string.back_to_wash_mop));
                setClickState(CLICK_NONE);
                break;
            case "pos_arrived":
                setWorkStateText("目标点已到达");
                break;
            case "pos_unarrive":
                setWorkStateText("目标点不可达");
                break;
        }

        // This second pass drives the dock button. charging, charge_done and mop_drying show the
        // docked text, and goto_charge shows the returning text; both branches clear any
        // selection. Every other state restores the default dock text and colour.
        String chargeFlag = "";
        switch (workStatus) {
            case "charge_done":
                chargeFlag = "charge_done";
                break;
            case "charging":
                chargeFlag = "charging";
                break;
            case "goto_charge":
                chargeFlag = "goto_charge";
                break;
            case "mop_drying":
                chargeFlag = "mop_drying";
                break;
        }
        if ("charging".equals(chargeFlag) || "charge_done".equals(chargeFlag) || "mop_drying".equals(chargeFlag)) {
            tvDock.setText(getResources().getString(R.string.laser_charing));
            tvDock.setTextColor(getResources().getColor(R.color.color_theme));
            setClickState(CLICK_NONE);
        } else if ("goto_charge".equals(chargeFlag)) {
            tvDock.setText(getResources().getString(R.string.laser_charging));
            tvDock.setTextColor(getResources().getColor(R.color.color_theme));
            setClickState(CLICK_NONE);
        } else {
            tvDock.setText(getResources().getString(R.string.charger_back));
            tvDock.setTextColor(getResources().getColor(R.color.color_2C3335));
        }
    }

    /**
     * cleanMode must not be null, because a switch on a null String throws NullPointerException.
     * Modes without a case change nothing.
     */
    private void setCleanMode(String cleanMode) {
        switch (cleanMode) {
            case "smart":
                setWorkStateText(getString(R.string.cleaning));
                break;
            case "pose":
                setClickState(WORK_SPOT);
                setWorkStateText(getString(R.string.laser_pose_cleaning));
                break;
            case "zone":
                setWorkStateText(getString(R.string.laser_area_cleaning));
                break;
            case "select_room":
                setWorkStateText(getString(R.string.laser_room_clean));
                setClickState(WORK_ROOM_CLEAN);
                break;
        }
    }

    private void setCleanButtonState(String workStatus) {
        // workStatus must not be null. Active states turn the button into pause and paused turns
        // it into continue. fault leaves the button untouched, and every other state, for example
        // standby or charging, shows start.
        switch (workStatus) {
            case "smart":
                tvClean.setText(getResources().getString(R.string.laser_pause));
                tvClean.setTextColor(getResources().getColor(R.color.color_theme));
                ivClean.setImageResource(R.drawable.clean_start);
                break;
            case "zone_clean":
            case "part_clean":
            case "cleaning":
            case "goto_pos":
            case "select_room":
            case "mapping":
            case "backtowashmop":
                tvClean.setText(getResources().getString(R.string.laser_pause));
                tvClean.setTextColor(getResources().getColor(R.color.color_theme));
                ivClean.setImageResource(R.drawable.clean_start);
                break;
            case "paused":
                // When the robot is paused on its way to charge, the button is left as it was.
                if ("chargego".equals(cleanMode) || "goto_charge".equals(cleanMode)) {
                    return;
                }
                tvClean.setText(getResources().getString(R.string.laser_continue_clean));
                tvClean.setTextColor(getResources().getColor(R.color.color_theme));
                ivClean.setImageResource(R.drawable.clean_pause);
                break;
            case "fault":
                break;
            default:
                tvClean.setText(getResources().getString(R.string.laser_clean));
                tvClean.setTextColor(getResources().getColor(R.color.color_2C3335));
                ivClean.setImageResource(R.drawable.clean_pause);
        }
    }

    public void setWorkStateText(String conditions) {
        // Empty text is ignored, and nothing is set before the view has been bound.
        if (!TextUtils.isEmpty(conditions)) {
            if (tvState != null) {
                tvState.setText(conditions);
            }
        }
    }

    private void parseData(TransBean dpsData) {
        // Handles a dp 15 frame that arrives as hex. decode[3] is read as the command byte, which
        // is the position where doClean writes the command after two head bytes and a length byte.
        // The payload is cut out starting at index 4. Each command type has its own last-applied
        // string so that repeats are dropped.
        Log.d("Jimcc", "来dp15的数据1" + dpsData.getResult());
        byte[] decode = ParseUtils.hex2byte(dpsData.getResult());
        // Frames whose first byte is 171 (0xAB) are ignored.
        if ((decode[0] & 0xff) == 171) {
            return;
        }
        if (decode[3] == 59) {//预测区域
            // Layout is map id, zone id, zone count, then zone data split evenly into that many
            // chunks. The editable zone view is removed first. A zero count is recorded without
            // drawing anything.
            if (zoneValidDataStr.equals(dpsData.getResult())) {
                return;
            }
            changeZoneImage(true);
            Log.d("uuuuw1", dpsData.getResult());
            byte[] subData = ParseUtils.subBytes(decode, 4, decode.length - 5);//截取数据
            byte mapId = subData[0];
            byte zoneId = subData[1];
            byte len = subData[2];
            if (len == 0) {
                zoneValidDataStr = dpsData.getResult();
                return;
            }
            byte[] realData = ParseUtils.subBytes(subData, 3, subData.length - 3);
            List<byte[]> byteList = ParseUtils.splitDataByte(realData, len);
            if (mapBean != null) {
                zoneValidDataStr = dpsData.getResult();
                laserMap.setZoneData(byteList);
            }
        } else if (decode[3] == 23) {// 点扫动作
            // Spot frames apply only while the device is in goto_pos. Otherwise the spot marker is
            // switched off and the frame is not recorded, so it is handled again if it repeats
            // later.
            if (!"goto_pos".equals(workState)) {
                laserMap.setSpotCleanFlag(false);
                return;
            }
            if (spotValidDataStr.equals(dpsData.getResult())) {
                return;
            }
            laserMap.setSpotCleanFlag(false);
            byte[] subData = ParseUtils.subBytes(decode, 4, decode.length - 5);//截取数据
            // The point is two 2-byte values: x at payload offset 0 and y at offset 2.
            int coordinatex = ParseUtils.bytes2ToInt(subData, 0);// 获取点扫坐标x
            int coordinatey = ParseUtils.bytes2ToInt(subData, 2);// 获取点扫坐标y
            if (mapBean != null) {
                spotValidDataStr = dpsData.getResult();
                laserMap.addSpotViewBean(coordinatex, coordinatey);
            }
        } else if (decode[3] == 27) {//禁区
            if (forbidValidDataStr.equals(dpsData.getResult())) {
                return;
            }
            // Layout is a count byte, then the data split into that many chunks. A count of 0
            // records the frame and empties forbidDataBytes without redrawing. The list is created
            // new when DataUtils.isEmptyList reports it empty.
            laserMap.setForbidFlag(false, 200);
            byte[] subData = ParseUtils.subBytes(decode, 4, decode.length - 5);//截取数据
            byte numForbid = subData[0];// 获取禁区个数
            if (numForbid == 0) {
                forbidValidDataStr = dpsData.getResult();
                if (DataUtils.isEmptyList(laserMap.forbidDataBytes)) {
                    laserMap.forbidDataBytes = new ArrayList<>();
                } else {
                    laserMap.forbidDataBytes.clear();
                }
                return;
            }
            byte[] realData = ParseUtils.subBytes(subData, 1, subData.length - 1);
            List<byte[]> byteList = ParseUtils.splitDataByte(realData, numForbid);
            // This check comes after splitting but before recording, so the frame is picked up
            // again once changeForbidMyMapType is back to 0.
            if (changeForbidMyMapType != 0) {
                return;
            }
            if (mapBean != null) {
                forbidValidDataStr = dpsData.getResult();
                laserMap.addLsForbidBean(byteList, numForbid);
            } else {
                laserMap.setForbidFlag(false, 200);
            }
        } else if (decode[3] == 73) {//虚拟禁区
            Log.d("chensheng", wallValidDataStr + ",,," + dpsData.getResult());
            if (wallValidDataStr.equals(dpsData.getResult())) {
                return;
            }
            // Layout is map id, count, then count chunks. As with forbidden zones, a zero count
            // only records the frame and empties wallDataBytes.
            laserMap.setForbidFlag(false, 500);
            byte[] subData = ParseUtils.subBytes(decode, 4, decode.length - 5);//截取数据
            byte mapid = subData[0];
            byte num = subData[1];
            if (num == 0) {
                wallValidDataStr = dpsData.getResult();
                if (DataUtils.isEmptyList(laserMap.wallDataBytes)) {
                    laserMap.wallDataBytes = new ArrayList<>();
                } else {
                    laserMap.wallDataBytes.clear();
                }
                return;
            }
            if (changeWallMyMapType != 0) {
                return;
            }
            byte[] realData = ParseUtils.subBytes(subData, 2, subData.length - 2);
            List<byte[]> byteList = ParseUtils.splitDataByte(realData, num);
            if (mapBean != null) {
                wallValidDataStr = dpsData.getResult();
                laserMap.addLsWallBean(byteList, num);
            } else {
                laserMap.setForbidFlag(false, 500);
            }
        } else if (decode[3] == 21) {//选区清扫的选择区域信息
            Log.d("iiiiiiichen", dpsData.getResult());
            if (roomSelectValidDataStr.equals(dpsData.getResult())) {
                return;
            }
            // Room selections show only when workState or cleanMode is select_room. A zero count
            // returns without recording. Each byte after the map id and count is one room id, so
            // payload 01 02 03 05 selects rooms 3 and 5.
            if (!"select_room".equals(workState) && !"select_room".equals(cleanMode)) {
                return;
            }
            byte[] subData = ParseUtils.subBytes(decode, 4, decode.length - 5);
            byte mapid = subData[0];
            byte num = subData[1];
            if (num == 0) {
                return;
            }
            byte[] realData = ParseUtils.subBytes(subData, 2, subData.length - 2);
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < realData.length; i++) {
                int roomId = realData[i];
                list.add(roomId);
            }
            if (mapBean != null) {
                roomSelectValidDataStr = dpsData.getResult();
                // The map's own room-picking mode is turned off before the device's selection is
                // displayed.
                laserMap.setIsCheckedRoom(false);
                laserMap.setRoomSelectList(list);
            }
        }
    }

    private void setFault(FaultEvent faultEvent) {
        // A value of 0 from MapUtils.getFault shows nothing. Any other value opens the shared
        // fault dialog with text from ParseUtils.setFault.
        int fault = MapUtils.getFault(faultEvent.getFault());
        if (fault != 0) {
            String faultString = ParseUtils.setFault(fault, this);
            setFaultDialog(faultString);
        }
    }

    private void setBaseStationError(int baseStationError) {
        // Values 1 to 19 from MapUtils.getFault each pick a text, with 7, 17 and 18 sharing one
        // text. Any other value shows nothing.
        int fault = MapUtils.getFault(baseStationError);
        switch (fault) {
            case 1:
                setBaseStationFaultDialog(getResources().getString(R.string.base_station_error_1));
                break;
            case 2:
                setBaseStationFaultDialog(getResources().getString(R.string.base_station_error_2));
                break;
            case 3:
                setBaseStationFaultDialog(getResources().getString(R.string.base_station_error_3));
                break;
            case 4:
                setBaseStationFaultDialog(getResources().getString(R.string.base_station_error_4));
                break;
            case 5:
                setBaseStationFaultDialog(getResources().getString(R.string.base_station_error_5));
                break;
            case 6:
                setBaseStationFaultDialog(getResources().getString(R.string.base_station_error_6));
                break;
            case 7:
                setBaseStationFaultDialog(getResources().getString(R.string.base_station_error_18));
                break;
            case 8:
                setBaseStationFaultDialog(getResources().getString(R.string.base_station_error_8));
                break;
            case 9:
                setBaseStationFaultDialog(getResources().getString(R.string.base_station_error_9));
                break;
            case 10:
                setBaseStationFaultDialog(getResources().getString(R.string.base_station_error_10));
                break;
            case 11:
                setBaseStationFaultDialog(getResources().getString(R.string.base_station_error_11));
                break;
            case 12:
                setBaseStationFaultDialog(getResources().getString(R.string.base_station_error_12));
                break;
            case 13:
                setBaseStationFaultDialog(getResources().getString(R.string.base_station_error_13));
                break;
            case 14:
                setBaseStationFaultDialog(getResources().getString(R.string.base_station_error_14));
                break;
            case 15:
                setBaseStationFaultDialog(getResources().getString(R.string.base_station_error_15));
                break;
            case 16:
                setBaseStationFaultDialog(getResources().getString(R.string.base_station_error_16));
                break;
            case 17:
                setBaseStationFaultDialog(getResources().getString(R.string.base_station_error_18));
                break;
            case 18:
                setBaseStationFaultDialog(getResources().getString(R.string.base_station_error_18));
                break;
            case 19:
                setBaseStationFaultDialog(getResources().getString(R.string.base_station_error_19));
                break;
            default:
                break;
        }
    }

    private void setFaultDialog(String value) {
        // One dialog is reused: each new fault replaces its text, and show is skipped while the
        // dialog is already visible.
        if (faultDialog == null) {
            faultDialog = new FaultDialog(this, value);
        } else {
            faultDialog.setValue(value);
        }
        if (!faultDialog.isShowing()) {
            faultDialog.show();
        }
    }

    private void setBaseStationFaultDialog(String value) {
        // This dialog is kept separate from faultDialog, so a base-station error and a robot fault
        // can both be visible at once.
        if (baseStationFaultDialog == null) {
            baseStationFaultDialog = new FaultDialog(this, value);
        } else {
            baseStationFaultDialog.setValue(value);
        }
        if (!baseStationFaultDialog.isShowing()) {
            baseStationFaultDialog.show();
        }
    }

    // 按设备消息码弹出对应提示
    private void setMessage(MessageBean messageBean) {
        int message = messageBean.getMessage();
        // Constant.messageValue is static, so a code already handled stays suppressed, even on a
        // new screen, until a different code arrives. Codes without a case are still stored but
        // show nothing. Code 1 also clears the current selection.
        if (Constant.messageValue == message) {
            return;
        }
        Constant.messageValue = message;
        switch (message) {
            case 1:
                setClickState(CLICK_NONE);
                setFaultDialog(getString(R.string.laser_message_1));
                break;
            case 2:
                setFaultDialog(getString(R.string.laser_message_2));
                break;
            case 4:
                setFaultDialog(getString(R.string.laser_message_4));
                break;
            case 9:
                setFaultDialog(getString(R.string.laser_message_9));
                break;
            case 11:
                setFaultDialog(getString(R.string.laser_message_11));
                break;
            case 12:
                setFaultDialog(getString(R.string.laser_message_12));
                break;
            case 14:
                setFaultDialog(getString(R.string.laser_message_14));
                break;
            case 15:
                setFaultDialog(getString(R.string.laser_message_15));
                break;
            case 17:
                setFaultDialog(getString(R.string.laser_message_17));
                break;
        }
    }

    @OnClick({R.id.ib_back, R.id.iv_setting, R.id.lay_charge, R.id.lay_clean, R.id.lay_add_area,
            R.id.lay_map_edit, R.id.tv_iv_design_cleaning, R.id.tv_room_clean, R.id.lay_suction,
            R.id.tv_blocks_to_clean, R.id.lay_mapping, R.id.lay_wash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_wash:
                // The wash and quick-map buttons always send true. Switching wash off happens only
                // from doCharge in the backtowashmop state.
                senWashDp(true);
                break;
            case R.id.lay_mapping:
                sendQuickMap(true);
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_setting:
                Intent intent = new Intent(this, LSLaserDeviceSettingActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.lay_charge:
                doCharge();
                break;
            case R.id.lay_clean:
                doClean();
                break;
            case R.id.lay_add_area:
                // When the map already holds more than 15 views, adding another zone is refused.
                // changeZoneImage applies the same cap.
                if (laserMap.getAllViewCount() > 15) {
                    showOneToast(getResources().getString(R.string.laser_forbid_count_max));
                    return;
                }
                changeZoneImage(false);
                setClickState(CLICK_AREA);
                break;
            case R.id.tv_iv_design_cleaning:// 点清
                // While a task is running or paused, the selection buttons do not change mode.
                // They offer to end the task through setTips instead.
                if (isEndTheCurrentTask(workState)) {
                    setTips();
                    return;
                }
                if (isClickSpot) {
                    setClickState(CLICK_NONE);
                } else {
                    doDesignCleaning();
                }
                break;
            case R.id.lay_map_edit:// 地图编辑
                // Spot and room selection are switched off before editing. The dialog opens only
                // when ClickUtils.isFastClick() returns true. It is created once and refreshed
                // with devId, the split flag and the current map, and an instance that is already
                // added is removed so show can attach it again.
                laserMap.setSpotCleanFlag(false);
                laserMap.setIsCheckedRoom(false);
                if (ClickUtils.isFastClick()) {
                    if (mapEditDialog == null) {
                        mapEditDialog = new LSMapEditDialog();
                    }
                    mapEditDialog.setDevId(devId);
                    mapEditDialog.setPartition(laserMap.isAutoSplit());
                    mapEditDialog.setMapBean(mapBean);
                    if (mapEditDialog.isAdded()) {
                        getSupportFragmentManager().beginTransaction().remove(mapEditDialog).commit();
                    }
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    mapEditDialog.show(transaction, "df");
                }
                break;
            case R.id.tv_room_clean:
                if (isEndTheCurrentTask(workState)) {
                    setTips();
                    return;
                }
                // With no map, or with map id 255, room selection does nothing.
                if (mapBean == null || mapBean.getMap_id() == 255) {
                    return;
                }
                try {
                    // Version 1 maps toggle room selection while the map stays visible. For other
                    // versions, laserMap is hidden while selecting and shown again on leaving. The
                    // no-map tip also appears when the map height is 20 or less.
                    if (mapBean.getVersion() == 1) {
                        layMapTips.setVisibility(View.GONE);
                        tvNoMapTips.setText(getString(R.string.laser_no_map_tips));
                        laserMap.setVisibility(View.VISIBLE);
                        if (isCheckRoom) {
                            laserMap.setIsCheckedRoom(false);
                            isCheckRoom = false;
                            laserMap.removeAllZoneCleanView();
                            setClickState(CLICK_NONE);
                        } else {
                            setClickState(CLICK_ROOM_CLEAN);
                        }
                        return;
                    }
                    if (isCheckRoom) {

                        if (mapBean.getMap_height() > 20) {
                            layMapTips.setVisibility(View.GONE);
                            laserMap.setVisibility(View.VISIBLE);
                        } else {
                            layMapTips.setVisibility(View.VISIBLE);
                            tvNoMapTips.setText(getString(R.string.laser_no_map_tips2));
                            laserMap.setVisibility(View.VISIBLE);
                        }
                        laserMap.setIsCheckedRoom(false);
                        isCheckRoom = false;
                        laserMap.removeAllZoneCleanView();
                        setClickState(CLICK_NONE);
                        return;
                    }
                    laserMap.setVisibility(View.GONE);
                    setClickState(CLICK_ROOM_CLEAN);
                    LogUtil.e("LayCustom", "LayCustom2");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_blocks_to_clean:// 综扫
                if (isEndTheCurrentTask(workState)) {
                    setTips();
                    return;
                }
                // Leaving zone mode removes every drawn zone. Entering zone mode adds one zone
                // view first.
                if (isCheckSetArea) {
                    laserMap.removeAllZoneCleanView();
                    setClickState(CLICK_NONE);
                } else {
                    changeZoneImage(false);
                    setClickState(CLICK_AREA);
                }
                break;
            case R.id.lay_suction:// 吸力调节
                // Same open pattern as map edit. The dialog is built once with devId and pid, and
                // removed before being shown again if it is already added.
                if (ClickUtils.isFastClick()) {
                    if (modeSelectionDialog == null) {
                        modeSelectionDialog = new LSLaserModelSelectionDialog();
                        modeSelectionDialog.setDevId(devId).setPid(Constant.curPid).setAppoinModeSelected(false);
                    }
                    if (modeSelectionDialog.isAdded()) {
                        getSupportFragmentManager().beginTransaction().remove(modeSelectionDialog).commit();
                    }
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    modeSelectionDialog.showDialogFragment(transaction, "df");
                }
                break;
        }
    }

    /**
     * Maps 20 or less high show the no-map tip with the map hidden. The dialog then offers two
     * paths. clickRefer lets the user place a spot for a later start from doClean. clickDesign
     * either sends dp 4 "part" at once, or switches the clean off when workState is already
     * "part". Both paths end in spot mode with all zones removed.
     */
    private void doDesignCleaning() {
        if (isClickSpot) {
            setClickState(CLICK_NONE);
        } else {
            if (mapBean == null) {
                return;
            }
            if (mapBean.getMap_height() > 20) {
                layMapTips.setVisibility(View.GONE);
                laserMap.setVisibility(View.VISIBLE);
            } else {
                layMapTips.setVisibility(View.VISIBLE);
                laserMap.setVisibility(View.GONE);
            }
            new DesignCleaningDialog(LSLaserDeviceActivity.this, 2f, getString(R.string.laser_designing_tips_3), new DesignCleaningDialog.OnClickListener() {
                @Override
                public void clickRefer() {
                    if (isClickSpot) {
                        setClickState(CLICK_NONE);
                    } else {
                        laserMap.setSpotCleanFlag(true);
                        setClickState(CLICK_SPOT);
                        laserMap.removeAllZoneCleanView();
                    }

                }

                @Override
                public void clickDesign() {
                    laserMap.setSpotCleanFlag(false);
                    HashMap<String, Object> hashMap = new HashMap<>();
                    if ("part".equals(workState)) {
                        CommandUtils.pushCleanSwtichOff(LSLaserDeviceActivity.this, DeviceManager.getInstance().getDevice());
                    } else {
                        hashMap.put("4", "part");
                        CommandUtils.pushCommand(LSLaserDeviceActivity.this, DeviceManager.getInstance().getDevice(), hashMap);
                    }

                    setClickState(CLICK_SPOT);
                    laserMap.removeAllZoneCleanView();
                }
            }).show();
        }
    }

    private void doClean() {
        // Checks run in order and the first match decides. Dust collecting and mop washing only
        // show a tip. When paused, dp 2 false resumes the task, except when cleanMode is paused or
        // goto_charge, where a new smart clean starts. Running states pause with dp 2 true.
        // Otherwise a pending spot, room or zone selection is sent as a dp 15 frame with its dp 4
        // mode, and with no selection a smart clean starts.
        HashMap<String, Object> hashMap = new HashMap<>();
        if ("collecting_dust".equals(workState)) {
            new OKDialog(this, getString(R.string.tip_wash)).show();
            return;
        }
        if ("mop_cleaning".equals(workState)) {
            new OKDialog(this, getString(R.string.tip_wash)).show();
            return;
        }
        if ("paused".equals(workState)) {
            if ("paused".equals(cleanMode) || "goto_charge".equals(cleanMode)) {
                hashMap.put("1", true);
                hashMap.put("4", "smart");
                CommandUtils.pushCommand(this, DeviceManager.getInstance().getDevice(), hashMap);
            } else {
                hashMap.put("2", false);
                CommandUtils.pushCommand(this, DeviceManager.getInstance().getDevice(), hashMap);
            }
        } else if ("smart".equals(workState) || "zone_clean".equals(workState)
                || "part_clean".equals(workState) || "cleaning".equals(workState)
                || "goto_pos".equals(workState) || "select_room".equals(workState)
                || "mapping".equals(workState) || "backtowashmop".equals(workState)) {
            hashMap.put("2", true);
            CommandUtils.pushCommand(this, DeviceManager.getInstance().getDevice(), hashMap);
        } else if (isClickSpot) {// 点扫
            if (laserMap.getSpotViewPosition() == null) {
                new OKDialog(this, getString(R.string.laser_add_spot)).show();
                return;
            }
            byte[] spotData = laserMap.getSpotViewPosition();
            // The frame is AA 00, a length byte (payload plus one for the command), command 22,
            // the payload, and then ParseUtils.getCRCNum1 over the payload followed by the
            // command. A 4-byte spot gives AA 00 05 16, then the four bytes, then the check byte.
            byte[] head = new byte[]{(byte) 0xAA, 0x00};
            byte[] dataBytes = ParseUtils.concatAll(new byte[]{(byte) (spotData.length + 1)}, new byte[]{22}, spotData);// 长度、命令、仓数据
            byte[] lastDatas = ParseUtils.concatAll(head, dataBytes, new byte[]{ParseUtils.getCRCNum1(ParseUtils.concat(spotData, new byte[]{22}))});
            String data = ParseUtils.byte2hex(lastDatas);
            hashMap.put("15", data);
            hashMap.put("4", "pose");
            CommandUtils.pushCommand(this, DeviceManager.getInstance().getDevice(), hashMap);
            laserMap.setSpotCleanFlag(false);
        } else if (isCheckRoom) {// 选区
            List<Integer> roomList = laserMap.getSelectList();
            if (roomList.size() > 0) {
                // The payload is map id 1, the room count, and one byte per room id. For rooms [3,
                // 5] it is 01 02 03 05, so the frame is AA 00 05 14 01 02 03 05 plus a check byte
                // computed over 01 02 03 05 14.
                byte mapid = 0x01;
                byte[] mapIdByte = {mapid};
                byte roomNum = (byte) roomList.size();// 选区个数
                byte[] roomNumByte = new byte[]{roomNum};
                byte[] roomIdByte = new byte[roomList.size()];
                for (int i = 0; i < roomList.size(); i++) {
                    roomIdByte[i] = (byte) roomList.get(i).intValue();
                }
                byte[] dataByte = ParseUtils.concatAll(mapIdByte, roomNumByte, roomIdByte);
                byte[] head = new byte[]{(byte) 0xAA, 0x00};
                byte[] dataBytes = ParseUtils.concatAll(new byte[]{(byte) (dataByte.length + 1)}, new byte[]{20}, dataByte);// 长度、命令、仓数据
                byte[] lastDatas = ParseUtils.concatAll(head, dataBytes, new byte[]{ParseUtils.getCRCNum1(ParseUtils.concat(dataByte, new byte[]{20}))});
                String data = ParseUtils.byte2hex(lastDatas);
                hashMap.put("15", data);
                hashMap.put("4", "select_room");
                CommandUtils.pushCommand(this, DeviceManager.getInstance().getDevice(), hashMap);
            } else {
                new OKDialog(LSLaserDeviceActivity.this, getString(R.string.laser_please_choose_room_clean)).show();
                return;
            }
        } else if (isCheckSetArea) {
            byte[] zoneData = laserMap.getZoneViewPosition();
            if (zoneData.length > 0) {
                byte mapid = 0x01;
                byte zoneId = 0x01;
                // Each zone takes 37 bytes of getZoneViewPosition, so 74 bytes give a count of 2.
                // The payload is map id 1, zone id 1, the count, then the zone bytes, framed with
                // command 58. The drawn zones are removed after sending.
                byte zoneNum = (byte) (zoneData.length / 37);
                byte[] mapIdByte = {mapid};
                byte[] zoneIdByte = {zoneId};
                byte[] zoneNumByte = {zoneNum};
                byte[] dataByte = ParseUtils.concatAll(mapIdByte, zoneIdByte, zoneNumByte, zoneData);
                byte[] head = new byte[]{(byte) 0xAA, 0x00};
                byte[] dataBytes = ParseUtils.concatAll(new byte[]{(byte) (dataByte.length + 1)}, new byte[]{58}, dataByte);// 长度、命令、仓数据
                byte[] lastDatas = ParseUtils.concatAll(head, dataBytes, new byte[]{ParseUtils.getCRCNum1(ParseUtils.concat(dataByte, new byte[]{58}))});
                Log.d("uuuuw", ParseUtils.byte2hex(lastDatas));
                String data = ParseUtils.byte2hex(lastDatas);
                hashMap.put("15", data);
                hashMap.put("4", "zone");
                CommandUtils.pushCommand(this, DeviceManager.getInstance().getDevice(), hashMap);
                laserMap.removeAllZoneCleanView();
            } else {
                // 提示无数据，无操作
                new OKDialog(this, getString(R.string.laser_add_zone)).show();
                return;
            }
        } else {
            hashMap.put("1", true);
            hashMap.put("4", "smart");
            CommandUtils.pushCommand(this, DeviceManager.getInstance().getDevice(), hashMap);
        }
    }

    //注册当前设备
    private void registerDevice() {
        // Constant.mDevice receives its own new instance, separate from the one stored in
        // DeviceManager. The listener below is registered on the DeviceManager instance.
        Constant.mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        Log.i("Jim88", "得到mDevice:" + Constant.mDevice.toString());
        DeviceManager.getInstance().getDevice().registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                Log.i("Jim1", "得到mDevice:" + devId + "," + LSLaserDeviceActivity.this.devId);
                // Updates for any other device id are ignored.
                if (LSLaserDeviceActivity.this.devId.equals(devId)) {
                    CommandUtils.parseCommand(dpStr, Constant.curPid);
                }
            }

            @Override
            public void onRemoved(String devId) {
                Log.i("Jim", "onRemoved----" + LSLaserDeviceActivity.this.devId);
                // When this device is removed, the app returns to MainActivity and posts
                // RefreshBean so other subscribers can reload.
                if (LSLaserDeviceActivity.this.devId.equals(devId)) {
                    showOneToast(getResources().getString(R.string.device_remove));
                    startActivity(MainActivity.class);
                    EventBus.getDefault().post(new RefreshBean());
                }
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                Log.i("Jim", "onStatusChanged----" + devId + "----" + online);
                // Only going offline opens a dialog, and each offline report opens a new one.
                setOnLineState(online);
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

    private void registerData() {
        // The calls form a chain. Cloud config gives the bucket path, then the current map and
        // route paths are looked up. Next, the map file is downloaded and parsed on the thread
        // pool, and the live byte channel is opened. A failure in config or path lookup only hides
        // the waiting dialog.
        showDialog();
        ITuyaSweeperKitSdk iTuyaSweeperKitSdk = TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class);
        iTuyaSweeperKitSdk.getSweeperInstance().initCloudConfig(devId, new ITuyaCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String path) {
                myBucket = path;
                Log.d("gggggggggg", myBucket);
                TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperCurrentPath(devId, new ITuyaResultCallback<SweeperPathBean>() {
                    @Override
                    public void onSuccess(SweeperPathBean result) {
                        Log.d("gggggggggg", result.getMapPath());
                        iTuyaSweeperKitSdk.getSweeperInstance().getSweeperByteData(myBucket, result.getMapPath(), new ITuyaByteDataListener() {
                            @Override
                            public void onSweeperByteData(byte[] data) {
                                ThreadPoolManager.getInstence().putExecutableTasks(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This runs off the main thread, so view work goes through
                                        // handler message 1001. Resetting the forbid and wall
                                        // flags lets the new map's zones be drawn. requestPath
                                        // asks the device, through dp 16, for current data. A
                                        // history path file is fetched only when the map's len is
                                        // positive.
                                        mapBean = ParseUtils.parseMapBean(data);
                                        mapId = mapBean.getMap_id();
                                        changeForbidMyMapType = 0;
                                        changeWallMyMapType = 0;
                                        roomPropertiesList = mapBean.getRoomPropertiesList();

                                        Message message = new Message();
                                        message.what = 1001;
                                        handler.sendMessage(message);
                                        lastTimeMapLength = mapBean.getLz4len();
                                        Log.d("ppp", "我进来了3");
                                        Log.d("chensheng899", ParseUtils.byte2hex(data));
                                        requestPath();
                                        if (mapBean.getLen() > 0) {
                                            Log.d("tttttttttt", result.getRoutePath());
                                            getHistoryPath(result.getRoutePath());
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int code, String s) {
                                // Message 1004 shows the mapping prompt and hides the waiting
                                // dialog.
                                Message message = new Message();
                                message.what = 1004;
                                handler.sendMessage(message);
                                Log.d("chensheng", "fail");
                            }
                        });
                        //接收实时数据
                        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().startConnectSweeperByteDataChannel(new ITuyaSweeperByteDataListener() {
                            @Override
                            public void onSweeperByteData(SweeperByteData date) {
                                ThreadPoolManager.getInstence().putExecutableTasks(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Log.d("eeeeeeeeee", date.getType() + "");
                                            // Type 0 carries a map and any other type carries a
                                            // path. Each payload is compared with the last one
                                            // saved in DeviceManager and dropped if it is equal,
                                            // so repeats are not parsed again. Exceptions are
                                            // printed and the payload is skipped.
                                            if (date.getType() == 0) {
                                                if (date.getData().length == 0) {
                                                    return;
                                                }
                                                byte[] data = date.getData();
                                                if (ParseUtils.byteArrToString(data).equals(DeviceManager.getInstance().getLSMapByte())) {
                                                    return;
                                                }
                                                DeviceManager.getInstance().saveLSMapByte(ParseUtils.byteArrToString(data));
                                                mapBean = ParseUtils.parseMapBean(data);
                                                roomPropertiesList = mapBean.getRoomPropertiesList();
                                                Log.d("tttttttttt2", mapBean.getMap_height() + "," + mapBean.getMap_id());

                                                Message message = new Message();
                                                message.what = 1001;
                                                handler.sendMessage(message);
                                                // Posted as sticky so that a subscriber registering
                                                // later still receives the latest map.
                                                EventBus.getDefault().postSticky(mapBean);
                                            } else {
                                                if (date.getData().length == 0) {
                                                    return;
                                                }
                                                byte[] data = date.getData();
                                                if (ParseUtils.byteArrToString(data).equals(DeviceManager.getInstance().getLsPathByteStr())) {
                                                    return;
                                                }
                                                DeviceManager.getInstance().saveLSPathByte(ParseUtils.byteArrToString(data));
                                                pathBean = ParseUtils.parseLSPathBean(data);
                                                Message message = new Message();
                                                message.what = 1002;
                                                handler.sendMessage(message);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                Log.i("Jim11", "实时数据失败--" + msg);
                                Message message = new Message();
                                message.what = 1004;
                                handler.sendMessage(message);
                            }
                        });
                    }

                    @Override
                    public void onError(String code, String error) {
                        dismissWaitingDialog();
                    }
                });
            }

            @Override
            public void onConfigError(String code, String error) {
                Log.i("Jim11", "注册失败" + error);
                dismissWaitingDialog();
            }
        });

    }

    // 1001 地图数据, 1002 实时路径, 1003 历史路径, 1004 获取失败
    class MyHandler extends Handler {
        /**
         * Handles messages 1001 to 1004 on the main thread. Any exception inside is caught and
         * dropped, so a null mapBean or view ends the message with no effect.
         */
        private final WeakReference<LSLaserDeviceActivity> mActivity;

        public MyHandler(LSLaserDeviceActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 1001:
                        // A map at least 20 high, with an id other than 255, counts as built and
                        // hides the mapping prompt. Otherwise the prompt and tip show and the view
                        // is cleared; for example, height 15 shows the prompt.
                        if (mapBean.getMap_height() >= 20 && mapBean.getMap_id() != 255) {
                            if (layMapping != null && layMapTips != null) {
                                layMapping.setVisibility(View.GONE);
                                layMapTips.setVisibility(View.GONE);
                            }
                        } else {
                            if (layMapping != null && layMapTips != null) {
                                layMapping.setVisibility(View.VISIBLE);
                                layMapTips.setVisibility(View.VISIBLE);
                                laserMap.clearMapView(mapBean);
                            }
                        }
                        if (laserMap != null && mapBean != null) {
                            laserMap.setMapData(mapBean);
                            // A changed map id resets the forbid and wall flags and asks the
                            // device for data again through requestMapData.
                            if (mapId != mapBean.getMap_id()) {
                                mapId = mapBean.getMap_id();
                                changeForbidMyMapType = 0;
                                changeWallMyMapType = 0;
                                requestMapData();
                            }
                        }
                        dismissWaitingDialog();
                        break;
                    case 1004:
                        if (layMapping != null && layMapTips != null) {
                            layMapping.setVisibility(View.VISIBLE);
                            layMapTips.setVisibility(View.VISIBLE);
                        }
                        dismissWaitingDialog();
                        break;
                    case 1002:
                        if (pathBean != null) {
                            // A new path id wipes the old path first. The same id simply redraws
                            // over it.
                            if (pathBean.getPath_id() != lastTimePathId) {
                                lastTimePathId = pathBean.getPath_id();
                                clearPath();
                            }
                            if (laserMap != null) {
                                laserMap.setPath(pathBean);
                            }
                        }
                        break;
                    case 1003:
                        if (pathBean != null) {
                            // History paths follow the same rule as live paths: a new id clears
                            // first, then the path is drawn.
                            if (pathBean.getPath_id() != lastTimePathId) {
                                lastTimePathId = pathBean.getPath_id();
                                clearPath();
                                if (laserMap != null && pathBean != null) {
                                    laserMap.setPath(pathBean);
                                }
                            } else {
                                if (laserMap != null && pathBean != null) {
                                    laserMap.setPath(pathBean);
                                }
                            }
                        }
                        break;
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Tears down the subscriber, byte channel, map thread and P2P link. It also drops pending
        // handler posts, including delayed P2P retries and path requests. Clearing the saved map
        // and path strings lets the next screen parse its first frames instead of treating them as
        // repeats.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ITuyaSweeperKitSdk iTuyaSweeperKitSdk = TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class);
        iTuyaSweeperKitSdk.getSweeperInstance().stopConnectSweeperByteDataChannel();
        if (laserMap != null) {
            laserMap.stopThread();
        }
        if (tuyaSweeperP2P != null) {
            tuyaSweeperP2P.onDestroyP2P();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        DeviceManager.getInstance().saveLSMapByte("");
        DeviceManager.getInstance().saveLSPathByte("");
        stopHeathTimer();
    }

    private void setOnLineState(boolean online) {
        // A failure to show the dialog is printed and otherwise ignored.
        if (!online) {
            try {
                OfflineDialog offlineDialog = new OfflineDialog();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                offlineDialog.show(transaction, "df");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //充电按键
    private void doCharge() {
        // With no known work state, nothing is sent. Running tasks need confirmation through
        // doChargeStopWork, except backtowashmop, which switches the wash dp off instead. Paused
        // tasks whose cleanMode is smart, pose, zone, part or mapping also ask for confirmation;
        // other paused modes send dp 3 true. charging or charge_done sends dp 3 false, goto_charge
        // sends dp 2 true, and any other state sends dp 3 true.
        if (workState == null) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        if ("backtowashmop".equals(workState)
                || "smart".equals(workState) || "zone_clean".equals(workState)
                || "part_clean".equals(workState) || "cleaning".equals(workState)) {
            if ("backtowashmop".equals(workState)) {
                senWashDp(false);
            } else {
                doChargeStopWork();
            }
            return;
        } else if ("paused".equals(workState)) {
            if ("smart".equals(cleanMode) || "pose".equals(cleanMode)
                    || "zone".equals(cleanMode) || "part".equals(cleanMode)
                    || "mapping".equals(cleanMode)) {
                doChargeStopWork();
            } else {
                hashMap.put("3", true);
            }
        } else if ("charging".equals(workState) || "charge_done".equals(workState)) {
            hashMap.put("3", false);
        } else if ("goto_charge".equals(workState)) {
            hashMap.put("2", true);
        } else {
            hashMap.put("3", true);
        }
        CommandUtils.pushCommand(this, DeviceManager.getInstance().getDevice(), hashMap);
    }

    private void startRequestMapTimer() {
        // Any earlier timer is cancelled before a new one starts, so only one loop runs. The first
        // request goes out at once and then every 2 s on the timer thread.
        if (mapTimerTask != null) {
            mapTimerTask.cancel();
        }
        if (mapTimer != null) {
            mapTimer.cancel();
        }
        mapTimer = new Timer();
        mapTimerTask = new TimerTask() {//循环读取状态
            @Override
            public void run() {
                requestMapData();
            }
        };
        mapTimer.schedule(mapTimerTask, 0, 2000);
    }

    /**
     * Sends dp 16 "get_both" only when a device is set. requestPath sends the same command.
     */
    private void requestMapData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("16", "get_both");
        if (DeviceManager.getInstance().getDevice() != null) {
            CommandUtils.pushCommand(this, DeviceManager.getInstance().getDevice(), hashMap);
        }
    }

    private void stopRequestMapData() {
        // Both fields are set to null so that a later start builds new objects, because a
        // cancelled Timer cannot be scheduled again.
        if (mapTimerTask != null) {
            mapTimerTask.cancel();
            mapTimerTask = null;
        }
        if (mapTimer != null) {
            mapTimer.cancel();
            mapTimer = null;
        }
    }

    /**
     * Publishes a map-upload heartbeat over the SDK's MQTT channel. The result is only logged on
     * success and ignored on error.
     */
    private void sendHeathData(int seconds) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("reqType", "sweeper_upload_maps_hearbeat");
        hashMap.put("heartbeat_t", seconds);
        TuyaHomeSdk.getMqttChannelInstance().sendDeviceMqttMessage(devId, hashMap, 64, new IResultCallback() {
            @Override
            public void onSuccess() {
                Log.d("ssssss", "成功");
            }

            @Override
            public void onError(String code, String error) {

            }
        });
    }

    /**
     * Sends the heartbeat at once and then every 10 s, each time with the current seconds value.
     */
    private void startHeathTimer() {
        if (heathTimerTask != null) {
            heathTimerTask.cancel();
        }
        if (heathTimer != null) {
            heathTimer.cancel();
        }
        heathTimer = new Timer();
        heathTimerTask = new TimerTask() {//循环读取状态
            @Override
            public void run() {
                sendHeathData(seconds);
            }
        };
        heathTimer.schedule(heathTimerTask, 0, 10000);
    }

    public void stopHeathTimer() {
        seconds = 0;
        if (heathTimerTask != null) {
            heathTimerTask.cancel();
            heathTimerTask = null;
        }
        if (heathTimer != null) {
            heathTimer.cancel();
            heathTimer = null;
        }
    }

    private void doChargeStopWork() {
        // After the user confirms, the map state is saved with "apply", then dp 1 false is sent,
        // and only after that succeeds is dp 3 true sent. The waiting dialog is hidden on either
        // failure, or just before the final command. Cancel does nothing.
        new HintDialog(this, getString(R.string.laser_tips_2), new HintDialog.OnSelectListener() {
            @Override
            public void confirm(String result) {
                showDialog();
                MachineLaserPresenter.sendSaveNewMapState(mContext, "apply", new CommandListener() {
                    @Override
                    public void onSuccess() {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("1", false);
                        CommandUtils.pushCommand(LSLaserDeviceActivity.this, DeviceManager.getInstance().getDevice(), hashMap, new CommandListener() {
                            @Override
                            public void onSuccess() {

                                hideDialog();
                                hashMap.clear();
                                hashMap.put("3", true);
                                CommandUtils.pushCommand(LSLaserDeviceActivity.this, DeviceManager.getInstance().getDevice(), hashMap);
                            }

                            @Override
                            public void onFail(String msg) {
                                hideDialog();
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        hideDialog();
                    }
                });
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    /**
     * True when the robot sits on the charger, charging or fully charged.
     */
    public static boolean isCharge() {
        return "charging".equals(workState) || "charge_done".equals(workState);
    }

    public static boolean isCharging() {
        if ("goto_charge".equals(workState)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True while a task is running or paused (smart, zone_clean, part_clean, cleaning, goto_pos,
     * goto_charge, paused, mapping, backtowashmop). Also true when cleanMode is select_room, or
     * when the state is select_room and cleanMode is smart, pose, zone or part. For example,
     * standby with cleanMode smart gives false.
     */
    public static boolean isEndTheCurrentTask(String workStatus) {
        if ("smart".equals(workStatus) || "zone_clean".equals(workStatus)
                || "part_clean".equals(workStatus) || "cleaning".equals(workStatus) ||
                "goto_pos".equals(workStatus) || "goto_charge".equals(workStatus)
                || "paused".equals(workStatus) || ("select_room".equals(workStatus) &&
                ("smart".equals(cleanMode) || "pose".equals(cleanMode) ||
                        "zone".equals(cleanMode) || "part".equals(cleanMode)))
                || "select_room".equals(cleanMode) || "mapping".equals(workStatus)
                || "backtowashmop".equals(workStatus)) {
            return true;
        } else {
            return false;
        }
    }

    private void setButtonVisibleOrGone(int whichState, String value) {
        // Applies whichState through setClickState, then shows value as the status text, or the
        // map-building text while isBuiltFigure is set.
        setClickState(whichState);
        if (isBuiltFigure) {
            tvState.setText(getResources().getString(R.string.built_in_the_figure));
        } else {
            tvState.setText(value);
        }
    }

    // 改变点击状态
    public void setClickState(int whichState) {
        // Each case sets at most one of isClickSpot, isCheckSetArea and isCheckRoom, so the three
        // flags stay mutually exclusive. doClean reads them to decide what to send. The WORK_* and
        // CLICK_NONE cases clear all three, and an unknown value changes nothing.
        switch (whichState) {
            case CLICK_SPOT:
                isClickSpot = true;
                isCheckSetArea = false;
                isCheckRoom = false;
                laserMap.setIsCheckedRoom(false);
                layAddArea.setVisibility(View.GONE);
                tvIvDesignCleaning.setTextColor(getResources().getColor(R.color.color_theme));
                tvIvDesignCleaning.setBackground(getResources().getDrawable(R.drawable.shape_green_r35));
                tvBlocksToClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                tvBlocksToClean.setBackground(null);
                tvRoomClean.setBackground(null);
                tvRoomClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                break;
            case CLICK_AREA:
                isClickSpot = false;
                isCheckSetArea = true;
                isCheckRoom = false;
                laserMap.setIsCheckedRoom(false);
                laserMap.setSpotCleanFlag(false);
                tvIvDesignCleaning.setBackground(null);
                tvIvDesignCleaning.setTextColor(getResources().getColor(R.color.color_area_selected));
                tvRoomClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                tvRoomClean.setBackground(null);
                layAddArea.setVisibility(View.VISIBLE);
                tvBlocksToClean.setTextColor(getResources().getColor(R.color.color_theme));
                tvBlocksToClean.setBackground(getResources().getDrawable(R.drawable.shape_green_r35));
                break;
            case CLICK_ROOM_CLEAN:
                isClickSpot = false;
                isCheckSetArea = false;
                isCheckRoom = true;
                laserMap.setIsCheckedRoom(true);
                laserMap.setSpotCleanFlag(false);
                layAddArea.setVisibility(View.GONE);
                laserMap.removeAllZoneCleanView();
                tvRoomClean.setTextColor(getResources().getColor(R.color.color_theme));
                tvRoomClean.setBackground(getResources().getDrawable(R.drawable.shape_green_r35));
                tvIvDesignCleaning.setTextColor(getResources().getColor(R.color.color_area_selected));
                tvIvDesignCleaning.setBackground(null);
                tvBlocksToClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                tvBlocksToClean.setBackground(null);
                break;
            case WORK_SPOT:
                isClickSpot = false;
                isCheckSetArea = false;
                isCheckRoom = false;
                laserMap.setIsCheckedRoom(false);
                layAddArea.setVisibility(View.GONE);
                tvIvDesignCleaning.setTextColor(getResources().getColor(R.color.color_theme));
                tvIvDesignCleaning.setBackground(getResources().getDrawable(R.drawable.shape_green_r35));
                tvRoomClean.setBackground(null);
                tvRoomClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                break;
            case WORK_AREA:
                isClickSpot = false;
                isCheckSetArea = false;
                isCheckRoom = false;
                laserMap.setZoneViewCanMove();
                layAddArea.setVisibility(View.GONE);
                tvBlocksToClean.setTextColor(getResources().getColor(R.color.color_theme));
                tvBlocksToClean.setBackground(getResources().getDrawable(R.drawable.shape_green_r35));
                break;
            case WORK_ROOM_CLEAN:
                isCheckSetArea = false;
                isClickSpot = false;
                isCheckRoom = false;
                laserMap.setLSIsCheckedRoom(false);
                laserMap.setSpotCleanFlag(false);
                layAddArea.setVisibility(View.GONE);
                laserMap.removeAllZoneCleanView();
                tvRoomClean.setTextColor(getResources().getColor(R.color.color_theme));
                tvRoomClean.setBackground(getResources().getDrawable(R.drawable.shape_green_r35));
                layRoomEdit.setVisibility(View.GONE);
                layCustom.setVisibility(View.GONE);
                tvIvDesignCleaning.setBackground(null);
                tvIvDesignCleaning.setTextColor(getResources().getColor(R.color.color_area_selected));
                break;
            case CLICK_NONE:
                isClickSpot = false;
                isCheckSetArea = false;
                isCheckRoom = false;
                tvIvDesignCleaning.setTextColor(getResources().getColor(R.color.color_area_selected));
                tvIvDesignCleaning.setBackground(null);
                tvRoomClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                tvRoomClean.setBackground(null);
                layAddArea.setVisibility(View.GONE);
                laserMap.setIsCheckedRoom(false);
                tvBlocksToClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                tvBlocksToClean.setBackground(null);
                laserMap.removeAllZoneCleanView();
                laserMap.setSpotCleanFlag(false);
                break;
        }
    }

    public void setTips() {
        // The dialog is built once and kept until the dp 1 false command reports success or
        // failure. It is then dismissed and dropped, so the next call builds a new one.
        if (hintDialog == null) {
            hintDialog = new HintDialog(LSLaserDeviceActivity.this, getString(R.string.laser_tips), s -> {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("1", false);
                CommandUtils.pushCommand(LSLaserDeviceActivity.this, DeviceManager.getInstance().getDevice(), hashMap, new CommandListener() {
                    @Override
                    public void onSuccess() {
                        hintDialog.dismiss();
                        hintDialog = null;
                    }

                    @Override
                    public void onFail(String msg) {
                        hintDialog.dismiss();
                        hintDialog = null;
                    }
                });
            });
        }
        hintDialog.show();
    }

    private void startPathTimer() {
        // Follows the same pattern as startRequestMapTimer: the old timer is cancelled, then
        // requests run at once and every 2 s.
        if (pathTimerTask != null) {
            pathTimerTask.cancel();
        }
        if (pathTimer != null) {
            pathTimer.cancel();
        }
        pathTimer = new Timer();
        pathTimerTask = new TimerTask() {
            @Override
            public void run() {
                requestPath();
            }
        };
        pathTimer.schedule(pathTimerTask, 0, 2000);
    }

    private void requestPath() {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("16", "get_both");
        if (DeviceManager.getInstance().getDevice() != null) {
            CommandUtils.pushCommand(this, DeviceManager.getInstance().getDevice(), hashMap);
        }
    }

    public void stopPathTimer() {
        // Both fields are set to null because a cancelled Timer cannot be rescheduled;
        // startPathTimer builds new ones.
        if (pathTimerTask != null) {
            pathTimerTask.cancel();
            pathTimerTask = null;
        }
        if (pathTimer != null) {
            pathTimer.cancel();
            pathTimer = null;
        }
    }

    private void clearPath() {
        if (laserMap != null) {
            laserMap.clearPath();
        }
    }

    public void getSpotData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The frame carries no payload: AA 00, length 1 (the command only), command 23, and the
        // check byte over the command alone. 23 is the same command value that parseData handles
        // as a spot frame.
        byte[] bytes = new byte[]{(byte) 0xAA, (byte) 0x00, (byte) 0x01, (byte) 23, ParseUtils.getCRCNum1(new byte[]{(byte) 23})};
        String data = ParseUtils.byte2hex(bytes);
        hashMap.put("15", data);
        CommandUtils.pushCommand(this, DeviceManager.getInstance().getDevice(), hashMap);
    }

    public void changeZoneImage(boolean isShow) {
        // true removes the zone view. false adds one, unless the map already holds more than 15
        // views.
        if (isShow) {
            laserMap.remoreZoneView();
        } else {
            if (laserMap.getAllViewCount() > 15) {
                showOneToast(getResources().getString(R.string.laser_forbid_count_max));
                return;
            }
            laserMap.addZoneView();
        }
    }

    @Override
    public void Confirm() {

    }

    public void getHistoryPath(String path) {
        // Requires myBucket, which registerData sets. Downloads the route file, parses it and
        // draws it through message 1003. Failures are ignored.
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperByteData(myBucket, path, new ITuyaByteDataListener() {
            @Override
            public void onSweeperByteData(byte[] data) {
                pathBean = ParseUtils.parseLSPathBean(data);
                Message message = new Message();
                message.what = 1003;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int code, String s) {

            }
        });
    }

    public void showDialog() {
        showWaitingDialog("", true);
    }

    public void hideDialog() {
        dismissWaitingDialog();
    }

    private void getUpdateVersion() {
        iTuyaOta = TuyaHomeSdk.newOTAInstance(devId);
        // Shows a dialog for the first entry whose upgrade status is 1 or 2, then stops. Lookup
        // errors are shown as a toast.
        iTuyaOta.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                for (int i = 0; i < upgradeInfoBeans.size(); i++) {
                    UpgradeInfoBean upgradeInfoBean = upgradeInfoBeans.get(i);
                    if (upgradeInfoBean.getUpgradeStatus() == 1 || upgradeInfoBean.getUpgradeStatus() == 2) {
                        otaUpdataDialog = new OtaUpdataDialog(LSLaserDeviceActivity.this, getString(R.string.New_version_available_update_now), devId, upgradeInfoBean, 3, new OtaUpdataDialog.OnSelectListener() {
                            @Override
                            public void confirm(String result) {
                            }
                        });
                        otaUpdataDialog.show();
                        break;
                    }
                }
            }

            @Override
            public void onFailure(String code, String error) {
                showOneToast(error);
            }
        });
    }

    public boolean getIsRoomSplit() {
        return laserMap.isAutoSplit();
    }

    public static List<VisualMapBean.RoomProperties> getRoomData() {
        // Returns the room list from the last parsed map, or a new empty list when
        // DataUtils.isEmptyList reports none.
        if (!DataUtils.isEmptyList(roomPropertiesList))
            return roomPropertiesList;
        else
            return new ArrayList<>();
    }

    public void getCmdData(byte command) {
        HashMap<String, Object> hashMap = new HashMap<>();
        byte[] bytes = new byte[]{(byte) 0xAA, (byte) 0x00, (byte) 0x01, (byte) command, (byte) command};
        String data = ParseUtils.byte2hex(bytes);
        hashMap.put("15", data);
    }

    private void senWashDp(boolean isOpen) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // P2P-list products use dp 110 and all others dp 167.
        if (Constant.w0200P2pList.contains(DeviceManager.getInstance().getCurrentPid())) {
            hashMap.put("110", isOpen);
        } else {
            hashMap.put("167", isOpen);
        }
        CommandUtils.pushCommand(this, DeviceManager.getInstance().getDevice(), hashMap);
    }

    private void sendQuickMap(boolean isOpen) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // P2P-list products use dp 104 and all others dp 46.
        if (Constant.w0200P2pList.contains(DeviceManager.getInstance().getCurrentPid())) {
            hashMap.put("104", isOpen);
        } else {
            hashMap.put("46", isOpen);
        }
        CommandUtils.pushCommand(this, DeviceManager.getInstance().getDevice(), hashMap);
    }

    private void showWash() {
        // The button stays hidden when neither wash dp is present. Otherwise it follows the mop
        // state.
        if (DeviceManager.getInstance().isDpNull("167") && DeviceManager.getInstance().isDpNull("110")) {
            mLayWash.setVisibility(View.GONE);
        } else {
            if (isMopInstall) {
                mLayWash.setVisibility(View.VISIBLE);
            } else {
                mLayWash.setVisibility(View.GONE);
            }
        }
    }

    private void connectP2p() {
        // After connecting, the app observes still-type downloads. On success, a path request
        // follows 2 s later and the waiting dialog closes. Type 0 data is a hex map, and types 1
        // and 3 are hex paths parsed with parseLDW3PathBean; other types are ignored. As on the
        // cloud channel, a payload matching the last saved bytes is dropped.
        tuyaSweeperP2P = TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperP2PInstance(devId);
        tuyaSweeperP2P.connectDeviceByP2P(new SweeperP2PCallback() {
            @Override
            public void onSuccess() {
                Log.i("Jim", "连接P2P成功");
                if (tuyaSweeperP2P != null) {
                    try {
                        tuyaSweeperP2P.startObserverSweeperDataByP2P(DownloadType.P2PDownloadTypeStill, new SweeperP2PCallback() {
                            @Override
                            public void onSuccess() {
                                Log.i("Jim", "下载成功回调");

                                // Posted through the handler, so removeCallbacksAndMessages in
                                // onDestroy cancels it if the screen closes first.
                                handler.postDelayed(() -> {
                                    requestPath();
                                }, 2000);
                                dismissWaitingDialog();
                            }

                            @Override
                            public void onFailure(int id) {
                                Log.i("Jim", "下载失败回调");
                                dismissWaitingDialog();
                            }
                        }, new SweeperP2PDataCallback() {
                            @Override
                            public void receiveData(int type, SweeperP2PBean sweeperP2PBean) {
                                ThreadPoolManager.getInstence().putExecutableTasks(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (type == 0) {
                                                if (TextUtils.isEmpty(sweeperP2PBean.getData())) {
                                                    return;
                                                }
                                                Log.d("plm1", sweeperP2PBean.getData());
                                                byte[] data = ParseUtils.hex2byte(sweeperP2PBean.getData());
                                                if (data.length == 0) {
                                                    return;
                                                }
                                                // An empty payload, or one equal to the last saved
                                                // map, stops here before parsing. Otherwise the new
                                                // bytes are saved as the latest map.
                                                if (ParseUtils.byteArrToString(data).equals(DeviceManager.getInstance().getLSMapByte())) {
                                                    return;
                                                }
                                                DeviceManager.getInstance().saveLSMapByte(ParseUtils.byteArrToString(data));
                                                mapBean = ParseUtils.parseMapBean(data);
                                                roomPropertiesList = mapBean.getRoomPropertiesList();

                                                Message message = new Message();
                                                message.what = 1001;
                                                handler.sendMessage(message);
                                                EventBus.getDefault().postSticky(mapBean);
                                            } else if (type == 1 || type == 3) {
                                                //实时数据
                                                if (TextUtils.isEmpty(sweeperP2PBean.getData())) {
                                                    return;
                                                }
                                                Log.d("chensheng6666", sweeperP2PBean.getData());
                                                byte[] data = ParseUtils.hex2byte(sweeperP2PBean.getData());
                                                if (ParseUtils.byteArrToString(data).equals(DeviceManager.getInstance().getLsPathByteStr())) {
                                                    return;
                                                }
                                                DeviceManager.getInstance().saveLSPathByte(ParseUtils.byteArrToString(data));
                                                pathBean = ParseUtils.parseLDW3PathBean(data);
                                                Message message = new Message();
                                                message.what = 1002;
                                                handler.sendMessage(message);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            }

                            @Override
                            public void onFailure(int id) {
                                Log.i("Jim", "数据回调失败:" + id);
                                dismissWaitingDialog();
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(int i) {
                Log.i("Jim", "连接P2p失败" + i);
                // A failed connection is retried every 2 s until it succeeds; the retries stop
                // with the screen.
                if (!isDestroyed()) {
                    handler.postDelayed(() -> connectP2p(), 2000);
                }
            }
        });
    }

    public void getCustom() {
        //发送透传命令
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("15", ParseUtils.byte2hex(CmdUtils.sendCmd(new byte[]{}, (byte) 35)));
        CommandUtils.pushCommand(this, mDevice, hashMap);
    }
}
