/*
 * Shows a settings screen for one robot device named by intent extras, and sends each row either
 * to another screen or to a device command. initData reads the extras, builds the device handle,
 * and shows or hides rows based on which product list holds the pid, whether the device is shared,
 * and which data points DeviceManager reports through checkDpNull. Each onResume asks the device
 * for its battery data point and fetches firmware info. A firmware status of 1 is kept in
 * upgradeStatus, which the firmware row's click handler checks against the cached battery level.
 * EventBus delivers battery and auto-charge events on the main thread between onCreate and
 * onDestroy, and rename, removal and factory reset post events back out to other subscribers.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.AutomaticChargingBean;
import com.melrovel.lvke.bean.ElectricityBean;
import com.melrovel.lvke.bean.ModifyDeviceBean;
import com.melrovel.lvke.bean.RefreshBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.BottomDialog;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.widget.OKDialog;
import com.suke.widget.SwitchButton;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaOta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceInfoActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.line_ota)
    View lineOta;
    @BindView(R.id.layout_ota)
    LinearLayout otaLayout;
    @BindView(R.id.line_ota_down)
    View mLineOtaDown;
    @BindView(R.id.view_line)
    View lineView;
    @BindView(R.id.lineCleanRecord)
    View lineCleanRecord;
    @BindView(R.id.layout_name)
    LinearLayout nameLayout;
    @BindView(R.id.layout_clean_record)
    LinearLayout cleanRecordLayout;
    @BindView(R.id.switch_automatic_charging)
    SwitchButton mSwitchAutomatic;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.layout_share)
    LinearLayout mShareLayout;
    @BindView(R.id.share_line)
    View mShareLine;
    @BindView(R.id.layout_restore_factory)
    LinearLayout mRestoreLayout;
    @BindView(R.id.layout_ip)
    LinearLayout layoutIp;
    @BindView(R.id.tv_ota_version)
    TextView mTvOtaVersion;
    @BindView(R.id.layout_consumable)
    LinearLayout layoutConsumable;
    @BindView(R.id.v_consumable)
    View vConsumable;
    @BindView(R.id.v_appointment)
    View vAppointment;
    @BindView(R.id.v_disturb)
    View vDisturb;
    @BindView(R.id.v_remote_control)
    View vRemoteControl;
    @BindView(R.id.v_voice)
    View vVoice;
    @BindView(R.id.line_instructions)
    View lineInstructions;
    @BindView(R.id.lay_appointment)
    LinearLayout layAppointment;
    @BindView(R.id.lay_disturb)
    LinearLayout layDisturb;
    @BindView(R.id.lay_remote_control)
    LinearLayout layRemoteControl;
    @BindView(R.id.lay_voice)
    LinearLayout layVoice;
    @BindView(R.id.lay_dust)
    LinearLayout layDust;
    @BindView(R.id.v_dust)
    View vDust;
    @BindView(R.id.lay_instructions)
    LinearLayout layInstructions;
    @BindView(R.id.lay_find_device)
    LinearLayout layFindDevice;
    @BindView(R.id.lay_automatic_charging)
    LinearLayout layAutomaticCharging;
    @BindView(R.id.v_automatic_charging)
    View vAutomaticCharging;

    /**
     * Device handle owned by this screen: created once in initData from devId, used for commands
     * and reset, and released in onDestroy.
     */
    public ITuyaDevice mDevice;//涂鸦设备
    /**
     * Comes from the "devId" extra and is passed on to every child screen and to the firmware
     * lookup.
     */
    String devId;
    String name;
    /**
     * Product id from the "pid" extra; initData checks it against Constant.D900List, D500List and
     * G4List to choose which rows to show.
     */
    private String pid;
    /**
     * Holds the last battery value from an ElectricityBean event, starting at 0; the firmware
     * click reads battery from Constant.deviceBean instead.
     */
    private int curPower = 0;

    /**
     * From the "isShare" extra; hides owner-only rows for the three product families and skips the
     * firmware query in getUpdateVersion.
     */
    boolean isShare = false;
    /**
     * Read from the extras and only forwarded to the remote-control screen.
     */
    private boolean isOnline;//是否在线
    /**
     * Rebuilt on each onResume for devices that are not shared.
     */
    private ITuyaOta iTuyaOta;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_device_info;
    }
    /**
     * Starts at 0 and is assigned only when a firmware entry reports status 1; nothing in this
     * class resets it, so it stays 1 for the rest of the activity's life.
     */
    private int upgradeStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy; both subscriber methods below
        // receive events only in this window.
        EventBus.getDefault().register(this);
        mTitleBar.leftExit(this);
        // Runs once per creation; the view state it sets is not rebuilt on resume.
        initData();
    }
