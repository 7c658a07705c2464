/*
 * Maps the appointment message of a laser robot onto plain fields. dInfo holds the message's
 * timestamp text and user id, data holds the time zone and the list of appointments, and infoType
 * holds the message kind. Each level is a mutable bean with one getter and setter per field, so
 * the JSON mapping can fill it when the message is read and walk it when the message is written.
 */
package com.melrovel.lvke.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Appointment list of a laser robot, info type 21001. It is sent and received as JSON, so field
 * names must match the JSON keys.
 */
public class AppointmentBean {

    /**
     * dInfo : {"ts":"...","userId":"0"}
     * data : {"timeZone":8,"timeZoneSec":28800,"value":[...]}
     * infoType : 21001
     */

    private DInfoBean dInfo;
    /**
     * Stays null when the JSON has no data key, since nothing here sets a default.
     */
    private DataBean data;
    /**
     * Stays 0 when the key is absent, the default for an int field.
     */
    private int infoType;

    /**
     * The accessor is named getDInfo, with a capital D, as in the other beans of this package.
     */
    public DInfoBean getDInfo() {
        return dInfo;
    }

    public void setDInfo(DInfoBean dInfo) {
        this.dInfo = dInfo;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    /**
     * Sender part of the message; ts is kept as text and is not parsed into a time.
     */
    public static class DInfoBean {

        private String ts;
        private String userId;

        public String getTs() {
            return ts;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public static class DataBean {

        /**
         * timeZone is in hours, timeZoneSec the same offset in seconds.
         */
        private int timeZone;
        /**
         * In the sample, timeZone 8 goes with timeZoneSec 28800, which is 8 × 3600. The two are
         * set separately, so nothing here keeps them in step.
         */
        private int timeZoneSec;
        /**
         * Appointments in the order the JSON lists them; null if the key is absent.
         */
        private List<ValueBean> value;

        public int getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(int timeZone) {
            this.timeZone = timeZone;
        }

        public int getTimeZoneSec() {
            return timeZoneSec;
        }

        public void setTimeZoneSec(int timeZoneSec) {
            this.timeZoneSec = timeZoneSec;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public void setValue(List<ValueBean> value) {
            this.value = value;
        }

        /**
         * One appointment, or the do-not-disturb entry when active is false. Serializable, as it
         * is passed between screens in a Bundle.
         */
        public static class ValueBean implements Serializable {

            /**
             * A missing active key leaves false, the value that marks the do-not-disturb entry.
             */
            private boolean active;
            private boolean unlock;
            /**
             * Declared with concrete ArrayList and array types, so every field of this
             * Serializable bean has a Serializable type.
             */
            private ArrayList<Integer> period;
            private long startTime;
            private int endTime;
            private int forceClean;
            private int cleanMode;
            private int cleanModePolicy;
            private String workNoisy;
            private String[] tagIds;
            private ArrayList<String> segmentTagIds;
            private int mapid;
            private int waterPump;

            public boolean isActive() {
                return active;
            }

            public void setActive(boolean active) {
                this.active = active;
            }

            public boolean isUnlock() {
                return unlock;
            }

            public void setUnlock(boolean unlock) {
                this.unlock = unlock;
            }

            public ArrayList<Integer> getPeriod() {
                // Returns the held list itself, so changing it changes the bean.
                return period;
            }

            public void setPeriod(ArrayList<Integer> period) {
                this.period = period;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public int getEndTime() {
                return endTime;
            }

            public void setEndTime(int endTime) {
                this.endTime = endTime;
            }

            public int getForceClean() {
                return forceClean;
            }

            public void setForceClean(int forceClean) {
                this.forceClean = forceClean;
            }

            public int getCleanMode() {
                return cleanMode;
            }

            public void setCleanMode(int cleanMode) {
                this.cleanMode = cleanMode;
            }

            public int getCleanModePolicy() {
                return cleanModePolicy;
            }

            public void setCleanModePolicy(int cleanModePolicy) {
                this.cleanModePolicy = cleanModePolicy;
            }

            public String getWorkNoisy() {
                return workNoisy;
            }

            public void setWorkNoisy(String workNoisy) {
                this.workNoisy = workNoisy;
            }

            public String[] getTagIds() {
                // Returns the held array itself, not a copy.
                return tagIds;
            }

            public void setTagIds(String[] tagIds) {
                this.tagIds = tagIds;
            }

            public ArrayList<String> getSegmentTagIds() {
                return segmentTagIds;
            }

            public void setSegmentTagIds(ArrayList<String> segmentTagIds) {
                this.segmentTagIds = segmentTagIds;
            }

            public int getMapid() {
                return mapid;
            }

            public void setMapid(int mapid) {
                this.mapid = mapid;
            }

            public int getWaterPump() {
                return waterPump;
            }

            public void setWaterPump(int waterPump) {
                this.waterPump = waterPump;
            }
        }
    }
}
