/*
 * Builds a message with infoType 21027 around a caller-built Data. The dInfo part and its
 * timestamp are created in the constructor.
 */
package com.melrovel.lvke.bean;

public class CmdLanguagePack {

    public int infoType = 21027;
    public CmdLanguagePack.Data data;
    public CmdLanguagePack.DInfo dInfo;


    public CmdLanguagePack(CmdLanguagePack.Data data) {
        this.data = data;
        dInfo = new CmdLanguagePack.DInfo();
    }

    /**
     * A static nested class, so callers can create and fill it before building the command; cmd
     * defaults to "downloadAndApply" and size to 0.0.
     */
    public static class Data {
        public String cmd = "downloadAndApply";
        public String downUrl;
        public String id;
        public String md5sum;
        public double size = 0.0;
    }

    /**
     * An inner class, so only a CmdLanguagePack instance can create it, as the constructor does.
     */
    public class DInfo {
        public String userId = "0";
        public String ts = String.valueOf(System.currentTimeMillis());

    }

}
