/*
 * Builds the settings screen for the robot whose devId comes in the launching intent. onCreate
 * registers with EventBus and then runs initData, which reads cached dps from DeviceManager and
 * Constant.deviceBean to set the switches and hide rows for dps the device lacks. For devices that
 * are not shared it also fetches OTA info, and it opens the cloud map channel that fills mapBean.
 * Row taps and switch listeners send dps through CommandUtils.pushCommand, and main-thread
 * EventBus subscribers feed reported state back into the switches and into workState, fanStatus,
 * isMopInstall and cleanMode. workState decides whether the depth and border cleaning switches are
 * enabled and whether the restricted area entry opens directly. That entry also needs a loaded
 * mapBean.
 */
package com.melrovel.lvke.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.AutomaticChargingBean;
import com.melrovel.lvke.bean.AvoidRugBean;
import com.melrovel.lvke.bean.CleanStatusBean;
import com.melrovel.lvke.bean.DepthCleanSwtichBean;
import com.melrovel.lvke.bean.DeviceDataBean;
import com.melrovel.lvke.bean.FanStatusBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.ModifyDeviceBean;
import com.melrovel.lvke.bean.MopInstalledBean;
import com.melrovel.lvke.bean.PathBean;
import com.melrovel.lvke.bean.RefreshBean;
import com.melrovel.lvke.bean.RoomBean;
import com.melrovel.lvke.bean.WallCleanSwtichBean;
import com.melrovel.lvke.bean.WorkStatusBean;
import com.melrovel.lvke.easypermission.PermissionManager;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.presenter.MachineLaserPresenter;
import com.melrovel.lvke.utils.BottomDialog;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.widget.HintDialog;
import com.melrovel.lvke.widget.OKDialog;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.SSeriesModelSelectionDialog;
import com.suke.widget.SwitchButton;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.sweeper.ITuyaByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaCloudConfigCallback;
import com.tuya.smart.android.sweeper.ITuyaSweeperByteDataListener;
import com.tuya.smart.android.sweeper.bean.SweeperByteData;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaOta;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 激光雷达设备详情
 */
