/*
 * Receives download progress updates and a final SweeperFileDownloadEnum status, each tagged with
 * a download text.
 */
package com.tuya.smart.optimus.sweeper.api;

import com.tuya.smart.optimus.sweeper.api.enums.SweeperFileDownloadEnum;

public interface ISweeperFileDownloadListener {

    void onProgress(String downloadText, int progress);

    void onResultStatus(String downloadText, SweeperFileDownloadEnum downloadEnum);

}
