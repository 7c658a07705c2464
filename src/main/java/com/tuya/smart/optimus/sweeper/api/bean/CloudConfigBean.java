/*
 * Holds three strings from the cloud config request, with plain getters and setters.
 * initCloudConfig passes only the bucket on to its callback, and callers use it to name where
 * files are fetched from.
 */
package com.tuya.smart.optimus.sweeper.api.bean;

/**
 * Where the robot's map and path files are kept in the cloud.
 */
public class CloudConfigBean {

    private String bucket;
    private String region;
    private String pathConfig;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPathConfig() {
        return pathConfig;
    }

    public void setPathConfig(String pathConfig) {
        this.pathConfig = pathConfig;
    }
}
