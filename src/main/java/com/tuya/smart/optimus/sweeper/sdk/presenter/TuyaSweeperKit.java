package com.tuya.smart.optimus.sweeper.sdk.presenter;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mqtt.ITuyaMqttChannel;
import com.tuya.smart.android.mqtt.ITuyaMqttRetainChannelListener;
import com.tuya.smart.android.mqtt.MqttMessageBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.sweeper.ITuyaByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaCloudConfigCallback;
import com.tuya.smart.android.sweeper.ITuyaDelHistoryCallback;
import com.tuya.smart.android.sweeper.ITuyaSweeperByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaSweeperDataListener;
import com.tuya.smart.android.sweeper.ITuyaSweeperNameUpdateCallback;
import com.tuya.smart.android.sweeper.bean.SweeperByteData;
import com.tuya.smart.android.sweeper.bean.SweeperDataBean;
import com.tuya.smart.android.sweeper.bean.SweeperHistory;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperKit;
import com.tuya.smart.optimus.sweeper.api.bean.CloudConfigBean;
import com.tuya.smart.optimus.sweeper.sdk.business.SweeperBusiness;
import com.tuya.smart.optimus.sweeper.sdk.model.TuyaSweeperModel;

import java.util.List;

/**
 * The sweeper kit shared by the whole app. Cloud requests go through TuyaSweeperModel (storage
 * config, current path, history) and SweeperBusiness (the bytes of a file). The two live channels
 * listen on the MQTT retain channel for the notice a device sends when it uploads a map or path
 * file: the data channel gets the notice itself, the byte-data channel the file it names.
 */
public class TuyaSweeperKit implements ITuyaSweeperKit {

    /**
     * Retain-channel messages with this protocol number announce an uploaded file, with data
     * {mapType (0 map, 1 path), mapPath, bucket} and the device id as dataId.
     */
    private static final int SWEEPER_FILE_PROTOCOL = 64;

    /**
     * Created on the first getInstance call; synchronized keeps it to one instance across threads.
     */
    private static TuyaSweeperKit sInstance;

    private final TuyaSweeperModel mModel = new TuyaSweeperModel();
    private final SweeperBusiness mBusiness = new SweeperBusiness();
    /**
     * One listener object held in a field: unregistering needs the instance that was registered,
     * and a new method reference each time would not match.
     */
    private final ITuyaMqttRetainChannelListener mMqttListener = this::onFileNotice;
    private ITuyaSweeperDataListener mDataListener;
    /**
     * One listener per channel; starting a channel again replaces the previous listener.
     */
    private ITuyaSweeperByteDataListener mByteDataListener;

    public static synchronized TuyaSweeperKit getInstance() {
        if (sInstance == null) {
            sInstance = new TuyaSweeperKit();
        }
        return sInstance;
    }

    /**
     * The callers pass the bucket from initCloudConfig.
     */
    @Override
    public String getCloudFileUrl(String bucket, String filePath) {
        // The bucket becomes the host and filePath the path, joined with one slash; a filePath
        // starting with a slash yields two.
        return "https://" + bucket + "/" + filePath;
    }

