/*
 * Shows and edits the settings of one cleaning robot named by the "devId" extra. It reads the
 * cached data points from DeviceManager to decide which rows and switches appear, wires switches
 * that push data-point commands through CommandUtils, and routes row taps to other screens or to
 * the delete, factory reset and map reset actions. EventBus subscribers, registered in onCreate
 * and unregistered in onDestroy, update the shared fields workState, fanStatus and isMopInstall,
 * and these enable, disable or check the depth, wall and mop switches. Turning depth cleaning or
 * wall cleaning on pushes the other one off. A firmware check through the Tuya OTA API sets
 * upgradeStatus, which the OTA row later reads to choose an upgrade screen.
 */
package com.melrovel.lvke.R3Series;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.melrovel.lvke.activity.BLEOTAUpDataActivity;
import com.melrovel.lvke.activity.ConsumableActivity;
import com.melrovel.lvke.activity.DeviceIPActivity;
import com.melrovel.lvke.activity.DisturbActivity;
import com.melrovel.lvke.activity.DustActivity;
import com.melrovel.lvke.activity.LaserInstructionPDFActivity;
import com.melrovel.lvke.activity.MainActivity;
import com.melrovel.lvke.activity.ModifyNameActivity;
import com.melrovel.lvke.activity.OTAUpDataActivity;
import com.melrovel.lvke.activity.RemoteControlActivity;
import com.melrovel.lvke.activity.ShareDeviceActivity;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.AutomaticChargingBean;
import com.melrovel.lvke.bean.CleanStatusBean;
import com.melrovel.lvke.bean.DepthCleanSwtichBean;
import com.melrovel.lvke.bean.DeviceDataBean;
import com.melrovel.lvke.bean.FanStatusBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.ModifyDeviceBean;
import com.melrovel.lvke.bean.MopInstalledBean;
import com.melrovel.lvke.bean.RefreshBean;
import com.melrovel.lvke.bean.WallCleanSwtichBean;
import com.melrovel.lvke.bean.WorkStatusBean;
import com.melrovel.lvke.easypermission.PermissionManager;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.BottomDialog;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.widget.HintDialog;
import com.melrovel.lvke.widget.OKDialog;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.SSeriesModelSelectionDialog;
import com.suke.widget.SwitchButton;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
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

public class LaserDeviceDetailActivity extends BaseActivity {

