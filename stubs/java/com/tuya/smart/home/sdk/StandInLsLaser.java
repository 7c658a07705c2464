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

/**
 * An LS laser robot of the data file ("visualMap" of its family: map id, size, the one room as
 * cells {left, top, right, bottom} with its name, the dock cell, the path it cleans in map units, a
 * saved map and a clean record). It keeps its map and path as sweeper files in the frames the app
 * parses: a map is a 24-byte header (version 1, map id, size, origin, resolution, dock, lengths)
 * and the LZ4 block of one byte a cell (type in the low 2 bits: 0 room, 1 wall, 2 nothing; room id
 * above) followed by the room records; a path is a 13-byte header and the LZ4 block of its points (x, y as shorts). A robot
 * reached over P2P ("p2p") counts points in the path header, the others count bytes.
 *
 * <p>It answers the app's commands: cleaning, pausing and docking move its work state (dp 5), a
 * start draws a new path, "get_both" on dp 16 reports its no-go zones (command 27) and walls (73)
 * on dp 15; on dp 15 it takes no-go zones (26), walls (72), room names (36, answered with 37) and
 * room suction and water (34), and saves (0x2A), deletes (0x2C) and loads (0x2E) maps, answering
 * each with its next command and 1. A map reset (dp 13) leaves it without a map until quick mapping
 * (dp 46, over P2P 104); a reset consumable has its whole life again; a voice pack it downloads
 * (dp 35) is then in use.
 */
final class StandInLsLaser {

    /** Map units (0.1 of a cell) a cell spans. */
    private static final int UNIT = 10;

    private StandInLsLaser() {
    }

    /** Gives a robot of the data file its current map and path, a saved map and a clean record. */
    static void load(StandInCloud c, Device d, JSONObject visualMap) {
        if (visualMap == null) {
            return;
        }
        d.visualMap = visualMap = visualMap.clone();
        // the room's clean count, suction and water (255: not set), as custom settings change them
        visualMap.put("cleanCount", 1);
        visualMap.put("fanLevel", 255);
        visualMap.put("waterLevel", 255);
        String name = visualMap.getString("name");
        d.dps.put("34", hex(("{\"IP\":\"" + d.ip + "\",\"mac\":\"" + d.mac + "\"}").getBytes(StandardCharsets.UTF_8)));
        d.sweeperFiles.put(d.devId + "/map", map(visualMap, visualMap.getIntValue("mapId"), name));
        d.sweeperFiles.put(d.devId + "/path", path(visualMap, visualMap.getJSONArray("path").size()));
        int savedId = visualMap.getIntValue("savedMapId");
        String saved = d.devId + "/savedmap-" + savedId;
        d.sweeperFiles.put(saved, map(visualMap, savedId, name));
        d.sweeperMaps.add(record(c, saved + "," + saved, "", "", 1710000000L));
        JSONObject clean = visualMap.getJSONObject("record");
        String file = d.devId + "/record-1";
        d.sweeperFiles.put(file, map(visualMap, visualMap.getIntValue("mapId"), name));
        d.sweeperHistory.add(record(c, file, "", "1711000000_" + clean.getString("date") + "_"
                + clean.getString("time") + "_" + clean.getIntValue("minutes") + "_" + clean.getIntValue("area"), 1711000000L));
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
        } else if (Boolean.FALSE.equals(changed.get("3"))) {
            state.put("5", "standby");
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
            c.sweeper.putFile(d, "map", map(d.visualMap, d.visualMap.getIntValue("mapId"), d.visualMap.getString("name")));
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
            case 36: {
                String name = new String(data, 3, data[2] & 0xff, StandardCharsets.UTF_8);
                d.visualMap.put("name", name);
                c.sweeper.putFile(d, "map", map(d.visualMap, d.visualMap.getIntValue("mapId"), name));
                reportFrame(c, d, frame(37, new byte[]{1}));
                break;
            }
            case 34:
                // count, then id, suction, water, 0xFF, clean count of each room
                d.visualMap.put("fanLevel", data[2] & 0xff);
                d.visualMap.put("waterLevel", data[3] & 0xff);
                d.visualMap.put("cleanCount", data[5] & 0xff);
                c.sweeper.putFile(d, "map", map(d.visualMap, d.visualMap.getIntValue("mapId"), d.visualMap.getString("name")));
                break;
            default:
                break;
        }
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
            c.sweeper.putFile(d, "map", map(d.visualMap, mapId, d.visualMap.getString("name")));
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

    /** The map frame: the one room (its border a wall) on an empty floor, the dock, one room record. */
    static byte[] map(JSONObject m, int mapId, String name) {
        int w = m.getIntValue("width");
        int h = m.getIntValue("height");
        JSONArray room = m.getJSONArray("room");
        int roomId = m.getIntValue("roomId");
        ByteArrayOutputStream cells = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean in = x >= room.getIntValue(0) && x <= room.getIntValue(2) && y >= room.getIntValue(1) && y <= room.getIntValue(3);
                boolean border = in && (x == room.getIntValue(0) || x == room.getIntValue(2) || y == room.getIntValue(1) || y == room.getIntValue(3));
                cells.write(border ? 63 << 2 | 1 : in ? roomId << 2 : 63 << 2 | 2);
            }
        }
        byte[] record = new byte[47];
        record[1] = (byte) roomId;
        record[3] = 1;
        record[5] = (byte) m.getIntValue("cleanCount");
        record[8] = (byte) roomId;
        record[11] = (byte) m.getIntValue("fanLevel");
        record[12] = (byte) m.getIntValue("waterLevel");
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        record[26] = (byte) nameBytes.length;
        System.arraycopy(nameBytes, 0, record, 27, nameBytes.length);
        cells.write(0);
        cells.write(1);
        cells.write(record, 0, record.length);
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
