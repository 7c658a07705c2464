// Stand-in for the Tuya SDK: result of an avatar upload.
package com.tuya.smart.android.user.api;

public interface IBooleanCallback {

    void onSuccess();

    void onError(String code, String error);
}
