/*
 * Per-device file download operations, obtained from newFileDownloadInstance with a device id.
 * They list available files in full or by page, confirm a download by file id, and query its
 * progress. They also attach or detach a progress listener, and onDestroy ends use of the
 * instance.
 */
package com.tuya.smart.optimus.sweeper.api;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.optimus.sweeper.api.bean.SweeperFileListInfoBean;
import com.tuya.smart.optimus.sweeper.api.bean.SweeperFileListPageBean;
import com.tuya.smart.optimus.sweeper.api.bean.SweeperProgressbean;

import java.util.ArrayList;

public interface ITuyaSweeperFileDownload {

    void getFileList(final ITuyaResultCallback<ArrayList<SweeperFileListInfoBean>> tuyaResultCallback);

    /**
     * Paged form of the list call, returning a page bean instead of a plain list.
     */
    void getFileList(int start, int offset, final ITuyaResultCallback<SweeperFileListPageBean> tuyaResultCallback);

    void confirmDownload(long id, final ITuyaResultCallback<Integer> tuyaResultCallback);

    void queryProgress(final ITuyaResultCallback<SweeperProgressbean> tuyaResultCallback);

    /**
     * The listener receives ISweeperFileDownloadListener progress and status callbacks until
     * unRegisterDownloadListener is called.
     */
    void registerDownloadListener(final ISweeperFileDownloadListener downloader);

    void unRegisterDownloadListener();

    void onDestroy();

}
