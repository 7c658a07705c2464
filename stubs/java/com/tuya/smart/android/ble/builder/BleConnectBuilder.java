// Stand-in for the Tuya SDK: one Bluetooth connection to open to a device of the user's home.
package com.tuya.smart.android.ble.builder;

public class BleConnectBuilder {

    public enum Level {
        FORCE
    }

    private String devId;
    private boolean directConnect;
    private boolean autoConnect;
    private int scanTimeout;
    private Level level;

    public BleConnectBuilder setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    public BleConnectBuilder setDirectConnect(boolean directConnect) {
        this.directConnect = directConnect;
        return this;
    }

    public BleConnectBuilder setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
        return this;
    }

    public BleConnectBuilder setScanTimeout(int scanTimeout) {
        this.scanTimeout = scanTimeout;
        return this;
    }

    public BleConnectBuilder setLevel(Level level) {
        this.level = level;
        return this;
    }

    public String getDevId() {
        return devId;
    }

    public boolean isDirectConnect() {
        return directConnect;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public int getScanTimeout() {
        return scanTimeout;
    }

    public Level getLevel() {
        return level;
    }
}
