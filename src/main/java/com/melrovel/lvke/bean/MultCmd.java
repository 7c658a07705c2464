package com.melrovel.lvke.bean;

import java.util.ArrayList;

/**
 * Several commands in one payload, info type 30000.
 */
public class MultCmd {
    public int infoType = 30000;
    public Data data;
    public DInfo dInfo;

    /**
     * The commands are added to data.cmds in argument order.
     */
    public MultCmd(Object... objects) {
        dInfo = new DInfo();
        data = new Data();
        // ts is the build time in milliseconds, as text; userId is always "0" here.
        dInfo.ts = String.valueOf(System.currentTimeMillis());
        dInfo.userId = "0";
        for (int i = 0; i < objects.length; i++) {
            data.cmds.add(objects[i]);
        }
    }

    /**
     * This class is inner, not static, so a Data needs an enclosing MultCmd.
     */
    public class Data {
        public String userId = "0";
        public ArrayList<Object> cmds = new ArrayList<>();
    }

    public class DInfo {
        public String userId;
        public String ts;
    }
}