    /**
     * The callers pass the bucket (or the device id) and a file name from the current path, a
     * history record or a data point. A missing file fails with code 404.
     */
    @Override
    public void getSweeperByteData(String bucket, String url, ITuyaByteDataListener callback) {
        mBusiness.getFile(bucket, url, new Business.ResultListener<byte[]>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, byte[] bean, String apiName) {
                // callback must be non-null; a non-numeric error code reaches it as -1.
                callback.onFailure(code(bizResponse), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, byte[] bean, String apiName) {
                callback.onSweeperByteData(bean);
            }
        });
    }

    @Override
    public void getSweeperCurrentPath(String devId, ITuyaResultCallback<SweeperPathBean> resultCallback) {
        mModel.getSweeperCurrentPath(devId, resultCallback);
    }

    @Override
    public void getSweeperHistoryData(String devId, int start, int offset, ITuyaResultCallback<SweeperHistory> resultCallback) {
        // start is passed on as the page size; 0 and 0 ask for no time range.
        mModel.getHistoryList(devId, start, offset, 0, 0, resultCallback);
    }

    @Override
    public void getSweeperHistoryData(String devId, int start, int offset, long startTime, long endTime,
                                      ITuyaResultCallback<SweeperHistory> resultCallback) {
        mModel.getHistoryList(devId, start, offset, startTime, endTime, resultCallback);
    }

    @Override
    public void getSweeperMultiMapHistoryData(String devId, int start, int offset, ITuyaResultCallback<SweeperHistory> resultCallback) {
        mModel.getMultiMapHistoryList(devId, start, offset, 0, 0, resultCallback);
    }

    @Override
    public void getSweeperMultiMapHistoryData(String devId, int start, int offset, long startTime, long endTime,
                                              ITuyaResultCallback<SweeperHistory> resultCallback) {
        mModel.getMultiMapHistoryList(devId, start, offset, startTime, endTime, resultCallback);
    }

    @Override
    public void deleteSweeperHistoryData(String devId, List<String> fileNames, ITuyaDelHistoryCallback tuyaDelHistoryCallback) {
        mModel.deleteSweeperHistoryData(devId, fileNames, tuyaDelHistoryCallback);
    }

    @Override
    public void deleteAllHistoryData(String devId, ITuyaDelHistoryCallback tuyaDelHistoryCallback) {
        mModel.deleteAllSweeperHistoryData(devId, tuyaDelHistoryCallback);
    }

    @Override
    public void deleteAllMultiMapHistoryData(String devId, ITuyaDelHistoryCallback tuyaDelHistoryCallback) {
        mModel.deleteAllMultiMapSweeperHistoryData(devId, tuyaDelHistoryCallback);
    }

    @Override
    public void startConnectSweeperDataChannel(ITuyaSweeperDataListener tuyaSweeperDataListener) {
        mDataListener = tuyaSweeperDataListener;
        listen();
    }

    @Override
    public void stopConnectSweeperDataChannel() {
        mDataListener = null;
        // The MQTT listener stays registered while the byte-data channel is still open.
        stopListeningWhenUnused();
    }

    @Override
    public void startConnectSweeperByteDataChannel(ITuyaSweeperByteDataListener tuyaSweeperDataListener) {
        mByteDataListener = tuyaSweeperDataListener;
        listen();
    }

    @Override
    public void stopConnectSweeperByteDataChannel() {
        mByteDataListener = null;
        // The MQTT listener stays registered while the data channel is still open.
        stopListeningWhenUnused();
    }

    /** Closes both channels and drops the answers of pending requests. */
    @Override
    public void onDestroy() {
        mDataListener = null;
        mByteDataListener = null;
        // Both fields are cleared first, so this call always unregisters the MQTT listener.
        stopListeningWhenUnused();
        mModel.onDestroy();
        mBusiness.cancelAll();
    }

    /** Reports the bucket the device's files are kept in. */
    @Override
    public void initCloudConfig(String devId, ITuyaCloudConfigCallback tuyaCloudConfigbackBack) {
        mModel.getCloudConfig(devId, new ITuyaResultCallback<CloudConfigBean>() {
            @Override
            public void onSuccess(CloudConfigBean result) {
                // Only the bucket goes on; region and pathConfig stay in the bean.
                tuyaCloudConfigbackBack.onConfigSuccess(result.getBucket());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                tuyaCloudConfigbackBack.onConfigError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void updateCloudConfig(String devId, ITuyaCloudConfigCallback tuyaCloudConfigbackBack) {
        // Fetches the config anew; nothing is cached here to refresh.
        initCloudConfig(devId, tuyaCloudConfigbackBack);
    }

    @Override
    public void sweeperFileNameUpdateWithDevId(String devId, long id, String fileName,
                                               ITuyaSweeperNameUpdateCallback tuyaSweeperNameUpdateCallback) {
        mModel.sweeperFileNameUpdateWithDevId(devId, id, fileName, tuyaSweeperNameUpdateCallback);
    }

    /**
     * Registered again on every start, so the listener is on the channel once even when the
     * channel has been reset since.
     */
    private void listen() {
        ITuyaMqttChannel channel = TuyaHomeSdk.getMqttChannelInstance();
        channel.unRegisterMqttRetainChannelListener(mMqttListener);
        channel.registerMqttRetainChannelListener(mMqttListener);
    }

    private void stopListeningWhenUnused() {
        if (mDataListener == null && mByteDataListener == null) {
            TuyaHomeSdk.getMqttChannelInstance().unRegisterMqttRetainChannelListener(mMqttListener);
        }
    }

    private void onFileNotice(MqttMessageBean bean) {
        // Messages of any other protocol are ignored.
        if (bean.getProtocol() != SWEEPER_FILE_PROTOCOL) {
            return;
        }
        String devId = bean.getDataId();
        JSONObject data = bean.getData();
        // getIntValue gives 0 for a missing mapType, so such a notice counts as a map.
        int mapType = data.getIntValue("mapType");
        String mapPath = data.getString("mapPath");
        // The data listener hears at once; the byte-data listener only after the download or its
        // failure.
        if (mDataListener != null) {
            SweeperDataBean dataBean = new SweeperDataBean();
            dataBean.setDevId(devId);
            dataBean.setMapType(mapType);
            dataBean.setMapPath(mapPath);
            mDataListener.onSweeperDataReceived(dataBean);
        }
        if (mByteDataListener != null) {
            // The bucket comes from the notice, not from initCloudConfig, and a download starts
            // for every notice while the byte-data channel is open.
            mBusiness.getFile(data.getString("bucket"), mapPath, new Business.ResultListener<byte[]>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, byte[] bytes, String apiName) {
                    // the channel may have been stopped while the file was on its way
                    if (mByteDataListener != null) {
                        mByteDataListener.onFailure(code(bizResponse), bizResponse.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, byte[] bytes, String apiName) {
                    if (mByteDataListener != null) {
                        SweeperByteData byteData = new SweeperByteData();
                        // devId and mapType come from this notice, so each answer stays tied to
                        // the notice that caused it even when others arrive meanwhile.
                        byteData.setDevId(devId);
                        byteData.setType(mapType);
                        byteData.setData(bytes);
                        mByteDataListener.onSweeperByteData(byteData);
                    }
                }
            });
        }
    }

    /** The error code as a number, or -1 when it is not one. */
    private static int code(BusinessResponse bizResponse) {
        try {
            // "404" gives 404; a null code also throws NumberFormatException and gives -1.
            return Integer.parseInt(bizResponse.getErrorCode());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
