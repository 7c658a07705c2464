package com.melrovel.lvke.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Zone with a vertex list, sent as JSON; the defaults give id 100, tag "100", mode "area" and
 * appModel "room". A spot clean sets mode to "point".
 */
public class ZoneCleanBean {
    /**
     * Public and mutable; each inner list is one vertex. The constructors replace this list, not
     * copy it.
     */
    public List<List<Integer>> vertexs = new ArrayList<>();
    public String active = "normal";
    public int id = 100;
    public String tag = "100";
    public String mode = "area";
    public String appModel = "room";
    public String name;

    public ZoneCleanBean() {
    }

    /**
     * Keeps the list it is given, not a copy, so later changes by the caller show up in this zone.
     */
    public ZoneCleanBean(List<List<Integer>> vertexs) {
        this.vertexs = vertexs;
    }

    /**
     * Leaves mode "area" and appModel "room"; call setMode("point") for a spot clean.
     */
    public ZoneCleanBean(List<List<Integer>> vertexs, String active, int id, String tag) {
        this.vertexs = vertexs;
        this.active = active;
        this.id = id;
        this.tag = tag;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
