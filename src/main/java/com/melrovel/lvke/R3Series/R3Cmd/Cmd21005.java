/*
 * Builds a command object of type 21005 whose body holds the fixed user id, the sn and the mode
 * string "reAppointClean", with ts set to the construction time in milliseconds.
 */
package com.melrovel.lvke.R3Series.R3Cmd;

public class Cmd21005 {
    public int infoType = 21005;
    public DInfo dInfo;
    public Data data;

    public Cmd21005() {
        dInfo = new DInfo();
        data = new Data();
    }

    public class Data {
        public String userId = "0";
        public String sn = "bf27edc25813183c7cmjty";
        public String mode = "reAppointClean";

    }

    public class DInfo {
        public String userId = "0";
        public String ts = String.valueOf(System.currentTimeMillis());
    }
}