//    获取电量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getElectricity(ElectricityBean electricityBean){
        // Stored only; the OTA click handler reads battery from Constant.deviceBean's dps instead.
        curPower = electricityBean.getElectricity();
    }
//获取自动回充状态
    @Subscribe(threadMode =ThreadMode.MAIN)
    public void AutomaticChargingEvent(AutomaticChargingBean automaticChargingBean){
        // Changes the switch from code, so the listener set in initData runs with isPressed() as
        // the button reports it at that moment.
        mSwitchAutomatic.setChecked(automaticChargingBean.isOpen());
    }
    @Override
    protected void onDestroy() {
        // EventBus is unregistered before the device is released, so no event handler runs against
        // a destroyed device; mDevice is always set by initData, which onCreate calls.
        EventBus.getDefault().unregister(this);
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
        super.onDestroy();
    }

    private void initData() {
        // These keys must match what the launching screen puts in; the remote-control row resends
        // "pid", "isShare", "devName" and "isOnline" under the same keys.
        isOnline = getIntent().getBooleanExtra("isOnline", false);
        devId = getIntent().getStringExtra("devId");
        name = getIntent().getStringExtra("devName");
        pid = getIntent().getStringExtra("pid");
        isShare = getIntent().getBooleanExtra("isShare", false);
        mTvName.setText(name);
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        // Turns on the clean record and firmware rows for all three families; the next block may
        // hide some of them again.
        if (Constant.D900List.contains(pid)||Constant.D500List.contains(pid)||Constant.G4List.contains(pid)){
            cleanRecordLayout.setVisibility(View.VISIBLE);
            lineCleanRecord.setVisibility(View.VISIBLE);
            otaLayout.setVisibility(View.VISIBLE);
            lineOta.setVisibility(View.VISIBLE);
            mLineOtaDown.setVisibility(View.VISIBLE);
        }
        // Same family test as above. Shared devices then hide the name, firmware, share and
        // factory-reset rows, while mLineOtaDown set above stays visible.
        if (Constant.D900List.contains(pid)||Constant.D500List.contains(pid)||Constant.G4List.contains(pid)){
            if (isShare){
                //如果是共享设备，则不显示设备名称、固件升级、分享、恢复出厂设置
                nameLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                otaLayout.setVisibility(View.GONE);
                lineOta.setVisibility(View.GONE);
                mShareLayout.setVisibility(View.GONE);
                mShareLine.setVisibility(View.GONE);
                mRestoreLayout.setVisibility(View.GONE);
            }else {
                nameLayout.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                otaLayout.setVisibility(View.VISIBLE);
                lineOta.setVisibility(View.VISIBLE);
                mShareLayout.setVisibility(View.VISIBLE);
                mShareLine.setVisibility(View.VISIBLE);
                mRestoreLayout.setVisibility(View.VISIBLE);
            }
        }
        //既不是G4也不是D500
        if (!Constant.D500List.contains(pid)&&!Constant.G4List.contains(pid)){
            vAppointment.setVisibility(View.GONE);
            layAppointment.setVisibility(View.GONE);
            vDisturb.setVisibility(View.GONE);
            layDisturb.setVisibility(View.GONE);
            vRemoteControl.setVisibility(View.GONE);
            layRemoteControl.setVisibility(View.GONE);
            vVoice.setVisibility(View.GONE);
            layVoice.setVisibility(View.GONE);
            lineInstructions.setVisibility(View.GONE);
            layInstructions.setVisibility(View.GONE);
            mShareLine.setVisibility(View.GONE);
            vConsumable.setVisibility(View.GONE);
        }
        // Sets G4 row visibility after the general block, so these settings win for G4 pids.
        if (Constant.G4List.contains(pid)){
            vVoice.setVisibility(View.GONE);
            layVoice.setVisibility(View.GONE);
            vAppointment.setVisibility(View.VISIBLE);
            layAppointment.setVisibility(View.VISIBLE);
            layDisturb.setVisibility(View.VISIBLE);
            mShareLine.setVisibility(View.VISIBLE);
            lineInstructions.setVisibility(View.GONE);
            layInstructions.setVisibility(View.GONE);
            vRemoteControl.setVisibility(View.VISIBLE);
            layRemoteControl.setVisibility(View.VISIBLE);
            vVoice.setVisibility(View.VISIBLE);
            vConsumable.setVisibility(View.VISIBLE);
        }
        //判断是否支持集尘
        if (DeviceManager.getInstance().checkDpNull("DUST_COLLECTION")){
            vDust.setVisibility(View.GONE);
            layDust.setVisibility(View.GONE);
        }
        //判断是否支持自动回充
        if (DeviceManager.getInstance().checkDpNull("AUTOMATIC_CHARGING")){
            vAutomaticCharging.setVisibility(View.GONE);
            layAutomaticCharging.setVisibility(View.GONE);
        }
        //判断是否支持勿扰
        if (DeviceManager.getInstance().checkDpNull("DISTURB_SWITCH")&&Constant.G4List.contains(pid)){
            vDisturb.setVisibility(View.GONE);
            layDisturb.setVisibility(View.GONE);
        }
        if (DeviceManager.getInstance().checkDpNull("DISTURB_INFO")&&Constant.D500List.contains(pid)){
            vDisturb.setVisibility(View.GONE);
            layDisturb.setVisibility(View.GONE);
        }
        //该型号屏蔽语音播报
        if (DeviceManager.getInstance().getCurrentPid().equals("rcczvpx2eyyaemot")) {
            layVoice.setVisibility(View.GONE);
            vVoice.setVisibility(View.GONE);
        }
        //        自动回充
        mSwitchAutomatic.setOnCheckedChangeListener((button, ischeck) -> {
            if (!button.isPressed()) {
                sendAutomaticDp(ischeck);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child result with RESULT_OK must carry data with
        // a "name" extra. The new name is posted as ModifyDeviceBean for other screens and shown
        // here.
        if(resultCode ==RESULT_OK){
            name = data.getStringExtra("name");
            EventBus.getDefault().post(new ModifyDeviceBean(name));
            mTvName.setText(name);
        }
    }

    /**
     * 发送指令  自动充电
     */
    private void sendAutomaticDp(boolean open) {
        HashMap<String, Object> map = new HashMap<>();
        // Maps the data point id for AUTOMATIC_CHARGING to the boolean; commandMap must contain
        // that key or get returns null and getDp throws.
        map.put(Constant.commandMap.get("AUTOMATIC_CHARGING").getDp(), open);
        CommandUtils.pushCommand(this, mDevice, map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on every resume, so the battery request and firmware status refresh after
        // returning from child screens such as the firmware screen.
        getCommandMsg();
        getUpdateVersion();
    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_OK with the name currently shown, even if it never changed.
        Intent intent=new Intent();
        intent.putExtra("name",mTvName.getText().toString());
        setResult(RESULT_OK,intent);
        super.onBackPressed();
    }

    @OnClick({R.id.layout_name,R.id.layout_clean_record, R.id.lay_dust, R.id.layout_consumable, R.id.lay_instructions, R.id.lay_find_device, R.id.tv_delete,
            R.id.layout_share, R.id.layout_restore_factory, R.id.layout_ip, R.id.layout_ota,R.id.lay_appointment,R.id.lay_disturb,R.id.lay_remote_control,R.id.lay_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_name:
                // Started with request code 1; the new name comes back through onActivityResult.
                Intent intent=new Intent(this,ModifyNameActivity.class);
                intent.putExtra("name",mTvName.getText().toString());
                intent.putExtra("isFromDevice",true);
                intent.putExtra("devId",devId);
                startActivityForResult(intent,1);
                break;
            case R.id.layout_ota:
                // Reads battery from the cached dps in Constant.deviceBean under the ELECTRICITY
                // data point id; a missing entry gives null, and unboxing it to int throws.
                int   b = (Integer) Constant.deviceBean.getDps().get(Constant.commandMap.get("ELECTRICITY").getDp());
                //判断低电量
                if (upgradeStatus==1||upgradeStatus==2){
                    if (b<50){
                        OKDialog dialog = new OKDialog(this,getString(R.string.power_not_enougy));
                        dialog.show();
                    }else {
                        intent = new Intent(this, OTAUpDataActivity.class);
                        intent.putExtra("devId", devId);
                        startActivity(intent);
                    }
                }else {
                    intent = new Intent(this, OTAUpDataActivity.class);
                    intent.putExtra("devId", devId);
                    startActivity(intent);
                }
                break;
            case R.id.layout_clean_record:
                intent = new Intent(this, CleanRecordActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.tv_delete: //删除设备
                // The bottom dialog runs deleteDevice only when the user confirms; restore factory
                // below works the same way.
                new BottomDialog(this, getResources().getString(R.string.delete_device_title), () -> deleteDevice()).show();
                break;
            case R.id.layout_share://分享设备
                intent = new Intent(this, ShareDeviceActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.layout_restore_factory://恢复出厂设置
                new BottomDialog(this, getResources().getString(R.string.restore_factory_title), () -> restoreFactory()).show();
                break;
            case R.id.layout_ip:
                intent = new Intent(this, DeviceIPActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.lay_dust://  集尘
                intent = new Intent(this, DustActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.layout_consumable: //耗材管理
                intent = new Intent(this, ConsumableActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.lay_instructions://机器手册
                // Opens the manual screen with no device extras.
                startActivity(LaserInstructionPDFActivity.class);
                break;
            case R.id.lay_find_device://找到设备
                // Sends the FIND_ROBOT data point set to true through the same CommandUtils path
                // as auto-charging.
                HashMap<String, Object> map = new HashMap<>();
                map.put(Constant.commandMap.get("FIND_ROBOT").getDp(), true);
                CommandUtils.pushCommand((BaseActivity) getActivity(), mDevice, map);
                break;
            case R.id.lay_appointment:
                intent=new Intent(this,ESeriesAppmtActivity.class);
                intent.putExtra("devId", devId);
                    startActivity(intent);
                break;
            case R.id.lay_disturb:
                intent=new Intent(this,ESeriesDisturbActivity.class);
                intent.putExtra("devId", devId);
                    startActivity(intent);
                break;
            case R.id.lay_remote_control:
                intent = new Intent(getActivity(), ESeriesRemControlActivity.class);
                intent.putExtra("devId", devId);
                // Pid, share flag and name come from DeviceManager's current device, not from this
                // screen's fields; only isOnline comes from this screen.
                intent.putExtra("pid", DeviceManager.getInstance().getCurrentPid());
                intent.putExtra("isShare", DeviceManager.getInstance().getDB().isShare);
                intent.putExtra("devName", DeviceManager.getInstance().getDB().name);
                intent.putExtra("isOnline", isOnline);
                startActivity(intent);
                break;
            case R.id.lay_voice:
                intent=new Intent(this,VolumeD500Activity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 恢复出厂设置
     */
    private void restoreFactory() {
        // Both callbacks dismiss the waiting dialog; an error shows the SDK's message and keeps
        // the screen open.
        showWaitingDialog(R.string.restoring, true);
        mDevice.resetFactory(new IResultCallback() {
            @Override
            public void onError(String s, String s2) {
                dismissWaitingDialog();
                showOneToast(s2);
            }

            @Override
            public void onSuccess() {
                dismissWaitingDialog();
                // On success the screen closes and a RefreshBean tells subscribers to reload the
                // device list.
                finishActivity();
                EventBus.getDefault().post(new RefreshBean());
            }
        });
    }

    /**
     * 删除设备
     */
    private void deleteDevice() {
        // Branches on Constant.deviceBean's share flag and devId, not on this screen's isShare and
        // devId fields. An owned device is removed from the account; a shared one only drops the
        // received share.
        if (!Constant.deviceBean.getIsShare()) {
            showWaitingDialog(R.string.deleting, true);
            ITuyaDevice tuyaDevice = TuyaHomeSdk.newDeviceInstance(Constant.deviceBean.devId);
            tuyaDevice.removeDevice(new IResultCallback() {
                @Override
                public void onError(String s, String s2) {
                    dismissWaitingDialog();
                    showOneToast(s2);
                }

                @Override
                public void onSuccess() {
                    dismissWaitingDialog();
                    showOneToast(getResources().getString(R.string.device_remove));
                    finishActivity();
                    EventBus.getDefault().post(new RefreshBean());
                }
            });
        } else {
            showWaitingDialog(R.string.deleting, true);
            // Removes only this account's received share for the device; both callbacks match the
            // owned-device branch.
            TuyaHomeSdk.getDeviceShareInstance().removeReceivedDevShare(Constant.deviceBean.devId, new IResultCallback() {
                @Override
                public void onError(String s, String s2) {
                    dismissWaitingDialog();
                    showOneToast(s2);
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

    /**
     * Asks the device to report the ELECTRICITY data point. The callback only logs success,
     * ignores errors, and reads no value. Any exception, for example a missing commandMap key, is
     * caught and printed so onResume goes on to the firmware query.
     */
    private void getCommandMsg() {
        try {
            ArrayList<String> list = new ArrayList<>();
            list.add(Constant.commandMap.get("ELECTRICITY").getDp());
            mDevice.getDpList(list, new IResultCallback() {
                @Override
                public void onSuccess() {
                    Log.i("DeviceInfo","获取状态成功");
                }

                @Override
                public void onError(String code, String error) {
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 获取固件版本
     */
    private void getUpdateVersion() {
        // Shared devices skip the query, so the version text and upgradeStatus keep whatever they
        // already hold.
        if (!isShare){
            iTuyaOta =TuyaHomeSdk.newOTAInstance(devId);
            iTuyaOta.getOtaInfo(new IGetOtaInfoCallback() {
                @Override
                public void onSuccess(List<UpgradeInfoBean> list) {
                    // With one entry, its version is shown; with two, the second entry's version
                    // is shown but both are scanned. Lists of any other size change nothing.
                    if(list.size()==1){
                        if(mTvOtaVersion!=null&&list.get(0).getCurrentVersion()!=null) {
                            mTvOtaVersion.setText(getResources().getString(R.string.cur_firmware_version)+list.get(0).getCurrentVersion());
                            for (int i = 0; i < list.size(); i++) {
                                UpgradeInfoBean upgradeInfoBean = list.get(i);
                                // The first entry with status 1 or 2 sets the text and ends the
                                // callback; status 0 moves on. For example, statuses [0, 1] show
                                // the second entry's version, then the loop reaches index 1, sets
                                // upgradeStatus to 1 and replaces the text.
                                switch (upgradeInfoBean.getUpgradeStatus()) {
                                    case 1:
                                        upgradeStatus=upgradeInfoBean.getUpgradeStatus();
                                        mTvOtaVersion.setText(getResources().getString(R.string.new_firmware_version));
                                        return;
                                    // Status 2 changes only the text; upgradeStatus keeps its
                                    // previous value.
                                    case 2:
                                        mTvOtaVersion.setText(getResources().getString(R.string.ota_tips2));
                                        return;
                                    case 0:
                                        break;
                                }
                            }
                        }
                    }else if (list.size()==2){
                        // Same null checks as the single-entry case, but on the second entry's
                        // version.
                        if(mTvOtaVersion!=null&&list.get(1).getCurrentVersion()!=null) {
                            mTvOtaVersion.setText(getResources().getString(R.string.cur_firmware_version)+list.get(1).getCurrentVersion());
                            for (int i = 0; i < list.size(); i++) {
                                UpgradeInfoBean upgradeInfoBean = list.get(i);
                                switch (upgradeInfoBean.getUpgradeStatus()) {
                                    case 1:
                                        upgradeStatus=upgradeInfoBean.getUpgradeStatus();
                                        mTvOtaVersion.setText(getResources().getString(R.string.new_firmware_version));
                                        return;
                                    case 2:
                                        mTvOtaVersion.setText(getResources().getString(R.string.ota_tips2));
                                        return;
                                    case 0:
                                        break;
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String code, String error) {
                    // Failure shows the SDK's error text; the version label keeps its previous
                    // content.
                    showOneToast(error);
                }
            });
        }
    }
}
