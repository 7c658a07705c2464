// Stand-in for the Tuya SDK: result of a pairing-token request.
package com.tuya.smart.sdk.api;

public interface ITuyaActivatorGetToken {

    void onSuccess(String token);

    void onFailure(String errorCode, String errorMsg);
}
