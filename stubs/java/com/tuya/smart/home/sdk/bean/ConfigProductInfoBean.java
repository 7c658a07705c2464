// Stand-in for the Tuya SDK: product name and icon of a device to pair.
package com.tuya.smart.home.sdk.bean;

public class ConfigProductInfoBean {

    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
