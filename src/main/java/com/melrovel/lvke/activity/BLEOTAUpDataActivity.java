/*
 * Shows and drives firmware upgrades for one device: a Wi-Fi module and an MCU through the Tuya
 * OTA service, and a base station through data-point commands. onCreate reads the device id,
 * builds the OTA service, requests upgrade info and restores any base-station state from cached
 * data points. Wi-Fi/MCU progress arrives on the registered OTA listener and is relayed through
 * mHandler. Base-station progress, state and version replies arrive as EventBus events on the main
 * thread. The flags isMCUOrWIFINeed and isShowBaseStationNeed decide which path the update button
 * starts, and isExit blocks leaving while an upgrade runs.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.hjq.toast.ToastUtils;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.BaseOTAProcessBean;
import com.melrovel.lvke.bean.BaseOTAStateBean;
import com.melrovel.lvke.bean.DeviceDataBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.widget.FaultDialog;
import com.melrovel.lvke.widget.RegularTextView;
import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.device.bean.TuyaDevUpgradeStatusBean;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.sdk.api.IDevOTAListener;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.ITuyaOTAService;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BLEOTAUpDataActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_current_version_of_wifi)
    TextView mTvCurrentVersionOfWifi;
    @BindView(R.id.tv_current_version_of_firmware)
    TextView mTvCurrentVersionOfFirmware;
    @BindView(R.id.tv_new_version_of_wifi)
    TextView mTvNewVersionOfWifi;
    @BindView(R.id.tv_new_version_of_firmware)
    TextView mTvNewVersionOfFirmware;
    @BindView(R.id.lay_progress)
    RelativeLayout mLayProgress;
    @BindView(R.id.btn_update)
    Button mBtnUpdate;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_no_update)
    TextView mTvNoUpdate;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.lay_all)
    RelativeLayout mLayAll;
    @BindView(R.id.tv_local_version)
    RegularTextView tvLocalVersion;
    @BindView(R.id.tv_new_version_of_base)
    RegularTextView tvNewVersionOfBase;

    /**
     * Device id read from the launching Intent extra "devId" and used to create the OTA service.
     */
    private String devId;
    ITuyaOTAService service;
    /**
     * Upgrade entries from the last successful getFirmwareUpgradeInfo call. They are passed whole
     * to startFirmwareUpgrade, and isMCUOrWIFINeed only becomes true after this is set.
     */
    private List<UpgradeInfoBean> otaInfobeans;
    private boolean isShowWifi;
    private boolean isShowFirmware;

    /**
     * Handles what=1 messages from the OTA listener, whose obj is the progress percentage as a
     * boxed Integer, and writes it to the bar and label. The null checks skip the write once the
     * views have been unbound.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        final int progress = (int) msg.obj;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressBar != null && mTvProgress != null) {
                                    mProgressBar.setProgress(progress);
                                    mTvProgress.setText(getString(R.string.check_fw)+progress + "%");
                                }
                            }
                        });
                    }
                    break;

            }
        }
    };
    /**
     * False while an upgrade started here runs, so the title bar's back button shows a dialog
     * instead of finishing. It is set back to true on Tuya success or timeout and on base-station
     * completion or failure.
     */
    private boolean isExit=true;
    /**
     * Only ever set, to true, in getUpdateVersion when the Wi-Fi or MCU entry offers a new
     * version.
     */
    private boolean isMCUOrWIFINeed=false;
    /**
     * Set by getData when the base station's offered version number is higher than its installed
     * one.
     */
    private boolean isShowBaseStationNeed=false;
    /**
     * True after the base station reports state 2. While it holds, getData re-requests versions
     * with type 2 until the two versions match.
     */
    private boolean isUpdateSuccess=false;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_ota;
    }
    private boolean isFirst=true;
    private int updateGet132Type=0;
    /**
     * Resolved again in onCreate before the service is built for the real device id.
     */
    ITuyaDevicePlugin deviceService =PluginManager.service(ITuyaDevicePlugin.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        service =deviceService.newOTAServiceInstance(devId);
        // The back button finishes only when no upgrade is running; otherwise it shows a warning
        // dialog.
        mTitleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExit) {
                    finish();
                }else {
                    new FaultDialog(getActivity(), getString(R.string.Updating_cannot_exit)).show();
                }
            }
        });

        devId = getIntent().getStringExtra("devId");
        deviceService= PluginManager.service(ITuyaDevicePlugin.class);
        // Rebuilt after devId is read, so that the info request and the listener in
        // getUpdateVersion target the device from the Intent.
        service =deviceService.newOTAServiceInstance(devId);
        getUpdateVersion();
        // Replays any base-station upgrade already in progress from cached data points, before any
        // EventBus update arrives.
        getBaseState();
    }

    /**
     * 获取MCU和WIFI状态
     */
    private void getUpdateVersion() {
        showWaitingDialog(R.string.loading,true);
        service.getFirmwareUpgradeInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                // With three entries, Wi-Fi is at index 1 and the MCU at index 2; any other count
                // maps them to indexes 0 and 1. For example, a list of two gives Wi-Fi = 0 and MCU
                // = 1, and any other index is ignored.
                int count = upgradeInfoBeans.size();
                int wifiUpgradeType;
                int firmwareUpgradeType;
                if(count == 3) {
                    wifiUpgradeType = 1;
                    firmwareUpgradeType = 2;
                } else {
                    wifiUpgradeType = 0;
                    firmwareUpgradeType = 1;
                }
                otaInfobeans = upgradeInfoBeans;
                dismissWaitingDialog();
                for (int i = 0; i < otaInfobeans.size(); i++) {
                    UpgradeInfoBean otaInfoBean = upgradeInfoBeans.get(i);
                    if (i == wifiUpgradeType) {
                        // A null new version means nothing is offered for the Wi-Fi module, so its
                        // new-version row is hidden while the current version is still shown.
                        if (otaInfoBean.getVersion() != null) {
                            isShowWifi=true;
                            mTvNewVersionOfWifi.setVisibility(View.VISIBLE);
                            mTvNewVersionOfWifi.setText(getString(R.string.New_Version_of_WiFi) + ":" + otaInfoBean.getVersion());
                        }else {
                            isShowWifi=false;
                            mTvNewVersionOfWifi.setVisibility(View.GONE);
                        }
                        mTvCurrentVersionOfWifi.setText(getString(R.string.Current_Version_of_WiFi_Module) + ":" + otaInfoBean.getCurrentVersion());
                    } else if (i == firmwareUpgradeType) {
                        if (otaInfoBean.getVersion() != null) {
                            isShowFirmware=true;
                            mTvNewVersionOfFirmware.setVisibility(View.VISIBLE);
                            mTvNewVersionOfFirmware.setText(getString(R.string.New_Version_of_MCU) + ":" + otaInfoBean.getVersion());
                        }else {
                            isShowFirmware=false;
                            mTvNewVersionOfFirmware.setVisibility(View.GONE);
                        }
                        mTvCurrentVersionOfFirmware.setText(getString(R.string.Current_Firmware_Version) + ":" + otaInfoBean.getCurrentVersion());
                    }
                }
                // If either module offers a newer version, the update area is shown; otherwise the
                // no-update text replaces it.
                if(isShowFirmware||isShowWifi){
                    isMCUOrWIFINeed=true;
                    mTvNoUpdate.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                    mLayAll.setVisibility(View.VISIBLE);
                }else {
                    mTvNoUpdate.setVisibility(View.VISIBLE);
                    view.setVisibility(View.GONE);
                    mLayAll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                // The failure message in the second argument is shown as a toast after the loading
                // dialog closes.
                dismissWaitingDialog();
                Log.i("Jim","11");
                showOneToast(s1);
            }
        });
        // Status names are compared as strings. UPGRADING posts progress to mHandler, SUCCESS
        // toasts and reloads upgrade info on the UI thread, and TIMEOUT toasts a failure; both of
        // the last two unlock exit.
        service.registerDevOTAListener(new IDevOTAListener() {

            @Override
            public void firmwareUpgradeStatus(TuyaDevUpgradeStatusBean curStatus) {
                Log.d("Jim11", "progress" + curStatus.getProgress() + "---" + curStatus.getStatus() + curStatus.getUpgradeModelEnum());
                if (curStatus.getStatus().name().equals("UPGRADING")) {//升级中
                    Message message = new Message();
                    message.what = 1;
                    message.obj = curStatus.getProgress();
                    mHandler.sendMessage(message);
                } else if (curStatus.getStatus().name().equals("SUCCESS")) {//升级成功
                    Log.d("Jim11", "升级成功");
                    isExit=true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(getString(R.string.Firmware_upgrade_completed));
                            // Reloading upgrade info after success refreshes the current versions
                            // and hides rows whose new version is now null.
                            getUpdateVersion();
                        }
                    });
                } else if (curStatus.getStatus().name().equals("TIMEOUT")) {//升级超时
                    Log.d("Jim11", "升级超时");
                    ToastUtils.show(getString(R.string.Firmware_upgrade_failed));
                    isExit=true;
                }

            }
        });

    }
    @OnClick(R.id.btn_update)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update:
                // When both kinds of upgrade are pending, only the Tuya upgrade starts here. The
                // base-station upgrade is started only when it is the sole pending one.
                if (isMCUOrWIFINeed&&isShowBaseStationNeed){

                    isExit=false;
                    mBtnUpdate.setVisibility(View.GONE);
                    mLayProgress.setVisibility(View.VISIBLE);
                    service.startFirmwareUpgrade(otaInfobeans);
                }else if (isMCUOrWIFINeed){
                    isExit=false;
                    mBtnUpdate.setVisibility(View.GONE);
                    mLayProgress.setVisibility(View.VISIBLE);
                    service.startFirmwareUpgrade(otaInfobeans);
                }else if (isShowBaseStationNeed){
                    isExit=false;
                    mBtnUpdate.setVisibility(View.GONE);
                    mLayProgress.setVisibility(View.VISIBLE);
                    // Base-station progress is reset to 0% here because its later values arrive
                    // through getOTAProcess.
                    mProgressBar.setProgress(0);
                    mTvProgress.setText(getString(R.string.check_fw)+"0%");
                    goToUpdate();
                }

                break;
        }
    }
    /**
     * For product ids in Constant.W0200List, requests base-station versions with type 0 (handled
     * by getData's first-check branch) and shows both version rows.
     */
    public void getBaseStation(){
        if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
            getW0200Version(0);
            tvLocalVersion.setVisibility(View.VISIBLE);
            tvNewVersionOfBase.setVisibility(View.VISIBLE);
        }
    }
    public void getBaseState(){
        // Runs only for W0200 products whose data point 170 is present. Dp 170 holds the state
        // string and dp 172 the progress, and a progress of 100 is not applied to the bar.
        if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())&&!DeviceManager.getInstance().isDpNull("170")) {
            setBaseStationState1((String) DeviceManager.getInstance().getDB().getDps().get("170"));
            int process= (int) DeviceManager.getInstance().getDB().getDps().get("172");
            if (process!=100){
                setProcess(process);
            }

        }
    }
    /**
     * Starts the base-station upgrade by pushing data point 171 = true to the current device.
     */
    public void goToUpdate(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("171", true);
        CommandUtils.pushCommand(BLEOTAUpDataActivity.this, DeviceManager.getInstance().getDevice(), map);

    }
    /**
     * EventBus delivers base-station progress on the main thread, so the views can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOTAProcess(BaseOTAProcessBean bean){
        setProcess(bean.getProcess());
    }
    /**
     * Base-station state strings from EventBus are handled live here, unlike the cached replay in
     * setBaseStationState1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOTAState(BaseOTAStateBean bean){
        setBaseStationState(bean.getState());
    }
    public void setBaseStationState(String state){
        int a;
        // The state strings "0" to "3" map to the same ints; anything else becomes -1, which
        // changes nothing.
        switch (state){
            //1.升级中 2.升级完成 3.升级失败
            case "0":
                a=0;
                break;
            case "1":
                a=1;
                break;
            case "2":
                a=2;
                break;
            case "3":
                a=3;
                break;
            default:
                a=-1;
                break;

        }
        switch (a){
            case 0:
                isUpdateSuccess=false;
                break;
            case 1:
                mBtnUpdate.setVisibility(View.GONE);
                mLayProgress.setVisibility(View.VISIBLE);
                isUpdateSuccess=false;
                break;
            // State 2 (complete) unlocks exit, hides the update area and marks success. It also
            // holds a waiting dialog while versions are requested with type 1, and getData
            // dismisses that dialog once the versions match.
            case 2:
                isExit=true;
                mLayAll.setVisibility(View.GONE);
                showWaitingDialog(" ",false);
                isUpdateSuccess=true;
                getW0200Version(1);
                ToastUtils.show(getString(R.string.Firmware_upgrade_completed));
                break;
            // State 3 (failed) unlocks exit and restores the button and a 0% bar so the user can
            // retry.
            case 3:
                isExit=true;
                mBtnUpdate.setVisibility(View.VISIBLE);
                mLayProgress.setVisibility(View.GONE);
                mProgressBar.setProgress(0);
                mTvProgress.setText(getString(R.string.check_fw)+"0%");
                ToastUtils.show(getString(R.string.Firmware_upgrade_failed));
                isUpdateSuccess=false;
                break;
            default:
                break;
        }
    }
    /**
     * Uses the same state mapping as setBaseStationState but only adjusts views and shows toasts.
     * isExit and isUpdateSuccess are left unchanged and no version request is sent; getBaseState
     * uses it to replay cached state.
     */
    public void setBaseStationState1(String state){
        int a;
        switch (state){
            //1.升级中 2.升级完成 3.升级失败
            case "0":
                a=0;
                break;
            case "1":
                a=1;
                break;
            case "2":
                a=2;
                break;
            case "3":
                a=3;
                break;
            default:
                a=-1;
                break;

        }
        switch (a){
            case 0:
                break;
            case 1:
                mBtnUpdate.setVisibility(View.GONE);
                mLayProgress.setVisibility(View.VISIBLE);
                break;
            case 2:
                mLayAll.setVisibility(View.GONE);
                ToastUtils.show(getString(R.string.Firmware_upgrade_completed));
                break;
            case 3:
                mBtnUpdate.setVisibility(View.VISIBLE);
                mLayProgress.setVisibility(View.GONE);
                ToastUtils.show(getString(R.string.Firmware_upgrade_failed));
                break;
            default:
                break;
        }
    }
    public void setProcess(int i){
        if (mProgressBar != null && mTvProgress != null) {
            mProgressBar.setProgress(i);
            // The unary plus leaves i unchanged, so for i = 45 the label reads the check_fw text
            // followed by "45%".
            mTvProgress.setText(getString(R.string.check_fw) + +i + "%");
        }
    }
    /**
     * Sends a hex-encoded JSON request on data point 132, with updateType passed to
     * push132Command. The values used here are 0 from getBaseStation and 1 or 2 after a completed
     * upgrade, and getData treats 0 apart from the others.
     */
    public void getW0200Version(int updateType){
        HashMap<String, Object> map = new HashMap<>();
        String hexStr = HexTools.str2HexStr("{\"data\":{},\"infoType\":21019,\"dInfo\":{\"userId\":\"0\",\"ts\":\"46980\"}}");
        map.put("132", hexStr);
        CommandUtils.push132Command(BLEOTAUpDataActivity.this, DeviceManager.getInstance().getDevice(), map,updateType);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(DeviceDataBean bean){
        // After an upgrade, matching versions end the wait and are displayed. Otherwise, if the
        // upgrade succeeded, the request is re-sent with type 2, repeating on each reply until the
        // versions match.
        if (bean.getUpdateType()!=0){
            String current=bean.getData().getBaseStationLocalVersion();
            String update=bean.getData().getBaseStationVersion();
            if (current.equals(update)){
                dismissWaitingDialog();
                tvLocalVersion.setText(getString(R.string.base_station_local_version)+update);
                tvNewVersionOfBase.setText(getString(R.string.base_station_new_version)+current);
            }else {
                if (isUpdateSuccess){
                    getW0200Version(2);
                }
            }
        }else {
            // getBaseStationLocalVersion is treated as the offered version and
            // getBaseStationVersion as the installed one. The offered one fills the new-version
            // row, and below an upgrade is offered only when it is higher.
            tvNewVersionOfBase.setText(getString(R.string.base_station_new_version)+bean.getData().getBaseStationLocalVersion());
            tvLocalVersion.setText(getString(R.string.base_station_local_version)+bean.getData().getBaseStationVersion());
            // A version with no '_', a null version or a suffix that does not parse throws here.
            // The exception is swallowed, and the rows keep their previous visibility.
            try {
                // Numbers are compared only when the prefixes before '_' match, and the part after
                // is read with its dots removed. For example, offered "X_1.2.3" against installed
                // "X_1.1.9" gives 123 > 119, so an upgrade is offered.
                if (bean.getData().getBaseStationLocalVersion().split("_")[0].equals(bean.getData().getBaseStationVersion().split("_")[0])){
                    if (!bean.getData().getBaseStationVersion().equals(bean.getData().getBaseStationLocalVersion())) {
                        float l = Float.parseFloat(bean.getData().getBaseStationLocalVersion().split("_")[1].replace(".", ""));
                        float j = Float.parseFloat(bean.getData().getBaseStationVersion().split("_")[1].replace(".", ""));
                        if (l > j) {
                            isShowBaseStationNeed=true;
                            tvNewVersionOfBase.setVisibility(View.VISIBLE);
                            mLayAll.setVisibility(View.VISIBLE);
                            mTvNoUpdate.setVisibility(View.GONE);
                            view.setVisibility(View.VISIBLE);
                            //可升级
                        }else {
                            isShowBaseStationNeed=false;
                            //不可升级
                            mTvNoUpdate.setVisibility(View.VISIBLE);
                            tvNewVersionOfBase.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
                            mLayAll.setVisibility(View.GONE);
                        }
                    }else {
                        isShowBaseStationNeed=false;
                        //不可升级
                        mTvNoUpdate.setVisibility(View.VISIBLE);
                        tvNewVersionOfBase.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                        mLayAll.setVisibility(View.GONE);
                    }
                }else {
                    isShowBaseStationNeed=false;
                    //不可升级
                    mTvNoUpdate.setVisibility(View.VISIBLE);
                    tvNewVersionOfBase.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    mLayAll.setVisibility(View.GONE);
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * True only when the battery data point is at least 20 and the work status equals one of the
     * two charging strings. The battery is read from Constant.deviceBean, and the status from
     * DeviceManager.
     */
    public boolean isCharge() {
        String chargeStatus = (String) DeviceManager.getInstance().getDps().get(Constant.commandMap.get("WORK_STATUS").getDp());
        int battery = (int) Constant.deviceBean.getDps().get(Constant.commandMap.get("ELECTRICITY").getDp());
        return battery >= 20 && ("chargring".equals(chargeStatus) || "fullcharge".equals(chargeStatus));
    }

    /**
     * Unregisters from EventBus to match the registration in onCreate, and drops queued progress
     * messages so none reach the views later.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mHandler!=null){
            mHandler.removeMessages(1);
        }
    }
}
