/*
 * Builds the same 21023 command type as Cmd21023, but with cleanId {-3}, a fixed sn and a
 * caller-supplied extraAreas list in place of segment or auto area ids.
 */
package com.melrovel.lvke.R3Series.R3Cmd;

import java.util.ArrayList;
import java.util.List;

/**
 * 定点扫地的指令
 * */
public class Cmd21023Spot {
    public int infoType = 21023;
    public Data data;
    public DInfo dInfo;
    public Cmd21023Spot(int mapId) {
        dInfo = new DInfo();
        data = new Data();
        data.mapId = mapId;
        data.extraAreas = new ArrayList<>();
    }
    /**
     * extraAreas is stored as given, so a null argument leaves data.extraAreas null instead of the
     * default empty list.
     */
    public Cmd21023Spot(int mapId,List<Object> extraAreas) {
        dInfo = new DInfo();
        data = new Data();
        data.mapId = mapId;
        data.extraAreas = extraAreas;
    }
    public class Data {
        public String userId = "0";
        public String sn = "bf27edc25813183c7cmjty";
        public int[] cleanId = new int[]{-3};
        public List<Object> extraAreas = new ArrayList<>();
        public int mapId;

    }

    public class DInfo {
        public String userId = "0";
        public String ts = String.valueOf(System.currentTimeMillis());
    }

}
