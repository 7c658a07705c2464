/*
 * One page of entries with the total and whether more pages follow.
 */
package com.tuya.smart.optimus.sweeper.api.bean;

import java.util.List;

/**
 * One page of the downloadable file list.
 */
public class SweeperFileListPageBean {

    /**
     * Null when the page carries no list.
     */
    private List<SweeperFileListInfoBean> datas;
    private int totalCount;
    private boolean hasNext;

    public List<SweeperFileListInfoBean> getDatas() {
        return datas;
    }

    public void setDatas(List<SweeperFileListInfoBean> datas) {
        this.datas = datas;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Named getHasNext rather than isHasNext, so bean tools see the property as hasNext through
     * this getter.
     */
    public boolean getHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
