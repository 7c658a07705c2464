// Stand-in for the Tuya SDK: firmware upgrade of one device (Wi-Fi OTA and Bluetooth OTA service) on the stand-in state.
package com.tuya.smart.home.sdk;

import com.tuya.sdk.device.enums.DevUpgradeStatusEnum;
import com.tuya.sdk.device.enums.UpgradeModeEnum;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.device.bean.TuyaDevUpgradeStatusBean;
import com.tuya.smart.home.sdk.StandInCloud.Device;
import com.tuya.smart.sdk.api.IDevOTAListener;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOTAService;
import com.tuya.smart.sdk.api.ITuyaOta;

import java.util.ArrayList;
import java.util.List;

import static com.tuya.smart.home.sdk.StandInCloud.post;
import static com.tuya.smart.home.sdk.StandInCloud.postDelayed;

/**
 * Each device has two firmwares: the module (type 0, always up to date) and the MCU (type 1,
 * upgradable from "version" to "newVersion" of the data file). An upgrade reports progress 20, 40,
 * ... 100 every half second, then success, and the MCU then has the new version.
 */
final class StandInOta implements ITuyaOta, ITuyaOTAService {

    static final int MODULE = 0;
    static final int MCU = 1;
    private static final long STEP_MILLIS = 500;

    private final StandInCloud c;
    private final String devId;
    private IOtaListener otaListener;
    private IDevOTAListener devOtaListener;
    private boolean destroyed;

    StandInOta(StandInCloud c, String devId) {
        this.c = c;
        this.devId = devId;
    }

    @Override
    public void getOtaInfo(IGetOtaInfoCallback callback) {
        Device d = c.deviceFor(devId);
        if (d == null) {
            post(() -> callback.onFailure("DEVICE_NOT_FOUND", "The device does not exist"));
            return;
        }
        List<UpgradeInfoBean> list = new ArrayList<>();
        list.add(info(MODULE, d.moduleVersion, d.moduleVersion, false));
        list.add(info(MCU, d.version, d.newVersion, d.upgrading));
        post(() -> callback.onSuccess(list));
    }

    private static UpgradeInfoBean info(int type, String current, String latest, boolean upgrading) {
        UpgradeInfoBean b = new UpgradeInfoBean();
        boolean newer = latest != null && !latest.equals(current);
        b.setType(type);
        b.setCurrentVersion(current);
        b.setVersion(newer ? latest : null);
        b.setUpgradeStatus(upgrading ? 2 : newer ? 1 : 0);
        b.setUpgradeType(0);
        b.setDesc(newer ? "Improves cleaning and stability." : "");
        return b;
    }

    @Override
    public void setOtaListener(IOtaListener listener) {
        otaListener = listener;
    }

    @Override
    public void startOta() {
        upgrade();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        otaListener = null;
        devOtaListener = null;
    }

    @Override
    public void getFirmwareUpgradeInfo(IGetOtaInfoCallback callback) {
        getOtaInfo(callback);
    }

    @Override
    public void registerDevOTAListener(IDevOTAListener listener) {
        devOtaListener = listener;
    }

    /**
     * The list of firmwares to upgrade is ignored in this stub, which always upgrades the MCU
     * (type 1) and never the module; the Tuya SDK upgrades the firmwares in the list it is given.
     */
    @Override
    public void startFirmwareUpgrade(List<UpgradeInfoBean> upgradeInfoBeans) {
        upgrade();
    }

    private void upgrade() {
        Device d = c.deviceFor(devId);
        if (d == null || d.upgrading || d.newVersion == null || d.newVersion.equals(d.version)) {
            String error = d == null ? "The device does not exist" : d.upgrading ? "An upgrade is running" : "The firmware is up to date";
            post(() -> {
                if (otaListener != null) {
                    otaListener.onFailure(MCU, "OTA_NOT_POSSIBLE", error);
                }
                report(DevUpgradeStatusEnum.FAILURE, 0);
            });
            return;
        }
        d.upgrading = true;
        post(() -> {
            if (otaListener != null && !destroyed) {
                otaListener.onStatusChanged(2, MCU);
            }
        });
        for (int p = 20; p <= 100; p += 20) {
            int progress = p;
            postDelayed(() -> {
                if (otaListener != null && !destroyed) {
                    otaListener.onProgress(MCU, progress);
                }
                report(DevUpgradeStatusEnum.UPGRADING, progress);
            }, STEP_MILLIS * progress / 20);
        }
        postDelayed(() -> {
            d.upgrading = false;
            d.version = d.newVersion;
            if (otaListener != null && !destroyed) {
                otaListener.onSuccess(MCU);
            }
            report(DevUpgradeStatusEnum.SUCCESS, 100);
            c.reportInfo(d);
        }, STEP_MILLIS * 6);
    }

    private void report(DevUpgradeStatusEnum status, int progress) {
        if (devOtaListener == null || destroyed) {
            return;
        }
        TuyaDevUpgradeStatusBean b = new TuyaDevUpgradeStatusBean();
        b.setDevId(devId);
        b.setFirmwareType(MCU);
        b.setProgress(progress);
        b.setStatus(status);
        b.setUpgradeModelEnum(UpgradeModeEnum.OTA);
        devOtaListener.firmwareUpgradeStatus(b);
    }
}
