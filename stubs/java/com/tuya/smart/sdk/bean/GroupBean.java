// Stand-in for the Tuya SDK: a device group (its devices, product, mesh ids and data points).
package com.tuya.smart.sdk.bean;

import java.util.List;
import java.util.Map;

/**
 * Only dpCodes is settable here, unlike the SDK bean; other getters give 0 or null.
 */
public class GroupBean {

    private long id;
    private int groupType;
    private String productId;
    private String meshId;
    private String localId;
    private List<String> devIds;
    private Map<String, Object> dps;
    private Map<String, Object> dpCodes;

    public long getId() {
        return id;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getProductId() {
        return productId;
    }

    public String getMeshId() {
        return meshId;
    }

    public String getLocalId() {
        return localId;
    }

    public List<String> getDevIds() {
        return devIds;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public Map<String, Object> getDpCodes() {
        return dpCodes;
    }

    public void setDpCodes(Map<String, Object> dpCodes) {
        this.dpCodes = dpCodes;
    }
}
