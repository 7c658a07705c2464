// Stand-in for the Tuya SDK: result of deleting clean records.
package com.tuya.smart.android.sweeper;

public interface ITuyaDelHistoryCallback {

    void onSuccess();

    void onError(String errorCode, String errorMessage);
}
