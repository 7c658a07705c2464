/*
 * Issues the cloud API requests behind device voice file downloads: listing files in full or by
 * page, confirming a download by file id, and querying download progress. Each method builds
 * ApiParams with an API name and version and adds the device id as post data. It then passes them
 * to the Business base class together with the bean type the reply is read into and the
 * ResultListener that receives it.
 */
package com.tuya.smart.optimus.sweeper.sdk.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.optimus.sweeper.api.bean.SweeperFileListInfoBean;
import com.tuya.smart.optimus.sweeper.api.bean.SweeperFileListPageBean;
import com.tuya.smart.optimus.sweeper.api.bean.SweeperProgressbean;

import java.util.ArrayList;

public class SweeperFileDownloadBusiness extends Business {

    /**
     * The same list API serves both getFileList overloads: version 1.0 returns a plain array,
     * version 2.0 a page bean.
     */
    private String GET_FILE_LIST = "tuya.m.product.voice.list";
    private String CONFIRM_DOWNLOAD = "tuya.m.product.voice.download";
    private String QUERY_DOWNLOAD_PROGRESS="tuya.m.product.voice.rate";

    public void getFileList(String devId,ResultListener<ArrayList<SweeperFileListInfoBean>> resultListener) {
        ApiParams apiParams = new ApiParams(GET_FILE_LIST,"1.0");
        apiParams.putPostData("deviceId",devId);
        apiParams.setSessionRequire(true);
        // asyncArrayList is used here because version 1.0 replies with an array of
        // SweeperFileListInfoBean rather than one object.
        asyncArrayList(apiParams,SweeperFileListInfoBean.class,resultListener);

    }

    /**
     * The start argument is sent as "offset" and the offset argument as "limit"; for example start
     * 20, offset 10 requests ten entries from position 20.
     */
    public void getFileList(String devId,int start,int offset,ResultListener<SweeperFileListPageBean> resultListener) {
        ApiParams apiParams = new ApiParams(GET_FILE_LIST,"2.0");
        apiParams.putPostData("deviceId",devId);
        apiParams.putPostData("offset",start);
        apiParams.putPostData("limit",offset);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams,SweeperFileListPageBean.class,resultListener);

    }

    /**
     * The reply is read as a plain String here, with no bean type.
     */
    public void confirmDownload(long id,String devId, ResultListener<String> resultListener) {
        ApiParams apiParams = new ApiParams(CONFIRM_DOWNLOAD,"1.0");
        apiParams.putPostData("id",id);
        apiParams.putPostData("deviceId",devId);
        asyncRequest(apiParams,String.class,resultListener);
    }

    public void queryProgress(String devId, ResultListener<SweeperProgressbean> resultListener) {
        ApiParams apiParams = new ApiParams(QUERY_DOWNLOAD_PROGRESS,"1.0");
        apiParams.putPostData("deviceId",devId);
        // Reports a single SweeperProgressbean per request, so progress is tracked by calling this
        // again.
        asyncRequest(apiParams,SweeperProgressbean.class,resultListener);
    }
}
