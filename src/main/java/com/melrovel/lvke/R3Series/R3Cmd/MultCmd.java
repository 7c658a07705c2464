/*
 * Groups several command objects under type 30000. The constructor appends each argument to
 * data.cmds in the order given, and with no arguments cmds stays empty. DInfo has no field
 * initializers, so the constructor sets its ts and userId itself.
 */
package com.melrovel.lvke.R3Series.R3Cmd;

import java.util.ArrayList;

/**
 * 多条指令
 */
public class MultCmd {
    public int infoType = 30000;
    public Data data;
    public DInfo dInfo;

    public MultCmd(Object... objects) {
        dInfo = new DInfo();
        data = new Data();
        dInfo.ts = String.valueOf(System.currentTimeMillis());
        dInfo.userId = "0";
        for (int i = 0; i < objects.length; i++) {
            data.cmds.add(objects[i]);
        }
    }

    public class Data {
        public String userId = "0";
        public ArrayList<Object> cmds = new ArrayList<>();
    }

    public class DInfo {
        public String userId;
        public String ts;
    }

}
