/*
 * Data holder for one list entry, with getters and setters only; nothing here checks or parses the
 * values.
 */
package com.tuya.smart.optimus.sweeper.api.bean;

/**
 * One voice or language file the robot can download (an entry of the file list).
 */
public class SweeperFileListInfoBean {

    /**
     * A long, unlike the string type of a download report.
     */
    private long id;
    private String name;
    private String desc;
    private String imgUrl;
    private String auditionUrl;
    private String officialUrl;
    /**
     * Kept as the raw string; any structure inside it is left to the code that reads it.
     */
    private String extendData;
    /**
     * Region of the entry as the list gives it; not compared with the region of the cloud config
     * here.
     */
    private String region;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAuditionUrl() {
        return auditionUrl;
    }

    public void setAuditionUrl(String auditionUrl) {
        this.auditionUrl = auditionUrl;
    }

    public String getOfficialUrl() {
        return officialUrl;
    }

    public void setOfficialUrl(String officialUrl) {
        this.officialUrl = officialUrl;
    }

    public String getExtendData() {
        return extendData;
    }

    public void setExtendData(String extendData) {
        this.extendData = extendData;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
