/*
 * Declares the operations of the mesh link and has no code of its own. Connecting comes in three
 * forms, each reporting through a status listener: by network, by network within a time limit, or
 * to a device a search has found.
 */
package com.tuya.sdk.bluetooth;

import com.tuya.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

/**
 * The phone's link to a Bluetooth mesh network: search, connect, disconnect and its state.
 */
public interface MeshClient {

    void connect(SigMeshBean bean, MeshBluetoothFacade.MeshStatusListener listener);

    void connectWithTimeout(SigMeshBean bean, long timeout, MeshBluetoothFacade.MeshStatusListener listener);

    void connectSearchedDevice(SigMeshBean bean, SearchDeviceBean deviceBean, MeshBluetoothFacade.MeshStatusListener listener);

    void disconnect();

    String getConnectMeshNodeId();

    MeshClientStatusEnum getStatus();

    void startSearch();

    void stopSearch();
}