    @BindView(R.id.switch_avoid_rug)
    com.melrovel.lvke.widget.SwitchButton switchAvoidRug;
    @BindView(R.id.view_line_rug)
    View viewLineRug;
    @BindView(R.id.mStatusView)
    View mStatusView;

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_device_name)
    TextView mTvName;
    @BindView(R.id.tv_delete)
    RegularTextView tvDelete;
    @BindView(R.id.tv_ota_version)
    TextView mTvOtaVersion;
    @BindView(R.id.switch_automatic_charging)
    SwitchButton mSwitchAutomatic;
    @BindView(R.id.lay_device_share)
    LinearLayout mLayDeviceShare;
    @BindView(R.id.lay_device_name)
    LinearLayout mLayDeviceName;
    @BindView(R.id.lay_ota)
    LinearLayout mLayOta;
    @BindView(R.id.lay_automatic_charging)
    LinearLayout layAutomaticCharging;
    @BindView(R.id.layout_restore_factory)
    LinearLayout mLayRestoreFactory;
    @BindView(R.id.switch_mop)
    SwitchButton mSwitchMop;
    @BindView(R.id.lay_find_device)
    LinearLayout layFindDevice;
    @BindView(R.id.lay_remote_control)
    LinearLayout layRemoteControl;
    @BindView(R.id.lay_voice)
    LinearLayout layVoice;
    @BindView(R.id.lay_device_ip)
    LinearLayout layDeviceIp;
    @BindView(R.id.lay_reset_map)
    LinearLayout layResetMap;
    @BindView(R.id.lay_appointment)
    LinearLayout layAppointment;
    @BindView(R.id.lay_consumable)
    LinearLayout layConsumable;
    @BindView(R.id.lay_border_cleaning)
    LinearLayout layBorderCleaning;
    @BindView(R.id.lay_deep_clean)
    LinearLayout layDeepClean;
    @BindView(R.id.lay_instructions)
    LinearLayout layInstructions;
    @BindView(R.id.lay_device_record)
    LinearLayout layDeviceRecord;
    @BindView(R.id.lay_avoid_rug)
    LinearLayout layAvoidRug;
    @BindView(R.id.depth_clean_switch_icon)
    SwitchButton mDepthCleanSwitch;
    @BindView(R.id.wall_clean_switch_icon)
    SwitchButton mWallCleanSwitch;
    @BindView(R.id.lay_mop)
    LinearLayout layMop;
    @BindView(R.id.v_border_cleaning)
    View vBorderCleaning;
    @BindView(R.id.v_deep_clean)
    View vDeepClean;
    @BindView(R.id.lay_dust)
    LinearLayout layDust;
    @BindView(R.id.v_dust)
    View vDust;
    @BindView(R.id.tv_dust)
    TextView mTvDust;
    @BindView(R.id.lay_forbid)
    LinearLayout layForbid;
    @BindView(R.id.lay_my_map)
    LinearLayout layMyMap;
    @BindView(R.id.tv_mop)
    TextView mTvMop;

    @BindView(R.id.lay_disturb)
    LinearLayout mLayDisturb;
    @BindView(R.id.view_line)
    View view_line_1;
    @BindView(R.id.view_line_2)
    View view_line_2;
    @BindView(R.id.view_line_3)
    View view_line_3;
    @BindView(R.id.view_line_4)
    View view_line_4;


    private Boolean wallStatus;
    private Boolean depthStatus;
    /**
     * Last known work status string, seeded from dp 105 in initData and replaced by each
     * WorkStatusBean event; it is null until one of them supplies a value, and doBoxArea turns
     * null into "".
     */
    private String workState;
    private String cleanMode;
    private boolean isOpen;
    private ITuyaDevice mDevice;
    private String devId;
    private ITuyaOta iTuyaOta;
    /**
     * Status of the last firmware entry examined by getUpdateVersion; it stays 0 until that check
     * succeeds, so an early tap on the OTA row opens BLEOTAUpDataActivity.
     */
    private int upgradeStatus;
    /**
     * Starts false, so the mop switch stays disabled and pushes nothing until a MopInstalledBean
     * event reports a tank.
     */
    private boolean isMopInstall; //水箱是否安装
    /**
     * Fan mode from FanStatusBean events, null until the first one; setMopVisible treats every
     * value other than "mop" as unchecked.
     */
    private String fanStatus;
    private RoomBean roomBean;
    /**
     * Built on the first busy-state tap in doBoxArea and reused for later taps.
     */
    private HintDialog hintDialog;
    /**
     * Map passed in through the extras; doBoxArea refuses to open virtual wall editing when it or
     * its data is missing or the map height is 1 or less.
     */
    private LaserMapBean mapBean;
    /**
     * Created on each instructions tap and kept so onRequestPermissionsResult can hand the results
     * back to it.
     */
    private PermissionManager permissionManager;

    protected void onCreate(Bundle savedInstanceState) {
        // Registration comes before initData, so the subscriber methods below are already live
        // while initData runs.
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * Expects the launching intent to carry extras with "devId", plus optional "roomBean" and
     * "mapBean"; the three DeviceManager blocks below only run when a cached device record exists.
     */
    private void initData() {
        mTitleBar.leftExit(this);
        Bundle extras = getIntent().getExtras();
        devId = extras.getString("devId");
        roomBean = (RoomBean) extras.getSerializable("roomBean");
        mapBean = (LaserMapBean) extras.getSerializable("mapBean");
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        if (DeviceManager.getInstance().getDB() != null) {
            mTvName.setText(Constant.deviceBean.name);
            // dp 105 is read as a String; a value of another type would throw ClassCastException
            // here.
            workState = (String) DeviceManager.getInstance().getDps().get("105");

            // The depth-clean row stays only when dp 142 is present and the current product id is
            // not in W0200List; the switch then starts from the cached Boolean.
            if (!DeviceManager.getInstance().isDpNull("142") && !Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid()))
                mDepthCleanSwitch.setChecked((Boolean) DeviceManager.getInstance().getDps().get("142"));
            else {
                layDeepClean.setVisibility(View.GONE);
                vDeepClean.setVisibility(View.GONE);
            }
            // The wall-clean row is hidden when the device reports no dp 143.
            if (!DeviceManager.getInstance().isDpNull("143"))
                mWallCleanSwitch.setChecked((Boolean) DeviceManager.getInstance().getDps().get("143"));
            else {
                layBorderCleaning.setVisibility(View.GONE);
                vBorderCleaning.setVisibility(View.GONE);
            }

            // Sets the enabled state of both cleaning switches from the seeded status; see
            // setWorkState(String) for the list of states.
            setWorkState(workState);
        }

        if (DeviceManager.getInstance().getDB() != null) {
            // dp 128 is removed from the dps map before it is turned into JSON and parsed for the
            // current product id.
            Map<String, Object> dps = Constant.deviceBean.getDps();
            dps.remove("128");
            String jsonString = JSON.toJSONString(dps);
            //解析数据
            CommandUtils.parseCommand(jsonString, Constant.curPid);
        }

        if (DeviceManager.getInstance().getDB() != null) {
            // Devices shared with this account lose the share, rename, OTA and factory reset rows;
            // only owned devices run the firmware check.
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

        // Products in W0200List have no automatic charging row, whether owned or shared.
        if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
            layAutomaticCharging.setVisibility(View.GONE);
            view_line_2.setVisibility(View.GONE);
        }


        mSwitchAutomatic.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(com.suke.widget.SwitchButton view, boolean isChecked) {
                // The command on dp 137 is pushed only when the switch reports not pressed, with
                // the new checked state as its value.
                if (!view.isPressed()) {
                    HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                    stringObjectHashMap.put("137", isChecked);
                    CommandUtils.pushCommand(LaserDeviceDetailActivity.this, mDevice, stringObjectHashMap);
                }
            }
        });

        mSwitchMop.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(com.suke.widget.SwitchButton view, boolean isChecked) {
                // Same isPressed gate as the charging switch. The mop dp 109 is pushed only when
                // the state differs from the reported fan status with a tank in, so setMopVisible
                // calling setChecked pushes nothing.
                if (!view.isPressed() && isMopInstall && isChecked != "mop".equals(fanStatus)) {
                    sendMopDp(LaserDeviceDetailActivity.this, mDevice, isChecked);
                }
            }
        });


        // Depth and wall switches follow the same not-pressed rule, and go through depthClean and
        // wallClean so that turning one on also turns the other off.
        mDepthCleanSwitch.setOnCheckedChangeListener(new com.suke.widget.SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(com.suke.widget.SwitchButton view, boolean isChecked) {
                if (!view.isPressed()) {
                    depthClean(isChecked);
                }
            }
        });

        mWallCleanSwitch.setOnCheckedChangeListener(new com.suke.widget.SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(com.suke.widget.SwitchButton view, boolean isChecked) {
                if (!view.isPressed()) {
                    wallClean(isChecked);
                }
            }
        });

        // The dust row gets the plain dust label when dp 169 is absent and the base station label
        // when the device reports it.
        if (DeviceManager.getInstance().isDpNull("169"))
            mTvDust.setText(getResources().getString(R.string.laser_dust));
        else
            mTvDust.setText(getResources().getString(R.string.set_base_station));

        // The avoid-rug row and its divider depend on dp 163 being present.
        if (DeviceManager.getInstance().isDpNull("163")) {
            layAvoidRug.setVisibility(View.GONE);
            viewLineRug.setVisibility(View.GONE);
        }

        // The dust row is hidden when the cached record has no value under key 136.
        if (DeviceManager.getInstance().getDB() != null && DeviceManager.getInstance().getDB().getDps().get("136") == null) {
            vDust.setVisibility(View.GONE);
            layDust.setVisibility(View.GONE);
        }
    }

    /**
     * 拖地
     */
    public static void sendMopDp(Context context, ITuyaDevice mDevice, boolean isChecked) {
        // Maps the switch state onto fan mode dp 109: true sends "mop" and false sends "auto". The
        // context must be a BaseActivity, because of the cast below.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        if (isChecked) {
            stringObjectHashMap.put("109", "mop");
        } else {
            stringObjectHashMap.put("109", "auto");
        }
        CommandUtils.pushCommand((BaseActivity) context, mDevice, stringObjectHashMap, 0);
    }

    //墙边清扫
    private void wallClean(boolean isChecked) {
        // Turning wall cleaning on shows a tip, pushes the custom pattern off, then calls
        // depthClean(false), which only pushes dp 142 false and does not call back here. Dp 143 is
        // sent last. Turning it off just sends dp 143 false.
        if (isChecked) {
            showOneToast(getString(R.string.laser_wall_tips));
            SSeriesModelSelectionDialog.sendCustomPatternDp(getActivity(), mDevice, false);
            depthClean(false);
        }
        sendWallCleanDp(this, mDevice, isChecked);
    }

    /**
     * Pushes the wall-cleaning flag as a Boolean on dp 143; the context must be a BaseActivity
     * because of the cast.
     */
    public static void sendWallCleanDp(Context context, ITuyaDevice mDevice, boolean isChecked) {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("143", isChecked);
        CommandUtils.pushCommand((BaseActivity) context, mDevice, stringObjectHashMap);

    }

    //深度清扫
    private void depthClean(boolean isChecked) {
        // Mirror of wallClean: turning depth on sends three commands in order, custom pattern off,
        // then dp 143 false from wallClean(false), then dp 142 true. Turning it off sends only dp
        // 142 false.
        if (isChecked) {
            SSeriesModelSelectionDialog.sendCustomPatternDp(getActivity(), mDevice, false);
            wallClean(false);
        }
        sendDepthCleanDp(this, mDevice, isChecked);
    }

    //深度清扫
    public static void sendDepthCleanDp(Context context, ITuyaDevice mDevice, boolean isChecked) {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("142", isChecked);
        CommandUtils.pushCommand((BaseActivity) context, mDevice, stringObjectHashMap);
    }


    /**
     * ButterKnife calls this for the ids listed here only; the switch rows are not listed and are
     * handled by their own listeners. Most cases open another screen with "devId" as an extra.
     */
    @OnClick({R.id.lay_ota, R.id.lay_remote_control, R.id.lay_device_ip, R.id.lay_disturb, R.id.layout_restore_factory,
            R.id.tv_delete, R.id.lay_device_name, R.id.lay_device_share, R.id.lay_find_device, R.id.lay_voice, R.id.lay_reset_map,
            R.id.lay_appointment, R.id.lay_device_record, R.id.lay_instructions, R.id.lay_dust, R.id.lay_consumable, R.id.lay_forbid,
            R.id.lay_my_map})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_delete:
                // Deletion runs only after the user confirms in the bottom dialog; restore factory
                // below follows the same pattern.
                new BottomDialog(this, getResources().getString(R.string.delete_device_title), new BottomDialog.ConfirmLister() {
                    @Override
                    public void confirm() {
                        deleteDevice();
                    }
                }).show();
                break;
            case R.id.layout_restore_factory:
                new BottomDialog(this, getResources().getString(R.string.restore_factory_title), new BottomDialog.ConfirmLister() {
                    @Override
                    public void confirm() {
                        restoreFactory();
                    }
                }).show();
                break;
            case R.id.lay_device_name:
                //设备改名
                intent = new Intent(this, ModifyNameActivity.class);
                intent.putExtra("name", mTvName.getText().toString());
                intent.putExtra("isFromDevice", true);
                intent.putExtra("devId", devId);
                // onActivityResult does not check request code 1; it reads any RESULT_OK as a
                // rename result.
                startActivityForResult(intent, 1);
                break;
            case R.id.lay_device_share:
                intent = new Intent(this, ShareDeviceActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.lay_ota:
                // Work status and battery are read from the cached device record, through the dp
                // numbers that commandMap gives for WORK_STATUS and ELECTRICITY; the battery value
                // must be an Integer for the cast.
                String workState = (String) Constant.deviceBean.getDps().get(Constant.commandMap.get("WORK_STATUS").getDp());
                int batteryNumber = (int) Constant.deviceBean.getDps().get(Constant.commandMap.get("ELECTRICITY").getDp());
                // For firmware status 1 or 2 the Wi-Fi OTA screen opens only when the battery is
                // at least 20 and the status is "chargring" or "fullcharge". For example, battery
                // 35 while "idle" shows the power tip instead. Any other status goes to
                // BLEOTAUpDataActivity.
                if (upgradeStatus == 1 || upgradeStatus == 2) {
                    if (batteryNumber < 20 || (!"chargring".equals(workState) && !"fullcharge".equals(workState))) {
                        new OKDialog(this, getString(R.string.laser_power_tips)).show();
                    } else {
                        intent = new Intent(this, OTAUpDataActivity.class);
                        intent.putExtra("devId", devId);
                        startActivity(intent);
                    }
                    return;
                }

                intent = new Intent(this, BLEOTAUpDataActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.lay_find_device:
                HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                // Pushes true on the dp that commandMap maps to FIND_ROBOT.
                stringObjectHashMap.put(Constant.commandMap.get("FIND_ROBOT").getDp(), true);
                CommandUtils.pushCommand(LaserDeviceDetailActivity.this, mDevice, stringObjectHashMap);
                break;
            case R.id.lay_remote_control:
                //遥控
                intent = new Intent(this, RemoteControlActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.lay_voice:
                intent = new Intent(this, VolumeActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.lay_reset_map:
                // The map reset is sent only from the confirm handler of the dialog that setTips
                // shows.
                setTips();
                break;
            case R.id.lay_appointment:
                intent = new Intent(this, LaserAppointmentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("devId", devId);
                bundle.putSerializable("roomBean", roomBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.lay_device_ip:
                intent = new Intent(this, DeviceIPActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.lay_consumable:
                intent = new Intent(this, ConsumableActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.lay_disturb:
                intent = new Intent(this, DisturbActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.lay_device_record:
                intent = new Intent(this, LaserCleanRecordActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.lay_dust:
                intent = new Intent(this, DustActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.lay_instructions:
                // A new manager is made on each tap and stored in the field so that
                // onRequestPermissionsResult forwards the results to this instance.
                permissionManager = new PermissionManager(this);
                permissionManager.setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_NETWORK_STATE});
                permissionManager.setOnRequestPermissions(new PermissionManager.OnRequestPermissions() {
                    @Override
                    public void requestSuccess() {
                        // The PDF screen opens only from requestSuccess; when a permission is
                        // refused, nothing opens.
                        startActivity(LaserInstructionPDFActivity.class);
                    }
                });
                permissionManager.requestPermission();
                break;
            case R.id.lay_forbid:
                doBoxArea();
                break;
            case R.id.lay_my_map:
                Map<String, Object> map = new HashMap<>();
                map.put("devId", devId);
                // The device id goes through the BaseActivity helper as a map of extras rather
                // than through an Intent built here.
                startActivity(MyMapActivity.class, map);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // When the permission helper consumes the result it returns true, and the base class is
        // skipped.
        if (permissionManager.getPermissionHelper().requestPermissionsResult(requestCode,
                permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK result must carry a "name" extra. The new name is posted on EventBus for
        // other screens and also shown in this title.
        if (resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            //改名EventBus
            EventBus.getDefault().post(new ModifyDeviceBean(name));
            mTvName.setText(name);
        }

    }

    /**
     * After confirmation it pushes dp 129 true. On success the static
     * MachineLaserActivity.isResetMap flag is set, and a failure only shows a toast; the dialog's
     * inputText is not used.
     */
    public void setTips(){
        new HintDialog(LaserDeviceDetailActivity.this,
                getString(R.string.laser_reset_map_tips), new HintDialog.OnSelectListener() {
            @Override
            public void confirm(String inputText) {
                HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                stringObjectHashMap.put("129", true);
                CommandUtils.pushCommand(LaserDeviceDetailActivity.this,
                        mDevice, stringObjectHashMap, new CommandListener() {
                            @Override
                            public void onSuccess() {
                                MachineLaserActivity.isResetMap = true;
                                showOneToast(getString(R.string.laser_reset_succuss));
                            }

                            @Override
                            public void onFail(String error) {
                                showOneToast(getString(R.string.laser_reset_map_failed));
                            }
                        });
            }
        }).show();
    }

    //工作状态 自动充电，首次收到赋值
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AutomaticChargingEvent(AutomaticChargingBean automaticChargingBean) {

        // The event value is stored in isOpen and mirrored onto the charging switch.
        isOpen = automaticChargingBean.isOpen();
        mSwitchAutomatic.setChecked(isOpen);

    }

    //深度清扫开关
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDepthCleanEvent(DepthCleanSwtichBean depthCleanSwtichBean) {

        // The Boolean status from the event sets the switch, and the same five idle-like states as
        // setWorkState(String) decide whether it is enabled; a null workState disables it.
        depthStatus = (Boolean) depthCleanSwtichBean.getStatus();
        mDepthCleanSwitch.setChecked(depthStatus);

        if (workState == null) {
            mDepthCleanSwitch.setEnabled(false);
        } else if ("fullcharge".equals(workState) || "idle".equals(workState)
                || "chargring".equals(workState) || "tocharge".equals(workState)
                || "dormant".equals(workState)) {
            mDepthCleanSwitch.setEnabled(true);
        } else {
            mDepthCleanSwitch.setEnabled(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWallCleanEvent(WallCleanSwtichBean wallCleanSwtichBean) {

        // Same rule as the depth event, applied to the wall-clean switch.
        wallStatus = (Boolean) wallCleanSwtichBean.getStatus();
        mWallCleanSwitch.setChecked(wallStatus);

        if (workState == null) {
            mWallCleanSwitch.setEnabled(false);
        } else if ("fullcharge".equals(workState) || "idle".equals(workState)
                || "chargring".equals(workState) || "tocharge".equals(workState)
                || "dormant".equals(workState)) {
            mWallCleanSwitch.setEnabled(true);
        } else {
            mWallCleanSwitch.setEnabled(false);
        }
    }


    //风机挡位
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFanStatusBean(FanStatusBean fanStatusBean) {
        // Each fan mode change updates the mop switch through setMopVisible.
        fanStatus = fanStatusBean.getFanStatus();
        setMopVisible();
    }

    //水箱是否安装
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isMopInstalled(MopInstalledBean mopInstalledBean) {

        // A change in tank presence updates the mop switch through setMopVisible.
        isMopInstall = mopInstalledBean.isInstalled();
        setMopVisible();
    }

    //是否拖地模式设置
    public void setMopVisible() {
        // With a tank in, the switch is enabled and checked only for fan mode "mop". "auto", any
        // other value and null all leave it unchecked.
        if (isMopInstall) {
            mSwitchMop.setEnabled(true);
            if ("mop".equals(fanStatus)) {
                mSwitchMop.setChecked(true);
            } else if ("auto".equals(fanStatus)) {
                mSwitchMop.setChecked(false);
            } else {
                mSwitchMop.setChecked(false);
            }
        } else {
            // setChecked(false) fires the change listener without a press, but with no tank
            // nothing is pushed on dp 109 to the device.
            mSwitchMop.setClickable(false);
            mSwitchMop.setChecked(false);
            mSwitchMop.setEnabled(false);
        }
    }

    //删除设备接口
    private void deleteDevice() {
        // Owned devices are removed with removeDevice, while shared ones only drop the received
        // share. Both paths behave the same afterward: on success they post RefreshBean, open
        // MainActivity and finish; on error they show the SDK message and stay.
        if (!Constant.deviceBean.getIsShare()) {
            //删除本账号下设备
            showWaitingDialog(R.string.deleting, true);
            TuyaHomeSdk.newDeviceInstance(Constant.deviceBean.devId).removeDevice(new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    dismissWaitingDialog();
                    showOneToast(error);
                }

                @Override
                public void onSuccess() {
                    dismissWaitingDialog();
                    showOneToast(getResources().getString(R.string.device_remove));
                    EventBus.getDefault().post(new RefreshBean());
                    startActivity(MainActivity.class);
                    finishActivity();
                }
            });
        } else {
            //删除分享设备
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
                    EventBus.getDefault().post(new RefreshBean());
                    startActivity(MainActivity.class);
                    finishActivity();
                }
            });
        }
    }

    private void restoreFactory() {
        showWaitingDialog(R.string.restoring, true);
        // On success a RefreshBean is posted and the screen finishes, without opening MainActivity
        // as deleteDevice does.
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

    //升级检测更新
    private void getUpdateVersion() {
        // The current-version text comes from the entry at index 1. The loop then copies each
        // entry's status into upgradeStatus and stops at the first status 1 (new firmware label)
        // or 2 (ota_tips2 label). For example, statuses [0, 0, 2] leave upgradeStatus at 2. With
        // no 1 or 2, upgradeStatus ends as the last entry's status and the label keeps the current
        // version.
        iTuyaOta = TuyaHomeSdk.newOTAInstance(devId);
        iTuyaOta.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfo) {
                if (mTvOtaVersion != null)
                    mTvOtaVersion.setText(getResources().getString(R.string.cur_firmware_version) + upgradeInfo.get(1).getCurrentVersion());
                for (int i = 0; i < upgradeInfo.size(); i++) {
                    UpgradeInfoBean upgradeInfoBean = upgradeInfo.get(i);
                    upgradeStatus = upgradeInfoBean.getUpgradeStatus();

                    if (upgradeInfoBean.getUpgradeStatus() == 1) {
                        mTvOtaVersion.setText(getResources().getString(R.string.new_firmware_version));
                        return;
                    }
                    if (upgradeInfoBean.getUpgradeStatus() == 2) {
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

    //工作状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWorkState(WorkStatusBean workStatusBean) {
        // Stores the event value in the field, then applies it with the String overload.
        String data = workStatusBean.getWorkStatus();
        workState = data;

        setWorkState(data);
    }

    /**
     * "fullcharge", "idle", "chargring", "tocharge" and "dormant" enable both cleaning switches;
     * every other value, null included, disables them.
     */
    private void setWorkState(String workState) {
        if ("fullcharge".equals(workState) || "idle".equals(workState)
                || "chargring".equals(workState) || "tocharge".equals(workState)
                || "dormant".equals(workState)) {
            mDepthCleanSwitch.setEnabled(true);
            mWallCleanSwitch.setEnabled(true);
        } else {
            mDepthCleanSwitch.setEnabled(false);
            mWallCleanSwitch.setEnabled(false);
        }
    }

    //清扫模式
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanMode(CleanStatusBean cleanStatusBean) {
        String status = cleanStatusBean.getCleanStatus();
        // Only stored here; go2VirtualWallActivity passes it on as the "cleanMode" extra.
        cleanMode = status;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.acticity_device_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in onCreate; the device listener is then released
        // and the device instance made in initData is destroyed.
        EventBus.getDefault().unregister(this);
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
    }

    /**
     * workState is set to "" when null so the extra passed to VirtualWallActivity is never null.
     * No map, missing map data or a height of 1 or less gives the map tip. Busy states show the
     * hint dialog, and its confirm path sends the "apply" map state and then dp 101 false, without
     * opening VirtualWallActivity. Any other state opens virtual wall editing directly.
     */
    private void doBoxArea() {
        //工作状态不为空
        if (workState == null)
            workState = "";
        //没有地图数据时提示
        if (mapBean == null || mapBean.data == null) {
            showOneToast(getString(R.string.laser_map_tips));
            return;
        }
        // A map height of 1 or less counts as having no usable map, for example a height of 1
        // before any area is scanned.
        if (mapBean.data.height <= 1) {
            showOneToast(getString(R.string.laser_map_tips));
            return;
        }

        // 工作中先弹窗提示，空闲时直接进入虚拟墙设置
        if ("pointing".equals(workState) || "areaing".equals(workState) || "totaling".equals(workState) ||
                "selectroom".equals(workState) || "sweep".equals(workState) || "mop".equals(workState)
                || "curpointing".equals(workState) || "tocharge".equals(workState)
                || "remotectl".equals(workState) || "dustCenter".equals(workState)) {
            // The dialog and its listener are built only on the first busy-state tap and shown
            // again on later ones.
            if (hintDialog == null)
                hintDialog = new HintDialog(this, getString(R.string.laser_tips), new HintDialog.OnSelectListener() {
                    @Override
                    public void confirm(String inputText) {
                        MachineLaserPresenter.sendSaveNewMapState(mContext, "apply", new CommandListener() {
                            @Override
                            public void onSuccess() {
                                HashMap<String, Object> map = new HashMap<>();
                                // dp 101 false is pushed only after the "apply" map state
                                // succeeds; a failure of that push shows a toast, while a failure
                                // of the save itself shows nothing.
                                map.put("101", false);
                                CommandUtils.pushCommand(LaserDeviceDetailActivity.this, mDevice, map, new CommandListener() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFail(String error) {
                                        ToastUtils.show(error);
                                    }
                                });
                            }

                            @Override
                            public void onFail(String error) {

                            }
                        });
                    }
                });
            hintDialog.show();
        } else {
            go2VirtualWallActivity();
        }
    }

    public void go2VirtualWallActivity() {
        // Passes the device id with the current work state and clean mode.
        Intent intent = new Intent(this, VirtualWallActivity.class);
        intent.putExtra("devId", devId).
                putExtra("workState", workState).putExtra("cleanMode", cleanMode);
        startActivity(intent);
    }


    /**
     * Set by getBaseStation when the base station firmware differs from its local version.
     */
    private boolean isBaseStationNeedUpdate = false;

    /**
     * Only for products in W0200List: dp 132 holds a hex string, which is decoded to JSON and
     * parsed into DeviceDataBean. When baseStationVersion differs from baseStationLocalVersion,
     * the OTA row shows the new firmware label and the flag becomes true; equal versions set it
     * false.
     */
    public void getBaseStation() {
        if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
            String baseInfo = (String) DeviceManager.getInstance().getDB().getDps().get("132");
            String baseInfoJson = HexTools.hexStringToString(baseInfo);
            DeviceDataBean deviceDataBean = JSON.parseObject(baseInfoJson, DeviceDataBean.class);
            if (!deviceDataBean.getData().getBaseStationVersion().equals(deviceDataBean.getData().getBaseStationLocalVersion())) {
                mTvOtaVersion.setText(getResources().getString(R.string.new_firmware_version));
                isBaseStationNeedUpdate = true;
            } else
                isBaseStationNeedUpdate = false;
        }
    }
}
