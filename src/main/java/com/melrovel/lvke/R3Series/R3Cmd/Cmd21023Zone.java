/*
 * Builds a 21023 command with cleanId {-2}, a fixed sn, the given map id and an empty extraAreas
 * list. Both constructors fill in only mapId on top of these defaults.
 */
package com.melrovel.lvke.R3Series.R3Cmd;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域定扫类指令
 * */

public class Cmd21023Zone {
    public int infoType = 21023;
    public Data data;
    public DInfo dInfo;

    public Cmd21023Zone(int mapId) {
        dInfo = new DInfo();
        data = new Data();
        data.mapId = mapId;
        data.extraAreas = new ArrayList<>();
    }

    public Cmd21023Zone(int mapId, List<Integer> segmentId) {
        dInfo = new DInfo();
        data = new Data();

        data.mapId = mapId;


    }

    public class Data {
        public String userId = "0";
        public String sn = "bf27edc25813183c7cmjty";
        /**
         * cleanId is {-2} here, the same as in Cmd21023 and unlike the {-3} of Cmd21023Spot.
         */
        public int[] cleanId = new int[]{-2};
        public List<Object> extraAreas = new ArrayList<>();
        public int mapId;


    }

    public class DInfo {
        public String userId = "0";
        public String ts = String.valueOf(System.currentTimeMillis());
    }
}
