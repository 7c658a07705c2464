// Stand-in for the Tuya SDK: settings of a Bluetooth scan; timeout in milliseconds.
package com.tuya.smart.android.ble.api;

import java.util.ArrayList;
import java.util.List;

public class LeScanSetting {

    private final long timeout;
    private final List<ScanType> scanTypes;

    private LeScanSetting(Builder b) {
        timeout = b.timeout;
        scanTypes = b.scanTypes;
    }

    public long getTimeout() {
        return timeout;
    }

    public List<ScanType> getScanTypes() {
        return scanTypes;
    }

    public static class Builder {
        private long timeout = 40000;
        private final List<ScanType> scanTypes = new ArrayList<>();

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder addScanType(ScanType type) {
            scanTypes.add(type);
            return this;
        }

        public LeScanSetting build() {
            return new LeScanSetting(this);
        }
    }
}
