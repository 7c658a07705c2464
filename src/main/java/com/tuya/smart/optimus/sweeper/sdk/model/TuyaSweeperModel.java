/*
 * Gives callers access to a sweeper device's cloud configuration, cleaning history, record
 * renaming and current path by forwarding each request to one SweeperBusiness instance. Most
 * methods wrap the caller's callback in a Business.ResultListener. That listener passes the
 * BusinessResponse error code and message to the error method, and passes the decoded bean (or
 * nothing) to the success method. A null callback makes the result vanish without notice. The two
 * delete-all methods send no request and report an error at once. onDestroy asks the shared
 * business object to cancel all of its requests.
 */
package com.tuya.smart.optimus.sweeper.sdk.model;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.sweeper.ITuyaDelHistoryCallback;
import com.tuya.smart.android.sweeper.ITuyaSweeperNameUpdateCallback;
import com.tuya.smart.android.sweeper.bean.SweeperHistory;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.optimus.sweeper.api.bean.CloudConfigBean;
import com.tuya.smart.optimus.sweeper.sdk.business.SweeperBusiness;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.List;

public class TuyaSweeperModel extends BaseModel {
    /**
     * Created once in the constructor and shared by every request, so cancelAll in onDestroy
     * reaches all of them.
     */
    private SweeperBusiness mBusiness;



    public TuyaSweeperModel() {
        // BaseModel receives the application-wide Context from TuyaSdk rather than one supplied by
        // the caller.
        super(TuyaSdk.getApplication());
        mBusiness = new SweeperBusiness();
    }

    public void getCloudConfig(String devId ,final ITuyaResultCallback<CloudConfigBean> callback) {
        mBusiness.getCloudConfig(devId, new Business.ResultListener<CloudConfigBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, CloudConfigBean bean, String apiName) {
                if (callback != null) {
                    // On failure the bean argument is ignored; the caller only ever sees the error
                    // code and message.
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, CloudConfigBean bean, String apiName) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }
        });
    }

    /**
     * requestPage, requestSize, startDay and endDay go to the business layer unchanged; nothing
     * here checks their ranges or that startDay precedes endDay.
     */
    public void getHistoryList(String devId , int requestPage, int requestSize, long startDay, long endDay,  final ITuyaResultCallback<SweeperHistory> callback){
        mBusiness.getHistoryList(devId, requestPage, requestSize, startDay, endDay, new Business.ResultListener<SweeperHistory>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, SweeperHistory bean, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, SweeperHistory bean, String apiName) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }
        });
    }

    /**
     * Same shape and result type as getHistoryList, but routed to the business layer's multi-map
     * history request.
     */
    public void getMultiMapHistoryList(String devId , int requestPage, int requestSize, long startDay, long endDay,  final ITuyaResultCallback<SweeperHistory> callback){
        mBusiness.getMultiMapHistoryList(devId, requestPage, requestSize, startDay, endDay, new Business.ResultListener<SweeperHistory>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, SweeperHistory bean, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, SweeperHistory bean, String apiName) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }
        });
    }
    

   public void deleteSweeperHistoryData(String devId, List<String> ids, final ITuyaDelHistoryCallback callback){
       mBusiness.deleteSweeperHistoryData(devId, ids, new Business.ResultListener<Boolean>() {
           @Override
           public void onFailure(BusinessResponse bizResponse, Boolean bean, String apiName) {
               if (callback != null) {
                   callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
               }
           }

           @Override
           public void onSuccess(BusinessResponse bizResponse, Boolean bean, String apiName) {
               if (callback != null) {
                   // The Boolean the server returns is discarded; success is reported without
                   // arguments.
                   callback.onSuccess();
               }
           }
       });
   }

   public void deleteAllSweeperHistoryData(String devId, final ITuyaDelHistoryCallback callback){
       // No request is made: the fixed code "-1003" is delivered synchronously on the calling
       // thread, and a null callback means nothing happens at all.
       if (callback != null) {
           callback.onError("-1003","This method is deprecated on 3.0.0");
       }
   }

   public void deleteAllMultiMapSweeperHistoryData(String devId, final ITuyaDelHistoryCallback callback){
       // Behaves exactly like deleteAllSweeperHistoryData, including the same code and message.
       if (callback != null) {
           callback.onError("-1003","This method is deprecated on 3.0.0");
       }
   }

    public void sweeperFileNameUpdateWithDevId(String devId , long recordId,String name, final ITuyaSweeperNameUpdateCallback callback) {
        mBusiness.updateSweeperName(devId, recordId, name, new Business.ResultListener<Boolean>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bean, String apiName) {
                if (callback != null) {
                    // The rename callback names its error method onFailure, not onError, but it
                    // receives the same code and message pair.
                    callback.onFailure(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bean, String apiName) {
                if (callback != null) {
                    // The server's Boolean is passed through as the rename result.
                    callback.onNameUpdate(bean);
                }
            }
        });

    }

    public void getSweeperCurrentPath(String devId,final ITuyaResultCallback<SweeperPathBean> callback) {
        // Unlike the other requests, the caller's callback goes to SweeperBusiness unwrapped, so
        // null checks and error mapping depend on that class.
        mBusiness.getSweeperCurrentPath(devId,callback);
    }

    @Override
    public void onDestroy() {
        mBusiness.cancelAll();

    }
}
