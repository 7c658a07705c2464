/*
 * Holds one robot map as plain mutable state: the parser or the cloud code fills it through the
 * setters, and screens read the same values back through the getters, with no checks or derived
 * values in between. The nested RoomProperties holds one room's settings and is itself
 * Serializable, so the whole object graph can go through Java serialization when the map is put in
 * an Intent. No serialVersionUID is declared, so Java computes one from the class shape, and
 * adding, removing or retyping a field changes it. Counts are stored next to their lists but are
 * set on their own.
 */
package com.melrovel.lvke.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Map of an LS laser robot, parsed from its byte frame (see ParseUtils.parseMapBean): the header
 * values, the grid cells in pix, the rooms, and the no-go zones and walls as raw bytes. time,
 * fileId, fileName, file, completePath and bucketId (the record id) are filled from the cloud for
 * saved maps. Serializable, as it is passed to the map screen in an Intent.
 */
public class VisualMapBean implements Serializable {

    private int version;
    private int map_id;
    private int type;
    private int map_width;
    private int map_height;
    private int map_ox;
    private int map_oy;
    private int map_resolution;
    private int charge_x;
    private int charge_y;
    /**
     * len and lz4len are stored exactly as given; nothing in this class compares them with the
     * length of pix.
     */
    private int len;
    private int lz4len;
    /**
     * The setter keeps the caller's array and the getter hands back that same array, so an edit
     * made through any holder changes the map that every other holder sees.
     */
    private byte[] pix;
    private int areaId;
    /**
     * areaCount is set apart from roomPropertiesList, and nothing here keeps the two equal, so
     * code that loops over rooms has to choose one of them as the bound.
     */
    private int areaCount;
    /**
     * Null until set; the list implementation must itself be Serializable (ArrayList is) or
     * serializing the bean for an Intent fails.
     */
    private List<RoomProperties> roomPropertiesList;
    /**
     * Set on its own like areaCount; forbidByte can hold a different number of entries than this
     * value says.
     */
    private int forbidCount;
    /**
     * Each element is one no-go zone's raw bytes, kept as given; the same list instance is shared
     * with whoever set it.
     */
    private List<byte[]> forbidByte;
    /**
     * Set on its own, like the other counts; wallByte is not checked against it.
     */
    private int wallCount;
    private List<byte[]> wallByte;
    /**
     * Stays 0, and the string fields below stay null, for a map that came straight from the device
     * and was never filled from the cloud.
     */
    private long time;
    private String fileId;
    private String fileName;
    private String file;
    private String completePath;
    private int bucketId;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getMap_id() {
        return map_id;
    }

