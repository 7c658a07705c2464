/*
 * Gives callers one shared object that implements MeshClient by forwarding every call to the
 * single MeshBluetoothService it creates at construction. Connect, search, status and disconnect
 * requests therefore all act on that service's state. The nested listener interface is how the
 * connect calls report back, either with a connected mesh bean or with an error code and message.
 */
package com.tuya.sdk.bluetooth;

import com.tuya.sdk.sigmesh.bean.TuyaSigMeshBean;
import com.tuya.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

public final class MeshBluetoothFacade implements MeshClient {
    /**
     * Built eagerly, and getInstance returns it. The constructor is public, so other instances can
     * still be made, each with its own service.
     */
    public static final MeshBluetoothFacade INSTANCE = new MeshBluetoothFacade();
    public final MeshBluetoothService delegate;

    public MeshBluetoothFacade() {
        this.delegate = new MeshBluetoothService();
    }

    public static MeshBluetoothFacade getInstance() {
        return INSTANCE;
    }

    @Override
    public void connect(SigMeshBean bean, final MeshStatusListener listener) {
        delegate.connect(bean, listener);
    }

    @Override
    public String getConnectMeshNodeId() {
        return delegate.getConnectMeshNodeId();
    }

    @Override
    public MeshClientStatusEnum getStatus() {
        return delegate.getStatus();
    }

    /**
     * Not part of MeshClient. It exposes the delegate's node id next to the overridden
     * getConnectMeshNodeId.
     */
    public String getNodeId() {
        return delegate.getNodeId();
    }

    @Override
    public void startSearch() {
        delegate.startSearch();
    }

    @Override
    public void stopSearch() {
        delegate.stopSearch();
    }

    @Override
    public void connectWithTimeout(SigMeshBean bean, long timeout, MeshStatusListener listener) {
        delegate.connectWithTimeout(bean, timeout, listener);
    }

    @Override
    public void connectSearchedDevice(SigMeshBean bean, SearchDeviceBean deviceBean, MeshStatusListener listener) {
        delegate.connectSearchedDevice(bean, deviceBean, listener);
    }

    @Override
    public void disconnect() {
        delegate.disconnect();
    }

    public interface MeshStatusListener {
        void onMeshConnected(TuyaSigMeshBean bean);

        void onError(String code, String errorMsg);
    }
}
