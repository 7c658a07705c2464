// Stand-in for the Tuya SDK: robot map storage configuration.
package com.tuya.smart.android.sweeper;

public interface ITuyaCloudConfigCallback {

    void onConfigSuccess(String bucket);

    void onConfigError(String errorCode, String errorMessage);
}
