package com.tuya.sdk.device;

/**
 * What a firmware upgrade over the local network needs: the device, the firmware's description
 * sent first, the firmware file and who hears the outcome.
 */
public class OtaBuilder {

    /**
     * All fields are final, so a builder is fixed once made and a new upgrade needs a new one.
     */
    private final String deviceId;
    private final String otaInfo;
    private final String filePath;
    private final OtaListener listener;

    public OtaBuilder(String deviceId, String otaInfo, String filePath, OtaListener listener) {
        this.deviceId = deviceId;
        this.otaInfo = otaInfo;
        this.filePath = filePath;
        this.listener = listener;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOtaInfo() {
        return otaInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public OtaListener getListener() {
        return listener;
    }
}
