/*
 * Builds a command object of type 21003 that carries a map id and a list of values. The longer
 * constructor also carries an auto area id and its value list. Each instance creates its own Data
 * body, with the fixed user id and sn, and its own DInfo header, whose ts is the creation time in
 * milliseconds as a string.
 */
package com.melrovel.lvke.R3Series.R3Cmd;

import com.melrovel.lvke.R3Series.RoomBean;

import java.util.ArrayList;
import java.util.List;

public class Cmd21003 {
    public int infoType = 21003;
    public Data data;
    public DInfo dInfo;
    public int connectionType = 0;

    public Cmd21003(int mapId, ArrayList<Object> value) {
        dInfo = new DInfo();
        data = new Data();
        data.mapId = mapId;
        data.value = value;
    }

    public Cmd21003(int mapId, ArrayList<Object> value, int autoAreaId, List<RoomBean.DataBean.AutoAreaValueBean> autoAreaValue) {
        dInfo = new DInfo();
        data = new Data();
        data.mapId = mapId;
        data.value = value;
        data.autoAreaId = autoAreaId;
        // A null autoAreaValue is replaced by an empty list, so data.autoAreaValue is never null
        // after this constructor returns.
        if (autoAreaValue != null) {
            data.autoAreaValue = autoAreaValue;
        } else {
            data.autoAreaValue = new ArrayList<>();
        }

    }

    public class Data {
        public String userId = "0";
        public String sn = "bf27edc25813183c7cmjty";
        public ArrayList<Object> value = new ArrayList<>();
        public List<RoomBean.DataBean.AutoAreaValueBean> autoAreaValue = new ArrayList<>();
        public int mapId;
        public int autoAreaId;

    }

    public class DInfo {
        public String userId = "0";
        public String ts = String.valueOf(System.currentTimeMillis());
    }
}
