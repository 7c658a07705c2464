// Stand-in for the Tuya SDK: a firmware a Bluetooth device downloads itself (its file's address and size).
package com.tuya.smart.android.blemesh.bean;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

public class BLEUpgradeBean extends UpgradeInfoBean {

    private String url;
    private long fileSize;

    public String getUrl() {
        return url;
    }

    public long getFileSize() {
        return fileSize;
    }
}
