// Stand-in for the Tuya SDK: result of renaming a map record.
package com.tuya.smart.android.sweeper;

public interface ITuyaSweeperNameUpdateCallback {

    void onNameUpdate(Boolean result);

    void onFailure(String errorCode, String errorMessage);
}
