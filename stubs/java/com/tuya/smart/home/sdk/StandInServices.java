// Stand-in for the Tuya SDK: push switch, feedback, the message centre, cloud API requests by name, device messages and the retain channel, map-transfer channel and the device plugin (OTA service, device caches).
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.StandInCloud.Device;
import com.tuya.smart.home.sdk.StandInCloud.Feedback;
import com.tuya.smart.home.sdk.api.ITuyaMessage;
import com.tuya.smart.home.sdk.api.ITuyaPush;
import com.tuya.smart.home.sdk.bean.MessageBean;
import com.tuya.smart.home.sdk.bean.TransferDataBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaSingleTransfer;
import com.tuya.smart.home.sdk.callback.ITuyaTransferCallback;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.interior.device.IDeviceHardwareResponseListener;
import com.tuya.smart.interior.device.ITuyaDevListCacheManager;
import com.tuya.smart.interior.device.ITuyaDeviceDataManager;
import com.tuya.smart.interior.device.ITuyaSmartDeviceManager;
import com.tuya.smart.interior.device.ITuyaZigbeeGroup;
import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.android.mqtt.ITuyaMqttChannel;
import com.tuya.smart.android.mqtt.ITuyaMqttRetainChannelListener;
import com.tuya.smart.android.mqtt.MqttMessageBean;
import com.tuya.smart.sdk.api.IRequestCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaFeedback;
import com.tuya.smart.sdk.api.ITuyaFeedbackManager;
import com.tuya.smart.sdk.api.ITuyaOTAService;
import com.tuya.smart.sdk.api.ITuyaSmartRequest;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackTypeBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackTypeRespBean;
import com.tuya.smart.sdk.bean.push.PushStatusBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.tuya.smart.home.sdk.StandInCloud.post;
import static com.tuya.smart.home.sdk.StandInCloud.postDelayed;

