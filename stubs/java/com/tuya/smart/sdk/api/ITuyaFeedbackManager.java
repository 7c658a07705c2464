// Stand-in for the Tuya SDK: feedback types, sending feedback and its history.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackTypeRespBean;
import java.util.List;

public interface ITuyaFeedbackManager {

    void getFeedbackType(ITuyaDataCallback<List<FeedbackTypeRespBean>> callback);

    void addFeedback(String message, String contact, String hdId, int hdType, ITuyaDataCallback<FeedbackMsgBean> callback);

    void getFeedbackList(ITuyaDataCallback<List<FeedbackMsgBean>> callback);
}
