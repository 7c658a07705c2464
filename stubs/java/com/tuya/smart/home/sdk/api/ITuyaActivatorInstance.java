// Stand-in for the Tuya SDK: pairing tokens and Wi-Fi pairing.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.ConfigProductInfoBean;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

public interface ITuyaActivatorInstance {

    void getActivatorToken(long homeId, ITuyaActivatorGetToken callback);

    void getActivatorDeviceInfo(String productId, String uuid, String mac, ITuyaDataCallback<ConfigProductInfoBean> callback);

    ITuyaActivator newActivator(ActivatorBuilder builder);

    ITuyaActivator newMultiActivator(ActivatorBuilder builder);
}
