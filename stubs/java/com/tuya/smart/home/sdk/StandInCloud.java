// Stand-in for the Tuya SDK: the whole cloud (accounts, homes, devices, timers, shares, feedback, messages, sweeper files) in one in-memory state per process.
package com.tuya.smart.home.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.INeedLoginListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceStatusListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MessageBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The state behind every stand-in SDK call. It is loaded from the class-path file
 * {@code tuya/cloud.json} by {@link TuyaHomeSdk#init} (again for every new Application, so each
 * Robolectric test starts from the file). The signed-in account is kept in the app's
 * SharedPreferences ("tuya_stand_in"), so a relaunch in the same process stays signed in.
 * Every callback is posted to the main looper.
 *
 * <p>Methods for tests: {@link #get()}, {@link #lastVerificationCode}, {@link #dps},
 * {@link #device}, {@link #homeDeviceIds}, {@link #homeIdOf}, {@link #inRangeDeviceIds}, {@link #clearInRange}, {@link #timers},
 * {@link #shareReceivers},
 * {@link #feedback}, {@link #reportDps}, {@link #setOnline}, {@link #sendTransferData},
 * {@link #expireSession}; for the sweeper cloud {@link #putSweeperFile}, {@link #addSweeperRecord}.
 */
public final class StandInCloud {

    public static final String TAG = "TuyaStandIn";
    static final String DATA_FILE = "tuya/cloud.json";
    private static final String PREFS = "tuya_stand_in";

    private static final StandInCloud INSTANCE = new StandInCloud();

    static final class Account {
        String uid;
        String email;
        String mobile;
        String phoneCode;
        String password;
        String nickName;
        String headPic;
        String sid;
        long homeId;
        String homeName = "myhome";
        boolean push = true;
        final List<MessageBean> messages = new ArrayList<>();
    }

    static final class Device {
        String devId;
        String name;
        String productId;
        String iconUrl = "";
        String uuid;
        String mac;
        String ip;
        boolean ble;
        /** A Wi-Fi device that a Bluetooth scan finds and that pairs over Bluetooth and Wi-Fi. */
        boolean bleWifi;
        boolean online;
        boolean localOnline;
        long homeId;
        final Map<String, Object> dps = new LinkedHashMap<>();
        /** Dp ids the app only sends to ask: publishing one reports the stored value back. */
        final Set<String> queries = new HashSet<>();
        String moduleVersion;
        String version;
        String newVersion;
        boolean upgrading;
        /** Clean records: {recordId, gmtCreate, value}. */
        final List<Object[]> records = new ArrayList<>();
        final Map<String, String> mapNames = new LinkedHashMap<>();
        /** Sweeper cloud files by path ("devId/kind"): map, path, room data, maps of records. */
        final Map<String, byte[]> sweeperFiles = new LinkedHashMap<>();
        /** Sweeper clean history and saved maps (multi-map history), as SweeperHistoryBean JSON. */
        final List<JSONObject> sweeperHistory = new ArrayList<>();
        final List<JSONObject> sweeperMaps = new ArrayList<>();
        /** The voice packs the device can download, as SweeperFileListInfoBean JSON. */
        final List<JSONObject> voicePacks = new ArrayList<>();
        /** The point map of the robots that have one, else null. */
        JSONObject pointMap;
        /** The grid map of the laser robots (StandInLaser), else null. */
        JSONObject laserMap;
        /** Per dp and value sent, the dps the device then reports with it (its work status), else null. */
        JSONObject effects;
        /** The map of the LS laser robots (StandInLsLaser), else null. */
        JSONObject visualMap;
    }

    static final class Share {
        long memberId;
        String devId;
        String ownerUid;
        String receiverUid;
    }

    static final class TimerEntry {
        String devId;
        String taskName;
        Timer timer;
    }

    static final class Feedback {
        String uid;
        FeedbackMsgBean bean;
    }

    Application application;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final List<Device> inRange = new ArrayList<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final List<Share> shares = new ArrayList<>();
    final List<TimerEntry> timerEntries = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final Map<String, List<IDevListener>> devListeners = new HashMap<>();
    final Map<Long, List<ITuyaHomeStatusListener>> homeStatusListeners = new HashMap<>();
    final Map<Long, List<ITuyaHomeDeviceStatusListener>> homeDeviceListeners = new HashMap<>();
    final List<ITuyaHomeChangeListener> homeChangeListeners = new ArrayList<>();
    Account current;
    INeedLoginListener needLoginListener;
    private long nextId;
    private boolean loaded;

    final StandInUser user = new StandInUser(this);
    final StandInHomeManager homeManager = new StandInHomeManager(this);
    final StandInTimers timers = new StandInTimers(this);
    final StandInActivators activators = new StandInActivators(this);
    final StandInServices services = new StandInServices(this);
    final StandInSweeper sweeper = new StandInSweeper(this);
    final StandInLaser laser = new StandInLaser(this);

    private StandInCloud() {
    }

    /** The state of this process, loaded from the data file on first use. */
    public static StandInCloud get() {
        if (!INSTANCE.loaded) {
            INSTANCE.load(null);
        }
        return INSTANCE;
    }

    static void init(Application app) {
        if (!INSTANCE.loaded || INSTANCE.application != app) {
            INSTANCE.load(app);
        }
    }

    /** The application the state was loaded for (null before TuyaHomeSdk.init). */
    public Application application() {
        return application;
    }

    /** The plugin object behind PluginManager.service(ITuyaDevicePlugin.class). */
    public Object services() {
        return services;
    }

    /** The sweeper cloud behind the SDK's Business requests and the P2P links. */
    public StandInSweeper sweeper() {
        return sweeper;
    }

    // ------------------------------------------------------------------ loading

    private void load(Application app) {
        application = app;
        accounts.clear();
        devices.clear();
        inRange.clear();
        codes.clear();
        tokens.clear();
        shares.clear();
        timerEntries.clear();
        feedbacks.clear();
        devListeners.clear();
        homeStatusListeners.clear();
        homeDeviceListeners.clear();
        homeChangeListeners.clear();
        current = null;
        needLoginListener = null;
        nextId = 1;
        services.reset();
        sweeper.reset();
        laser.reset();

        JSONObject root = JSON.parseObject(readDataFile());
        JSONObject families = root.getJSONObject("families");
        JSONObject firmware = root.getJSONObject("firmware");
        JSONArray voicePacks = root.getJSONArray("voicePacks");
        for (Object o : root.getJSONArray("accounts")) {
            JSONObject j = (JSONObject) o;
            Account a = new Account();
            a.uid = j.getString("uid");
            a.email = j.getString("email");
            a.mobile = j.getString("mobile");
            a.phoneCode = j.getString("phoneCode");
            a.password = j.getString("password");
            a.nickName = j.getString("nickName");
            a.homeId = j.getLongValue("homeId");
            JSONArray messages = j.getJSONArray("messages");
            if (messages != null) {
                a.messages.addAll(messages.toJavaList(MessageBean.class));
            }
            accounts.put(a.uid, a);
            JSONArray list = j.getJSONArray("devices");
            if (list != null) {
                for (Object d : list) {
                    Device dev = device((JSONObject) d, families, firmware, voicePacks);
                    dev.homeId = a.homeId;
                    devices.put(dev.devId, dev);
                }
            }
            nextId = Math.max(nextId, a.homeId + 1);
        }
        for (Object o : root.getJSONArray("inRange")) {
            inRange.add(device((JSONObject) o, families, firmware, voicePacks));
        }
        List<Device> all = new ArrayList<>(devices.values());
        all.addAll(inRange);
        for (Device d : all) {
            if (d.laserMap != null) {
                laser.load(d, d.laserMap);
            }
        }

        if (app != null) {
            SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            Account a = accounts.get(prefs.getString("uid", ""));
            if (a != null) {
                a.sid = prefs.getString("sid", null);
                current = a;
            }
        }
        loaded = true;
    }

    private Device device(JSONObject j, JSONObject families, JSONObject firmware, JSONArray voicePacks) {
        JSONObject f = families.getJSONObject(j.getString("family"));
        Device d = new Device();
        d.devId = j.getString("devId");
        d.name = j.containsKey("name") ? j.getString("name") : f.getString("name");
        d.productId = f.getString("productId");
        d.ble = f.getBooleanValue("ble");
        d.bleWifi = f.getBooleanValue("bleWifi");
        d.uuid = j.containsKey("uuid") ? j.getString("uuid") : "uuid-" + d.devId;
        d.mac = j.containsKey("mac") ? j.getString("mac") : mac(d.devId);
        // The LAN ip is made from the devId hash, where a real device reports its own; Bluetooth
        // devices get none.
        d.ip = d.ble ? null : "192.168.1." + (20 + Math.abs(d.devId.hashCode() % 200));
        d.online = !d.ble;
        d.dps.putAll(f.getJSONObject("dps"));
        JSONObject hex = f.getJSONObject("hexDps");
        if (hex != null) {
            for (String dp : hex.keySet()) {
                d.dps.put(dp, hex(JSON.toJSONString(hex.get(dp))));
            }
        }
        JSONArray queries = f.getJSONArray("queries");
        if (queries != null) {
            for (Object q : queries) {
                d.queries.add(String.valueOf(q));
            }
        }
        d.moduleVersion = firmware.getString("current");
        d.version = j.containsKey("version") ? j.getString("version") : firmware.getString("current");
        d.newVersion = j.containsKey("newVersion") ? j.getString("newVersion") : firmware.getString("upgrade");
        for (Object v : voicePacks) {
            d.voicePacks.add((JSONObject) v);
        }
        d.pointMap = f.getJSONObject("pointMap");
        d.laserMap = f.getJSONObject("laserMap");
        d.effects = f.getJSONObject("effects");
        StandInLsLaser.load(this, d, f.getJSONObject("visualMap"));
        JSONArray records = j.getJSONArray("records");
        if (records != null) {
            // Record times are fixed, one day apart from a fixed start, not the real times of the
            // cleans.
            long time = 1700000000000L;
            for (Object r : records) {
                time += 86400000L;
                d.records.add(new Object[]{"rec-" + d.devId + "-" + (d.records.size() + 1), time, String.valueOf(r)});
            }
        }
        return d;
    }

    private static String mac(String devId) {
        int h = devId.hashCode();
        return String.format("DC:23:4D:%02X:%02X:%02X", (h >> 16) & 0xff, (h >> 8) & 0xff, h & 0xff);
    }

    /** Hex of the UTF-8 bytes, the form the app's HexTools reads. */
    static String hex(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    private static String readDataFile() {
        try (InputStream in = StandInCloud.class.getClassLoader().getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IllegalStateException("missing class-path file " + DATA_FILE);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ main looper

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    // ------------------------------------------------------------------ accounts and session

    long nextId() {
        return nextId++;
    }

    /** Finds an account by email (when the name has an '@') or by phone number and country code. */
    Account findAccount(String name, String countryCode) {
        if (name == null) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (name.contains("@")) {
                if (name.equalsIgnoreCase(a.email)) {
                    return a;
                }
            } else if (name.equals(a.mobile)
                    && (countryCode == null || countryCode.isEmpty() || a.phoneCode == null || countryCode.equals(a.phoneCode))) {
                return a;
            }
        }
        return null;
    }

    void signIn(Account a) {
        current = a;
        // The sid is made locally; the SDK gets it from the Tuya cloud at login.
        a.sid = "sid-" + a.uid + "-" + nextId();
        saveSession();
    }

    void signOut() {
        current = null;
        saveSession();
    }

    private void saveSession() {
        if (application != null) {
            application.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString("uid", current == null ? "" : current.uid)
                    .putString("sid", current == null ? "" : current.sid)
                    .apply();
        }
    }

    User user(Account a) {
        User u = new User();
        u.setUid(a.uid);
        u.setSid(a.sid);
        u.setEmail(a.email);
        u.setMobile(a.mobile);
        u.setPhoneCode(a.phoneCode);
        u.setNickName(a.nickName);
        u.setHeadPic(a.headPic);
        return u;
    }

    // ------------------------------------------------------------------ devices

    /** The device if the signed-in account owns it or has it shared, else null. */
    Device deviceFor(String devId) {
        Device d = devId == null ? null : devices.get(devId);
        if (d == null || current == null) {
            return null;
        }
        return d.homeId == current.homeId || isSharedWith(d.devId, current.uid) ? d : null;
    }

    boolean isSharedWith(String devId, String uid) {
        for (Share s : shares) {
            if (s.devId.equals(devId) && s.receiverUid.equals(uid)) {
                return true;
            }
        }
        return false;
    }

    /** A copy of the device as the signed-in account sees it. */
    DeviceBean bean(Device d) {
        DeviceBean b = new DeviceBean();
        b.devId = d.devId;
        b.name = d.name;
        b.productId = d.productId;
        b.iconUrl = d.iconUrl;
        b.uuid = d.uuid;
        b.mac = d.mac;
        b.ip = d.ip;
        b.isOnline = d.online;
        b.isLocalOnline = d.localOnline;
        b.isShare = current != null && d.homeId != current.homeId;
        b.bluetooth = d.ble;
        b.dps = d.dps; // the cached bean follows the device, as the SDK's own cache does
        return b;
    }

    /** The home of the signed-in account, with its own and its shared devices; its Bluetooth devices start connecting. */
    HomeBean homeBean() {
        HomeBean h = new HomeBean();
        h.setHomeId(current.homeId);
        h.setName(current.homeName);
        List<DeviceBean> list = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.homeId == current.homeId || isSharedWith(d.devId, current.uid)) {
                list.add(bean(d));
                activators.connect(d);
            }
        }
        h.setDeviceList(list);
        return h;
    }

    List<DeviceBean> sharedDevices() {
        List<DeviceBean> list = new ArrayList<>();
        for (Device d : devices.values()) {
            if (current != null && isSharedWith(d.devId, current.uid)) {
                list.add(bean(d));
            }
        }
        return list;
    }

    /** Adds a paired device to a home; the home's listeners are told on the main looper. */
    void addToHome(Device d, long homeId) {
        inRange.remove(d);
        d.homeId = homeId;
        devices.put(d.devId, d);
        post(() -> {
            for (ITuyaHomeStatusListener l : copy(homeStatusListeners.get(homeId))) {
                l.onDeviceAdded(d.devId);
            }
            for (ITuyaHomeChangeListener l : copy(homeChangeListeners)) {
                l.onHomeInfoChanged(homeId);
            }
        });
    }

    /** Removes a device from its home with its shares and timers; the listeners are told on the main looper. */
    void removeFromHome(Device d) {
        devices.remove(d.devId);
        for (int i = shares.size() - 1; i >= 0; i--) {
            if (shares.get(i).devId.equals(d.devId)) {
                shares.remove(i);
            }
        }
        for (int i = timerEntries.size() - 1; i >= 0; i--) {
            if (timerEntries.get(i).devId.equals(d.devId)) {
                timerEntries.remove(i);
            }
        }
        post(() -> {
            for (IDevListener l : copy(devListeners.get(d.devId))) {
                l.onRemoved(d.devId);
            }
            for (ITuyaHomeStatusListener l : copy(homeStatusListeners.get(d.homeId))) {
                l.onDeviceRemoved(d.devId);
            }
            for (ITuyaHomeChangeListener l : copy(homeChangeListeners)) {
                l.onHomeInfoChanged(d.homeId);
            }
        });
    }

    /** Tells the device's listeners (and its home's) which dps changed, as one JSON object; call it on the main looper. */
    void reportDps(Device d, Map<String, Object> changed) {
        if (changed.isEmpty()) {
            return;
        }
        String json = JSON.toJSONString(changed);
        for (IDevListener l : copy(devListeners.get(d.devId))) {
            l.onDpUpdate(d.devId, json);
        }
        for (ITuyaHomeDeviceStatusListener l : copy(homeDeviceListeners.get(d.homeId))) {
            l.onDeviceDpUpdate(d.devId, json);
        }
    }

    void reportOnline(Device d) {
        boolean online = d.online || d.localOnline;
        for (IDevListener l : copy(devListeners.get(d.devId))) {
            l.onStatusChanged(d.devId, online);
        }
        for (ITuyaHomeDeviceStatusListener l : copy(homeDeviceListeners.get(d.homeId))) {
            l.onDeviceStatusChanged(d.devId, online);
        }
    }

    void reportInfo(Device d) {
        for (IDevListener l : copy(devListeners.get(d.devId))) {
            l.onDevInfoUpdate(d.devId);
        }
        for (ITuyaHomeDeviceStatusListener l : copy(homeDeviceListeners.get(d.homeId))) {
            l.onDeviceInfoUpdate(d.devId);
        }
    }

    static <T> List<T> copy(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }

    static <K, T> List<T> listFor(Map<K, List<T>> map, K key) {
        List<T> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        return list;
    }

    // ------------------------------------------------------------------ for tests

    /** The last verification code made for an account name (email or phone), or null. */
    public String lastVerificationCode(String account) {
        return codes.get(account);
    }

    /** A copy of the stored data points of a device (in a home or in range), or null. */
    public Map<String, Object> dps(String devId) {
        Device d = anyDevice(devId);
        return d == null ? null : new LinkedHashMap<>(d.dps);
    }

    /** The device as the signed-in account would get it, or null when it is in no home. */
    public DeviceBean device(String devId) {
        Device d = devices.get(devId);
        return d == null ? null : bean(d);
    }

    /** The devIds in a home, shared devices not included. */
    public List<String> homeDeviceIds(long homeId) {
        List<String> ids = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.homeId == homeId) {
                ids.add(d.devId);
            }
        }
        return ids;
    }

    /** The devIds still waiting to be paired, in pairing order. */
    public List<String> inRangeDeviceIds() {
        List<String> ids = new ArrayList<>();
        for (Device d : inRange) {
            ids.add(d.devId);
        }
        return ids;
    }

    /** Takes every device waiting to be paired out of range, so the next pairing finds none. */
    public void clearInRange() {
        inRange.clear();
    }

    /** The home id of an account given by email or phone, or -1. */
    public long homeIdOf(String account) {
        Account a = findAccount(account, null);
        return a == null ? -1 : a.homeId;
    }

    /** Copies of the timers of a device. */
    public List<Timer> timers(String devId) {
        List<Timer> list = new ArrayList<>();
        for (TimerEntry e : timerEntries) {
            if (e.devId.equals(devId)) {
                list.add(StandInTimers.copy(e.timer));
            }
        }
        return list;
    }

    /** The uids of the accounts a device is shared with. */
    public List<String> shareReceivers(String devId) {
        List<String> uids = new ArrayList<>();
        for (Share s : shares) {
            if (s.devId.equals(devId)) {
                uids.add(s.receiverUid);
            }
        }
        return uids;
    }

    /** Every feedback message sent, oldest first. */
    public List<FeedbackMsgBean> feedback() {
        List<FeedbackMsgBean> list = new ArrayList<>();
        for (Feedback f : feedbacks) {
            list.add(f.bean);
        }
        return list;
    }

    /** The device itself reports dps (as if they changed on it): stores them and tells the listeners. */
    public void reportDps(String devId, String json) {
        Device d = anyDevice(devId);
        if (d == null) {
            return;
        }
        Map<String, Object> changed = new LinkedHashMap<>(JSON.parseObject(json));
        d.dps.putAll(changed);
        post(() -> reportDps(d, changed));
    }

    /** Takes a device of a home on- or offline and tells the listeners. */
    public void setOnline(String devId, boolean online) {
        Device d = devices.get(devId);
        if (d == null) {
            return;
        }
        d.online = online;
        if (!online) {
            d.localOnline = false;
        }
        post(() -> reportOnline(d));
    }

    /** Sends map data on the transfer channel to the app's data listeners, if the device is subscribed. */
    public void sendTransferData(String devId, byte[] data) {
        services.sendTransferData(devId, data);
    }

    /**
     * The device uploads a file to the sweeper cloud under a kind ("map", "path", "room", a record
     * name...), replacing the one it had; returns its path ("devId/kind"), the name the app
     * downloads it by. A new "map" or "path" is also announced to the app's live channels and P2P
     * observers (as type 0 or 1).
     */
    public String putSweeperFile(String devId, String kind, byte[] bytes) {
        return sweeper.putFile(devices.get(devId), kind, bytes);
    }

    /**
     * Adds a clean record (multiMap false) or a saved map (true) to the device's sweeper history and
     * returns its id. file is what the app reads from SweeperHistoryBean.getFile(): a path from
     * putSweeperFile (for a saved map two paths joined by a comma, the second the map file).
     */
    public int addSweeperRecord(String devId, boolean multiMap, String file, String fileName, String extend) {
        return sweeper.addRecord(devices.get(devId), multiMap, file, fileName, extend);
    }

    /** Forgets the session and asks the app to sign in again (its need-login listener). */
    public void expireSession() {
        signOut();
        INeedLoginListener l = needLoginListener;
        if (l != null && application != null) {
            post(() -> l.onNeedLogin(application));
        }
        Log.i(TAG, "session expired");
    }

    private Device anyDevice(String devId) {
        Device d = devices.get(devId);
        if (d == null) {
            for (Device r : inRange) {
                if (r.devId.equals(devId)) {
                    return r;
                }
            }
        }
        return d;
    }
}
