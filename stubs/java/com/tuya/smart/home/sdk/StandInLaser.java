// Stand-in for the Tuya SDK: the laser robots' side of their map (map, path and room files, saved maps, clean records) and their answers on the raw dp 127 and the path dp 123.
package com.tuya.smart.home.sdk;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.StandInCloud.Device;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.jpountz.lz4.LZ4Factory;

/**
 * A laser robot (a device whose family has "laserMap" in the data file) keeps one map: a grid of
 * width x height cells, one byte each, row 0 at the bottom (0 unexplored, 127 wall, 255 floor, any
 * other value the id of the room the cell belongs to), resolution metres per cell from (x_min,
 * y_min); points are in millimetres. It uploads the map as JSON (data: mapId, pathId, width,
 * height, resolution, x_min, y_min, map = Base64 of the LZ4 block of the grid, chargeHandlePos,
 * chargeHandleState, autoAreaId, autoAreaValue) and its path (data: pathID, startPos,
 * pointCounts, totalPoints, posArray), keeps saved maps and a clean record in the sweeper cloud,
 * and answers the JSON commands the app sends hex-encoded on dp 127 (by infoType) and the path
 * requests on dp 123. Sent to its dock (dp 103) it gets there after DOCKING_MILLIS; a map reset
 * (dp 129) clears its map.
 */
final class StandInLaser {

    static final int WALL = 127;
    /** The map operations of the app (save, delete, setMap, setMapInfo). */
    static final int MAP_OPERATION = 0x5227;
    /** How long the robot takes from where it is to its dock. */
    static final long DOCKING_MILLIS = 10000;
    /** The work state (dp 105) of each clean mode (dp 104). */
    private static final Map<String, String> STATE_OF_MODE = new HashMap<>();

    static {
        STATE_OF_MODE.put("smart", "totaling");
        STATE_OF_MODE.put("zone", "areaing");
        STATE_OF_MODE.put("pose", "pointing");
        STATE_OF_MODE.put("curpointing", "curpointing");
        STATE_OF_MODE.put("selectroom", "selectroom");
        STATE_OF_MODE.put("depthtotal", "totaling");
        STATE_OF_MODE.put("onlyalongwall", "sweep");
        STATE_OF_MODE.put("alongwallclean", "sweep");
    }

    private static final class Robot {
        JSONObject config;
        /** The map data as uploaded, without its grid. */
        JSONObject map;
        byte[] grid;
        /** autoAreaValue of the room data: id, name, tag, active, fanLevel, waterPump. */
        final List<JSONObject> rooms = new ArrayList<>();
        /** The zones, no-go areas and walls of the room data (its "value"). */
        JSONArray zones = new JSONArray();
        /** The schedules and the do-not-disturb entry (the "value" of 21001 and 21002). */
        JSONArray schedules = new JSONArray();
        final List<int[]> path = new ArrayList<>();
        int saved;
    }

    private final StandInCloud c;
    private final Map<String, Robot> robots = new HashMap<>();

    StandInLaser(StandInCloud c) {
        this.c = c;
    }

    void reset() {
        robots.clear();
    }

    // ------------------------------------------------------------------ the files

