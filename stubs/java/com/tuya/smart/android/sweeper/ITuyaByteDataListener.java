// Stand-in for the Tuya SDK: binary file of a robot map.
package com.tuya.smart.android.sweeper;

public interface ITuyaByteDataListener {

    void onSweeperByteData(byte[] data);

    void onFailure(int code, String msg);
}
