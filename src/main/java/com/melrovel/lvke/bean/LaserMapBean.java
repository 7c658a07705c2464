package com.melrovel.lvke.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Map of a laser robot, parsed from the map JSON the device uploads. Only data is read; the field
 * names are the JSON keys. Serializable, as it is passed to the map screens in an Intent.
 */
public class LaserMapBean implements Serializable {

    /**
     * Stays null when the JSON has no "data" object.
     */
    public Data data;

    public static class Data implements Serializable {
        /**
         * mapId is the id the device works with; mapID is the id of a saved map in the map list.
         */
        public int mapId;
        public int mapID;
        public int pathId;
        /**
         * Grid size in cells. A very small height means there is no map yet.
         */
        public int width;
        /**
         * The grid holds width * height cells; for example, 400 by 300 gives 120000 cells.
         */
        public int height;
        /**
         * Metres per cell, and the position of cell (0, 0) in metres.
         */
        public float resolution;
        /**
         * For example, x_min -5.0 and resolution 0.05 put cell 100 at -5.0 + 100 * 0.05 = 0.0 m.
         */
        public float x_min;
        public float y_min;
        /**
         * Base64 text of the compressed grid.
         */
        public String map;
        /**
         * Charger position in millimetres (x, y), valid when chargeHandleState is "find".
         */
        public List<Integer> chargeHandlePos;
        public String chargeHandleState;
        /**
         * autoAreaValue stays null when the JSON lacks it, so check it before iterating.
         */
        public int autoAreaId;
        public List<AutoAreaValue> autoAreaValue;
        /**
         * Cleaned area and clean time in seconds, filled in clean records.
         */
        public int sweep;
        public int cleanTime;
        /**
         * Filled by the app from the cloud file list, not by the device.
         */
        public String fileId;
        public String fileName;
        public long time;
        public int bucketId;
    }

    /**
     * One room of the map.
     */
    public static class AutoAreaValue implements Serializable {
        public int id;
        public String name;
    }
}
