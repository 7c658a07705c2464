// Stand-in for the Tuya SDK: one device as the cloud describes it (a copy; changing it changes nothing in the cloud).
package com.tuya.smart.sdk.bean;

import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.Map;

public class DeviceBean {

    public String devId;
    public String name;
    public String productId;
    public String iconUrl;
    public String uuid;
    public String mac;
    public String ip;
    public Boolean isOnline;
    public Boolean isLocalOnline;
    /** True when the device belongs to another account and is shared with this one. */
    public Boolean isShare;
    /** Data points by dp id; values are Integer, Boolean or String as the device reports them. */
    public Map<String, Object> dps;
    /** True for a Bluetooth-only device (no Wi-Fi). */
    public boolean bluetooth;
    /** Mesh and gateway details of devices the stand-in cloud does not have: they stay unset. */
    public String nodeId;
    public String parentDevId;
    public boolean sigMesh;
    public boolean blueMesh;
    public boolean sigMeshWifi;
    public boolean blueMeshWifi;
    public long devAttribute;
    public int wifiEnableState;
    public String localKey;
    public String schema;
    public Map<String, SchemaBean> schemaMap;
    public Map<String, Object> meta;
    public ProductBean productBean;

    public String getDevId() {
        return devId;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public Boolean getIsLocalOnline() {
        return isLocalOnline;
    }

    public Boolean getIsShare() {
        return isShare;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public boolean isBluetooth() {
        return bluetooth;
    }

    /** A Bluetooth device that is in no mesh. */
    public boolean isSingleBle() {
        return bluetooth && !sigMesh && !blueMesh;
    }

    public boolean isSigMesh() {
        return sigMesh;
    }

    public boolean isBlueMesh() {
        return blueMesh;
    }

    public boolean isSigMeshWifi() {
        return sigMeshWifi;
    }

    public boolean isBlueMeshWifi() {
        return blueMeshWifi;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getParentDevId() {
        return parentDevId;
    }

    public long getDevAttribute() {
        return devAttribute;
    }

    public int getWifiEnableState() {
        return wifiEnableState;
    }

    public String getLocalKey() {
        return localKey;
    }

    public String getSchema() {
        return schema;
    }

    public Map<String, SchemaBean> getSchemaMap() {
        return schemaMap;
    }

    public Map<String, Object> getMeta() {
        return meta;
    }

    public ProductBean getProductBean() {
        return productBean;
    }
}
