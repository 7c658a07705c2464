/*
 * Models one device-info reply. The top level holds a dInfo header, a data body, an int infoType,
 * a message text and an int updateType. The two parts are static nested classes with plain getters
 * and setters, so an instance can be filled field by field, either by hand or by a reflective
 * mapper. Nothing here checks the values: absent strings stay null and absent ints stay 0.
 */
package com.melrovel.lvke.bean;

public class DeviceDataBean {

    /**
     * dInfo : {"ts":"...","userId":"..."}
     * data : {"mcuVer":"","apId":"...","apIp":"...","compileVer":65542,"baseStationSn":"...","baseStationLocalVersion":"EZSP V5:2.7.7.0 build 312},","staIp":"...","staMac":"...","baseStationVersion":"","staSignal":-34,"staId":"..."}
     * infoType : 21110
     * message : success
     * updateType : 0
     */

    private DInfoBean dInfo;
    /**
     * Null until setData is called; callers must check it before reading the device details.
     */
    private DataBean data;
    /**
     * A plain int with no check against any expected reply type; the default is 0.
     */
    private int infoType;
    private String message;
    /**
     * Defaults to 0, so an unset value looks the same as a reply that sends 0.
     */
    private int updateType;

    /**
     * The accessor pair is named getDInfo/setDInfo with a capital D, while the field is dInfo;
     * code that matches by property name sees "DInfo".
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    /**
     * A static nested class, so it can be created without an enclosing DeviceDataBean.
     */
    public static class DInfoBean {
        /**
         * ts : timestamp in milliseconds
         * userId : user id
         */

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

    /**
     * A static nested class holding network and version details; only compileVer and staSignal are
     * ints, and every other field is a String.
     */
    public static class DataBean {
        /**
         * mcuVer :
         * apId : access point id
         * apIp : access point IP
         * compileVer : 65542
         * baseStationSn : base station serial number
         * baseStationLocalVersion : EZSP V5:2.7.7.0 build 312},
         * staIp : station IP
         * staMac : station MAC
         * baseStationVersion :
         * staSignal : -34
         * staId : station id
         */

        private String apId;
        private String apIp;
        /**
         * Stored as an int, not text, so it compares numerically; it is 0 when not set.
         */
        private int compileVer;
        private String baseStationSn;
        private String baseStationLocalVersion;
        private String staIp;
        private String staMac;
        private String baseStationVersion;
        /**
         * An int that may be negative, as in the sample above; 0 is both the default and a valid
         * reading, so a missing value cannot be told apart.
         */
        private int staSignal;
        private String staId;
        /**
         * Declared last but listed first in the sample above; field order here does not affect the
         * getters or setters.
         */
        private String mcuVer;

        public String getApId() {
            return apId;
        }

        public void setApId(String apId) {
            this.apId = apId;
        }

        public String getApIp() {
            return apIp;
        }

        public void setApIp(String apIp) {
            this.apIp = apIp;
        }

        public int getCompileVer() {
            return compileVer;
        }

        public void setCompileVer(int compileVer) {
            this.compileVer = compileVer;
        }

        public String getBaseStationSn() {
            return baseStationSn;
        }

        public void setBaseStationSn(String baseStationSn) {
            this.baseStationSn = baseStationSn;
        }

        public String getBaseStationLocalVersion() {
            return baseStationLocalVersion;
        }

        public void setBaseStationLocalVersion(String baseStationLocalVersion) {
            this.baseStationLocalVersion = baseStationLocalVersion;
        }

        public String getStaIp() {
            return staIp;
        }

        public void setStaIp(String staIp) {
            this.staIp = staIp;
        }

        public String getStaMac() {
            return staMac;
        }

        public void setStaMac(String staMac) {
            this.staMac = staMac;
        }

        public String getBaseStationVersion() {
            return baseStationVersion;
        }

        public void setBaseStationVersion(String baseStationVersion) {
            this.baseStationVersion = baseStationVersion;
        }

        public int getStaSignal() {
            return staSignal;
        }

        public void setStaSignal(int staSignal) {
            this.staSignal = staSignal;
        }

        public String getStaId() {
            return staId;
        }

        public void setStaId(String staId) {
            this.staId = staId;
        }

        public String getMcuVer() {
            return mcuVer;
        }

        public void setMcuVer(String mcuVer) {
            this.mcuVer = mcuVer;
        }
    }
}
