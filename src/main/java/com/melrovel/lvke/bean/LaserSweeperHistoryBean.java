package com.melrovel.lvke.bean;

/**
 * One clean record of a laser robot: the cloud file it came from (bucket and file), its id and
 * time, and the map parsed from it.
 */
public class LaserSweeperHistoryBean {

    /**
     * id and time stay 0 until they are set.
     */
    private int id;
    private long time;
    private String bucket;
    private String file;
    /**
     * Null until setLaserMapBean is called, and even then its data may be null.
     */
    private LaserMapBean laserMapBean;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public LaserMapBean getLaserMapBean() {
        return laserMapBean;
    }

    public void setLaserMapBean(LaserMapBean laserMapBean) {
        this.laserMapBean = laserMapBean;
    }
}