final class StandInServices implements ITuyaPush, ITuyaFeedback, ITuyaFeedbackManager, ITuyaMessage, ITuyaSmartRequest,
        ITuyaMqttChannel, ITuyaSingleTransfer, ITuyaDevicePlugin {

    private final StandInCloud c;
    private final List<ITuyaTransferCallback> transferCallbacks = new ArrayList<>();
    private final List<ITuyaDataCallback<TransferDataBean>> transferListeners = new ArrayList<>();
    private final Set<String> subscribed = new HashSet<>();
    private final List<ITuyaMqttRetainChannelListener> retainListeners = new ArrayList<>();
    private final Map<String, DeviceRespBean> devRespBeans = new HashMap<>();
    private final Set<IDeviceHardwareResponseListener> hardwareListeners = new HashSet<>();
    private boolean transferConnected;

    StandInServices(StandInCloud c) {
        this.c = c;
    }

    void reset() {
        transferCallbacks.clear();
        transferListeners.clear();
        subscribed.clear();
        retainListeners.clear();
        devRespBeans.clear();
        hardwareListeners.clear();
        transferConnected = false;
    }

    // ------------------------------------------------------------------ push

    @Override
    public void getPushStatus(ITuyaResultCallback<PushStatusBean> callback) {
        if (c.current == null) {
            post(() -> callback.onError(StandInUser.NOT_SIGNED_IN, "Not signed in"));
            return;
        }
        PushStatusBean bean = new PushStatusBean();
        bean.setIsPushEnable(c.current.push ? "1" : "0");
        post(() -> callback.onSuccess(bean));
    }

    @Override
    public void setPushStatus(boolean open, ITuyaDataCallback<Boolean> callback) {
        if (c.current == null) {
            post(() -> callback.onError(StandInUser.NOT_SIGNED_IN, "Not signed in"));
            return;
        }
        c.current.push = open;
        post(() -> callback.onSuccess(Boolean.TRUE));
    }

    // ------------------------------------------------------------------ feedback

    @Override
    public ITuyaFeedbackManager getFeedbackManager() {
        return this;
    }

    /** Two groups: the app itself (hdType 0), then each device of the account (hdType 2, hdId = devId). */
    @Override
    public void getFeedbackType(ITuyaDataCallback<List<FeedbackTypeRespBean>> callback) {
        if (c.current == null) {
            post(() -> callback.onError(StandInUser.NOT_SIGNED_IN, "Not signed in"));
            return;
        }
        List<FeedbackTypeBean> app = new ArrayList<>();
        app.add(type("app", 0, "App"));
        List<FeedbackTypeBean> devs = new ArrayList<>();
        for (Device d : c.devices.values()) {
            if (c.deviceFor(d.devId) != null) {
                devs.add(type(d.devId, 2, d.name));
            }
        }
        List<FeedbackTypeRespBean> list = new ArrayList<>();
        list.add(group("App", app));
        list.add(group("Device", devs));
        post(() -> callback.onSuccess(list));
    }

    private static FeedbackTypeBean type(String hdId, int hdType, String title) {
        FeedbackTypeBean b = new FeedbackTypeBean();
        b.setHdId(hdId);
        b.setHdType(hdType);
        b.setTitle(title);
        return b;
    }

    private static FeedbackTypeRespBean group(String type, List<FeedbackTypeBean> list) {
        FeedbackTypeRespBean b = new FeedbackTypeRespBean();
        b.setType(type);
        b.setList(list);
        return b;
    }

    @Override
    public void addFeedback(String message, String contact, String hdId, int hdType, ITuyaDataCallback<FeedbackMsgBean> callback) {
        if (c.current == null) {
            post(() -> callback.onError(StandInUser.NOT_SIGNED_IN, "Not signed in"));
            return;
        }
        if (message == null || message.trim().isEmpty()) {
            post(() -> callback.onError("FEEDBACK_EMPTY", "Enter your feedback"));
            return;
        }
        FeedbackMsgBean b = new FeedbackMsgBean();
        b.setId(c.nextId());
        b.setContent(message);
        b.setContact(contact);
        b.setHdId(hdId);
        b.setHdType(hdType);
        b.setCtime(System.currentTimeMillis());
        Feedback f = new Feedback();
        f.uid = c.current.uid;
        f.bean = b;
        c.feedbacks.add(f);
        post(() -> callback.onSuccess(b));
    }

    /** The feedback the signed-in account has sent, oldest first. */
    @Override
    public void getFeedbackList(ITuyaDataCallback<List<FeedbackMsgBean>> callback) {
        if (c.current == null) {
            post(() -> callback.onError(StandInUser.NOT_SIGNED_IN, "Not signed in"));
            return;
        }
        List<FeedbackMsgBean> list = new ArrayList<>();
        for (Feedback f : c.feedbacks) {
            if (f.uid.equals(c.current.uid)) {
                list.add(f.bean);
            }
        }
        post(() -> callback.onSuccess(list));
    }

    // ------------------------------------------------------------------ message centre

    /** The messages of the signed-in account, as the data file gives them. */
    @Override
    public void getMessageList(ITuyaDataCallback<List<MessageBean>> callback) {
        if (c.current == null) {
            post(() -> callback.onError(StandInUser.NOT_SIGNED_IN, "Not signed in"));
            return;
        }
        List<MessageBean> list = new ArrayList<>(c.current.messages);
        post(() -> callback.onSuccess(list));
    }

    // ------------------------------------------------------------------ cloud API requests

    @Override
    public <T> void requestWithApiName(String apiName, String version, Map<String, Object> postData, Class<T> cls, ITuyaDataCallback<T> callback) {
        Object result;
        try {
            result = answer(apiName, postData, cls);
        } catch (ApiError e) {
            post(() -> callback.onError(e.code, e.getMessage()));
            return;
        }
        T value = cls == Object.class || cls.isInstance(result)
                ? cls.cast(result) : JSON.parseObject(JSON.toJSONString(result), cls);
        postDelayed(() -> callback.onSuccess(value), answerMillis(apiName));
    }

    @Override
    public void requestWithApiName(String apiName, String version, Map<String, Object> postData, IRequestCallback callback) {
        Object result;
        try {
            result = answer(apiName, postData, Object.class);
        } catch (ApiError e) {
            post(() -> callback.onFailure(e.code, e.getMessage()));
            return;
        }
        postDelayed(() -> callback.onSuccess(result), answerMillis(apiName));
    }

    /** Map files take a moment to come (the map screens are laid out by then); the rest comes at once. */
    private static long answerMillis(String apiName) {
        // The delay is fixed: 300 ms for names starting with tuya.m.device.media. and none for the
        // rest. With the SDK, the answer time depends on the real network request.
        return String.valueOf(apiName).startsWith("tuya.m.device.media.") ? 300 : 0;
    }

    private static final class ApiError extends Exception {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * The API names the app calls. Results are fastjson objects (their toString is the JSON text)
     * or Boolean.TRUE where the app only checks "true".
     */
    private Object answer(String apiName, Map<String, Object> p, Class<?> cls) throws ApiError {
        if (c.current == null) {
            throw new ApiError(StandInUser.NOT_SIGNED_IN, "Not signed in");
        }
        Device d = c.deviceFor(p == null ? null : String.valueOf(p.get("devId")));
        if (d == null) {
            throw new ApiError("DEVICE_NOT_FOUND", "The device does not exist");
        }
        switch (String.valueOf(apiName)) {
            case "tuya.m.device.get": {
                JSONObject o = new JSONObject(true);
                o.put("devId", d.devId);
                o.put("name", d.name);
                o.put("productId", d.productId);
                o.put("uuid", d.uuid);
                o.put("mac", d.mac);
                o.put("ip", d.ip);
                o.put("isOnline", d.online || d.localOnline);
                return o;
            }
            case "tuya.m.sweeper.cleaning.history.get": {
                int offset = intParam(p, "offset", 0);
                int limit = intParam(p, "limit", 20);
                List<JSONObject> datas = new ArrayList<>();
                for (int i = offset; i < d.records.size() && datas.size() < limit; i++) {
                    Object[] r = d.records.get(i);
                    JSONObject o = new JSONObject(true);
                    o.put("recordId", r[0]);
                    o.put("gmtCreate", r[1]);
                    o.put("value", r[2]);
                    datas.add(o);
                }
                JSONObject o = new JSONObject(true);
                o.put("datas", datas);
                o.put("total", d.records.size());
                o.put("hasNext", offset + datas.size() < d.records.size());
                return o;
            }
            case "tuya.m.sweeper.cleaning.history.delete": {
                // uuid may hold several record ids joined with commas.
                List<String> ids = Arrays.asList(String.valueOf(p.get("uuid")).split(","));
                for (Iterator<Object[]> it = d.records.iterator(); it.hasNext(); ) {
                    if (ids.contains(String.valueOf(it.next()[0]))) {
                        it.remove();
                    }
                }
                return Boolean.TRUE;
            }
            case "tuya.m.device.media.latest":
            case "tuya.m.device.media.detail": {
                // The last map of the device (or the map of a clean record): all its points in one
                // page; none for a robot without a point map.
                List<String> points = new ArrayList<>();
                if (d.pointMap != null) {
                    points.add(mapPoints(d.pointMap));
                }
                JSONObject o = new JSONObject(true);
                o.put("dataList", points);
                o.put("hasNext", false);
                o.put("startRow", "");
                return o;
            }
            case "tuya.m.sweeper.file.name.update": {
                d.mapNames.put(String.valueOf(p.get("id")), String.valueOf(p.get("fileName")));
                if (cls == Object.class) {
                    return Boolean.TRUE;
                }
                JSONObject o = new JSONObject(true);
                o.put("success", true);
                return o;
            }
            default:
                throw new ApiError("API_NOT_FOUND", "Unknown API " + apiName);
        }
    }

    private static int intParam(Map<String, Object> p, String key, int fallback) {
        Object v = p.get(key);
        try {
            return v == null ? fallback : Integer.parseInt(String.valueOf(v));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * The points of the room as the robots send them: 3 bytes (6 hex characters) per cell, x, 255
     * - y and the type (1 wall, 2 floor, 3 dock).
     */
    private static String mapPoints(JSONObject map) {
        JSONArray room = map.getJSONArray("room");
        int x0 = room.getIntValue(0), y0 = room.getIntValue(1), x1 = room.getIntValue(2), y1 = room.getIntValue(3);
        StringBuilder sb = new StringBuilder();
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                boolean wall = x == x0 || x == x1 || y == y0 || y == y1;
                sb.append(point(x, y, wall ? 1 : 2));
            }
        }
        JSONArray home = map.getJSONArray("home");
        sb.append(point(home.getIntValue(0), home.getIntValue(1), 3));
        return sb.toString();
    }

    private static String point(int x, int y, int type) {
        return String.format("%02X%02X%02X", x, 255 - y, type);
    }

    /**
     * The robot started cleaning: one frame per step of its path on the map channel, each with
     * the map id (2 bytes), 11 header bytes and the cells it cleaned up to there, then itself
     * (type 0).
     */
    void sendPath(Device d) {
        JSONArray path = d.pointMap.getJSONArray("path");
        StringBuilder cleaned = new StringBuilder();
        for (int i = 0; i < path.size(); i++) {
            JSONArray step = path.getJSONArray(i);
            String header = String.format("%04X", d.pointMap.getIntValue("mapId")) + "0000000000000000000000";
            String frame = header + cleaned + point(step.getIntValue(0), step.getIntValue(1), 0);
            cleaned.append(point(step.getIntValue(0), step.getIntValue(1), 2));
            sendTransferData(d.devId, bytes(frame));
        }
    }

    private static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    // ------------------------------------------------------------------ device messages

    /** Accepted for any device the account may use; the stand-in device does nothing with them yet. */
    @Override
    public void sendDeviceMqttMessage(String devId, Map<String, Object> data, int protocol, IResultCallback callback) {
        if (c.deviceFor(devId) == null) {
            post(() -> callback.onError("DEVICE_NOT_FOUND", "The device does not exist"));
        } else {
            post(callback::onSuccess);
        }
    }

    @Override
    public void registerMqttRetainChannelListener(ITuyaMqttRetainChannelListener listener) {
        retainListeners.add(listener);
    }

    @Override
    public void unRegisterMqttRetainChannelListener(ITuyaMqttRetainChannelListener listener) {
        retainListeners.remove(listener);
    }

    /** The cloud sends a message on the retain channel, to every listener. */
    void sendRetainMessage(MqttMessageBean bean) {
        post(() -> {
            for (ITuyaMqttRetainChannelListener l : StandInCloud.copy(retainListeners)) {
                l.onMessageReceived(bean);
            }
        });
    }

    // ------------------------------------------------------------------ map-transfer channel

    @Override
    public void startConnect() {
        transferConnected = true;
        post(() -> {
            for (ITuyaTransferCallback cb : StandInCloud.copy(transferCallbacks)) {
                cb.onConnectSuccess();
            }
        });
    }

    @Override
    public void stopConnect() {
        transferConnected = false;
    }

    @Override
    public void subscribeDevice(String devId) {
        subscribed.add(devId);
    }

    @Override
    public void unSubscribeDevice(String devId) {
        subscribed.remove(devId);
    }

    @Override
    public void registerTransferCallback(ITuyaTransferCallback callback) {
        transferCallbacks.add(callback);
    }

    @Override
    public void registerTransferDataListener(ITuyaDataCallback<TransferDataBean> listener) {
        transferListeners.add(listener);
    }

    @Override
    public void unRegisterTransferCallback(ITuyaTransferCallback callback) {
        transferCallbacks.remove(callback);
    }

    @Override
    public void unRegisterTransferDataListener(ITuyaDataCallback<TransferDataBean> listener) {
        transferListeners.remove(listener);
    }

    void sendTransferData(String devId, byte[] data) {
        if (!transferConnected || !subscribed.contains(devId)) {
            return;
        }
        TransferDataBean bean = new TransferDataBean();
        bean.setDevId(devId);
        bean.setData(data);
        post(() -> {
            for (ITuyaDataCallback<TransferDataBean> l : StandInCloud.copy(transferListeners)) {
                l.onSuccess(bean);
            }
        });
    }

    // ------------------------------------------------------------------ device plugin

    @Override
    public ITuyaOTAService newOTAServiceInstance(String devId) {
        return new StandInOta(c, devId);
    }

    /** The account's devices as the cache has them; a device's raw record is made on first use. */
    @Override
    public ITuyaDevListCacheManager getDevListCacheManager() {
        return new ITuyaDevListCacheManager() {
            @Override
            public DeviceBean getDev(String devId) {
                Device d = c.deviceFor(devId);
                return d == null ? null : c.bean(d);
            }

            @Override
            public DeviceRespBean getDevRespBean(String devId) {
                return c.deviceFor(devId) == null ? null : devRespBeans.computeIfAbsent(devId, id -> new DeviceRespBean());
            }
        };
    }

    @Override
    public ITuyaDeviceDataManager getTuyaDeviceDataInstance() {
        return devId -> {
            Device d = c.deviceFor(devId);
            return d == null ? null : c.bean(d);
        };
    }

    /** Keeps the listeners of local frames; no device here answers over the local network. */
    @Override
    public ITuyaSmartDeviceManager getTuyaSmartDeviceInstance() {
        return new ITuyaSmartDeviceManager() {
            @Override
            public void registerDeviceHardwareResponseListener(int frameType, IDeviceHardwareResponseListener listener) {
                hardwareListeners.add(listener);
            }

            @Override
            public void unRegisterDeviceHardwareResponseListener(IDeviceHardwareResponseListener listener) {
                hardwareListeners.remove(listener);
            }
        };
    }

    /** The stand-in cloud has no device groups. */
    @Override
    public ITuyaZigbeeGroup newZigbeeGroupInstance(long groupId) {
        return (meshId, devIds, localId, callback) -> {
            if (callback != null) {
                post(() -> callback.onError("GROUP_NOT_FOUND", "No such group"));
            }
        };
    }
}
