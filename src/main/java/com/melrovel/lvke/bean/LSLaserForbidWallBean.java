package com.melrovel.lvke.bean;

/**
 * A no-go zone (id 200) or virtual wall (id 500) of an LS laser map. vertexs holds the corner
 * points as the device encodes them; forbidType is 0 for no sweeping, 1 for no mopping and 2 for
 * both. count is the number of such items the device reported with it.
 */
public class LSLaserForbidWallBean {

    public int id;
    public String name;
    public int forbidType;
    public int count;
    private byte[] vertexs;

    /**
     * Leaves name null and count 0.
     */
    public LSLaserForbidWallBean(int id, byte[] vertexs, int forbidType) {
        this.id = id;
        this.vertexs = vertexs;
        this.forbidType = forbidType;
    }

    /**
     * Leaves forbidType 0, which reads as no sweeping, and count 0.
     */
    public LSLaserForbidWallBean(int id, byte[] vertexs, String name) {
        this.id = id;
        this.vertexs = vertexs;
        this.name = name;
    }

    /**
     * The byte forbidType is widened to int with its sign, so a byte above 127 becomes negative.
     */
    public LSLaserForbidWallBean(int id, byte[] vertexs, byte forbidType, int count) {
        this.id = id;
        this.vertexs = vertexs;
        this.forbidType = forbidType;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored array itself, so changes to it change this bean.
     */
    public byte[] getVertexs() {
        return vertexs;
    }

    public int getForbidType() {
        return forbidType;
    }

    public void setForbidType(int forbidType) {
        this.forbidType = forbidType;
    }

    public void setName(String name) {
        this.name = name;
    }
}
