package com.melrovel.lvke.bean;

/**
 * One map cell: its x and y, and what the cell is. E series maps give a type number, laser maps a
 * zone text, and LS laser maps a type and a room id.
 */
public class CoordinateBean {

    private int x;
    private int y;
    /**
     * Each constructor sets only its own kind of cell data. The rest keep their defaults: type and
     * roomId 0, zoneType null. Read a cell with the getter that matches how it was built.
     */
    private int type;
    private String zoneType;
    private int roomId;

    public CoordinateBean() {
    }

    public CoordinateBean(int x, int y, int type) {
        this.x = x;
        this.y = y;
        this.type = type;
    }

    public CoordinateBean(int x, int y, String zoneType) {
        this.x = x;
        this.y = y;
        this.zoneType = zoneType;
    }

    public CoordinateBean(int x, int y, int type, int roomId) {
        this.x = x;
        this.y = y;
        this.type = type;
        this.roomId = roomId;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getType() {
        return type;
    }

    public String getZoneType() {
        return zoneType;
    }

    public int getRoomId() {
        return roomId;
    }
}
