/*
 * Serves file downloads for one sweeper device through two sources. SweeperFileDownloadBusiness
 * handles the REST calls: file lists, paged lists, confirming a download and querying progress.
 * The shared MQTT retain channel delivers pushed download updates. registerDownloadListener builds
 * a channel listener that keeps only protocol-61 messages whose dataId equals the stored device
 * id. It turns each kept payload into either a final status or a progress rate for the caller's
 * listener. The channel listener is kept in a field so that unRegisterDownloadListener, and
 * onDestroy through it, can remove it later.
 */
package com.tuya.smart.optimus.sweeper.sdk.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mqtt.ITuyaMqttChannel;
import com.tuya.smart.android.mqtt.ITuyaMqttRetainChannelListener;
import com.tuya.smart.android.mqtt.MqttMessageBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.optimus.sweeper.api.ISweeperFileDownloadListener;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperFileDownload;
import com.tuya.smart.optimus.sweeper.api.bean.SweeperDownloadBean;
import com.tuya.smart.optimus.sweeper.api.bean.SweeperFileListInfoBean;
import com.tuya.smart.optimus.sweeper.api.bean.SweeperFileListPageBean;
import com.tuya.smart.optimus.sweeper.api.bean.SweeperProgressbean;
import com.tuya.smart.optimus.sweeper.api.enums.SweeperFileDownloadEnum;
import com.tuya.smart.optimus.sweeper.sdk.business.SweeperFileDownloadBusiness;

import java.util.ArrayList;

public class SweeperFileDownload implements ITuyaSweeperFileDownload {

    private final String TAG = "TuyaFileDownload";
    /**
     * Incoming channel messages whose protocol differs from this number are ignored.
     */
    private static final int FILE_DOWNLOAD_PROTOCOL = 61;
    /**
     * Fetched once in the constructor and possibly null; each use checks it first.
     */
    private ITuyaMqttChannel iTuyaMqttChannel;
    /**
     * Stays null until registerDownloadListener runs, which lets unregistering tell whether
     * anything was added.
     */
    private ITuyaMqttRetainChannelListener mMqttListener;
    private String mDevId;
    private SweeperFileDownloadBusiness fileDownloadBusiness;

    public SweeperFileDownload(String devId){
        iTuyaMqttChannel = TuyaHomeSdk.getMqttChannelInstance();
        fileDownloadBusiness = new SweeperFileDownloadBusiness();
        mDevId = devId;
    }


