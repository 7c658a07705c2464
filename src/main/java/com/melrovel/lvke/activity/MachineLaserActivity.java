/*
 * Shows a cleaning robot's live map, cleaning path and status, and turns the user's taps into
 * device data-point (dp) commands. On creation it seeds the UI from cached dps, registers device
 * and EventBus listeners, fetches the current map file and opens a live byte channel through the
 * sweeper SDK, and starts a 10-second MQTT heartbeat. Map frames replace the map view's data. Path
 * frames go through EventBus to getMapPath, which pages points in by startPos while a timer keeps
 * polling during active work states. State events update the static workState, cleanMode and
 * baseStationState, from which the buttons, selection mode and status text are re-derived. The
 * selection flags that setClickState sets decide which command doClean sends.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

import cn.dlc.commonlibrary.utils.PrefUtil;
import cn.dlc.commonlibrary.utils.ScreenUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.MyApplication;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.BaseStationErrorBean;
import com.melrovel.lvke.bean.BaseStationStateBean;
import com.melrovel.lvke.bean.BuiltFigureBean;
import com.melrovel.lvke.bean.CleanArea;
import com.melrovel.lvke.bean.CleanBean;
import com.melrovel.lvke.bean.CleanStatusBean;
import com.melrovel.lvke.bean.CleanTime;
import com.melrovel.lvke.bean.Cmd21003;
import com.melrovel.lvke.bean.Cmd21004;
import com.melrovel.lvke.bean.Cmd21005;
import com.melrovel.lvke.bean.Cmd21023;
import com.melrovel.lvke.bean.ConsumableBean;
import com.melrovel.lvke.bean.CustomPatternBean;
import com.melrovel.lvke.bean.DepthCleanSwtichBean;
import com.melrovel.lvke.bean.ElectricityBean;
import com.melrovel.lvke.bean.FanStatusBean;
import com.melrovel.lvke.bean.FaultEvent;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.MessageBean;
import com.melrovel.lvke.bean.ModifyDeviceBean;
import com.melrovel.lvke.bean.MopInstalledBean;
import com.melrovel.lvke.bean.MultCmd;
import com.melrovel.lvke.bean.PathBean;
import com.melrovel.lvke.bean.RawBean;
import com.melrovel.lvke.bean.RefreshBean;
import com.melrovel.lvke.bean.RoomBean;
import com.melrovel.lvke.bean.RoomMessageBean;
import com.melrovel.lvke.bean.SaveMapState;
import com.melrovel.lvke.bean.WallCleanSwtichBean;
import com.melrovel.lvke.bean.WashBean;
import com.melrovel.lvke.bean.WorkStatusBean;
import com.melrovel.lvke.bean.ZoneCleanBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.presenter.IMachineLaserView;
import com.melrovel.lvke.presenter.IMyMapView;
import com.melrovel.lvke.presenter.MachineLaserPresenter;
import com.melrovel.lvke.presenter.MyMapPresenter;
import com.melrovel.lvke.utils.AreaBottomDialog;
import com.melrovel.lvke.utils.ClickUtils;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.DesignCleaningDialog;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.MapUtils;
import com.melrovel.lvke.widget.DustDialog;
import com.melrovel.lvke.widget.FaultDialog;
import com.melrovel.lvke.widget.HintDialog;
import com.melrovel.lvke.widget.MapEditDialog;
import com.melrovel.lvke.widget.MapView;
import com.melrovel.lvke.widget.OKDialog;
import com.melrovel.lvke.widget.OfflineDialog;
import com.melrovel.lvke.widget.OtaUpdataDialog;
import com.melrovel.lvke.widget.SSeriesModelSelectionDialog;
import com.melrovel.lvke.widget.SwitchMapDialog;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.sweeper.ITuyaByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaCloudConfigCallback;
import com.tuya.smart.android.sweeper.ITuyaSweeperByteDataListener;
import com.tuya.smart.android.sweeper.bean.SweeperByteData;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaOta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MachineLaserActivity extends BaseActivity implements OfflineDialog.FragmentInteraction, IMyMapView, IMachineLaserView {
    /**
     * WORK_* and CLICK_* are the case values of setClickState. WORK_* only highlight the mode the
     * robot is running and leave every selection flag false. CLICK_SPOT, CLICK_AREA and
     * CLICK_ROOM_CLEAN arm a selection that the next doClean acts on. CLICK_NONE (5) has no case
     * of its own and falls to the default branch, which clears everything.
     */
    public final int WORK_SPOT = 1;
    public final int WORK_AREA = 2;
    public final int CLICK_SPOT = 3;
    public final int CLICK_AREA = 4;
    public final int CLICK_NONE = 5;
    public final int CLICK_ROOM_CLEAN = 6;
    public final int WORK_ROOM_CLEAN = 7;
    /**
     * These values are read only by setCleanModeFault, a separate switch, so their overlap with
     * WORK_* and CLICK_* (1, 2, 4, 5) causes no clash. CLEAN_MODE_NONE (3) has no case there and
     * takes that switch's default branch.
     */
    public final int CLEAN_MODE_SPOT = 1;
    public final int CLEAN_MODE_AREA = 2;
    public final int CLEAN_MODE_NONE = 3;

    public final int CLEAN_ROOM_CLEAN = 4;

    public final int CLEAN_MODE_AUTO = 5;

    /**
     * When this is true, the next map frame clears the drawn path and resets the flag. The frame
     * can come from the initial map file or from the live channel. initData resets it to false,
     * and being public static it can be set from outside this instance.
     */
    public static boolean isResetMap;

    @BindView(R.id.tv_clean_area)
    TextView mTvArea;
    @BindView(R.id.tv_iv_design_cleaning)
    TextView mTvSpotClean;
    @BindView(R.id.tv_blocks_to_clean)
    TextView mTvAreaClean;
    @BindView(R.id.laserMap)
    MapView mMapView;
    @BindView(R.id.iv_suction)
    ImageView mIvSuction;
    @BindView(R.id.tv_clean_time)
    TextView mTvCleanTime;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_dock)
    TextView mTvDock;
    @BindView(R.id.tv_battery)
    TextView mTvBattery;
    @BindView(R.id.layout_clean_info)
    LinearLayout mCleanInfoLayout;
    @BindView(R.id.lay_add_area)
    LinearLayout mLayAddArea;
    @BindView(R.id.lay_suction)
    LinearLayout mLaySuction;
    @BindView(R.id.tv_clean)
    TextView mTvclean;
    @BindView(R.id.layout_title)
    RelativeLayout mTitleLayout;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.tv_no_map_tips)
    TextView mTvNoMapTips;
    @BindView(R.id.lay_back)
    FrameLayout mFlBack;
    @BindView(R.id.lay_setting)
    FrameLayout mFlSetting;
    @BindView(R.id.iv_vlean)
    ImageView mIvLaserClean;
    @BindView(R.id.tv_room_clean)
    TextView mTvRoomCleaning;
    @BindView(R.id.lay_wash)
    LinearLayout mLayWash;
    @BindView(R.id.lay_trash)
    LinearLayout mLayTrash;
    @BindView(R.id.lay_custom)
    LinearLayout mLayCustom;
    /**
     * Assigned in registerData and registered with DeviceManager. Commands built in this class
     * mostly go to this instance. It is null until registerData runs, which is why requestPath
     * checks it.
     */
    ITuyaDevice mDevice;

    @BindView(R.id.lay_room_edit)
    LinearLayout mLayoutRoomEdit;

    @BindView(R.id.lay_map_tips)
    LinearLayout mLayMapTips;

    @BindView(R.id.tv_state)
    TextView mTvState;

    /**
     * pathTimer drives requestPath every 2 s while setWorkStatus sees an active work state. Each
     * Timer runs its task on its own background thread, not the UI thread.
     */
    private Timer pathTimer;
    private TimerTask pathTimerTask;

    /**
     * heathTimer sends the MQTT heartbeat every 10 s from onCreate until stopHeathTimer runs in
     * onActivityDestroy.
     */
    private Timer heathTimer;
    private TimerTask heathTimerTask;

    /**
     * Read only by doClean. When it equals "dustcenter", a resume sends dp 135 = true instead of
     * dp 102 = false.
     */
    private String findChargeMode;

    /**
     * Two separate dialogs, so a device fault and a base-station fault can be shown at the same
     * time. Each is created once and then reused with new text.
     */
    private FaultDialog faultDialog;
    private FaultDialog baseStationFaultDialog;
    private String devId;
    private String devName;
    private int electricity;

    /**
     * These three are static. They outlive this activity instance, are shared by every instance,
     * and are read by the static isCharge and isEndTheCurrentTask. workState starts empty, so no
     * active-state branch matches. baseStationState starts "idle", so setWorkState takes its
     * normal per-status branch until a station event arrives.
     */
    private static String workState = "";
    private static String baseStationState = "idle";
    private static String cleanMode;
    private String myBucket;
    private Boolean wallCleanStatus;
    private Boolean depthStatus;

    /**
     * The last parsed map. It stays null until the first map frame arrives. Clicks that need a map
     * check it for null, and replaceMap and setMapViewAndTipsVisibility dereference it directly.
     */
    private LaserMapBean mapBean;
    private SSeriesModelSelectionDialog modeSelectionDialog;
    /**
     * isWash mirrors dp 167. isMopInstall mirrors dp 138 and MopInstalledBean, and together with
     * fanStatus it picks the sweep, mop or combined status text. isShowSaveMap defers the
     * save-new-map dialog until the next map file loads. isBuiltFigure makes
     * setButtonVisibleOrGone show the built-in-figure text instead of its tips.
     */
    private boolean isWash = false;
    private boolean isMopInstall;
    private boolean isShowSaveMap;
    private boolean isBuiltFigure;
    private HintDialog hintDialog;

    /**
     * Used only to delay the next requestPath by 2 s after a page of path points arrives in
     * getMapPath.
     */
    private static Handler mHandler = new Handler();
    /**
     * The first MessageBean after creation is only stored in Constant.messageValue and not shown.
     * Every later one goes through setMessage, which drops repeats of that stored value.
     */
    private boolean isFromDevice = true;

    private boolean isFromStation = true;

    //设备的报错类型
    private int errorType;
    //基站报错类型
    private int baseStationError;

    /**
     * Gate the consumable and take-mop dialogs. Both are false during onCreate and become true in
     * onResume. This keeps setWorkStatus, when initData calls it, from touching mPresenter before
     * it exists. Opening settings sets both back to false until the next onResume.
     */
    private boolean isShowConsumable;
    private boolean isShowTakeMop;

    private MyMapPresenter myMapPresenter;
    private MachineLaserPresenter mPresenter;

    /**
     * Set by parseRoomData when a room payload contains "autoAreaValue". The room-clean tap does
     * nothing while it is null, and doClean skips its room branch.
     */
    private RoomBean roomBean;

    private int curMessageType = 0;
    private Gson gson = new Gson();
    /**
     * startPos is the index of the next path point to request. pathId is the path currently being
     * paged, where 0 means none has been adopted yet. clearPath resets startPos to 0.
     */
    private int startPos = 0;
    private int pathId = 0;

    /**
     * Selection flags. setClickState sets at most one of them to true. doClean checks them in the
     * order area, spot, then room, and otherwise falls back to a "smart" clean.
     */
    private boolean isCheckSetArea = false;
    private boolean isClickSpot = false;


    private boolean isCheckRoom = false;

    /**
     * Created in initData and reused. Map frames from both the file and the channel push new map
     * data and the partition flag into it.
     */
    private MapEditDialog mapEditDialog;

    /**
     * "mop" versus any other value, combined with isMopInstall, chooses among the plain,
     * sweep-and-drag and mop status texts. It starts empty, which counts as not "mop".
     */
    private String fanStatus = "";

    private ITuyaOta iTuyaOta;
    private OtaUpdataDialog otaUpdataDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_device_home;
    }

    /**
     * Value sent as heartbeat_t. It is 10 until stopHeathTimer sets it to 0 just before cancelling
     * the timer.
     */
    private int seconds = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus is registered before initData, so any event posted while initData runs is
        // delivered to this activity's subscribers.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        mMapView.setRecycle(true);
        // Resets the shared last-message value that setMessage uses to drop repeated message
        // codes.
        Constant.messageValue = -1;
        // Any device instance left from an earlier screen is destroyed before registerData creates
        // and registers a new one for devId.
        if (DeviceManager.getInstance().getDevice() != null) {
            DeviceManager.getInstance().getDevice().onDestroy();
        }
        // Clears the stored custom-pattern flag. Live map frames reset it again whenever the map
        // is not auto-split.
        PrefUtil.getDefault().saveBoolean("noSetCustomPattern", false);
        if (Constant.mDevice != null) {
            Constant.mDevice.onDestroy();
        }
        errorType = 0;
        baseStationError = 0;
        // Sizes the spacer to the status bar height. The Z values lift the header and info panels
        // above the map view so the map cannot draw over them.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusView.getLayoutParams();
        layoutParams.height = (int) ScreenUtil.getStatusHeight();
        mStatusView.setZ(1.0f);
        mTitleLayout.setZ(1.0f);
        mCleanInfoLayout.setZ(1.0f);
        // The device id that every SDK call, command and child activity in this class is keyed on.
        // Log.e and newOTAInstance below receive it directly.
        devId = getIntent().getStringExtra("devId");

        // Loads the model-specific lookup tables in Constant according to the current product id.
        // D800 and W0200 products share the D800 tables, and any unlisted product gets the D400
        // tables.
        if (Constant.D800List.contains(DeviceManager.getInstance().getCurrentPid()) || Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
            Constant.initD800Map();
        } else if (Constant.D900List.contains(DeviceManager.getInstance().getCurrentPid())) {
            Constant.initD900Map();
        } else {
            Constant.initD400Map();
        }

        if (Constant.deviceBean != null && !TextUtils.isEmpty(Constant.deviceBean.getName())) {
            mTvDeviceName.setText(Constant.deviceBean.getName());
        }
        // Each cached dp is read only when isDpNull reports it present. The casts assume the
        // stored types (String, Boolean, Integer), and a different type would throw
        // ClassCastException out of onCreate.
        if (!DeviceManager.getInstance().isDpNull("154")) {
            baseStationState = (String) DeviceManager.getInstance().getDps().get("154");
        }
        if (!DeviceManager.getInstance().isDpNull("165")) {
            isBuiltFigure = (boolean) DeviceManager.getInstance().getDps().get("165");
        }
        if (!DeviceManager.getInstance().isDpNull("167")) {
            isWash = (boolean) DeviceManager.getInstance().getDps().get("167");
        }
        if (!DeviceManager.getInstance().isDpNull("106")) {
            electricity = (int) DeviceManager.getInstance().getDps().get("106");
            mTvBattery.setText(electricity + "");
        }

        if (!DeviceManager.getInstance().isDpNull("106")) {
            electricity = (int) DeviceManager.getInstance().getDps().get("106");
            mTvBattery.setText(electricity + "");
        }

        if (!DeviceManager.getInstance().isDpNull("108")) {
            mTvArea.setText(String.valueOf(DeviceManager.getInstance().getDps().get("108")));
        }
        // Integer division by 60, so a stored 125 is shown as 2 and any value under 60 as 0.
        if (!DeviceManager.getInstance().isDpNull("107")) {
            int time = (int) DeviceManager.getInstance().getDps().get("107") / 60;
            mTvCleanTime.setText(time + "");
        }
        if (!DeviceManager.getInstance().isDpNull("138")) {
            isMopInstall = (boolean) DeviceManager.getInstance().getDps().get("138");
        }

        // This runs before registerData and before the presenters exist. If the status is active,
        // setWorkStatus starts the path timer, and requestPath then skips sending while mDevice is
        // still null. The take-mop dialog is skipped because isShowTakeMop is still false.
        if (!DeviceManager.getInstance().isDpNull("105")) {
            String status = (String) DeviceManager.getInstance().getDps().get("105");
            setWorkStatus(status);
        }
        // The clean mode is applied after the work status. The setDepthAndWallClean call inside
        // setWorkStatus above therefore sees the static cleanMode left from before, which may be
        // null or a value from an earlier instance.
        if (!DeviceManager.getInstance().isDpNull("104")) {
            String cleamMode = (String) DeviceManager.getInstance().getDps().get("104");
            setCleanMode(cleamMode);
        }

        LogUtil.e("isMopInstall", isWash + "---" + isMopInstall);
        LogUtil.e("isMopInstall", isWash + "---" + isMopInstall);
        showWash();


        Log.e("devId", devId);
        // An OTA handle is created here. For a named, non-shared device, getUpdateVersion replaces
        // it with a new one and queries for a firmware upgrade.
        iTuyaOta = TuyaHomeSdk.newOTAInstance(devId);
        if (Constant.deviceBean != null && Constant.deviceBean.getName() != null) {
            if (!Constant.deviceBean.getIsShare()) {
                getUpdateVersion();
            }
        }
        // The order matters. registerDevice sets Constant.mDevice, registerData creates mDevice
        // that later commands use, and getCommandMsg then parses the current dps.
        registerDevice();
        registerData();
        getCommandMsg();
        isResetMap = false;
        // Both presenters are bound to this activity as view, with devId. mPresenter receives the
        // state text view, the trash layout and myMapPresenter. The map callbacks in registerData
        // rely on mPresenter being set.
        myMapPresenter = new MyMapPresenter();
        myMapPresenter.bindingView(this, this, devId);
        mPresenter = new MachineLaserPresenter();
        mPresenter.bindingView(this, this, devId);
        mPresenter.getiMachineLaserState().setDepthAndWallCleanView(mTvState, mLayTrash);
        mPresenter.setMyMapPresenter(myMapPresenter);
        mapEditDialog = new MapEditDialog();
        mapEditDialog.setDevId(devId);

        mPresenter.onUpdateVersion();

        // Starts the heartbeat, which sends immediately and then every 10 s.
        startHeathTimer();

    }


    /**
     * Hooks device lifecycle events for devId through the application, then copies the
     * application's device into Constant.mDevice, which doDesignCleaning uses for commands.
     */
    private void registerDevice() {
        MyApplication.getApplication().registerDevListener(devId, new IDevListener() {
            @Override
            public void onDpUpdate(String s, String s1) {
                Log.i("Jim1", "得到mDevice:" + s + "," + devId);
            }

            @Override
            public void onRemoved(String s) {
                Log.i("Jim", "onRemoved----" + devId);
                // Only removal of this screen's own device leaves the screen. It shows a toast,
                // opens MainActivity and posts RefreshBean so listeners can reload.
                if (devId.equals(s)) {
                    //删除该设备
                    showOneToast(getResources().getString(R.string.device_remove));
                    startActivity(MainActivity.class);
                    EventBus.getDefault().post(new RefreshBean());
                }
            }

            @Override
            public void onStatusChanged(String s, boolean online) {
                // 设备在线状态回调，参数 online 代表设备是否在线
                Log.i("Jim", "onStatusChanged----" + s + "----" + online);
                // Going offline shows the offline dialog. Coming back online changes nothing here.
                setOnLineState(online);

            }

            @Override
            public void onNetworkStatusChanged(String s, boolean b) {
                Log.i("Jim", "onNetworkStatusChanged----" + s + "-----" + b);
            }

            @Override
            public void onDevInfoUpdate(String s) {
                Log.i("Jim", "onDevInfoUpdate----" + s);
            }
        });

        // Calling toString on the result requires the application to have a device at this point.
        // Otherwise this line throws.
        Constant.mDevice = MyApplication.getApplication().getmDevice();
        Log.i("Jim1", "得到mDevice:" + Constant.mDevice.toString());
    }

    /**
     * Sets up map delivery as a chain of SDK callbacks. The cloud config gives a bucket, the
     * bucket plus the current path gives the map file, and once the path lookup succeeds the live
     * byte channel is opened. Each failure step shows a toast prefixed with its stage number (1, 2
     * or 3).
     */
    private void registerData() {

        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        DeviceManager.getInstance().setDevice(mDevice);

        TuyaHomeSdk.getSweeperInstance().initCloudConfig(devId, new ITuyaCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String bucket) {  //注册实时数据回调
                // Kept because getSweeperByteData needs the bucket together with the map path.
                myBucket = bucket;
                TuyaHomeSdk.getSweeperInstance().getSweeperCurrentPath(devId, new ITuyaResultCallback<SweeperPathBean>() {
                    @Override
                    public void onSuccess(SweeperPathBean sweeperPathBean) {
                        Log.e("codeData", "myBucket--" + myBucket);
                        TuyaHomeSdk.getSweeperInstance().getSweeperByteData(myBucket, sweeperPathBean.getMapPath(), new ITuyaByteDataListener() {
                            @Override
                            public void onSweeperByteData(byte[] bytes) {
                                try {
                                    // Both presenter dialog helpers are called with null before
                                    // the map is applied.
                                    mPresenter.showMaterialUsedUpDialog(null);
                                    mPresenter.showTakeMopDialog(null);
                                    if (isResetMap) {
                                        mMapView.clearPath();
                                        isResetMap = false;
                                    }
                                    // The bytes are decoded as text in the platform default
                                    // charset and parsed by fastjson into LaserMapBean. A
                                    // malformed payload throws and is swallowed by the catch
                                    // below, leaving the previous map in place.
                                    mapBean = JSON.parseObject(new String(bytes), LaserMapBean.class);
                                    mPresenter.setMapBean(mapBean);
                                    LogUtil.e("strDatahMap", new String(bytes) + "");
                                    // The map id is saved to preferences each time a map arrives.
                                    PrefUtil.getDefault().saveInt("mapId", mapBean.data.mapId);
                                    mMapView.setMapData(mapBean);
                                    mapEditDialog.setMapBean(mapBean);
                                    mapEditDialog.setPartition(mMapView.isAutoSplit());
                                    // A save-new-map request that arrived earlier (see
                                    // getSaveMapStateEvent) is shown again once this map is
                                    // loaded, then cleared.
                                    if (isShowSaveMap) {
                                        mPresenter.getiMachineLaserState().showSaveNewMapDialog();
                                        isShowSaveMap = false;
                                    }
                                    // A map height of 0 or 1 is treated as no map, so the tips
                                    // layout is shown instead of the map view. The same test is
                                    // used throughout this class.
                                    if (mapBean.data.height > 1) {
                                        mLayMapTips.setVisibility(View.GONE);
                                        mMapView.setVisibility(View.VISIBLE);
                                    } else {
                                        mLayMapTips.setVisibility(View.VISIBLE);
                                        mMapView.setVisibility(View.GONE);
                                    }
                                    // After the first map loads, path paging starts from the
                                    // current startPos and the room data is requested.
                                    requestPath();
                                    requestRoomValue();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                Log.e("codeData", "code--" + code + "--" + msg);
                                // Code 404 is only logged. Any other failure is shown as a toast
                                // prefixed "3--".
                                if (code != 404) {
                                    showOneToast("3--" + msg);
                                }
                            }
                        });

                        TuyaHomeSdk.getSweeperInstance().startConnectSweeperByteDataChannel(new ITuyaSweeperByteDataListener() {
                            @Override
                            public void onSweeperByteData(SweeperByteData sweeperByteData) {   //实时数据回调
                                try {
                                    if (isResetMap) {
                                        mMapView.clearPath();
                                        isResetMap = false;
                                    }
                                    // Type 0 frames carry a whole map. Every other type is treated
                                    // as a path page and handed to getMapPath through EventBus.
                                    if (sweeperByteData.getType() == 0) {
                                        // The room request is sent before parsing, so room data is
                                        // refreshed even if this frame fails to parse.
                                        requestRoomValue();
                                        mapBean = JSON.parseObject(new String(sweeperByteData.getData()), LaserMapBean.class);
                                        LogUtil.e("strDatahMap", "地图数据1");
                                        mPresenter.setMapBean(mapBean);
                                        if (mapBean != null && mMapView != null) {
                                            PrefUtil.getDefault().saveInt("mapId", mapBean.data.mapId);
                                            mMapView.setMapData(mapBean);
                                            // A map that is not auto-split clears the stored
                                            // custom-pattern flag.
                                            if (!mMapView.isAutoSplit()) {
                                                PrefUtil.getDefault().saveBoolean("noSetCustomPattern", false);
                                            }
                                        }
                                        // The edit dialog gets the new map unless the fragment
                                        // reports it is hidden.
                                        if (!mapEditDialog.isHidden()) {
                                            mapEditDialog.setMapBean(mapBean);
                                            mapEditDialog.setPartition(mMapView.isAutoSplit());
                                        }
                                        // If the new map carries a different pathId than the one
                                        // being paged, the drawn path and startPos are reset so
                                        // that paging restarts at point 0.
                                        if (mMapView.getMapData() == null || mMapView.getMapData().data.pathId != pathId) {
                                            clearPath();
                                        }
                                        if (mapBean.data.height > 1) {
                                            // With a real map and a workState of fault, dormant or
                                            // idle, the callback returns before touching
                                            // visibility, so the map and tips keep whatever
                                            // visibility they already had.
                                            if (workState != null) {
                                                if ("fault".equals(workState) || "dormant".equals(workState) || "idle".equals(workState)) {
                                                    return;
                                                }
                                            }
                                            mLayMapTips.setVisibility(View.GONE);
                                            mMapView.setVisibility(View.VISIBLE);
                                        } else {
                                            mLayMapTips.setVisibility(View.VISIBLE);
                                            mMapView.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Path frames are posted rather than drawn here.
                                        // getMapPath runs on the main thread, where the view can
                                        // be updated.
                                        PathBean pathBean = JSON.parseObject(new String(sweeperByteData.getData()), PathBean.class);
                                        EventBus.getDefault().post(pathBean);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int error, String errorMsg) {//通道连接错误回调
                                Log.i("Jim11", "实时数据失败--" + errorMsg);

                            }
                        });

                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        showOneToast("2--" + errorMessage);
                    }
                });
            }

            @Override
            public void onConfigError(String bucket, String errorMsg) { //注册实时数据失败
                Log.i("Jim11", "注册失败" + errorMsg);
                showOneToast("1--" + errorMsg);
            }
        });

    }

    /**
     * Parses the device's current dps through CommandUtils using the current product id. Any
     * exception is dropped, so a failure only leaves the screen without that parsed state.
     */
    private void getCommandMsg() {
        try {
            if (DeviceManager.getInstance().getDB() != null) {
                Map<String, Object> valueObj = DeviceManager.getInstance().getDB().getDps();
                CommandUtils.parseCommand(JSON.toJSONString(valueObj), Constant.curPid);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 发送心跳
     */
    private void sendHeathData(int time) {
        // Builds the heartbeat request with its reqType and the current seconds value, then sends
        // it over MQTT to devId. A failure is ignored, and the next tick simply sends again.
        Map<String, Object> heatmap = new HashMap<>();
        heatmap.put("reqType", "sweeper_upload_maps_hearbeat");
        heatmap.put("heartbeat_t", time);
        TuyaHomeSdk.getMqttChannelInstance().sendDeviceMqttMessage(devId, heatmap, 64, new IResultCallback() {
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
     * Any earlier task and timer are cancelled first, so repeated calls never leave two heartbeats
     * running.
     */
    private void startHeathTimer() {
        if (heathTimerTask != null) {
            heathTimerTask.cancel();
        }
        if (heathTimer != null) {
            heathTimer.cancel();
        }
        heathTimer = new Timer();
        heathTimerTask = new TimerTask() {
            @Override
            public void run() {
                sendHeathData(seconds);
            }
        };
        // Runs immediately, then every 10000 ms on the Timer's background thread.
        heathTimer.schedule(heathTimerTask, 0, 10000);
    }

    /**
     * Cancels any running path timer before creating a new one. setWorkStatus can therefore call
     * this on every active status update without stacking timers.
     */
    private void startPathTimer() {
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
        // Runs immediately, then every 2000 ms. This is in addition to the 2 s follow-up that
        // getMapPath posts after each page.
        pathTimer.schedule(pathTimerTask, 0, 2000);
    }

    /**
     * Asks the device for path points starting at startPos. For example, startPos 200 becomes
     * CleanBean(200), is serialised to JSON, hex-encoded and sent as dp 123. It may run on the
     * path timer's thread.
     */
    private void requestPath() {
        CleanBean cleanBean = new CleanBean(startPos);
        Map<String, Object> map = new HashMap<>();
        String jsonString = JSONObject.toJSONString(cleanBean);
        Log.i("Jim17", "请求路径" + jsonString);
        map.put("123", HexTools.str2HexStr(jsonString));
        // mDevice is null until registerData runs. setWorkStatus can start the timer before that,
        // from initData, so this check prevents a crash.
        if (mDevice != null) {
            CommandUtils.pushCommand(this, mDevice, map);
        }
    }


    @OnClick({R.id.lay_back, R.id.iv_vlean, R.id.tv_iv_design_cleaning, R.id.tv_blocks_to_clean,
            R.id.tv_room_clean, R.id.lay_wash, R.id.lay_add_area, R.id.lay_clean, R.id.lay_charge, R.id.lay_setting, R.id.fl_selected_map, R.id.lay_suction, R.id.lay_map_edit
            , R.id.lay_room_edit, R.id.lay_custom

    })
    public void onClick(View view) {
        // One ButterKnife handler for every bottom and title control. Each case either changes the
        // selection mode, opens a dialog or activity, or sends a command.
        switch (view.getId()) {

            case R.id.lay_back:
                finish();
                break;
            // Before opening settings, the map view is cleared of zone views and the selection is
            // reset unless a task is running. Both dialog gates are closed so the consumable and
            // take-mop dialogs wait for onResume.
            case R.id.lay_setting:
                LogUtil.e("setting", "setting");
                if (mapBean != null && mapBean.data != null) {
                    if (mapBean.data.height > 1) {
                        mLayMapTips.setVisibility(View.GONE);
                        mMapView.setVisibility(View.VISIBLE);
                    } else {
                        mLayMapTips.setVisibility(View.VISIBLE);
                        mTvNoMapTips.setText(getString(R.string.laser_no_map_tips2));
                        mMapView.setVisibility(View.GONE);
                    }
                    mMapView.removeAllZoneCleanView();
                    if (!isEndTheCurrentTask(workState)) {
                        setClickState(CLICK_NONE);
                    }
                }
                isShowConsumable = false;
                isShowTakeMop = false;
                Intent intent = new Intent(this, LaserDeviceDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("devId", devId);
                bundle.putString("devName", devName);
                // roomBean is passed only once room data has been parsed.
                if (roomBean != null) {
                    bundle.putSerializable("roomBean", roomBean);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_iv_design_cleaning:
                // The handler only continues when ClickUtils.isFastClick() returns true. During a
                // running task, the hint dialog from setTips is shown instead of the spot dialog.
                if (ClickUtils.isFastClick()) {
                    if (isEndTheCurrentTask(workState)) {
                        setTips();
                    } else {
                        doDesignCleaning();
                    }
                }
                break;
            case R.id.tv_blocks_to_clean:
                doBlocksToClean();
                break;
            // Toggles room selection. During a running task it shows the hint instead, and it does
            // nothing until roomBean has arrived.
            case R.id.tv_room_clean:
                if (isEndTheCurrentTask(workState)) {
                    setTips();
                } else {
                    if (roomBean != null) {
                        try {
                            // On an auto-split map, the map stays visible and a second tap clears
                            // the room selection.
                            if (mMapView.isAutoSplit()) {
                                mLayMapTips.setVisibility(View.GONE);
                                mTvNoMapTips.setText(getString(R.string.laser_no_map_tips));
                                mMapView.setVisibility(View.VISIBLE);
                                if (isCheckRoom) {
                                    mMapView.setIsCheckedRoom(false);
                                    isCheckRoom = false;
                                    mMapView.removeAllZoneCleanView();
                                    setClickState(CLICK_NONE);

                                } else {

                                    setClickState(CLICK_ROOM_CLEAN);
                                }
                            } else {
                                // On a map that is not auto-split, the first tap hides the map
                                // behind the no-map tips and arms room clean. The second tap
                                // restores the map and clears the selection. mapBean is
                                // dereferenced on this path, and any exception is caught below.
                                if (isCheckRoom) {


                                    if (mapBean.data.height > 1) {

                                        mLayMapTips.setVisibility(View.GONE);
                                    } else {
                                        mLayMapTips.setVisibility(View.VISIBLE);
                                        mTvNoMapTips.setText(getString(R.string.laser_no_map_tips2));
                                    }
                                    mMapView.setIsCheckedRoom(false);
                                    isCheckRoom = false;
                                    mMapView.removeAllZoneCleanView();
                                    setClickState(CLICK_NONE);
                                    mMapView.setVisibility(View.VISIBLE);
                                } else {
                                    mLayMapTips.setVisibility(View.VISIBLE);
                                    mTvNoMapTips.setText(getString(R.string.laser_no_map_tips));
                                    mMapView.setVisibility(View.GONE);
                                    setClickState(CLICK_ROOM_CLEAN);
                                    mLayoutRoomEdit.setVisibility(View.GONE);
                                    mLayCustom.setVisibility(View.GONE);
                                    LogUtil.e("LayCustom", "LayCustom2");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.lay_map_edit:
                // The spot flag is cleared even when the fast-click check rejects the tap.
                mMapView.setSpotCleanFlag(false);
                if (ClickUtils.isFastClick()) {
                    if (mapBean == null) {
                        return;
                    }
                    if (mapEditDialog == null) {
                        mapEditDialog = new MapEditDialog();
                    }
                    mapEditDialog.setDevId(devId);
                    mapEditDialog.setPartition(mMapView.isAutoSplit());
                    mapEditDialog.setMapBean(mapBean);
                    // A fragment that is already added is removed first, so showing it again does
                    // not add the same fragment twice.
                    if (mapEditDialog.isAdded()) {
                        getSupportFragmentManager().beginTransaction().remove(mapEditDialog).commit();
                    }
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    mapEditDialog.show(transaction, "df");
                }

                break;
            case R.id.fl_selected_map:
                // A new SwitchMapDialog is created on every tap, unlike the suction and map-edit
                // dialogs, which are reused.
                SwitchMapDialog switchMapDialog = new SwitchMapDialog();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                switchMapDialog.show(transaction, "selectedMap");
                break;
            case R.id.lay_suction:
                mMapView.setSpotCleanFlag(false);
                if (ClickUtils.isFastClick()) {
                    // The suction dialog is created once with devId and pid, then removed and
                    // re-shown like the map-edit dialog.
                    if (modeSelectionDialog == null) {
                        modeSelectionDialog = new SSeriesModelSelectionDialog();
                        modeSelectionDialog.setDevId(devId).setPid(Constant.curPid);
                    }
                    if (modeSelectionDialog.isAdded()) {
                        getSupportFragmentManager().beginTransaction().remove(modeSelectionDialog).commit();
                    }
                    FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                    transaction1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    modeSelectionDialog.showDialogFragment(transaction1, "df");
                }

                break;

            case R.id.lay_clean:
                doClean();
                break;
            case R.id.lay_charge:
                doCharge();
                break;
            case R.id.lay_add_area:

                // Adding is refused once the map view holds more than 15 views, so a count of 15
                // still allows one more.
                if (mMapView.getAllViewCount() > 15) {
                    showOneToast(getResources().getString(R.string.laser_forbid_count_max));
                } else {
                    doAddArea();
                }
                break;
            case R.id.lay_wash:
                // Sends dp 167 = true. doCharge sends the same dp as false to end "backtowashmop".
                senWashDp(true);
                break;
            case R.id.lay_room_edit:
                // Room clean is armed before leaving, so the selection mode is already set when
                // the user returns from room editing or custom pattern.
                setClickState(CLICK_ROOM_CLEAN);
                Intent intent3 = new Intent(this, LaserRoomEditActivity.class);
                intent3.putExtra("devId", devId);
                startActivity(intent3);
                break;

            case R.id.lay_custom:
                setClickState(CLICK_ROOM_CLEAN);
                Intent intent2 = new Intent(this, LaserCustomPatternActivity.class);
                intent2.putExtra("devId", devId);
                startActivity(intent2);
                break;

        }
    }

    /**
     * Writes the boolean to dp 167 on mDevice, without a result callback.
     */
    private void senWashDp(boolean b) {
        Map<String, Object> map = new HashMap<>();
        map.put("167", b);
        CommandUtils.pushCommand(this, mDevice, map);
    }

    /**
     * Toggles block (area) selection. It needs a map with height above 1, and otherwise shows the
     * map tip toast.
     */
    private void doBlocksToClean() {
        if (mapBean != null && mapBean.data != null) {
            if (mapBean.data.height > 1) {
                mMapView.setSpotCleanFlag(false);
                if (isEndTheCurrentTask(workState)) {
                    // hintDialog is built once and shared with setTips. Its confirm behaviour is
                    // fixed by whichever of the two methods creates it first. Created here,
                    // confirming sends "apply", then dp 101 = false, then resets the selection.
                    if (hintDialog == null) {
                        hintDialog = new HintDialog(this, getString(R.string.laser_tips), new HintDialog.OnSelectListener() {
                            @Override
                            public void confirm(String msg) {
                                MachineLaserPresenter.sendSaveNewMapState(mContext, "apply", new CommandListener() {
                                    @Override
                                    public void onSuccess() {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("101", false);
                                        CommandUtils.pushCommand(MachineLaserActivity.this, mDevice, map, new CommandListener() {
                                            @Override
                                            public void onSuccess() {
                                                setClickState(CLICK_NONE);
                                            }

                                            @Override
                                            public void onFail(String errorMessage) {
                                            }
                                        });

                                    }

                                    @Override
                                    public void onFail(String errorMessage) {
                                    }
                                });

                            }
                        });
                    }
                    hintDialog.show();
                } else {
                    // A second tap while area mode is armed clears all zone views and selection.
                    // The first tap adds one zone view and arms CLICK_AREA.
                    if (isCheckSetArea) {
                        mMapView.removeAllZoneCleanView();
                        setClickState(CLICK_NONE);
                    } else {
                        changeZoneImage(false);
                        if (mapBean.data.height > 1) {
                            mLayMapTips.setVisibility(View.GONE);
                            mMapView.setVisibility(View.VISIBLE);
                        } else {
                            mLayMapTips.setVisibility(View.VISIBLE);
                            mMapView.setVisibility(View.GONE);
                        }
                        setClickState(CLICK_AREA);
                    }
                }
            } else {
                showOneToast(getString(R.string.laser_map_tips));
            }
        } else {
            showOneToast(getString(R.string.laser_map_tips));
        }
    }

    /**
     * The first time, tracked by the "isFirstArea" preference, only an explanatory bottom dialog
     * is shown. The flag is saved before the dialog opens, so it is shown at most once even if the
     * dialog is dismissed. Its OK button calls changeZoneImage(true).
     */
    private void doAddArea() {
        if (PrefUtil.getDefault().getBoolean("isFirstArea", true)) {
            PrefUtil.getDefault().saveBoolean("isFirstArea", false);
            new AreaBottomDialog(getActivity(), true, new AreaBottomDialog.OnClickListener() {
                @Override
                public void clickOk() {
                    changeZoneImage(true);

                }
            }).show();

        } else {
            if (isEndTheCurrentTask(workState)) {
                setTips();
            } else {
                // Through this button at most 5 zones can be added: with 5 present the toast
                // appears and no view is added.
                if (mMapView.getAddZoneCount() >= 5) {
                    showOneToast(getString(R.string.laser_zone_count_max));
                } else {
                    mMapView.addZoneView();
                }
            }
        }
    }

    /**
     * The charge button. Nothing happens while workState is null. In an active state,
     * "backtowashmop" is ended by sending dp 167 = false, and any other active state asks for
     * confirmation in doChargeStopWork. Otherwise dp 103 is sent directly.
     */
    private void doCharge() {
        Map<String, Object> map = new HashMap<>();
        if (workState != null) {
            if ("backtowashmop".equals(workState) || "pointing".equals(workState) || "areaing".equals(workState) || "totaling".equals(workState) || "sweep".equals(workState) || "mop".equals(workState) || "curpointing".equals(workState) || "selectroom".equals(workState) || "dustCenter".equals(workState)) {
                if ("backtowashmop".equals(workState)) {
                    senWashDp(false);
                } else {
                    doChargeStopWork();
                }
            } else {
                // Zone views and the spot flag are cleared before deciding the dp 103 value.
                mMapView.removeAllZoneCleanView();
                mMapView.setSpotCleanFlag(false);
                // When paused or faulted in one of the task clean modes, the stop-and-charge
                // confirmation is used. Any other clean mode sends dp 103 = true.
                if ("pause".equals(workState) || "fault".equals(workState)) {
                    if ("smart".equals(cleanMode) || "pose".equals(cleanMode) || "zone".equals(cleanMode) || "curpointing".equals(cleanMode) || "selectroom".equals(cleanMode) || "depthtotal".equals(cleanMode) || "onlyalongwall".equals(cleanMode) || "alongwallclean".equals(cleanMode)) {
                        doChargeStopWork();
                    } else {
                        map.put("103", true);
                    }
                } else {
                    // Charging-related states send dp 103 = false. All other states reset the
                    // selection and send dp 103 = true.
                    if ("tocharge".equals(workState) || "fullcharge".equals(workState) || "backtowashmop".equals(workState) || "chargring".equals(workState)) {
                        map.put("103", false);
                    } else {
                        setClickState(CLICK_NONE);
                        map.put("103", true);
                    }
                }

                CommandUtils.pushCommand(this, mDevice, map);
            }
        }
    }

    /**
     * Confirming runs a three-step sequence, each step only after the previous one succeeds: save
     * map state "apply", then dp 101 = false, then dp 103 = true. The waiting dialog covers the
     * whole sequence and is hidden on success or on any failure.
     */
    private void doChargeStopWork() {
        new HintDialog(this, getString(R.string.laser_tips_2), new HintDialog.OnSelectListener() {
            @Override
            public void confirm(String msg) {
                showDialog();
                MachineLaserPresenter.sendSaveNewMapState(mContext, "apply", new CommandListener() {
                    @Override
                    public void onSuccess() {
                        HashMap hashMap = new HashMap();
                        hashMap.put("101", false);
                        CommandUtils.pushCommand(MachineLaserActivity.this, DeviceManager.getInstance().getDevice(), hashMap, new CommandListener() {
                            @Override
                            public void onSuccess() {
                                hideDialog();
                                // The same map is cleared and reused for the final command.
                                // workState is read when the callback runs, so a state that has
                                // become "backtowashmop" by then skips dp 103.
                                hashMap.clear();
                                if (!"backtowashmop".equals(workState)) {
                                    hashMap.put("103", true);
                                    CommandUtils.pushCommand(MachineLaserActivity.this, DeviceManager.getInstance().getDevice(), hashMap);
                                }


                                mMapView.setSpotCleanFlag(false);
                                setClickState(CLICK_NONE);
                            }

                            @Override
                            public void onFail(String errorMessage) {
                                hideDialog();
                            }
                        });
                    }

                    @Override
                    public void onFail(String errorMessage) {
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
     * Applies one selection mode. It sets the three selection flags, the map view's room-check
     * mode, and which of the spot, area and room buttons is highlighted. The add-area layout is
     * shown only for CLICK_AREA. Device-state handlers call this through setButtonVisibleOrGone,
     * so incoming states override what the user selected.
     */
    public void setClickState(int wordState) {
        switch (wordState) {
            case WORK_SPOT:

                isCheckSetArea = false;
                isClickSpot = false;
                isCheckRoom = false;
                mMapView.setIsCheckedRoom(false);
                mTvSpotClean.setTextColor(getResources().getColor(R.color.color_theme));
                mTvSpotClean.setBackground(getResources().getDrawable(R.drawable.shape_green_r35));
                mTvAreaClean.setBackground(null);
                mLayAddArea.setVisibility(View.GONE);
                mTvRoomCleaning.setBackground(null);
                mLayoutRoomEdit.setVisibility(View.GONE);
                mLayCustom.setVisibility(View.GONE);
                LogUtil.e("LayCustom", "LayCustom3");
                mTvRoomCleaning.setTextColor(getResources().getColor(R.color.color_area_selected));

                mTvAreaClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                break;
            case WORK_AREA:
                isCheckSetArea = false;
                isClickSpot = false;
                isCheckRoom = false;
                mMapView.setIsCheckedRoom(false);
                mTvSpotClean.setBackground(null);
                mTvAreaClean.setTextColor(getResources().getColor(R.color.color_theme));
                mTvAreaClean.setBackground(getResources().getDrawable(R.drawable.shape_green_r35));
                mLayAddArea.setVisibility(View.GONE);
                mTvRoomCleaning.setBackground(null);
                mLayoutRoomEdit.setVisibility(View.GONE);
                mLayCustom.setVisibility(View.GONE);
                LogUtil.e("LayCustom", "LayCustom5");
                mTvRoomCleaning.setTextColor(getResources().getColor(R.color.color_area_selected));
                mTvSpotClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                break;
            // CLICK_SPOT arms spot clean and removes zone views, but keeps the map's spot flag so
            // the placed spot survives.
            case CLICK_SPOT:
                isClickSpot = true;
                isCheckSetArea = false;
                isCheckRoom = false;
                mMapView.setIsCheckedRoom(false);
                mTvSpotClean.setTextColor(getResources().getColor(R.color.color_theme));
                mTvSpotClean.setBackground(getResources().getDrawable(R.drawable.shape_green_r35));
                mTvAreaClean.setBackground(null);
                mLayAddArea.setVisibility(View.GONE);
                mMapView.removeAllZoneCleanView();
                mTvRoomCleaning.setBackground(null);
                mLayoutRoomEdit.setVisibility(View.GONE);
                mLayCustom.setVisibility(View.GONE);
                LogUtil.e("LayCustom", "LayCustom4");
                mTvRoomCleaning.setTextColor(getResources().getColor(R.color.color_area_selected));
                mTvAreaClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                break;
            case CLICK_AREA:
                isCheckSetArea = true;
                isClickSpot = false;
                isCheckRoom = false;
                mMapView.setIsCheckedRoom(false);
                mTvSpotClean.setBackground(null);
                mTvAreaClean.setTextColor(getResources().getColor(R.color.color_theme));
                mTvAreaClean.setBackground(getResources().getDrawable(R.drawable.shape_green_r35));
                mLayAddArea.setVisibility(View.VISIBLE);
                mMapView.setSpotCleanFlag(false);
                mTvRoomCleaning.setBackground(null);
                mLayoutRoomEdit.setVisibility(View.GONE);
                mLayCustom.setVisibility(View.GONE);
                LogUtil.e("LayCustom", "LayCustom6");
                mTvRoomCleaning.setTextColor(getResources().getColor(R.color.color_area_selected));
                mTvSpotClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                break;
            // The default branch covers CLICK_NONE. Room checking follows the map's custom-pattern
            // state instead of being forced off.
            default:
                isCheckSetArea = false;
                isClickSpot = false;
                isCheckRoom = false;
                mMapView.setIsCheckedRoom(mMapView.isCustomPattern());
                mTvSpotClean.setBackground(null);
                mTvAreaClean.setBackground(null);
                mLayAddArea.setVisibility(View.GONE);
                mMapView.removeAllZoneCleanView();
                mMapView.setSpotCleanFlag(false);
                mTvRoomCleaning.setBackground(null);
                mTvAreaClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                mTvSpotClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                mTvRoomCleaning.setTextColor(getResources().getColor(R.color.color_area_selected));
                mLayoutRoomEdit.setVisibility(View.GONE);
                mLayCustom.setVisibility(View.GONE);
                LogUtil.e("LayCustom", "LayCustom8");
                break;
            // CLICK_ROOM_CLEAN is the only mode that sets isCheckRoom and turns on the map's room
            // checking. It leaves the room-edit and custom layouts as they are.
            case CLICK_ROOM_CLEAN:
                isCheckSetArea = false;
                isClickSpot = false;
                isCheckRoom = true;
                mMapView.setIsCheckedRoom(true);
                mMapView.setSpotCleanFlag(false);
                mTvSpotClean.setBackground(null);
                mTvAreaClean.setBackground(null);
                mLayAddArea.setVisibility(View.GONE);
                mMapView.removeAllZoneCleanView();

                mTvRoomCleaning.setTextColor(getResources().getColor(R.color.color_theme));
                mTvRoomCleaning.setBackground(getResources().getDrawable(R.drawable.shape_green_r35));
                mTvAreaClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                mTvSpotClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                break;
            case WORK_ROOM_CLEAN:
                isCheckSetArea = false;
                isClickSpot = false;
                isCheckRoom = false;
                mMapView.setIsCheckedRoom(false);
                mMapView.setSpotCleanFlag(false);
                mTvSpotClean.setBackground(null);
                mTvAreaClean.setBackground(null);
                mLayAddArea.setVisibility(View.GONE);
                mMapView.removeAllZoneCleanView();
                mLayoutRoomEdit.setVisibility(View.GONE);

                mLayCustom.setVisibility(View.GONE);
                LogUtil.e("LayCustom", "LayCustom7");
                mTvRoomCleaning.setTextColor(getResources().getColor(R.color.color_theme));
                mTvRoomCleaning.setBackground(getResources().getDrawable(R.drawable.shape_green_r35));
                mTvAreaClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                mTvSpotClean.setTextColor(getResources().getColor(R.color.color_area_selected));

                break;


        }

    }

    /**
     * A second tap while spot mode is armed clears it. Otherwise the map or tips visibility is
     * refreshed, the selection is cleared, and a dialog offers two choices. One places a spot on
     * the map (clickRefer). The other sends the spot clean immediately (clickDesign).
     */
    private void doDesignCleaning() {
        if (isClickSpot) {
            setClickState(CLICK_NONE);
        } else {
            if (mapBean != null && mapBean.data != null) {
                if (mapBean.data.height > 1) {
                    mLayMapTips.setVisibility(View.GONE);
                    mMapView.setVisibility(View.VISIBLE);
                } else {
                    mLayMapTips.setVisibility(View.VISIBLE);
                    mTvNoMapTips.setText(getString(R.string.laser_no_map_tips2));
                    mMapView.setVisibility(View.GONE);
                }

            } else {
                mLayMapTips.setVisibility(View.VISIBLE);
                mTvNoMapTips.setText(getString(R.string.laser_no_map_tips2));
                mMapView.setVisibility(View.GONE);
            }
            setClickState(CLICK_NONE);
            Map<String, Object> hashMap = new HashMap<>();

            // The length passed to the dialog is 160 divided by the map zoom multiple, times the
            // map resolution. x_min is added and subtracted back out. For example, multiple 2 and
            // resolution 0.05 give 160 / 2 * 0.05 = 4.0. Without map data the value stays 0.
            float dip = 0;
            if (mMapView.getMapData() != null) {

                dip = (float) (160.0f / mMapView.getMultiple() * mMapView.getMapData().data.resolution + mMapView.getMapData().data.x_min) - (float) mMapView.getMapData().data.x_min;
            }

            DesignCleaningDialog dialog = new DesignCleaningDialog(MachineLaserActivity.this, Math.abs(dip), getString(R.string.laser_designing_tips_2), new DesignCleaningDialog.OnClickListener() {
                @Override
                public void clickRefer() {
                    // During a running task the hint is shown and the spot flag stays off. Spot
                    // mode is armed either way.
                    if (isEndTheCurrentTask(workState)) {
                        setTips();
                    } else {
                        mMapView.setSpotCleanFlag(true);
                    }
                    setClickState(CLICK_SPOT);
                    mMapView.removeAllZoneCleanView();
                }

                @Override
                public void clickDesign() {
                    mMapView.setSpotCleanFlag(false);
                    // If a spot clean is already running, the clean-switch-off command is sent.
                    // Otherwise dp 104 is set to "curpointing" on Constant.mDevice.
                    if ("curpointing".equals(workState)) {
                        CommandUtils.pushCleanSwtichOff(MachineLaserActivity.this, Constant.mDevice);
                    } else {
                        hashMap.put("104", "curpointing");
                        CommandUtils.pushCommand(MachineLaserActivity.this, Constant.mDevice, hashMap);
                    }
                    setClickState(CLICK_SPOT);
                    mMapView.removeAllZoneCleanView();
                }
            });
            dialog.show();
        }

    }

    /**
     * 添加/删除 区域
     *
     * @param b true 删除区域
     */
    public void changeZoneImage(boolean b) {
        // true removes a zone view through the map view. false adds one unless the map view
        // already holds more than 15 views.
        if (b) {
            mMapView.remoreZoneView();
        } else {

            if (mMapView.getAllViewCount() > 15) {
                showOneToast(getResources().getString(R.string.laser_forbid_count_max));
            } else {
                mMapView.addZoneView();
            }
        }
    }

    /**
     * True for the two charging states. It reads the static workState, so it works without an
     * instance.
     */
    public static boolean isCharge() {
        return "chargring".equals(workState) || "fullcharge".equals(workState);
    }

    /**
     * The main start/pause button. What it sends depends first on workState, and in an idle-like
     * state on the armed selection. Most branches push a single dp.
     */
    private void doClean() {
        Map hashMap = new HashMap();

        // Resuming from pause sends dp 102 = false, or dp 135 = true when findChargeMode is
        // "dustcenter".
        if ("pause".equals(workState)) {
            if (findChargeMode != null) {
                if ("dustcenter".equals(findChargeMode)) {

                    hashMap.put("135", true);
                } else {
                    hashMap.put("102", false);
                }
            } else {

                hashMap.put("102", false);
            }
            CommandUtils.pushCommand(this, mDevice, hashMap);
        } else {
            // Pausing an active clean sends dp 102 = true.
            if ("sweep".equals(workState) || "pointing".equals(workState) || "areaing".equals(workState) || "totaling".equals(workState) || "selectroom".equals(workState) || "mop".equals(workState) || "curpointing".equals(workState)) {
                hashMap.put("102", true);
                CommandUtils.pushCommand(this, mDevice, hashMap);
            } else {
                if ("dustCenter".equals(workState)) {
                    hashMap.put("103", false);

                    CommandUtils.pushCommand(this, mDevice, hashMap);
                } else if ("fault".equals(workState) && ("smart".equals(cleanMode) || "pose".equals(cleanMode) || "zone".equals(cleanMode) || "curpointing".equals(cleanMode) || "selectroom".equals(cleanMode) || "depthtotal".equals(cleanMode) || "onlyalongwall".equals(cleanMode) || "alongwallclean".equals(cleanMode))) {
                    if (findChargeMode != null) {
                        if ("dustcenter".equals(findChargeMode)) {
                            hashMap.put("135", true);
                        } else {
                            hashMap.put("102", false);
                        }
                    } else {
                        hashMap.put("102", false);
                    }
                    CommandUtils.pushCommand(this, mDevice, hashMap);
                } else {


                    // Zone positions must be read before removeAllZoneCleanView runs. After that
                    // the views are gone and the list would no longer reflect them.
                    List<ZoneCleanBean> zoneCleanBeanList = mMapView.getZoneViewPosition();

                    Log.i("pathBean","清空startPos1");
                    mMapView.removeAllZoneCleanView();
                    if (isCheckSetArea) {
                        mMapView.cleanMapZoneData();
                        // With area mode armed but no zones placed, only an OK dialog is shown and
                        // nothing is sent.
                        if (zoneCleanBeanList == null || zoneCleanBeanList.size() == 0) {
                            new OKDialog(this, getString(R.string.laser_add_zone)).show();
                        } else {


                            // Forbidden areas go first, then the zones to clean. Three commands
                            // are bundled: the area list for the map id, the clean request for the
                            // map id, and Cmd21005. The bundle is sent hex-encoded as dp 127.
                            List<Object> cleanBeans = new ArrayList<>();

                            List forbidCleanViewBeans = mMapView.getForbidViewPosition();
                            for (int i = 0; i < forbidCleanViewBeans.size(); i++) {
                                cleanBeans.add(forbidCleanViewBeans.get(i));
                            }
                            for (int i = 0; i < zoneCleanBeanList.size(); i++) {
                                cleanBeans.add(zoneCleanBeanList.get(i));
                            }

                            Cmd21003 cmd21003 = new Cmd21003(mMapView.getMapData().data.mapId, cleanBeans);
                            Cmd21023 cmd21023 = new Cmd21023(mMapView.getMapData().data.mapId);
                            MultCmd multCmd = new MultCmd(cmd21003, cmd21023, new Cmd21005());


                            String data = HexTools.str2HexStr(JSONObject.toJSONString(multCmd));
                            LogUtil.e("huaqujson", "" + JSONObject.toJSONString(multCmd));
                            hashMap.put("127", data);
                            CommandUtils.pushCommand(this, mDevice, hashMap);
                            mMapView.setSpotCleanFlag(false);
                        }
                    } else if (isClickSpot) {
                        // Spot mode sends the same bundle with one point entry. That entry's mode
                        // is set to "point" and its name is cleared.
                        ZoneCleanBean zoneCleanBean = mMapView.getSpotViewPosition();
                        if (zoneCleanBean == null) {
                            new OKDialog(this, getString(R.string.laser_add_spot)).show();
                        } else {
                            List<Object> cleanBeans = new ArrayList<>();
                            List forbidCleanViewBeans = mMapView.getForbidViewPosition();
                            for (int i = 0; i < forbidCleanViewBeans.size(); i++) {
                                cleanBeans.add(forbidCleanViewBeans.get(i));
                            }
                            zoneCleanBean.mode = "point";
                            cleanBeans.add(zoneCleanBean);
                            zoneCleanBean.name = "";
                            Cmd21003 cmd21003 = new Cmd21003(mMapView.getMapData().data.mapId, cleanBeans);
                            Cmd21023 cmd21023 = new Cmd21023(mMapView.getMapData().data.mapId);

                            MultCmd multCmd = new MultCmd(cmd21003, cmd21023, new Cmd21005());

                            String data = HexTools.str2HexStr(JSONObject.toJSONString(multCmd));
                            hashMap.put("127", data);
                            CommandUtils.pushCommand(this, mDevice, hashMap);

                            mMapView.setSpotCleanFlag(false);
                        }
                    } else if (isCheckRoom && roomBean != null) {

                        // Selected room ids go into Cmd21023 with its first cleanId entry replaced
                        // by -3, bundled with Cmd21005 and sent as dp 127.
                        if (mMapView.getSelectList().size() != 0) {
                            for (Integer i : mMapView.getSelectList()) {
                                LogUtil.e("Cmd21023", "" + i);
                            }

                            Cmd21023 cmd21023 = new Cmd21023(mMapView.getMapData().data.mapId, mMapView.getSelectList());
                            cmd21023.data.cleanId[0] = -3;
                            MultCmd multCmd = new MultCmd(cmd21023, new Cmd21005());

                            LogUtil.e("Cmd21023", "" + JSONObject.toJSONString(multCmd));

                            hashMap.put("127", HexTools.str2HexStr(JSONObject.toJSONString(multCmd)));
                            CommandUtils.pushCommand(this, mDevice, hashMap);
                        } else {

                            // With no rooms selected, an auto-split map asks the user to choose
                            // rooms. Otherwise, unless faulted, a whole-house "smart" clean starts
                            // through dp 104.
                            if (mMapView.isAutoSplit()) {
                                new OKDialog(this, getString(R.string.laser_please_choose_room_clean)).show();
                            } else {
                                if (!"fault".equals(workState)) {
                                    mMapView.setVisibility(View.VISIBLE);
                                    mLayMapTips.setVisibility(View.GONE);
                                    hashMap.put("104", "smart");
                                    CommandUtils.pushCommand(this, mDevice, hashMap);
                                    mMapView.setSpotCleanFlag(false);
                                }
                            }
                        }

                    } else {
                        // With no selection armed, a "smart" clean is started through dp 104.
                        hashMap.put("104", "smart");
                        CommandUtils.pushCommand(this, mDevice, hashMap);
                        mMapView.setSpotCleanFlag(false);
                    }
                }
            }
        }
    }

    /**
     * Shows the shared hint dialog. Created here, confirming sends save-map state "apply" and
     * nothing else. If doBlocksToClean created it first, that method's confirm behaviour is used
     * instead.
     */
    public void setTips() {
        if (hintDialog == null) {
            hintDialog = new HintDialog(this, getString(R.string.laser_tips), new HintDialog.OnSelectListener() {
                @Override
                public void confirm(String msg) {

                    MachineLaserPresenter.sendSaveNewMapState(mContext, "apply", new CommandListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail(String errorMessage) {
                        }
                    });
                }
            });
        }
        hintDialog.show();
    }

    /**
     * Cancels and nulls both task and timer, so startPathTimer later creates fresh ones.
     */
    public void stopPathTimer() {
        if (pathTimerTask != null) {
            pathTimerTask.cancel();
            pathTimerTask = null;
        }
        if (pathTimer != null) {
            pathTimer.cancel();
            pathTimer = null;
        }
    }

    public void stopHeathTimer() {
        // seconds is zeroed first, so a tick that is already running sends 0.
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        onActivityDestroy();
    }

    /**
     * Teardown on destroy: EventBus is unregistered, the live map channel is stopped and both
     * timers end.
     */
    private void onActivityDestroy() {
        EventBus.getDefault().unregister(this);
        TuyaHomeSdk.getSweeperInstance().stopConnectSweeperByteDataChannel();
        stopPathTimer();
        stopHeathTimer();
    }

    @Override
    public void Confirm() {
        EventBus.getDefault().post(new RefreshBean());
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLayout(ModifyDeviceBean bean) {
        mTvDeviceName.setText(bean.getName());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRawBean(RawBean bean) {
        mMapView.clearSelectList();


        parseRoomData(bean.getData());

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMapPath(PathBean bean) {
        if (bean == null) {
            return;
        }
        Log.i("Jim17", "返回路径" + JSONObject.toJSONString(bean.data));
        // The first page of a new path adopts its id. A page with a different id replaces the
        // current path, and clearPath resets startPos to 0.
        if (pathId == 0 && bean.data.startPos == 0) {
            pathId = bean.data.pathID;
        } else if (pathId != 0 && pathId != bean.data.pathID) {
            Log.i("pathBean","清空startPos");
            pathId = bean.data.pathID;
            clearPath();
        }
        // Pages for a path other than the map's, or with an unexpected startPos (a duplicate or
        // out of order), are ignored. Pages with no points are ignored too.
        if (mMapView.getMapData() != null && bean.data.pathID == mMapView.getMapData().data.pathId) {
            if (bean.data.startPos == startPos) {
                if (bean.data.pointCounts > 0) {
                    Log.i("pathBean","我进来了");
                    pathId = bean.data.pathID;
                    startPos = bean.data.startPos + bean.data.pointCounts;
                    mMapView.setPath(bean);
                    if (startPos != bean.data.totalPoints) {
                        mHandler.postDelayed(() -> {
                            requestPath();
                        }, 2000);
                    }
                }
            }
        }

    }

    //更新拖拖地状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWashBean(WashBean bean) {
        LogUtil.e("CustomPatternH", "" + bean.isWash());
        // Only the stored wash flag changes. No view is refreshed here.
        isWash = bean.isWash();
    }

    //是否开启自定义模式
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCustomPatternBean(CustomPatternBean bean) {
        LogUtil.e("CustomPatternH", "" + bean.isOpen());
        // Tells the map view whether custom pattern mode is on.
        mMapView.setHomeCustomPattern(bean.isOpen());
    }


    private void clearPath() {
        // Resetting startPos together with the drawn path makes the next request fetch the path
        // from point 0.
        startPos = 0;
        mMapView.clearPath();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWorkState(WorkStatusBean workStatusBean) {
        setWorkStatus(workStatusBean.getWorkStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBuiltFigureBean(BuiltFigureBean bean) {
        Log.i("BuiltFigureBean", "工作状态来了：" + bean.isBuiltFigure());
        isBuiltFigure = bean.isBuiltFigure();
        setWorkStatus(workState);
    }


    /**
     * Single entry point for a new work status. It updates the start/pause and dock buttons, then
     * stores workState and the status text, then the map view. The take-mop dialog is checked and
     * the mode text recomputed. workStatus must not be null, because switching on a null String
     * throws.
     */
    public void setWorkStatus(String workStatus) {
        Log.i("CleanStatusBean", "工作状态来了：" + workStatus);
        setCleanValue(workStatus);
        setWorkState(workStatus);
        mMapView.setWorkState(workStatus);

        if (isShowTakeMop) {
            mPresenter.showTakeMopDialog(workStatus);
        }
        setDepthAndWallClean(cleanMode, workState);
        // These working states keep the path poller running. Every other state, including "pause",
        // stops it.
        switch (workStatus) {
            case "areaing":
            case "curpointing":
            case "mop":
            case "pointing":
            case "sweep":
            case "tocharge":
            case "totaling":
            case "selectroom":
                startPathTimer();
                break;
            default:
                stopPathTimer();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanMode(CleanStatusBean bean) {
        setCleanMode(bean.getCleanStatus());
    }

    public void setCleanMode(String cleamMode) {
        // Stores the static cleanMode, passes it to the map view, then recomputes the mode text
        // and the fault view against the current workState.
        Log.i("Jim255", "CleanStatusBean:" + cleamMode);
        cleanMode = cleamMode;
        mMapView.setCleanMode(cleanMode);
        setDepthAndWallClean(cleanMode, workState);
        setFaultState(workState, cleanMode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getConsumable(ConsumableBean bean) {
        LogUtil.e("ConsumableBean", "进来了");
        // Consumable events only open the dialog while the screen is in the foreground, between
        // onResume and opening settings.
        if (isShowConsumable) {
            mPresenter.showMaterialUsedUpDialog(bean);
        }
    }

    /**
     * Sets the status text and selection mode from the clean mode and work state. Spot, zone and
     * pose modes hide the custom pattern on the map; other modes show it. In every branch the
     * mop/fan pair picks the text the same way. No mop and fan not "mop" gives the plain text, mop
     * with another fan value gives sweep-and-drag, and mop with fan "mop" gives the mop text.
     */
    private void setDepthAndWallClean(String cleamMode, String workState) {
        Log.e("nnnnnnnn", "" + cleamMode + "," + isMopInstall + "," + fanStatus + "," + workState);
        if ("zone".equals(cleamMode) || "pose".equals(cleamMode) || "curpointing".equals(cleamMode)) {
            mMapView.setShowCustomPattern(false);
        } else {
            mMapView.setShowCustomPattern(true);
        }
        // Deep clean: fault and pause set the text directly without changing the selection. Dust
        // centre and idle use their own texts, and all other states use the deep-clean texts.
        if ("depthtotal".equals(cleamMode)) {
            if ("fault".equals(workState)) {
                mTvState.setText(getString(R.string.laser_fault));
            } else if ("pause".equals(workState)) {
                mTvState.setText(getString(R.string.laser_pause));
            } else if ("dustCenter".equals(workState)) {
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_dust_center_tips));
            } else {
                if ("idle".equals(workState)) {
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.idle));
                } else {
                    if (!isMopInstall && !"mop".equals(fanStatus)) {
                        setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_depth_clean));
                    } else if (isMopInstall && !"mop".equals(fanStatus)) {
                        setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_depth_sweep_clean));

                    } else if (isMopInstall && "mop".equals(fanStatus)) {
                        setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_depth_mop_clean));

                    } else {
                        setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_depth_clean));
                    }
                }

            }
        } else if ("onlyalongwall".equals(cleamMode) || "alongwallclean".equals(cleamMode)) {
            if ("fault".equals(workState)) {
                mTvState.setText(getString(R.string.laser_fault));
            } else if ("pause".equals(workState)) {
                mTvState.setText(getString(R.string.laser_pause));
            } else if ("dustCenter".equals(workState)) {
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_dust_center_tips));
            } else {
                if ("idle".equals(workState)) {
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.idle));
                } else {

                    if (!isMopInstall && !"mop".equals(fanStatus)) {
                        setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_wall_clean));
                    } else if (isMopInstall && !"mop".equals(fanStatus)) {
                        setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_wall_sweep_clean));
                    } else if (isMopInstall && "mop".equals(fanStatus)) {
                        setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_wall_mop_clean));
                    }
                }

            }
        } else if ("smart".equals(cleamMode) && ("dustCenter".equals(workState) || "totaling".equals(workState) || "pause".equals(workState))) {
            if ("dustCenter".equals(workState)) {
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_dust_center_tips));
            } else {
                if (!isMopInstall && !"mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_total_cleaning));
                } else if (isMopInstall && !"mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_total_sweep_in_drag));

                } else if (isMopInstall && "mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_total_mop));
                } else {
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_total_cleaning));
                }
            }

            if ("pause".equals(workState)) {
                mTvState.setText(getString(R.string.laser_pause));
            }
        } else if ("selectroom".equals(cleamMode) && ("dustCenter".equals(workState) || "selectroom".equals(workState) || "pause".equals(workState))) {
            if ("dustCenter".equals(workState)) {
                setButtonVisibleOrGone(WORK_ROOM_CLEAN, getResources().getString(R.string.laser_dust_center_tips));
            } else {
                if (!isMopInstall && !"mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(WORK_ROOM_CLEAN, getResources().getString(R.string.laser_room_clean));
                } else if (isMopInstall && !"mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(WORK_ROOM_CLEAN, getResources().getString(R.string.laser_room_sweep_clean));

                } else if (isMopInstall && "mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(WORK_ROOM_CLEAN, getResources().getString(R.string.laser_room_mop_clean));
                } else {
                    setButtonVisibleOrGone(WORK_ROOM_CLEAN, getResources().getString(R.string.laser_room_clean));
                }
            }

            if ("pause".equals(workState)) {
                mTvState.setText(getString(R.string.laser_pause));
            }
        } else if ("zone".equals(cleamMode) && ("dustCenter".equals(workState) || "areaing".equals(workState) || "pause".equals(workState))) {
            if ("dustCenter".equals(workState)) {
                setButtonVisibleOrGone(WORK_AREA, getResources().getString(R.string.laser_dust_center_tips));
            } else {
                if (!isMopInstall && !"mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(WORK_AREA, getResources().getString(R.string.laser_area_cleaning));
                } else if (isMopInstall && !"mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(WORK_AREA, getResources().getString(R.string.laser_area_sweep_in_drag));

                } else if (isMopInstall && "mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(WORK_AREA, getResources().getString(R.string.laser_area_mop));
                } else {
                    setButtonVisibleOrGone(WORK_AREA, getResources().getString(R.string.laser_area_cleaning));
                }
            }

            if ("pause".equals(workState)) {
                mTvState.setText(getString(R.string.laser_pause));
            }
        } else if ("curpointing".equals(cleamMode) && ("dustCenter".equals(workState) || "curpointing".equals(workState) || "pause".equals(workState))) {
            if ("dustCenter".equals(workState)) {
                setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_dust_center_tips));
            } else {
                if (!isMopInstall && !"mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_spot_cleaning));
                } else if (isMopInstall && !"mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_spot_sweep_in_drag));

                } else if (isMopInstall && "mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_spot_mop));
                } else {
                    setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_spot_cleaning));
                }
            }

            if ("pause".equals(workState)) {
                mTvState.setText(getString(R.string.laser_pause));
            }
        } else if ("pose".equals(cleamMode) && ("dustCenter".equals(workState) || "pointing".equals(workState) || "pause".equals(workState))) {
            if ("dustCenter".equals(workState)) {
                setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_dust_center_tips));
            } else {
                if (!isMopInstall && !"mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_pose_cleaning));
                } else if (isMopInstall && !"mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_pose_sweep_in_drag));

                } else if (isMopInstall && "mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_pose_mop));

                } else {
                    setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_pose_cleaning));

                }
            }
            if ("pause".equals(workState)) {
                mTvState.setText(getString(R.string.laser_pause));
            }
        } else {
            // Any other combination updates the text only while "totaling".
            if ("totaling".equals(workState)) {
                if (!isMopInstall && !"mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_total_cleaning));
                } else if (isMopInstall && !"mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_total_sweep_in_drag));

                } else if (isMopInstall && "mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_total_mop));
                } else {
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_total_cleaning));
                }
            }
            if (!"fault".equals(workState) && "null".equals(cleamMode)) {
            }
        }
        if ("dustcenter".equals(findChargeMode)) {
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getElectricity(ElectricityBean electricityBean) {
        // The battery value is shown as a plain number.
        electricity = electricityBean.getElectricity();
        mTvBattery.setText(electricity + "");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanArea(CleanArea areaBean) {
        mTvArea.setText(String.valueOf(areaBean.getArea()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanTime(CleanTime cleanTimeBean) {
        // The same integer division by 60 as in initData.
        int time = cleanTimeBean.getTime() / 60;
        mTvCleanTime.setText(time + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSaveMapStateEvent(SaveMapState ev) {
        // A "new" state shows the save dialog now and also sets isShowSaveMap, so the dialog is
        // shown again once the next map file loads.
        if ("new".equals(ev.getState())) {
            isShowSaveMap = true;
            mPresenter.getiMachineLaserState().showSaveNewMapDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFaultEvent(FaultEvent faultEvent) {
        // Repeated fault codes are ignored. Because errorType starts at 0, a first event with code
        // 0 is also ignored.
        if (errorType == faultEvent.getFault()) {
            return;
        }
        errorType = faultEvent.getFault();
        setFault(faultEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBaseStationErrorBean(BaseStationErrorBean bean) {
        // The same deduplication for the base station, with baseStationError starting at 0.
        if (baseStationError == bean.getCode()) {
            return;
        }
        baseStationError = bean.getCode();
        setBaseStationError(baseStationError);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageBean(MessageBean bean) {
        Log.e("MessageBean", bean.getMessage() + "");
        // Drops the first message after opening, keeping it only as the value that later repeats
        // are compared against.
        if (isFromDevice) {
            Constant.messageValue = bean.getMessage();
            isFromDevice = false;
            return;
        }

        setMessage(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFanStatusBean(FanStatusBean bean) {
        // Only type 0 events update fanStatus and redraw the work-state text. Every fan event
        // recomputes the mode text.
        if (bean.getType() == 0) {
            fanStatus = bean.getFanStatus();
            setIsSuctionButtonClicked();
            setWorkState(workState);
        }
        setDepthAndWallClean(cleanMode, workState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBaseStationStateBean(BaseStationStateBean stateBean) {
        LogUtil.e("BaseStationStateBean", stateBean.getState() + "基站状态");
        // A station state such as "airing", "washing" or "dusting" overrides the status text in
        // setWorkState. Both state and mode are re-applied so the text follows it.
        baseStationState = stateBean.getState();
        setWorkState(workState);
        setCleanMode(cleanMode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isMopInstalled(MopInstalledBean bean) {
        LogUtil.e("MopInstalled", bean.isInstalled() + "首页");
        // Mop presence changes which status text is chosen, so the work state is re-applied.
        isMopInstall = bean.isInstalled();
        setIsSuctionButtonClicked();
        setWorkState(workState);
        showWash();
    }

    //实时获取深度清洁开关状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDepthCleanEvent(DepthCleanSwtichBean bean) {
        // Only stored. Nothing in this class reads depthStatus or wallCleanStatus after this.
        depthStatus = (Boolean) bean.getStatus();
    }

    //实时获取沿墙清洁开关状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWallCleanEvent(WallCleanSwtichBean bean) {
        wallCleanStatus = bean.getStatus();
    }

    private void showWash() {
        // The wash layout's visibility is set to gone on each path here, whatever the dp 167 and
        // mop flags are.
        if (!DeviceManager.getInstance().isDpNull("167")) {
            LogUtil.e("isMopInstall", isWash + "---" + isMopInstall);
            if (isMopInstall) {
                mLayWash.setVisibility(View.GONE);
            } else {
                mLayWash.setVisibility(View.GONE);
            }
        } else {
            mLayWash.setVisibility(View.GONE);
        }
    }

    private void setBaseStationError(int errorType) {
        // MapUtils.getFault maps the raw code to an index. Indexes 1 to 16 each show their own
        // station message. Any other index shows nothing.
        int getFaultMessage = MapUtils.getFault(errorType);
        switch (getFaultMessage) {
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
                setBaseStationFaultDialog(getResources().getString(R.string.base_station_error_7));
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
        }
    }

    /**
     * Stores the static workState first, so that calls made below see the new value. While the
     * base station is airing, washing or dusting, its message replaces the robot's status and the
     * selection is cleared.
     */
    private void setWorkState(String workStatus) {
        workState = workStatus;
        if ("airing".equals(baseStationState) || "washing".equals(baseStationState) || "dusting".equals(baseStationState)) {
            Log.e("BaseStationStateBean", baseStationState);
            switch (baseStationState) {
                case "airing":
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.airing));
                    break;
                case "dusting":
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.dusting));
                    break;
                case "washing":
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.washing));
                    break;
            }

        } else {


            // Per-status text and selection. Statuses with no case here, such as "mop", leave the
            // text as it was. workStatus must not be null.
            switch (workStatus) {
                case "idle":
                    // An idle robot keeps an armed room selection instead of resetting it.
                    if (!isCheckRoom) {
                        setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.idle));
                    }
                    break;
                case "areaing":
                    if (!isMopInstall && !"mop".equals(fanStatus)) {
                        setButtonVisibleOrGone(WORK_AREA, getResources().getString(R.string.laser_area_cleaning));
                    } else if (isMopInstall && !"mop".equals(fanStatus)) {
                        setButtonVisibleOrGone(WORK_AREA, getResources().getString(R.string.laser_area_sweep_in_drag));
                    } else if (isMopInstall && "mop".equals(fanStatus)) {
                        setButtonVisibleOrGone(WORK_AREA, getResources().getString(R.string.laser_area_mop));
                    } else {
                        setButtonVisibleOrGone(WORK_AREA, getResources().getString(R.string.laser_area_cleaning));
                    }
                    setDepthAndWallClean(cleanMode, workState);
                    break;
                // Fault text and button come from setFaultState, which chooses them by clean mode.
                case "fault":
                    setDepthAndWallClean(cleanMode, workState);
                    setFaultState(workState, cleanMode);
                    break;
                case "curpointing": {
                    if (!isMopInstall && !"mop".equals(fanStatus)) {
                        setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_spot_cleaning));
                    } else if (isMopInstall && !"mop".equals(fanStatus)) {
                        setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_spot_sweep_in_drag));

                    } else if (isMopInstall && "mop".equals(fanStatus)) {
                        setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_spot_mop));
                    } else {
                        setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_spot_cleaning));
                    }
                }
                break;
                case "pointing": {
                    if (!isMopInstall && !"mop".equals(fanStatus)) {
                        setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_pose_cleaning));
                    } else if (isMopInstall && !"mop".equals(fanStatus)) {
                        setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_pose_sweep_in_drag));

                    } else if (isMopInstall && "mop".equals(fanStatus)) {
                        setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_pose_mop));
                    } else {
                        setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_pose_cleaning));
                    }

                    setDepthAndWallClean(cleanMode, workState);
                }
                break;
                // A paused task keeps its mode highlighted: spot for "curpointing" or "pose", area
                // for "zone", and room for "selectroom" (applied inline). Otherwise the selection
                // is cleared. The pause text is written last.
                case "pause":
                    if ("curpointing".equals(cleanMode)||"pose".equals(cleanMode)) {

                        setClickState(WORK_SPOT);
                    } else if ("zone".equals(cleanMode)) {

                        setClickState(WORK_AREA);
                    } else if ("selectroom".equals(cleanMode)) {
                        isCheckSetArea = false;
                        isClickSpot = false;
                        isCheckRoom = true;
                        mMapView.setIsCheckedRoom(true);
                        mTvSpotClean.setBackground(null);
                        mTvAreaClean.setBackground(null);
                        mTvSpotClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                        mTvAreaClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                        mLayAddArea.setVisibility(View.GONE);
                        mMapView.removeAllZoneCleanView();
                        mTvRoomCleaning.setTextColor(getResources().getColor(R.color.color_theme));
                        mTvRoomCleaning.setBackground(getResources().getDrawable(R.drawable.shape_green_r35));
                        mLayoutRoomEdit.setVisibility(View.GONE);
                        mLayCustom.setVisibility(View.GONE);
                        LogUtil.e("LayCustom", "LayCustom1");
                    } else {
                        LogUtil.e("LayCustom", "LayCustom20");
                        setClickState(CLICK_NONE);
                    }
                    setDepthAndWallClean(cleanMode, workState);
                    mTvState.setText(getResources().getString(R.string.laser_pause));
                    break;
                case "sweep":
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.cleaning));
                    break;
                case "totaling":
                    setDepthAndWallClean(cleanMode, workState);
                    break;
                case "tocharge":
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.recharging));
                    break;
                case "selectroom": {
                    setSelectRoomWorkState();
                    setDepthAndWallClean(cleanMode, workState);


                }
                break;
                case "remotectl":
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.remotectl));
                    break;
                case "fullcharge":
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.fullcharge));
                    break;
                case "dormant":
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.dormant));
                    break;
                // In dust centre the main button shows the pause label, so a tap in doClean sends
                // dp 103 = false.
                case "dustCenter":
                    mTvState.setText(getString(R.string.laser_dust_center_tips));
                    mTvclean.setText(getResources().getString(R.string.laser_pause));
                    mTvclean.setTextColor(getResources().getColor(R.color.color_theme));
                    mIvLaserClean.setBackgroundResource(R.drawable.clean_start);
                    break;
                case "backtowashmop":
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.back_to_wash_mop));
                    break;
                case "chargring":
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.charging));
                    break;
                case "basestationworking":
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.washing));
                    break;

            }
        }
    }

    /**
     * The first switch sets the main button. Working states show the pause label. "pause" shows
     * continue unless cleanMode is "backcharge" or the text "null". "fault" is left for
     * setFaultState, and all others show the start label. The second switch sets the dock button.
     */
    public void setCleanValue(String status) {
        switch (status) {
            case "pointing":
            case "areaing":
            case "totaling":
            case "sweep":
            case "selectroom":
            case "mop":
            case "curpointing":
                mTvclean.setText(getResources().getString(R.string.laser_pause));
                mTvclean.setTextColor(getResources().getColor(R.color.color_theme));
                mIvLaserClean.setBackgroundResource(R.drawable.clean_start);
                break;
            case "pause":
                if (!"backcharge".equals(cleanMode) && !"null".equals(cleanMode)) {
                    mTvclean.setText(getResources().getString(R.string.laser_continue_clean));
                    mTvclean.setTextColor(getResources().getColor(R.color.color_theme));
                    mIvLaserClean.setBackgroundResource(R.drawable.clean_pause);
                }
                break;
            case "fault":

                break;
            default:
                mTvclean.setText(getResources().getString(R.string.laser_clean));
                mIvLaserClean.setBackgroundResource(R.drawable.clean_pause);
                mTvclean.setTextColor(getResources().getColor(R.color.color_2C3335));
                break;

        }
        switch (status) {
            case "tocharge":
            case "backtowashmop":
                mTvDock.setText(getResources().getString(R.string.laser_charging));
                mTvDock.setTextColor(getResources().getColor(R.color.color_theme));
                break;
            case "chargring":
                mTvDock.setText(getResources().getString(R.string.laser_charing));
                mTvDock.setTextColor(getResources().getColor(R.color.color_theme));
                break;
            default:
                mTvDock.setText(getResources().getString(R.string.charger_back));
                mTvDock.setTextColor(getResources().getColor(R.color.color_2C3335));
                break;
        }
    }


    /**
     * Only the offline case is handled. Any exception from the fragment transaction is caught, so
     * a failed dialog does not crash the screen.
     */
    private void setOnLineState(boolean state) {
        if (!state) {
            try {
                OfflineDialog offlineDialog = new OfflineDialog();
                FragmentTransaction fs = getSupportFragmentManager().beginTransaction();
                fs.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                offlineDialog.show(fs, "df");
                mTvState.setText(getString(R.string.no_network));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the device fault for a mapped index. Indexes 0 to 30 pass the range check, but 0 has
     * no case, so nothing is shown for it. Index 17 opens the dust dialog fragment instead of the
     * fault dialog.
     */
    private void setFault(FaultEvent faultEvent) {
        int getFaultMessage = MapUtils.getFault(faultEvent.getFault());
        if (getFaultMessage == 0 || getFaultMessage == 1 || getFaultMessage == 2 || getFaultMessage == 3 || getFaultMessage == 4 || getFaultMessage == 5 || getFaultMessage == 6 || getFaultMessage == 7 || getFaultMessage == 8 || getFaultMessage == 9 || getFaultMessage == 10 || getFaultMessage == 11 || getFaultMessage == 12 || getFaultMessage == 13 || getFaultMessage == 14 || getFaultMessage == 15 || getFaultMessage == 16 || getFaultMessage == 17 || getFaultMessage == 18 || getFaultMessage == 19 || getFaultMessage == 20 || getFaultMessage == 21 || getFaultMessage == 22 || getFaultMessage == 23 || getFaultMessage == 24 || getFaultMessage == 25 || getFaultMessage == 26 || getFaultMessage == 27 || getFaultMessage == 28 || getFaultMessage == 29 || getFaultMessage == 30) {
            switch (getFaultMessage) {
                case 1:
                    setFaultDialog(getString(R.string.laser_Low_battery_start_rechargin));
                    break;
                case 2:
                    setFaultDialog(getString(R.string.laser_Low_battery_shut_down));
                    break;
                case 3:
                    setFaultDialog(getString(R.string.laser_Abnormal_driving_wheel));
                    break;
                case 4:
                    setFaultDialog(getString(R.string.laser_Do_not_meet_the_upgrade_conditions_please_charge));
                    break;
                case 5:
                    setFaultDialog(getString(R.string.laser_Abnormal_collision_sensor));
                    break;
                case 6:
                    setFaultDialog(getString(R.string.laser_The_designated_area_cannot_be_reached));
                    break;
                case 7:
                    setFaultDialog(getString(R.string.laser_Machine_tilt));
                    break;
                case 8:
                    setFaultDialog(getString(R.string.laser_Abnormal_radar_speed));
                    break;
                case 9:
                    setFaultDialog(getString(R.string.laser_Radar_cover_is_stuck));
                    break;
                case 10:
                    setFaultDialog(getString(R.string.laser_Radar_data_is_abnormal));
                    break;
                case 11:
                    setFaultDialog(getString(R.string.laser_Wall_inspection_sensor_is_dirty));
                    break;
                case 12:
                    setFaultDialog(getString(R.string.laser_Dirty_sensor_along_the_wall));
                    break;
                case 13:
                    setFaultDialog(getString(R.string.laser_Abnormal_middle_brush));
                    break;
                case 14:
                    setFaultDialog(getString(R.string.laser_Abnormal_side_brush));
                    break;
                case 15:
                    setFaultDialog(getString(R.string.laser_Fan_abnormal));
                    break;
                case 16:
                    setFaultDialog(getString(R.string.laser_The_dust_box_is_taken_out));
                    break;
                case 17:
                    DustDialog dustDialog = new DustDialog();
                    FragmentTransaction fs = getSupportFragmentManager().beginTransaction();
                    fs.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    dustDialog.show(fs, "df");
                    break;
                case 18:
                    setFaultDialog(getString(R.string.laser_The_dust_box_does_not_work_when_it_is_take));
                    break;
                case 19:
                    setFaultDialog(getString(R.string.laser_The_dust_box_is_taken_out_when_the_dust_is_full));
                    break;
                case 20:
                    setFaultDialog(getString(R.string.laser_The_machine_is_trappe));
                    break;
                case 21:
                    setFaultDialog(getString(R.string.laser_Being_picked_up_at_work));
                    break;
                case 22:
                    // For products in the W0200 list, indexes 22, 23 and 30 show different
                    // messages from other products.
                    if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
                        setFaultDialog(getString(R.string.laser_pull_out));
                    } else {
                        setFaultDialog(getString(R.string.laser_The_water_tank_is_gone));
                    }
                    break;
                case 23:
                    if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
                        setFaultDialog(getString(R.string.laser_motor_is_abnormal));
                    } else {
                        setFaultDialog(getString(R.string.laser_If_the_amount_of_water_is_insufficient_please_add_water));
                    }
                    break;
                case 24:
                    setFaultDialog(getString(R.string.laser_Please_move_out_of_the_restricted_area_and_start_again));
                    break;
                case 25:
                    setFaultDialog(getString(R.string.laser_Ask_the_owner_to_wipe_the_cliff_sensor_and_start_it_away_from_the_cliff));
                    break;
                case 26:
                    // Index 26 shows a different message for one fixed device id.
                    if ("cvoqmarpbllfcpnq".equals(DeviceManager.getInstance().getDB().getDevId())) {
                        setFaultDialog(getString(R.string.laser_question_2));
                    } else {
                        setFaultDialog(getString(R.string.laser_Recharge_failed));
                    }
                    break;
                case 27:
                    setFaultDialog(getString(R.string.laser_Charging_failed));
                    break;
                case 28:
                    setFaultDialog(getString(R.string.laser_Abnormal_main_wheel));
                    break;
                case 29:
                    setFaultDialog(getString(R.string.laser_Radar_anomaly));
                    break;
                case 30:
                    if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
                        setFaultDialog(getString(R.string.laser_unable_start_mopping_mode));
                    } else {
                        setFaultDialog(getString(R.string.laser_Pump_abnormality));
                    }
                    break;
            }
        }

    }

    /**
     * Sets the main button after a fault. In charge-return modes it shows start. Otherwise it
     * shows continue, with the pause icon in both cases.
     */
    public void setFaultCleanValue() {
        if ("backcharge".equals(cleanMode) || "chargego".equals(cleanMode) || "backcharge".equals(cleanMode)) {
            mTvclean.setText(getResources().getString(R.string.laser_clean));
            mIvLaserClean.setBackgroundResource(R.drawable.clean_pause);
            mTvclean.setTextColor(getResources().getColor(R.color.color_2C3335));
        } else {
            mTvclean.setText(getResources().getString(R.string.laser_continue_clean));
            mTvclean.setTextColor(getResources().getColor(R.color.color_theme));
            mIvLaserClean.setBackgroundResource(R.drawable.clean_pause);
        }
    }


    private void setMessage(MessageBean messageBean) {
        int message = messageBean.getMessage();
        // Codes equal to the last shown one are skipped, and the new code is stored before
        // showing. Only the listed codes open the fault dialog, and code 1 also clears the
        // selection.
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
            case 6:
                setFaultDialog(getString(R.string.laser_message_6));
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
            case 18:
                setFaultDialog(getString(R.string.laser_message_18));
                break;
        }
    }

    /**
     * Reuses one dialog. Its text is replaced and it is shown only if not already visible, so
     * repeated errors never stack dialogs.
     */
    private void setBaseStationFaultDialog(String msg) {
        if (baseStationFaultDialog == null) {
            baseStationFaultDialog = new FaultDialog(this, msg);
        } else {
            baseStationFaultDialog.setValue(msg);
        }
        if (!baseStationFaultDialog.isShowing()) {
            baseStationFaultDialog.show();
        }
    }

    /**
     * The same reuse rule applies to device faults and device messages, which share this dialog,
     * so a newer message replaces the visible text.
     */
    private void setFaultDialog(String msg) {
        if (faultDialog == null) {
            faultDialog = new FaultDialog(this, msg);
        } else {
            faultDialog.setValue(msg);
        }
        if (!faultDialog.isShowing()) {
            faultDialog.show();
        }
    }

    /**
     * True while the robot is busy. That covers any working, returning, remote-control, paused or
     * station state, or a fault during a task clean mode. It reads the static cleanMode. The
     * selection buttons show the hint dialog instead of arming a selection when this is true.
     */
    public static boolean isEndTheCurrentTask(String currentState) {
        return "basestationworking".equals(currentState) || "backtowashmop".equals(currentState) || "pointing".equals(currentState) || "areaing".equals(currentState) || "totaling".equals(currentState) || "selectroom".equals(currentState) || "sweep".equals(currentState) || "mop".equals(currentState) || "curpointing".equals(currentState) || "tocharge".equals(currentState) || "remotectl".equals(currentState) || "pause".equals(currentState) || "dustCenter".equals(currentState) || ("fault".equals(currentState) && ("smart".equals(cleanMode) || "pose".equals(cleanMode) || "zone".equals(cleanMode) || "curpointing".equals(cleanMode) || "selectroom".equals(cleanMode) || "depthtotal".equals(cleanMode) || "onlyalongwall".equals(cleanMode) || "alongwallclean".equals(cleanMode)));
    }

    /**
     * Applies the selection mode and then the status text. While building the figure, that text
     * always replaces the given tips.
     */
    private void setButtonVisibleOrGone(int wordState, String tips) {
        setClickState(wordState);
        if (isBuiltFigure) {
            mTvState.setText(getResources().getString(R.string.built_in_the_figure));
        } else {
            mTvState.setText(tips);
        }
    }

    private void parseRoomData(String data) {
        try {
            // The payload is hex-encoded JSON. Text containing "autoAreaValue" is stored as the
            // room layout and passed to the map view. Anything else is read as a room message.
            // Decode or parse errors are only logged.
            String s1 = HexTools.hexStringToString(data);
            LogUtil.e("strDatahha", s1);
            if (s1.contains("autoAreaValue")) {

                RoomBean roomBean = gson.fromJson(s1, RoomBean.class);
                MachineLaserActivity.this.roomBean = roomBean;

                mMapView.setRoomData(roomBean);
            } else {

                setRoomMessage(gson.fromJson(s1, RoomMessageBean.class));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Queries firmware upgrade info. Only the entry at index 1 is checked. Upgrade status 1 or 2
     * opens the update dialog and stops, and a list with fewer than two entries shows nothing. A
     * failed query shows its error as a toast.
     */
    private void getUpdateVersion() {
        iTuyaOta = TuyaHomeSdk.newOTAInstance(devId);
        iTuyaOta.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoList) {
                //当前设备 OTA 版本信息
                for (int i = 0; i < upgradeInfoList.size(); i++) {
                    if (i == 1) {
                        UpgradeInfoBean upgradeInfoBean = upgradeInfoList.get(i);
                        if (upgradeInfoBean.getUpgradeStatus() == 1 || upgradeInfoBean.getUpgradeStatus() == 2) {
                            otaUpdataDialog = new OtaUpdataDialog(MachineLaserActivity.this, getString(R.string.New_version_available_update_now), devId, upgradeInfoBean, 0, new OtaUpdataDialog.OnSelectListener() {
                                @Override
                                public void confirm(String msg) {
                                }
                            });
                            otaUpdataDialog.show();
                            return;
                        }
                    }
                }

            }

            @Override
            public void onFailure(String code, String error) {
                //请求固件信息失败，错误信息
                showOneToast(error);
            }
        });
    }

    /**
     * Room-clean status text, chosen with the same mop/fan rule as elsewhere. isCheckRoom is set
     * to true while the map view's room checking is turned off, and room highlighting is applied.
     */
    public void setSelectRoomWorkState() {
        if (!isMopInstall && !"mop".equals(fanStatus)) {
            mTvState.setText(getResources().getString(R.string.laser_room_clean));
        } else if (isMopInstall && !"mop".equals(fanStatus)) {
            mTvState.setText(getResources().getString(R.string.laser_room_sweep_clean));
        } else if (isMopInstall && "mop".equals(fanStatus)) {
            mTvState.setText(getResources().getString(R.string.laser_room_mop_clean));
        } else {
            mTvState.setText(getResources().getString(R.string.laser_room_clean));
        }
        isCheckRoom = true;
        isCheckSetArea = false;
        isClickSpot = false;
        isCheckRoom = true;
        mMapView.setIsCheckedRoom(false);
        mTvSpotClean.setBackground(null);
        mTvAreaClean.setBackground(null);
        mLayAddArea.setVisibility(View.GONE);
        mMapView.removeAllZoneCleanView();

        mTvRoomCleaning.setTextColor(getResources().getColor(R.color.color_theme));
        mTvRoomCleaning.setBackground(getResources().getDrawable(R.drawable.shape_green_r35));
        mLayoutRoomEdit.setVisibility(View.GONE);
        mLayCustom.setVisibility(View.GONE);
        LogUtil.e("LayCustom", "LayCustom9");
        mTvAreaClean.setTextColor(getResources().getColor(R.color.color_area_selected));
        mTvSpotClean.setTextColor(getResources().getColor(R.color.color_area_selected));
    }

    public void setIsSuctionButtonClicked() {
    }

    /**
     * Dereferences mapBean, so it must be called only after a map has arrived. A real map also
     * clears the selection.
     */
    public void setMapViewAndTipsVisibility(int type) {
        if (mapBean.data.height > 1) {
            mLayMapTips.setVisibility(View.GONE);
            mMapView.setVisibility(View.VISIBLE);
            setClickState(CLICK_NONE);
        } else {
            mLayMapTips.setVisibility(View.VISIBLE);
            mMapView.setVisibility(View.GONE);
        }
    }

    /**
     * Requests room data as a hex-encoded Cmd21004 in dp 127. Replies that reach getRawBean are
     * parsed by parseRoomData.
     */
    private void requestRoomValue() {
        LogUtil.e("strDatahha", "请求房间信息了");
        Map<String, Object> roomMap = new HashMap<>();
        String jsonString = JSONObject.toJSONString(new Cmd21004());
        roomMap.put("127", HexTools.str2HexStr(jsonString));
        CommandUtils.pushCommand(this, mDevice, roomMap);
    }

    /**
     * Only a 21003 reply with message "ok" triggers a new room request, which refreshes the room
     * data. Other info types do nothing here.
     */
    private void setRoomMessage(RoomMessageBean roomMessageBean) {
        int info_type = roomMessageBean.getInfoType();
        if (info_type == 21030) {
        } else if (info_type == 21003) {
            if (roomMessageBean.getMessage().equals("ok")) {
                requestRoomValue();
            }
        }
    }

    /**
     * Acts only in "fault". The text "null" as the mode clears the selection. Task modes show
     * continue and highlight their mode through setCleanModeFault. Any other mode shows start and
     * resets the dock button.
     */
    private void setFaultState(String workState, String cleamMode) {
        if ("fault".equals(workState)) {
            mTvState.setText(getResources().getString(R.string.laser_fault));
            if ("null".equals(cleamMode)) {
                setCleanModeFault(CLEAN_MODE_NONE);
            } else if ("smart".equals(cleamMode) || "pose".equals(cleamMode) || "zone".equals(cleamMode) || "curpointing".equals(cleamMode) || "selectroom".equals(cleamMode) || "depthtotal".equals(cleamMode) || "onlyalongwall".equals(cleamMode)) {
                mTvState.setText(getResources().getString(R.string.laser_fault));
                mTvclean.setText(getResources().getString(R.string.laser_continue_clean));
                mTvclean.setTextColor(getResources().getColor(R.color.color_theme));
                mIvLaserClean.setBackgroundResource(R.drawable.clean_pause);
                if ("pose".equals(cleamMode) || "curpointing".equals(cleamMode)) {
                    setCleanModeFault(CLEAN_MODE_SPOT);
                } else if ("zone".equals(cleamMode)) {
                    setCleanModeFault(CLEAN_MODE_AREA);
                } else if ("selectroom".equals(cleamMode)) {
                    setCleanModeFault(CLEAN_ROOM_CLEAN);
                } else {
                    setCleanModeFault(CLEAN_MODE_AUTO);
                }
            } else {
                mTvState.setText(getResources().getString(R.string.laser_fault));
                mTvclean.setText(getResources().getString(R.string.laser_clean));
                mIvLaserClean.setBackgroundResource(R.drawable.clean_pause);
                mTvclean.setTextColor(getResources().getColor(R.color.color_2C3335));
                mTvDock.setText(getResources().getString(R.string.charger_back));
                mTvDock.setTextColor(getResources().getColor(R.color.color_2C3335));
            }
        }
    }

    /**
     * The selection for a faulted task, using the CLEAN_MODE_* values. Unlike CLICK_AREA, the area
     * case keeps the add-area layout hidden. The spot case keeps zone views. The default branch,
     * which includes CLEAN_MODE_NONE, also resets the main button to start.
     */
    public void setCleanModeFault(int cleanMode) {
        switch (cleanMode) {
            case CLEAN_MODE_SPOT:
                isClickSpot = true;
                isCheckSetArea = false;
                isCheckRoom = false;
                mMapView.setIsCheckedRoom(false);
                mTvSpotClean.setTextColor(getResources().getColor(R.color.color_theme));
                mTvSpotClean.setBackground(getResources().getDrawable(R.drawable.shape_green_r35));
                mTvAreaClean.setBackground(null);
                mLayAddArea.setVisibility(View.GONE);
                mTvRoomCleaning.setBackground(null);
                mLayoutRoomEdit.setVisibility(View.GONE);
                mLayCustom.setVisibility(View.GONE);
                LogUtil.e("LayCustom", "LayCustom10");
                mTvAreaClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                mTvRoomCleaning.setTextColor(getResources().getColor(R.color.color_area_selected));
                break;
            case CLEAN_MODE_AREA:
                isCheckSetArea = true;
                isClickSpot = false;
                isCheckRoom = false;
                mMapView.setIsCheckedRoom(false);
                mTvSpotClean.setBackground(null);
                mTvAreaClean.setTextColor(getResources().getColor(R.color.color_theme));
                mTvAreaClean.setBackground(getResources().getDrawable(R.drawable.shape_green_r35));
                mTvSpotClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                mTvRoomCleaning.setTextColor(getResources().getColor(R.color.color_area_selected));
                mLayAddArea.setVisibility(View.GONE);
                mTvRoomCleaning.setBackground(null);
                mLayoutRoomEdit.setVisibility(View.GONE);
                mLayCustom.setVisibility(View.GONE);
                LogUtil.e("LayCustom", "LayCustom11");
                break;
            case CLEAN_ROOM_CLEAN:
                isCheckSetArea = false;
                isClickSpot = false;
                isCheckRoom = true;
                mMapView.setIsCheckedRoom(true);
                mMapView.setSpotCleanFlag(false);
                mTvSpotClean.setBackground(null);
                mTvAreaClean.setBackground(null);
                mTvSpotClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                mTvAreaClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                mLayAddArea.setVisibility(View.GONE);
                mMapView.removeAllZoneCleanView();

                mTvRoomCleaning.setTextColor(getResources().getColor(R.color.color_theme));
                mTvRoomCleaning.setBackground(getResources().getDrawable(R.drawable.shape_green_r35));
                mLayoutRoomEdit.setVisibility(View.GONE);
                mLayCustom.setVisibility(View.GONE);
                LogUtil.e("LayCustom", "LayCustom12");
                break;
            default:
                isCheckSetArea = false;
                isClickSpot = false;
                isCheckRoom = false;
                mMapView.setIsCheckedRoom(false);
                mTvSpotClean.setBackground(null);
                mTvAreaClean.setBackground(null);
                mLayAddArea.setVisibility(View.GONE);
                mMapView.removeAllZoneCleanView();
                mMapView.setSpotCleanFlag(false);
                mTvRoomCleaning.setBackground(null);
                mLayoutRoomEdit.setVisibility(View.GONE);
                mLayCustom.setVisibility(View.GONE);
                LogUtil.e("LayCustom", "LayCustom14");
                mTvclean.setText(getResources().getString(R.string.laser_clean));
                mIvLaserClean.setBackgroundResource(R.drawable.clean_pause);
                mTvclean.setTextColor(getResources().getColor(R.color.color_2C3335));
                break;
            case CLEAN_MODE_AUTO:
                isCheckSetArea = false;
                isClickSpot = false;
                isCheckRoom = false;
                mMapView.setIsCheckedRoom(false);
                mMapView.setSpotCleanFlag(false);
                mTvSpotClean.setBackground(null);
                mTvAreaClean.setBackground(null);
                mLayAddArea.setVisibility(View.GONE);
                mMapView.removeAllZoneCleanView();
                mLayoutRoomEdit.setVisibility(View.GONE);
                mLayCustom.setVisibility(View.GONE);
                LogUtil.e("LayCustom", "LayCustom13");
                break;
        }
    }

    @Override
    public void onSaveMapSuccess() {
        mTvclean.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideDialog();
            }
        }, 3000);
    }

    @Override
    public void replaceMap() {
        Map<String, Object> param = new HashMap<>();
        param.put("devId", devId);
        param.put("MapID", mapBean.data.mapId);
        startActivityForResult(ReplaceMapActivity.class, param, 2);
    }

    @Override
    public void showDialog() {
        showWaitingDialog("", true);
    }

    @Override
    public void hideDialog() {
        dismissWaitingDialog();
    }

    @Override
    public void onResume() {
        // Re-enables the consumable and take-mop dialogs each time the screen returns to the
        // foreground.
        super.onResume();
        isShowConsumable = true;
        isShowTakeMop = true;
    }

}
