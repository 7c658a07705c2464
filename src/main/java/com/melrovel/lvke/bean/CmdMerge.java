/*
 * Describes a fixed "merge" operation on one map area. Callers set mapId and autoAreaId directly;
 * both default to 0.
 */
package com.melrovel.lvke.bean;

public class CmdMerge {
    public String operate = "merge";
    public int mapId;
    public int autoAreaId;
    public Extra extra = new Extra();

    public class Extra {
        public int pixel2;
        public int pixel1;
    }

    /**
     * The first argument fills pixel2 and the second fills pixel1, so setArea(5, 9) gives pixel2 =
     * 5 and pixel1 = 9.
     */
    public void setArea(int pixel2, int pixel1) {
        extra.pixel2 = pixel2;
        extra.pixel1 = pixel1;
    }
}
