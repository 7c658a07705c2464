package com.melrovel.lvke.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A no-go zone or virtual wall drawn on a laser map, sent as JSON inside Cmd21003. vertexs holds
 * the corner points as (x, y) pairs; forbidType is "sweep", "mop", or another value for both.
 */
public class ForbidWallBean {

    /**
     * Starts empty, so an instance from the no-argument constructor has a list, not null. The
     * other constructor can still set null.
     */
    public List<List<Integer>> vertexs = new ArrayList<>();
    private String forbidType;

    public ForbidWallBean() {
    }

    /**
     * Keeps the list it is given, not a copy.
     */
    public ForbidWallBean(List<List<Integer>> vertexs, String forbidType) {
        this.vertexs = vertexs;
        this.forbidType = forbidType;
    }

    public String getForbidType() {
        return forbidType;
    }

    public void setForbidType(String forbidType) {
        this.forbidType = forbidType;
    }
}
