package com.melrovel.lvke.bean;

/**
 * Reply of a laser robot to a room command (info type 21030 for split and merge, 21003 for a
 * rename). data.code is 0 on success and negative on failure.
 */
public class RoomMessageBean {

    /**
     * data : {"code":0,"operate":"merge"}
     * infoType : 21030
     * message : ok
     */

    private DataBean data;
    /**
     * 21030 for split or merge, 21003 for a rename; operate tells merge from split.
     */
    private int infoType;
    private String message;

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

    /**
     * Not Serializable, unlike RoomBean's inner classes, so it cannot go into a Bundle as it is.
     */
    public static class DataBean {

        /**
         * 0 means success, negative means failure; positive values have no meaning set here.
         */
        private int code;
        /**
         * The room operation answered, "merge" or "split".
         */
        private String operate;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getOperate() {
            return operate;
        }

        public void setOperate(String operate) {
            this.operate = operate;
        }
    }
}
