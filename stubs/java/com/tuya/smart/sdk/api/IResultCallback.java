// Stand-in for the Tuya SDK: result of a call without a value.
package com.tuya.smart.sdk.api;

public interface IResultCallback {

    void onError(String code, String error);

    void onSuccess();
}
