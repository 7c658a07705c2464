// Stand-in for the Tuya SDK: one Wi-Fi pairing run (EZ or AP).
package com.tuya.smart.sdk.api;

public interface ITuyaActivator {

    void start();

    void stop();

    void onDestroy();
}
