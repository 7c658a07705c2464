// Stand-in for the Tuya SDK: one device of the user's home, bound to its devId.
package com.tuya.smart.sdk.api;

import java.util.List;

public interface ITuyaDevice {

    void registerDevListener(IDevListener listener);

    void unRegisterDevListener();

    void publishDps(String dps, IResultCallback callback);

    void getDpList(List<String> dpIds, IResultCallback callback);

    void renameDevice(String name, IResultCallback callback);

    void removeDevice(IResultCallback callback);

    void resetFactory(IResultCallback callback);

    void onDestroy();
}
