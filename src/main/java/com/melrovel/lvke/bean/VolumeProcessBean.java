package com.melrovel.lvke.bean;

/**
 * Event carrying the language pack download progress, parsed from JSON {"data":{"process":50}}.
 */
public class VolumeProcessBean {

    /**
     * Null when the JSON has no "data" object, so check before getData().getProcess().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Progress in percent; 100 means the download is done.
         */
        private int process;

        public int getProcess() {
            return process;
        }

        public void setProcess(int process) {
            this.process = process;
        }
    }
}
