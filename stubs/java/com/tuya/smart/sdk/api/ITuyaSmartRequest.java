// Stand-in for the Tuya SDK: cloud API requests by API name.
package com.tuya.smart.sdk.api;

import java.util.Map;

public interface ITuyaSmartRequest {

    <T> void requestWithApiName(String apiName, String version, Map<String, Object> postData, Class<T> cls, ITuyaDataCallback<T> callback);

    void requestWithApiName(String apiName, String version, Map<String, Object> postData, IRequestCallback callback);
}
