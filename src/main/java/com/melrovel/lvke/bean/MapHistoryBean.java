package com.melrovel.lvke.bean;

import java.util.List;

/**
 * One page of E series map history from the cloud. Each entry of dataList is a hex frame of map
 * points; when hasNext is true, startRow is where the next page starts.
 */
public class MapHistoryBean {

    private List<String> dataList;
    private boolean hasNext;
    /**
     * Only meaningful when hasNext is true. The list and row stay null until they are set.
     */
    private String startRow;

    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public String getStartRow() {
        return startRow;
    }

    public void setStartRow(String startRow) {
        this.startRow = startRow;
    }
}
