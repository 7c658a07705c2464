package com.melrovel.lvke.bean;

/**
 * Reply of a laser robot to a map operation (save, delete, switch, rename). An empty instance is
 * also posted as an event to make the map screens reload.
 */
public class MyMapBean {

    /**
     * data.code values: 0 is success, -1 means the saved-map slots are full.
     */
    public static final int SUCCESS = 0;
    public static final int MAP_BEYOND_ERROR = -1;

    /**
     * data : {"code":0}
     * message : ok
     */

    private DataBean data;
    private String message;

    /**
     * This returns null for the empty reload event, so check it before reading the code.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        /**
         * Defaults to 0, which reads as SUCCESS when no code was set.
         */
        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
