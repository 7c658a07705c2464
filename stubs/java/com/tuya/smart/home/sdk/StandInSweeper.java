// Stand-in for the Tuya SDK: the sweeper cloud (map, path and room files, clean history, saved maps, voice packs) and the robots' P2P links.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mqtt.MqttMessageBean;
import com.tuya.smart.home.sdk.StandInCloud.Device;
import com.tuya.smart.sweepe.p2p.bean.SweeperP2PBean;
import com.tuya.smart.sweepe.p2p.callback.SweeperP2PCallback;
import com.tuya.smart.sweepe.p2p.callback.SweeperP2PDataCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.tuya.smart.home.sdk.StandInCloud.post;

/**
 * Answers the cloud API requests of the SDK's Business classes (by API name) from the files and
 * records the devices keep in StandInCloud, announces a device's new map or path on the retain
 * channel and hands it to the P2P observers of the device. Files are named "devId/kind", all in
 * one bucket; an unknown file is answered with error code "404".
 */
public final class StandInSweeper {

    static final String BUCKET = "standin-sweeper";
    /** Protocol of the retain-channel notice of a new map (mapType 0) or path (1) file: {mapType, mapPath, bucket}. */
    static final int FILE_PROTOCOL = 64;

    /** A failed request: its error code and message. */
    public static final class Failure extends Exception {
        public final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Observer {
        final String devId;
        final SweeperP2PCallback key;
        final SweeperP2PDataCallback data;

        Observer(String devId, SweeperP2PCallback key, SweeperP2PDataCallback data) {
            this.devId = devId;
            this.key = key;
            this.data = data;
        }
    }

    private final StandInCloud c;
    private final List<Observer> observers = new ArrayList<>();

    StandInSweeper(StandInCloud c) {
        this.c = c;
    }

    void reset() {
        observers.clear();
    }

    // ------------------------------------------------------------------ cloud API

    /** The answer to one API request (a bean as JSON, a list, Boolean.TRUE or the bytes of a file). */
    public Object answer(String apiName, String version, Map<String, Object> p) throws Failure {
        if (c.current == null) {
            throw new Failure(StandInUser.NOT_SIGNED_IN, "Not signed in");
        }
        if ("sweeper.file.get".equals(apiName)) {
            String path = String.valueOf(p.get("file"));
            for (Device d : c.devices.values()) {
                byte[] bytes = d.sweeperFiles.get(path);
                if (bytes != null && c.deviceFor(d.devId) != null) {
                    return bytes.clone();
                }
            }
            throw new Failure("404", "No such file: " + path);
        }
        Object id = p.containsKey("deviceId") ? p.get("deviceId") : p.get("devId");
        Device d = c.deviceFor(id == null ? null : String.valueOf(id));
        if (d == null) {
            throw new Failure("DEVICE_NOT_FOUND", "The device does not exist");
        }
        switch (apiName + "/" + version) {
            case "sweeper.cloud.config/1.0": {
                // The bucket and region are fixed here. The SDK's cloud instead answers with the
                // storage bucket and region that hold the user's sweeper files.
                JSONObject o = new JSONObject(true);
                o.put("bucket", BUCKET);
                o.put("region", "standin");
                return o;
            }
            case "sweeper.current.path/1.0": {
                JSONObject o = new JSONObject(true);
                o.put("mapPath", d.devId + "/map");
                o.put("routePath", d.devId + "/path");
                return o;
            }
            case "sweeper.history.list/1.0":
                return page(d, d.sweeperHistory, p);
            case "sweeper.multimap.history.list/1.0":
                return page(d, d.sweeperMaps, p);
            case "sweeper.history.delete/1.0": {
                List<String> ids = Arrays.asList(String.valueOf(p.get("ids")).split(","));
                d.sweeperHistory.removeIf(r -> ids.contains(r.getString("id")));
                d.sweeperMaps.removeIf(r -> ids.contains(r.getString("id")));
                return Boolean.TRUE;
            }
            case "tuya.m.sweeper.file.name.update/1.0":
                // the same names the app renames saved maps with through requestWithApiName
                d.mapNames.put(String.valueOf(p.get("id")), String.valueOf(p.get("fileName")));
                return Boolean.TRUE;
            case "tuya.m.product.voice.list/1.0":
                return new ArrayList<>(d.voicePacks);
            default:
                throw new Failure("API_NOT_FOUND", "Unknown API " + apiName + " " + version);
        }
    }

