/*
 * Plain mutable model in three levels: the top object holds the dInfo header, the data body and
 * the info type, and data may in turn hold an Extra. Callers build it empty and fill it through
 * the setters before it is sent. Nothing has a default, so an unset int stays 0 and an unset
 * object or string stays null. Each setter stores the object it is given, so later changes to that
 * object show in this request.
 */
package com.melrovel.lvke.bean;

/**
 * Request sent to a laser robot as JSON: a query (for example info type 21002) or a map operation.
 * Field names are the JSON keys.
 */
public class GetDisturbBean {

    /**
     * Header with sender and timestamp; it stays null until setDInfo is called.
     */
    private DInfoBean dInfo;
    private DataBean data;
    /**
     * Chosen by the caller to say what the request asks for; it stays 0 if never set.
     */
    private int infoType;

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
     * Unlike the other beans, ts is a number here.
     */
    public static class DInfoBean {

        private long ts;
        private String userId;

        public long getTs() {
            return ts;
        }

        public void setTs(long ts) {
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
     * operate is the map operation ("save", "delete", "setMap", "setMapInfo"); it stays null for
     * plain queries.
     */
    public static class DataBean {

        private String userId;
        private int mapId;
        /**
         * Left null for a plain query. For a map operation it is set together with mapId and,
         * where needed, extra.
         */
        private String operate;
        private Extra extra;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getMapId() {
            return mapId;
        }

        public void setMapId(int mapId) {
            this.mapId = mapId;
        }

        public String getOperate() {
            return operate;
        }

        public void setOperate(String operate) {
            this.operate = operate;
        }

        public Extra getExtra() {
            return extra;
        }

        public void setExtra(Extra extra) {
            this.extra = extra;
        }
    }

    public static class Extra {

        /**
         * This mapId is a field of its own, apart from DataBean.mapId. Setting one does not change
         * the other, so a caller that needs both must set each.
         */
        private int mapId;
        private int localMapId;
        private String tag;

        public int getMapId() {
            return mapId;
        }

        public void setMapId(int mapId) {
            this.mapId = mapId;
        }

        public int getLocalMapId() {
            return localMapId;
        }

        public void setLocalMapId(int localMapId) {
            this.localMapId = localMapId;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
