/*
 * Runs the home screen for a mapping robot vacuum. It mirrors the device's data points into labels
 * and buttons, draws the map and the cleaning path, and turns button taps into data-point
 * commands. Device state arrives three ways: a device listener whose dp updates go through
 * CommandUtils.parseCommand, EventBus beans handled by the @Subscribe methods, and a P2P stream
 * that delivers hex-encoded JSON map and path frames. The static workState and cleanMode strings
 * hold the last reported state, and setWorkStatus, setCleanMode and setDepthAndWallClean recompute
 * the status text and the highlighted mode button from them, the mop flag and the fan status.
 * Spot, zone and room selection live in three flags that setClickState sets at most one of, and
 * doClean reads them to build the start command. initData touches the bound views and runs after
 * super.onCreate; onActivityDestroy undoes its subscription, timers and P2P session.
 */
package com.melrovel.lvke.R3Series;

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
import com.melrovel.lvke.R;
import com.melrovel.lvke.R3Series.R3Cmd.Cmd21003;
import com.melrovel.lvke.R3Series.R3Cmd.Cmd21004;
import com.melrovel.lvke.R3Series.R3Cmd.Cmd21005;
import com.melrovel.lvke.R3Series.R3Cmd.Cmd21023;
import com.melrovel.lvke.R3Series.R3Cmd.Cmd21023Spot;
import com.melrovel.lvke.R3Series.R3Cmd.Cmd21023Zone;
import com.melrovel.lvke.R3Series.R3Cmd.MultCmd;
import com.melrovel.lvke.activity.MainActivity;
import com.melrovel.lvke.activity.ReplaceMapActivity;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.BaseStationErrorBean;
import com.melrovel.lvke.bean.CleanArea;
import com.melrovel.lvke.bean.CleanBean;
import com.melrovel.lvke.bean.CleanStatusBean;
import com.melrovel.lvke.bean.CleanTime;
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
import com.melrovel.lvke.bean.PathBean;
import com.melrovel.lvke.bean.RawBean;
import com.melrovel.lvke.bean.RefreshBean;
import com.melrovel.lvke.bean.RoomMessageBean;
import com.melrovel.lvke.bean.SaveMapState;
import com.melrovel.lvke.bean.WallCleanSwtichBean;
import com.melrovel.lvke.bean.WashBean;
import com.melrovel.lvke.bean.WorkStatusBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.presenter.IMachineLaserView;
import com.melrovel.lvke.presenter.IMyMapView;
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
import com.melrovel.lvke.widget.OKDialog;
import com.melrovel.lvke.widget.OfflineDialog;
import com.melrovel.lvke.widget.OtaUpdataDialog;
import com.melrovel.lvke.widget.SSeriesModelSelectionDialog;
import com.melrovel.lvke.widget.SwitchMapDialog;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the offline dialog's FragmentInteraction (Confirm) and as the view of both presenters
 * created in initData, so callbacks such as onSaveMapSuccess, replaceMap, showDialog and
 * hideDialog land in this class.
 */
