// Stand-in for the Tuya SDK: push notification switch of the account.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.push.PushStatusBean;

public interface ITuyaPush {

    void getPushStatus(ITuyaResultCallback<PushStatusBean> callback);

    void setPushStatus(boolean open, ITuyaDataCallback<Boolean> callback);
}