    @Override
    public void registerDownloadListener(final ISweeperFileDownloadListener  listener) {
        mMqttListener = new ITuyaMqttRetainChannelListener() {
            @Override
            public void onMessageReceived(MqttMessageBean bean) {
                // A null message, another protocol or a null caller listener ends handling here
                // without logging.
                if (bean != null && bean.getProtocol() == FILE_DOWNLOAD_PROTOCOL && listener != null) {
                    // Messages for other devices arrive on the same channel, so only those
                    // addressed to this instance's device id go on.
                    if(bean.getDataId().equals(mDevId)) {
                        try {
                            L.d(TAG,"message:"+bean.getData()+" protocol:"+bean.getProtocol()+" dataId:"+bean.getDataId());
                            // The useful payload sits under the "data" key of the message data and
                            // is deserialized by fastjson into SweeperDownloadBean.
                            SweeperDownloadBean downloadBean = bean.getData().getObject("data", SweeperDownloadBean.class);
                            // The bean's type field serves as the file identifier passed to every
                            // listener call.
                            String fileId = downloadBean.getType();
                            int status = downloadBean.getData().getStatus();
                            // Only the failed and success codes count as final. Any other status
                            // is treated as in progress: a message whose status matches neither
                            // enum type leads to onProgress(fileId, rate).
                            if (status == SweeperFileDownloadEnum.DOWNLOAD_FAILED.getType()) {
                                listener.onResultStatus(fileId, SweeperFileDownloadEnum.DOWNLOAD_FAILED);
                            } else if (status == SweeperFileDownloadEnum.DOWNLOAD_SUCCESS.getType()) {
                                listener.onResultStatus(fileId, SweeperFileDownloadEnum.DOWNLOAD_SUCCESS);
                            } else {
                                int rate = downloadBean.getData().getRate();
                                listener.onProgress(fileId,rate);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            L.e(TAG,"data error");
                        }
                    }
                }
            }
        };
        // With no channel, the listener object is still stored but never registered, and the
        // failure is only logged.
        if(iTuyaMqttChannel != null) {
            iTuyaMqttChannel.registerMqttRetainChannelListener(mMqttListener);
        } else {
            L.e(TAG,"iTuyaMqttChannel = null");
        }
    }


    @Override
    public void unRegisterDownloadListener() {
        // Calling this before registerDownloadListener, or when no channel exists, does nothing.
        if(mMqttListener != null && iTuyaMqttChannel !=null ){
            iTuyaMqttChannel.unRegisterMqttRetainChannelListener(mMqttListener);
        }
    }


    @Override
    public void getFileList(ITuyaResultCallback<ArrayList<SweeperFileListInfoBean>> callback) {
        // Unpaged variant: returns the device's whole file list in one ArrayList.
        fileDownloadBusiness.getFileList(mDevId, new Business.ResultListener<ArrayList<SweeperFileListInfoBean>>() {

            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<SweeperFileListInfoBean> sweeperFileListInfoBeans, String s) {
                if (callback != null){
                    callback.onError(businessResponse.getErrorCode(),businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<SweeperFileListInfoBean> sweeperFileListInfoBeans, String s) {
                if (callback != null) {
                    callback.onSuccess(sweeperFileListInfoBeans);
                }
            }
        });
    }


    @Override
    public void getFileList(int pageNo, int limit, ITuyaResultCallback<SweeperFileListPageBean> callback) {
        // pageNo and limit are passed through unchanged; the result is a page bean rather than a
        // bare list.
        fileDownloadBusiness.getFileList(mDevId, pageNo, limit, new Business.ResultListener<SweeperFileListPageBean>() {

            @Override
            public void onFailure(BusinessResponse businessResponse, SweeperFileListPageBean sweeperFileListPageBean, String s) {
                if (callback != null){
                    callback.onError(businessResponse.getErrorCode(),businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, SweeperFileListPageBean sweeperFileListPageBean, String s) {
                if (callback != null) {
                    callback.onSuccess(sweeperFileListPageBean);
                }
            }
        });
    }


    @Override
    public void confirmDownload(long fileId, ITuyaResultCallback<Integer> callback) {
        // The business call takes the file id first and the device id second.
        fileDownloadBusiness.confirmDownload(fileId, mDevId, new Business.ResultListener<String>() {

            @Override
            public void onFailure(BusinessResponse businessResponse, String s, String s1) {
                if (callback != null){
                    callback.onError(businessResponse.getErrorCode(),businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, String s, String s1) {
                // The success payload is a raw JSON string of which only the integer "status" is
                // used. If that key is absent, the callback gets neither success nor error.
                JSONObject jsonObject = JSON.parseObject(s);
                if (callback != null && jsonObject.containsKey("status")) {
                    callback.onSuccess(jsonObject.getInteger("status"));
                }
            }
        });
    }


    @Override
    public void queryProgress(ITuyaResultCallback<SweeperProgressbean> callback) {
        // Polls progress over REST for the whole device; it takes no file id, unlike the pushed
        // updates.
        fileDownloadBusiness.queryProgress(mDevId, new Business.ResultListener<SweeperProgressbean>() {

            @Override
            public void onFailure(BusinessResponse businessResponse, SweeperProgressbean sweeperProgressbean, String s) {
                if (callback != null){
                    callback.onError(businessResponse.getErrorCode(),businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, SweeperProgressbean sweeperProgressbean, String s) {
                if (callback != null) {
                    callback.onSuccess(sweeperProgressbean);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // The business layer is torn down first, then the MQTT listener is removed through
        // unRegisterDownloadListener.
        fileDownloadBusiness.onDestroy();
        unRegisterDownloadListener();
    }

}
