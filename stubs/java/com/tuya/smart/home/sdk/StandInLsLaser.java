// Stand-in for the Tuya SDK: the LS laser robots themselves (their map, path, saved maps and clean record, and their answers to the commands on dp 1-4, 15 and 16).
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.StandInCloud.Device;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.jpountz.lz4.LZ4Factory;

import static com.tuya.smart.home.sdk.StandInCloud.post;
import static com.tuya.smart.home.sdk.StandInCloud.postDelayed;

/**
 * An LS laser robot of the data file ("visualMap" of its family: map id, size, the rooms as {id,
 * left, top, right, bottom, name} in cells, the dock cell, the path it cleans in map units, a saved
 * map and a clean record). It keeps its map as a grid of cells (the rooms' outline a wall) and
 * sends it and its path as sweeper files in the frames the app parses: a map is a 24-byte header
 * (version 1, map id, size, origin, resolution, dock, lengths) and the LZ4 block of one byte a cell
 * (type in the low 2 bits: 0 room, 1 wall, 2 nothing; room id above) followed by the room records;
 * a path is a 13-byte header and the LZ4 block of its points (x, y as shorts). A robot
 * reached over P2P ("p2p") counts points in the path header, the others count bytes.
 *
 * <p>It answers the app's commands: cleaning, pausing and docking move its work state (dp 5); a
 * clean that ends leaves its mode (dp 4 back to smart), and a robot sent to its dock is charging
 * there DOCKING_MILLIS later; a start draws a new path, "get_both" on dp 16 reports its no-go zones
 * (command 27) and walls (73) on dp 15; on dp 15 it takes no-go zones (26), walls (72), room names
 * (36, answered with 37), room suction and water (34), splits a room along a line (28, answered
 * with 29) and merges rooms into the first one named (30, answered with 31), and saves (0x2A),
 * deletes (0x2C) and loads (0x2E) maps, answering each with its next command and 1. A map reset
 * (dp 13) leaves it without a map until quick mapping (dp 46, over P2P 104) maps the rooms anew
 * as a new map (done and charging on its dock MAPPING_MILLIS later); a reset consumable has its
 * whole life again; a voice pack it downloads (dp 35) is then in use.
 */
final class StandInLsLaser {

    /** Map units (0.1 of a cell) a cell spans. */
    private static final int UNIT = 10;
    /** How long a robot sent to its dock takes to get there. */
    private static final long DOCKING_MILLIS = 10000;
    /** How long quick mapping takes, from the dock back to it. */
    private static final long MAPPING_MILLIS = 20000;

    private StandInLsLaser() {
    }

    /** Gives a robot of the data file its current map and path, a saved map and a clean record. */
    static void load(StandInCloud c, Device d, JSONObject visualMap) {
        if (visualMap == null) {
            return;
        }
        d.visualMap = visualMap = visualMap.clone();
        explore(visualMap);
        d.dps.put("34", hex(("{\"IP\":\"" + d.ip + "\",\"mac\":\"" + d.mac + "\"}").getBytes(StandardCharsets.UTF_8)));
        d.sweeperFiles.put(d.devId + "/map", map(visualMap, visualMap.getIntValue("mapId")));
        d.sweeperFiles.put(d.devId + "/path", path(visualMap, visualMap.getJSONArray("path").size()));
        int savedId = visualMap.getIntValue("savedMapId");
        visualMap.put("lastMapId", Math.max(savedId, visualMap.getIntValue("mapId")));
        String saved = d.devId + "/savedmap-" + savedId;
        d.sweeperFiles.put(saved, map(visualMap, savedId));
        d.sweeperMaps.add(record(c, saved + "," + saved, "", "", 1710000000L));
        JSONObject clean = visualMap.getJSONObject("record");
        String file = d.devId + "/record-1";
        d.sweeperFiles.put(file, map(visualMap, visualMap.getIntValue("mapId")));
        d.sweeperHistory.add(record(c, file, "", "1711000000_" + clean.getString("date") + "_"
                + clean.getString("time") + "_" + clean.getIntValue("minutes") + "_" + clean.getIntValue("area"), 1711000000L));
    }