public class MachineLaserActivity extends BaseActivity implements OfflineDialog.FragmentInteraction, IMyMapView, IMachineLaserView {
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.lay_back)
    FrameLayout mFlBack;
    @BindView(R.id.lay_setting)
    FrameLayout mFlSetting;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.layout_title)
    RelativeLayout mTitleLayout;
    @BindView(R.id.tv_battery)
    TextView mTvBattery;
    @BindView(R.id.tv_clean_area)
    TextView mTvArea;
    @BindView(R.id.tv_clean_time)
    TextView mTvCleanTime;
    @BindView(R.id.layout_clean_info)
    LinearLayout mCleanInfoLayout;
    /**
     * Map view that holds the current map data, the drawn path, zone, forbid and spot overlays and
     * the room selection; doClean reads map ids and overlay positions back from it rather than
     * from mapBean.
     */
    @BindView(R.id.laserMap)
    MapView mMapView;
    @BindView(R.id.tv_iv_design_cleaning)
    TextView mTvSpotClean;
    @BindView(R.id.tv_blocks_to_clean)
    TextView mTvAreaClean;
    @BindView(R.id.tv_room_clean)
    TextView mTvRoomCleaning;
    @BindView(R.id.lay_add_area)
    LinearLayout mLayAddArea;
    @BindView(R.id.lay_room_edit)
    LinearLayout mLayoutRoomEdit;
    @BindView(R.id.lay_custom)
    LinearLayout mLayCustom;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_clean)
    TextView mTvclean;
    @BindView(R.id.tv_dock)
    TextView mTvDock;
    @BindView(R.id.tv_no_map_tips)
    TextView mTvNoMapTips;
    @BindView(R.id.lay_map_tips)
    LinearLayout mLayMapTips;
    @BindView(R.id.iv_vlean)
    ImageView mIvLaserClean;
    @BindView(R.id.lay_suction)
    LinearLayout mLaySuction;
    @BindView(R.id.iv_suction)
    ImageView mIvSuction;
    @BindView(R.id.lay_trash)
    LinearLayout mLayTrash;
    @BindView(R.id.lay_wash)
    LinearLayout mLayWash;
    /**
     * Id of the device this screen controls, read from the "devId" extra in initData; listener
     * callbacks compare against it and every SDK instance here is created for it.
     */
    private String devId;
    private String devName;
    private ITuyaDevice mDevice;
    private MachineLaserPresenter mPresenter;
    /**
     * Base-station errors get their own dialog instance, separate from robot faults, so one kind
     * never overwrites the text of the other.
     */
    private FaultDialog baseStationFaultDialog;
    private int electricity;
    /**
     * Shared by robot faults (setFault) and device messages (setMessage); a later message replaces
     * the text of a fault still showing.
     */
    private FaultDialog faultDialog;
    /**
     * Last path frame parsed from the P2P stream, kept so it can be posted again after a map
     * arrives when isFirst is set.
     */
    private PathBean bean;
    private boolean isFirst;
    private HintDialog hintDialog;
    private LaserMapBean mapBean;
    /**
     * Compared with "dustcenter" in doClean to choose between dp 135 and dp 102 when resuming;
     * while it is null the resume always writes dp 102.
     */
    private String findChargeMode;
    private SSeriesModelSelectionDialog modeSelectionDialog;
    private MapEditDialog mapEditDialog;
    /**
     * Static handler bound to the looper of the thread that initialised the class, used for the
     * delayed P2P reconnect; since it outlives the activity, the retry checks isDestroyed before
     * reconnecting.
     */
    private static Handler mHandler = new Handler();

    private boolean isWash = false;
    /**
     * Public static flag others can raise; the next map frame then clears the drawn path, zone
     * views and forbid views before drawing and lowers it again. initData resets it to false.
     */
    public static boolean isResetMap;
    /**
     * isFromDevice makes getMessageBean swallow the first message: its value is only stored in
     * Constant.messageValue, so a message already pending when the screen opens raises no dialog.
     */
    private boolean isFromDevice = true, isFromStation = true;

    /**
     * Last fault and base-station codes that reached a dialog. initData resets both to 0, and a
     * new event only goes further when its code differs from the stored one.
     */
    private int errorType;
    private int baseStationError;

    private int curMessageType = 0;

    private Gson gson = new Gson();
    /**
     * Room layout parsed from a frame containing "autoAreaValue"; while it is null, tapping room
     * clean does nothing and doClean falls back to a smart clean.
     */
    private RoomBean roomBean;

    /**
     * startPos is the offset requestPath sends in a CleanBean and goes back to 0 whenever the path
     * is cleared or redrawn; pathId is the id of the path being tracked, 0 until the first frame.
     */
    private int startPos = 0, pathId = 0;

    //获取升级状态的接口
    private ITuyaOta iTuyaOta;

    private OtaUpdataDialog otaUpdataDialog;
    /**
     * Selection codes for setClickState: WORK_* highlight the mode the robot is running, CLICK_*
     * reflect what the user picked on screen. The CLEAN_MODE_* codes below reuse the same numbers
     * 1 to 5 for setCleanModeFault.
     */
    public final int WORK_SPOT = 1;
    public final int WORK_AREA = 2;
    public final int CLICK_SPOT = 3;
    public final int CLICK_AREA = 4;
    public final int CLICK_NONE = 5;
    public final int CLICK_ROOM_CLEAN = 6;
    public final int WORK_ROOM_CLEAN = 7;

    /**
     * Which on-screen selection is pending: zone, spot or room. setClickState and
     * setCleanModeFault set at most one of them true, and doClean checks them in the order zone,
     * spot, room.
     */
    private boolean isCheckSetArea = false;
    private boolean isClickSpot = false;
    private boolean isCheckRoom = false;



    /**
     * Fan status from FanStatusBean type 0; only the value "mop" matters here, as the second input
     * next to isMopInstall for choosing the sweep, sweep-and-mop or mop label.
     */
    private String fanStatus = "";
    private Boolean depthStatus;
    private Boolean wallCleanStatus;
    /**
     * Mop-present flag from dp 138 or MopInstalledBean; together with fanStatus it picks the label
     * variant in every status switch.
     */
    private boolean isMopInstall;
    /**
     * Gate the take-mop and consumable dialogs to the time the screen is in front: onResume raises
     * both, opening settings lowers them. Both start false, so nothing reaches mPresenter while
     * initData is still running.
     */
    private boolean isShowTakeMop,isShowConsumable;

    private ITuyaSweeperP2P tuyaSweeperP2P;

    /**
     * heathTimer sends the map heartbeat from initData until destroy; pathTimer polls the path
     * every 2 s and setWorkStatus stops it in any state that is not a cleaning or return state.
     */
    private Timer heathTimer, pathTimer;

    private TimerTask heathTimerTask, pathTimerTask;

    /**
     * Value sent as heartbeat_t on every heartbeat; stopHeathTimer sets it to 0.
     */
    private int seconds = 10;
    //更新地图副标题的信息，工作状态
    private static String workState = "", cleanMode;
    /**
     * Codes for setCleanModeFault, which restores the selection after a fault; they share numbers
     * with the click codes above, e.g. CLEAN_MODE_SPOT and WORK_SPOT are both 1.
     */
    public final int CLEAN_MODE_SPOT = 1;
    public final int CLEAN_MODE_AREA = 2;
    public final int CLEAN_MODE_NONE = 3;
    public final int CLEAN_ROOM_CLEAN = 4;
    public final int CLEAN_MODE_AUTO = 5;
    /**
     * Created in initData and handed to MachineLaserPresenter through setMyMapPresenter, so both
     * presenters use one instance.
     */
    private MyMapPresenter myMapPresenter;
    //是否显示保存地图的提示框
    private boolean isShowSaveMap;


    private String myBucket;


    /**
     * Layout id handed to BaseActivity; it must contain every id bound above and every id listed
     * in onClick.
     */
    @Override
    protected int getLayoutID() {
        return R.layout.activity_device_home_r3;
    }

    /**
     * EventBus registration comes before initData so that any bean posted while initData replays
     * the cached dps reaches the subscribers below; onActivityDestroy unregisters.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * Sets up the screen in a fixed order: drop device instances left by an earlier screen, load
     * the pid tables, fill labels from cached dps, start the OTA check, device listener and P2P
     * stream, replay the cached dps, then create the presenters and start the heartbeat. The
     * presenters come last, so nothing reached earlier may depend on mPresenter.
     */
    private void initData() {
        mMapView.setRecycle(true);
        // Clears the message code remembered by an earlier screen, so setMessage's duplicate check
        // starts fresh for this device.
        Constant.messageValue = -1;
        // The manager's device and Constant.mDevice may still belong to a device opened earlier;
        // both are destroyed here and replaced by registerData and registerDevice.
        if (DeviceManager.getInstance().getDevice() != null) {
            DeviceManager.getInstance().getDevice().onDestroy();
        }
        PrefUtil.getDefault().saveBoolean("noSetCustomPattern", false);
        if (Constant.mDevice != null) {
            Constant.mDevice.onDestroy();
        }
        errorType = 0;
        baseStationError = 0;
        // The spacer view takes the status bar height, and the three header views are raised to z
        // 1 so they draw above views at default elevation such as the map.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mStatusView.getLayoutParams();
        layoutParams1.height = ScreenUtil.getStatusHeight();
        mStatusView.setZ(1);
        mTitleLayout.setZ(1);
        mCleanInfoLayout.setZ(1);
        devId = getIntent().getStringExtra("devId");
        // The current product id picks which of Constant's tables to load: the D800 and W0200
        // lists share one, D900 has its own, and any other pid gets the D400 table.
        if (Constant.D800List.contains(DeviceManager.getInstance().getCurrentPid()) || Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
            Constant.initD800Map();
        } else if (Constant.D900List.contains(DeviceManager.getInstance().getCurrentPid())) {
            Constant.initD900Map();
        } else {
            Constant.initD400Map();
        }
        if (Constant.deviceBean != null) {
            if (!TextUtils.isEmpty(Constant.deviceBean.getName())) {
                mTvDeviceName.setText(Constant.deviceBean.getName());
            }
        }
        // Fills labels from the cached dp map before any live update; each dp is skipped when
        // DeviceManager reports it null, so a missing key leaves the layout's default text.
        if (DeviceManager.getInstance().getDB() != null && DeviceManager.getInstance().getDB().getDps() != null) {
            if (!DeviceManager.getInstance().isDpNull("106")) {
                electricity = (Integer) DeviceManager.getInstance().getDps().get("106");
                mTvBattery.setText("" + electricity);
            }
            if (!DeviceManager.getInstance().isDpNull("108")) {
                mTvArea.setText(String.valueOf(DeviceManager.getInstance().getDps().get("108")));
            }
            if (!DeviceManager.getInstance().isDpNull("107")) {
                // The cached value is divided by 60 with integer division, so 150 shows 2 and 59
                // shows 0.
                int time = ((Integer) DeviceManager.getInstance().getDps().get("107")).intValue();
                time = time / 60;
                mTvCleanTime.setText("" + time);
            }
            // dp 138 is read before dp 105 and dp 104 so the mop flag is already set when
            // setWorkStatus and setCleanMode pick their labels.
            if (!DeviceManager.getInstance().isDpNull("138")) {
                isMopInstall = (Boolean) DeviceManager.getInstance().getDps().get("138");
            }
            if (!DeviceManager.getInstance().isDpNull("105")) {
                setWorkStatus((String) DeviceManager.getInstance().getDps().get("105"));
            }
            if (!DeviceManager.getInstance().isDpNull("104")) {
                setCleanMode((String) DeviceManager.getInstance().getDps().get("104"));
            }
        }
        LogUtil.e("isMopInstall", isWash + "---" + isMopInstall);
        LogUtil.e("isMopInstall", isWash + "---" + isMopInstall);
        showWash();
        Log.e("devId", devId);
        // The OTA instance is created here and again inside getUpdateVersion; the update check
        // runs only for devices that are not shared.
        iTuyaOta = TuyaHomeSdk.newOTAInstance(devId);
        if (Constant.deviceBean != null && Constant.deviceBean.getName() != null) {
            if (!Constant.deviceBean.getIsShare()) {
                getUpdateVersion();
            }
        }
        // registerDevice listens for dp and online changes, registerData connects P2P for map and
        // path frames, and getCommandMsg replays the cached dps through the same parser live
        // updates use.
        registerDevice();
        registerData();
        getCommandMsg();
        isResetMap = false;

        myMapPresenter = new MyMapPresenter();
        myMapPresenter.bindingView(this, this, devId);

        mPresenter = new MachineLaserPresenter();
        mPresenter.bindingView(this, this, devId);
        mPresenter.getiMachineLaserState().setDepthAndWallCleanView(mTvState, mLayTrash);
        mPresenter.setMyMapPresenter(myMapPresenter);
        mapEditDialog = new MapEditDialog();
        mapEditDialog.setDevId(devId);
        mPresenter.onUpdateVersion();

        // The heartbeat fires at once and then every 10 s until stopHeathTimer.
        startHeathTimer();
    }

    /**
     * 注册设备长连接
     */
    private void registerDevice() {
        // Replaces Constant.mDevice with a fresh instance for devId; the previous one was
        // destroyed in initData.
        Constant.mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        Log.i("Jim1", "得到mDevice:" + Constant.mDevice.toString());
        // Only onDpUpdate and onRemoved filter by this devId; onStatusChanged acts on whatever
        // device id it receives, and the other two callbacks only log.
        Constant.mDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dps) {
                Log.i("Jim1", "得到mDevice:" + devId + "," + MachineLaserActivity.this.devId);
                // Updates for other device ids are dropped; matching ones go through
                // CommandUtils.parseCommand with the current pid, the same path getCommandMsg uses
                // for cached dps.
                if (MachineLaserActivity.this.devId.equals(devId))
                    CommandUtils.parseCommand(dps, Constant.curPid);

            }

            @Override
            public void onRemoved(String devId) {
                Log.i("Jim", "onRemoved----" + MachineLaserActivity.this.devId);
                // When this device is removed the user is sent to MainActivity and a RefreshBean
                // is posted so other screens reload their lists.
                if (MachineLaserActivity.this.devId.equals(devId)) {
                    showOneToast(getResources().getString(R.string.device_remove));
                    startActivity(MainActivity.class);
                    EventBus.getDefault().post(new RefreshBean());
                }
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                Log.i("Jim", "onStatusChanged----" + devId + "----" + online);
                // Only going offline has an effect (the offline dialog); coming back online
                // changes nothing on this screen.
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

    /**
     * 连接P2P
     */
    private void connectP2p() {
        // Creates the P2P session for devId and, once connected, subscribes to still-mode
        // downloads whose frames arrive in receiveData. Each retry replaces the field with a new
        // instance, and onActivityDestroy closes whichever one is current.
        tuyaSweeperP2P = TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperP2PInstance(devId);
        tuyaSweeperP2P.connectDeviceByP2P(new SweeperP2PCallback() {
            @Override
            public void onSuccess() {
                if (tuyaSweeperP2P != null) {
                    // Observation starts only after a successful connect and only while the field
                    // is set; the subscription result callbacks just log.
                    tuyaSweeperP2P.startObserverSweeperDataByP2P(DownloadType.P2PDownloadTypeStill, new SweeperP2PCallback() {
                        @Override
                        public void onSuccess() {
                            Log.i("Jim", "111");
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            Log.i("Jim", "111");
                        }
                    }, new SweeperP2PDataCallback() {
                        //地图路径数据都从这个方法返回

                        @Override
                        public void receiveData(int type, SweeperP2PBean sweeperP2PBean) {
                            Log.i("Jim9999", "aaaaa" + type);
                            // Frames arrive on an SDK thread; parsing and all view updates are
                            // moved to the UI thread, and any parse error is printed instead of
                            // thrown.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (type == 0) {
                                            //地图数据
                                            if (isResetMap) {
                                                // A raised isResetMap wipes the old path and
                                                // overlays before the new map is drawn, then is
                                                // lowered so later frames keep their overlays.
                                                if (mMapView != null) {
                                                    mMapView.clearPath();
                                                    mMapView.remoreZoneView();
                                                    mMapView.removeForbidView();
                                                }
                                                isResetMap = false;
                                            }

                                            // Empty payloads are skipped; otherwise the hex
                                            // payload is turned back into a JSON string and parsed
                                            // as a LaserMapBean.
                                            if (TextUtils.isEmpty(sweeperP2PBean.getData())) return;
                                            mapBean = JSON.parseObject(HexTools.hexStringToString(sweeperP2PBean.getData()), LaserMapBean.class);
                                            if (mMapView != null && mapBean != null) {
                                                // A parsed map is fanned out to the presenter, the
                                                // saved "mapId" preference, the map view, a sticky
                                                // EventBus post that screens opened later still
                                                // receive, and the map edit dialog together with the
                                                // map view's auto-split flag.
                                                mPresenter.setMapBean(mapBean);
                                                PrefUtil.getDefault().saveInt("mapId", mapBean.data.mapId);
                                                mMapView.setMapData(mapBean);
                                                EventBus.getDefault().postSticky(mapBean);
                                                mapEditDialog.setMapBean(mapBean);
                                                mapEditDialog.setPartition(mMapView.isAutoSplit());
                                                // A save prompt requested by a "new" SaveMapState is
                                                // shown once more now that the new map has arrived,
                                                // then the request is cleared.
                                                if (isShowSaveMap){
                                                    mPresenter.getiMachineLaserState().showSaveNewMapDialog();
                                                    isShowSaveMap = false;
                                                }
                                                // A map height of 20 or less counts as no usable
                                                // map, so the tips layout replaces the map view; the
                                                // same threshold gates map actions in onClick,
                                                // doBlocksToClean and doDesignCleaning.
                                                if (mapBean.data.height > 20) {

                                                    mLayMapTips.setVisibility(View.GONE);
                                                    mMapView.setVisibility(View.VISIBLE);
                                                } else {
                                                    mLayMapTips.setVisibility(View.VISIBLE);
                                                    mMapView.setVisibility(View.GONE);
                                                }
                                                // Every map frame triggers a room request (Cmd21004)
                                                // so the room overlay is rebuilt for the map just
                                                // drawn.
                                                MachineLaserActivity.this.requestRoomValue();
                                                // When isFirst is set, the last path frame received
                                                // before this map is posted once so it is drawn on
                                                // the map now present.
                                                if (isFirst) {
                                                    isFirst = false;
                                                    if (bean != null) {
                                                        EventBus.getDefault().post(bean);
                                                    }
                                                }

                                            }


                                        } else if (type == 1 || type == 3) {
                                            //路径数据(不是静置) 以及 静置路径数据
                                            if (TextUtils.isEmpty(sweeperP2PBean.getData())) return;
                                            // Types 1 and 3 are path frames; each is kept in bean
                                            // and posted so getMapPath draws it on the main
                                            // thread.
                                            bean = JSON.parseObject(HexTools.hexStringToString(sweeperP2PBean.getData()), PathBean.class);
                                            EventBus.getDefault().post(bean);

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });


                        }

                        @Override
                        public void onFailure(int errorCode) {
                            Log.i("Jim", "111");
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode) {
                Log.i("Jim", "连接P2p失败" + errorCode);
                // On failure the connection is retried every 2 s until a connect succeeds; the
                // retries stop with the screen.
                mHandler.postDelayed(() -> {
                    if (!isDestroyed()) connectP2p();
                }, 2000);
            }
        });
    }

    /**
     * 注册数据
     */
    private void registerData() {
        // mDevice is a second device instance for devId, separate from Constant.mDevice; it is
        // also set as DeviceManager's device and is the target of most commands pushed from this
        // screen.
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        DeviceManager.getInstance().setDevice(mDevice);
        connectP2p();
    }

    /**
     * Replays the cached dps as JSON through CommandUtils.parseCommand so handlers see the same
     * input as a live update; without a DeviceManager record nothing happens, and any exception is
     * printed.
     */
    private void getCommandMsg() {
        try {
            if (DeviceManager.getInstance().getDB() != null) {
                CommandUtils.parseCommand(JSON.toJSONString(DeviceManager.getInstance().getDB().getDps()), Constant.curPid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Cancels any earlier timer first, so repeated calls never leave two heartbeat timers running;
     * the task runs on the Timer's own thread, at once and then every 10000 ms.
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
        heathTimer.schedule(heathTimerTask, 0, 10000);
    }

    /**
     * seconds is zeroed first, so a heartbeat run that reads it after this line sends 0; the task
     * and timer are then cancelled and nulled so a later start builds fresh ones.
     */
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

    /**
     * Sends an MQTT message with reqType "sweeper_upload_maps_hearbeat" and the given heartbeat_t;
     * success is only logged and errors are ignored, so a failed beat is simply repeated at the
     * next tick.
     */
    private void sendHeathData(int second) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("reqType", "sweeper_upload_maps_hearbeat");
        map.put("heartbeat_t", second);
        TuyaHomeSdk.getMqttChannelInstance().sendDeviceMqttMessage(devId, map, 64, new IResultCallback() {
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
     * Same restart pattern as the heartbeat: cancel the old task and timer, then call requestPath
     * at once and every 2000 ms on the timer thread until stopPathTimer.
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
        pathTimer.schedule(pathTimerTask, 0, 2000);
    }

    /**
     * Sends a CleanBean holding startPos as a hex-encoded JSON string on dp 127 of mDevice;
     * nothing is sent while mDevice is null, and errors are printed.
     */
    private void requestPath() {
        try {
            HashMap<String, Object> map = new HashMap<>();
            String s = JSONObject.toJSONString(new CleanBean(startPos));
            Log.i("Jim17", "请求路径" + s);
            map.put("123", HexTools.str2HexStr(s));
            if (mDevice != null)
                CommandUtils.pushCommand(this, mDevice, map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a renamed device's new name as soon as a ModifyDeviceBean arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLayout(ModifyDeviceBean modifyDeviceBean) {
        mTvDeviceName.setText(modifyDeviceBean.getName());
    }

    /**
     * Draws an incoming path only if it belongs to the map on screen, while tracking which path id
     * is current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMapPath(PathBean path) {
        if (path == null) return;

        // pathId starts at 0 and adopts the first frame whose startPos is 0; a frame with a
        // different id clears the drawn path first. E.g. with pathId 5, a frame with id 6 sets
        // pathId to 6 and clears the view before the check below.
        if (pathId == 0 && path.data.startPos == 0) {
            pathId = path.data.pathID;
        } else if (pathId != 0 && pathId != path.data.pathID) {
            Log.i("pathBean", "清空startPos");
            pathId = path.data.pathID;
            clearPath();
        }
        // The frame is drawn only when its pathID equals the pathId in the map view's current map
        // data; with no map data, or a path for another map, nothing is drawn.
        if (mMapView.getMapData() != null && path.data.pathID == mMapView.getMapData().data.pathId) {
            Log.i("pathBean", "我进来了");
            pathId = path.data.pathID;

            startPos = 0;
            mMapView.setPath(path);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWashBean(WashBean washBean) {
        LogUtil.e("CustomPatternH", "" + washBean.isWash());
        isWash = washBean.isWash();
    }

    /**
     * Tells the map view whether the home custom pattern is on; the CLICK_NONE case of
     * setClickState reads isCustomPattern() back from the same view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCustomPatternBean(CustomPatternBean patternBean) {
        LogUtil.e("CustomPatternH", "" + patternBean.isOpen());
        mMapView.setHomeCustomPattern(patternBean.isOpen());
    }

    /**
     * 清空路径
     */
    private void clearPath() {
        // startPos goes back to 0 together with the drawn path, so both describe an empty path.
        startPos = 0;
        mMapView.clearPath();
    }



    /**
     * 获取工作状态
     *
     * @param workStatusBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWorkState(WorkStatusBean workStatusBean) {
        // EventBus entry for the work state; it forwards to setWorkStatus so live events and
        // initData share one implementation.
        setWorkStatus(workStatusBean.getWorkStatus());
    }

    /**
     * Order matters: setCleanValue sets the button texts, setWorkState stores the static
     * workState, and only then does setDepthAndWallClean read it with the stored cleanMode.
     * isShowTakeMop stays false until onResume, so the call made from initData, before mPresenter
     * exists, never reaches the presenter.
     */
    public void setWorkStatus(String status) {

        Log.i("CleanStatusBean", "工作状态来了：" + status);
        setCleanValue(status);
        setWorkState(status);
        mMapView.setWorkState(status);
        if (isShowTakeMop) {
            mPresenter.showTakeMopDialog(status);
        }
        setDepthAndWallClean(cleanMode, workState);
        // Working and returning states keep the path timer; every other state stops it, e.g.
        // "pause" or "chargring" stop it while "sweep" does not.
        switch (status) {
            case "areaing":
            case "curpointing":
            case "mop":
            case "pointing":
            case "sweep":
            case "tocharge":
            case "totaling":
            case "selectroom":
                break;
            default:
                stopPathTimer();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanMode(CleanStatusBean cleanStatusBean) {
        setCleanMode(cleanStatusBean.getCleanStatus());
    }

    /**
     * Stores the mode in the static cleanMode that isEndTheCurrentTask reads, passes it to the map
     * view, recomputes the label with the stored workState, and refreshes the fault display, which
     * only acts while workState is "fault".
     */
    public void setCleanMode(String cleanValue) {
        Log.i("Jim255", "CleanStatusBean:" + cleanValue);
        cleanMode = cleanValue;
        mMapView.setCleanMode(cleanMode);
        setDepthAndWallClean(cleanMode, workState);
        setFaultState(workState, cleanMode);
    }

    /**
     * Consumable beans raise a dialog only while isShowConsumable is true, that is between
     * onResume and leaving for the settings screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getConsumable(ConsumableBean consumableBean){
        LogUtil.e("ConsumableBean","进来了");
        if (isShowConsumable){
            mPresenter.showMaterialUsedUpDialog(consumableBean);
        }
    }

    /**
     * Chooses the status label and highlighted mode from the clean mode (value) and the work
     * state. Depth and wall modes answer for any state; smart, room, zone, spot and pose modes
     * only when the state matches that mode, "dustCenter" or "pause"; otherwise a "totaling" state
     * still gets the whole-house label. Zone and both spot modes also hide the map's
     * custom-pattern control.
     */
    private void setDepthAndWallClean(String value, String state) {
        Log.e("nnnnnnnn", value + "," + isMopInstall + "," + fanStatus + "," + state);
        if ("zone".equals(value) || "pose".equals(value) || "curpointing".equals(value)) {
            mMapView.setShowCustomPattern(false);
        } else {
            mMapView.setShowCustomPattern(true);

        }
        // In depth mode, fault and pause only set the status text and return, leaving the
        // selection as it is; dustCenter and idle reset the selection to none with their own text.
        if ("depthtotal".equals(value)) {
            if ("fault".equals(state)) {
                mTvState.setText(getString(R.string.laser_fault));
                return;
            } else if ("pause".equals(state)) {
                mTvState.setText(getString(R.string.laser_pause));
                return;
            } else if ("dustCenter".equals(state)) {
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_dust_center_tips));
                return;
            } else if ("idle".equals(state)) {
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.idle));
                return;
            }
            // Label variant from two inputs: no mop and fan not "mop" gives the plain label, mop
            // present and fan not "mop" gives sweep-and-mop, mop present and fan "mop" gives mop
            // only; fan "mop" with no mop present falls back to the plain label.
            if (!isMopInstall && !"mop".equals(fanStatus)) {
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_depth_clean));
            } else if (isMopInstall && !"mop".equals(fanStatus)) {
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_depth_sweep_clean));
            } else if (isMopInstall && "mop".equals(fanStatus)) {
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_depth_mop_clean));
            } else {
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_depth_clean));
            }

        } else if ("onlyalongwall".equals(value) || "alongwallclean".equals(value)) {
            // Wall modes follow the depth-mode rules, except that fan "mop" with no mop present
            // sets no label at all.
            if ("fault".equals(state)) {
                mTvState.setText(getString(R.string.laser_fault));
                return;
            } else if ("pause".equals(state)) {
                mTvState.setText(getString(R.string.laser_pause));
                return;
            } else if ("dustCenter".equals(state)) {
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_dust_center_tips));
                return;
            } else if ("idle".equals(state)) {
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.idle));
                return;
            }
            if (!isMopInstall && !"mop".equals(fanStatus)) {
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_wall_clean));
            } else if (isMopInstall && !"mop".equals(fanStatus)) {
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_wall_sweep_clean));
            } else if (isMopInstall && "mop".equals(fanStatus)) {
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_wall_mop_clean));
            }


        } else if ("smart".equals(value) && ("dustCenter".equals(state) || "totaling".equals(state)
                || "pause".equals(state))) {
            // In smart mode the selection is reset to none; on pause the pause text is written
            // after the label, so it is what remains on screen.
            if ("dustCenter".equals(state)) {
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_dust_center_tips));
                return;
            }
            if (!isMopInstall && !"mop".equals(fanStatus)) {
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_total_cleaning));
            } else if (isMopInstall && !"mop".equals(fanStatus)) {
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_total_sweep_in_drag));
            } else if (isMopInstall && "mop".equals(fanStatus)) {
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_total_mop));
            } else {
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.laser_total_cleaning));
            }
            if ("pause".equals(state)) {

                mTvState.setText(getString(R.string.laser_pause));
            }
        } else if ("selectroom".equals(value) && ("dustCenter".equals(state) || "selectroom".equals(state) ||
                "pause".equals(state))) {
            // Room mode keeps the room button highlighted through dustCenter and pause by passing
            // WORK_ROOM_CLEAN.
            if ("dustCenter".equals(state)) {
                setButtonVisibleOrGone(WORK_ROOM_CLEAN, getResources().getString(R.string.laser_dust_center_tips));
                return;
            }
            if (!isMopInstall && !"mop".equals(fanStatus)) {
                setButtonVisibleOrGone(WORK_ROOM_CLEAN, getResources().getString(R.string.laser_room_clean));
            } else if (isMopInstall && !"mop".equals(fanStatus)) {
                setButtonVisibleOrGone(WORK_ROOM_CLEAN, getResources().getString(R.string.laser_room_sweep_clean));
            } else if (isMopInstall && "mop".equals(fanStatus)) {
                setButtonVisibleOrGone(WORK_ROOM_CLEAN, getResources().getString(R.string.laser_room_mop_clean));
            } else {
                setButtonVisibleOrGone(WORK_ROOM_CLEAN, getResources().getString(R.string.laser_room_clean));
            }
            if ("pause".equals(state)) {

                mTvState.setText(getString(R.string.laser_pause));
            }
        } else if ("zone".equals(value) && ("dustCenter".equals(state) || "areaing".equals(state) ||
                "pause".equals(state))) {
            // Zone, current-position and pose modes follow the same pattern with WORK_AREA or
            // WORK_SPOT; e.g. "zone" with state "areaing", a mop present and fan "strong" shows
            // the area sweep-and-mop label with the area button highlighted.
            if ("dustCenter".equals(state)) {
                setButtonVisibleOrGone(WORK_AREA, getResources().getString(R.string.laser_dust_center_tips));
                return;
            }
            if (!isMopInstall && !"mop".equals(fanStatus)) {
                setButtonVisibleOrGone(WORK_AREA, getResources().getString(R.string.laser_area_cleaning));
            } else if (isMopInstall && !"mop".equals(fanStatus)) {
                setButtonVisibleOrGone(WORK_AREA, getResources().getString(R.string.laser_area_sweep_in_drag));
            } else if (isMopInstall && "mop".equals(fanStatus)) {
                setButtonVisibleOrGone(WORK_AREA, getResources().getString(R.string.laser_area_mop));
            } else {
                setButtonVisibleOrGone(WORK_AREA, getResources().getString(R.string.laser_area_cleaning));
            }
            if ("pause".equals(state)) {

                mTvState.setText(getString(R.string.laser_pause));
            }
        } else if ("curpointing".equals(value) && ("dustCenter".equals(state) || "curpointing".equals(state) ||
                "pause".equals(state))) {
            if ("dustCenter".equals(state)) {
                setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_dust_center_tips));
                return;
            }
            if (!isMopInstall && !"mop".equals(fanStatus)) {
                setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_spot_cleaning));
            } else if (isMopInstall && !"mop".equals(fanStatus)) {
                setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_spot_sweep_in_drag));
            } else if (isMopInstall && "mop".equals(fanStatus)) {
                setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_spot_mop));
            } else {
                setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_spot_cleaning));
            }
            if ("pause".equals(state)) {

                mTvState.setText(getString(R.string.laser_pause));
            }
        } else if ("pose".equals(value) && ("dustCenter".equals(state) || "pointing".equals(state) ||
                "pause".equals(state))) {
            if ("dustCenter".equals(state)) {
                setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_dust_center_tips));
                return;
            }
            if (!isMopInstall && !"mop".equals(fanStatus)) {
                setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_pose_cleaning));
            } else if (isMopInstall && !"mop".equals(fanStatus)) {
                setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_pose_sweep_in_drag));
            } else if (isMopInstall && "mop".equals(fanStatus)) {
                setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_pose_mop));
            } else {
                setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_pose_cleaning));
            }
            if ("pause".equals(state)) {

                mTvState.setText(getString(R.string.laser_pause));
            }
        } else if ("totaling".equals(state)) {
            // Reached only when no mode branch above matched; a "totaling" state then gets the
            // whole-house label whatever mode is set.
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
        if ("dustcenter".equals(findChargeMode)) {
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getElectricity(ElectricityBean electricityBean) {
        // The battery value is kept in electricity and shown as a bare number.
        electricity = electricityBean.getElectricity();
        mTvBattery.setText("" + electricity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanArea(CleanArea cleanArea) {
        mTvArea.setText(String.valueOf(cleanArea.getArea()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanTime(CleanTime cleanTime) {
        // Same integer minute conversion as in initData: 3599 shows 59.
        int time = cleanTime.getTime();
        time = time / 60;
        mTvCleanTime.setText("" + time);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSaveMapStateEvent(SaveMapState saveMapState) {
        // A "new" state shows the save prompt now and sets isShowSaveMap so the prompt appears
        // again once the next map frame arrives.
        if ("new".equals(saveMapState.getState())) {
            isShowSaveMap = true;
            mPresenter.getiMachineLaserState().showSaveNewMapDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFaultEvent(FaultEvent faultEvent) {
        // Only a change of code reaches setFault; the same code sent again does nothing until a
        // different code has been seen in between.
        if (errorType == faultEvent.getFault()) {
            return;
        }
        errorType = faultEvent.getFault();
        setFault(faultEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBaseStationErrorBean(BaseStationErrorBean baseStationErrorBean) {
        // Same change-only rule as for faults, tracked in baseStationError.
        if (baseStationError == baseStationErrorBean.getCode()) {
            return;
        }
        baseStationError = baseStationErrorBean.getCode();
        setBaseStationError(baseStationError);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageBean(MessageBean messageBean) {
        Log.e("MessageBean", "" + messageBean.getMessage());
        // The first message after opening is only remembered; later ones go to setMessage, which
        // also drops repeats of the remembered value.
        if (isFromDevice) {
            Constant.messageValue = messageBean.getMessage();
            isFromDevice = false;
            return;
        }

        setMessage(messageBean);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFanStatusBean(FanStatusBean fanStatusBean) {
        // Only type 0 updates fanStatus and redraws the work state; the label recomputation at the
        // end runs for every type.
        if (fanStatusBean.getType() == 0) {
            fanStatus = fanStatusBean.getFanStatus();
            setIsSuctionButtonClicked();
            setWorkState(workState);
        }
        setDepthAndWallClean(cleanMode, workState);
    }

    public void setIsSuctionButtonClicked() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isMopInstalled(MopInstalledBean mopInstalledBean) {
        LogUtil.e("MopInstalled", mopInstalledBean.isInstalled() + "首页");
        // A change in mop presence redraws the work-state label and re-applies showWash.
        isMopInstall = mopInstalledBean.isInstalled();
        setIsSuctionButtonClicked();
        setWorkState(workState);
        showWash();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRawBean(RawBean rawBean) {
        // The map view's room selection is cleared before each room frame is parsed, so the user
        // picks rooms again after every room update.
        mMapView.clearSelectList();
        parseRoomData(rawBean.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDepthCleanEvent(DepthCleanSwtichBean depthCleanSwtichBean) {
        this.depthStatus = (Boolean) depthCleanSwtichBean.getStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWallCleanEvent(WallCleanSwtichBean wallCleanSwtichBean) {
        this.wallCleanStatus = (Boolean) wallCleanSwtichBean.getStatus();
    }

    private void showWash() {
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

    private void setBaseStationError(int value) {
        // Maps a base-station code through MapUtils.getFault to one of 16 strings; any index
        // outside 1 to 16 shows nothing.
        switch (MapUtils.getFault(value)) {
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

    private void setWorkState(String value) {

        // Stored first, so the helpers called below read the new state. States not listed in the
        // switch change nothing on screen apart from this stored value.
        workState = value;
        switch (value) {
            case "idle":
                //空闲
                if (!isCheckRoom) {
                    // While the user has room mode chosen, an idle report leaves the selection
                    // alone, so the room pick survives idle updates.
                    setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.idle));
                }

                break;
            case "curpointing":
                //局部清扫
                if (!isMopInstall && !"mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_spot_cleaning));
                } else if (isMopInstall && !"mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_spot_sweep_in_drag));
                } else if (isMopInstall && "mop".equals(fanStatus)) {
                    setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_spot_mop));
                } else {
                    setButtonVisibleOrGone(WORK_SPOT, getResources().getString(R.string.laser_spot_cleaning));
                }
                break;
            case "dustCenter":
                // During dust collection the status shows the dust tip and the clean button shows
                // the pause text, the same as the working states in setCleanValue.
                mTvState.setText(getString(R.string.laser_dust_center_tips));
                mTvclean.setText(getResources().getString(R.string.laser_pause));
                mTvclean.setTextColor(getResources().getColor(R.color.color_theme));
                mIvLaserClean.setBackgroundResource(R.drawable.clean_start);
                break;
            case "pointing":
                //定点清扫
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
                break;
            case "selectroom":
                //分区(选择房间)清扫
                setSelectRoomWorkState();

                setDepthAndWallClean(cleanMode, workState);
                break;
            case "areaing":
                //区域清扫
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
            case "chargring":
                //正在充电
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.charging));
                break;
            case "fullcharge":
                //电量充满
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.fullcharge));
                break;
            case "fault":
                //故障状态

                setDepthAndWallClean(cleanMode, workState);
                setFaultState(workState, cleanMode);
                break;
            case "tocharge":
                //回充中
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.recharging));
                break;
            case "pause":
                //暂停
                if ("curpointing".equals(cleanMode) || "pose".equals(cleanMode)) {
                    // Pause restores the button of the paused mode. The CLEAN_MODE codes are
                    // passed to setClickState here: CLEAN_MODE_SPOT (1) lands on WORK_SPOT,
                    // CLEAN_MODE_AREA (2) on WORK_AREA and CLEAN_MODE_AUTO (5) on CLICK_NONE.
                    setClickState(CLEAN_MODE_SPOT);
                } else if ("zone".equals(cleanMode)) {
                    setClickState(CLEAN_MODE_AREA);
                } else if ("selectroom".equals(cleanMode)) {
                    // A paused room clean sets the room flags inline and turns room picking on in
                    // the map view, so rooms can be changed before resuming.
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
                    setClickState(CLEAN_MODE_AUTO);
                }


                // The mode label is recomputed first and the pause text written last, so the pause
                // text is what stays.
                setDepthAndWallClean(cleanMode, workState);
                mTvState.setText(getResources().getString(R.string.laser_pause));

                break;

            case "remotectl":
                //遥控中
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.remotectl));
                break;
            case "dormant":
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.dormant));
                break;
            case "sweep":
                //自动清扫
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.cleaning));

                break;
            case "totaling":
                //全局清扫
                setDepthAndWallClean(cleanMode, workState);
                break;
            case "basestationworking":
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.base_station_working));
                break;
            case "backtowashmop":
                // 回洗拖布
                setButtonVisibleOrGone(CLICK_NONE, getResources().getString(R.string.back_to_wash_mop));
                break;
        }
    }

    /**
     * Shows the room-clean label variant and highlights the room button while rooms are being
     * cleaned. Unlike the paused case, room picking in the map view is switched off, so rooms
     * can't be changed mid-clean.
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

    /**
     * Sets the start/pause button from the work state: working states offer pause, pause offers
     * continue unless cleanMode is "backcharge" or the string "null", fault leaves the button
     * unchanged, and any other state offers a plain clean.
     */
    public void setCleanValue(String value) {
        switch (value) {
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
                if (!"backcharge".equals(cleanMode)
                        && !"null".equals(cleanMode)) {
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
        // 回充按钮的文字和颜色
        switch (value) {
            // Dock button: returning and back-to-wash show the charging text, charging shows its
            // own text, every other state the back-to-charger text; where default sits among the
            // labels does not affect matching.
            case "tocharge":
            case "backtowashmop":
                mTvDock.setText(getResources().getString(R.string.laser_charging));
                mTvDock.setTextColor(getResources().getColor(R.color.color_theme));
                break;
            default:
                mTvDock.setText(getResources().getString(R.string.charger_back));
                mTvDock.setTextColor(getResources().getColor(R.color.color_2C3335));
                break;
            case "chargring":
                mTvDock.setText(getResources().getString(R.string.laser_charing));
                mTvDock.setTextColor(getResources().getColor(R.color.color_theme));
                break;

        }
    }

    private void setOnLineState(boolean isOnline) {
        // Each offline report opens a new OfflineDialog and sets the status to no network; its
        // Confirm callback lands in Confirm() below. Errors while showing, e.g. once the state is
        // saved, are printed.
        if (!isOnline) {
            try {
                OfflineDialog offlineDialog = new OfflineDialog();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                offlineDialog.show(fragmentTransaction, "df");
                mTvState.setText(getString(R.string.no_network));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //工作过程中故障
    private void setFault(FaultEvent faultEvent) {
        // Maps a fault code through MapUtils.getFault to its message; index 17 opens the dust
        // dialog instead of the fault dialog, and any index outside 1 to 30 shows nothing.
        switch (MapUtils.getFault(faultEvent.getFault())) {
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
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                dustDialog.show(fragmentTransaction, "df");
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
                setFaultDialog(getString(R.string.laser_The_water_tank_is_gone));
                break;
            case 23:
                setFaultDialog(getString(R.string.laser_If_the_amount_of_water_is_insufficient_please_add_water));
                break;
            case 24:
                setFaultDialog(getString(R.string.laser_Please_move_out_of_the_restricted_area_and_start_again));
                break;
            case 25:
                setFaultDialog(getString(R.string.laser_Ask_the_owner_to_wipe_the_cliff_sensor_and_start_it_away_from_the_cliff));
                break;
            case 26:
                // Index 26 shows a different message for one device id held by DeviceManager.
                if ("lequtrnbkzoozzmt".equals(DeviceManager.getInstance().getDB().getDevId())) {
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
                setFaultDialog(getString(R.string.laser_Pump_abnormality));
                break;
        }
    }

    public void setFaultCleanValue() {
        // Button for a fault: the charger modes offer a plain clean, any other mode offers
        // continue.
        if ("backcharge".equals(cleanMode) || "chargego".equals(cleanMode)
                || "backcharge".equals(cleanMode)) {
            mTvclean.setText(getResources().getString(R.string.laser_clean));
            mIvLaserClean.setBackgroundResource(R.drawable.clean_pause);
            mTvclean.setTextColor(getResources().getColor(R.color.color_2C3335));

        } else {
            mTvclean.setText(getResources().getString(R.string.laser_continue_clean));
            mIvLaserClean.setBackgroundResource(R.drawable.clean_pause);
            mTvclean.setTextColor(getResources().getColor(R.color.color_theme));
        }
    }

    private void setFaultState(String workState, String cleanMode) {
        // Acts only in the fault state. The string "null" as cleanMode resets the selection; task
        // modes offer continue and restore their mode button through setCleanModeFault; other
        // modes offer a plain clean and reset the dock button.
        if (!"fault".equals(workState)) return;
        mTvState.setText(getResources().getString(R.string.laser_fault));
        if ("null".equals(cleanMode)) {
            setCleanModeFault(CLEAN_MODE_NONE);
        } else if ("smart".equals(cleanMode) || "pose".equals(cleanMode) || "zone".equals(cleanMode)
                || "curpointing".equals(cleanMode) || "selectroom".equals(cleanMode)
                || "depthtotal".equals(cleanMode) || "onlyalongwall".equals(cleanMode)) {
            mTvState.setText(getResources().getString(R.string.laser_fault));
            mTvclean.setText(getResources().getString(R.string.laser_continue_clean));
            mTvclean.setTextColor(getResources().getColor(R.color.color_theme));
            mIvLaserClean.setBackgroundResource(R.drawable.clean_pause);
            if ("pose".equals(cleanMode) || "curpointing".equals(cleanMode)) {
                setCleanModeFault(CLEAN_MODE_SPOT);
            } else if ("zone".equals(cleanMode)) {
                setCleanModeFault(CLEAN_MODE_AREA);
            } else if ("selectroom".equals(cleanMode)) {
                setCleanModeFault(CLEAN_ROOM_CLEAN);
            } else {
                setCleanModeFault(CLEAN_MODE_AUTO);
            }
        } else {
            mTvclean.setText(getResources().getString(R.string.laser_clean));
            mIvLaserClean.setBackgroundResource(R.drawable.clean_pause);
            mTvclean.setTextColor(getResources().getColor(R.color.color_2C3335));
            mTvDock.setText(getResources().getString(R.string.charger_back));
            mTvDock.setTextColor(getResources().getColor(R.color.color_2C3335));
        }
    }

    public void setCleanModeFault(int modeClick) {
        // Restores the selection after a fault. Unlike setClickState's WORK_SPOT, CLEAN_MODE_SPOT
        // sets isClickSpot, so the spot selection counts as pending; CLEAN_MODE_AREA sets
        // isCheckSetArea but keeps the add-area row hidden.
        switch (modeClick) {
            case CLEAN_MODE_SPOT:
                isCheckSetArea = false;
                isClickSpot = true;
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
            case CLEAN_MODE_NONE:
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

                // Only the no-mode case also resets the clean button, since there is no task left
                // to continue.
                mTvclean.setText(getResources().getString(R.string.laser_clean));
                mIvLaserClean.setBackgroundResource(R.drawable.clean_pause);
                mTvclean.setTextColor(getResources().getColor(R.color.color_2C3335));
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

    private void setMessage(MessageBean messageBean) {
        // Shows each device message code once: it is compared with Constant.messageValue, which
        // persists across screens and is reset in initData. Message 1 also clears the selection, 1
        // << 20 (1048576) shows message 23, and unlisted codes are remembered but show nothing.
        int message = messageBean.getMessage();
        // 同一条消息只提示一次
        if (Constant.messageValue == message) {
            return;
        }
        Constant.messageValue = message;
        switch (message) {
            case 9:
                setFaultDialog(getString(R.string.laser_message_9));
                break;
            case 1:
                setClickState(CLICK_NONE);
                setFaultDialog(getString(R.string.laser_message_1));
                break;
            case 17:
                setFaultDialog(getString(R.string.laser_message_17));
                break;
            case 2:
                setFaultDialog(getString(R.string.laser_message_2));
                break;
            case 4:
                setFaultDialog(getString(R.string.laser_message_4));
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
            case 18:
                setFaultDialog(getString(R.string.laser_message_18));
                break;
            case 1 << 20:
                setFaultDialog(getString(R.string.laser_message_23));
                break;

        }
    }

    private void setBaseStationFaultDialog(String value) {
        // One dialog is reused: the first error creates it, later ones only change its text, and
        // show is skipped while it is visible, so a burst of errors leaves one dialog with the
        // latest text.
        if (baseStationFaultDialog == null) {
            baseStationFaultDialog = new FaultDialog(MachineLaserActivity.this, value);
        } else {
            baseStationFaultDialog.setValue(value);
        }
        if (!baseStationFaultDialog.isShowing()) {
            baseStationFaultDialog.show();
        }
    }

    private void setFaultDialog(String value) {
        // Same reuse rule for robot faults and messages, which share this dialog.
        if (faultDialog == null) {
            faultDialog = new FaultDialog(MachineLaserActivity.this, value);
        } else {
            faultDialog.setValue(value);
        }
        if (!faultDialog.isShowing()) {
            faultDialog.show();

        }
    }

    @OnClick({R.id.fl_selected_map, R.id.lay_clean, R.id.lay_charge, R.id.lay_map_edit, R.id.lay_back, R.id.lay_setting,
            R.id.tv_iv_design_cleaning, R.id.tv_blocks_to_clean, R.id.tv_room_clean, R.id.lay_add_area, R.id.lay_room_edit, R.id.lay_suction,
            R.id.lay_charege_station, R.id.lay_custom, R.id.lay_wash})
    public void onClick(View view) {
        // One handler for all header and bottom buttons, switched on the view id.
        switch (view.getId()) {
            case R.id.lay_clean:
                doClean();
                break;
            case R.id.lay_charge:
                doCharge();
                break;
            case R.id.lay_suction:
                // Spot placing is cancelled first, and the tap goes on only when
                // ClickUtils.isFastClick() returns true. A dialog still added is removed before
                // showing, since showing an already added fragment throws IllegalStateException.
                mMapView.setSpotCleanFlag(false);
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (modeSelectionDialog == null) {
                    modeSelectionDialog = new SSeriesModelSelectionDialog();
                    modeSelectionDialog.setDevId(devId).setPid(Constant.curPid);
                }
                if (modeSelectionDialog.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(modeSelectionDialog).commit();
                }
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                modeSelectionDialog.showDialogFragment(fragmentTransaction, "df");
                break;
            case R.id.lay_map_edit:
                mMapView.setSpotCleanFlag(false);
                //最大连续点击时间间隔限制
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Map editing needs a map frame; without one the tap does nothing. The dialog gets
                // devId, the split flag and the current map again on every tap.
                if (mapBean == null) return;
                if (mapEditDialog == null) {
                    mapEditDialog = new MapEditDialog();
                }
                mapEditDialog.setDevId(devId);
                mapEditDialog.setPartition(mMapView.isAutoSplit());
                mapEditDialog.setMapBean(mapBean);
                if (mapEditDialog.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(mapEditDialog).commit();
                }
                FragmentTransaction fragmentTransaction2 = getSupportFragmentManager().beginTransaction();
                fragmentTransaction2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                mapEditDialog.show(fragmentTransaction2, "df");
                break;
            case R.id.lay_back:
                finish();
                break;

            case R.id.lay_setting:
                LogUtil.e("setting", "setting");
                // Before opening settings the map and tips visibility is synced and zone overlays
                // removed; the selection is reset only when no task is running, so a running task
                // keeps its highlighted mode.
                if (mapBean != null && mapBean.data != null) {
                    if (mapBean.data.height > 20) {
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
                // Dialog gates go down so consumable and take-mop events don't open dialogs over
                // the settings screen; onResume raises them again.
                isShowConsumable = false;
                isShowTakeMop = false;
                Intent intent = new Intent(this, LaserDeviceDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("devId", devId);
                bundle.putString("devName", devName);
                // mapBean is put in the bundle even when null, roomBean only when present.
                if (roomBean != null) {
                    bundle.putSerializable("roomBean", roomBean);
                }
                bundle.putSerializable("mapBean", mapBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_blocks_to_clean:
                doBlocksToClean();
                break;
            case R.id.tv_iv_design_cleaning:
                //定点清扫
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // While a task runs, spot cleaning first asks to stop it through setTips;
                // otherwise the spot dialog opens.
                if (isEndTheCurrentTask(workState)) {
                    setTips();
                } else {
                    doDesignCleaning();
                }
                break;
            case R.id.tv_room_clean:
                // Room button toggles room mode: while a task runs it asks to stop first, and
                // without room data nothing happens. With an auto-split map the rooms are picked
                // on the map; otherwise the map is hidden behind the no-map tips while room mode
                // is on, and a second tap turns room mode off and shows the map again.
                if (isEndTheCurrentTask(workState)) {
                    setTips();
                } else {
                    if (roomBean != null) {
                        try {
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
                                if (isCheckRoom) {
                                    if (mapBean.data.height > 20) {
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
            case R.id.lay_room_edit:
                setClickState(CLICK_ROOM_CLEAN);
                Intent intent1 = new Intent(this, LaserRoomEditActivity.class);
                intent1.putExtra("devId", devId);
                startActivity(intent1);
                break;
            case R.id.lay_custom:
                setClickState(CLICK_ROOM_CLEAN);
                Intent intent2 = new Intent(this, LaserCustomPatternActivity.class);
                intent2.putExtra("devId", devId);
                startActivity(intent2);
                break;
            case R.id.lay_add_area:
                // More than 15 views on the map blocks adding; doAddArea further limits zones to
                // 5.
                if (mMapView.getAllViewCount() > 15) {
                    showOneToast(getResources().getString(R.string.laser_forbid_count_max));
                } else
                    doAddArea();
                break;
            case R.id.fl_selected_map:
                // A new switch-map dialog is created on each tap.
                SwitchMapDialog dg = new SwitchMapDialog();
                FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
                fragmentTransaction1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                dg.show(fragmentTransaction1, "selectedMap");
                break;
            case R.id.lay_wash:
                senWashDp(true);
                break;
        }
    }

    private void senWashDp(boolean flag) {
        // Writes the flag to dp 167 on mDevice: true from the wash button, false when doCharge
        // cancels a back-to-wash return.
        HashMap<String, Object> map = new HashMap<>();
        map.put("167", flag);
        CommandUtils.pushCommand(this, mDevice, map);
    }

    private void doBlocksToClean() {
        // Zone toggle. Without map data, or with a map height of 20 or less, only a toast appears.
        // While a task runs it offers to stop; otherwise a second tap leaves zone mode and the
        // first tap adds a zone view and enters CLICK_AREA.
        if (mapBean == null || mapBean.data == null) {
            showOneToast(getString(R.string.laser_map_tips));
        } else if (mapBean.data.height > 20) {
            mMapView.setSpotCleanFlag(false);
            if (isEndTheCurrentTask(workState)) {
                // hintDialog is built once and shared with setTips; its listener reads workState
                // when confirmed, so it sends dp 103 false while returning to charge and dp 101
                // false otherwise, clearing the selection once the push succeeds.
                if (hintDialog == null) {
                    hintDialog = new HintDialog(MachineLaserActivity.this,
                            getString(R.string.laser_tips), new HintDialog.OnSelectListener() {
                        @Override
                        public void confirm(String message) {
                            HashMap<String, Object> map = new HashMap<>();
                            if ("tocharge".equals(workState)) {
                                map.put("103", false);
                            } else {
                                map.put("101", false);
                            }
                            CommandUtils.pushCommand(MachineLaserActivity.this, mDevice, map, new CommandListener() {
                                @Override
                                public void onSuccess() {
                                    setClickState(CLICK_NONE);
                                }

                                @Override
                                public void onFail(String errorCode) {

                                }
                            });
                        }
                    });
                }
                hintDialog.show();
            } else {
                if (isCheckSetArea) {
                    mMapView.removeAllZoneCleanView();
                    setClickState(CLICK_NONE);
                } else {
                    changeZoneImage(false);

                    if (mapBean.data.height > 20) {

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
    }

    private void doAddArea() {
        // The very first use shows a help sheet and stores "isFirstArea" false, and confirming it
        // calls remoreZoneView. Later taps ask to stop a running task, refuse a sixth zone, or add
        // one.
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
                if (mMapView.getAddZoneCount() >= 5) {
                    showOneToast(getString(R.string.laser_zone_count_max));
                } else {
                    mMapView.addZoneView();
                }
            }
        }
    }

    private void doCharge() {
        // Dock button. Working states and dustCenter ask for confirmation through
        // doChargeStopWork, except back-to-wash, which is cancelled with dp 167 false. Other
        // states clear the overlays: a paused or faulted task asks for confirmation, a paused or
        // faulted idle mode sends dp 103 true, charging states send dp 103 false, and anything
        // else resets the selection and sends dp 103 true.
        HashMap<String, Object> map = new HashMap<>();

        if (workState != null) {

            if ("backtowashmop".equals(workState) || "pointing".equals(workState)
                    || "areaing".equals(workState) || "totaling".equals(workState)
                    || "sweep".equals(workState) || "mop".equals(workState)
                    || "curpointing".equals(workState) || "selectroom".equals(workState)
                    || "dustCenter".equals(workState)) {
                if ("backtowashmop".equals(workState)) {
                    senWashDp(false);
                } else
                    doChargeStopWork();
            } else {
                mMapView.removeAllZoneCleanView();
                mMapView.setSpotCleanFlag(false);
                if ("pause".equals(workState) || "fault".equals(workState)) {
                    if ("smart".equals(cleanMode) || "pose".equals(cleanMode) || "zone".equals(cleanMode)
                            || "curpointing".equals(cleanMode) || "selectroom".equals(cleanMode)
                            || "depthtotal".equals(cleanMode) || "onlyalongwall".equals(cleanMode)
                            || "alongwallclean".equals(cleanMode))
                        doChargeStopWork();
                    else
                        map.put("103", true);
                } else if ("tocharge".equals(workState) || "fullcharge".equals(workState) || "chargring".equals(workState)) {
                    map.put("103", false);
                } else {
                    setClickState(CLICK_NONE);
                    map.put("103", true);
                }
                CommandUtils.pushCommand(this, mDevice, map);
            }

        }
    }

    private void doChargeStopWork() {
        // Asks before sending the robot back: confirming hides the waiting dialog, sends dp 103
        // true to DeviceManager's device unless the state has become "backtowashmop", and clears
        // the selection; cancelling does nothing.
        HintDialog hintDialog = new HintDialog(this, getString(R.string.laser_tips_2), new HintDialog.OnSelectListener() {
            @Override
            public void confirm(String message) {
                HashMap<String, Object> map = new HashMap<>();
                hideDialog();
                map.clear();
                if (!"backtowashmop".equals(workState)) {
                    map.put("103", true);
                    CommandUtils.pushCommand(MachineLaserActivity.this, DeviceManager.getInstance().getDevice(), map);
                }
                mMapView.setSpotCleanFlag(false);
                setClickState(CLICK_NONE);

            }

            @Override
            public void cancel() {
            }
        });
        hintDialog.show();
    }

    public void setClickState(int value) {
        // Applies a selection code to the three mode buttons, the add-area, room edit and custom
        // rows, and the map view's flags. At most one selection flag ends up true, and the WORK_*
        // codes highlight a running mode without setting any, so doClean sees no pending selection
        // for them.
        switch (value) {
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
                mTvRoomCleaning.setTextColor(getResources().getColor(R.color.color_theme));
                mTvRoomCleaning.setBackground(getResources().getDrawable(R.drawable.shape_green_r35));
                mLayoutRoomEdit.setVisibility(View.GONE);
                mLayCustom.setVisibility(View.GONE);
                LogUtil.e("LayCustom", "LayCustom7");

                mTvAreaClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                mTvSpotClean.setTextColor(getResources().getColor(R.color.color_area_selected));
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
            case CLICK_NONE:
            default:
                isCheckSetArea = false;
                isClickSpot = false;
                isCheckRoom = false;
                // With nothing selected, room picking in the map view follows the custom-pattern
                // state instead of being switched off.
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
            case CLICK_SPOT:
                isCheckSetArea = false;
                isClickSpot = true;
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

                mTvAreaClean.setTextColor(getResources().getColor(R.color.color_area_selected));
                mTvRoomCleaning.setTextColor(getResources().getColor(R.color.color_area_selected));
                break;
        }
    }

    private void doDesignCleaning() {
        // Spot toggle: a second tap clears it. Otherwise the map or tips are shown by map height,
        // the selection is cleared, and a dialog offers picking a point on the map or writing dp
        // 104 "curpointing".
        if (isClickSpot) {
            setClickState(CLICK_NONE);
        } else {
            if (mapBean != null && mapBean.data != null && mapBean.data.height > 20) {

                mLayMapTips.setVisibility(View.GONE);
                mMapView.setVisibility(View.VISIBLE);
            } else {
                mLayMapTips.setVisibility(View.VISIBLE);
                mTvNoMapTips.setText(getString(R.string.laser_no_map_tips2));
                mMapView.setVisibility(View.GONE);
            }
            setClickState(CLICK_NONE);
            HashMap<String, Object> map = new HashMap<>();
            // x_min is added and subtracted again, so apart from float rounding centerX is 160 /
            // multiple * resolution; e.g. multiple 2 and resolution 0.05 give 4.0. Without map
            // data it is 0, and the dialog receives the absolute value.
            float centerX = mMapView.getMapData() != null ?
                    (float) (160.0F / mMapView.getMultiple() * mMapView.getMapData().data.resolution + mMapView.getMapData().data.x_min)
                            - (float) mMapView.getMapData().data.x_min : 0;
            new DesignCleaningDialog(this, Math.abs(centerX), getString(R.string.laser_designing_tips_2),
                    new DesignCleaningDialog.OnClickListener() {
                        @Override
                        public void clickRefer() {

                            // Point picking on the map is enabled only when no task runs;
                            // otherwise the stop prompt appears. The spot button is highlighted
                            // either way.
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
                            // If "curpointing" is already running, CommandUtils.pushCleanSwtichOff
                            // is called instead; both branches use Constant.mDevice rather than
                            // mDevice.
                            if ("curpointing".equals(workState)) {
                                CommandUtils.pushCleanSwtichOff(MachineLaserActivity.this, Constant.mDevice);
                            } else {
                                map.put("104", "curpointing");
                                CommandUtils.pushCommand(MachineLaserActivity.this, Constant.mDevice, map);
                            }
                            setClickState(CLICK_SPOT);
                            mMapView.removeAllZoneCleanView();
                        }
                    }).show();

        }
    }

    public void changeZoneImage(boolean isResume) {
        // true calls remoreZoneView; false adds a zone view unless more than 15 views are already
        // on the map.
        if (isResume) {
            mMapView.remoreZoneView();
        } else {
            if (mMapView.getAllViewCount() > 15) {
                showOneToast(getResources().getString(R.string.laser_forbid_count_max));
            } else
                mMapView.addZoneView();
        }
    }

    private void doClean() {
        // Start/pause button. Pause, or a fault during a task, resumes with dp 135 true when
        // findChargeMode is "dustcenter", otherwise dp 102 false. Working states send dp 102 true
        // and dustCenter sends dp 103 false. Any other state starts a new clean from the
        // selection: zones, then a spot, then a smart clean, then rooms.
        HashMap<String, Object> map = new HashMap<>();
        if ("pause".equals(workState)) {
            if (findChargeMode != null) {
                if ("dustcenter".equals(findChargeMode)) {
                    map.put("135", true);
                } else {
                    map.put("102", false);
                }
            } else {
                map.put("102", false);
            }

            CommandUtils.pushCommand(this, mDevice, map);
        } else if ("sweep".equals(workState) || "pointing".equals(workState)
                || "areaing".equals(workState) || "totaling".equals(workState)
                || "selectroom".equals(workState) || "mop".equals(workState)
                || "curpointing".equals(workState)) {
            map.put("102", true);
            CommandUtils.pushCommand(this, mDevice, map);
        } else if ("dustCenter".equals(workState)) {
            map.put("103", false);
            CommandUtils.pushCommand(this, mDevice, map);
        } else if ("fault".equals(workState)
                && ("smart".equals(cleanMode) || "pose".equals(cleanMode) || "zone".equals(cleanMode)
                || "curpointing".equals(cleanMode) || "selectroom".equals(cleanMode)
                || "depthtotal".equals(cleanMode) || "onlyalongwall".equals(cleanMode)
                || "alongwallclean".equals(cleanMode))) {
            if (findChargeMode != null) {
                if ("dustcenter".equals(findChargeMode)) {
                    map.put("135", true);
                } else {
                    map.put("102", false);
                }
            } else {
                map.put("102", false);
            }
            CommandUtils.pushCommand(this, mDevice, map);
        } else {
            //开始清扫
            ArrayList zoneViewList = mMapView.getZoneViewPosition();
            Log.i("pathBean", "清空startPos1");
            // The zone positions were read before the path and overlays are cleared here.
            mMapView.clearPath();
            mMapView.removeAllZoneCleanView();
            // Zone cleaning needs at least one zone, else an OK dialog asks to add one.
            // Forbidden-area positions go first in the list, then the zones, so 2 forbid views and
            // 1 zone give a list of 3.
            if (isCheckSetArea) {

                mMapView.cleanMapZoneData();
                if (zoneViewList == null || zoneViewList.size() == 0) {
                    OKDialog dialog = new OKDialog(this, getString(R.string.laser_add_zone));
                    dialog.show();
                    return;
                }
                ArrayList<Object> cJsons = new ArrayList<>();
                List list = mMapView.getForbidViewPosition();

                for (int i = 0; i < list.size(); i++) {
                    cJsons.add(list.get(i));
                }
                for (int i = 0; i < zoneViewList.size(); i++) {
                    cJsons.add(zoneViewList.get(i));
                }
                Cmd21003 cmd21003;
                if (roomBean != null && roomBean.getData() != null && roomBean.getData().getAutoAreaValue() != null) {
                    cmd21003 = new Cmd21003(mMapView.getMapData().data.mapId, cJsons, mMapView.getMapData().data.autoAreaId,
                            roomBean.getData().getAutoAreaValue());
                } else {
                    cmd21003 = new Cmd21003(mMapView.getMapData().data.mapId, cJsons, mMapView.getMapData().data.autoAreaId, null);
                }
                Cmd21023Zone cmd21023 = new Cmd21023Zone(mMapView.getMapData().data.mapId);
                Cmd21005 cmd21005 = new Cmd21005();
                // Three commands travel together: Cmd21003 with the areas and, when room data
                // exists, its autoAreaValue; Cmd21023Zone for the map; and Cmd21005. The MultCmd
                // is serialised with fastjson, hex-encoded and written to dp 127.
                map.put("127", HexTools.str2HexStr(JSONObject.toJSONString(new MultCmd(cmd21003, cmd21023, cmd21005))));
                CommandUtils.pushCommand(this, mDevice, map);
                mMapView.setSpotCleanFlag(false);
                return;
            }
            // Spot cleaning needs a placed spot; its mode is set to "point" and it goes out as
            // Cmd21023Spot plus Cmd21005 on dp 127.
            if (isClickSpot) {
                if (mMapView.getSpotViewPosition() == null) {
                    OKDialog dialog = new OKDialog(this, getString(R.string.laser_add_spot));
                    dialog.show();
                    return;
                }
                ArrayList<Object> cJsons = new ArrayList<>();
                ZoneCleanBean spotBean = mMapView.getSpotViewPosition();
                spotBean.mode = "point";
                cJsons.add(spotBean);
                Cmd21023Spot cmd21023 = new Cmd21023Spot(mMapView.getMapData().data.mapId, cJsons);
                cmd21023.data.cleanId[0] = -3;
                Cmd21005 cmd21005 = new Cmd21005();
                map.put("127", HexTools.str2HexStr(JSONObject.toJSONString(new MultCmd(cmd21023, cmd21005))));
                CommandUtils.pushCommand(this, mDevice, map);
                mMapView.setSpotCleanFlag(false);
            } else if (!isCheckRoom || roomBean == null) {
                map.put("104", "smart");
                CommandUtils.pushCommand(this, mDevice, map);
                mMapView.setSpotCleanFlag(false);

            } else {
                // Selected rooms go out as Cmd21023 with the map and auto-area ids plus Cmd21005.
                // With no room picked, a map without auto-split starts a smart clean unless the
                // state is fault, and an auto-split map asks the user to pick rooms.
                if (mMapView.getSelectList().size() != 0) {
                    for (int roomId : mMapView.getSelectList()) {
                        LogUtil.e("Cmd21023", "" + roomId);
                    }
                    Cmd21023 cmd21023 = new Cmd21023(mMapView.getMapData().data.mapId, mMapView.getSelectList(), mMapView.getMapData().data.autoAreaId);
                    cmd21023.data.cleanId[0] = -3;
                    Cmd21005 cmd21005 = new Cmd21005();
                    map.put("127", HexTools.str2HexStr(JSONObject.toJSONString(new MultCmd(cmd21023, cmd21005))));
                    CommandUtils.pushCommand(this, mDevice, map);
                } else {
                    if (!mMapView.isAutoSplit()) {
                        if (!"fault".equals(workState)) {
                            mMapView.setVisibility(View.VISIBLE);

                            mLayMapTips.setVisibility(View.GONE);
                            map.put("104", "smart");
                            CommandUtils.pushCommand(this, mDevice, map);
                            mMapView.setSpotCleanFlag(false);
                            return;
                        }

                    } else {
                        OKDialog dialog = new OKDialog(this, getString(R.string.laser_please_choose_room_clean));
                        dialog.show();
                    }
                }
            }


        }
    }

    public void setTips() {
        // Prompt used when a new action is tried during a task; it shares hintDialog with
        // doBlocksToClean and is built only once.
        if (hintDialog == null) {
            hintDialog = new HintDialog(this, getString(R.string.laser_tips), message -> {
                HashMap<String, Object> map = new HashMap<>();
                if ("tocharge".equals(workState)) {
                    map.put("103", false);
                } else {
                    map.put("101", false);
                }
                CommandUtils.pushCommand(MachineLaserActivity.this, mDevice, map, new CommandListener() {
                    @Override
                    public void onSuccess() {
                        setClickState(CLICK_NONE);
                    }

                    @Override

                    public void onFail(String errorCode) {

                    }
                });
            });
        }
        hintDialog.show();
    }

    public void stopPathTimer() {
        // Does nothing when no timer exists; both fields are nulled so startPathTimer builds fresh
        // ones.
        if (pathTimerTask != null) {
            pathTimerTask.cancel();
            pathTimerTask = null;
        }
        if (pathTimer != null) {
            pathTimer.cancel();
            pathTimer = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The dialog gates go up each time the screen comes to the front again.
        isShowConsumable = true;
        isShowTakeMop = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onActivityDestroy();

    }


    private void onActivityDestroy() {
        // Undoes what the screen started: the EventBus subscription, the sweeper byte-data
        // channel, both timers and the P2P session.
        EventBus.getDefault().unregister(this);
        TuyaHomeSdk.getSweeperInstance().stopConnectSweeperByteDataChannel();
        stopPathTimer();
        stopHeathTimer();
        if (tuyaSweeperP2P != null) {
            tuyaSweeperP2P.onDestroyP2P();
        }
    }

    /**
     * 对房间数据进行判断（用于切换地图）
     */
    private void requestRoomValue() {
        try {
            // Asks for room data by writing Cmd21004 as hex JSON to dp 127; room frames are then
            // handled by getRawBean.
            HashMap<String, Object> hashMap = new HashMap<>();
            Cmd21004 cmd21004 = new Cmd21004();
            hashMap.put("127", HexTools.str2HexStr(JSONObject.toJSONString(cmd21004)));
            CommandUtils.pushCommand(this, mDevice, hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setRoomMessage(RoomMessageBean bean) {
        // An "ok" reply with info type 21003 triggers a fresh room request; type 21030 and any
        // other type are ignored.
        switch (bean.getInfoType()) {
            case 21003:
                if (bean.getMessage().equals("ok")) {
                    requestRoomValue();
                }
                break;
            case 21030:
                break;
        }
    }

    @Override
    public void onSaveMapSuccess() {
        // The waiting dialog is hidden 3000 ms after a successful save, posted through mTvclean.
        mTvclean.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideDialog();
            }
        }, 3000);
    }

    @Override
    public void replaceMap() {
        // Opens ReplaceMapActivity with request code 2, passing devId and the current map id;
        // mapBean must be set.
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

    /**
     * 检测更新固件的升级状态（具体处于哪一步还需要升级）
     */
    private void getUpdateVersion() {
        // Only the list entry at index 1 is checked: an upgrade status of 1 or 2 opens the update
        // dialog and ends the loop. Lists with fewer than two entries show nothing, and a failure
        // toasts the SDK's message.
        iTuyaOta = TuyaHomeSdk.newOTAInstance(devId);
        iTuyaOta.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> list) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == 1) {
                        UpgradeInfoBean bean = list.get(i);
                        if (bean.getUpgradeStatus() == 1 ||
                                bean.getUpgradeStatus() == 2) {
                            otaUpdataDialog = new OtaUpdataDialog(MachineLaserActivity.this, getString(R.string.New_version_available_update_now), devId, bean,
                                    0, new OtaUpdataDialog.OnSelectListener() {
                                @Override
                                public void confirm(String message) {

                                }
                            });
                            otaUpdataDialog.show();
                            break;
                        }
                    }


                }

            }

            @Override
            public void onFailure(String s, String s1) {
                showOneToast(s1);
            }
        });


    }

    /**
     * 是否正进行任务
     */
    public static boolean isEndTheCurrentTask(String value) {
        // Returns true for a working, returning, remote-control, pause or dustCenter state, or for
        // a fault while the static cleanMode is a task mode; callers then ask the user to stop
        // first. E.g. "fault" with cleanMode "zone" gives true, "fault" with "null" gives false,
        // and "idle" gives false.
        return "pointing".equals(value)
                || "areaing".equals(value) || "totaling".equals(value)
                || "selectroom".equals(value) || "sweep".equals(value) || "mop".equals(value)
                || "curpointing".equals(value) || "tocharge".equals(value)
                || "remotectl".equals(value) || "pause".equals(value) ||
                "dustCenter".equals(value)
                || ("fault".equals(value) && (
                "smart".equals(cleanMode) || "pose".equals(cleanMode) || "zone".equals(cleanMode)
                        || "curpointing".equals(cleanMode) || "selectroom".equals(cleanMode)
                        || "depthtotal".equals(cleanMode) || "onlyalongwall".equals(cleanMode)
                        || "alongwallclean".equals(cleanMode)));
    }

    private void setButtonVisibleOrGone(int state, String value) {

        // The selection is applied before the text, so the label passed in is what stays on
        // screen.
        setClickState(state);
        mTvState.setText(value);
    }

    private void parseRoomData(String hexData) {
        // Decodes hex room frames. A frame containing "autoAreaValue" is a room layout and becomes
        // roomBean and the map view's room data; anything else is a command reply handed to
        // setRoomMessage. Bad hex or JSON is printed and dropped.
        try {
            String strData = HexTools.hexStringToString(hexData);
            LogUtil.e("strDatahha", strData);
            if (!strData.contains("autoAreaValue")) {
                RoomMessageBean bean = gson.fromJson(strData, RoomMessageBean.class);
                setRoomMessage(bean);
            } else {
                RoomBean bean = gson.fromJson(strData, RoomBean.class);
                roomBean = bean;
                mMapView.setRoomData(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void Confirm() {
        // Offline dialog confirmation: asks other screens to refresh, then closes this one.
        EventBus.getDefault().post(new RefreshBean());
        finishActivity();
    }

    public void setMapViewAndTipsVisibility(int value) {

        // Shows the map or the tips by the same height threshold of 20, clearing the selection
        // only when the map is shown; mapBean must be set.
        if (mapBean.data.height > 20) {

            mLayMapTips.setVisibility(View.GONE);
            mMapView.setVisibility(View.VISIBLE);
            setClickState(CLICK_NONE);

        } else {
            mLayMapTips.setVisibility(View.VISIBLE);
            mMapView.setVisibility(View.GONE);

        }

    }
}
