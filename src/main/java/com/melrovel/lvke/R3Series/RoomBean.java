package com.melrovel.lvke.R3Series;

import java.io.Serializable;
import java.util.List;

/**
 * Room data of an R3 laser robot (info type 21004), also sent back for a rename (info type 21003);
 * the R3 family's copy of bean/RoomBean. Field names are the JSON keys. Serializable, as it is passed between screens in a Bundle.
 */
public class RoomBean implements Serializable {

    /**
     * dInfo : {"ts":"...","userId":"0"}
     * data : {"userId":"0","sn":"...","mapId":1,"autoAreaValue":[...],"value":[...]}
     * infoType : 21004
     * message : ok
     */

    private DInfoBean dInfo;
    private DataBean data;
    private int infoType;
    private String message;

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

    public static class DInfoBean implements Serializable {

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

    public static class DataBean implements Serializable {

        private String userId;
        private String sn;
        private int mapId;
        private List<AutoAreaValueBean> autoAreaValue;
        /**
         * The zones of the map, kept as parsed and sent back unchanged.
         */
        private List<Object> value;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public int getMapId() {
            return mapId;
        }

        public void setMapId(int mapId) {
            this.mapId = mapId;
        }

        public List<AutoAreaValueBean> getAutoAreaValue() {
            return autoAreaValue;
        }

        public void setAutoAreaValue(List<AutoAreaValueBean> autoAreaValue) {
            this.autoAreaValue = autoAreaValue;
        }

        public List<Object> getValue() {
            return value;
        }

        public void setValue(List<Object> value) {
            this.value = value;
        }

        /**
         * One room. active is the clean count, fanLevel the suction and waterPump the water level
         * (-1 when not set); tag is the room tag used by appointments.
         */
        public static class AutoAreaValueBean implements Serializable {

            private int id;
            private String name;
            private String tag;
            private String active;
            private String fanLevel;
            private int waterPump;
            private String workNoisy;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getActive() {
                return active;
            }

            public void setActive(String active) {
                this.active = active;
            }

            public String getFanLevel() {
                return fanLevel;
            }

            public void setFanLevel(String fanLevel) {
                this.fanLevel = fanLevel;
            }

            public int getWaterPump() {
                return waterPump;
            }

            public void setWaterPump(int waterPump) {
                this.waterPump = waterPump;
            }

            public String getWorkNoisy() {
                return workNoisy;
            }

            public void setWorkNoisy(String workNoisy) {
                this.workNoisy = workNoisy;
            }
        }
    }
}
