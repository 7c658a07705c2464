/*
 * Contract of the shared sweeper kit returned by getSweeperInstance. It resolves cloud file URLs,
 * fetches binary map data and reads the current path. It pages through single-map and multi-map
 * history, optionally within a time range, deletes history, renames stored files and loads or
 * refreshes cloud configuration. It also opens and closes live data and byte-data channels. Most
 * calls report through a callback or listener; getCloudFileUrl returns its result directly.
 */
package com.tuya.smart.optimus.sweeper.api;

import com.tuya.smart.android.sweeper.ITuyaByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaCloudConfigCallback;
import com.tuya.smart.android.sweeper.ITuyaDelHistoryCallback;
import com.tuya.smart.android.sweeper.ITuyaSweeperByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaSweeperDataListener;
import com.tuya.smart.android.sweeper.ITuyaSweeperNameUpdateCallback;
import com.tuya.smart.android.sweeper.bean.SweeperHistory;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.List;

public interface ITuyaSweeperKit {

    /**
     * get the sweeper's cloud file url.
     */
    String getCloudFileUrl(String devId, String filePath);

    /**
     * get the sweeper's binary data
     */
    void getSweeperByteData(String devId, String url, ITuyaByteDataListener callback);

    /**
     * get the sweeper's current path data
     */
    void getSweeperCurrentPath(String devId, ITuyaResultCallback<SweeperPathBean> resultCallback);

    /**
     * Paged history query for one device, with start and offset bounding the page.
     */
    void getSweeperHistoryData(String devId, int start, int offset, final ITuyaResultCallback<SweeperHistory> resultCallback);

    /**
     * Same paged query, further narrowed by a startTime to endTime range.
     */
    void getSweeperHistoryData(String devId, int start, int offset, long startTime,
                               long endTime, final ITuyaResultCallback<SweeperHistory> resultCallback);
    /**
     * get sweeper multimap history list data
     */
    void getSweeperMultiMapHistoryData(String devId, int start, int offset, final ITuyaResultCallback<SweeperHistory> resultCallback);

    /**
     * Multi-map counterpart of the time-bounded history query.
     */
    void getSweeperMultiMapHistoryData(String devId, int start, int offset, long startTime,
                                       long endTime, final ITuyaResultCallback<SweeperHistory> resultCallback);

    /**
     * delete sweeper history data by the given file name list
     */
    void deleteSweeperHistoryData(String devId, List<String> fileNames, final ITuyaDelHistoryCallback tuyaDelHistoryCallback);

    /**
     * delete all history path data.
     */
    void deleteAllHistoryData(String devId, final ITuyaDelHistoryCallback tuyaDelHistoryCallback);

    /**
     * delete all multi map history data.
     */
    void deleteAllMultiMapHistoryData(String devId, ITuyaDelHistoryCallback tuyaDelHistoryCallback);

    /**
     * Pairs with stopConnectSweeperDataChannel; the listener receives parsed sweeper data while
     * the channel is open.
     */
    void startConnectSweeperDataChannel(ITuyaSweeperDataListener tuyaSweeperDataListener);

    void stopConnectSweeperDataChannel();

    /**
     * Byte-level variant of the data channel, closed by stopConnectSweeperByteDataChannel.
     */
    void startConnectSweeperByteDataChannel(ITuyaSweeperByteDataListener tuyaSweeperDataListener);

    void stopConnectSweeperByteDataChannel();

    void onDestroy();

    /**
     * initCloudConfig and updateCloudConfig take the same arguments and both report through
     * ITuyaCloudConfigCallback.
     */
    void initCloudConfig(String devId, ITuyaCloudConfigCallback tuyaCloudConfigbackBack);

    void updateCloudConfig(String devId, ITuyaCloudConfigCallback tuyaCloudConfigbackBack);

    /**
     * Renames the stored file with the given id on the device and reports the outcome through the
     * name-update callback.
     */
    void sweeperFileNameUpdateWithDevId(String devId, long id, String fileName, final ITuyaSweeperNameUpdateCallback tuyaSweeperNameUpdateCallback);
}