    public void setMap_id(int map_id) {
        this.map_id = map_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMap_width() {
        return map_width;
    }

    public void setMap_width(int map_width) {
        this.map_width = map_width;
    }

    public int getMap_height() {
        return map_height;
    }

    public void setMap_height(int map_height) {
        this.map_height = map_height;
    }

    public int getMap_ox() {
        return map_ox;
    }

    public void setMap_ox(int map_ox) {
        this.map_ox = map_ox;
    }

    public int getMap_oy() {
        return map_oy;
    }

    public void setMap_oy(int map_oy) {
        this.map_oy = map_oy;
    }

    public int getMap_resolution() {
        return map_resolution;
    }

    public void setMap_resolution(int map_resolution) {
        this.map_resolution = map_resolution;
    }

    public int getCharge_x() {
        return charge_x;
    }

    public void setCharge_x(int charge_x) {
        this.charge_x = charge_x;
    }

    public int getCharge_y() {
        return charge_y;
    }

    public void setCharge_y(int charge_y) {
        this.charge_y = charge_y;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public int getLz4len() {
        return lz4len;
    }

    public void setLz4len(int lz4len) {
        this.lz4len = lz4len;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getPix() {
        return pix;
    }

    public void setPix(byte[] pix) {
        this.pix = pix;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getAreaCount() {
        return areaCount;
    }

    public void setAreaCount(int areaCount) {
        this.areaCount = areaCount;
    }

    public List<RoomProperties> getRoomPropertiesList() {
        return roomPropertiesList;
    }

    public void setRoomPropertiesList(List<RoomProperties> roomPropertiesList) {
        this.roomPropertiesList = roomPropertiesList;
    }

    public int getForbidCount() {
        return forbidCount;
    }

    public void setForbidCount(int forbidCount) {
        this.forbidCount = forbidCount;
    }

    /**
     * Returns the stored list, so adding to it also changes what this bean reports.
     */
    public List<byte[]> getForbidByte() {
        return forbidByte;
    }

    public void setForbidByte(List<byte[]> forbidByte) {
        this.forbidByte = forbidByte;
    }

    public int getWallCount() {
        return wallCount;
    }

    public void setWallCount(int wallCount) {
        this.wallCount = wallCount;
    }

    public List<byte[]> getWallByte() {
        return wallByte;
    }

    public void setWallByte(List<byte[]> wallByte) {
        this.wallByte = wallByte;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getCompletePath() {
        return completePath;
    }

    public void setCompletePath(String completePath) {
        this.completePath = completePath;
    }

    public void setBucketId(int bucketId) {
        this.bucketId = bucketId;
    }

    /**
     * One room: its id and name, clean order, clean and sweep counts, colour, the no-clean and
     * no-sweep flags, fan and water levels, and the bytes the device keeps for itself.
     */
    public static class RoomProperties implements Serializable {

        /**
         * Room ids read from the map frame; the schedule screen sends ids like these to the robot
         * as its room list.
         */
        private int roomId;
        private int cleanOrder;
        private int cleanCount;
        private int sweepCount;
        /**
         * Stored as a plain number; this class does not map it to a colour.
         */
        private int colorNumber;
        /**
         * Stored as an int, not a boolean, so any value the frame holds is kept as it is.
         */
        private int forbidCleaning;
        private int forbidSweep;
        /**
         * Fan and water levels share the scale used elsewhere for schedules, where a fresh
         * schedule starts at level 2 for both.
         */
        private int fanLevel;
        private int waterLevel;
        private int ySweep;
        /**
         * Bytes the device keeps for itself, held unchanged and serialized with the room so they
         * can be written back as they were read.
         */
        private byte[] keepByte;
        /**
         * Null until set.
         */
        private String roomName;
        private int verticesNum;

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public int getCleanOrder() {
            return cleanOrder;
        }

        public void setCleanOrder(int cleanOrder) {
            this.cleanOrder = cleanOrder;
        }

        public int getCleanCount() {
            return cleanCount;
        }

        public void setCleanCount(int cleanCount) {
            this.cleanCount = cleanCount;
        }

        public int getSweepCount() {
            return sweepCount;
        }

        public void setSweepCount(int sweepCount) {
            this.sweepCount = sweepCount;
        }

        public int getColorNumber() {
            return colorNumber;
        }

        public void setColorNumber(int colorNumber) {
            this.colorNumber = colorNumber;
        }

        public int getForbidCleaning() {
            return forbidCleaning;
        }

        public void setForbidCleaning(int forbidCleaning) {
            this.forbidCleaning = forbidCleaning;
        }

        public int getForbidSweep() {
            return forbidSweep;
        }

        public void setForbidSweep(int forbidSweep) {
            this.forbidSweep = forbidSweep;
        }

        public int getFanLevel() {
            return fanLevel;
        }

        public void setFanLevel(int fanLevel) {
            this.fanLevel = fanLevel;
        }

        public int getWaterLevel() {
            return waterLevel;
        }

        public void setWaterLevel(int waterLevel) {
            this.waterLevel = waterLevel;
        }

        public int getySweep() {
            return ySweep;
        }

        public void setySweep(int ySweep) {
            this.ySweep = ySweep;
        }

        public byte[] getKeepByte() {
            return keepByte;
        }

        public void setKeepByte(byte[] keepByte) {
            this.keepByte = keepByte;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public int getVerticesNum() {
            return verticesNum;
        }

        public void setVerticesNum(int verticesNum) {
            this.verticesNum = verticesNum;
        }
    }
}
