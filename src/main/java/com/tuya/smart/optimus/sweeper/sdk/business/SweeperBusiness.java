package com.tuya.smart.optimus.sweeper.sdk.business;

import android.text.TextUtils;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.sweeper.bean.SweeperHistory;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.optimus.sweeper.api.bean.CloudConfigBean;

import java.util.List;

/**
 * The sweeper's cloud requests: storage config, current map and path files, the files themselves,
 * clean history and saved maps (multi-map history).
 */
public class SweeperBusiness extends Business {

    /**
     * API names known to the cloud; every request below sends version 1.0.
     */
    private static final String GET_CLOUD_CONFIG = "sweeper.cloud.config";
    private static final String GET_CURRENT_PATH = "sweeper.current.path";
    private static final String GET_FILE = "sweeper.file.get";
    private static final String GET_HISTORY = "sweeper.history.list";
    private static final String GET_MULTI_MAP_HISTORY = "sweeper.multimap.history.list";
    private static final String DELETE_HISTORY = "sweeper.history.delete";
    private static final String UPDATE_FILE_NAME = "tuya.m.sweeper.file.name.update";

    public void getCloudConfig(String devId, ResultListener<CloudConfigBean> listener) {
        ApiParams apiParams = new ApiParams(GET_CLOUD_CONFIG, "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.setSessionRequire(true);
        // The answer arrives later on the listener; nothing is returned here.
        asyncRequest(apiParams, CloudConfigBean.class, listener);
    }

    /**
     * The app passes the page size first and the offset second, so they are sent as "limit" and
     * "offset"; startDay and endDay of 0 mean no time range.
     */
    public void getHistoryList(String devId, int limit, int offset, long startDay, long endDay,
                               ResultListener<SweeperHistory> listener) {
        asyncRequest(historyParams(GET_HISTORY, devId, limit, offset, startDay, endDay), SweeperHistory.class, listener);
    }

    public void getMultiMapHistoryList(String devId, int limit, int offset, long startDay, long endDay,
                                       ResultListener<SweeperHistory> listener) {
        asyncRequest(historyParams(GET_MULTI_MAP_HISTORY, devId, limit, offset, startDay, endDay), SweeperHistory.class, listener);
    }

    /**
     * Shared so both history lists send the same keys; startDay and endDay go out as startTime and
     * endTime.
     */
    private static ApiParams historyParams(String apiName, String devId, int limit, int offset, long startDay, long endDay) {
        ApiParams apiParams = new ApiParams(apiName, "1.0");
        apiParams.putPostData("devId", devId);
        // limit 10 with offset 20 asks for the third page of ten.
        apiParams.putPostData("limit", limit);
        apiParams.putPostData("offset", offset);
        apiParams.putPostData("startTime", startDay);
        apiParams.putPostData("endTime", endDay);
        apiParams.setSessionRequire(true);
        return apiParams;
    }

    /** The record ids are sent joined with commas. */
    public void deleteSweeperHistoryData(String devId, List<String> ids, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams(DELETE_HISTORY, "1.0");
        apiParams.putPostData("devId", devId);
        // Ids ["a", "b"] go out as "a,b"; an id holding a comma would read as two.
        apiParams.putPostData("ids", TextUtils.join(",", ids));
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    public void updateSweeperName(String devId, long id, String name, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams(UPDATE_FILE_NAME, "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("id", id);
        // The new name goes out as fileName; id picks the file.
        apiParams.putPostData("fileName", name);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * The names of the device's latest map and path files. A null callback is allowed, as in the
     * model's other requests.
     */
    public void getSweeperCurrentPath(String devId, ITuyaResultCallback<SweeperPathBean> callback) {
        ApiParams apiParams = new ApiParams(GET_CURRENT_PATH, "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.setSessionRequire(true);
        // Adapts the business listener to the SDK's result callback, passing error code and
        // message as strings.
        asyncRequest(apiParams, SweeperPathBean.class, new ResultListener<SweeperPathBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, SweeperPathBean bean, String apiName) {
                // The request is sent even with no callback; only its answer is dropped.
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, SweeperPathBean bean, String apiName) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }
        });
    }

    /** The bytes of one file of the bucket; a file that is not there fails with error code "404". */
    public void getFile(String bucket, String file, ResultListener<byte[]> listener) {
        ApiParams apiParams = new ApiParams(GET_FILE, "1.0");
        apiParams.putPostData("bucket", bucket);
        apiParams.putPostData("file", file);
        apiParams.setSessionRequire(true);
        // The answer is asked for as a byte array, not a bean.
        asyncRequest(apiParams, byte[].class, listener);
    }
}