public class LaserDeviceDetailActivity extends BaseActivity {
    @BindView(R.id.lay_device_name)
    LinearLayout mLayDeviceName;
    @BindView(R.id.lay_disturb)
    LinearLayout mLayDisturb;
    @BindView(R.id.lay_appointment)
    LinearLayout layAppointment;
    @BindView(R.id.lay_device_share)
    LinearLayout mLayDeviceShare;
    @BindView(R.id.lay_ota)
    LinearLayout mLayOta;
    @BindView(R.id.lay_reset_map)
    LinearLayout layResetMap;
    @BindView(R.id.view_line)
    View view_line_1;
    @BindView(R.id.view_line_2)
    View view_line_2;
    @BindView(R.id.view_line_3)
    View view_line_3;
    @BindView(R.id.view_line_4)
    View view_line_4;
    @BindView(R.id.tv_ota_version)
    TextView mTvOtaVersion;
    @BindView(R.id.tv_mop)
    TextView mTvMop;
    @BindView(R.id.tv_dust)
    TextView mTvDust;
    @BindView(R.id.tv_device_name)
    TextView mTvName;
    @BindView(R.id.tv_delete)
    RegularTextView tvDelete;
    @BindView(R.id.lay_device_record)
    LinearLayout layDeviceRecord;
    @BindView(R.id.lay_forbid)
    LinearLayout layForbid;
    @BindView(R.id.switch_avoid_rug)
    com.melrovel.lvke.widget.SwitchButton switchAvoidRug;
    @BindView(R.id.lay_avoid_rug)
    LinearLayout layAvoidRug;
    @BindView(R.id.view_line_rug)
    View viewLineRug;
    @BindView(R.id.lay_dust)
    LinearLayout layDust;
    @BindView(R.id.v_dust)
    View vDust;
    @BindView(R.id.lay_consumable)
    LinearLayout layConsumable;
    @BindView(R.id.lay_automatic_charging)
    LinearLayout layAutomaticCharging;
    @BindView(R.id.switch_automatic_charging)
    SwitchButton mSwitchAutomatic;
    @BindView(R.id.switch_mop)
    SwitchButton mSwitchMop;
    @BindView(R.id.lay_mop)
    LinearLayout layMop;
    @BindView(R.id.depth_clean_switch_icon)
    SwitchButton mDepthCleanSwitch;
    @BindView(R.id.wall_clean_switch_icon)
    SwitchButton mWallCleanSwitch;
    @BindView(R.id.lay_deep_clean)
    LinearLayout layDeepClean;
    @BindView(R.id.lay_border_cleaning)
    LinearLayout layBorderCleaning;
    @BindView(R.id.lay_device_ip)
    LinearLayout layDeviceIp;
    @BindView(R.id.v_deep_clean)
    View vDeepClean;
    @BindView(R.id.v_border_cleaning)
    View vBorderCleaning;
    @BindView(R.id.layout_restore_factory)
    LinearLayout mLayRestoreFactory;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.lay_voice)
    LinearLayout layVoice;
    @BindView(R.id.lay_instructions)
    LinearLayout layInstructions;
    @BindView(R.id.lay_find_device)
    LinearLayout layFindDevice;
    @BindView(R.id.lay_my_map)
    LinearLayout layMyMap;
    /**
     * Created in initData from devId. Every pushCommand here and the factory reset go through it,
     * and onDestroy unregisters its listener and destroys it.
     */
    private ITuyaDevice mDevice;

    /**
     * Last work status string, taken from dp 105 at start and then from WorkStatusBean events. It
     * stays null until one of these arrives, and doBoxArea replaces null with an empty string
     * before using it.
     */
    private String workState;
    /**
     * Set only by CleanStatusBean events and forwarded unchanged to VirtualWallActivity, so it may
     * still be null when that screen opens.
     */
    private String cleanMode;
    private String devId;
    /**
     * Last border cleaning value received from a WallCleanSwtichBean event, copied straight into
     * the switch.
     */
    private Boolean wallStatus;
    /**
     * Last depth cleaning value received from a DepthCleanSwtichBean event, copied straight into
     * the switch.
     */
    private Boolean depthStatus;
    private PermissionManager permissionManager;
    /**
     * Filled by the initial cloud map download and by type 0 packets on the byte data channel. It
     * stays null until a parse succeeds, and doBoxArea refuses to open the restricted area screen
     * while it or its data is null.
     */
    private LaserMapBean mapBean;
    /**
     * Set by FanStatusBean events. Only the value "mop" turns the mop switch on; any other value,
     * including null, leaves it off.
     */
    private String fanStatus;
    private boolean isOpen;
    /**
     * Comes from dp 138 at start and from MopInstalledBean events. It defaults to false, so
     * without either source the mop and rug switches stay dimmed and the rug listener refuses to
     * send.
     */
    private boolean isMopInstall;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.lay_remote_control)
    LinearLayout layRemoteControl;
    /**
     * Created on the first tap of the restricted area row while the robot is busy, then reused for
     * later taps.
     */
    private HintDialog hintDialog;
    /**
     * Held so the OTA instance created in getUpdateVersion stays referenced while its callback is
     * pending.
     */
    private ITuyaOta iTuyaOta;
    /**
     * Read from the intent extras and passed unchanged to the appointment screen as a
     * Serializable.
     */
    private RoomBean roomBean;
    /**
     * One ButterKnife handler covers every bound row. Most rows open a screen with devId as an
     * extra, find device sends a dp, and reset map, restore factory and delete each ask for
     * confirmation first. Restricted area goes through doBoxArea's map and work state checks.
     */
    @OnClick({R.id.lay_appointment, R.id.lay_my_map, R.id.lay_remote_control, R.id.lay_consumable, R.id.lay_device_ip, R.id.lay_device_name, R.id.lay_reset_map, R.id.lay_device_record, R.id.lay_voice,
            R.id.lay_disturb, R.id.lay_instructions, R.id.lay_forbid, R.id.lay_dust, R.id.lay_device_share,
            R.id.lay_find_device, R.id.lay_ota, R.id.layout_restore_factory, R.id.tv_delete})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.lay_consumable:
                intent = new Intent(this, ConsumableActivity.class);
                intent.putExtra("devId",devId);
                startActivity(intent);
                break;
            case R.id.lay_device_ip:
                intent = new Intent(this, DeviceIPActivity.class);
                intent.putExtra("devId",devId);
                startActivity(intent);
                break;
            case R.id.lay_device_name:
                intent = new Intent(this, ModifyNameActivity.class);
                intent.putExtra("name",mTvName.getText().toString() );
                intent.putExtra("isFromDevice",true);
                intent.putExtra("devId",devId);
                startActivityForResult(intent,1);
                break;
            case R.id.lay_device_record:
                intent = new Intent(this, LaserCleanRecordActivity.class);
                intent.putExtra("devId",devId);
                startActivity(intent);
                break;
            case R.id.lay_device_share:
                intent = new Intent(this, ShareDeviceActivity.class);
                intent.putExtra("devId",devId);
                startActivity(intent);
                break;
            case R.id.lay_disturb:
                intent = new Intent(this, DisturbActivity.class);
                intent.putExtra("devId",devId);
                startActivity(intent);
                break;
            case R.id.lay_dust:
                intent = new Intent(this, DustActivity.class);
                intent.putExtra("devId",devId);
                startActivity(intent);
                break;
            case R.id.lay_find_device:
                // The dp key is looked up under "FIND_ROBOT" in Constant.commandMap and sent as
                // true, with no result callback.
                HashMap<String, Object> map = new HashMap<>();
                map.put(Constant.commandMap.get("FIND_ROBOT").getDp(), true);
                CommandUtils.pushCommand(this, mDevice, map);
                break;
            case R.id.lay_forbid:
                doBoxArea();
                break;
            case R.id.lay_instructions:
                // Kept in a field because onRequestPermissionsResult forwards results to this
                // manager. The PDF screen opens only from requestSuccess.
                permissionManager = new PermissionManager(this);
                permissionManager.setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE});
                permissionManager.setOnRequestPermissions(new PermissionManager.OnRequestPermissions() {
                    @Override
                    public void requestSuccess() {
                        startActivity(LaserInstructionPDFActivity.class);
                    }
                });
                permissionManager.requestPermission();
                break;
            case R.id.lay_appointment:
                intent = new Intent(this, LaserAppointmentActivity.class);
                // roomBean travels as a Serializable extra next to devId, so it must stay
                // Serializable.
                Bundle bundle = new Bundle();
                bundle.putString("devId",devId);
                bundle.putSerializable("roomBean",roomBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.lay_ota:
                // The work status and battery dps are read from the cached device bean. Example:
                // if the last upgradeStatus is 2, the battery is 15 and the status is "chargring",
                // the check fails on 15 < 20 and the power tip dialog shows. With any other
                // upgradeStatus, including the default 0 for shared devices that never fetch OTA
                // info, the OTA screen opens with no battery check.
                String status = (String) Constant.deviceBean.getDps().get(Constant.commandMap.get("WORK_STATUS").getDp());//工作状态
                int electricity = (Integer) Constant.deviceBean.getDps().get(Constant.commandMap.get("ELECTRICITY").getDp());//电量
                if (upgradeStatus == 1 || upgradeStatus == 2) {
                    if (electricity >= 20 && "chargring".equals(status)) {
                        intent = new Intent(this, OTAUpDataActivity.class);
                        intent.putExtra("devId",devId);
                        startActivity(intent);
                    } else {
                        OKDialog okDialog = new OKDialog(this, getString(R.string.laser_power_tips));
                        okDialog.show();
                    }
                } else {
                    intent = new Intent(this, OTAUpDataActivity.class);
                    intent.putExtra("devId",devId);
                    startActivity(intent);
                }
                break;
            case R.id.lay_remote_control:
                intent = new Intent(this, RemoteControlActivity.class);
                intent.putExtra("devId",devId);
                startActivity(intent);
                break;
            case R.id.lay_reset_map:
                setTips();
                break;
            case R.id.lay_voice:
                intent = new Intent(this, VolumeActivity.class);
                intent.putExtra("devId",devId);
                startActivity(intent);
                break;
            case R.id.layout_restore_factory:
                // Restoring factory settings and deleting both run only from the confirm callback
                // of the bottom dialog.
                new BottomDialog(this, getResources().getString(R.string.restore_factory_title), () -> {
                    restoreFactory();
                }).show();
                break;
            case R.id.tv_delete:
                new BottomDialog(this, getResources().getString(R.string.delete_device_title), () -> {
                    deleteDevice();
                }).show();
                break;
            case R.id.lay_my_map:
                // The raw Map is passed to the BaseActivity helper startActivity(Class, Map),
                // which receives devId under the key "devId".
                Map params1 = new HashMap();
                params1.put("devId",devId);
                startActivity(MyMapActivity.class,params1);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission helper gets the result first. super is called only when the helper does
        // not consume it.
        if (permissionManager.getPermissionHelper().requestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.acticity_device_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before initData matters: EventBus delivers a MAIN-mode event synchronously
        // when it is posted on the main thread. Any events posted while initData runs can
        // therefore reach the subscribers below.
        EventBus.getDefault().register(this);
        initData();
    }

    //上一次的升级状态
    private int upgradeStatus;

    /**
     * Every dp-driven row and switch is set up here from cached state. Then the auto charging,
     * avoid rug, mop, depth and border listeners are attached, and the cloud map chain starts.
     */
    private void initData() {
        mTitleBar.leftExit(this);
        Bundle bundle = getIntent().getExtras();
        devId = bundle.getString("devId");
        roomBean = (RoomBean) bundle.getSerializable("roomBean");
        // This device instance is the one every command and the factory reset go through. It is
        // released in onDestroy.
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        if (DeviceManager.getInstance().getDB() != null) {
            mTvName.setText(Constant.deviceBean.getName());
            workState = (String) DeviceManager.getInstance().getDps().get("105");
            // The depth cleaning row shows only when dp 142 is present and the current pid is not
            // in Constant.W0200List. In every other case the row and its divider are hidden. The
            // cached value is cast to Boolean.
            if ((!DeviceManager.getInstance().isDpNull("142"))&& !Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
                mDepthCleanSwitch.setChecked((Boolean) DeviceManager.getInstance().getDps().get("142"));
            }else {
                layDeepClean.setVisibility(View.GONE);
                vDeepClean.setVisibility(View.GONE);
            }
            // A missing dp 143 hides the border cleaning row and its divider. Otherwise its cached
            // Boolean sets the switch.
            if (!DeviceManager.getInstance().isDpNull("143"))
                mWallCleanSwitch.setChecked((Boolean) DeviceManager.getInstance().getDps().get("143"));
            else {
                layBorderCleaning.setVisibility(View.GONE);
                vBorderCleaning.setVisibility(View.GONE);
            }
            setWorkState(workState);
        }
        // A present dp 138 seeds isMopInstall, and setMopVisible applies it to the mop and rug
        // switches at once.
        if (!DeviceManager.getInstance().isDpNull("138")) {
            isMopInstall = (boolean) DeviceManager.getInstance().getDps().get("138");
            setMopVisible();
        }
        // Keys 128 and 147 are removed from the map returned by getDps. The rest is serialized
        // with fastjson and handed to CommandUtils.parseCommand along with Constant.curPid.
        if (DeviceManager.getInstance().getDB() != null) {
            Map<String, Object> dps = Constant.deviceBean.getDps();
            dps.remove("128");
            dps.remove("147");
            CommandUtils.parseCommand(JSON.toJSONString(dps), Constant.curPid);
        }
        if (DeviceManager.getInstance().getDB() != null) {
            // A shared device hides the share, name, OTA and restore rows along with their
            // dividers. Only owned devices fetch OTA info.
            if (DeviceManager.getInstance().getDB().getIsShare()) {
                mLayDeviceShare.setVisibility(View.GONE);
                view_line_2.setVisibility(View.GONE);
                mLayDeviceName.setVisibility(View.GONE);
                view_line_3.setVisibility(View.GONE);
                mLayOta.setVisibility(View.GONE);
                view_line_4.setVisibility(View.GONE);
                mLayRestoreFactory.setVisibility(View.GONE);
            } else {
                getUpdateVersion();
            }
        }

        if (DeviceManager.getInstance().isDpNull("163")) {
            layAvoidRug.setVisibility(View.GONE);
            viewLineRug.setVisibility(View.GONE);
        }
        // view_line_2 is hidden here too when dp 137 is absent, so it disappears if either the
        // device is shared or it has no auto charging dp.
        if (DeviceManager.getInstance().isDpNull("137")) {
            layAutomaticCharging.setVisibility(View.GONE);
            view_line_2.setVisibility(View.GONE);
        }
        // Dp 137 is sent only when isPressed() returns false for the switch, and the value sent is
        // the new checked state.
        mSwitchAutomatic.setOnCheckedChangeListener((view, isChecked) -> {
            if (!view.isPressed()) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("137", isChecked);
                CommandUtils.pushCommand(LaserDeviceDetailActivity.this, mDevice, map);
            }
        });
        // The listener refuses to act without a mop and shows a toast. Otherwise it inverts the
        // switch's current checked state and sends the resulting value as dp 163.
        switchAvoidRug.setClick(true);
        switchAvoidRug.setOnCheckedChangeListener(new com.melrovel.lvke.widget.SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(com.melrovel.lvke.widget.SwitchButton view, boolean isChecked) {
                if (!isMopInstall) {
                    ToastUtils.show(getResources().getString(R.string.laser_install_the_mop));
                    return;
                }
                if (switchAvoidRug.isChecked()) {
                    switchAvoidRug.setChecked(false);
                } else {
                    switchAvoidRug.setChecked(true);
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("163", switchAvoidRug.isChecked());
                CommandUtils.pushCommand(LaserDeviceDetailActivity.this, mDevice, map);
            }
        });

        // Same !isPressed() gating as the auto-charge switch. Programmatic changes from
        // setMopVisible match the reported fan status and do not send the fan mode.
        mSwitchMop.setOnCheckedChangeListener((view, isChecked) -> {
            if (!view.isPressed() && isMopInstall && isChecked != "mop".equals(fanStatus)) {
                sendMopDp(this, mDevice, isChecked);
            }
        });

        // Both cleaning switches go through depthClean or wallClean, so turning one on also sends
        // off for the other. They act only when isPressed() returns false.
        mDepthCleanSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            if (!view.isPressed()) {
                depthClean(isChecked);
            }
        });

        mWallCleanSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            if (!view.isPressed()) {
                wallClean(isChecked);
            }
        });
        // The dust row label depends on whether dp 169 exists: it reads laser_dust when the dp is
        // null and set_base_station when it is present.
        if (DeviceManager.getInstance().isDpNull("169")) {
            mTvDust.setText(getResources().getString(R.string.laser_dust));
        }else {
            mTvDust.setText(getResources().getString(R.string.set_base_station));
        }

        // This check reads the DB's own dps map, not DeviceManager.getDps. When dp 136 is missing,
        // the dust row and its divider are hidden.
        if (DeviceManager.getInstance().getDB() != null) {
            if (DeviceManager.getInstance().getDB().getDps().get("136") == null) {
                vDust.setVisibility(View.GONE);
                layDust.setVisibility(View.GONE);
            }
        }
        // The calls are chained: cloud config gives the bucket, the current path call gives the
        // map path, and the byte data call downloads and parses the map. The real-time channel
        // opens only after the path call succeeds. Failures show a toast, except a channel
        // failure, which is only logged.
        TuyaHomeSdk.getSweeperInstance().initCloudConfig(devId, new ITuyaCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String myBucket) {
                TuyaHomeSdk.getSweeperInstance().getSweeperCurrentPath(devId, new ITuyaResultCallback<SweeperPathBean>() {
                    @Override
                    public void onSuccess(SweeperPathBean sweeperPathBean) {
                        TuyaHomeSdk.getSweeperInstance().getSweeperByteData(myBucket, sweeperPathBean.getMapPath(), new ITuyaByteDataListener() {
                            @Override
                            public void onSweeperByteData(byte[] bytes) {
                                // If parsing fails, the exception is printed and mapBean keeps its
                                // previous value, possibly null.
                                try {
                                    mapBean = JSON.parseObject(new String(bytes), LaserMapBean.class);
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                showOneToast(s);
                            }
                        });
                        TuyaHomeSdk.getSweeperInstance().startConnectSweeperByteDataChannel(new ITuyaSweeperByteDataListener() {
                            @Override
                            public void onSweeperByteData(SweeperByteData sweeperByteData) {
                                try {
                                    // Type 0 packets replace mapBean. Every other type is parsed
                                    // as a PathBean and posted on EventBus for other subscribers.
                                    if (sweeperByteData.getType() == 0) {
                                        mapBean = JSON.parseObject(new String(sweeperByteData.getData()), LaserMapBean.class);
                                    } else {
                                        PathBean pathBean = JSON.parseObject(new String(sweeperByteData.getData()), PathBean.class);
                                        EventBus.getDefault().post(pathBean);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                Log.i("Jim11", "实时数据失败--" + s);
                            }
                        });
                    }
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        showOneToast(errorMessage);
                    }
                });
            }

            @Override
            public void onConfigError(String s, String s1) {
                Log.i("Jim11", "注册失败" + s1);
                showOneToast(s1);
            }
        });
    }
    /**
     * Dp 109 becomes "mop" when checked and "auto" otherwise. The context is cast to BaseActivity,
     * so callers must pass one. This overload of pushCommand takes an extra argument of 0.
     */
    public static void sendMopDp(Context context, ITuyaDevice mDevice, boolean isChecked) {
        HashMap<String, Object> map = new HashMap<>();
        if (isChecked) {
            map.put("109",  "mop");
        } else {
            map.put("109",  "auto");
        }
        CommandUtils.pushCommand((BaseActivity) context, mDevice, map, 0);
    }
    //开启边界清扫时关闭自定义模式和深度清扫
    private void wallClean(boolean isChecked) {
        // Trace of wallClean(true): it sends custom pattern false, then calls depthClean(false),
        // which sends dp 142 false, and finally sends dp 143 true. The nested call passes false,
        // so the two methods never recurse past one level. wallClean(false) only sends dp 143
        // false.
        if (isChecked) {
            showOneToast(getString(R.string.laser_wall_tips));
            //同步区域清扫状态
            SSeriesModelSelectionDialog.sendCustomPatternDp(getActivity(), mDevice, false);
            depthClean(false);
        }
        sendWallCleanDp(this, mDevice, isChecked);
    }

    /**
     * Sends dp 143 alone, with no side effects on other modes. The context must be a BaseActivity
     * because of the cast.
     */
    public static void sendWallCleanDp(Context context, ITuyaDevice mDevice, boolean isChecked) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("143", isChecked);
        CommandUtils.pushCommand((BaseActivity) context, mDevice, map);
    }

    /**
     * Mirrors wallClean. depthClean(true) sends custom pattern false, then wallClean(false), which
     * sends dp 143 false, then dp 142 true. No toast is shown on this path.
     */
    private void depthClean(boolean isChecked) {
        if (isChecked) {
            //同步区域清扫状态
            SSeriesModelSelectionDialog.sendCustomPatternDp(getActivity(), mDevice, false);
            wallClean(false);
        }
        sendDepthCleanDp(this, mDevice, isChecked);
    }

    /**
     * Sends dp 142 alone. The context must be a BaseActivity because of the cast.
     */
    public static void sendDepthCleanDp(Context context, ITuyaDevice mDevice, boolean isChecked) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("142", isChecked);
        CommandUtils.pushCommand((BaseActivity) context, mDevice, map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the name screen is started for a result here, so any RESULT_OK is treated as a
        // rename. The new name is shown and posted as ModifyDeviceBean for other screens.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String name=data.getStringExtra("name");
            EventBus.getDefault().post(new ModifyDeviceBean(name));
            mTvName.setText(name);
        }
    }

    public void setTips() {
        // Dp 129 true is sent only after the hint dialog is confirmed, and it uses the callback
        // form of pushCommand so success and failure get different toasts.
        new HintDialog(this, getString(R.string.laser_reset_map_tips), new HintDialog.OnSelectListener() {
            @Override
            public void confirm(String tips) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("129", true);
                CommandUtils.pushCommand(LaserDeviceDetailActivity.this, mDevice, map, new CommandListener() {
                    @Override
                    public void onSuccess() {
                        // This static flag on MachineLaserActivity is set only on a successful
                        // reset, and only after the callback returns.
                        MachineLaserActivity.isResetMap = true;
                        showOneToast(getString(R.string.laser_reset_succuss));
                    }

                    @Override
                    public void onFail(String code) {
                        showOneToast(getString(R.string.laser_reset_map_failed));
                    }
                });
            }
        }).show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AutomaticChargingEvent(AutomaticChargingBean bean) {
        // The reported state is stored in isOpen and mirrored into the auto charging switch.
        isOpen = bean.isOpen();
        mSwitchAutomatic.setChecked(isOpen);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AvoidRugBeanEvent(AvoidRugBean bean) {
        // The reported rug value is copied straight into the switch, whether or not a mop is
        // installed.
        boolean open = bean.isOpen();
        switchAvoidRug.setChecked(open);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDepthCleanEvent(DepthCleanSwtichBean bean) {
        // The switch shows the reported value but is enabled only when workState is one of
        // fullcharge, idle, chargring, tocharge or dormant. A null workState disables it, which is
        // the same result setWorkState(String) gives for null.
        depthStatus = (Boolean) bean.getStatus();
        mDepthCleanSwitch.setChecked(depthStatus);
        if (workState == null) {
            mDepthCleanSwitch.setEnabled(false);
        } else {
            if (("fullcharge".equals(workState) || "idle".equals(workState) || "chargring".equals(workState) || "tocharge".equals(workState) || "dormant".equals(workState))) {
                mDepthCleanSwitch.setEnabled(true);
            } else {
                mDepthCleanSwitch.setEnabled(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWallCleanEvent(WallCleanSwtichBean bean) {
        // Same rule as the depth event: the reported value is shown, but the switch is enabled
        // only in the five idle-like states, and a null workState disables it.
        wallStatus = (Boolean) bean.getStatus();
        mWallCleanSwitch.setChecked(wallStatus);
        if (workState == null) {
            mWallCleanSwitch.setEnabled(false);
        } else {
            if (("fullcharge".equals(workState) || "idle".equals(workState) || "chargring".equals(workState) || "tocharge".equals(workState) || "dormant".equals(workState))) {
                mWallCleanSwitch.setEnabled(true);
            } else {
                mWallCleanSwitch.setEnabled(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFanStatusBean(FanStatusBean fanStatusBean) {
        // Each fan report immediately re-applies setMopVisible, so the mop switch follows the
        // latest fan status.
        fanStatus = fanStatusBean.getFanStatus();
        setMopVisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isMopInstalled(MopInstalledBean bean) {
        // Each mop report re-applies setMopVisible with the new installed flag.
        isMopInstall = bean.isInstalled();
        setMopVisible();
    }

    /**
     * With a mop installed, the switch is enabled at full opacity and checked only when fanStatus
     * is "mop". Because this matches the listener's comparison, the programmatic change sends
     * nothing. Without a mop, both switches dim to 0.5, and the mop switch is unchecked, made
     * unclickable and disabled.
     */
    public void setMopVisible() {
        if (isMopInstall) {
            mSwitchMop.setEnabled(true);
            if ("mop".equals(fanStatus)) {
                mSwitchMop.setChecked(true);
            } else if ("auto".equals(fanStatus)) {
                mSwitchMop.setChecked(false);
            } else {
                mSwitchMop.setChecked(false);
            }
            mSwitchMop.setAlpha(1f);
            switchAvoidRug.setAlpha(1f);
        } else {
            mSwitchMop.setAlpha(0.5f);
            switchAvoidRug.setAlpha(0.5f);
            mSwitchMop.setClickable(false);
            mSwitchMop.setChecked(false);
            mSwitchMop.setEnabled(false);
        }
    }


    private void deleteDevice() {
        // Owned devices are removed with removeDevice. Shared devices drop only the received
        // share. Both use Constant.deviceBean.devId rather than the devId field.
        if (!Constant.deviceBean.getIsShare()) {
            showWaitingDialog(R.string.deleting, true);
            TuyaHomeSdk.newDeviceInstance(Constant.deviceBean.devId).removeDevice(new IResultCallback() {
                @Override
                public void onError(String code, String msg) {
                    dismissWaitingDialog();
                    showOneToast(msg);
                }

                @Override
                public void onSuccess() {
                    dismissWaitingDialog();
                    showOneToast(getResources().getString(R.string.device_remove));
                    // On success the screen finishes and a RefreshBean is posted so device lists
                    // can reload. Errors only dismiss the dialog and show the SDK message.
                    finishActivity();
                    EventBus.getDefault().post(new RefreshBean());
                }
            });
        } else {
            showWaitingDialog(R.string.deleting, true);
            TuyaHomeSdk.getDeviceShareInstance().removeReceivedDevShare(Constant.deviceBean.devId, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    dismissWaitingDialog();
                    showOneToast(error);
                }

                @Override
                public void onSuccess() {
                    dismissWaitingDialog();
                    showOneToast(getResources().getString(R.string.device_remove));
                    finishActivity();
                    EventBus.getDefault().post(new RefreshBean());
                }
            });
        }
    }

    private void restoreFactory() {
        // The waiting dialog stays up until the SDK callback arrives. On success a RefreshBean is
        // posted before the screen finishes.
        showWaitingDialog(R.string.restoring, true);
        mDevice.resetFactory(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                dismissWaitingDialog();
                showOneToast(error);
            }

            @Override
            public void onSuccess() {
                dismissWaitingDialog();
                EventBus.getDefault().post(new RefreshBean());
                finishActivity();
            }
        });
    }

    private void getUpdateVersion() {
        // The label shows the current version of entry 1 when there are at least two entries. The
        // loop then overwrites upgradeStatus for each entry until the first status 1 or 2.
        // Example: statuses [0, 2, 1] stop at index 1, leaving upgradeStatus 2 and the ota_tips2
        // label.
        iTuyaOta = TuyaHomeSdk.newOTAInstance(devId);
        iTuyaOta.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeUnitList) {
                if (mTvOtaVersion != null && upgradeUnitList.size() > 1) {
                    // Index 1 is read for the version label only when the list has at least two
                    // entries.
                    mTvOtaVersion.setText(getResources().getString(R.string.cur_firmware_version) + upgradeUnitList.get(1).getCurrentVersion());
                }
                // If no entry has status 1 or 2, upgradeStatus ends as the last entry's status.
                // That is the value the OTA row's battery check tests.
                for (int i = 0; i < upgradeUnitList.size(); i++) {
                    UpgradeInfoBean upgradeInfo = upgradeUnitList.get(i);
                    upgradeStatus = upgradeInfo.getUpgradeStatus();
                    if (upgradeInfo.getUpgradeStatus() == 1) {
                        mTvOtaVersion.setText(getResources().getString(R.string.new_firmware_version));
                        return;
                    } else if (upgradeInfo.getUpgradeStatus() == 2) {
                        mTvOtaVersion.setText(getResources().getString(R.string.ota_tips2));
                        return;
                    }
                }
            }

            @Override
            public void onFailure(String code, String error) {
                showOneToast(error);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWorkState(WorkStatusBean bean) {
        // Stores the reported status so doBoxArea and the cleaning switch events can read it
        // later, then re-applies the enable rule.
        workState = bean.getWorkStatus();
        setWorkState(workState);
    }

    private void setWorkState(String workState) {
        // The depth and border switches are enabled only in fullcharge, idle, chargring, tocharge
        // or dormant. Any other value, including null, disables both.
        if (("fullcharge".equals(workState) || "idle".equals(workState) || "chargring".equals(workState) || "tocharge".equals(workState) || "dormant".equals(workState))) {
            mDepthCleanSwitch.setEnabled(true);
            mWallCleanSwitch.setEnabled(true);
        } else {
            mDepthCleanSwitch.setEnabled(false);
            mWallCleanSwitch.setEnabled(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanMode(CleanStatusBean bean) {
        // Only stored, for forwarding to the restricted area screen.
        cleanMode = bean.getCleanStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus is unregistered to match the register call in onCreate, and the device instance
        // from initData is released.
        EventBus.getDefault().unregister(this);
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
    }

    private void doBoxArea() {
        // A null workState becomes "" so the extra passed to VirtualWallActivity is never null.
        if (workState == null) {
            workState = "";
        }
        if (mapBean == null || mapBean.data == null) {
            showOneToast(getString(R.string.laser_map_tips));
            return;
        }
        // The map must be more than one unit tall. A height of 1 shows the same "no map" tip as a
        // missing map.
        if (mapBean.data.height > 1) {
            // In any of these busy states the screen does not open. Instead a hint dialog asks the
            // user to confirm the follow-up commands first.
            if ("pointing".equals(workState) || "areaing".equals(workState) || "totaling".equals(workState) || "selectroom".equals(workState) || "sweep".equals(workState) || "mop".equals(workState) || "curpointing".equals(workState) || "tocharge".equals(workState) || "remotectl".equals(workState)||"dustCenter".equals(workState)) {
                if (hintDialog == null) {
                    hintDialog = new HintDialog(this, getString(R.string.laser_tips), new HintDialog.OnSelectListener() {
                        @Override
                        public void confirm(String tips) {
                            // On confirm, "apply" is sent through sendSaveNewMapState, and only
                            // when that succeeds is dp 101 sent as false. A failure of the second
                            // command shows its code; a failure of the first does nothing.
                            MachineLaserPresenter.sendSaveNewMapState(mContext, "apply", new CommandListener() {
                                @Override
                                public void onSuccess() {
                                    HashMap<String, Object> params = new HashMap<>();
                                    params.put("101", false);
                                    CommandUtils.pushCommand(LaserDeviceDetailActivity.this, mDevice, params, new CommandListener() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onFail(String code) {
                                            ToastUtils.show(code);
                                        }
                                    });
                                }

                                @Override
                                public void onFail(String code) {

                                }
                            });
                        }
                    });
                }
                hintDialog.show();
            } else {
                go2VirtualWallActivity();
            }
        } else {
            showOneToast(getString(R.string.laser_map_tips));
        }
    }

    /**
     * Passes devId, workState and cleanMode so the restricted area screen starts from the state
     * this screen last saw.
     */
    public void go2VirtualWallActivity() {
        Intent intent = new Intent(LaserDeviceDetailActivity.this, VirtualWallActivity.class);
        intent.putExtra("devId", devId).putExtra("workState", workState).putExtra("cleanMode", cleanMode);
        startActivity(intent);
    }

    /**
     * Set only by getBaseStation: true when the reported and local base station versions differ.
     */
    private boolean isBaseStationNeedUpdate = false;

    public void getBaseStation() {
        // Runs only for pids in Constant.W0200List. Dp 132 holds a hex string, which HexTools
        // turns into JSON for DeviceDataBean. When the two base station versions differ, the OTA
        // label switches to new_firmware_version.
        if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
            DeviceDataBean bean = JSON.parseObject(HexTools.hexStringToString((String) DeviceManager.getInstance().getDB().getDps().get("132")), DeviceDataBean.class);
            if (!bean.getData().getBaseStationVersion().equals(bean.getData().getBaseStationLocalVersion())) {
                mTvOtaVersion.setText(getResources().getString(R.string.new_firmware_version));
                isBaseStationNeedUpdate = true;
            } else {
                isBaseStationNeedUpdate = false;
            }
        }
    }
}
