/*
 * Builds a message with the fixed infoType 21005. All fields are fixed, including sn and mode, so
 * it has no constructor arguments. The dInfo timestamp is taken when the object is built.
 */
package com.melrovel.lvke.bean;

public class Cmd21005 {
    public int connectionType = 0;
    public int infoType = 21005;
    public DInfo dInfo = new DInfo();
    public Data data = new Data();

    public class DInfo {
        public String userId = "0";
        public String ts = String.valueOf(System.currentTimeMillis());
    }

    public class Data {
        public String userId = "0";
        public String sn = "bf27edc25813183c7cmjty";
        public String mode = "reAppointClean";
    }
}