    /**
     * The robot maps its home: the rooms of the data file on a grid of cells (room id << 2; the
     * outline of the rooms a wall, the rest nothing), each room cleaned once, with suction and
     * water not set (255), as custom settings change them.
     */
    private static void explore(JSONObject m) {
        int w = m.getIntValue("width");
        byte nothing = (byte) (63 << 2 | 2);
        byte[] grid = new byte[w * m.getIntValue("height")];
        Arrays.fill(grid, nothing);
        JSONArray rooms = new JSONArray();
        for (Object o : m.getJSONArray("rooms")) {
            JSONArray r = (JSONArray) o;
            for (int y = r.getIntValue(2); y <= r.getIntValue(4); y++) {
                for (int x = r.getIntValue(1); x <= r.getIntValue(3); x++) {
                    grid[y * w + x] = (byte) (r.getIntValue(0) << 2);
                }
            }
            rooms.add(room(r.getIntValue(0), r.getString(5)));
        }
        byte[] walled = grid.clone();
        for (int i = 0; i < grid.length; i++) {
            if (grid[i] != nothing && (i % w == 0 || i % w == w - 1 || i < w || i >= grid.length - w || grid[i - 1] == nothing
                    || grid[i + 1] == nothing || grid[i - w] == nothing || grid[i + w] == nothing)) {
                walled[i] = (byte) (63 << 2 | 1);
            }
        }
        m.put("grid", walled);
        m.put("roomList", rooms);
    }

    private static JSONObject room(int id, String name) {
        JSONObject room = new JSONObject(true);
        room.put("id", id);
        room.put("name", name);
        room.put("cleanCount", 1);
        room.put("fanLevel", 255);
        room.put("waterLevel", 255);
        return room;
    }

    /** A record of the sweeper history as StandInSweeper keeps it; time in seconds, as the app reads it. */
    private static JSONObject record(StandInCloud c, String file, String fileName, String extend, long time) {
        JSONObject r = new JSONObject(true);
        r.put("id", (int) c.nextId());
        r.put("time", time);
        r.put("bucket", StandInSweeper.BUCKET);
        r.put("file", file);
        r.put("fileName", fileName);
        r.put("extend", extend);
        return r;
    }

    /** What the robot does with the dps the app published (already stored and reported back). */
    static void published(StandInCloud c, Device d, Map<String, Object> changed) {
        if (d.visualMap == null) {
            return;
        }
        Map<String, Object> state = new LinkedHashMap<>();
        Object mode = changed.get("4");
        if (Boolean.TRUE.equals(changed.get("1")) || mode != null && !"smart".equals(mode)) {
            state.put("5", "zone".equals(mode) ? "zone_clean" : "select_room".equals(mode) ? "select_room"
                    : "pose".equals(mode) ? "goto_pos" : "part".equals(mode) ? "part_clean" : "smart");
            c.sweeper.putFile(d, "path", path(d.visualMap, d.visualMap.getJSONArray("path").size()));
        } else if (Boolean.FALSE.equals(changed.get("1"))) {
            state.put("5", "standby");
        }
        if (Boolean.TRUE.equals(changed.get("2"))) {
            state.put("5", "paused");
        } else if (Boolean.FALSE.equals(changed.get("2"))) {
            state.put("5", "smart");
        }
        if (Boolean.TRUE.equals(changed.get("3"))) {
            state.put("5", "goto_charge");
            postDelayed(() -> docked(c, d, "goto_charge"), DOCKING_MILLIS);
        } else if (Boolean.FALSE.equals(changed.get("3"))) {
            state.put("5", "standby");
        }
        if ((Boolean.FALSE.equals(changed.get("1")) || Boolean.TRUE.equals(changed.get("3"))) && !"smart".equals(d.dps.get("4"))) {
            state.put("4", "smart");
        }
        // a reset consumable (side brush, roll brush, filter, mop, sensor) has its whole life again
        String[][] lives = {{"18", "17", "9000"}, {"20", "19", "18000"}, {"22", "21", "9000"}, {"24", "23", "9000"}, {"134", "133", "1800"}};
        for (String[] life : lives) {
            if (Boolean.TRUE.equals(changed.get(life[0]))) {
                state.put(life[1], Integer.parseInt(life[2]));
            }
        }
        if (Boolean.TRUE.equals(changed.get("13"))) {
            // the map is reset: the robot reports map id 255 until it maps again (quick mapping)
            c.sweeper.putFile(d, "map", concat(new byte[]{1}, short2(255), new byte[22]));
        } else if (Boolean.TRUE.equals(changed.get("46")) || Boolean.TRUE.equals(changed.get("104"))) {
            state.put("5", "mapping");
            postDelayed(() -> docked(c, d, "mapping"), MAPPING_MILLIS);
            int mapId = d.visualMap.getIntValue("lastMapId") + 1;
            d.visualMap.put("lastMapId", mapId);
            d.visualMap.put("mapId", mapId);
            explore(d.visualMap);
            c.sweeper.putFile(d, "map", map(d.visualMap, mapId));
        }
        report(c, d, state);
        if ("get_both".equals(changed.get("16"))) {
            reportFrame(c, d, frame(27, zones(d)));
            reportFrame(c, d, frame(73, walls(d)));
        }
        if (changed.get("15") instanceof String) {
            command(c, d, hex((String) changed.get("15")));
        }
        if (changed.get("35") instanceof String) {
            voicePack(c, d, hex((String) changed.get("35")));
        }
    }

