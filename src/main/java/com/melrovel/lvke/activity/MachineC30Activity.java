/*
 * Shows the live state of one device and sends control commands to it. initViewData reads the
 * device id from the launching intent, starts a forced BLE connection when the device is not
 * locally online, and registers a listener that hands each matching data-point update to
 * CommandUtils.parseCommand. The screen is updated only by the EventBus subscribers, which take
 * typed beans on the main thread and also store the last light, cruise, lock, start mode, gear and
 * speed values in fields. The click handler reads those stored fields to choose the value to send,
 * so a toggle's image changes only when a new bean arrives. onStart registers with EventBus and
 * then replays the cached data points.
 */
package com.melrovel.lvke.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.utils.ScreenUtil;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.Command_C30;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.CleanSwtichBean;
import com.melrovel.lvke.bean.ElectricityBean;
import com.melrovel.lvke.bean.FaultBean;
import com.melrovel.lvke.bean.GearBean;
import com.melrovel.lvke.bean.LightSwitchBean;
import com.melrovel.lvke.bean.RefreshBean;
import com.melrovel.lvke.bean.SingleMileBean;
import com.melrovel.lvke.bean.SpeedBean;
import com.melrovel.lvke.bean.SruiseSwitchBean;
import com.melrovel.lvke.bean.StartSwitchBean;
import com.melrovel.lvke.bean.TotalMileBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.GearBottomDialog;
import com.melrovel.lvke.widget.FaultDialog;
import com.melrovel.lvke.widget.OfflineDialog;
import com.melrovel.lvke.widget.RegularTextView;
import com.tuya.smart.android.ble.builder.BleConnectBuilder;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MachineC30Activity extends BaseActivity implements OfflineDialog.FragmentInteraction {

    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.iv_lock_state)
    ImageView mIvLockState;
    @BindView(R.id.tv_lock)
    TextView mTvLock;
    @BindView(R.id.tv_device_name)
    RegularTextView tvDeviceName;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.tv_gear)
    TextView mTvGear;
    @BindView(R.id.switch_light)
    ImageView mIvLight;
    @BindView(R.id.tv_single_mile)
    TextView mTvSingleMile;
    @BindView(R.id.tv_total_mile)
    TextView mTvTotalMile;
    @BindView(R.id.switch_start_up)
    ImageView mIvStartUp;
    @BindView(R.id.switch_cruise_control)
    ImageView mIvCruise;

    /**
     * Read from the launching intent; it opens the connection and filters which data-point updates
     * are parsed.
     */
    private String devId;
    /**
     * Created in registerDevice; every command sent from the click handler goes through it, and
     * onDestroy releases it.
     */
    private ITuyaDevice mDevice;
    /**
     * Each is set only by its subscriber and starts false, so before the device reports, a click
     * sends true.
     */
    private boolean lightState, lockState, cruiseState;
    /**
     * startupValue stays null until a StartSwitchBean arrives, so clicking the start-up switch
     * before then treats it as off.
     */
    private String startupValue, curLevel;
    /**
     * Last reported speed; any value above zero blocks unlocking, and while lockState is true it
     * raises the speed fault dialog.
     */
    private float curSpeed;
    /**
     * Kept separate from faultDialog so speed warnings and E-code faults each reuse their own
     * dialog.
     */
    private FaultDialog speedFaultDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_scooter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViewEvent() {
        super.initViewEvent();

    }

    @Override
    public void initViewData() {
        super.initViewData();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mStatusView.getLayoutParams(); //取控件当前的布局参数
        // Sets the status spacer to the status bar height by changing the existing params object
        // in place.
        linearParams.height = ScreenUtil.getStatusHeight();
        // Read before registerDevice, which needs it for both the connection and the listener
        // filter.
        devId = getIntent().getStringExtra("devId");
        Constant.initC200Map();
        registerDevice();
        // The name comes from the shared device bean; if the bean or its name is null, the
        // layout's text stays.
        if (Constant.deviceBean != null) {
            if (Constant.deviceBean.getName() != null) {
                tvDeviceName.setText(Constant.deviceBean.getName());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run many times during the activity's life, and unregistering happens only in
        // onDestroy, so the check keeps EventBus from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Runs after the EventBus registration above, so the cached values are parsed while this
        // activity can already receive events.
        getCommandMsg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSruiseSwitchBean(SruiseSwitchBean bean) {
        // Stored so the cruise click can send the opposite value.
        cruiseState = bean.isOpen();
        if (bean.isOpen()) {
            mIvCruise.setImageResource(R.drawable.switch_on);
        } else {
            mIvCruise.setImageResource(R.drawable.switch_off);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStartSwitchBean(StartSwitchBean bean) {
        // Stored so the start-up click can pick the other mode; only zero_start shows the switch
        // as on.
        startupValue = bean.getValue();
        if (startupValue.equals("zero_start")) {
            mIvStartUp.setImageResource(R.drawable.switch_on);
        } else {
            mIvStartUp.setImageResource(R.drawable.switch_off);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFault(FaultBean bean) {
        setFault(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSpeed(SpeedBean bean) {
        // The speed is stored before the check so the lock click can also test it later.
        curSpeed = bean.speed;
        if (lockState && curSpeed > 0) {
            // 报错
            setSpeedFaultDialog(getResources().getString(R.string.c30_fault_lock_error));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getElectricity(ElectricityBean bean) {
        // The number is always shown as text, but the icon is chosen by range: 0-9, 10-39, 40-59,
        // 60-84 and 85-100. For example, 55 fails <10 and <40 and then matches <60, giving
        // ic_power_2. A value above 100 matches no branch and keeps the previous icon.
        int quantity = bean.getElectricity();
        tvBattery.setText(String.valueOf(quantity));
        if (quantity < 10) {
            ivBattery.setImageResource(R.drawable.ic_power_0);
        } else if (quantity < 40) {
            ivBattery.setImageResource(R.drawable.ic_power_1);
        } else if (quantity < 60) {
            ivBattery.setImageResource(R.drawable.ic_power_2);
        } else if (quantity < 85) {
            ivBattery.setImageResource(R.drawable.ic_power_3);
        } else if (quantity <= 100) {
            ivBattery.setImageResource(R.drawable.ic_power_4);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGear(GearBean bean) {
        // Only level_1 to level_3 change the label; any other value leaves the text as it was but
        // is still stored as curLevel for the gear dialog.
        if (bean.getGear().equals("level_1")) {
            mTvGear.setText(R.string.c30_gear_one);
        } else if (bean.getGear().equals("level_2")) {
            mTvGear.setText(R.string.c30_gear_two);
        } else if (bean.getGear().equals("level_3")) {
            mTvGear.setText(R.string.c30_gear_three);
        }
        curLevel = bean.getGear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSingleMile(SingleMileBean bean) {
        // Divides by ten, so 123 shows as 12.3 and 50 shows as 5.0.
        float mileNumber = bean.getMile() / 10f;
        mTvSingleMile.setText(mileNumber + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTotalMile(TotalMileBean bean) {
        float mileNumber = bean.getMile() / 10f;
        mTvTotalMile.setText(mileNumber + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLightState(LightSwitchBean bean) {
        lightState = bean.isOpen();
        if (bean.isOpen()) {
            mIvLight.setImageResource(R.drawable.switch_on);
        } else {
            mIvLight.setImageResource(R.drawable.switch_off);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLockSwitch(CleanSwtichBean bean) {
        // The status is cast to Boolean, so a non-Boolean value throws ClassCastException and a
        // null value throws NullPointerException on unboxing. False shows the lock icon and text,
        // true shows the unlock ones.
        lockState = (Boolean) bean.getStatus();
        if (!lockState) {
            mIvLockState.setImageResource(R.drawable.ic_lock);
            mTvLock.setText(R.string.c30_lock);
        } else {
            mIvLockState.setImageResource(R.drawable.ic_unlock);
            mTvLock.setText(R.string.c30_unlock);
        }
    }

    /**
     * One handler serves seven views wired in the view binding. The toggles send the inverse of
     * the last reported state and never change the images themselves.
     */
    @OnClick({R.id.iv_more, R.id.layout_gear, R.id.switch_light, R.id.iv_map, R.id.switch_cruise_control, R.id.switch_start_up, R.id.layout_lock})
    public void onCLickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_map:
                // Any failure to start the map intent, such as no app handling the scheme, is
                // caught and a toast is shown.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map"));
                    startActivity(intent);
                } catch (Exception e) {
                    showOneToast("请安装百度地图");
                    e.printStackTrace();
                }
                break;
            case R.id.iv_more:
                // Forwards the device id and the uuid from this activity's own intent to the
                // settings screen.
                Intent intent = new Intent(this, MachineC30SetActivity.class);
                intent.putExtra("devId", devId);
                String uuid = getIntent().getStringExtra("uuid");
                intent.putExtra("uuid", uuid);
                startActivity(intent);
                break;
            case R.id.switch_start_up:
                // Comparing against the constant first means a null startupValue takes the else
                // branch and sends zero_start.
                if ("zero_start".equals(startupValue)) {
                    CommandUtils.sendCommand(Command_C30.COMMAND_START_MODE, "not_zero_start", mDevice);
                } else {
                    CommandUtils.sendCommand(Command_C30.COMMAND_START_MODE, "zero_start", mDevice);
                }
                break;
            case R.id.switch_cruise_control:
                if (cruiseState) {
                    CommandUtils.sendCommand(Command_C30.COMMAND_SRUISE_SWITCH, false, mDevice);
                } else {
                    CommandUtils.sendCommand(Command_C30.COMMAND_SRUISE_SWITCH, true, mDevice);
                }
                break;
            case R.id.switch_light:
                if (lightState) {
                    CommandUtils.sendCommand(Command_C30.COMMAND_LIGHT_SWITCH, false, mDevice);
                } else {
                    CommandUtils.sendCommand(Command_C30.COMMAND_LIGHT_SWITCH, true, mDevice);
                }
                break;
            case R.id.layout_gear:
                // The dialog receives the current gear, and whatever value its callback passes
                // back is sent as the level command.
                GearBottomDialog dialog = new GearBottomDialog(this, curLevel, value -> {
                    CommandUtils.sendCommand(Command_C30.COMMAND_LEVEL, value, mDevice);
                });
                dialog.show();
                break;
            case R.id.layout_lock:
                // When lockState is true, false is sent with no check. When it is false, true is
                // sent only if the last speed is not above zero; otherwise the unlock error dialog
                // shows.
                if (lockState) {
                    CommandUtils.sendCommand(Command_C30.COMMAND_LOCK_SWITCH, false, mDevice);
                } else {
                    if (curSpeed > 0) {
                        // 报错
                        setSpeedFaultDialog(getResources().getString(R.string.c30_fault_unlock_error));
                    } else {
                        CommandUtils.sendCommand(Command_C30.COMMAND_LOCK_SWITCH, true, mDevice);
                    }
                }
                break;
        }
    }

    /**
     * Maps E1 to E10 to their strings; any other code shows nothing.
     */
    private void setFault(FaultBean bean) {//E1--E10
        switch (bean.getFaultStr()) {
            case "E1":
                setFaultDialog(getString(R.string.c30_fault_e1));
                break;
            case "E2":
                setFaultDialog(getString(R.string.c30_fault_e2));
                break;
            case "E3":
                setFaultDialog(getString(R.string.c30_fault_e3));
                break;
            case "E4":
                setFaultDialog(getString(R.string.c30_fault_e4));
                break;
            case "E5":
                setFaultDialog(getString(R.string.c30_fault_e5));
                break;
            case "E6":
                setFaultDialog(getString(R.string.c30_fault_e6));
                break;
            case "E7":
                setFaultDialog(getString(R.string.c30_fault_e7));
                break;
            case "E8":
                setFaultDialog(getString(R.string.c30_fault_e8));
                break;
            case "E9":
                setFaultDialog(getString(R.string.c30_fault_e9));
                break;
            case "E10":
                setFaultDialog(getString(R.string.c30_fault_e10));
                break;
        }
    }

    private FaultDialog faultDialog;

    /**
     * The dialog is created once and reused: later faults replace its text, and show is called
     * only when it is not already visible, so a burst of faults leaves one dialog showing the
     * newest text.
     */
    private void setFaultDialog(String fault) {
        if (faultDialog == null) {
            faultDialog = new FaultDialog(MachineC30Activity.this, fault);
        } else {
            faultDialog.setValue(fault);
        }
        if (!faultDialog.isShowing()) faultDialog.show();
    }

    /**
     * Same reuse pattern as setFaultDialog, but with its own instance.
     */
    private void setSpeedFaultDialog(String fault) {
        if (speedFaultDialog == null) {
            speedFaultDialog = new FaultDialog(MachineC30Activity.this, fault);
        } else {
            speedFaultDialog.setValue(fault);
        }
        if (!speedFaultDialog.isShowing()) speedFaultDialog.show();
    }

    private void registerDevice() {
        // A waiting dialog and a connection attempt start only when the device is not locally
        // online over BLE; onStatusChanged later dismisses that dialog.
        if (!TuyaHomeSdk.getBleManager().isBleLocalOnline(devId)) {
            showWaitingDialog("连接设备中", true);
            List<BleConnectBuilder> builders = new ArrayList<>();
            // A single builder asks for a direct, forced, auto-reconnecting connection to this
            // device.
            BleConnectBuilder builder = new BleConnectBuilder();
            builder.setDevId(devId);
            builder.setDirectConnect(true);
            builder.setLevel(BleConnectBuilder.Level.FORCE);
            builder.setAutoConnect(true);
            builders.add(builder);
            TuyaHomeSdk.getBleManager().connectBleDevice(builders);
        }
        // The handle is created in either case, so commands and the listener exist even while the
        // connection is still pending.
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        mDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                Log.i("Jim1", "deviceId" + MachineC30Activity.this.devId + "---devId:" + devId);
                // Updates for other device ids are ignored; matching ones are parsed with the pid
                // held in Constant.
                if (MachineC30Activity.this.devId.equals(devId)) {
                    CommandUtils.parseCommand(dpStr, Constant.curPid);
                }
            }

            @Override
            public void onRemoved(String devId) {
                // 设备移除监听
                Log.i("Jim", "onRemoved----" + devId);
                if (devId.equals(devId)) {
                    showOneToast(getResources().getString(R.string.device_remove));
                    startActivity(MainActivity.class);
                    EventBus.getDefault().post(new RefreshBean());
                }
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                // 设备在线状态监听
                Log.i("Jim", "onStatusChanged----" + devId + "----" + online);
                // Every status change dismisses the waiting dialog, whether online or not; going
                // offline also shows the offline dialog.
                setOnLineState(online);
                dismissWaitingDialog();
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                // 设备的网络状态
                Log.i("Jim", "onNetworkStatusChanged----" + devId + "-----" + status);
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                Log.i("Jim", "onDevInfoUpdate----" + devId);
                // 设备的信息 数据点表、升级等信息 更新
            }

        });

    }

    /**
     * Parses the cached data-point map from DeviceManager as JSON, the same way as a live update.
     * The fault entry is removed first, so replaying cached values never passes a fault code
     * through parsing. Any exception is printed and ignored, and the screen then waits for live
     * updates.
     */
    private void getCommandMsg() {
        try {
            if (DeviceManager.getInstance().getDB() != null) {
                Map<String, Object> map = DeviceManager.getInstance().getDB().getDps();
                map.remove(Command_C30.COMMAND_FAULT);
                CommandUtils.parseCommand(JSON.toJSONString(map), DeviceManager.getInstance().getCurrentPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An online state does nothing. Each offline report adds a new OfflineDialog with a fade
     * transition under the tag df. Exceptions are caught, such as the IllegalStateException thrown
     * when a transaction runs after the state is saved.
     */
    private void setOnLineState(boolean isOnLine) {
        if (!isOnLine) {
            try {
                OfflineDialog offlineDialog = new OfflineDialog();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                offlineDialog.show(ft, "df");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The offline dialog's confirm callback does nothing here.
     */
    @Override
    public void Confirm() {

    }

    @Override
    protected void onDestroy() {
        // Unregistering EventBus here rather than in onStop means the subscribers keep updating
        // fields while the activity is in the background. After that, the device listener is
        // removed and the handle is released.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
    }

    /**
     * 检查手机上是否安装了指定的软件
     */
    public boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从packageInfos中将包名字逐一取出，压入packageNames中
        if (packageInfos != null) {
            // A null package list skips the loop, so the result is false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }
}
