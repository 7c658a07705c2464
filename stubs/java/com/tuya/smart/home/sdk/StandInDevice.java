// Stand-in for the Tuya SDK: one device handle; applies published dps to the stored device and reports them to every listener of its devId.
package com.tuya.smart.home.sdk;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.tuya.smart.home.sdk.StandInCloud.Device;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.tuya.smart.home.sdk.StandInCloud.post;

final class StandInDevice implements ITuyaDevice {

    private final StandInCloud c;
    private final String devId;
    /** The listeners this handle registered; the state keeps them per devId with other handles' ones. */
    private final List<IDevListener> mine = new ArrayList<>();

    StandInDevice(StandInCloud c, String devId) {
        this.c = c;
        this.devId = devId;
    }

    /** A Bluetooth device that is not connected yet starts connecting (local-online after 1 s). */
    @Override
    public void registerDevListener(IDevListener listener) {
        if (listener != null) {
            mine.add(listener);
            StandInCloud.listFor(c.devListeners, devId).add(listener);
            c.activators.connect(c.deviceFor(devId));
        }
    }

    @Override
    public void unRegisterDevListener() {
        List<IDevListener> all = c.devListeners.get(devId);
        if (all != null) {
            for (IDevListener l : mine) {
                all.remove(l);
            }
        }
        mine.clear();
    }

    @Override
    public void onDestroy() {
        unRegisterDevListener();
    }

    /**
     * Stores the dps, answers onSuccess, then reports the changed dps to the listeners. A dp the
     * device only answers (its "queries" in the data file) or one sent as null is not stored: its
     * stored value is reported instead. The dps a sent value brings with it (its "effects" in the
     * data file, such as the work status after a start; "@dp" there: that dp's stored value, as a
     * fryer's time left is its cook time) are stored and reported too. A laser robot then acts on
     * them (StandInLaser): its answers and new state are stored and reported with them.
     */
    @Override
    public void publishDps(String dps, IResultCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // sent from a thread of the app's own (a timer): the device takes it on the main looper
            post(() -> publishDps(dps, callback));
            return;
        }
        Device d = reachable(callback);
        if (d == null) {
            return;
        }
        JSONObject sent;
        try {
            sent = JSON.parseObject(dps, Feature.OrderedField);
        } catch (RuntimeException e) {
            post(() -> callback.onError("DPS_INVALID", "The dps are not a JSON object"));
            return;
        }
        Map<String, Object> changed = new LinkedHashMap<>();
        if (sent != null) {
            for (Map.Entry<String, Object> e : sent.entrySet()) {
                String dp = e.getKey();
                if (e.getValue() == null || d.queries.contains(dp)) {
                    if (d.dps.containsKey(dp)) {
                        changed.put(dp, d.dps.get(dp));
                    }
                } else {
                    d.dps.put(dp, e.getValue());
                    changed.put(dp, e.getValue());
                }
            }
        }
        if (d.effects != null) {
            for (Map.Entry<String, Object> e : new ArrayList<>(changed.entrySet())) {
                JSONObject byValue = d.effects.getJSONObject(e.getKey());
                JSONObject then = byValue == null ? null : byValue.getJSONObject(String.valueOf(e.getValue()));
                for (String dp : then != null ? then.keySet() : new ArrayList<String>()) {
                    Object value = then.get(dp);
                    if (value instanceof String && ((String) value).startsWith("@")) {
                        value = d.dps.get(((String) value).substring(1)); // "@9": what dp 9 holds
                    }
                    d.dps.put(dp, value);
                    changed.put(dp, value);
                }
            }
        }
        c.laser.onPublished(d, changed);
        post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
            c.reportDps(d, changed);
        });
        if (d.pointMap != null && d.pointMap.get("cleanValue").equals(changed.get(d.pointMap.getString("cleanDp")))) {
            c.services.sendPath(d);
        }
        StandInLsLaser.published(c, d, changed);
    }

    /** Reports the stored values of the asked dps through onDpUpdate. */
    @Override
    public void getDpList(List<String> dpIds, IResultCallback callback) {
        Device d = reachable(callback);
        if (d == null) {
            return;
        }
        Map<String, Object> values = new LinkedHashMap<>();
        if (dpIds != null) {
            for (Object dp : dpIds) {
                String id = String.valueOf(dp);
                if (d.dps.containsKey(id)) {
                    values.put(id, d.dps.get(id));
                }
            }
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
            c.reportDps(d, values);
        });
    }

    @Override
    public void renameDevice(String name, IResultCallback callback) {
        Device d = c.deviceFor(devId);
        if (d == null) {
            post(() -> callback.onError("DEVICE_NOT_FOUND", "The device does not exist"));
        } else if (name == null || name.trim().isEmpty()) {
            post(() -> callback.onError("NAME_EMPTY", "Enter a name"));
        } else {
            d.name = name.trim();
            post(() -> {
                callback.onSuccess();
                c.reportInfo(d);
            });
        }
    }

    @Override
    public void removeDevice(IResultCallback callback) {
        remove(callback);
    }

    /**
     * Here a factory reset only removes the device, as removeDevice does; in the Tuya SDK it also
     * restores the device's factory settings.
     */
    @Override
    public void resetFactory(IResultCallback callback) {
        remove(callback);
    }

    /** Only the owner removes a device; a shared one is left with removeReceivedDevShare. */
    private void remove(IResultCallback callback) {
        Device d = c.deviceFor(devId);
        if (d == null) {
            post(() -> callback.onError("DEVICE_NOT_FOUND", "The device does not exist"));
        } else if (d.homeId != c.current.homeId) {
            post(() -> callback.onError("NOT_OWNER", "Only the owner can remove this device"));
        } else {
            post(callback::onSuccess);
            c.removeFromHome(d);
        }
    }

    /** The device if the signed-in account may use it and it is online; else answers onError and returns null. */
    private Device reachable(IResultCallback callback) {
        Device d = c.deviceFor(devId);
        if (d == null) {
            post(() -> {
                if (callback != null) {
                    callback.onError("DEVICE_NOT_FOUND", "The device does not exist");
                }
            });
            return null;
        }
        if (!d.online && !d.localOnline) {
            post(() -> {
                if (callback != null) {
                    callback.onError("DEVICE_OFFLINE", "The device is offline");
                }
            });
            return null;
        }
        return d;
    }
}
