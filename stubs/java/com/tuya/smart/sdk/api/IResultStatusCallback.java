// Stand-in for the Tuya SDK: result of a timer call.
package com.tuya.smart.sdk.api;

public interface IResultStatusCallback {

    void onError(String code, String error);

    void onSuccess();
}
