/*
 * Builds a message with the fixed infoType 21003 and connectionType 0. The data part carries the
 * caller's mapId and value list, plus a fixed userId and sn. The timestamp in dInfo is taken while
 * this object's field initializers run.
 */
package com.melrovel.lvke.bean;

import java.util.ArrayList;
import java.util.List;

public class Cmd21003 {
    public int infoType = 21003;
    public int connectionType = 0;
    public Data data = new Data();
    public DInfo dInfo = new DInfo();

    public Cmd21003(int mapId, List<Object> value) {
        data.mapId = mapId;
        // Stores the caller's list by reference, so later changes to it show in this message;
        // passing null leaves value null.
        data.value = value;
    }

    /**
     * Inner, not static, classes: a Data or DInfo can only be created through an enclosing
     * Cmd21003.
     */
    public class Data {
        public String userId = "0";
        public String sn = "bf27edc25813183c7cmjty";
        public int mapId;
        public List<Object> value = new ArrayList<>();

    }

    public class DInfo {
        public String userId = "0";
        public String ts = String.valueOf(System.currentTimeMillis());

    }
}
