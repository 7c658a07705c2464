// Stand-in for the Tuya SDK: the description of one data point of a product (its code, type and property JSON).
package com.tuya.smart.android.device.bean;

public class SchemaBean {

    private String code;
    private String schemaType;
    private String property;

    public String getCode() {
        return code;
    }

    public String getSchemaType() {
        return schemaType;
    }

    public String getProperty() {
        return property;
    }
}