    /** limit records from offset, newest first; startTime and endTime (when not 0) bound their time. */
    private JSONObject page(Device d, List<JSONObject> records, Map<String, Object> p) {
        int limit = ((Number) p.get("limit")).intValue();
        int offset = ((Number) p.get("offset")).intValue();
        long start = ((Number) p.get("startTime")).longValue();
        long end = ((Number) p.get("endTime")).longValue();
        List<JSONObject> match = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            JSONObject r = records.get(i);
            long time = r.getLongValue("time");
            if (end == 0 || (time >= start && time <= end)) {
                JSONObject o = new JSONObject(true);
                o.putAll(r);
                String name = d.mapNames.get(r.getString("id"));
                if (name != null) {
                    o.put("fileName", name);
                }
                match.add(o);
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("datas", match.subList(Math.min(offset, match.size()), Math.min(offset + limit, match.size())));
        o.put("totalCount", match.size());
        return o;
    }

    // ------------------------------------------------------------------ files and records

    String putFile(Device d, String kind, byte[] bytes) {
        if (d == null) {
            throw new IllegalArgumentException("no such device");
        }
        String path = d.devId + "/" + kind;
        d.sweeperFiles.put(path, bytes.clone());
        int type = "map".equals(kind) ? 0 : "path".equals(kind) ? 1 : -1;
        if (type >= 0) {
            JSONObject data = new JSONObject(true);
            data.put("mapType", type);
            data.put("mapPath", path);
            data.put("bucket", BUCKET);
            c.services.sendRetainMessage(new MqttMessageBean(FILE_PROTOCOL, d.devId, data));
            SweeperP2PBean bean = p2pBean(bytes);
            for (Observer o : StandInCloud.copy(observers)) {
                if (o.devId.equals(d.devId)) {
                    post(() -> o.data.receiveData(type, bean));
                }
            }
        }
        return path;
    }

    int addRecord(Device d, boolean multiMap, String file, String fileName, String extend) {
        if (d == null) {
            throw new IllegalArgumentException("no such device");
        }
        int id = (int) c.nextId();
        JSONObject r = new JSONObject(true);
        r.put("id", id);
        r.put("time", System.currentTimeMillis() / 1000);
        r.put("bucket", BUCKET);
        r.put("file", file);
        r.put("fileName", fileName);
        r.put("extend", extend);
        (multiMap ? d.sweeperMaps : d.sweeperHistory).add(r);
        return id;
    }

    // ------------------------------------------------------------------ P2P

    /** A P2P link reaches a device of the signed-in user's home (or shared with them) that is online. */
    public boolean canConnectP2P(String devId) {
        Device d = c.deviceFor(devId);
        return d != null && d.online;
    }

    /** Observes the device's map and path: its current ones, then each new one, as hex of the file's bytes. */
    public void observeP2P(String devId, SweeperP2PCallback key, SweeperP2PDataCallback data) {
        Observer o = new Observer(devId, key, data);
        observers.add(o);
        post(key::onSuccess);
        Device d = c.deviceFor(devId);
        if (d == null) {
            return;
        }
        byte[] map = d.sweeperFiles.get(devId + "/map");
        byte[] path = d.sweeperFiles.get(devId + "/path");
        if (map != null) {
            post(() -> data.receiveData(0, p2pBean(map)));
        }
        if (path != null) {
            post(() -> data.receiveData(1, p2pBean(path)));
        }
    }

    public void stopObservingP2P(SweeperP2PCallback key) {
        observers.removeIf(o -> o.key == key);
    }

    private static SweeperP2PBean p2pBean(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        SweeperP2PBean bean = new SweeperP2PBean();
        bean.setData(sb.toString());
        return bean;
    }
}
