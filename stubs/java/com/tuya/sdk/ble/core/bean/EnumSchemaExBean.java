// Stand-in for the Tuya SDK: the property of an enum data point (its values, in order).
package com.tuya.sdk.ble.core.bean;

import java.util.List;

public class EnumSchemaExBean {

    private List<String> range;

    public List<String> getRange() {
        return range;
    }

    public void setRange(List<String> range) {
        this.range = range;
    }
}
