/*
 * Download states with their numeric codes: 1 downloading, 2 success, -1 failed, plus a lookup
 * from code back to constant.
 */
package com.tuya.smart.optimus.sweeper.api.enums;

public enum SweeperFileDownloadEnum {
    /**
     * 1-下载中，2-下载成功，-1-下载失败
     */

    DOWNLOADING(1),
    DOWNLOAD_SUCCESS(2),
    DOWNLOAD_FAILED(-1);

    private int status;

    SweeperFileDownloadEnum(int status) {
        this.status = status;
    }

    /**
     * Scans the constants in declaration order and returns null for any code with no match, such
     * as 0, so callers must check for null.
     */
    public static SweeperFileDownloadEnum to(int status) {
        for (SweeperFileDownloadEnum sfde : SweeperFileDownloadEnum.values()) {
            if (sfde.status == status) {
                return sfde;
            }
        }
        return null;
    }

    public int getType() {
        return status;
    }

    public void setType(int status) {
        this.status = status;
    }

}
