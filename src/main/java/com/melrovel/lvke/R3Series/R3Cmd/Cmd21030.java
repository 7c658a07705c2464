/*
 * Wraps any caller-supplied object as the data of a type 21030 command, with a DInfo header
 * stamped at construction time.
 */
package com.melrovel.lvke.R3Series.R3Cmd;

public class Cmd21030 {
    public int infoType = 21030;
    public DInfo dInfo;
    public Object data;

    public Cmd21030(Object data) {
        dInfo = new DInfo();
        this.data = data;
    }

    public class DInfo {
        public String userId = "0";
        public String ts = String.valueOf(System.currentTimeMillis());
    }
}
