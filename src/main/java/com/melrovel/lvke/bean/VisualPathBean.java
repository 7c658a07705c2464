package com.melrovel.lvke.bean;

import java.util.List;

/**
 * Path of an LS laser robot, parsed from its byte frame (see ParseUtils.parseLSPathBean). point
 * holds the coordinates as x, y, x, y, ...; it stays null when the frame carries no points.
 */
public class VisualPathBean {

    private int version;
    private int path_id;
    private int init_flag;
    private int type;
    /**
     * Separate from point; nothing here ties it to point.size().
     */
    private int count;
    private int direction;
    /**
     * Values come in pairs: index 2i is x and 2i+1 is y. Six values make three points. Check for
     * null first.
     */
    private List<Integer> point;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getPath_id() {
        return path_id;
    }

    public void setPath_id(int path_id) {
        this.path_id = path_id;
    }

    public int getInit_flag() {
        return init_flag;
    }

    public void setInit_flag(int init_flag) {
        this.init_flag = init_flag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public List<Integer> getPoint() {
        return point;
    }

    public void setPoint(List<Integer> point) {
        this.point = point;
    }
}
