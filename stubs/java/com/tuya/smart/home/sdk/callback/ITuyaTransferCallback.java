// Stand-in for the Tuya SDK: state of the map-transfer channel.
package com.tuya.smart.home.sdk.callback;

public interface ITuyaTransferCallback {

    void onConnectSuccess();

    void onConnectError(String code, String error);
}
