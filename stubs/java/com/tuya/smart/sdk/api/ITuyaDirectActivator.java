// Stand-in for the Tuya SDK: a direct (access-point) activation and a search for devices nearby.
package com.tuya.smart.sdk.api;

public interface ITuyaDirectActivator {

    void start();

    void stop();

    void startSearchDevice();

    void stopSearchDevice();
}
