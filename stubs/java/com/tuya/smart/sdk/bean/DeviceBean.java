// Stand-in for the Tuya SDK: one device as the cloud describes it (a copy; changing it changes nothing in the cloud).
package com.tuya.smart.sdk.bean;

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
}
