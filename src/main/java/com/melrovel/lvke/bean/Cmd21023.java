/*
 * Builds a message with infoType 21023 for one map. One constructor leaves segmentId empty; the
 * other takes the caller's segment list. The remaining fields, userId, sn, cleanId {-2} and
 * cleanOrder 1, always come from the field initializers.
 */
package com.melrovel.lvke.bean;

import java.util.ArrayList;
import java.util.List;

public class Cmd21023 {
    public int infoType = 21023;
    public Data data;

    /**
     * Replaces extraAreas with a new empty list; segmentId keeps its empty default.
     */
    public Cmd21023(int mapId) {
        data = new Data();
        data.mapId = mapId;
        data.extraAreas = new ArrayList<>();
    }

    public Cmd21023(int mapId, List<Integer> segmentId) {
        data = new Data();
        data.mapId = mapId;
        // Stores the caller's list by reference; extraAreas keeps its empty default, and a null
        // argument leaves segmentId null.
        data.segmentId = segmentId;
    }

    public class Data {
        public String userId = "0";
        public String sn = "bf27edc25813183c7cmjty";
        public int[] cleanId = new int[]{-2};
        public int cleanOrder = 1;
        public int mapId;
        public List<Object> extraAreas = new ArrayList<>();
        public List<Integer> segmentId = new ArrayList<>();
    }
}
