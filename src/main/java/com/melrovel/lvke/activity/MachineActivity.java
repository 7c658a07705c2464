/*
 * Drives the control screen for one cleaning robot. onCreate picks a model family by testing
 * Constant.curPid against the family lists. That choice fills the shared Constant.commandMap,
 * hides controls the family lacks and, for D500 and G4, attaches a map presenter. Device
 * data-point updates go to CommandUtils.parseCommand, and typed beans delivered through EventBus
 * on the main thread rewrite the views. The handlers keep curCleanModel, curWorkModel, curFault,
 * isStarting and isClickArrow as shared state, and the button handlers read these to decide
 * between starting and stopping. commandMap must be filled before any button or arrow is used, and
 * onDestroy undoes the EventBus, device and presenter registrations made at start.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.melrovel.lvke.bean.CleanSwtichBean;
import com.melrovel.lvke.bean.CleanTime;
import com.melrovel.lvke.bean.ElectricityBean;
import com.melrovel.lvke.bean.FaultBean;
import com.melrovel.lvke.bean.ModifyDeviceBean;
import com.melrovel.lvke.bean.PressureBean;
import com.melrovel.lvke.bean.RefreshBean;
import com.melrovel.lvke.bean.WorkStatusBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.presenter.ESeriesMapPresenter;
import com.melrovel.lvke.presenter.IESeriesMapView;
import com.melrovel.lvke.utils.ClickUtils;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.MapUtils;
import com.melrovel.lvke.widget.AppointDialog;
import com.melrovel.lvke.widget.ESeriesModelSelectionDialog;
import com.melrovel.lvke.widget.FaultDialog;
import com.melrovel.lvke.widget.G4ESeriesModelSelectionDialog;
import com.melrovel.lvke.widget.MapView;
import com.melrovel.lvke.widget.OfflineDialog;
import com.melrovel.lvke.widget.OtaUpdataDialog;
import com.melrovel.lvke.widget.SuctionDialog;
import com.melrovel.lvke.widget.WaterDialog;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaOta;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OfflineDialog.FragmentInteraction so the offline dialog can call Confirm, and
 * IESeriesMapView so the map presenter created in onCreate can be bound to this screen.
 */
