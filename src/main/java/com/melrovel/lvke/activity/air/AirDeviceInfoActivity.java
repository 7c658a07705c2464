/*
 * Shows the settings screen for one device whose id, name, pid and share flag come from the
 * launching Intent. Membership of the pid in the Constant lists, together with the share flag,
 * decides which rows are visible. Every onResume requests the electricity data point and queries
 * OTA info; that query fills the firmware text and sets upgradeStatus, which the OTA row later
 * uses to decide whether a battery check is needed. Row clicks open sub-screens with devId, or ask
 * for confirmation before deleting or resetting the device. A successful delete or reset posts
 * RefreshBean on EventBus and finishes. A name edit comes back through onActivityResult and is
 * re-broadcast as ModifyDeviceBean.
 */
package com.melrovel.lvke.activity.air;

import android.app.Activity;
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
import com.melrovel.lvke.activity.CleanRecordActivity;
import com.melrovel.lvke.activity.ConsumableActivity;
import com.melrovel.lvke.activity.DeviceIPActivity;
import com.melrovel.lvke.activity.ModifyNameActivity;
import com.melrovel.lvke.activity.OTAUpDataActivity;
import com.melrovel.lvke.activity.ShareDeviceActivity;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.ElectricityBean;
import com.melrovel.lvke.bean.ModifyDeviceBean;
import com.melrovel.lvke.bean.RefreshBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.BottomDialog;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.widget.OKDialog;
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

public class AirDeviceInfoActivity extends BaseActivity {

