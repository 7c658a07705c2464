// Stand-in for the Tuya SDK: pairing (token, EZ/AP, Bluetooth, Bluetooth + Wi-Fi), Bluetooth scan, connection and firmware upgrade, on the stand-in state.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.ble.ITuyaBleManager;
import com.tuya.smart.android.ble.ITuyaBleOperator;
import com.tuya.smart.android.ble.api.LeScanSetting;
import com.tuya.smart.android.ble.api.OnBleUpgradeListener;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.ble.api.TyBleScanResponse;
import com.tuya.smart.android.ble.builder.BleConnectBuilder;
import com.tuya.smart.home.sdk.StandInCloud.Device;
import com.tuya.smart.home.sdk.api.ITuyaActivatorCreator;
import com.tuya.smart.home.sdk.api.ITuyaActivatorInstance;
import com.tuya.smart.home.sdk.bean.ConfigProductInfoBean;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.IBleActivator;
import com.tuya.smart.sdk.api.IBleActivatorListener;
import com.tuya.smart.sdk.api.IMultiModeActivator;
import com.tuya.smart.sdk.api.IMultiModeActivatorListener;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.BleActivatorBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.MultiModeActivatorBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.tuya.smart.home.sdk.StandInCloud.post;
import static com.tuya.smart.home.sdk.StandInCloud.postDelayed;

/**
 * Pairing takes the next device "in range" of the data file: Wi-Fi pairing the next Wi-Fi one,
 * Bluetooth pairing the one with the scanned uuid (a Bluetooth device, or with Bluetooth + Wi-Fi a
 * Wi-Fi device that pairs over Bluetooth). The device is found after 1 s and added to the
 * home of the token (or of the pairing bean) after 2 s. With no such device the pairing fails
 * when its timeout has passed. Bluetooth connections succeed after 1 s; the Bluetooth devices of
 * the home connect by themselves when the home is loaded or a listener is registered for them.
 */
final class StandInActivators implements ITuyaActivatorInstance, ITuyaActivatorCreator, ITuyaBleManager, ITuyaBleOperator {

    static final long FIND_MILLIS = 1000;
    static final long BIND_MILLIS = 2000;
    static final long BLE_TIMEOUT_MILLIS = 60000;
    static final int BLE_ONLY = 200;
    static final int BLE_WIFI = 301;

    private final StandInCloud c;

    StandInActivators(StandInCloud c) {
        this.c = c;
    }

    // ------------------------------------------------------------------ tokens and Wi-Fi pairing

