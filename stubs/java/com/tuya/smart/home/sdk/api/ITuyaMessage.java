// Stand-in for the Tuya SDK: the message centre of the account (system, share and alarm messages).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.MessageBean;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.List;

public interface ITuyaMessage {

    void getMessageList(ITuyaDataCallback<List<MessageBean>> callback);
}
