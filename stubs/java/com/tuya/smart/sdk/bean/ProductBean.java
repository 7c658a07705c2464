// Stand-in for the Tuya SDK: the product a device is (its capability bits, category and data point schemas).
package com.tuya.smart.sdk.bean;

import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.Map;

public class ProductBean {

    /** The data point schemas of the product, by dp id. */
    public static class SchemaInfo {

        private Map<String, SchemaBean> schemaMap;

        public Map<String, SchemaBean> getSchemaMap() {
            return schemaMap;
        }
    }

    private int capability;
    private String category;
    private String categoryCode;
    private SchemaInfo schemaInfo;

    public int getCapability() {
        return capability;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public SchemaInfo getSchemaInfo() {
        return schemaInfo;
    }
}
