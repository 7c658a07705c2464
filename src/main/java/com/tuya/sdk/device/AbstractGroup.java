package com.tuya.sdk.device;

import com.tuya.sdk.device.standardproduct.DpConverter;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.Map;

/**
 * A device group: its id, the group as the cloud sent it (null while it has not, as for every
 * group id here: the account has no groups) and its listener. Subclasses decide how data points
 * reach the devices.
 */
public abstract class AbstractGroup {

    protected final long groupId;
    /**
     * While null, publishDpCodes fails with SCHEMA_NOT_FOUND.
     */
    protected GroupBean groupBean;
    protected IGroupListener groupListener;

    public AbstractGroup(long groupId) {
        this.groupId = groupId;
    }

    public abstract void publishDps(String dps, IResultCallback callback);

    /** Turns the codes into dp ids through the group product's schemas and publishes them. */
    public void publishDpCodes(Map<String, Object> dpCodes, IResultCallback callback) {
        // Any missing link (group, product, schema info or map) ends in the same SCHEMA_NOT_FOUND,
        // and publishDps is not called.
        ProductBean product = groupBean == null ? null : ProductManager.getInstance().getProductBean(groupBean.getProductId());
        Map<String, SchemaBean> schemas = product == null || product.getSchemaInfo() == null
                ? null : product.getSchemaInfo().getSchemaMap();
        if (schemas == null) {
            // The callback must not be null here, unlike in dismissGroup.
            callback.onError("SCHEMA_NOT_FOUND", "The group's product is not known");
            return;
        }
        publishDps(DpConverter.convertCodeToIdString(dpCodes, schemas), callback);
    }

    public void registerGroupListener(IGroupListener listener) {
        groupListener = listener;
    }

    /** Stops listening; the cloud here keeps no groups, so there is none to dismiss. */
    public void dismissGroup(IResultCallback callback) {
        // The listener is dropped even though the dismiss reports an error.
        groupListener = null;
        if (callback != null) {
            callback.onError("GROUP_NOT_FOUND", "No such group");
        }
    }
}