    /** The robot sent to its dock (or mapping) is there and charging, unless it was given other work on the way. */
    private static void docked(StandInCloud c, Device d, String from) {
        if (from.equals(d.dps.get("5"))) {
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("5", "charging");
            report(c, d, state);
        }
    }

    private static void command(StandInCloud c, Device d, byte[] b) {
        if ((b[0] & 0xff) == 0xAB) {
            myMaps(c, d, b[6], Arrays.copyOfRange(b, 7, b.length - 1));
            return;
        }
        byte[] data = Arrays.copyOfRange(b, 4, b.length - 1);
        switch (b[3]) {
            case 26:
                d.visualMap.put("zones", data);
                reportFrame(c, d, frame(27, data));
                break;
            case 72:
                d.visualMap.put("walls", data);
                reportFrame(c, d, frame(73, data));
                break;
            case 36:
                room(d, data[1]).put("name", new String(data, 3, data[2] & 0xff, StandardCharsets.UTF_8));
                c.sweeper.putFile(d, "map", map(d.visualMap, d.visualMap.getIntValue("mapId")));
                reportFrame(c, d, frame(37, new byte[]{1}));
                break;
            case 34:
                // count, then id, suction, water, 0xFF, clean count of each room
                for (int i = 1; i + 4 < data.length; i += 5) {
                    JSONObject room = room(d, data[i]);
                    room.put("fanLevel", data[i + 1] & 0xff);
                    room.put("waterLevel", data[i + 2] & 0xff);
                    room.put("cleanCount", data[i + 4] & 0xff);
                }
                c.sweeper.putFile(d, "map", map(d.visualMap, d.visualMap.getIntValue("mapId")));
                break;
            case 28:
            case 30: {
                boolean done = b[3] == 28 ? split(d, data) : merge(d, data);
                reportFrame(c, d, frame(b[3] + 1, new byte[]{(byte) (done ? 1 : 0)}));
                if (done) {
                    c.sweeper.putFile(d, "map", map(d.visualMap, d.visualMap.getIntValue("mapId")));
                }
                break;
            }
            default:
                break;
        }
    }