    /**
     * Read from the "devId" extra in initData; every sub-screen receives it, and it creates
     * mDevice and the OTA instance.
     */
    String devId;
    String name;
    /**
     * Holds the value from the latest ElectricityBean event and starts at 0.
     */
    private int curPower = 0;
    /**
     * True when the device was shared to this user; it hides owner-only rows for D900List pids and
     * makes getUpdateVersion return without querying.
     */
    boolean isShare = false;
    private boolean isOnline;

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_ota_version)
    TextView mTvOtaVersion;
    @BindView(R.id.layout_clean_record)
    LinearLayout cleanRecordLayout;
    @BindView(R.id.layout_name)
    LinearLayout nameLayout;
    @BindView(R.id.view_line)
    View lineView;
    @BindView(R.id.line_clean_record)
    View lineCleanRecord;
    @BindView(R.id.line_ota)
    View lineOta;
    @BindView(R.id.layout_ota)
    LinearLayout otaLayout;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.share_line)
    View mShareLine;
    @BindView(R.id.layout_share)
    LinearLayout mShareLayout;
    @BindView(R.id.layout_restore_factory)
    LinearLayout mRestoreLayout;
    @BindView(R.id.line_ota_down)
    View mLineOtaDown;
    @BindView(R.id.lay_find_device)
    LinearLayout layFindDevice;


    // 设备
    public ITuyaDevice mDevice;
    /**
     * A new instance is created on every getUpdateVersion call, which runs on each resume.
     */
    private ITuyaOta iTuyaOta;
    /**
     * Stays 0 until an OTA entry reports status 1; onViewClick checks the battery only when this
     * is 1 or 2.
     */
    private int upgradeStatus;
    private String pid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets getElectricity receive ElectricityBean posts; it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        mTitleBar.leftExit(this);
        initData();
    }


    /**
     * ThreadMode.MAIN delivers the event on the UI thread, whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getElectricity(ElectricityBean electricityBean) {
        curPower = electricityBean.getElectricity();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_air_device_info;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops the device listener and the SDK device instance created in initData; mDevice must
        // be non-null here.
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
        super.onDestroy();
    }

    /**
     * The three visibility blocks run in order, and later ones override earlier ones. Example: a
     * D900List pid with isShare true, not in airPurifierList. The first block shows clean record
     * and OTA, the second hides name, OTA, share and restore, and the third shows find-device and
     * the clean-record line.
     */
    private void initData() {
        isOnline = getIntent().getBooleanExtra("isOnline", false);
        devId = getIntent().getStringExtra("devId");
        name = getIntent().getStringExtra("devName");
        pid = getIntent().getStringExtra("pid");
        isShare = getIntent().getBooleanExtra("isShare", false);
        mTvName.setText(name);
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        // Rows only D900List pids get; the shared or owned split below then narrows them.
        if (Constant.D900List.contains(pid)) {
            cleanRecordLayout.setVisibility(View.VISIBLE);
            lineCleanRecord.setVisibility(View.VISIBLE);
            otaLayout.setVisibility(View.VISIBLE);
            lineOta.setVisibility(View.VISIBLE);
            mLineOtaDown.setVisibility(View.VISIBLE);
        }

        // Shared users lose rename, OTA, share and factory restore; owners see them all.
        if (Constant.D900List.contains(pid)) {
            if (isShare) {
                nameLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                otaLayout.setVisibility(View.GONE);
                lineOta.setVisibility(View.GONE);
                mShareLayout.setVisibility(View.GONE);
                mShareLine.setVisibility(View.GONE);
                mRestoreLayout.setVisibility(View.GONE);
            } else {
                nameLayout.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                otaLayout.setVisibility(View.VISIBLE);
                lineOta.setVisibility(View.VISIBLE);
                mShareLayout.setVisibility(View.VISIBLE);
                mShareLine.setVisibility(View.VISIBLE);
                mRestoreLayout.setVisibility(View.VISIBLE);
            }
        }

        // Air purifier pids hide find-device and the clean-record line and always show OTA, even
        // when the block above hid it for a shared device.
        if (Constant.airPurifierList.contains(pid)) {
            layFindDevice.setVisibility(View.GONE);
            lineCleanRecord.setVisibility(View.GONE);
            otaLayout.setVisibility(View.VISIBLE);
            lineOta.setVisibility(View.VISIBLE);
        } else {
            layFindDevice.setVisibility(View.VISIBLE);
            lineCleanRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the rename screen is started for a result here, so any RESULT_OK is read as a new
        // name; data must carry the "name" extra. Posting ModifyDeviceBean lets other subscribers
        // show the new name.
        if (resultCode == Activity.RESULT_OK) {
            name = data.getStringExtra("name");
            EventBus.getDefault().post(new ModifyDeviceBean(name));
            mTvName.setText(name);
        }
    }

    @OnClick({R.id.lay_find_device,R.id.layout_clean_record, R.id.layout_name, R.id.layout_ota, R.id.tv_delete, R.id.layout_share, R.id.layout_restore_factory, R.id.layout_ip})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.lay_find_device:
                HashMap<String, Object> map = new HashMap<>();
                // Sends one data point, keyed by the "FIND_ROBOT" command's dp, with value true.
                map.put(Constant.commandMap.get("FIND_ROBOT").getDp(),true);
                CommandUtils.pushCommand((BaseActivity) getActivity(), mDevice, map);
                break;
            case R.id.layout_clean_record:
                Intent recordIntent = new Intent(this, CleanRecordActivity.class);
                recordIntent.putExtra("devId", devId);
                startActivity(recordIntent);
                break;

            case R.id.layout_consumable:
                Intent consumableIntent = new Intent(this, ConsumableActivity.class);
                consumableIntent.putExtra("devId", devId);
                startActivity(consumableIntent);
                break;

            case R.id.layout_name:
                Intent intent = new Intent(this, ModifyNameActivity.class);
                intent.putExtra("name", mTvName.getText().toString());
                intent.putExtra("isFromDevice", true);
                intent.putExtra("devId", devId);
                startActivityForResult(intent, 1);
                break;

            case R.id.layout_ota:
                // Checks DeviceManager's current pid, not this screen's pid field; air purifier
                // pids open the OTA screen without a battery check.
                if (Constant.airPurifierList.contains(DeviceManager.getInstance().getCurrentPid())) {
                    Intent intent2 = new Intent(this, OTAUpDataActivity.class);
                    intent2.putExtra("devId", devId);
                    startActivity(intent2);
                } else {
                    // Reads the ELECTRICITY data point from DeviceManager's cached device map; the
                    // entry must exist and be an Integer for the unboxing cast to succeed.
                    int curPower = (Integer) DeviceManager.getInstance().getDB().getDps().get(Constant.commandMap.get("ELECTRICITY").getDp());
                    // 有固件更新才做电量检查
                    if (upgradeStatus == 1 || upgradeStatus == 2) {
                        // Example: upgradeStatus 1 with power 40 shows the low-power dialog, and
                        // power 50 opens the OTA screen. With upgradeStatus 0, the screen opens
                        // whatever the power is.
                        if (curPower < 50) {
                            OKDialog okDialog = new OKDialog(this, getString(R.string.power_not_enougy));
                            okDialog.show();
                        } else {
                            Intent intent2 = new Intent(this, OTAUpDataActivity.class);
                            intent2.putExtra("devId", devId);
                            startActivity(intent2);
                        }
                    } else {
                        Intent intent2 = new Intent(this, OTAUpDataActivity.class);
                        intent2.putExtra("devId", devId);
                        startActivity(intent2);
                    }

                }
                break;

            case R.id.tv_delete:
                // The callback runs only when the user confirms in the bottom dialog.
                BottomDialog deleteDialog = new BottomDialog(this, getResources().getString(R.string.delete_device_title), () -> {
                    deleteDevice();
                });
                deleteDialog.show();
                break;

            case R.id.layout_restore_factory:
                BottomDialog factoryDialog = new BottomDialog(this, getResources().getString(R.string.restore_factory_title), () -> {
                    restoreFactory();
                });
                factoryDialog.show();
                break;
            case R.id.layout_share:
                Intent shareIntent = new Intent(this, ShareDeviceActivity.class);
                shareIntent.putExtra("devId", devId);
                startActivity(shareIntent);
                break;
            case R.id.layout_ip:
                Intent ipIntent = new Intent(this, DeviceIPActivity.class);
                ipIntent.putExtra("devId", devId);
                startActivity(ipIntent);
                break;

            default:
                break;
        }
    }

    private void getUpdateVersion() {
        // Shared devices skip the query, so the firmware text and upgradeStatus keep their
        // previous values.
        if (isShare) {
            return;
        }
        iTuyaOta = TuyaHomeSdk.newOTAInstance(devId);//devId为设备ID
        iTuyaOta.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                // The callback can arrive after the binding's unbind has nulled the views, so it
                // stops rather than write to a cleared field.
                if (null == mTvOtaVersion) {
                    return;
                }
                // The current version shown is always the one from the second entry. A list with
                // fewer than two entries is skipped.
                if (upgradeInfoBeans.size() > 1 && upgradeInfoBeans.get(1).getCurrentVersion() != null) {
                    mTvOtaVersion.setText(getResources().getString(R.string.cur_firmware_version) + upgradeInfoBeans.get(1).getCurrentVersion());
                    // The first entry with status 1 or 2 ends the loop and replaces the version
                    // text. Only status 1 is stored in upgradeStatus. Example: statuses [0, 2, 1]
                    // stop at index 1 and show ota_tips2, leaving upgradeStatus unchanged.
                    for (int i = 0; i < upgradeInfoBeans.size(); i++) {
                        UpgradeInfoBean bean = upgradeInfoBeans.get(i);
                        if (bean.getUpgradeStatus() == 1) {// 有版本可以升级
                            upgradeStatus = bean.getUpgradeStatus();
                            mTvOtaVersion.setText(getResources().getString(R.string.new_firmware_version));
                            break;
                        } else if (bean.getUpgradeStatus() == 2) {// 正在升级
                            mTvOtaVersion.setText(getResources().getString(R.string.ota_tips2));
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String error) {
                // On failure only a toast appears; the version text and upgradeStatus are not
                // touched.
                showOneToast(error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so firmware state refreshes after the OTA screen
        // closes.
        getCommandMsg();
        getUpdateVersion();
    }

    @Override
    public void onBackPressed() {
        // Always returns the shown name with RESULT_OK, whether or not it changed.
        Intent intent = new Intent();
        intent.putExtra("name", mTvName.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    private void restoreFactory() {
        // The waiting dialog stays up until either callback dismisses it. On success the screen
        // finishes and RefreshBean tells subscribers to reload. On error the user stays here with
        // a toast.
        showWaitingDialog(R.string.restoring, true);
        mDevice.resetFactory(new IResultCallback() {
            @Override
            public void onSuccess() {
                dismissWaitingDialog();
                finishActivity();
                EventBus.getDefault().post(new RefreshBean());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                dismissWaitingDialog();
                showOneToast(errorMessage);
            }

        });
    }


    private void deleteDevice() {
        // Chooses the removal path from DeviceManager's current device bean, using its share flag
        // and devId, not this screen's isShare and devId fields. Owned devices are removed; shared
        // ones have the received share removed. Both paths finish and post RefreshBean on success.
        if (!DeviceManager.getInstance().getDB().getIsShare()) {
            showWaitingDialog(R.string.deleting, true);
            TuyaHomeSdk.newDeviceInstance(DeviceManager.getInstance().getDB().devId).removeDevice(new IResultCallback() {
                @Override
                public void onSuccess() {
                    dismissWaitingDialog();
                    showOneToast(getResources().getString(R.string.device_remove));
                    finishActivity();
                    EventBus.getDefault().post(new RefreshBean());
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    dismissWaitingDialog();
                    showOneToast(errorMessage);
                }
            });
        } else {
            showWaitingDialog(R.string.deleting, true);
            TuyaHomeSdk.getDeviceShareInstance().removeReceivedDevShare(DeviceManager.getInstance().getDB().devId,new IResultCallback() {
                @Override
                public void onSuccess() {
                    dismissWaitingDialog();
                    showOneToast(getResources().getString(R.string.device_remove));
                    finishActivity();
                    EventBus.getDefault().post(new RefreshBean());
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    dismissWaitingDialog();
                    showOneToast(errorMessage);
                }
            });
        }
    }


    private void getCommandMsg() {
        try {
            ArrayList<String> dps = new ArrayList<>();
            // Asks the device to report the ELECTRICITY data point. This callback only logs
            // success and ignores errors, and any exception, such as a missing commandMap entry,
            // is caught and printed.
            dps.add(Constant.commandMap.get("ELECTRICITY").getDp());
            mDevice.getDpList(dps, new IResultCallback() {
                @Override
                public void onSuccess() {
                    Log.i("Jim", "获取状态成功");
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
