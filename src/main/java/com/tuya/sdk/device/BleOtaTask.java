/*
 * Runs a firmware update for one Bluetooth LE device. start checks its preconditions and makes
 * sure the phone has a direct local link to the device; the firmware file is then found in the
 * cache or downloaded, verified, and handed to the BLE manager for flashing, with progress,
 * failure or success reported to the OtaCallback. If the device is not connected locally, start
 * either reconnects straight away or first asks the parent gateway to release it. A CountdownTimer
 * callback then decides whether to download. The upgradeStarted flag and the single timeoutTimer
 * field are the state that the gateway callback, the timers and the flash step share.
 */
package com.tuya.sdk.device;

import android.text.TextUtils;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.device.enums.DevFirmwareMethodEnum;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.ble.ITuyaBleManager;
import com.tuya.smart.android.ble.api.OnBleUpgradeListener;
import com.tuya.smart.android.ble.builder.BleConnectBuilder;
import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.bluet.api.ITuyaBlueServicePlugin;
import com.tuya.smart.interior.api.ITuyaBlePlugin;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BleOtaTask extends BaseOtaTask {

    public static final String TAG = "TuyaOTABLETask";

    public static final int BLE_OTA_TYPE = 28;

    public static final int SCAN_TIMEOUT_MS = 60000;
    /**
     * The check after start uses the same window as the reconnect scan, so both run for 60 000 ms.
     */
    public static final int ONLINE_CHECK_TIMEOUT_MS = SCAN_TIMEOUT_MS;
    /**
     * Shorter window, used only for the reconnect check after flashing in checkOnlineReconnect.
     */
    public static final int RECONNECT_TIMEOUT_MS = 10000;
    /**
     * Used in start's gateway branch, between sending the release request and trying the local
     * reconnect.
     */
    public static final int DISCONNECT_DELAY_MS  = 1000;

    public final String devId;

    /**
     * Used only to post the delayed reconnect from scheduleReconnect.
     */
    public final SafeHandler handler = new SafeHandler();

    /**
     * Passed to startBleOta along with the device uuid.
     */
    public String bleAddress;

    /**
     * Stored before any check in start, even when it is not a BLEUpgradeBean. startUpgrade later
     * casts it to pass to disconnectGateway.
     */
    public UpgradeInfoBean upgradeInfo;

    public OtaCallback upgradeListener;

    /**
     * Holds at most one pending online check. Each new check cancels the earlier timer first, and
     * a gateway error before flashing cancels it too.
     */
    public CountdownTimer timeoutTimer;

    /**
     * Text of the last reported failure from the download or online-check steps. It is not cleared
     * when start runs again.
     */
    public String errorMessage;

    public DeviceBean deviceBean;

    /**
     * Reset by start and set just before startBleOta. While it is true, gateway release errors are
     * only logged.
     */
    private boolean upgradeStarted;

    public BleOtaTask(String devId, String bleAddress) {
        super(devId);
        setOtaMethod(DevFirmwareMethodEnum.OTA_METHOD_BLE);
        this.devId = devId;
        this.bleAddress = bleAddress;
    }

    @Override
    public void start(UpgradeInfoBean upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
        upgradeStarted = false;
        // Without a listener no result can be reported, so start stops before any other check.
        if (upgradeListener == null) {
            L.e(TAG, "[start] BLE OTA listener is null");
            return;
        }

        // Bluetooth being off is the only early exit here that reaches the listener, with code
        // 5014. The checks after it only log.
        if (!BluetoothUtils.isBluetoothAvailable()) {
            L.e(TAG, "[start] Bluetooth is not available");
            upgradeListener.onFailure(upgradeInfo.getType(), "5014", "Bluetooth is not available");
            return;
        }

        if (TextUtils.isEmpty(devId)) {
            L.e(TAG, "[start] BLE OTA init: devId is null");
            return;
        }

        if (devId == null) {
            L.e(TAG, "[start] devId is null");
            return;
        }

        if (!(upgradeInfo instanceof BLEUpgradeBean)) {
            L.e(TAG, "[start] upgradeInfoBean is NOT instanceof BLEUpgradeBean");
            return;
        }

        BLEUpgradeBean bleUpgradeBean = (BLEUpgradeBean) upgradeInfo;

        // Read from the device plugin's cached list. Its online flag and parent id choose which
        // branch runs below.
        deviceBean = queryDeviceBean(devId);
        if (deviceBean == null) {
            L.e(TAG, "[start] deviceBean is null");
            return;
        }

        if (getBleManager() == null) {
            L.e(TAG, "[start] getBleManager is null");
            return;
        }

        // There are three branches. If the device is already online locally, the download starts
        // directly. If it is offline in the cloud or has no parent id, a local reconnect starts
        // now along with the online check. If it is cloud online with a parent, the gateway is
        // asked to release it, the reconnect waits 1000 ms, and the online check starts at once.
        if (getBleManager().isBleLocalOnline(devId)) {
            L.i(TAG, "[start] Single BLE Device is local online, start download");
            downloadUpgradePackage(bleUpgradeBean);
        } else if (!deviceBean.getIsOnline() || TextUtils.isEmpty(deviceBean.getParentDevId())){
            reconnectBleDeviceLocal();
            // The check starts together with the reconnect, so its 60 000 ms window also covers
            // the scan.
            startOnlineCheck(bleUpgradeBean);
        } else {
            L.i(TAG, "[start] Single BLE Device is cloud online, start disconnect gateway");
            disconnectGateway(bleUpgradeBean);
            scheduleReconnect(DISCONNECT_DELAY_MS);
            startOnlineCheck(bleUpgradeBean);
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public void setUpgradeListener(OtaCallback upgradeListener) {
        this.upgradeListener = upgradeListener;
    }
    private void scheduleReconnect(int delayMs) {
        // The posted reconnect checks the local-online state again when it runs, so it does
        // nothing if the link already exists by then.
        handler.postDelayed(this::reconnectBleDeviceLocal, delayMs);
    }

    private void disconnectGateway(final BLEUpgradeBean upgradeBean) {
        if (upgradeBean == null) {
            L.e(TAG, "[disconnectGateway] bleUpgradeBean is null");
            return;
        }

        // If the Bluetooth service plugin or its gateway API is missing, no request is sent and no
        // failure is reported from here.
        ITuyaBlueServicePlugin plugin = PluginManager.service(ITuyaBlueServicePlugin.class);
        if (plugin == null || plugin.getTuyaBleGateway() == null) {
            return;
        }
        // Asks the device's parent gateway to drop only this device id. It is called from start
        // and again right after flashing begins, and in the second case upgradeStarted turns any
        // error into a log line.
        plugin.getTuyaBleGateway().disconnectDeviceByGateway(deviceBean.getParentDevId(),
                Collections.singletonList(devId), new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        L.e(TAG, "[disconnectGateway] error, code:" + code + ",msg:" + error);
                        // Once the flash has started, a detach error is only logged.
                        if (upgradeStarted) {
                            return;
                        }
                        // The pending online check is stopped so no second outcome follows.
                        if (timeoutTimer != null) {
                            timeoutTimer.cancel();
                            timeoutTimer = null;
                        }
                        // The gateway's own code is only logged. The listener always gets 5099
                        // together with the gateway's message.
                        upgradeListener.onFailure(upgradeBean.getType(), "5099", error);
                    }

                    @Override
                    public void onSuccess() {
                        L.i(TAG, "[disconnectGateway] disconnectDeviceByGateway onSuccess");
                    }
                });
    }

    /**
     * Each call first checks the manager and the local-online state. So the several callers
     * (start, the delayed post, and the reconnect after flashing) only connect when no link exists
     * yet.
     */
    public void reconnectBleDeviceLocal() {

        if (getBleManager() == null) {
            L.e(TAG, "reconnectBleDeviceLocal getBleManager is null");
            return;
        }

        if (getBleManager().isBleLocalOnline(devId)){
            L.i(TAG, "[reconnectBleDeviceLocal] device is local online, " +
                    "No reconnection required");
            return;
        }

        L.i(TAG, "[reconnectBleDeviceLocal] start reconnect BLE Device");

        List<BleConnectBuilder> connectBuilders = new ArrayList<>();
        // One FORCE-level request that may scan for up to 60 000 ms. connectBleDevice takes a
        // list, which here holds a single builder.
        BleConnectBuilder builder = new BleConnectBuilder()
                .setDevId(devId)
                .setLevel(BleConnectBuilder.Level.FORCE)
                .setScanTimeout(SCAN_TIMEOUT_MS);
        connectBuilders.add(builder);
        getBleManager().connectBleDevice(connectBuilders);
    }

    private void downloadUpgradePackage(final BLEUpgradeBean bleUpgradeBean) {
        if (bleUpgradeBean == null) {
            L.e(TAG, "[downloadUpgradePackage] upgradeInfoBean is null");
            return;
        }

        String url = bleUpgradeBean.getUrl();
        // A null URL and a size of zero or less both report 5010. For example, a size of 0 stops
        // here, before any cache lookup.
        if (url == null) {
            errorMessage = "[downloadUpgradePackage] upgradeInfoBean getUrl is null";
            L.e(TAG, "[downloadUpgradePackage] upgradeInfoBean getUrl is null");
            upgradeListener.onFailure(bleUpgradeBean.getType(), "5010", errorMessage);
            return;
        }

        long fileSize = bleUpgradeBean.getFileSize();
        if (fileSize <= 0) {
            errorMessage = "[downloadUpgradePackage] upgradeInfoBean getFileSize is null";
            L.e(TAG, "[downloadUpgradePackage] upgradeInfoBean getFileSize is null");
            upgradeListener.onFailure(bleUpgradeBean.getType(), "5010", errorMessage);
            return;
        }

        final String filePath = OtaFileUtils.getCacheDirectory();
        if (TextUtils.isEmpty(filePath)) {
            errorMessage = "[downloadUpgradePackage] getTuyaDeletableCacheDirectory is empty";
            L.e(TAG, "[downloadUpgradePackage] getTuyaDeletableCacheDirectory is empty");
            upgradeListener.onFailure(bleUpgradeBean.getType(), "5003", errorMessage);
            return;
        }

        // The format joins "BLE" straight onto the cache path. A path of "/cache/" becomes
        // "/cache/BLE", while "/cache" would become "/cacheBLE".
        String bleSubFolder = String.format("%sBLE", filePath);
        String fileName = OtaFileUtils.getFileName(url);

        if (TextUtils.isEmpty(fileName)) {
            L.e(TAG, "[downloadUpgradePackage] fileName is empty!");
            return;
        }

        File file = new File(bleSubFolder, fileName);
        if (TextUtils.isEmpty(file.getAbsolutePath())) {
            L.e(TAG, "[downloadUpgradePackage] getAbsolutePath is empty!");
            return;
        }
        L.d(TAG, "[downloadUpgradePackage] filePath And Name:" + file.getAbsolutePath());

        // A cached file with the URL's file name that passes checkFirmwareFile for this bean is
        // flashed without downloading. Otherwise the firmware is downloaded into the BLE folder.
        if (OtaFileUtils.checkFirmwareFile(file.getAbsolutePath(), bleUpgradeBean)) {
            L.i(TAG, "[downloadUpgradePackage] The file exists locally. Open the update directly");
            startUpgrade(deviceBean.uuid, bleUpgradeBean.getType(),
                    bleUpgradeBean.getVersion(), file.getAbsolutePath());
        } else {
            FirmwareDownloader downloader = new FirmwareDownloader(TuyaSmartSdk.getApplication());
            downloader.setCallback(new DownloadCallbacks.DownloadCallback() {
                @Override
                public void onProgress(int progress) {
                    L.d(TAG, "OkHttpDownloader DownloadProgress:" + progress);
                }

                @Override
                public void onError(int errorCode, String errMsg) {
                    String error = "OkHttpDownloader Download FirmwareFile Error,code:"
                            + errorCode + ",msg:" + errMsg;
                    L.e(TAG, error);
                    upgradeListener.onFailure(bleUpgradeBean.getType(),
                            "5003", error);
                }

                @Override
                public void onFinish(String filePath) {
                    if (TextUtils.isEmpty(filePath)) {
                        L.e(TAG, "onDownloadFinish filePath is empty");
                        return;
                    }
                    // The downloaded file gets the same check as a cached one, and a mismatch
                    // reports 5009. The path that gets flashed is the one returned by onFinish.
                    if (OtaFileUtils.checkFirmwareFile(filePath, bleUpgradeBean)) {
                        L.i(TAG, "downloadUpgradePackage success,version:"
                                + bleUpgradeBean.getVersion() + ",path:" + filePath);
                        startUpgrade(deviceBean.uuid, bleUpgradeBean.getType(),
                                bleUpgradeBean.getVersion(), filePath);
                    } else {
                        L.e(TAG, "Download checkFirmwareFile error");
                        upgradeListener.onFailure(bleUpgradeBean.getType(),
                                "5009", "Download checkFirmwareFile error");
                    }
                }
            });

            L.i(TAG, "start download,url" + url + ",filePath:" + bleSubFolder + ",fileSize:" + fileSize);
            downloader.download(url, bleSubFolder, fileSize);
        }
    }


    private void startUpgrade(String uuId, final int otaType, String version, final String otaFilePath){
        ITuyaBleManager bleManager = getBleManager();
        if (bleManager == null) {
            L.e(TAG, "[startUpgrade] getBleManager is null");
            return;
        }
        // This local variable hides the upgradeListener field, so the callbacks reach the
        // OtaCallback through BleOtaTask.this.
        OnBleUpgradeListener upgradeListener = new OnBleUpgradeListener() {
            @Override
            public void onUpgrade(int upgradePro) {
                L.d(TAG, "[startUpgrade] upgrade progress:" + upgradePro);
                BleOtaTask.this.upgradeListener.onProgress(otaType, upgradePro);
            }

            @Override
            public void onFail(String code, String msg) {
                String error = "[startUpgrade] upgrade error,code:" + code + ",msg:" + msg;
                L.e(TAG, error);
                // Every flash failure is reported as 5010, with the manager's code and message
                // placed in the text.
                BleOtaTask.this.upgradeListener.onFailure(otaType, "5010", error);
            }

            @Override
            public void onSuccess() {
                L.i(TAG, "[startUpgrade] upgrade success!");
                // 删除升级包
                L.i(TAG, "[startUpgrade] onSuccess, delete OTA bin file:"
                        + OtaFileUtils.deleteFile(otaFilePath));

                // For types 1 and 9, success is not reported at once. After 2000 ms the device is
                // reconnected, and success is sent when the 10 000 ms reconnect check calls back.
                // Every other type succeeds immediately.
                if (otaType == 1 || otaType == 9) {
                    new SafeHandler().postDelayed(()-> retryUpgrade(otaType), 2000);
                } else {
                    BleOtaTask.this.upgradeListener.onSuccess(otaType);
                }
            }

            /**
             * 升级成功后延迟2s后调用一次
             */
            private void retryUpgrade(int otaType) {
                reconnectBleDeviceLocal();
                checkOnlineReconnect(otaType);
            }
        };
        int type = mapUpgradeType(otaType);
        // Set before the flash begins, so that neither this release request nor one still pending
        // from start can report a failure during flashing.
        upgradeStarted = true;
        bleManager.startBleOta(uuId, bleAddress, type, version, otaFilePath, upgradeListener);
        // The cast is not checked here. start only reaches this path after confirming upgradeInfo
        // is a BLEUpgradeBean.
        disconnectGateway((BLEUpgradeBean) upgradeInfo);
    }

    private void startOnlineCheck(final BLEUpgradeBean bleUpgradeBean) {
        // Cancelling any earlier timer first ensures that only the newest check can call back.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        timeoutTimer = new CountdownTimer();
        CountdownTimer.TimeoutCallback checkCallback = (isChecked) -> {
            checkOnlineAndDownload(bleUpgradeBean, isChecked);
        };
        // The timer's flag goes to checkOnlineAndDownload, which also checks isBleLocalOnline
        // itself before downloading.
        timeoutTimer.start(ONLINE_CHECK_TIMEOUT_MS, devId, checkCallback);
    }

    private void checkOnlineReconnect(int otaType) {
        L.d(TAG, "[checkOnlineReconnect]");
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        timeoutTimer = new CountdownTimer();
        // Uses the shorter 10 000 ms window and replaces any timer left over from the check before
        // flashing.
        timeoutTimer.start(RECONNECT_TIMEOUT_MS, devId, (isChecked) -> {
            onOnlineCheckResult(otaType, isChecked);
        });
    }

    /**
     * Needs both a true flag and a current local-online state. A true flag while the device is not
     * online locally still fails with 5006.
     */
    private void checkOnlineAndDownload(final BLEUpgradeBean bleUpgradeBean, boolean isChecked) {
        L.i(TAG, "[checkOnlineAndDownload] isChecked:" + isChecked);

        // 设备已成功连接，开始下载固件
        if (isChecked && getBleManager() != null && getBleManager().isBleLocalOnline(devId)) {
            L.i(TAG, "[checkOnlineAndDownload] The device is successfully " +
                    "switched to the local connection,start download and upgrade");
            downloadUpgradePackage(bleUpgradeBean);
        } else {
            errorMessage = "[checkOnlineAndDownload] The device is switched switched to the local reconnection fail";
            L.e(TAG, "[checkOnlineAndDownload] The device is switched switched to the local reconnection fail");
            upgradeListener.onFailure(bleUpgradeBean.getType(), "5006", errorMessage);
        }
    }

    private void onOnlineCheckResult(int otaType, boolean isChecked) {
        L.i(TAG, "[checkOnline] device reconnect: " + isChecked);
        // The flag only goes to the event reporter with the reconnect event names. After flashing,
        // the listener gets onSuccess either way.
        OtaEventReporter.report(devId, isChecked, "ota_reconnect", "ble_ota_reconnect", "ota_reconnect_timeout");
        upgradeListener.onSuccess(otaType);
    }

    /**
     * Converts the OTA type for the BLE manager: 9 becomes 1, 1 becomes 0, and any other value,
     * for example 3, is passed through unchanged.
     */
    private int mapUpgradeType(int otaType) {
        if (otaType == 9) {
            otaType = 1;
        } else if (otaType == 1) {
            otaType = 0;
        }
        return otaType;
    }

    private DeviceBean queryDeviceBean(String devId) {
        // Returns null when the device plugin is not registered. Otherwise the device comes from
        // its cached device list.
        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (plugin == null) return null;
        return plugin.getDevListCacheManager().getDev(devId);
    }

    private ITuyaBleManager getBleManager() {
        // Looked up from the plugin registry on every call. It returns null when the BLE plugin is
        // absent, which start, reconnectBleDeviceLocal and startUpgrade check for.
        ITuyaBlePlugin plugin = PluginManager.service(ITuyaBlePlugin.class);
        if (plugin == null) {
            return null;
        }
        return plugin.getTuyaBleManager();
    }
}
