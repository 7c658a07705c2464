package com.melrovel.lvke.bean;

/**
 * One clean record of an LS laser robot: the cloud file it came from (bucket and file), its id,
 * time, the raw record bytes and the extend text ("_"-separated values, the clean time at index 3
 * and the area at index 4). visualMapBean stays null until it is set.
 */
public class VisualSweeperHistoryBean {

    private int id;
    private long time;
    private String bucket;
    private String file;
    /**
     * Split on "_": "a_b_c_12_30" gives a clean time of 12 at index 3 and an area of 30 at index
     * 4. Fewer than five parts lacks them.
     */
    private String extend;
    private byte[] data;
    /**
     * Null until setVisualMapBean is called; check before drawing the record.
     */
    private VisualMapBean visualMapBean;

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

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public VisualMapBean getVisualMapBean() {
        return visualMapBean;
    }

    public void setVisualMapBean(VisualMapBean visualMapBean) {
        this.visualMapBean = visualMapBean;
    }
}
