package com.tuya.sdk.device;

/**
 * Callbacks of a firmware file download.
 */
public class DownloadCallbacks {

    public interface DownloadCallback {

        /**
         * Progress is a percent from 0 to 100; onFinish or onError ends the download.
         */
        void onProgress(int progress);

        void onError(int errorCode, String errMsg);

        void onFinish(String filePath);
    }
}