public class MachineActivity extends BaseActivity implements OfflineDialog.FragmentInteraction, IESeriesMapView {

    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.iv_clean)
    LinearLayout mCleanLayout;
    @BindView(R.id.tv_clean)
    TextView mTvClean;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.iv_setting)
    ImageButton ivSetting;
    @BindView(R.id.tv_clean_area)
    TextView mTvArea;
    @BindView(R.id.tv_clean_time)
    TextView mTvCleanTime;
    @BindView(R.id.tv_battery)
    TextView mTvBattery;
    @BindView(R.id.iv_map)
    ImageView mMapLayout;
    @BindView(R.id.iv_charge)
    ImageView ivCharge;
    @BindView(R.id.iv_suction)
    ImageView ivSuction;
    @BindView(R.id.iv_water)
    ImageView ivWater;
    @BindView(R.id.iv_border)
    ImageView mIvBorder;
    @BindView(R.id.lay_border)
    RelativeLayout mLayBorder;
    @BindView(R.id.lay_charge)
    LinearLayout mLayCharge;
    @BindView(R.id.layout_random)
    RelativeLayout layoutRandom;
    @BindView(R.id.lay_suction)
    RelativeLayout mLaySuction;
    @BindView(R.id.lay_water)
    RelativeLayout mLayWater;
    @BindView(R.id.tv_dock)
    TextView mTvCharge;
    @BindView(R.id.lay_area)
    RelativeLayout mLayArea;
    @BindView(R.id.lay_appoint)
    RelativeLayout mLayAppoint;
    @BindView(R.id.iv_appoint)
    ImageView ivAppoint;
    @BindView(R.id.lay_remote_control)
    RelativeLayout layRemoteControl;
    @BindView(R.id.iv_up)
    ImageButton mIvUp;
    @BindView(R.id.iv_down)
    ImageButton mIvDown;
    @BindView(R.id.iv_left)
    ImageButton mIvLeft;
    @BindView(R.id.iv_right)
    ImageButton mIvRight;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.lay_model)
    RelativeLayout layModel;
    @BindView(R.id.iv_model)
    ImageView ivModel;
    @BindView(R.id.lay_pointing)
    RelativeLayout layPointing;
    @BindView(R.id.iv_pointing)
    ImageView ivPointing;
    @BindView(R.id.lay_design_cleaning)
    LinearLayout layDesignCleaning;
    @BindView(R.id.iv_design_cleaning)
    ImageView ivDesignCleaning;
    @BindView(R.id.tv_design_cleaning)
    TextView mTvDesignCleaning;
    /**
     * Map widget that onCreate makes visible only for D500 and G4 models; its inner map view is
     * handed to the presenter.
     */
    @BindView(R.id.clean_map_view)
    MapView mCleanMapView;
    //是否在线
    private boolean isOnline = false;
    //电量
    private int electricity;
    //清洁面积
    private String mCleanArea;
    //清洁时间
    private String mCleanTime;
    //清洁模式
    private String curCleanModel = "";
    /**
     * Last work-status string, set at start from the cached data points and then by every
     * setWorkState call; initCleanSwitch reads it to force the stopped look while the value is
     * "goto_charge".
     */
    private String curWorkModel;
    /**
     * Device id taken from the launching intent's "devId" extra; it creates the device and OTA
     * handles, is passed to every dialog and child screen, and filters incoming data-point
     * updates.
     */
    private String devId;
    /**
     * Device handle created in registerDevice and passed to every CommandUtils command; it is
     * released in onDestroy.
     */
    public ITuyaDevice mDevice;
    /**
     * OTA handle created only when getUpdateVersion runs, which happens only for devices that are
     * not shared.
     */
    private ITuyaOta iTuyaOta;
    //模式选择弹窗
    private ESeriesModelSelectionDialog modeSelectionDialog;
    //g4的模式选择弹窗
    private G4ESeriesModelSelectionDialog g4ESeriesModelSelectionDialog;
    /**
     * Created on the first fault and then reused: later faults only replace its text, so at most
     * one fault dialog instance exists per screen.
     */
    private FaultDialog faultDialog;
    /**
     * Last non-G4 fault string, where "0" means no fault. While it holds any other value, the
     * work-state handlers leave mTvState alone, so the fault message stays on screen. Only the
     * non-G4 branch of getFault writes it.
     */
    private String curFault = "0";
    /**
     * True between ACTION_DOWN and ACTION_UP on any arrow button; the Cleaning branches of the
     * work-state handlers keep the arrow pad visible while it is set.
     */
    private boolean isClickArrow = false;//是否点击了方向键
    /**
     * Bit 0 of the last pressure value, written only for D900 models by initPreesureState.
     */
    private boolean pressureState;
    /**
     * Bit 1 of the last pressure value for D900 models; it decides whether the water or the
     * suction button is shown.
     */
    private boolean hasWater;
    /**
     * Whether the clean switch is currently shown as running; cleaningSwitch sends the opposite
     * command, so this must track what the device reports.
     */
    private boolean isStarting;

    /**
     * Non-null only for D500 and G4 models, which are the only ones that build it in onCreate.
     */
    private ESeriesMapPresenter mMapPresenter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_machine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the initial state is parsed below, so any bean posted while
        // getCommandMsg runs already reaches the @Subscribe handlers; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        devId = getIntent().getStringExtra("devId");
        //初始化命令集合
        if (Constant.D800List.contains(Constant.curPid)) {
            // Each init*Map call fills the shared Constant.commandMap that every command key here
            // (CLEAN_WALL, FIND_STA, FOWARD, MOVE_STOP and others) is looked up in. Only one
            // family is loaded: the first list that contains curPid wins, and any pid in none of
            // these lists gets the D400 map, which includes a D300 pid because D300 is not tested
            // in this chain.
            Constant.initD800Map();
        } else if (Constant.D900List.contains(Constant.curPid)) {
            Constant.initD900Map();
        } else if (Constant.D200List.contains(Constant.curPid)) {
            Constant.initD200Map();
        } else if (Constant.D500List.contains(Constant.curPid)) {
            //有地图
            mCleanMapView.setVisibility(View.VISIBLE);
            // D500 models have a live map, so the remote-control pad, the static map button and
            // the appointment button are hidden for them.
            layRemoteControl.setVisibility(View.GONE);
            mMapLayout.setVisibility(View.GONE);
            mLayAppoint.setVisibility(View.GONE);
            //初始化500对应的命令
            Constant.initD500Map();
            // A new presenter is bound to this activity as both context and view, then given the
            // inner map widget, and only after that asked for the last map point.
            mMapPresenter = new ESeriesMapPresenter();
           mMapPresenter.bindingView(this, this, devId);
            mMapPresenter.setCleanMapView(mCleanMapView.getESeriesMapView());
            mMapPresenter.getLastMapPoint();

        } else if (Constant.G4List.contains(Constant.curPid)) {
            //有地图
            mCleanMapView.setVisibility(View.VISIBLE);
            layRemoteControl.setVisibility(View.GONE);
            mMapLayout.setVisibility(View.GONE);
            mLayAppoint.setVisibility(View.GONE);

            // G4 follows the same setup as D500: the same controls are hidden and a presenter with
            // the map widget is created, but the G4 command map is loaded.
            Constant.initG4Map();
            mMapPresenter = new ESeriesMapPresenter();
            mMapPresenter.bindingView(this, this, devId);
            mMapPresenter.setCleanMapView(mCleanMapView.getESeriesMapView());
            mMapPresenter.getLastMapPoint();
        } else {
            // Fallback when curPid is in none of the lists above.
            Constant.initD400Map();
        }
        // The name is shown only when the shared device bean and its name exist; otherwise the
        // layout's default text stays.
        if (Constant.deviceBean != null && Constant.deviceBean.getName() != null) {
            mTvDeviceName.setText(Constant.deviceBean.getName());
        }
        // D300 and D200 models show neither the map button nor the cleaned-area panel; this runs
        // after the family chain, so it applies whichever map was loaded.
        if (Constant.D300List.contains(Constant.curPid) || Constant.D200List.contains(Constant.curPid)) {
            mMapLayout.setVisibility(View.GONE);
            mLayArea.setVisibility(View.GONE);
        }
        // D200, D300 and D400 models have no Mode button: their command lists lack the water
        // levels the mode dialog reads.
        if (Constant.D200List.contains(Constant.curPid) || Constant.D300List.contains(Constant.curPid)
                || Constant.D400List.contains(Constant.curPid)) {
            layModel.setVisibility(View.GONE);
        }
        // Arrow listeners read commandMap only when touched, so they work once the map has been
        // filled above.
        initListener();
        // Creates mDevice, which every button and arrow handler passes to CommandUtils.
        registerDevice();
        // Seeds the views from the cached data points before any live update arrives.
        getCommandMsg();

        //查询新版本
        if (Constant.deviceBean != null && Constant.deviceBean.getName() != null) {
            // The update check runs only when the device bean has a name and the device is not
            // shared with this account.
            if (!Constant.deviceBean.getIsShare())
                getUpdateVersion();
        }
    }

    @OnClick({2131362035, 2131362139, 2131362117, 2131362079, 2131362133, 2131362114, 2131362093, 2131362160,
            2131362220, 2131362227, 2131362206, 2131362268, 2131362217, 2131362283, 2131362255, 2131362246})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_setting:
                // The settings screen gets the id, pid, share flag, name and current online flag;
                // isOnline is the value last stored by setOnLineState.
                Intent intent = new Intent(getActivity(), DeviceInfoActivity.class);
                intent.putExtra("devId", devId);
                intent.putExtra("pid", Constant.curPid);
                intent.putExtra("isShare", Constant.deviceBean.isShare);
                intent.putExtra("devName", Constant.deviceBean.name);
                intent.putExtra("isOnline", isOnline);
                startActivity(intent);
                break;
            case R.id.iv_map: {
                // The map screen receives the area and time strings as last shown here, which are
                // null if neither initDeviceData nor an event has set them.
                Intent intentChart = new Intent(getActivity(), MapActivity.class);
                intentChart.putExtra("devId", devId);
                intentChart.putExtra("area", mCleanArea);
                intentChart.putExtra("time", mCleanTime);
                startActivity(intentChart);
                break;
            }
            case R.id.lay_appoint: {
                //预约功能
                AppointDialog appointDialog = new AppointDialog();
                Bundle bundle = new Bundle();
                bundle.putString("devId", devId);
                bundle.putString("pid", Constant.curPid);
                appointDialog.setArguments(bundle);
                // Each dialog here is shown in its own fade transaction under the tag "df".
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                appointDialog.show(transaction, "df");
                break;
            }
            case R.id.lay_charge:
                charge();
                break;
            case R.id.lay_model:
                showModelSelected();
                break;
            case R.id.lay_pointing:
                pointingClean();
                break;
            case R.id.lay_water: {
                //水量调节
                WaterDialog fragment = new WaterDialog();
                Bundle bundle = new Bundle();
                bundle.putString("pid", Constant.curPid);
                bundle.putString("devId", devId);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragment.show(transaction, "df");
                break;
            }
            case R.id.lay_suction: {
                //吸力调节
                SuctionDialog fragment = new SuctionDialog();
                Bundle bundle = new Bundle();
                bundle.putString("pid", Constant.curPid);
                bundle.putString("devId", devId);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragment.show(transaction, "df");
                break;
            }
            case R.id.lay_border:
                wallClean();
                break;
            case R.id.lay_design_cleaning:
                cleaningSwitch();
                break;
        }
    }

    /**
     * 沿边清扫
     */
    private void wallClean() {
        // D400 and D300 models name their modes differently (clean_wall instead of wall_follow). If the
        // current mode already equals this button's mode, the tap stops cleaning; any other mode
        // starts edge cleaning.
        if (!Constant.D400List.contains(Constant.curPid) && !Constant.D300List.contains(Constant.curPid)) {
            // Example: a D200 reporting "wall_follow" turns the switch off on a tap, while one
            // reporting "smart" starts the CLEAN_WALL method from commandMap. curCleanModel comes
            // from initDeviceData and getCleanStatus.
            if (curCleanModel.equals("wall_follow")) {
                CommandUtils.pushCleanSwtichOff((BaseActivity) getActivity(), mDevice);
            } else {
                CommandUtils.startClean(Constant.commandMap.get("CLEAN_WALL").getMethod(), this, mDevice);
            }
        } else {
            if (curCleanModel.equals("clean_wall")) {
                //停止
                CommandUtils.pushCleanSwtichOff((BaseActivity) getActivity(), mDevice);
            } else {
                //开始
                CommandUtils.startClean(Constant.commandMap.get("CLEAN_WALL").getMethod(), this, mDevice);
            }
        }
    }

    /**
     * 模式选择
     */
    private void showModelSelected() {
        // The dialog opens only when ClickUtils.isFastClick() returns true; otherwise the tap is
        // dropped.
        if (!ClickUtils.isFastClick())
            return;
        // The G4 check uses DeviceManager's current pid, while the dialogs are given
        // Constant.curPid.
        if (!Constant.G4List.contains(DeviceManager.getInstance().getCurrentPid())) {
            // Each dialog is built once and reused; its device id and pid are set only when it is
            // created.
            if (modeSelectionDialog == null) {
                modeSelectionDialog = new ESeriesModelSelectionDialog();
                modeSelectionDialog.setDevId(devId).setPid(Constant.curPid);
            }
            // A fragment that is still added cannot be shown again, so it is removed in its own
            // committed transaction before the new show transaction is built.
            if (modeSelectionDialog.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(modeSelectionDialog).commit();
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            modeSelectionDialog.showDialogFragment(transaction, "df");
        } else {
            if (g4ESeriesModelSelectionDialog == null) {
                g4ESeriesModelSelectionDialog = new G4ESeriesModelSelectionDialog();
                g4ESeriesModelSelectionDialog.setDevId(devId).setPid(Constant.curPid);
            }
            if (g4ESeriesModelSelectionDialog.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(g4ESeriesModelSelectionDialog).commit();
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

            // Same remove-then-show sequence as the other dialog, using the G4 selection dialog.
            g4ESeriesModelSelectionDialog.showDialogFragment(transaction, "df");
        }

    }

    private void cleaningSwitch() {
        // Sends the opposite of what the switch shows: running turns it off, stopped turns it on.
        // isStarting is kept by initCleanSwitch.
        if (isStarting)
            CommandUtils.pushCleanSwtichOff(this, mDevice);
        else
            CommandUtils.pushCleanSwtichOpen(this, mDevice);
    }

    /**
     * 充电
     */
    private void charge() {
        // The same tap-to-toggle rule as edge cleaning: if the robot is already seeking the dock,
        // the tap stops it. D400 and D300 use find_sta where other models use chargego.
        if (!Constant.D400List.contains(Constant.curPid) && !Constant.D300List.contains(Constant.curPid)) {
            // Example: a D800 reporting "chargego" stops on a tap; a D300 needs "find_sta" for the
            // same result. In every other mode the FIND_STA command from commandMap is sent.
            if (curCleanModel.equals("chargego")) {
                CommandUtils.pushCleanSwtichOff(this, mDevice);
            } else {
                CommandUtils.startClean(Constant.commandMap.get("FIND_STA").getMethod(), this, mDevice);
            }
        } else {
            if (curCleanModel.equals("find_sta")) {
                CommandUtils.pushCleanSwtichOff(this, mDevice);
            } else {
                CommandUtils.startClean(Constant.commandMap.get("FIND_STA").getMethod(), this, mDevice);
            }
        }
    }

    //定点清扫
    private void pointingClean() {
        // Spot mode is spiral on most models and clean_spot on D400 and D300. Tapping while it is active
        // stops cleaning.
        if (!Constant.D400List.contains(Constant.curPid) && !Constant.D300List.contains(Constant.curPid)) {
            // "spiral" is the spot mode name for non-D400/D300 models; the key CLEAN_SOPT is
            // looked up in commandMap exactly as spelled.
            if (curCleanModel.equals("spiral")) {
                CommandUtils.pushCleanSwtichOff(this, mDevice);
            } else {
                CommandUtils.startClean(Constant.commandMap.get("CLEAN_SOPT").getMethod(), this, mDevice);
            }
        } else {
            if (curCleanModel.equals("clean_spot")) {
                CommandUtils.pushCleanSwtichOff(this, mDevice);
            } else {
                CommandUtils.startClean(Constant.commandMap.get("CLEAN_SOPT").getMethod(), this, mDevice);
            }
        }
    }

    /**
     * Each arrow sends its move command on ACTION_DOWN and MOVE_STOP on ACTION_UP, so the robot
     * moves only while the button is held. The listeners return false, which lets the button's own
     * touch handling run and keeps later events of the same gesture coming back to the listener.
     */
    private void initListener() {
        //右下角方向操作盘
        mIvUp.setOnTouchListener((view, motionEvent) -> {
            // 触屏事件
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Sets the flag after sending, so a Cleaning work-state update while the finger is
                // down keeps the arrow pad visible.
                CommandUtils.move(Constant.commandMap.get("FOWARD").getMethod(), this, mDevice);
                isClickArrow = true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                CommandUtils.move(Constant.commandMap.get("MOVE_STOP").getMethod(), this, mDevice);
                isClickArrow = false;
            }
            return false;
        });
        mIvLeft.setOnTouchListener((view, motionEvent) -> {
            // 触屏事件
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Same press-and-hold pattern, using the LEFT command.
                CommandUtils.move(Constant.commandMap.get("LEFT").getMethod(), this, mDevice);
                isClickArrow = true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                CommandUtils.move(Constant.commandMap.get("MOVE_STOP").getMethod(), this, mDevice);
                isClickArrow = false;
            }
            return false;
        });

        mIvRight.setOnTouchListener((view, motionEvent) -> {
            // 触屏事件
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Same press-and-hold pattern, using the RIGHT command.
                CommandUtils.move(Constant.commandMap.get("RIGHT").getMethod(), this, mDevice);
                isClickArrow = true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                CommandUtils.move(Constant.commandMap.get("MOVE_STOP").getMethod(), this, mDevice);
                isClickArrow = false;
            }
            return false;
        });

        mIvDown.setOnTouchListener((view, motionEvent) -> {
            // 触屏事件
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Same press-and-hold pattern, using the BACKWARD command.
                CommandUtils.move(Constant.commandMap.get("BACKWARD").getMethod(), this, mDevice);
                isClickArrow = true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                CommandUtils.move(Constant.commandMap.get("MOVE_STOP").getMethod(), this, mDevice);
                isClickArrow = false;
            }
            return false;
        });
    }

    private void registerDevice() {
        // Creates the device handle for devId and attaches the listener that feeds live updates
        // into the same parsing path as the cached state.
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        mDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                Log.i("Jim1", "deviceId" + MachineActivity.this.devId + "---devId:" + devId);
                // Only updates whose device id matches this screen's devId are parsed, using the
                // current pid to pick the data-point names.
                if (MachineActivity.this.devId.equals(devId)) {
                    CommandUtils.parseCommand(dpStr, Constant.curPid);
                }
            }

            @Override
            public void onRemoved(String devId) {
                Log.i("Jim", "onRemoved----" + devId);
                if (devId.equals(devId)) {
                    // On removal a toast is shown, the main screen is opened and a RefreshBean is
                    // posted for other subscribers.
                    showOneToast(getResources().getString(R.string.device_remove));
                    startActivity(MainActivity.class);
                    EventBus.getDefault().post(new RefreshBean());
                }
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                Log.i("Jim", "onStatusChanged----" + devId + "----" + online);
                // Every online or offline change goes through setOnLineState, which shows the
                // offline dialog each time the device goes offline.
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
     * 设定断网和联网状态
     */
    private void setOnLineState(boolean isOnline) {
        // The flag is stored before the views are touched, so the settings screen gets the new
        // value even if the view update fails.
        this.isOnline = isOnline;
        try {
            //设置联网效果
            if (isOnline) {
                mCleanLayout.setBackgroundResource(R.drawable.selector_clean_btn_bg);
            } else {
                // 弹窗
                OfflineDialog offlineDialog = new OfflineDialog();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                offlineDialog.show(transaction, "df");
                mTvState.setText(getString(R.string.no_network));
                mCleanLayout.setBackgroundResource(R.drawable.shape_d9d9d9_r144);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接到通知后获取具体指令状态
     */
    public void getCommandMsg() {
        // Order matters: cached values are applied first, then the full cached data-point map is
        // serialized to JSON and run through the same parser as live updates, and the online state
        // comes last. If initDeviceData throws, for example on a missing data point, the outer
        // catch skips both later steps.
        try {
            //初始化界面
            initDeviceData();
            try {
                // Parse errors from the cached data are dropped silently, so the online state is
                // still applied.
                if (DeviceManager.getInstance().getDB() != null) {
                    //解析指令
                    CommandUtils.parseCommand(JSON.toJSONString(DeviceManager.getInstance().getDB().getDps()), Constant.curPid);
                }
            } catch (Exception e) {
            }
            //设置联网和断网效果
            setOnLineState(Constant.deviceBean.getIsOnline());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化界面数据
     */
    private void initDeviceData() {
        //电量
        electricity = (Integer) DeviceManager.getInstance().getDps().get(Constant.commandMap.get("ELECTRICITY").getDp());
        // The battery value is cast straight to Integer, so the cached data point must hold a
        // number; any other type throws and is caught in getCommandMsg.
        mTvBattery.setText(String.valueOf(electricity));
        //清洁面积
        mCleanArea = "" + CleanArea.cleanArea(DeviceManager.getInstance().getDps().get(Constant.commandMap.get("CLEAN_AREA").getDp()));
        mTvArea.setText(mCleanArea);
        //清洁时间
        mCleanTime = DeviceManager.getInstance().getDps().get("17") + "";
        mTvCleanTime.setText(mCleanTime + "");
        // Both mode strings are stored before setCleanState and setWorkState run, because the
        // Cleaning branches of the work-state handlers compare against curCleanModel.
        curCleanModel = (String) DeviceManager.getInstance().getDps().get(Constant.commandMap.get("CLEAN_AUTO").getDp());
        curWorkModel = (String) DeviceManager.getInstance().getDps().get(Constant.commandMap.get("WORK_STATUS").getDp());
        setCleanState(curCleanModel);
        setWorkState(curWorkModel);
    }

    /**
     * 电量百分比
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getElectricity(ElectricityBean electricityBean) {
        // Updates both the field and the battery text; the field is not read elsewhere in this
        // class.
        electricity = electricityBean.getElectricity();
        mTvBattery.setText(String.valueOf(electricity));
    }

    /**
     * 清洁面积
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanArea(CleanArea cleanArea) {
        // The stored string is what the map screen receives when it is opened.
        mCleanArea = String.valueOf(cleanArea.getArea());
        mTvArea.setText(mCleanArea);
    }

    /**
     * 清洁时间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanTime(CleanTime cleanTime) {
        // Stored as text for the map screen and shown directly.
        mCleanTime = String.valueOf(cleanTime.getTime());
        mTvCleanTime.setText(cleanTime.getTime() + "");
    }


    /**
     * 工作状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWorkStatus(WorkStatusBean workStatusBean) {
        Log.i("Jim11", "工作状态" + workStatusBean.getWorkStatus());
        // Goes through setWorkState, which also records the value in curWorkModel.
        setWorkState(workStatusBean.getWorkStatus());
    }


    /**
     * 清洁状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanStatus(CleanStatusBean cleanStatusBean) {
        Log.i("Jim11", "清洁状态");
        // The mode is stored before the views change, so the next edge, spot or dock tap compares
        // against it.
        curCleanModel = cleanStatusBean.getCleanStatus();
        setCleanState(cleanStatusBean.getCleanStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanSwitch(CleanSwtichBean cleanSwtichBean) {
        // The status may be a boolean or a number-like value depending on the family;
        // initCleanSwitch handles both.
        initCleanSwitch(cleanSwtichBean.getStatus());
    }

    /**
     * 故障状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFault(FaultBean faultBean) {
        // G4 faults are turned into a number by MapUtils.getFault and shown through setG4Fault.
        // Other families keep the fault string in curFault, including "0", so a cleared fault lets
        // the work-state handlers write mTvState again.
        if (Constant.G4List.contains(DeviceManager.getInstance().getCurrentPid())) {
            setG4Fault(MapUtils.getFault(faultBean.getFault()));
        } else {
            curFault = faultBean.getFaultStr();
            if (!faultBean.getFaultStr().equals("0")) {
                // A non-zero fault replaces the state text with its message. The dialog is created
                // or refreshed every time, but shown only while the screen is in the foreground,
                // as tracked by onResume and onPause.
                String msg = CommandUtils.getMsgByFault(getActivity(), faultBean.getFaultStr());
                mTvState.setText(msg);
                if (faultDialog == null) {
                    faultDialog = new FaultDialog(getActivity(), msg);
                } else
                    faultDialog.setValue(msg);
                if (isShow)
                    faultDialog.show();
            }
        }
    }

    /**
     * Codes 1 to 17 each select the matching g4_fault_ string. Any other value, 0 included, shows
     * nothing, and curFault is not changed on this path.
     */
    private void setG4Fault(int fault) {
        switch (fault) {
            case 1:
                showFaultDialog(getString(R.string.g4_fault_1));
                break;
            case 2:
                showFaultDialog(getString(R.string.g4_fault_2));
                break;
            case 3:
                showFaultDialog(getString(R.string.g4_fault_3));
                break;
            case 4:
                showFaultDialog(getString(R.string.g4_fault_4));
                break;
            case 5:
                showFaultDialog(getString(R.string.g4_fault_5));
                break;
            case 6:
                showFaultDialog(getString(R.string.g4_fault_6));
                break;
            case 7:
                showFaultDialog(getString(R.string.g4_fault_7));
                break;
            case 8:
                showFaultDialog(getString(R.string.g4_fault_8));
                break;
            case 9:
                showFaultDialog(getString(R.string.g4_fault_9));
                break;
            case 10:
                showFaultDialog(getString(R.string.g4_fault_10));
                break;
            case 11:
                showFaultDialog(getString(R.string.g4_fault_11));
                break;
            case 12:
                showFaultDialog(getString(R.string.g4_fault_12));
                break;
            case 13:
                showFaultDialog(getString(R.string.g4_fault_13));
                break;
            case 14:
                showFaultDialog(getString(R.string.g4_fault_14));
                break;
            case 15:
                showFaultDialog(getString(R.string.g4_fault_15));
                break;
            case 16:
                showFaultDialog(getString(R.string.g4_fault_16));
                break;
            case 17:
                showFaultDialog(getString(R.string.g4_fault_17));
                break;

        }
    }

    /**
     * Reuses the single fault dialog and calls show only when it is not already showing. Unlike
     * the non-G4 path, it does not check whether the screen is in the foreground.
     */
    private void showFaultDialog(String msg) {
        if (faultDialog == null) {
            faultDialog = new FaultDialog(mContext, msg);
        } else {
            faultDialog.setValue(msg);
        }
        if (!faultDialog.isShowing()){
            faultDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPressureState(PressureBean pressureBean) {
        // The pressure value is a bit field, decoded in initPreesureState.
        initPreesureState(pressureBean.getPressure());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLayout(ModifyDeviceBean modifyDeviceBean) {
        // Keeps the title in step when the device is renamed elsewhere.
        mTvDeviceName.setText(modifyDeviceBean.getName());
    }

    /**
     * Only D900 models use this value. Bit 0 sets pressureState and bit 1 chooses the panel:
     * status 3 sets pressure and shows the water button instead of suction, while status 1 sets
     * pressure but keeps suction shown.
     */
    private void initPreesureState(int status) {
        if (Constant.D900List.contains(Constant.curPid)) {
            //压力状态
            if ((status & 1) == 1) {
                pressureState = true;
            } else {
                pressureState = false;
            }
            //水箱与尘盒
            if ((status & 2) == 2) {
                hasWater = true;
                mLayWater.setVisibility(View.VISIBLE);
                mLaySuction.setVisibility(View.GONE);
            } else {
                hasWater = false;
                mLayWater.setVisibility(View.GONE);
                mLaySuction.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initCleanSwitch(Object status) {
        if (Constant.D400List.contains(Constant.curPid) || Constant.D300List.contains(Constant.curPid)) {
            // D400 and D300 models report the switch as a number-like value: "0" means stopped,
            // and anything else means running.
            if (String.valueOf(status).equals("0")) {
                // Any value whose text is "0" shows the stopped state; for example 0 stops and 1
                // runs.
                mTvClean.setText(getString(R.string.laser_clean));
                mTvDesignCleaning.setText(getString(R.string.laser_clean));
                ivDesignCleaning.setImageResource(R.drawable.clean_pause);
                isStarting = false;
            } else {
                ivDesignCleaning.setImageResource(R.drawable.clean_start);
                mTvClean.setText(getString(R.string.laser_pause));
                mTvDesignCleaning.setText(getString(R.string.laser_pause));
                isStarting = true;
            }
        } else {
            // Boolean.valueOf on the text is true only for "true" in any letter case, so a boolean
            // true or the string "true" shows running, and everything else shows stopped.
            if (!Boolean.valueOf(String.valueOf(status))) {
                //停止
                ivDesignCleaning.setImageResource(R.drawable.clean_pause);
                mTvClean.setText(getString(R.string.laser_clean));
                mTvDesignCleaning.setText(getString(R.string.laser_clean));
                isStarting = false;
            } else {
                ivDesignCleaning.setImageResource(R.drawable.clean_start);
                mTvClean.setText(getString(R.string.laser_pause));
                mTvDesignCleaning.setText(getString(R.string.laser_pause));
                isStarting = true;
            }
            // While the robot heads to the dock, the switch is forced to look stopped and
            // isStarting is cleared, whatever status arrived; the next tap then sends the open
            // command.
            if(curWorkModel.equals("goto_charge")){
                ivDesignCleaning.setImageResource(R.drawable.clean_pause);
                mTvClean.setText(getString(R.string.laser_clean));
                mTvDesignCleaning.setText(getString(R.string.laser_clean));
                isStarting = false;
            }
            Log.i("Jim11", "工作状态" + curWorkModel);
        }
    }

    /**
     * 设定工作模式状态
     */
    private void setWorkState(String workState) {
        // Stored first because several branches below call initCleanSwitch, which reads
        // curWorkModel.
        curWorkModel = workState;
        // Each family has its own status strings and casing. Every case updates the state text
        // only when curFault is "0", then sets the dock label, its colour and whether it can be
        // tapped. A status that no case names leaves the views unchanged.
        if (Constant.D500List.contains(Constant.curPid)) {
            set500WorkState(workState);
        } else if (Constant.D400List.contains(Constant.curPid) || Constant.D300List.contains(Constant.curPid)) {
			// D400 and D300 statuses are upper-case. Example: "CHARGING_STA" shows the charging
			// text and disables the dock button, while "FIND_STA" keeps it enabled so the tap can
			// cancel the return.
			switch (workState) {
                //待机
                case "SLEEP":
                case "HALTING":
                case "CLEAN_COMP":
                    //空闲状态
                    if (curFault.equals("0"))
                        mTvState.setText(getString(R.string.clean_mode_wait));
                    mTvCharge.setText(getString(R.string.charger_back));
                    mTvCharge.setTextColor(getResources().getColor(R.color.color_2C3335));
                    setChargeClickable(true);
                    break;
                case "CHARG_COMP":
                    //空闲状态
                    if (curFault.equals("0"))
                        mTvState.setText(getString(R.string.ready_to_clean));
                    mTvCharge.setText(getString(R.string.charger_back));
                    mTvCharge.setTextColor(getResources().getColor(R.color.color_2C3335));
                    //充电状态
                    setChargeClickable(true);
                    break;
                case "FIND_STA":
                    //正在找电
                    if (curFault.equals("0"))
                        mTvState.setText(getString(R.string.recharging));
                    mTvCharge.setText(getString(R.string.laser_charging));
                    mTvCharge.setTextColor(getResources().getColor(R.color.color_theme));
                    setChargeClickable(true);
                    break;
                case "CHARGING_DC":
                case "CHARGING_STA":
                    //正在充电
                    if (curFault.equals("0"))
                        mTvState.setText(getString(R.string.charging));
                    mTvCharge.setText(getString(R.string.charging));
                    mTvCharge.setTextColor(getResources().getColor(R.color.color_theme));
                    setChargeClickable(false);
                    break;
                // For clean_wall, clean_spot, clean_auto and clean_random, setCleanState already
                // writes the cleaning text, so the text is set here only for other modes.
                case "CLEANING":
                    //工作状态
                    if (!(curCleanModel.equals("clean_wall") || curCleanModel.equals("clean_spot")
                            || curCleanModel.equals("clean_auto") || curCleanModel.equals("clean_random"))) {
                        //判断是否出现故障
                        if (curFault.equals("0"))
                            mTvState.setText(getString(R.string.cleaning));
                    }
                    mTvCharge.setText(getString(R.string.charger_back));
                    mTvCharge.setTextColor(getResources().getColor(R.color.color_2C3335));
                    setChargeClickable(true);
                    break;

            }
        }else if (Constant.D200List.contains(Constant.curPid)){
            // D200 statuses mix cases, and the match is case-sensitive, so "Sleep" and "standby"
            // are separate cases.
            switch (workState) {
                case "Sleep":
                case "standby":
                    //空闲状态
                    if (curFault.equals("0"))
                        mTvState.setText(getString(R.string.clean_mode_wait));
                    mTvCharge.setText(getString(R.string.charger_back));
                    mTvCharge.setTextColor(getResources().getColor(R.color.color_2C3335));
                    setChargeClickable(true);
                    break;
                case "charge_done":
                    //空闲状态
                    if (curFault.equals("0"))
                        mTvState.setText(getString(R.string.ready_to_clean));
                    mTvCharge.setText(getString(R.string.charger_back));
                    mTvCharge.setTextColor(getResources().getColor(R.color.color_2C3335));
                    //充电状态
                    setChargeClickable(true);
                    break;
                case "goto_charge":
                    //正在找电
                    if (curFault.equals("0"))
                        mTvState.setText(R.string.recharging);
                    mTvCharge.setText(getString(R.string.laser_charging));
                    mTvCharge.setTextColor(getResources().getColor(R.color.color_theme));
                    setChargeClickable(true);
                    break;
                case "charging":
                    //正在充电
                    if (curFault.equals("0"))
                        mTvState.setText(R.string.charging);
                    mTvCharge.setText(getString(R.string.charger_back));
                    mTvCharge.setTextColor(getResources().getColor(R.color.color_theme));
                    setChargeClickable(false);
                    break;
                case "wall_clean":
                case "spot_clean":
                case "smart_clean":
                case "random_clean":
                // Every D200 cleaning status forces the switch to show running through
                // initCleanSwitch("true").
                case "Cleaning":
                    //工作状态
                    if (!(curCleanModel.equals("wall_follow") || curCleanModel.equals("spiral")
                            || curCleanModel.equals("smart") || curCleanModel.equals("random"))) {
                        //判断是否出现故障
                        if (curFault.equals("0"))
                            mTvState.setText(getString(R.string.cleaning));
                    }
                    mTvCharge.setText(getString(R.string.charger_back));
                    mTvCharge.setTextColor(getResources().getColor(R.color.color_2C3335));
                    setChargeClickable(true);
                    initCleanSwitch("true");
                    break;
            }
        } else if (Constant.G4List.contains(Constant.curPid)) {
            setG4WorkState(workState);
        } else {
            // Covers every pid not in the D500, D400, D300, D200 or G4 lists, such as D800 and
            // D900. The arrow pad is shown in Sleep and Standby and hidden in the other idle and
            // charging states.
            switch (workState) {
                case "Sleep":
                case "Standby":
                    //空闲状态
                    if (curFault.equals("0"))
                        mTvState.setText(R.string.clean_mode_wait);
                    mTvCharge.setText(getString(R.string.charger_back));
                    mTvCharge.setTextColor(getResources().getColor(R.color.color_2C3335));
                    mIvDown.setVisibility(View.VISIBLE);
                    mIvUp.setVisibility(View.VISIBLE);
                    mIvLeft.setVisibility(View.VISIBLE);
                    mIvRight.setVisibility(View.VISIBLE);
                    setChargeClickable(true);
                    break;
                case "Clean_Comp":
                    //空闲状态
                    if (curFault.equals("0"))
                        mTvState.setText(R.string.clean_mode_wait);
                    mTvCharge.setText(getString(R.string.charger_back));
                    mTvCharge.setTextColor(getResources().getColor(R.color.color_2C3335));
                    mIvDown.setVisibility(View.INVISIBLE);
                    mIvUp.setVisibility(View.INVISIBLE);
                    mIvLeft.setVisibility(View.INVISIBLE);
                    mIvRight.setVisibility(View.INVISIBLE);
                    setChargeClickable(true);
                    break;
                case "Charge_Comp":
                    //空闲状态
                    if (curFault.equals("0"))
                        mTvState.setText(R.string.ready_to_clean);
                    mTvCharge.setText(getString(R.string.charger_back));
                    mTvCharge.setTextColor(getResources().getColor(R.color.color_2C3335));
                    mIvDown.setVisibility(View.INVISIBLE);
                    mIvUp.setVisibility(View.INVISIBLE);
                    mIvLeft.setVisibility(View.INVISIBLE);
                    mIvRight.setVisibility(View.INVISIBLE);
                    //充电状态
                    setChargeClickable(true);
                    break;
                case "Docking":
                    //正在找电
                    if (curFault.equals("0"))
                        mTvState.setText(getString(R.string.recharging));
                    mTvCharge.setText(getString(R.string.laser_charging));
                    mTvCharge.setTextColor(getResources().getColor(R.color.color_theme));
                    mIvDown.setVisibility(View.INVISIBLE);
                    mIvUp.setVisibility(View.INVISIBLE);
                    mIvLeft.setVisibility(View.INVISIBLE);
                    mIvRight.setVisibility(View.INVISIBLE);
                    setChargeClickable(true);
                    break;
                case "Charging_DC":
                case "Charging_Base":
                    //正在充电
                    if (curFault.equals("0"))
                        mTvState.setText(getString(R.string.charging));
                    mTvCharge.setText(getString(R.string.charger_back));
                    mTvCharge.setTextColor(getResources().getColor(R.color.color_2C3335));
                    mIvDown.setVisibility(View.INVISIBLE);
                    mIvUp.setVisibility(View.INVISIBLE);
                    mIvLeft.setVisibility(View.INVISIBLE);
                    mIvRight.setVisibility(View.INVISIBLE);
                    setChargeClickable(false);
                    break;
                case "Cleaning":
                    //工作状态
                    if (!(curCleanModel.equals("wall_follow") || curCleanModel.equals("spiral")
                            || curCleanModel.equals("smart") || curCleanModel.equals("random"))) {
                        //判断是否出现故障
                        if (curFault.equals("0"))
                            mTvState.setText(getString(R.string.cleaning));
                    }

                    // During Cleaning the pad stays visible only while an arrow is held; otherwise
                    // it is hidden.
                    if (isClickArrow) {
                        mIvDown.setVisibility(View.VISIBLE);
                        mIvUp.setVisibility(View.VISIBLE);
                        mIvLeft.setVisibility(View.VISIBLE);
                        mIvRight.setVisibility(View.VISIBLE);
                    } else {
                        mIvDown.setVisibility(View.INVISIBLE);
                        mIvUp.setVisibility(View.INVISIBLE);
                        mIvLeft.setVisibility(View.INVISIBLE);
                        mIvRight.setVisibility(View.INVISIBLE);
                    }
                    mTvCharge.setText(getString(R.string.charger_back));
                    mTvCharge.setTextColor(getResources().getColor(R.color.color_2C3335));
                    setChargeClickable(true);
                    break;
            }
        }
    }

    /**
     * 设置500工作模式显示状态
     */
    private void set500WorkState(String workState) {
        // D500 work states. Example: "goto_charge" shows the recharging text and forces the switch
        // to stopped, while any of the six cleaning statuses forces it to running.
        switch (workState) {
            case "Sleep":
            case "standby":
                //空闲状态
                if (curFault.equals("0"))
                    mTvState.setText(R.string.clean_mode_wait);
                mTvCharge.setText(getString(R.string.charger_back));
                mTvCharge.setTextColor(getResources().getColor(R.color.color_2C3335));
                mIvDown.setVisibility(View.VISIBLE);
                mIvUp.setVisibility(View.VISIBLE);
                mIvLeft.setVisibility(View.VISIBLE);
                mIvRight.setVisibility(View.VISIBLE);
                setChargeClickable(true);
                break;
            case "Clean_Comp":
                //空闲状态
                if (curFault.equals("0"))
                    mTvState.setText(R.string.clean_mode_wait);
                mTvCharge.setText(getString(R.string.charger_back));
                mTvCharge.setTextColor(getResources().getColor(R.color.color_2C3335));
                mIvDown.setVisibility(View.INVISIBLE);
                mIvUp.setVisibility(View.INVISIBLE);
                mIvLeft.setVisibility(View.INVISIBLE);
                mIvRight.setVisibility(View.INVISIBLE);
                setChargeClickable(true);
                break;
            case "charge_done":
                //空闲状态
                if (curFault.equals("0"))
                    mTvState.setText(R.string.ready_to_clean);
                mTvCharge.setText(getString(R.string.charger_back));
                mTvCharge.setTextColor(getResources().getColor(R.color.color_2C3335));
                mIvDown.setVisibility(View.INVISIBLE);
                mIvUp.setVisibility(View.INVISIBLE);
                mIvLeft.setVisibility(View.INVISIBLE);
                mIvRight.setVisibility(View.INVISIBLE);
                //充电状态
                setChargeClickable(true);
                break;
            case "goto_charge":
                //正在找电
                if (curFault.equals("0"))
                    mTvState.setText(getString(R.string.recharging));
                mTvCharge.setText(getString(R.string.laser_charging));
                mTvCharge.setTextColor(getResources().getColor(R.color.color_theme));
                mIvDown.setVisibility(View.INVISIBLE);
                mIvUp.setVisibility(View.INVISIBLE);
                mIvLeft.setVisibility(View.INVISIBLE);
                mIvRight.setVisibility(View.INVISIBLE);
                setChargeClickable(true);
                // Passing the string "false" makes the switch show stopped; the goto_charge check
                // in initCleanSwitch gives the same result anyway.
                initCleanSwitch("false");
                break;
            case "Charging_DC":
            case "charging":
                //正在充电
                if (curFault.equals("0"))
                    mTvState.setText(getString(R.string.charging));
                mTvCharge.setText(getString(R.string.charger_back));
                mTvCharge.setTextColor(getResources().getColor(R.color.color_2C3335));
                mIvDown.setVisibility(View.INVISIBLE);
                mIvUp.setVisibility(View.INVISIBLE);
                mIvLeft.setVisibility(View.INVISIBLE);
                mIvRight.setVisibility(View.INVISIBLE);
                setChargeClickable(false);
                break;
            // The cleaning text is skipped for wall_follow, spiral, smart and random, because
            // set500CleanState writes it for those modes.
            case "Cleaning":
            case "smart_clean":
            case "random_clean":
            case "sroom_clean":
            case "wall_clean":
            case "spot_clean":
                //工作状态
                if (!(curCleanModel.equals("wall_follow") || curCleanModel.equals("spiral")
                        || curCleanModel.equals("smart") || curCleanModel.equals("random"))) {
                    //判断是否出现故障
                    if (curFault.equals("0"))
                        mTvState.setText(getString(R.string.cleaning));
                }
                if (isClickArrow) {
                    mIvDown.setVisibility(View.VISIBLE);
                    mIvUp.setVisibility(View.VISIBLE);
                    mIvLeft.setVisibility(View.VISIBLE);
                    mIvRight.setVisibility(View.VISIBLE);
                } else {
                    mIvDown.setVisibility(View.INVISIBLE);
                    mIvUp.setVisibility(View.INVISIBLE);
                    mIvLeft.setVisibility(View.INVISIBLE);
                    mIvRight.setVisibility(View.INVISIBLE);
                }
                mTvCharge.setText(getString(R.string.charger_back));
                mTvCharge.setTextColor(getResources().getColor(R.color.color_2C3335));
                setChargeClickable(true);
                Log.i("Jim11", "工作状态 我进来了哦" + curWorkModel);
                initCleanSwitch("true");
                break;
        }
    }

    //设置g4的工作状态
    private void setG4WorkState(String workState) {
        // G4 statuses are all lower-case; "grid" counts as a cleaning state here, just as it
        // counts as an automatic mode in setG4CleanState.
        switch (workState) {
            case "sleep":
            case "standby":
                //空闲状态
                if (curFault.equals("0"))
                    mTvState.setText(R.string.clean_mode_wait);
                mTvCharge.setText(getString(R.string.charger_back));
                mTvCharge.setTextColor(getResources().getColor(R.color.color_2C3335));
                mIvDown.setVisibility(View.VISIBLE);
                mIvUp.setVisibility(View.VISIBLE);
                mIvLeft.setVisibility(View.VISIBLE);
                mIvRight.setVisibility(View.VISIBLE);
                setChargeClickable(true);
                break;
            case "charge_done":
                //空闲状态
                if (curFault.equals("0"))
                    mTvState.setText(R.string.ready_to_clean);
                mTvCharge.setText(getString(R.string.charger_back));
                mTvCharge.setTextColor(getResources().getColor(R.color.color_2C3335));
                mIvDown.setVisibility(View.INVISIBLE);
                mIvUp.setVisibility(View.INVISIBLE);
                mIvLeft.setVisibility(View.INVISIBLE);
                mIvRight.setVisibility(View.INVISIBLE);
                //充电状态
                setChargeClickable(true);
                break;
            case "goto_charge":
                //正在找电
                if (curFault.equals("0"))
                    mTvState.setText(getString(R.string.recharging));
                mTvCharge.setText(getString(R.string.laser_charging));
                mTvCharge.setTextColor(getResources().getColor(R.color.color_theme));
                mIvDown.setVisibility(View.INVISIBLE);
                mIvUp.setVisibility(View.INVISIBLE);
                mIvLeft.setVisibility(View.INVISIBLE);
                mIvRight.setVisibility(View.INVISIBLE);
                setChargeClickable(true);
                // Forces the switch display to stopped while the robot returns to dock.
                initCleanSwitch("false");
                break;
            case "charging":
                //正在充电
                if (curFault.equals("0"))
                    mTvState.setText(getString(R.string.charging));
                mTvCharge.setText(getString(R.string.charger_back));
                mTvCharge.setTextColor(getResources().getColor(R.color.color_2C3335));
                mIvDown.setVisibility(View.INVISIBLE);
                mIvUp.setVisibility(View.INVISIBLE);
                mIvLeft.setVisibility(View.INVISIBLE);
                mIvRight.setVisibility(View.INVISIBLE);
                setChargeClickable(false);
                break;
            case "cleaning":
            case "smart_clean":
            case "grid":
            case "wall_clean":
            case "spot_clean":
                //工作状态
                if (!(curCleanModel.equals("wall_follow") || curCleanModel.equals("spiral")
                        || curCleanModel.equals("smart") || curCleanModel.equals("random"))) {
                    //判断是否出现故障
                    if (curFault.equals("0"))
                        mTvState.setText(getString(R.string.cleaning));
                }
                if (isClickArrow) {
                    mIvDown.setVisibility(View.VISIBLE);
                    mIvUp.setVisibility(View.VISIBLE);
                    mIvLeft.setVisibility(View.VISIBLE);
                    mIvRight.setVisibility(View.VISIBLE);
                } else {
                    mIvDown.setVisibility(View.INVISIBLE);
                    mIvUp.setVisibility(View.INVISIBLE);
                    mIvLeft.setVisibility(View.INVISIBLE);
                    mIvRight.setVisibility(View.INVISIBLE);
                }
                mTvCharge.setText(getString(R.string.charger_back));
                mTvCharge.setTextColor(getResources().getColor(R.color.color_2C3335));
                setChargeClickable(true);
                Log.i("Jim11", "工作状态 我进来了哦" + curWorkModel);
                // Any G4 cleaning status forces the switch display to running.
                initCleanSwitch("true");

                break;
        }
    }

    /**
     * 设定清洁状态
     */
    private void setCleanState(String cleanState) {
        // Picks the mode table by family. The D400/D300 and default branches first map the mode
        // string to a position and then style by position; a string with no case leaves position
        // at -1, and nothing changes.
        if (Constant.D500List.contains(Constant.curPid)) {
            set500CleanState(cleanState);
        } else if (Constant.D400List.contains(Constant.curPid) || Constant.D300List.contains(Constant.curPid)) {
            int position = -1;
            switch (cleanState) {
                case "clean_random":
                    position = 1;
                    break;
                case "clean_wall":
                    position = 2;
                    break;
                case "clean_auto":
                    position = 0;
                    break;
                // The literal text "null" is one of the reported mode values and maps to the idle
                // style, which leaves the state text unchanged.
                case "null":
                    position = 3;
                    break;
                case "clean_spot":
                    position = 4;
                    break;
                case "find_sta":
                    position = 5;
                    break;
            }
            switch (position) {
                case 0:
                case 1:
                    //自动清扫
                    mTvState.setText(getString(R.string.cleaning));
                    // Automatic and random cleaning share one style: normal edge and spot icons,
                    // with suction and water fully enabled.
                    mIvBorder.setImageResource(R.drawable.ic_machine_border);
                    ivPointing.setImageResource(R.drawable.ic_machine_stay);
                    mLaySuction.setAlpha(1f);
                    mLaySuction.setClickable(true);
                    mLayWater.setAlpha(1f);
                    mLayWater.setClickable(true);
                    break;
                case 2:
                    //沿边清扫
                    mTvState.setText(getString(R.string.cleaning));
                    // The _nor edge icon marks edge cleaning as the active mode.
                    mIvBorder.setImageResource(R.drawable.ic_machine_border_nor);
                    ivPointing.setImageResource(R.drawable.ic_machine_stay);
                    mLaySuction.setAlpha(1f);
                    mLaySuction.setClickable(true);
                    mLayWater.setAlpha(1f);
                    mLayWater.setClickable(true);
                    break;
                case 3:
                    mIvBorder.setImageResource(R.drawable.ic_machine_border);
                    ivPointing.setImageResource(R.drawable.ic_machine_stay);
                    mLaySuction.setAlpha(1f);
                    mLaySuction.setClickable(true);
                    mLayWater.setAlpha(1f);
                    mLayWater.setClickable(true);
                    break;
                case 4:
                    //定点清扫
                    mTvState.setText(getString(R.string.cleaning));
                    mIvBorder.setImageResource(R.drawable.ic_machine_border);
                    ivPointing.setImageResource(R.drawable.ic_machine_stay_nor);
                    // In spot mode suction and water are dimmed to 0.7 alpha and cannot be tapped;
                    // every other position restores them to 1 and clickable.
                    mLaySuction.setAlpha(0.7f);
                    mLaySuction.setClickable(false);
                    mLayWater.setAlpha(0.7f);
                    mLayWater.setClickable(false);
                    break;
                case 5:
                    // Returning to dock shows the recharging text with default icons.
                    mTvState.setText(getString(R.string.recharging));
                    mIvBorder.setImageResource(R.drawable.ic_machine_border);
                    ivPointing.setImageResource(R.drawable.ic_machine_stay);
                    mLaySuction.setAlpha(1f);
                    mLaySuction.setClickable(true);
                    mLayWater.setAlpha(1f);
                    mLayWater.setClickable(true);
                    break;
            }
        } else if (Constant.G4List.contains(Constant.curPid)) {
            setG4CleanState(cleanState);
        } else {
            // Same position scheme as the D400/D300 table, using this family's mode names: smart
            // is 0, random 1, wall_follow 2, standby 3, spiral 4 and chargego 5.
            int position = -1;
            switch (cleanState) {
                case "random":
                    position = 1;
                    break;
                case "wall_follow":
                    position = 2;
                    break;
                case "smart":
                    position = 0;
                    break;
                case "standby":
                    position = 3;
                    break;
                case "spiral":
                    position = 4;
                    break;
                case "chargego":
                    position = 5;
                    break;
            }
            switch (position) {
                case 0:
                case 1:
                    //自动清扫
                    mTvState.setText(getString(R.string.cleaning));
                    mIvBorder.setImageResource(R.drawable.ic_machine_border);
                    ivPointing.setImageResource(R.drawable.ic_machine_stay);
                    mLaySuction.setAlpha(1f);
                    mLaySuction.setClickable(true);
                    mLayWater.setAlpha(1f);
                    mLayWater.setClickable(true);
                    break;
                case 2:
                    //沿边清扫
                    mTvState.setText(getString(R.string.cleaning));
                    mIvBorder.setImageResource(R.drawable.ic_machine_border_nor);
                    ivPointing.setImageResource(R.drawable.ic_machine_stay);
                    mLaySuction.setAlpha(1f);
                    mLaySuction.setClickable(true);
                    mLayWater.setAlpha(1f);
                    mLayWater.setClickable(true);
                    break;
                case 3:
                    mIvBorder.setImageResource(R.drawable.ic_machine_border);
                    ivPointing.setImageResource(R.drawable.ic_machine_stay);
                    mLaySuction.setAlpha(1f);
                    mLaySuction.setClickable(true);
                    mLayWater.setAlpha(1f);
                    mLayWater.setClickable(true);
                    break;
                case 4:
                    //定点清扫
                    mTvState.setText(getString(R.string.cleaning));
                    mIvBorder.setImageResource(R.drawable.ic_machine_border);
                    ivPointing.setImageResource(R.drawable.ic_machine_stay_nor);
                    mLaySuction.setAlpha(0.7f);
                    mLaySuction.setClickable(false);
                    mLayWater.setAlpha(0.7f);
                    mLayWater.setClickable(false);
                    break;
                case 5:
                    mTvState.setText(getString(R.string.recharging));
                    mIvBorder.setImageResource(R.drawable.ic_machine_border);
                    ivPointing.setImageResource(R.drawable.ic_machine_stay);
                    mLaySuction.setAlpha(1f);
                    mLaySuction.setClickable(true);
                    mLayWater.setAlpha(1f);
                    mLayWater.setClickable(true);
                    break;
            }
        }

    }

    //g4的清洁状态
    private void setG4CleanState(String cleanState) {
        // G4 matches mode strings directly. "grid" is styled like smart and random, and standby
        // also sets the idle text, which the other families leave as it was.
        switch (cleanState) {
            case "smart":
            case "random":
            case "grid":
                //自动清扫
                mTvState.setText(getString(R.string.cleaning));
                mIvBorder.setImageResource(R.drawable.ic_machine_border);
                ivPointing.setImageResource(R.drawable.ic_machine_stay);
                mLaySuction.setAlpha(1f);
                mLaySuction.setClickable(true);
                mLayWater.setAlpha(1f);
                mLayWater.setClickable(true);
                break;
            case "wall_follow":
                //沿边清扫
                mTvState.setText(getString(R.string.cleaning));
                mIvBorder.setImageResource(R.drawable.ic_machine_border_nor);
                ivPointing.setImageResource(R.drawable.ic_machine_stay);
                mLaySuction.setAlpha(1f);
                mLaySuction.setClickable(true);
                mLayWater.setAlpha(1f);
                mLayWater.setClickable(true);
                break;
            case "standby":
                mIvBorder.setImageResource(R.drawable.ic_machine_border);
                ivPointing.setImageResource(R.drawable.ic_machine_stay);
                mTvState.setText(getString(R.string.idle));
                mLaySuction.setAlpha(1f);
                mLaySuction.setClickable(true);
                mLayWater.setAlpha(1f);
                mLayWater.setClickable(true);
                break;
            case "spiral":
                //定点清扫
                mTvState.setText(getString(R.string.cleaning));
                mIvBorder.setImageResource(R.drawable.ic_machine_border);
                ivPointing.setImageResource(R.drawable.ic_machine_stay_nor);
                mLaySuction.setAlpha(0.7f);
                mLaySuction.setClickable(false);
                mLayWater.setAlpha(0.7f);
                mLayWater.setClickable(false);
                break;
            case "chargego":
                mTvState.setText(getString(R.string.recharging));
                mIvBorder.setImageResource(R.drawable.ic_machine_border);
                ivPointing.setImageResource(R.drawable.ic_machine_stay);
                mLaySuction.setAlpha(1f);
                mLaySuction.setClickable(true);
                mLayWater.setAlpha(1f);
                mLayWater.setClickable(true);
                // Heading to dock on a G4 also forces the switch to show stopped.
                initCleanSwitch("false");
                break;
        }
    }

    /**
     * 设定清洁状态 D500扫地机
     */
    private void set500CleanState(String cleanState) {
        // D500 treats mop_clean and sroom_clean as automatic modes; its standby case restyles the
        // icons but leaves the state text alone.
        switch (cleanState) {
            case "smart":
            case "random":
            case "mop_clean":
            case "sroom_clean":
                //自动清扫
                mTvState.setText(getString(R.string.cleaning));
                mIvBorder.setImageResource(R.drawable.ic_machine_border);
                ivPointing.setImageResource(R.drawable.ic_machine_stay);
                mLaySuction.setAlpha(1f);
                mLaySuction.setClickable(true);
                mLayWater.setAlpha(1f);
                mLayWater.setClickable(true);
                break;
            case "wall_follow":
                //沿边清扫
                mTvState.setText(getString(R.string.cleaning));
                mIvBorder.setImageResource(R.drawable.ic_machine_border_nor);
                ivPointing.setImageResource(R.drawable.ic_machine_stay);
                mLaySuction.setAlpha(1f);
                mLaySuction.setClickable(true);
                mLayWater.setAlpha(1f);
                mLayWater.setClickable(true);
                break;
            case "standby":
                mIvBorder.setImageResource(R.drawable.ic_machine_border);
                ivPointing.setImageResource(R.drawable.ic_machine_stay);
                mLaySuction.setAlpha(1f);
                mLaySuction.setClickable(true);
                mLayWater.setAlpha(1f);
                mLayWater.setClickable(true);
                break;
            case "spiral":
                //定点清扫
                mTvState.setText(getString(R.string.cleaning));
                mIvBorder.setImageResource(R.drawable.ic_machine_border);
                ivPointing.setImageResource(R.drawable.ic_machine_stay_nor);
                mLaySuction.setAlpha(0.7f);
                mLaySuction.setClickable(false);
                mLayWater.setAlpha(0.7f);
                mLayWater.setClickable(false);
                break;
            case "chargego":
                mTvState.setText(getString(R.string.recharging));
                mIvBorder.setImageResource(R.drawable.ic_machine_border);
                ivPointing.setImageResource(R.drawable.ic_machine_stay);
                mLaySuction.setAlpha(1f);
                mLaySuction.setClickable(true);
                mLayWater.setAlpha(1f);
                mLayWater.setClickable(true);
                // Heading to dock on a D500 also forces the switch to show stopped.
                initCleanSwitch("false");
                break;
        }
    }

    /**
     * 设定充电按钮事件
     */
    public void setChargeClickable(boolean isClickable) {
        // Disabled means 0.6 alpha and not clickable, so taps on the dock control are ignored
        // while the robot is charging.
        if (isClickable) {
            mLayCharge.setAlpha(1f);
            mLayCharge.setClickable(true);
        } else {
            mLayCharge.setAlpha(0.6f);
            mLayCharge.setClickable(false);
        }
    }
    /**
     * ota升级
     */
    private void getUpdateVersion() {
        // Asks the OTA service for upgrade info on this device; the callback shows at most one
        // dialog per check.
        iTuyaOta = TuyaHomeSdk.newOTAInstance(devId);
        iTuyaOta.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> list) {
                for (int i = 0; i < list.size(); i++) {
                    UpgradeInfoBean upgradeInfoBean = list.get(i);
                    // An entry with upgrade status 1 or 2 opens the update dialog, and the empty
                    // confirm callback leaves any follow-up to the dialog itself.
                    if (upgradeInfoBean.getUpgradeStatus() == 1 ||
                            upgradeInfoBean.getUpgradeStatus() == 2) {
                        //有ota升级
                        new OtaUpdataDialog(MachineActivity.this, getString(R.string.New_version_available_update_now),
                                devId, upgradeInfoBean, 1, new OtaUpdataDialog.OnSelectListener() {
                            @Override
                            public void confirm(String val) {
                            }
                        }).show();
                        // Stops at the first entry that qualifies, so several upgradable modules
                        // still produce a single dialog.
                        return;
                    }
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                // On failure the second callback string is shown as a toast.
                showOneToast(s1);
            }
        });
    }

    //是否前台
    private boolean isShow;

    @Override
    public void onResume() {
        super.onResume();
        // Marks the screen as being in the foreground, which allows the non-G4 fault dialog to
        // appear.
        isShow = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, non-G4 fault dialogs are updated but not shown.
        isShow = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes what onCreate set up: the EventBus subscription, the device listener and handle,
        // and the presenter binding if there was one.
        EventBus.getDefault().unregister(this);
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
        if (mMapPresenter != null) {
            mMapPresenter.unbundlingView();
            mMapPresenter = null;
        }
        // Clears the shared device bean, which onCreate and the settings tap read; a later
        // instance shows the name and checks for updates only if the bean has been set again.
        Constant.deviceBean = null;
    }

    /**
     * 离线退回首页
     */
    @Override
    public void Confirm() {
        // Called by the offline dialog's confirm action and simply closes this screen.
        finish();
    }
}
