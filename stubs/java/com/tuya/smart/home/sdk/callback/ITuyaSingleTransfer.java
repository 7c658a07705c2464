// Stand-in for the Tuya SDK: map-transfer channel for subscribed devices.
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.TransferDataBean;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

public interface ITuyaSingleTransfer {

    void startConnect();

    void stopConnect();

    void subscribeDevice(String devId);

    void unSubscribeDevice(String devId);

    void registerTransferCallback(ITuyaTransferCallback callback);

    void registerTransferDataListener(ITuyaDataCallback<TransferDataBean> listener);

    void unRegisterTransferCallback(ITuyaTransferCallback callback);

    void unRegisterTransferDataListener(ITuyaDataCallback<TransferDataBean> listener);
}
