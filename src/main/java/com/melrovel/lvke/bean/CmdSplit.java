/*
 * Describes a fixed "split" operation on one map area. Callers set mapId and autoAreaId directly,
 * and setArea supplies the two point lists and a pixel value.
 */
package com.melrovel.lvke.bean;

import java.util.List;

public class CmdSplit {
    public String operate = "split";
    public int mapId;
    public int autoAreaId;
    public Extra extra = new Extra();

    public class Extra {
        public List<Integer> p1;
        public List<Integer> p2;
        public int pixel;
    }

    /**
     * Keeps references to p1 and p2, not copies; until this is called both are null.
     */
    public void setArea(List<Integer> p1, List<Integer> p2, int pixel) {
        extra.p1 = p1;
        extra.p2 = p2;
        extra.pixel = pixel;
    }
}
