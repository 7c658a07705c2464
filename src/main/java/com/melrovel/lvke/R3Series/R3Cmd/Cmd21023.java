/*
 * Builds a command object of type 21023 for a map, in four forms that differ only in which of
 * autoAreaId and segmentId they set. Any field a constructor leaves alone keeps its default:
 * cleanId {-2}, cleanOrder 1, empty extraAreas and segmentId lists, and autoAreaId 0.
 */
package com.melrovel.lvke.R3Series.R3Cmd;

import java.util.ArrayList;
import java.util.List;

public class Cmd21023 {
    public int infoType = 21023;
    public Data data;
    public DInfo dInfo;

    public Cmd21023(int mapId) {
        dInfo = new DInfo();
        data = new Data();
        data.mapId = mapId;
        data.extraAreas = new ArrayList<>();
    }

    public Cmd21023(int mapId, int autoAreaId) {
        dInfo = new DInfo();
        data = new Data();
        data.mapId = mapId;
        data.autoAreaId = autoAreaId;
    }

    /**
     * The segmentId list is stored by reference, so later changes to the caller's list show up in
     * this command.
     */
    public Cmd21023(int mapId, List<Integer> segmentId) {
        dInfo = new DInfo();
        data = new Data();
        data.mapId = mapId;
        data.segmentId = segmentId;
    }

    public Cmd21023(int mapId, List<Integer> segmentId, int autoAreaId) {
        dInfo = new DInfo();
        data = new Data();
        data.mapId = mapId;
        data.segmentId = segmentId;
        data.autoAreaId = autoAreaId;
    }

    public class Data {
        public String userId = "0";
        public int[] cleanId = new int[]{-2};
        public int cleanOrder = 1;
        public List<Object> extraAreas = new ArrayList<>();
        public int mapId;
        public int autoAreaId;
        public List<Integer> segmentId = new ArrayList<>();
    }

    public class DInfo {
        public String userId = "0";
        public String ts = String.valueOf(System.currentTimeMillis());
    }
}
