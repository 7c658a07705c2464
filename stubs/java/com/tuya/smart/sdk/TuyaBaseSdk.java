// Stand-in for the Tuya SDK: the application the SDK was started with.
package com.tuya.smart.sdk;

import android.app.Application;

import com.tuya.smart.home.sdk.StandInCloud;

public class TuyaBaseSdk {

    /** The application given to TuyaHomeSdk.init, or null before it. */
    public static Application getApplication() {
        return StandInCloud.get().application();
    }
}
