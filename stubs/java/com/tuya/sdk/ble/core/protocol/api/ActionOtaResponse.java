// Stand-in for the Tuya SDK: the steps of a firmware transfer over Bluetooth.
package com.tuya.sdk.ble.core.protocol.api;

public interface ActionOtaResponse {

    void onOtaReady(int productType);

    void onOtaPercent(int percent);

    void onOtaSuccess(int type);

    void onOtaError(int code, String msg);
}
