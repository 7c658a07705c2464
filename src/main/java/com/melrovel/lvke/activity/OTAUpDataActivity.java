/*
 * Shows a device's firmware versions and runs two kinds of update. One is a Wi-Fi/MCU module
 * update through the Tuya SDK OTA instance. The other is a base-station update driven by device
 * data points and EventBus events. onCreate builds the OTA instance from the "devId" extra,
 * queries module versions and restores any base-station state cached in DeviceManager; a
 * successful module query then asks the base station for its versions. The flags isMCUOrWIFINeed
 * and isShowBaseStationNeed, set by those replies, decide what the update button starts, while
 * isExit blocks the back button during an update. Progress reaches the same bar from the SDK
 * listener through mHandler and from base-station events through setProcess.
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
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.bean.OTAErrorMessageBean;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OTAUpDataActivity extends BaseActivity {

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
     * Cleared when an update starts and set again on SDK success, failure or timeout and on a
     * base-station success or error state; while false, the title bar back button shows a dialog
     * instead of finishing.
     */
    private boolean isExit = true;
    private String devId;
    private ITuyaOta iTuyaOta;
    /**
     * Set true once the OTA info reports a new Wi-Fi or MCU version; no shown path sets it back to
     * false, so a later empty report keeps the button starting a module OTA.
     */
    private boolean isMCUOrWIFINeed = false;
    /**
     * Set only by getData from the base-station version comparison, and read by onClick to choose
     * which update to start.
     */
    private boolean isShowBaseStationNeed = false;
    // 是否更新成功
    private boolean isUpdateSuccess = false;
    private boolean isFirst = true;
    private int updateGet132Type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mTitleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExit) {
                    finish();
                } else {
                    new FaultDialog(getActivity(), getString(R.string.Updating_cannot_exit)).show();
                }
            }
        });
        devId = getIntent().getStringExtra("devId");
        iTuyaOta = TuyaHomeSdk.newOTAInstance(devId);
        getUpdateVersion();
        // Runs right after the asynchronous query is started, so cached base-station state is
        // applied before any OTA reply arrives.
        getBaseState();
    }


    /**
     * Requests OTA info, fills the version rows and panel visibility from it, then chains
     * getBaseStation. It also registers the progress listener each time it runs, including the
     * refresh after a successful module update.
     */
    private void getUpdateVersion() {
        showWaitingDialog(R.string.loading, true);
        iTuyaOta.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> list) {
                dismissWaitingDialog();
                // Entries are read by position: index 0 fills the Wi-Fi rows, index 1 the MCU
                // rows, and any later entries are ignored. A null new version hides that row and
                // clears its flag.
                for (int i = 0; i < list.size(); i++) {
                    UpgradeInfoBean upgradeInfoBean = list.get(i);
                    if (i == 0) {
                        if (upgradeInfoBean.getVersion() != null) {
                            isShowWifi = true;
                            mTvNewVersionOfWifi.setVisibility(View.VISIBLE);
                            mTvNewVersionOfWifi.setText(getString(R.string.New_Version_of_WiFi) + ":" + upgradeInfoBean.getVersion());
                        } else {
                            isShowWifi = false;
                            mTvNewVersionOfWifi.setVisibility(View.GONE);
                        }
                        mTvCurrentVersionOfWifi.setText(getString(R.string.Current_Version_of_WiFi_Module) + ":" + upgradeInfoBean.getCurrentVersion());
                    } else if (i == 1) {
                        if (upgradeInfoBean.getVersion() != null) {
                            isShowFirmware = true;
                            mTvNewVersionOfFirmware.setVisibility(View.VISIBLE);
                            mTvNewVersionOfFirmware.setText(getString(R.string.New_Version_of_MCU) + ":" + upgradeInfoBean.getVersion());
                        } else {
                            isShowFirmware = false;
                            mTvNewVersionOfFirmware.setVisibility(View.GONE);
                        }
                        mTvCurrentVersionOfFirmware.setText(getString(R.string.Current_Firmware_Version) + ":" + upgradeInfoBean.getCurrentVersion());
                    }
                }
                // With an empty list both flags keep their previous values, which start false, so
                // the "no update" text is shown.
                if (isShowWifi || isShowFirmware) {
                    isMCUOrWIFINeed = true;
                    mTvNoUpdate.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                    mLayAll.setVisibility(View.VISIBLE);
                } else {
                    mTvNoUpdate.setVisibility(View.VISIBLE);
                    view.setVisibility(View.GONE);
                    mLayAll.setVisibility(View.GONE);
                }
                // The base-station query runs only after module info succeeds, so its reply in
                // getData can overwrite the panel visibility set just above; whichever reply
                // arrives last decides what is shown.
                getBaseStation();
            }

            @Override
            public void onFailure(String s, String s1) {
                dismissWaitingDialog();
                // On failure the base-station version query is not sent.
                showOneToast(s1);
            }
        });

        iTuyaOta.setOtaListener(new IOtaListener() {
            @Override
            public void onSuccess(int i) {
                Log.d("Jim11", "升级成功");
                isExit = true;
                ToastUtils.show(getString(R.string.Firmware_upgrade_completed));
                // Re-querying refreshes the version rows so the finished module no longer shows a
                // pending version.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getUpdateVersion();
                    }
                });
            }

            @Override
            public void onFailure(int i, String s, String s1) {
                Log.d("Jim11", "升级失败");
                ToastUtils.show(getString(R.string.Firmware_upgrade_failed));
                isExit = true;
                // Releases the OTA instance after a failure; the progress layout stays as it was.
                iTuyaOta.onDestroy();
            }

            @Override
            public void onFailureWithText(int i, String s, OTAErrorMessageBean otaErrorMessageBean) {
                Log.d("Jim11", "升级失败 " + otaErrorMessageBean.getText());
            }

            @Override
            public void onProgress(int i, int progress) {
                Log.d("Jim11", "升级中: " + progress);
                // The percent travels as what=1 with the value in obj, so mHandler applies it on
                // the main thread.
                Message m = new Message();
                m.what = 1;
                m.obj = progress;
                mHandler.sendMessage(m);
            }

            @Override
            public void onTimeout(int i) {
                Log.d("Jim11", "升级失败: 超时");
                isExit = true;
                iTuyaOta.onDestroy();
            }

            @Override
            public void onStatusChanged(int i, int i1) {
                Log.d("Jim11", "状态改变: " + i);
            }
        });
    }


    @OnClick({R.id.btn_update})
    public void onClick(View view) {
        // When both a module and a base-station update are needed, only the module OTA starts. The
        // base-station update starts only when no module update is pending, and that branch resets
        // the bar to 0% first because its progress arrives later through events.
        switch (view.getId()) {
            case R.id.btn_update:
                if (isMCUOrWIFINeed && isShowBaseStationNeed) {
                    isExit = false;
                    mBtnUpdate.setVisibility(View.GONE);
                    mLayProgress.setVisibility(View.VISIBLE);
                    iTuyaOta.startOta();
                } else if (isMCUOrWIFINeed) {
                    isExit = false;
                    mBtnUpdate.setVisibility(View.GONE);
                    mLayProgress.setVisibility(View.VISIBLE);
                    iTuyaOta.startOta();
                } else if (isShowBaseStationNeed) {
                    isExit = false;
                    mBtnUpdate.setVisibility(View.GONE);
                    mLayProgress.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(0);
                    mTvProgress.setText(getString(R.string.check_fw) + "0%");
                    goToUpdate();
                }
                break;
        }
    }


    private boolean isShowFirmware;
    private boolean isShowWifi;

    /**
     * 获取基站
     */
    public void getBaseStation() {
        // Only products whose pid is in Constant.W0200List have a base station; for any other
        // product nothing is requested and the base rows are not made visible here.
        if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
            getW0200Version(0);
            tvLocalVersion.setVisibility(View.VISIBLE);
            tvNewVersionOfBase.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取基站状态
     */
    public void getBaseState() {
        // Restores an update started earlier: dp 170 holds the state code and dp 172 the percent,
        // both read from the cached device data. A percent of exactly 100 is not applied, so a
        // finished update leaves the bar untouched.
        if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
            if (!DeviceManager.getInstance().isDpNull("170")) {
                setBaseStationState1((String) DeviceManager.getInstance().getDB().getDps().get("170"));
                int process = (Integer) DeviceManager.getInstance().getDB().getDps().get("172");
                if (process != 100) {
                    setProcess(process);
                }
            }
        }
    }

    /**
     * 升级，发对应dp的信号
     */
    public void goToUpdate() {
        // Setting dp 171 to true is the command that begins the base-station update; later state
        // and progress come back as BaseOTAStateBean and BaseOTAProcessBean events.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("171", true);
        CommandUtils.pushCommand(this, DeviceManager.getInstance().getDevice(), hashMap);
    }


    /**
     * EventBus delivers on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOTAProcess(BaseOTAProcessBean baseOTAProcessBean) {
        setProcess(baseOTAProcessBean.getProcess());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOTAState(BaseOTAStateBean baseOTAStateBean) {
        setBaseStationState(baseOTAStateBean.getState());
    }

    /**
     * 设置基站的状态，收到指令后根据指令
     *
     * @param state 状态码
     */
    public void setBaseStationState(String state) {
        // Only the strings "0" to "3" map to a case; any other value leaves i at -1, and the
        // second switch then changes nothing.
        int i = -1;
        switch (state) {
            case "0":
                i = 0;
                break;
            case "1":
                i = 1;
                break;
            case "2":
                i = 2;
                break;
            case "3":
                i = 3;
                break;
        }
        switch (i) {
            // 当前状态：无
            case 0:
                isUpdateSuccess = false;
                break;
            // 当前状态：进入升级模式
            case 1:
                mBtnUpdate.setVisibility(View.GONE);
                mLayProgress.setVisibility(View.VISIBLE);
                isUpdateSuccess = false;
                break;
            // 当前状态：升级成功
            case 2:
                // On success, exit is allowed again and the update panel is hidden. A waiting
                // dialog is shown, and it stays up until getData sees matching versions; the
                // follow-up query uses type 1.
                isExit = true;
                mLayAll.setVisibility(View.GONE);
                showWaitingDialog(" ", false);
                isUpdateSuccess = true;
                getW0200Version(1);
                ToastUtils.show(getString(R.string.Firmware_upgrade_completed));
                break;
            // 升级出错
            case 3:
                // On error, the button comes back and the bar returns to 0% so the user can start
                // again.
                isExit = true;
                mBtnUpdate.setVisibility(View.VISIBLE);
                mLayProgress.setVisibility(View.GONE);
                mProgressBar.setProgress(0);
                mTvProgress.setText(getString(R.string.check_fw) + "0%");
                ToastUtils.show(getString(R.string.Firmware_upgrade_failed));
                isUpdateSuccess = false;
                break;
        }
    }

    /**
     * 根据状态码判断操作
     *
     * @param state 状态码
     */
    public void setBaseStationState1(String state) {
        // Uses the same mapping as setBaseStationState but only changes views and toasts. It
        // leaves isExit and isUpdateSuccess alone and sends no version query, because it replays
        // cached state at startup.
        int i = -1;
        switch (state) {
            case "0":
                i = 0;
                break;
            case "1":
                i = 1;
                break;
            case "2":
                i = 2;
                break;
            case "3":
                i = 3;
                break;
        }
        switch (i) {
            // 当前状态：无
            case 0:
                break;
            // 当前状态：进入升级模式
            case 1:
                mBtnUpdate.setVisibility(View.GONE);
                mLayProgress.setVisibility(View.VISIBLE);
                break;
            // 当前状态：升级成功
            case 2:
                mLayAll.setVisibility(View.GONE);
                ToastUtils.show(getString(R.string.Firmware_upgrade_completed));
                break;
            // 升级出错
            case 3:
                mBtnUpdate.setVisibility(View.VISIBLE);
                mLayProgress.setVisibility(View.GONE);
                ToastUtils.show(getString(R.string.Firmware_upgrade_failed));
                break;
        }
    }

    /**
     * 进度条
     *
     * @param process 进度
     */
    public void setProcess(int process) {
        // Views are null once the bindings are cleared, so late events are ignored instead of
        // touching them.
        if (mProgressBar == null || mTvProgress == null) return;
        mProgressBar.setProgress(process);
        mTvProgress.setText(getString(R.string.check_fw) + process + "%");
    }

    /**
     * Built on the thread that creates the activity, so messages are handled on the main looper.
     * what=1 carries an Integer percent; other codes are ignored.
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
                                // Same null guard as setProcess, for progress messages that arrive
                                // after the bindings are cleared.
                                if (mProgressBar == null || mTvProgress == null) return;
                                mProgressBar.setProgress(progress);
                                mTvProgress.setText(getString(R.string.check_fw) + progress + "%");
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取W0200基站版本
     */
    public void getW0200Version(int type) {
        // Sends dp 132 with a JSON request encoded by HexTools.str2HexStr. The type is passed on
        // to CommandUtils.push132Command: 0 for the first query, 1 after a success state, 2 for
        // each retry while versions differ.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("132", HexTools.str2HexStr("{\"data\":{},\"infoType\":21019,\"dInfo\":{\"userId\":\"0\",\"ts\":\"46980\"}}"));
        CommandUtils.push132Command(this, DeviceManager.getInstance().getDevice(), hashMap, type);
    }

    /**
     * 对W0200的指令，进行判断
     *
     * @param dataBean 数据bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(DeviceDataBean dataBean) {
        // A nonzero update type marks a check after an update. When both version strings match,
        // the waiting dialog closes and the rows are filled; otherwise, while isUpdateSuccess
        // holds, another query is sent, repeating until they match.
        if (dataBean.getUpdateType() != 0) {
            String baseStationLocalVersion = dataBean.getData().getBaseStationLocalVersion();
            String baseStationVersion = dataBean.getData().getBaseStationVersion();
            if (baseStationLocalVersion.equals(baseStationVersion)) {
                dismissWaitingDialog();
                tvLocalVersion.setText(getString(R.string.base_station_local_version) + baseStationVersion);
                tvNewVersionOfBase.setText(getString(R.string.base_station_new_version) + baseStationLocalVersion);
            } else {
                if (isUpdateSuccess) {
                    getW0200Version(2);
                }
            }
        } else {
            // Initial check: the getBaseStationLocalVersion value fills the new-version row and
            // getBaseStationVersion fills the current-version row.
            tvNewVersionOfBase.setText(getString(R.string.base_station_new_version) + dataBean.getData().getBaseStationLocalVersion());
            tvLocalVersion.setText(getString(R.string.base_station_local_version) + dataBean.getData().getBaseStationVersion());
            try {
                // Versions are compared as prefix_number. Example: local "A_1.2.3" against
                // "A_1.2.1" has equal prefixes and different strings, so dropping the dots gives
                // 123.0 and 121.0, and since 123 > 121 an update is offered. Different prefixes,
                // equal strings or a local number not above the other all hide the panel.
                if (dataBean.getData().getBaseStationLocalVersion().split("_")[0].equals(dataBean.getData().getBaseStationVersion().split("_")[0])) {
                    if (!dataBean.getData().getBaseStationVersion().equals(dataBean.getData().getBaseStationLocalVersion())) {
                        float v = Float.parseFloat(dataBean.getData().getBaseStationLocalVersion().split("_")[1].replace(".", ""));
                        float v1 = Float.parseFloat(dataBean.getData().getBaseStationVersion().split("_")[1].replace(".", ""));
                        if (v > v1) {
                            isShowBaseStationNeed = true;
                            tvNewVersionOfBase.setVisibility(View.VISIBLE);
                            mLayAll.setVisibility(View.VISIBLE);
                            mTvNoUpdate.setVisibility(View.GONE);
                            view.setVisibility(View.VISIBLE);
                        } else {
                            isShowBaseStationNeed = false;
                            mTvNoUpdate.setVisibility(View.VISIBLE);
                            tvNewVersionOfBase.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
                            mLayAll.setVisibility(View.GONE);
                        }
                    } else {
                        isShowBaseStationNeed = false;
                        mTvNoUpdate.setVisibility(View.VISIBLE);
                        tvNewVersionOfBase.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                        mLayAll.setVisibility(View.GONE);
                    }
                } else {
                    isShowBaseStationNeed = false;
                    mTvNoUpdate.setVisibility(View.VISIBLE);
                    tvNewVersionOfBase.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    mLayAll.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns true only when the battery value is at least 20 and the work status is "chargring"
     * or "fullcharge". For example, 35 with "fullcharge" gives true, and 15 gives false whatever
     * the status. The status is read from DeviceManager dps and the battery value from
     * Constant.deviceBean.
     */
    public boolean isCharge() {
        String work_status = (String) DeviceManager.getInstance().getDps().get(Constant.commandMap.get("WORK_STATUS").getDp());
        int electricity = (int) Constant.deviceBean.getDps().get(Constant.commandMap.get("ELECTRICITY").getDp());
        if (electricity < 20) return false;
        return "chargring".equals(work_status) || "fullcharge".equals(work_status);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from delivering to this finished activity. Removing what=1
        // messages drops progress updates that are still queued.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (iTuyaOta != null)
            iTuyaOta.onDestroy();
        if (mHandler != null)
            mHandler.removeMessages(1);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_ota;
    }
}
