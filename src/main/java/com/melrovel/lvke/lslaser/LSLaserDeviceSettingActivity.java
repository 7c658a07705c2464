/*
 * Runs a settings screen for one Tuya-connected cleaning device, identified by the devId intent
 * extra. It builds an ITuyaDevice for that id, sets up switches and row visibility from the data
 * points cached in DeviceManager, and sends changes back as data-point maps through
 * CommandUtils.pushCommand. Device updates arrive as EventBus events on the main thread. These
 * events set the switches and the cached workState and isMopInstall fields, which later handlers
 * read. Row taps either open another screen with the same devId or start device actions such as
 * map reset, factory reset, OTA entry and removal, some of them gated on workState. The activity
 * registers with EventBus in onCreate and unregisters and releases the device in onDestroy, so
 * events are handled only between those two calls.
 */
package com.melrovel.lvke.lslaser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.activity.ModifyNameActivity;
import com.melrovel.lvke.activity.OTAUpDataActivity;
import com.melrovel.lvke.activity.ShareDeviceActivity;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.AutomaticChargingBean;
import com.melrovel.lvke.bean.AvoidRugBean;
import com.melrovel.lvke.bean.ContinueCleanBean;
import com.melrovel.lvke.bean.ModifyDeviceBean;
import com.melrovel.lvke.bean.MopInstalledBean;
import com.melrovel.lvke.bean.RefreshBean;
import com.melrovel.lvke.bean.TwiceCleanBean;
import com.melrovel.lvke.bean.WorkStatusBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.presenter.MachineLaserPresenter;
import com.melrovel.lvke.utils.BottomDialog;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.widget.HintDialog;
import com.melrovel.lvke.widget.OKDialog;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.SwitchButton;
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