    @Override
    public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
        if (c.current == null || c.current.homeId != homeId) {
            post(() -> callback.onFailure("HOME_NOT_FOUND", "Sign in to a home first"));
            return;
        }
        // Tokens are made here and kept only in memory, where the SDK gets them from the Tuya
        // cloud.
        String token = "token" + c.nextId();
        c.tokens.put(token, homeId);
        post(() -> callback.onSuccess(token));
    }

    @Override
    public void getActivatorDeviceInfo(String productId, String uuid, String mac, ITuyaDataCallback<ConfigProductInfoBean> callback) {
        Device d = scanned(uuid);
        if (d == null) {
            post(() -> callback.onError("DEVICE_NOT_FOUND", "No such device in range"));
            return;
        }
        ConfigProductInfoBean bean = new ConfigProductInfoBean();
        bean.setName(d.name);
        bean.setIcon(d.iconUrl);
        post(() -> callback.onSuccess(bean));
    }

    @Override
    public ITuyaActivator newActivator(ActivatorBuilder builder) {
        return new WifiActivator(builder);
    }

    @Override
    public ITuyaActivator newMultiActivator(ActivatorBuilder builder) {
        return new WifiActivator(builder);
    }

    private final class WifiActivator implements ITuyaActivator {
        private final ActivatorBuilder b;
        private boolean stopped;
        private boolean started;

        WifiActivator(ActivatorBuilder b) {
            this.b = b;
        }

        @Override
        public void start() {
            if (started) {
                return;
            }
            started = true;
            stopped = false;
            ITuyaSmartActivatorListener l = b.getListener();
            // The builder's Wi-Fi SSID and password are never read; in the SDK they are sent to
            // the device so it can join that network.
            Long homeId = c.tokens.get(b.getToken());
            Device d = homeId == null ? null : nextWifi();
            if (d == null) {
                postDelayed(() -> {
                    if (!stopped && l != null) {
                        l.onError("ACTIVATOR_TIMEOUT", homeId == null ? "The pairing token is not valid" : "No device was found");
                    }
                }, b.getTimeOut() * 1000L);
                return;
            }
            postDelayed(() -> {
                if (!stopped && l != null) {
                    l.onStep("device_find", null);
                }
            }, FIND_MILLIS);
            postDelayed(() -> {
                if (stopped || !c.inRange.contains(d)) {
                    return;
                }
                c.addToHome(d, homeId);
                DeviceBean bean = c.bean(d);
                if (l != null) {
                    l.onStep("device_bind_success", bean);
                    l.onActiveSuccess(bean);
                }
            }, BIND_MILLIS);
        }

        @Override
        public void stop() {
            stopped = true;
            started = false;
        }

        @Override
        public void onDestroy() {
            stop();
        }
    }

    private Device nextWifi() {
        for (Device d : c.inRange) {
            if (!d.ble) {
                return d;
            }
        }
        return null;
    }

    private Device inRange(String uuid, boolean ble) {
        for (Device d : c.inRange) {
            if (d.ble == ble && d.uuid.equals(uuid)) {
                return d;
            }
        }
        return null;
    }

    /** The device in range with this uuid that a Bluetooth scan finds, or null. */
    private Device scanned(String uuid) {
        for (Device d : c.inRange) {
            if ((d.ble || d.bleWifi) && d.uuid.equals(uuid)) {
                return d;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ Bluetooth pairing

    @Override
    public IBleActivator newBleActivator() {
        return new IBleActivator() {
            private final boolean[] stopped = new boolean[1];

            @Override
            public void startActivator(BleActivatorBean bean, IBleActivatorListener listener) {
                stopped[0] = false;
                Device d = inRange(bean.uuid, true);
                long homeId = bean.homeId > 0 ? bean.homeId : c.current == null ? -1 : c.current.homeId;
                pairBle(d, homeId, BLE_TIMEOUT_MILLIS, stopped, listener::onSuccess, listener::onFailure);
            }

            @Override
            public void stopActivator(String uuid) {
                stopped[0] = true;
            }
        };
    }

    @Override
    public IMultiModeActivator newMultiModeActivator() {
        return new IMultiModeActivator() {
            private final boolean[] stopped = new boolean[1];

            @Override
            public void startActivator(MultiModeActivatorBean bean, IMultiModeActivatorListener listener) {
                stopped[0] = false;
                Device d = scanned(bean.uuid);
                Long tokenHome = c.tokens.get(bean.token);
                long homeId = tokenHome != null ? tokenHome : bean.homeId;
                long timeout = bean.timeout > 0 ? bean.timeout : BLE_TIMEOUT_MILLIS;
                pairBle(d, homeId, timeout, stopped, listener::onSuccess, listener::onFailure);
            }

            @Override
            public void stopActivator(String uuid) {
                stopped[0] = true;
            }
        };
    }

    private interface Success {
        void run(DeviceBean bean);
    }

    private interface Failure {
        void run(int code, String msg, Object handle);
    }

    private void pairBle(Device d, long homeId, long timeoutMillis, boolean[] stopped, Success success, Failure failure) {
        boolean homeOk = c.current != null && c.current.homeId == homeId;
        if (d == null || !homeOk) {
            String msg = homeOk ? "The device was not found" : "Sign in to a home first";
            postDelayed(() -> {
                if (!stopped[0]) {
                    failure.run(1, msg, null);
                }
            }, homeOk ? timeoutMillis : 0);
            return;
        }
        postDelayed(() -> {
            if (stopped[0] || !c.inRange.contains(d)) {
                return;
            }
            d.online = true;
            d.localOnline = true;
            c.addToHome(d, homeId);
            success.run(c.bean(d));
        }, BIND_MILLIS);
    }

    // ------------------------------------------------------------------ Bluetooth scan and connection

    /** Reports each device in range that advertises over Bluetooth, one every half second, within the scan timeout. */
    @Override
    public void startLeScan(LeScanSetting setting, TyBleScanResponse response) {
        List<Device> found = new ArrayList<>();
        for (Device d : c.inRange) {
            if (d.ble || d.bleWifi) {
                found.add(d);
            }
        }
        for (int i = 0; i < found.size(); i++) {
            Device d = found.get(i);
            long at = 500L * (i + 1);
            if (setting != null && at > setting.getTimeout()) {
                break;
            }
            postDelayed(() -> {
                ScanDeviceBean bean = new ScanDeviceBean();
                bean.setName(d.name);
                bean.setProductId(d.productId);
                bean.setUuid(d.uuid);
                bean.setMac(d.mac);
                bean.setAddress(d.mac);
                bean.setDeviceType(d.ble ? BLE_ONLY : BLE_WIFI);
                response.onResult(bean);
            }, at);
        }
    }

    /** Connects the Bluetooth devices of the user's home: after 1 s they are local-online and their listeners hear onStatusChanged. */
    @Override
    public void connectBleDevice(List<BleConnectBuilder> builders) {
        if (builders == null) {
            return;
        }
        for (BleConnectBuilder b : builders) {
            connect(c.deviceFor(b.getDevId()));
        }
    }

    /**
     * Connects one Bluetooth device of the user's home after 1 s. Also used for the automatic
     * connection when the home is loaded or a listener is registered for the device.
     */
    void connect(Device d) {
        if (d == null || !d.ble || d.localOnline) {
            return;
        }
        postDelayed(() -> {
            if (c.devices.get(d.devId) != d || d.localOnline) {
                return;
            }
            d.localOnline = true;
            d.online = true;
            c.reportOnline(d);
        }, FIND_MILLIS);
    }

    @Override
    public boolean isBleLocalOnline(String devId) {
        Device d = c.devices.get(devId);
        return d != null && d.localOnline;
    }

    /**
     * The connected Bluetooth device with this uuid takes the firmware file: progress 20, 40 ... 100
     * every half second, then success; type 0 is its MCU firmware, which then has the version.
     */
    @Override
    public void startBleOta(String uuid, String mac, int type, String version, String filePath, OnBleUpgradeListener listener) {
        Device found = null;
        for (Device d : c.devices.values()) {
            if (d.ble && d.uuid.equals(uuid) && c.deviceFor(d.devId) != null) {
                found = d;
            }
        }
        Device d = found;
        if (d == null || !d.localOnline || !new File(filePath).isFile()) {
            String error = d == null ? "No such device" : !d.localOnline ? "The device is not connected" : "No firmware file";
            post(() -> listener.onFail("BLE_OTA_FAILED", error));
            return;
        }
        // The firmware file is only checked to exist and is never sent; the SDK transfers it to
        // the device over Bluetooth.
        for (int p = 20; p <= 100; p += 20) {
            int percent = p;
            postDelayed(() -> listener.onUpgrade(percent), 500L * percent / 20);
        }
        postDelayed(() -> {
            if (type == 0) {
                d.version = version;
            }
            listener.onSuccess();
        }, 3000);
    }
}
