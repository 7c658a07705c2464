/*
 * Wraps any payload object with the fixed infoType 21030. A dInfo part holds userId "0" and a
 * timestamp taken when this object is constructed.
 */
package com.melrovel.lvke.bean;

public class Cmd21030 {
    public int infoType = 21030;
    public DInfo dInfo = new DInfo();
    public Object data;

    public Cmd21030(Object data) {
        this.data = data;
    }

    public class DInfo {
        public String userId = "0";
        public String ts = String.valueOf(System.currentTimeMillis());
    }
}
