package com.tuya.sdk.hardware;

/**
 * One frame a device sent over the local network, with the device, its protocol version and the
 * checker of the frames already seen.
 */
public class DeviceContext {

    private final String devId;
    private final String version;
    /**
     * The array is kept as given, not copied, so later changes by the caller show through getData.
     */
    private final byte[] data;
    private final UpdateChecker updateChecker;

    public DeviceContext(String devId, String version, byte[] data, UpdateChecker updateChecker) {
        this.devId = devId;
        this.version = version;
        this.data = data;
        this.updateChecker = updateChecker;
    }

    public String getDevId() {
        return devId;
    }

    public String getVersion() {
        return version;
    }

    public byte[] getData() {
        return data;
    }

    public UpdateChecker getUpdateChecker() {
        return updateChecker;
    }
}
