// Stand-in for the Tuya SDK: device shares between accounts.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import java.util.List;

public interface ITuyaHomeDeviceShare {

    void addDeviceShare(String devId, String countryCode, String userAccount, ITuyaResultCallback<SharedUserInfoBean> callback);

    void queryDevShareUserList(String devId, ITuyaResultCallback<List<SharedUserInfoBean>> callback);

    void removeUserShare(long memberId, IResultCallback callback);

    void removeReceivedDevShare(String devId, IResultCallback callback);
}
