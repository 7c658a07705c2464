package com.tuya.sdk.bluetooth;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

/**
 * Holds the state of the phone's mesh link. The account here has no Bluetooth mesh network, so a
 * connect finds no node: it ends disconnected and the listener gets an error on the main looper.
 */
public class MeshBluetoothService implements MeshClient {

    public static final String TAG = "MeshBluetoothService";
    public static final long DEFAULT_TIMEOUT = 20000;

    /**
     * Bound to the main looper, so every listener call below runs on the main thread, whatever
     * thread called connect.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MeshClientStatusEnum status = MeshClientStatusEnum.DISCONNECTED;
    /** The mesh node the phone is connected through, and the phone's own node; null while disconnected. */
    private String connectedNodeId;
    private String nodeId;

    @Override
    public void connect(SigMeshBean bean, MeshBluetoothFacade.MeshStatusListener listener) {
        connectWithTimeout(bean, DEFAULT_TIMEOUT, listener);
    }

    @Override
    public void connectWithTimeout(SigMeshBean bean, long timeout, MeshBluetoothFacade.MeshStatusListener listener) {
        // CONNECTING holds only until the posted failure runs, so a caller reading the status
        // right after connect sees CONNECTING.
        status = MeshClientStatusEnum.CONNECTING;
        LogHelper.d(TAG, "connect, timeout " + timeout);
        // Posted, not called, so the listener never hears back inside connect itself; the timeout
        // is only logged.
        handler.post(() -> fail(listener));
    }

    @Override
    public void connectSearchedDevice(SigMeshBean bean, SearchDeviceBean deviceBean, MeshBluetoothFacade.MeshStatusListener listener) {
        // Same outcome as connectWithTimeout; the searched device makes no difference.
        status = MeshClientStatusEnum.CONNECTING;
        handler.post(() -> fail(listener));
    }

    private void fail(MeshBluetoothFacade.MeshStatusListener listener) {
        // Overwrites whatever state holds when the post runs, including SEARCHING set after a
        // disconnect.
        status = MeshClientStatusEnum.DISCONNECTED;
        LogHelper.e(TAG, "no mesh node in range");
        // A null listener is allowed; the state still resets.
        if (listener != null) {
            listener.onError("MESH_NOT_FOUND", "No mesh node in range");
        }
    }

    @Override
    public void disconnect() {
        status = MeshClientStatusEnum.DISCONNECTED;
        // The node ids are only ever set to null in this class; clearing them keeps the rule that
        // they are null while disconnected.
        connectedNodeId = null;
        nodeId = null;
    }

    @Override
    public String getConnectMeshNodeId() {
        return connectedNodeId;
    }

    public String getNodeId() {
        return nodeId;
    }

    @Override
    public MeshClientStatusEnum getStatus() {
        return status;
    }

    @Override
    public void startSearch() {
        // Only from DISCONNECTED, so a search never replaces CONNECTING.
        if (status == MeshClientStatusEnum.DISCONNECTED) {
            status = MeshClientStatusEnum.SEARCHING;
        }
    }

    @Override
    public void stopSearch() {
        // Leaves CONNECTING alone, so stopSearch does not touch a pending connect's state.
        if (status == MeshClientStatusEnum.SEARCHING) {
            status = MeshClientStatusEnum.DISCONNECTED;
        }
    }
}