    /**
     * The robot's map (a wall two cells in from the edge of the grid, the rooms inside) and path,
     * its saved maps (copies of it; the first one in use if so configured, else the map in use is
     * not saved), one clean record, and its do-not-disturb hours (switched off) as the only entry of
     * its schedules.
     */
    void load(Device d, JSONObject config) {
        Robot r = new Robot();
        r.config = config;
        int w = config.getIntValue("width");
        int h = config.getIntValue("height");
        r.grid = new byte[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean inside = x >= 2 && y >= 2 && x <= w - 3 && y <= h - 3;
                if (inside && (x == 2 || y == 2 || x == w - 3 || y == h - 3)) {
                    r.grid[y * w + x] = (byte) WALL;
                }
            }
        }
        for (Object o : config.getJSONArray("rooms")) {
            JSONArray room = (JSONArray) o;
            int id = room.getIntValue(0);
            for (int y = room.getIntValue(2); y <= room.getIntValue(4); y++) {
                for (int x = room.getIntValue(1); x <= room.getIntValue(3); x++) {
                    r.grid[y * w + x] = (byte) id;
                }
            }
            r.rooms.add(room(id, room.getString(5)));
        }
        r.map = new JSONObject(true);
        r.map.put("mapId", 0);
        r.map.put("pathId", 1);
        r.map.put("width", w);
        r.map.put("height", h);
        r.map.put("resolution", config.getFloatValue("resolution"));
        r.map.put("x_min", config.getFloatValue("x_min"));
        r.map.put("y_min", config.getFloatValue("y_min"));
        JSONArray dock = config.getJSONArray("dock");
        r.map.put("chargeHandlePos", point(r, dock.getIntValue(0), dock.getIntValue(1)));
        r.map.put("chargeHandleState", "find");
        r.map.put("autoAreaId", 1);
        for (Object o : config.getJSONArray("path")) {
            JSONArray cell = (JSONArray) o;
            r.path.add(point(r, cell.getIntValue(0), cell.getIntValue(1)));
        }
        JSONArray quiet = config.getJSONArray("quietHours");
        JSONObject entry = new JSONObject(true);
        entry.put("active", false);
        entry.put("unlock", false);
        entry.put("period", new int[]{0, 1, 2, 3, 4, 5, 6});
        entry.put("startTime", quiet.getIntValue(0));
        entry.put("endTime", quiet.getIntValue(1));
        r.schedules.add(entry);
        robots.put(d.devId, r);
        for (int i = 0; i < config.getIntValue("savedMaps"); i++) {
            int id = save(d, r);
            if (i == 0 && config.getBooleanValue("firstSavedInUse")) {
                r.map.put("mapId", id);
            }
        }
        if (r.map.getIntValue("mapId") == 0) {
            r.map.put("mapId", 1);
        }
        d.sweeperFiles.put(d.devId + "/map", mapFile(r, r.map.getIntValue("mapId"), null));
        d.sweeperFiles.put(d.devId + "/path", pathFile(r, 0).toJSONString().getBytes(StandardCharsets.UTF_8));
        JSONObject record = config.getJSONObject("record");
        String file = d.devId + "/record-1";
        d.sweeperFiles.put(file, mapFile(r, r.map.getIntValue("mapId"), record));
        c.sweeper.addRecord(d, false, file, "", "");
    }

    private static JSONObject room(int id, String name) {
        JSONObject room = new JSONObject(true);
        room.put("id", id);
        room.put("name", name);
        room.put("tag", String.valueOf(id));
        room.put("active", "normal");
        return room;
    }

    /** The middle of a cell in millimetres. */
    private static int[] point(Robot r, int x, int y) {
        float res = r.map.getFloatValue("resolution");
        return new int[]{Math.round(((x + 0.5f) * res + r.map.getFloatValue("x_min")) * 1000),
                Math.round(((y + 0.5f) * res + r.map.getFloatValue("y_min")) * 1000)};
    }

    /** The cell of a point in millimetres. */
    private static int[] cell(Robot r, int mmX, int mmY) {
        float res = r.map.getFloatValue("resolution");
        return new int[]{(int) Math.floor((mmX / 1000f - r.map.getFloatValue("x_min")) / res),
                (int) Math.floor((mmY / 1000f - r.map.getFloatValue("y_min")) / res)};
    }

    /** The map as a file: its data with the packed grid and room names (and the totals of a clean record). */
    private static byte[] mapFile(Robot r, int mapId, JSONObject record) {
        JSONObject data = new JSONObject(true);
        data.putAll(r.map);
        data.put("mapId", mapId);
        data.put("mapID", mapId);
        byte[] packed = LZ4Factory.safeInstance().fastCompressor().compress(r.grid);
        data.put("map", Base64.encodeToString(packed, Base64.NO_WRAP));
        JSONArray names = new JSONArray();
        for (JSONObject room : r.rooms) {
            JSONObject n = new JSONObject(true);
            n.put("id", room.getIntValue("id"));
            n.put("name", room.getString("name"));
            names.add(n);
        }
        data.put("autoAreaValue", names);
        if (record != null) {
            data.putAll(record);
        }
        JSONObject o = new JSONObject(true);
        o.put("data", data);
        return o.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    /** The path from a point on, as the path file and the answer on dp 123 carry it. */
    private static JSONObject pathFile(Robot r, int startPos) {
        JSONArray points = new JSONArray();
        for (int i = startPos; i < r.path.size(); i++) {
            points.add(new int[]{r.path.get(i)[0], r.path.get(i)[1]});
        }
        JSONObject data = new JSONObject(true);
        data.put("pathID", r.map.getIntValue("pathId"));
        data.put("startPos", startPos);
        data.put("pointCounts", points.size());
        data.put("totalPoints", r.path.size());
        data.put("posArray", points);
        JSONObject o = new JSONObject(true);
        o.put("infoType", 21011);
        o.put("data", data);
        return o;
    }

    /** Uploads the map and the path again, which tells the app's live channels. */
    private void upload(Device d, Robot r) {
        c.sweeper.putFile(d, "map", mapFile(r, r.map.getIntValue("mapId"), null));
        c.sweeper.putFile(d, "path", pathFile(r, 0).toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** Saves the map in use as a saved map (a multi-map record: "pathfile,mapfile"); returns its id, which is also its mapID. */
    private int save(Device d, Robot r) {
        String file = d.devId + "/saved-" + (++r.saved);
        int id = c.sweeper.addRecord(d, true, d.devId + "/path," + file, "", "");
        d.sweeperFiles.put(file, mapFile(r, id, null));
        return id;
    }

    // ------------------------------------------------------------------ the data points

    /**
     * The robot acts on the dps the app published (already stored in d.dps and in changed): a clean
     * mode starts it, pause, resume and dock change its work state (dp 105), and a request on dp 127
     * or dp 123 is replaced by the robot's answer. Files it uploads are announced on the channels.
     */
    void onPublished(Device d, Map<String, Object> changed) {
        Robot r = robots.get(d.devId);
        if (r == null) {
            return;
        }
        Map<String, Object> report = new HashMap<>();
        Object mode = changed.get("104");
        if (mode != null && STATE_OF_MODE.containsKey(mode)) {
            report.put("105", STATE_OF_MODE.get(mode));
            upload(d, r);
        }
        if (Boolean.TRUE.equals(changed.get("102"))) {
            report.put("105", "pause");
        } else if (Boolean.FALSE.equals(changed.get("102")) || Boolean.TRUE.equals(changed.get("135"))) {
            String state = STATE_OF_MODE.get(String.valueOf(d.dps.get("104")));
            report.put("105", state == null ? "totaling" : state);
        }
        if (Boolean.FALSE.equals(changed.get("101"))) {
            report.put("105", "idle");
        }
        if (changed.containsKey("103")) {
            report.put("105", Boolean.TRUE.equals(changed.get("103")) ? "tocharge" : "idle");
            if (Boolean.TRUE.equals(changed.get("103"))) {
                dock(d);
            }
        }
        if (Boolean.TRUE.equals(changed.get("129"))) {
            clear(r);
            upload(d, r);
        }
        if (changed.get("123") instanceof String) {
            JSONObject ask = JSON.parseObject(text((String) changed.get("123")));
            report.put("123", StandInCloud.hex(pathFile(r, ask.getJSONObject("data").getIntValue("startPos")).toJSONString()));
        }
        if (changed.get("127") instanceof String) {
            JSONObject answer = answer(d, r, JSON.parseObject(text((String) changed.get("127"))), report);
            report.put("127", StandInCloud.hex(answer.toJSONString()));
            if (report.containsKey("104")) {
                report.put("105", STATE_OF_MODE.get(report.get("104")));
                upload(d, r);
            }
        }
        d.dps.putAll(report);
        changed.putAll(report);
    }

    /** The robot sent to its dock arrives there after a while (unless sent elsewhere first) and charges ("chargring" to the app). */
    private void dock(Device d) {
        StandInCloud.postDelayed(() -> {
            if ("tocharge".equals(d.dps.get("105"))) {
                c.reportDps(d.devId, "{\"105\":\"chargring\"}");
            }
        }, DOCKING_MILLIS);
    }

    /** A reset map: the robot forgets its grid, rooms, zones and path. */
    private static void clear(Robot r) {
        Arrays.fill(r.grid, (byte) 0);
        r.rooms.clear();
        r.zones = new JSONArray();
        r.path.clear();
    }

    /** The answer to one command on dp 127 ({infoType, data, message}); report gets the dps it changes. */
    private JSONObject answer(Device d, Robot r, JSONObject cmd, Map<String, Object> report) {
        int infoType = cmd.getIntValue("infoType");
        JSONObject data = cmd.getJSONObject("data");
        JSONObject answer = new JSONObject(true);
        answer.put("infoType", infoType);
        JSONObject result = new JSONObject(true);
        result.put("code", 0);
        switch (infoType) {
            case 21004:
                result = roomData(r);
                break;
            case 21002:
                result.put("value", r.schedules);
                break;
            case 21001:
                // the robot reports its schedules after each change, as it answers a query
                r.schedules = data.getJSONArray("value") == null ? new JSONArray() : data.getJSONArray("value");
                answer.put("infoType", 21002);
                result.put("value", r.schedules);
                break;
            case 21003:
                setRooms(r, data);
                break;
            case 21030:
                result.put("operate", data.getString("operate"));
                result.put("code", edit(d, r, data));
                break;
            case 30000:
                for (Object o : data.getJSONArray("cmds")) {
                    JSONObject one = (JSONObject) o;
                    if (one.getIntValue("infoType") == 21003) {
                        // answered as a lone 21003 is, so the app asks for the room data again
                        setRooms(r, one.getJSONObject("data"));
                        answer.put("infoType", 21003);
                    } else if (one.getIntValue("infoType") == 21023) {
                        start(r, one.getJSONObject("data"), report);
                    }
                }
                break;
            case 21027:
                // a voice pack: the robot fetches it at once and speaks it
                JSONObject done = new JSONObject(true);
                done.put("process", 100);
                JSONObject progress = new JSONObject(true);
                progress.put("infoType", 21027);
                progress.put("data", done);
                report.put("133", data.getString("id"));
                report.put("134", StandInCloud.hex(progress.toJSONString()));
                break;
            case MAP_OPERATION:
                result.put("code", operate(d, r, data));
                break;
            default:
                break;
        }
        answer.put("data", result);
        answer.put("message", "ok");
        return answer;
    }

    private static JSONObject roomData(Robot r) {
        JSONObject result = new JSONObject(true);
        result.put("userId", "0");
        result.put("mapId", r.map.getIntValue("mapId"));
        result.put("autoAreaValue", r.rooms);
        result.put("value", r.zones);
        return result;
    }

    /** 21003: new room settings (names, suction, water, clean count) and zones; each only when sent. */
    private static void setRooms(Robot r, JSONObject data) {
        JSONArray rooms = data.getJSONArray("autoAreaValue");
        if (rooms != null) {
            for (Object o : rooms) {
                JSONObject sent = (JSONObject) o;
                for (JSONObject room : r.rooms) {
                    if (room.getIntValue("id") == sent.getIntValue("id")) {
                        room.clear();
                        room.putAll(sent);
                    }
                }
            }
        }
        if (data.getJSONArray("value") != null) {
            r.zones = data.getJSONArray("value");
        }
    }

    /**
     * 21023: cleans the chosen rooms, else the zones (mode "area") or the spot (mode "point") set
     * with it, in the room data or in the command's own extraAreas (the R3 robots' spot).
     */
    private static void start(Robot r, JSONObject data, Map<String, Object> report) {
        JSONArray rooms = data.getJSONArray("segmentId");
        String mode = null;
        if (rooms != null && !rooms.isEmpty()) {
            mode = "selectroom";
        } else {
            JSONArray zones = new JSONArray();
            zones.addAll(r.zones);
            if (data.getJSONArray("extraAreas") != null) {
                zones.addAll(data.getJSONArray("extraAreas"));
            }
            for (Object o : zones) {
                String zoneMode = ((JSONObject) o).getString("mode");
                if ("point".equals(zoneMode)) {
                    mode = "pose";
                } else if ("area".equals(zoneMode) && mode == null) {
                    mode = "zone";
                }
            }
        }
        if (mode != null) {
            report.put("104", mode);
        }
    }

    /** 21030: merges two rooms (the second into the first) or splits one along a line; the new map is uploaded. */
    private int edit(Device d, Robot r, JSONObject data) {
        JSONObject extra = data.getJSONObject("extra");
        int w = r.map.getIntValue("width");
        if ("merge".equals(data.getString("operate"))) {
            byte into = (byte) extra.getIntValue("pixel1");
            byte gone = (byte) extra.getIntValue("pixel2");
            for (int i = 0; i < r.grid.length; i++) {
                if (r.grid[i] == gone) {
                    r.grid[i] = into;
                }
            }
            r.rooms.removeIf(room -> room.getIntValue("id") == (gone & 0xff));
        } else {
            int room = extra.getIntValue("pixel");
            int[] a = cell(r, extra.getJSONArray("p1").getIntValue(0), extra.getJSONArray("p1").getIntValue(1));
            int[] b = cell(r, extra.getJSONArray("p2").getIntValue(0), extra.getJSONArray("p2").getIntValue(1));
            int id = 0;
            for (JSONObject o : r.rooms) {
                id = Math.max(id, o.getIntValue("id"));
            }
            id++;
            int moved = 0;
            for (int i = 0; i < r.grid.length; i++) {
                int x = i % w;
                int y = i / w;
                if ((r.grid[i] & 0xff) == room && (b[0] - a[0]) * (y - a[1]) - (b[1] - a[1]) * (x - a[0]) > 0) {
                    r.grid[i] = (byte) id;
                    moved++;
                }
            }
            if (moved == 0) {
                return -2;
            }
            r.rooms.add(room(id, "Room " + id));
        }
        r.map.put("autoAreaId", r.map.getIntValue("autoAreaId") + 1);
        upload(d, r);
        return 0;
    }

    /** The map operations: save the map in use, delete a saved map, use one, rename one. */
    private int operate(Device d, Robot r, JSONObject data) {
        JSONObject extra = data.getJSONObject("extra");
        switch (String.valueOf(data.getString("operate"))) {
            case "save":
                if (d.sweeperMaps.size() >= r.config.getIntValue("maxSavedMaps")) {
                    return -1;
                }
                r.map.put("mapId", save(d, r));
                upload(d, r);
                return 0;
            case "delete":
                for (Iterator<JSONObject> it = d.sweeperMaps.iterator(); it.hasNext(); ) {
                    if (it.next().getIntValue("id") == extra.getIntValue("localMapId")) {
                        it.remove();
                    }
                }
                return 0;
            case "setMap":
                for (JSONObject record : d.sweeperMaps) {
                    if (record.getIntValue("id") == extra.getIntValue("mapId")) {
                        use(r, d.sweeperFiles.get(record.getString("file").split(",")[1]));
                        upload(d, r);
                        return 0;
                    }
                }
                return -2;
            case "setMapInfo":
                d.mapNames.put(String.valueOf(extra.getIntValue("mapId")), extra.getString("tag"));
                return 0;
            default:
                return -2;
        }
    }

    /** Takes a saved map (its file) as the map in use; its rooms start without settings. */
    private static void use(Robot r, byte[] file) {
        JSONObject data = JSON.parseObject(new String(file, StandardCharsets.UTF_8)).getJSONObject("data");
        int size = data.getIntValue("width") * data.getIntValue("height");
        r.grid = LZ4Factory.safeInstance().fastDecompressor().decompress(Base64.decode(data.getString("map"), Base64.NO_WRAP), size);
        for (String key : new String[]{"mapId", "width", "height", "resolution", "x_min", "y_min", "chargeHandlePos", "autoAreaId"}) {
            r.map.put(key, data.get(key));
        }
        r.rooms.clear();
        for (Object o : data.getJSONArray("autoAreaValue")) {
            r.rooms.add(room(((JSONObject) o).getIntValue("id"), ((JSONObject) o).getString("name")));
        }
        r.zones = new JSONArray();
    }

    private static String text(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(b, StandardCharsets.UTF_8);
    }
}
