/*
 * Builds a message with the fixed infoType 21004 and connectionType 0. It has userId "0" in both
 * parts and a timestamp taken at construction.
 */
package com.melrovel.lvke.bean;

public class Cmd21004 {

    public int infoType = 21004;
    public int connectionType = 0;
    public Data data = new Data();
    public DInfo dInfo = new DInfo();

    public class Data {
        public String userId = "0";
    }

    public class DInfo {
        public String userId = "0";
        public String ts = String.valueOf(System.currentTimeMillis());
    }
}