public class LSLaserDeviceSettingActivity extends BaseActivity
{
    /**
     * Tuya device handle created in initData from devId. Every command on this screen goes through
     * it, and onDestroy unregisters its listener and destroys it, so it must not be used after
     * that.
     */
    private ITuyaDevice mDevice;
    /**
     * Created only when the device is not shared, inside getUpdateVersion.
     */
    private ITuyaOta iTuyaOta;
    /**
     * Last work status delivered by a WorkStatusBean event. It is null until the first event
     * arrives; in that case none of the comparisons in setRestoreFactory match, and the
     * confirmation dialog is offered.
     */
    private String workState;
    private String devId;
    /**
     * Holds the upgrade status of the last OTA entry inspected in getUpdateVersion. It stays 0 if
     * the query has not returned, has failed, or the device is shared. Only the values 1 and 2
     * make the OTA row check dp 8 and dp 5 before opening the upgrade screen.
     */
    private int upgradeStatus;
    private boolean isOpenOnlyMop;
    /**
     * Built on the first call to setEndWorkTips and reused afterwards, so the same dialog and
     * listener are shown every time.
     */
    private HintDialog hintDialog;
    /**
     * Set at start from dp 40 being "installed", then overwritten by MopInstalledBean events.
     * setMopVisible reads it to dim or restore the rug switch.
     */
    private boolean isMopInstall;

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_device_name)
    RegularTextView tvDeviceName;
    @BindView(R.id.layout_restore_factory)
    LinearLayout layoutRestoreFactory;
    @BindView(R.id.tv_ota_version)
    RegularTextView tvOtaVersion;
    @BindView(R.id.tv_dust)
    RegularTextView tvDust;
    @BindView(R.id.continue_clean_switch_icon)
    SwitchButton continueCleanSwitchIcon;
    @BindView(R.id.wall_clean_switch_icon)
    SwitchButton wallCleanSwitchIcon;
    @BindView(R.id.lay_remote_control)
    LinearLayout layRemoteControl;
    @BindView(R.id.lay_disturb)
    LinearLayout layDisturb;
    @BindView(R.id.lay_uv_lamp)
    LinearLayout layUvLamp;
    @BindView(R.id.tv_delete)
    RegularTextView tvDelete;
    @BindView(R.id.lay_my_map)
    LinearLayout layMyMap;
    @BindView(R.id.lay_device_name)
    LinearLayout layDeviceName;
    @BindView(R.id.lay_device_ip)
    LinearLayout layDeviceIp;
    @BindView(R.id.lay_device_record)
    LinearLayout layDeviceRecord;
    @BindView(R.id.lay_device_share)
    LinearLayout layDeviceShare;
    @BindView(R.id.lay_ota)
    LinearLayout layOta;
    @BindView(R.id.lay_mop)
    LinearLayout layMop;
    @BindView(R.id.lay_border_cleaning)
    LinearLayout layBorderCleaning;
    @BindView(R.id.lay_consumable)
    LinearLayout layConsumable;
    @BindView(R.id.lay_deep_clean)
    LinearLayout layDeepClean;
    @BindView(R.id.lay_reset_map)
    LinearLayout layResetMap;
    @BindView(R.id.lay_dust)
    LinearLayout layDust;
    @BindView(R.id.lay_light_switch)
    LinearLayout layLightSwitch;
    @BindView(R.id.lay_instructions)
    LinearLayout layInstructions;
    @BindView(R.id.v_continue_clean)
    View vContinueClean;
    @BindView(R.id.lay_continue_clean)
    LinearLayout layContinueClean;
    @BindView(R.id.v_border_cleaning)
    View vBorderCleaning;
    @BindView(R.id.v_deep_clean)
    View vDeepClean;
    @BindView(R.id.v_dust)
    View vDust;
    @BindView(R.id.v_uv_lamp)
    View vUvLamp;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_line_2)
    View viewLine2;
    @BindView(R.id.view_line_3)
    View viewLine3;
    @BindView(R.id.view_line_4)
    View viewLine4;
    @BindView(R.id.lay_avoid_rug)
    LinearLayout layAvoidRug;
    @BindView(R.id.view_line_rug)
    View viewLineRug;
    @BindView(R.id.lay_automatic_charging)
    LinearLayout layAutomaticCharging;
    @BindView(R.id.switch_automatic_charging)
    SwitchButton switchAutomaticCharging;
    @BindView(R.id.lay_forbid)
    LinearLayout layForbid;
    @BindView(R.id.lay_appointment)
    LinearLayout layAppointment;
    @BindView(R.id.depth_clean_switch_icon)
    SwitchButton depthCleanSwitchIcon;
    @BindView(R.id.lay_twice_clean)
    LinearLayout layTwiceClean;
    @BindView(R.id.line_twice)
    View lineTwice;
    @BindView(R.id.sb_twice_clean)
    SwitchButton sbTwiceClean;
    @BindView(R.id.tv_mop)
    RegularTextView tvMop;
    @BindView(R.id.switch_uv_lamp)
    SwitchButton switchUvLamp;
    @BindView(R.id.switch_mop)
    SwitchButton switchMop;
    @BindView(R.id.lay_voice)
    LinearLayout layVoice;
    @BindView(R.id.switch_avoid_rug)
    SwitchButton switchAvoidRug;
    @BindView(R.id.lay_find_device)
    LinearLayout layFindDevice;

    @Override
    protected int getLayoutID()
    {
        return R.layout.acticity_ls_device_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy. The @Subscribe handlers receive events
        // only while the activity is registered.
        EventBus.getDefault().register(this);
        //返回按钮监听
        titlebar.leftExit(this);
        // Runs after the views are available, because it writes text, checked states and
        // visibility on them.
        initData();
    }

    private void initData()
    {
        // The same devId is passed on to every child screen opened from onViewClicked. If the
        // extra is absent, the value is null.
        devId = getIntent().getStringExtra("devId");

        tvDust.setText(getResources().getString(R.string.set_base_station));
        //实例化tuya设备
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);

        // Constant.deviceBean is shared static state. The name is shown only when it has been set.
        if (Constant.deviceBean != null)
        {
            tvDeviceName.setText(Constant.deviceBean.name);
        }

        if (DeviceManager.getInstance().getDB() != null)
        {
            // Dp 28 is removed from the map returned by getDps. The rest is serialised to JSON
            // with fastjson and passed to CommandUtils.parseCommand together with Constant.curPid.
            Map<String, Object> dps = DeviceManager.getInstance().getDB().getDps();
            dps.remove("28");
            CommandUtils.parseCommand(JSON.toJSONString(dps), Constant.curPid);
        }

        // Owners get an OTA version query. For shared devices the share, OTA and factory-reset
        // rows and their dividers are hidden, so getUpdateVersion does not run and upgradeStatus
        // stays 0. When getDB is null, neither branch runs.
        if (DeviceManager.getInstance().getDB()!=null){
            if (!DeviceManager.getInstance().getDB().getIsShare())
            {
                getUpdateVersion();
            }
            else
            {
                layDeviceShare.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
                layOta.setVisibility(View.GONE);
                viewLine4.setVisibility(View.GONE);
                layoutRestoreFactory.setVisibility(View.GONE);
            }
        }

        // The rug row appears when either dp 163 or dp 44 is present. These are the two forms the
        // rug switch listener sends, depending on the pid.
        if (!DeviceManager.getInstance().isDpNull("163")||!DeviceManager.getInstance().isDpNull("44"))
        {
            layAvoidRug.setVisibility(View.VISIBLE);
            viewLineRug.setVisibility(View.VISIBLE);
        }

        if (!DeviceManager.getInstance().isDpNull("40")){
            // The cast expects dp 40 to hold a String. Any value other than "installed" leaves
            // isMopInstall false.
            isMopInstall = ((String) DeviceManager.getInstance().getDps().get("40")).equals("installed");
        }

        //查看设备是否支持双次划扫
        if (!DeviceManager.getInstance().isDpNull("142")){
            layTwiceClean.setVisibility(View.VISIBLE);
            lineTwice.setVisibility(View.VISIBLE);
            boolean isOpenTwice = (boolean) DeviceManager.getInstance().getDps().get("142");
            sbTwiceClean.setChecked(isOpenTwice);
        }else {
            layTwiceClean.setVisibility(View.GONE);
            lineTwice.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViewEvent()
    {
        // Attaches the switch listeners. The views must already be bound when this runs.
        super.initViewEvent();
        //继续清扫监听
        continueCleanSwitchIcon.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked)
            {
                // A command goes out only when view.isPressed() is false. sendContinueClean then
                // puts isChecked under dp 27 and pushes it.
                if (!view.isPressed())
                {
                    sendContinueClean(this, mDevice, isChecked);
                }
            }
        });
        //自动充电点监听
        switchAutomaticCharging.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked)
            {
                // Same check as the continue-clean switch; sendAutomaticCharging writes isChecked
                // to dp 45.
                if (!view.isPressed())
                {
                    sendAutomaticCharging(this, mDevice, isChecked);
                }
            }
        });

        switchAvoidRug.setClick(true);
        switchAvoidRug.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked)
            {
                if (switchAvoidRug.isChecked())
                {
                    switchAvoidRug.setChecked(false);
                }
                else
                {
                    switchAvoidRug.setChecked(true);
                }
                HashMap<String, Object> dpsMaps = new HashMap<>();
                // Pids listed in Constant.w0200P2pList take the rug setting as dp 44 with the
                // strings "evade" or "ignore". Other models take a boolean in dp 163. Both use the
                // switch state as it stands after the flip just above.
                if (Constant.w0200P2pList.contains(DeviceManager.getInstance().getCurrentPid()))
                {
                    if (switchAvoidRug.isChecked())
                    {
                        dpsMaps.put("44", "evade");
                    }
                    else
                    {
                        dpsMaps.put("44", "ignore");
                    }
                }
                else
                {
                    dpsMaps.put("163", switchAvoidRug.isChecked());
                }
                CommandUtils.pushCommand(LSLaserDeviceSettingActivity.this, mDevice, dpsMaps);

            }
        });

        sbTwiceClean.setClick(true);
        sbTwiceClean.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked)
            {
                // While LSLaserDeviceActivity.isEndTheCurrentTask reports true for the cached
                // workState, the end-work prompt is shown and dp 142 is not sent.
                if (LSLaserDeviceActivity.isEndTheCurrentTask(workState))
                {
                    setEndWorkTips();
                }else {
                    if (!view.isPressed())
                    {
                        if (sbTwiceClean.isChecked())
                        {
                            sbTwiceClean.setChecked(false);
                        }
                        else
                        {
                            sbTwiceClean.setChecked(true);
                        }
                        //发送双次划扫指令
                        sendTwiceCleanDp(LSLaserDeviceSettingActivity.this,mDevice,sbTwiceClean.isChecked());
                    }
                }

            }
        });
    }

    /**
     * The context is cast to BaseActivity before pushCommand, so any other Context type throws
     * ClassCastException.
     */
    private void sendTwiceCleanDp(Context context, ITuyaDevice device, boolean isChecked)
    {
        HashMap<String, Object> dpsMaps = new HashMap<>();
        dpsMaps.put("142", isChecked);
        CommandUtils.pushCommand(((BaseActivity) context), device, dpsMaps);
    }

    /**
     * Keeps workState up to date for setRestoreFactory and the twice-clean check. Delivery is on
     * the main thread, the same thread the click handlers run on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWorkState(WorkStatusBean workStatusBean)
    {
        workState = workStatusBean.getWorkStatus();
    }

    /**
     * Mirrors the reported continue-clean state onto its switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getContinueCleanEvent(ContinueCleanBean bean)
    {
        boolean isCheck = bean.isOpen();
        continueCleanSwitchIcon.setChecked(isCheck);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AutomaticChargingEvent(AutomaticChargingBean bean)
    {
        boolean isChecked = bean.isOpen();
        switchAutomaticCharging.setChecked(isChecked);
    }

    /**
     * Mirrors the reported rug-avoidance state onto its switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AvoidRugBeanEvent(AvoidRugBean bean)
    {
        boolean isChecked = bean.isOpen();
        switchAvoidRug.setChecked(isChecked);
    }

    /**
     * Updates only the field. The rug switch's opacity changes only when setMopVisible is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isMopInstalled(MopInstalledBean bean)
    {
        isMopInstall = bean.isInstalled();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTwiceClean(TwiceCleanBean bean)
    {
        sbTwiceClean.setChecked(bean.isOpen());
    }

    /**
     * Shows the rug switch at full opacity when a mop is installed and at half opacity otherwise.
     * It reads isMopInstall and does not change it.
     */
    public void setMopVisible()
    {
        if (isMopInstall)
        {
            switchAvoidRug.setAlpha(1.0f);
        }
        else
        {
            switchAvoidRug.setAlpha(0.5f);
        }
    }

    /**
     * mDevice is assigned in initData during onCreate. Both calls here rely on it being set.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //注销掉设备的监听
        mDevice.unRegisterDevListener();
        //设备注销
        mDevice.onDestroy();

    }

    /**
     * Compares view.getId() with R.id constants. An id with no matching case does nothing. dpsMaps
     * is used only by the find-device case.
     */
    @OnClick({2131362207, 2131362249, 2131362254, 2131362259, 2131362236, 2131362281, 2131362226, 2131362218,
            2131362232, 2131362231, 2131362240, 2131362212, 2131362233, 2131362279, 2131362260, 2131362238, 2131362230,
            2131362223, 2131362229, 2131362228, 2131362235, 2131362364, 2131362719})
    public void onViewClicked(View view)
    {
        HashMap<String, Object> dpsMaps = new HashMap<>();
        switch (view.getId())
        {
            case R.id.lay_appointment:
                // Each screen opened here gets the same devId extra so it can address the same
                // device.
                Intent intent = new Intent(this, LSLaserAppointmentActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.lay_dust:
                intent = new Intent(this, LSLaserDustActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.lay_device_ip:
                intent = new Intent(this, LSDeviceIPActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.lay_remote_control:
                // Chooses the remote-control screen by the same pid list the rug switch uses.
                if (Constant.w0200P2pList.contains(DeviceManager.getInstance().getCurrentPid()))
                {
                    intent = new Intent(this, LDRemoteControlActivity.class);
                }
                else
                {
                    intent = new Intent(this, LSLaserRemoteControlActivity.class);
                }
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.lay_device_record:
                intent = new Intent(this, LSLaserCleanRecordActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.lay_device_share:
                intent = new Intent(this, ShareDeviceActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.lay_ota:
                // Reads dp 5 as a String and dp 8 as an int. The casts expect both to be present
                // with those types.
                String mWorkState = ((String) DeviceManager.getInstance().getDps().get("5"));
                int battery = (int) DeviceManager.getInstance().getDps().get("8");
                // For status 1 or 2, the upgrade screen opens only when dp 8 is at least 20 and dp
                // 5 is "charging" or "charge_done". For example, 25 with "charging" opens
                // OTAUpDataActivity, while 19, or any value with "cleaning", shows the
                // laser_power_tips dialog. Any other status opens the OTA screen directly.
                if (upgradeStatus == 1 || upgradeStatus == 2)
                {
                    if (battery >= 20 && ("charging".equals(mWorkState) || "charge_done".equals(mWorkState)))
                    {
                        intent = new Intent(this, OTAUpDataActivity.class);
                        intent.putExtra("devId", devId);
                        startActivity(intent);
                    }
                    else
                    {
                        new OKDialog(LSLaserDeviceSettingActivity.this, getString(R.string.laser_power_tips)).show();
                    }
                }
                else
                {
                    intent = new Intent(this, OTAUpDataActivity.class);
                    intent.putExtra("devId", devId);
                    startActivity(intent);
                }


                break;
            case R.id.lay_find_device:
                // Pushes dp 11 as true with no callback.
                dpsMaps.put("11", true);
                CommandUtils.pushCommand(this, mDevice, dpsMaps);
                break;
            case R.id.lay_voice:
                intent = new Intent(this, LSLaserVolumeActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.lay_reset_map:
                // Asks for confirmation before dp 13 is sent.
                setTips();
                break;
            case R.id.layout_restore_factory:
                // The outcome depends on the cached workState; see setRestoreFactory.
                setRestoreFactory();
                break;
            case R.id.lay_disturb:
                intent = new Intent(this, LSLaserDisturbActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.lay_my_map:
                // Uses the BaseActivity helper that takes a class and a parameter map in place of
                // an Intent.
                Map<String, Object> params = new HashMap<>();
                params.put("devId", devId);
                startActivity(LSLaserMyMapActivity.class, params);
                break;
            case R.id.lay_device_name:
                intent = new Intent(this, ModifyNameActivity.class);
                intent.putExtra("name", tvDeviceName.getText().toString());
                intent.putExtra("isFromDevice", true);
                intent.putExtra("devId", devId);
                // Request code 1. onActivityResult does not check the request code; any RESULT_OK
                // result supplies the new name.
                startActivityForResult(intent, 1);
                break;
            case R.id.lay_consumable:
                intent = new Intent(this, LSLaserConsumableActivity.class);
                intent.putExtra("devId",devId);
                startActivity(intent);
                break;
            case R.id.tv_delete:
                // The confirmation dialog's callback runs deleteDevice.
                new BottomDialog(this, getResources().getString(R.string.delete_device_title),
                        () -> deleteDevice()).show();
                break;

        }
    }

    /**
     * Three outcomes, decided by workState. Any of the eight active states (smart, zone_clean,
     * part_clean, cleaning, goto_charge, select_room, mapping, mop_drying) shows the end-work
     * prompt. collecting_dust or mop_cleaning shows the tip_wash notice. Any other value, null
     * included, asks for confirmation before restoreFactory. For example, "cleaning" leads to
     * setEndWorkTips and "charging" to the confirmation dialog.
     */
    private void setRestoreFactory()
    {
        if (("smart".equals(workState)||"zone_clean".equals(workState)
                || "part_clean".equals(workState)
                || "cleaning".equals(workState)
                || "goto_charge".equals(workState)
                || "select_room".equals(workState)
                ||"mapping".equals(workState)||"mop_drying".equals(workState)))
        {
            setEndWorkTips();
        }
        else
        {
            if ("collecting_dust".equals(workState) || "mop_cleaning".equals(workState))
            {
                new OKDialog(LSLaserDeviceSettingActivity.this, getString(R.string.tip_wash)).show();
            }
            else
            {
                new BottomDialog(this, getResources().getString(R.string.restore_factory_title),
                        () -> restoreFactory()).show();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only for RESULT_OK. The new name is posted as a ModifyDeviceBean so other
        // subscribers can update, and is also shown here.
        if (resultCode == RESULT_OK)
        {
            String name = data.getStringExtra("name");
            EventBus.getDefault().post(new ModifyDeviceBean(name));
            tvDeviceName.setText(name);
        }
    }

    //重置地图的提示框
    public void setTips()
    {

        // Confirming the dialog pushes dp 13 as true. The CommandListener shows a success or
        // failure toast depending on the outcome.
        new HintDialog(LSLaserDeviceSettingActivity.this, getString(R.string.laser_reset_map_tips), new HintDialog.OnSelectListener()
        {
            @Override
            public void confirm(String tips)
            {
                HashMap<String, Object> dpsMaps = new HashMap<>();
                dpsMaps.put("13", true);
                CommandUtils.pushCommand(LSLaserDeviceSettingActivity.this, mDevice, dpsMaps, new CommandListener()
                {
                    @Override
                    public void onFail(String message)
                    {
                        showOneToast(getString(R.string.laser_reset_map_failed));
                    }

                    @Override
                    public void onSuccess()
                    {
                        showOneToast(getString(R.string.laser_reset_succuss));
                    }
                });
            }
        }).show();
    }

    // 恢复出厂设置
    private void restoreFactory()
    {
        // The waiting dialog stays up until the SDK answers. On success the screen finishes and a
        // RefreshBean is posted so subscribers reload; on error the SDK's message is shown as a
        // toast.
        showWaitingDialog(R.string.restoring, true);
        mDevice.resetFactory(new IResultCallback()
        {
            @Override
            public void onError(String code, String error)
            {
                dismissWaitingDialog();
                showOneToast(error);
            }

            @Override
            public void onSuccess()
            {
                dismissWaitingDialog();
                finishActivity();
                EventBus.getDefault().post(new RefreshBean());
            }
        });

    }

    //删除设备
    private void deleteDevice()
    {
        // Branches on whether Constant.deviceBean is shared. Owned devices are removed through a
        // local ITuyaDevice built from Constant.deviceBean.devId, separate from the field. Shared
        // devices are removed by dropping the received share. Both paths then dismiss the dialog,
        // show a toast, finish and post a RefreshBean. Constant.deviceBean must be non-null here,
        // since getIsShare is called on it.
        if (!Constant.deviceBean.getIsShare())
        {
            showWaitingDialog(R.string.deleting, true);

            ITuyaDevice mDevice = TuyaHomeSdk.newDeviceInstance(Constant.deviceBean.devId);
            mDevice.removeDevice(new IResultCallback()
            {
                @Override
                public void onError(String code, String error)
                {
                    dismissWaitingDialog();
                    showOneToast(error);
                }

                @Override
                public void onSuccess()
                {
                    dismissWaitingDialog();
                    showOneToast(getResources().getString(R.string.device_remove));
                    finishActivity();
                    EventBus.getDefault().post(new RefreshBean());
                }
            });
        }
        else
        {
            showWaitingDialog(R.string.deleting, true);

            TuyaHomeSdk.getDeviceShareInstance().removeReceivedDevShare(Constant.deviceBean.devId, new IResultCallback()
            {
                @Override
                public void onError(String code, String error)
                {
                    dismissWaitingDialog();
                    showOneToast(error);
                }

                @Override
                public void onSuccess()
                {
                    dismissWaitingDialog();
                    showOneToast(getResources().getString(R.string.device_remove));
                    finishActivity();
                    EventBus.getDefault().post(new RefreshBean());
                }
            });
        }
    }

    //获取最新固件版本
    private void getUpdateVersion()
    {
        // On success, the version line uses the entry at index 1, so the list needs at least two
        // entries. The loop stores each entry's status in upgradeStatus and stops at the first
        // status of 1 or 2, replacing the text with new_firmware_version or ota_tips2. For
        // example, statuses [0, 2, 1] stop at index 1 with upgradeStatus 2. If none match,
        // upgradeStatus ends as the last entry's status.
        iTuyaOta = TuyaHomeSdk.newOTAInstance(devId);
        iTuyaOta.getOtaInfo(new IGetOtaInfoCallback()
        {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans)
            {
                if (tvOtaVersion != null)
                {
                    tvOtaVersion.setText(getResources().getString(R.string.cur_firmware_version) + upgradeInfoBeans.get(1).getCurrentVersion());
                }
                for (int i = 0; i < upgradeInfoBeans.size(); i++)
                {
                    UpgradeInfoBean upgradeInfoBean = upgradeInfoBeans.get(i);
                    upgradeStatus = upgradeInfoBean.getUpgradeStatus();
                    if (upgradeInfoBean.getUpgradeStatus() == 1)
                    {
                        tvOtaVersion.setText(getResources().getString(R.string.new_firmware_version));
                        return;
                    }
                    else if (upgradeInfoBean.getUpgradeStatus() == 2)
                    {
                        tvOtaVersion.setText(getResources().getString(R.string.ota_tips2));
                        return;
                    }
                }
            }

            @Override
            public void onFailure(String code, String error)
            {
                showOneToast(error);
            }
        });

    }

    /**
     * On confirm, this first calls MachineLaserPresenter.sendSaveNewMapState with "apply". Dp 1 is
     * set to false only after that call succeeds. Both onFail bodies and the final onSuccess are
     * empty, so no feedback is shown either way.
     */
    public void setEndWorkTips()
    {
        if (hintDialog == null)
        {
            hintDialog = new HintDialog(LSLaserDeviceSettingActivity.this, getString(R.string.laser_tips), new HintDialog.OnSelectListener()
            {
                @Override
                public void confirm(String tips)
                {
                    MachineLaserPresenter.sendSaveNewMapState(mContext, "apply", new CommandListener()
                    {
                        @Override
                        public void onSuccess()
                        {
                            HashMap<String, Object> dpsMaps = new HashMap<>();
                            dpsMaps.put("1", false);

                            CommandUtils.pushCommand(LSLaserDeviceSettingActivity.this, mDevice, dpsMaps, new CommandListener()
                            {
                                @Override
                                public void onFail(String message)
                                {

                                }

                                @Override
                                public void onSuccess()
                                {

                                }
                            });
                        }

                        @Override
                        public void onFail(String message)
                        {

                        }
                    });
                }
            });
        }
        hintDialog.show();
    }

    //发送继续清扫
    private void sendContinueClean(SwitchButton.OnCheckedChangeListener listener, ITuyaDevice device, boolean isCheck)
    {
        // Writes isCheck to dp 27 and pushes it through this activity, cast to BaseActivity.
        HashMap<String, Object> dpsMaps = new HashMap<>();
        dpsMaps.put("27", isCheck);
        CommandUtils.pushCommand((BaseActivity) LSLaserDeviceSettingActivity.this, device, dpsMaps);
    }

    private void sendAutomaticCharging(SwitchButton.OnCheckedChangeListener listener, ITuyaDevice device, boolean isCheck)
    {
        HashMap<String, Object> dpsMaps = new HashMap<>();
        dpsMaps.put("45", isCheck);
        CommandUtils.pushCommand((BaseActivity) LSLaserDeviceSettingActivity.this, device, dpsMaps);
    }

    /**
     * Static, so callers supply their own BaseActivity context and device. It writes dp 141 and
     * uses the pushCommand overload with a trailing 0, unlike the other senders here.
     */
    public static void sendMopDp(Context context, ITuyaDevice device, boolean isChecked)
    {
        HashMap<String, Object> dpsMaps = new HashMap<>();
        dpsMaps.put("141", isChecked);
        CommandUtils.pushCommand(((BaseActivity) context), device, dpsMaps, 0);
    }
}
