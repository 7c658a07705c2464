/*
 * Builds a command object of type 21004 with no parameters: user id "0" in both the body and the
 * DInfo header, plus a timestamp taken at construction.
 */
package com.melrovel.lvke.R3Series.R3Cmd;

public class Cmd21004 {
    public int infoType = 21004;
    public Data data;
    public DInfo dInfo;
    public int connectionType = 0;

    public Cmd21004() {
        dInfo = new DInfo();
        data = new Data();
    }

    public class Data {
        public String userId = "0";
    }

    public class DInfo {
        public String userId = "0";
        public String ts = String.valueOf(System.currentTimeMillis());
    }
}
