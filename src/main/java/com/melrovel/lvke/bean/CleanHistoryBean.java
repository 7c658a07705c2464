package com.melrovel.lvke.bean;

import java.util.List;

/**
 * One page of clean records from the cloud.
 */
public class CleanHistoryBean {

    /**
     * Null when the reply has no datas key, so check before looping.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One record: value is the record text the device reported, gmtCreate the creation time in
     * milliseconds.
     */
    public static class DatasBean {

        private String recordId;
        /**
         * Millisecond times overflow an int after about 24.8 days, so this must stay long.
         */
        private long gmtCreate;
        private String value;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
