/*
 * Parsed form of a download report: a string type and a nested data object, which stays null if
 * the report has none.
 */
package com.tuya.smart.optimus.sweeper.api.bean;

/**
 * A download report of the robot: type is the file id, data its status and rate.
 */
public class SweeperDownloadBean {

    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Status and rate are plain ints, so a report missing either reads as 0.
     */
    public static class DataBean {

        private int status;
        private int rate;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }
    }
}