    /** The room record with this id (an unknown id: a record that no map shows). */
    private static JSONObject room(Device d, int id) {
        for (Object o : d.visualMap.getJSONArray("roomList")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return room(id, "");
    }

    /**
     * Splits the room (its id, then two points of the line as x, y shorts in map units from the
     * origin): its cells on the left of the line from the first point to the second become a new
     * room. False when the line leaves the room whole.
     */
    private static boolean split(Device d, byte[] data) {
        byte[] grid = (byte[]) d.visualMap.get("grid");
        JSONArray rooms = d.visualMap.getJSONArray("roomList");
        int w = d.visualMap.getIntValue("width");
        int ox = w * UNIT / 2;
        int oy = d.visualMap.getIntValue("height") * UNIT / 2;
        float x1 = (short2(data, 1) + ox) / (float) UNIT;
        float y1 = (oy - short2(data, 3)) / (float) UNIT;
        float x2 = (short2(data, 5) + ox) / (float) UNIT;
        float y2 = (oy - short2(data, 7)) / (float) UNIT;
        int id = 0;
        for (Object o : rooms) {
            id = Math.max(id, ((JSONObject) o).getIntValue("id"));
        }
        id++;
        int kept = 0;
        int moved = 0;
        for (int i = 0; i < grid.length; i++) {
            if (grid[i] == (byte) (data[0] << 2)) {
                if ((x2 - x1) * (i / w + 0.5f - y1) - (y2 - y1) * (i % w + 0.5f - x1) < 0) {
                    grid[i] = (byte) (id << 2);
                    moved++;
                } else {
                    kept++;
                }
            }
        }
        if (moved == 0 || kept == 0) {
            return false;
        }
        rooms.add(room(id, "Room " + id));
        return true;
    }

    /** Merges the rooms (their ids) into the first one. */
    private static boolean merge(Device d, byte[] ids) {
        byte[] grid = (byte[]) d.visualMap.get("grid");
        for (int i = 0; i < grid.length; i++) {
            for (int k = 1; k < ids.length; k++) {
                if (grid[i] == (byte) (ids[k] << 2)) {
                    grid[i] = (byte) (ids[0] << 2);
                }
            }
        }
        for (int k = 1; k < ids.length; k++) {
            d.visualMap.getJSONArray("roomList").remove(room(d, ids[k]));
        }
        return ids.length > 1;
    }

    /** Saving (0x2A), deleting (0x2C, the record id) and loading (0x2E, the map id) maps. */
    private static void myMaps(StandInCloud c, Device d, byte work, byte[] data) {
        int mapId = d.visualMap.getIntValue("mapId");
        if (work == 0x2A) {
            String file = d.devId + "/savedmap-" + c.nextId();
            d.sweeperFiles.put(file, d.sweeperFiles.get(d.devId + "/map"));
            d.sweeperMaps.add(record(c, file + "," + file, "", "", System.currentTimeMillis() / 1000));
        } else if (work == 0x2C) {
            String id = String.valueOf(int4(data));
            d.sweeperMaps.removeIf(r -> id.equals(r.getString("id")));
        } else if (work == 0x2E) {
            mapId = int4(data);
            d.visualMap.put("mapId", mapId);
            c.sweeper.putFile(d, "map", map(d.visualMap, mapId));
        } else {
            return;
        }
        byte[] answer = {(byte) (work + 1), 1};
        reportFrame(c, d, concat(new byte[]{(byte) 0xAB, 0, 0, 0, 0, 2}, answer, new byte[]{sum(answer)}));
    }

    /** A voice pack download (0x34, the pack's id): the robot reports it in use (0x35, id, state 3, 100 %). */
    private static void voicePack(StandInCloud c, Device d, byte[] b) {
        if ((b[0] & 0xff) != 0xAB || b[6] != 0x34) {
            return;
        }
        byte[] answer = concat(new byte[]{0x35}, Arrays.copyOfRange(b, 7, 11), new byte[]{3, 100});
        Map<String, Object> dps = new LinkedHashMap<>();
        dps.put("35", hex(concat(new byte[]{(byte) 0xAB, 0, 0, 0, 0, (byte) answer.length}, answer, new byte[]{sum(answer)})));
        report(c, d, dps);
    }

    private static int int4(byte[] b) {
        return (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | b[3] & 0xff;
    }

    private static byte[] zones(Device d) {
        return d.visualMap.containsKey("zones") ? (byte[]) d.visualMap.get("zones") : new byte[]{0};
    }

    private static byte[] walls(Device d) {
        return d.visualMap.containsKey("walls") ? (byte[]) d.visualMap.get("walls") : new byte[]{1, 0};
    }

    private static void report(StandInCloud c, Device d, Map<String, Object> dps) {
        if (!dps.isEmpty()) {
            d.dps.putAll(dps);
            post(() -> c.reportDps(d, dps));
        }
    }

    private static void reportFrame(StandInCloud c, Device d, byte[] frame) {
        Map<String, Object> dps = new LinkedHashMap<>();
        dps.put("15", hex(frame));
        report(c, d, dps);
    }

    /** 0xAA 0x00, length, command, data, the check byte of command and data. */
    private static byte[] frame(int cmd, byte[] data) {
        byte[] body = concat(new byte[]{(byte) cmd}, data);
        return concat(new byte[]{(byte) 0xAA, 0, (byte) body.length}, body, new byte[]{sum(body)});
    }

    private static byte sum(byte[] bytes) {
        byte s = 0;
        for (byte b : bytes) {
            s += b;
        }
        return s;
    }

    // ------------------------------------------------------------------ map and path files

    /** The map frame: the grid of cells, the dock, a record of each room. */
    static byte[] map(JSONObject m, int mapId) {
        int w = m.getIntValue("width");
        int h = m.getIntValue("height");
        JSONArray rooms = m.getJSONArray("roomList");
        ByteArrayOutputStream cells = new ByteArrayOutputStream();
        cells.write((byte[]) m.get("grid"), 0, w * h);
        cells.write(0);
        cells.write(rooms.size());
        for (int i = 0; i < rooms.size(); i++) {
            JSONObject room = rooms.getJSONObject(i);
            byte[] record = new byte[47];
            record[1] = (byte) room.getIntValue("id");
            record[3] = (byte) (i + 1);
            record[5] = (byte) room.getIntValue("cleanCount");
            record[8] = (byte) room.getIntValue("id");
            record[11] = (byte) room.getIntValue("fanLevel");
            record[12] = (byte) room.getIntValue("waterLevel");
            byte[] nameBytes = room.getString("name").getBytes(StandardCharsets.UTF_8);
            record[26] = (byte) nameBytes.length;
            System.arraycopy(nameBytes, 0, record, 27, nameBytes.length);
            cells.write(record, 0, record.length);
        }
        byte[] raw = cells.toByteArray();
        byte[] packed = LZ4Factory.safeInstance().fastCompressor().compress(raw);
        JSONArray dock = m.getJSONArray("dock");
        byte[] header = concat(new byte[]{1}, short2(mapId), new byte[]{0}, short2(w), short2(h),
                short2(w * UNIT / 2), short2(h * UNIT / 2), short2(m.getIntValue("resolution")),
                short2(dock.getIntValue(0) * UNIT), short2(dock.getIntValue(1) * UNIT),
                new byte[]{(byte) (raw.length >> 24), (byte) (raw.length >> 16), (byte) (raw.length >> 8), (byte) raw.length},
                short2(packed.length));
        return concat(header, packed);
    }

    /** The path frame of the first n points of the data file's path. */
    static byte[] path(JSONObject m, int n) {
        JSONArray path = m.getJSONArray("path");
        ByteArrayOutputStream points = new ByteArrayOutputStream();
        for (int i = 0; i < n; i++) {
            JSONArray p = path.getJSONArray(i);
            points.write(short2(p.getIntValue(0)), 0, 2);
            points.write(short2(p.getIntValue(1)), 0, 2);
        }
        byte[] raw = points.toByteArray();
        byte[] packed = LZ4Factory.safeInstance().fastCompressor().compress(raw);
        int count = m.getBooleanValue("p2p") ? n : raw.length;
        byte[] header = concat(new byte[]{1}, short2(0), new byte[]{0, 0},
                new byte[]{(byte) (count >> 24), (byte) (count >> 16), (byte) (count >> 8), (byte) count},
                short2(0), short2(packed.length));
        return concat(header, packed);
    }

    /** The signed short at offset i. */
    private static int short2(byte[] b, int i) {
        return (short) ((b[i] & 0xff) << 8 | b[i + 1] & 0xff);
    }

    private static byte[] short2(int v) {
        return new byte[]{(byte) (v >> 8), (byte) v};
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private static byte[] hex(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
