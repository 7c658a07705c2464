/*
 * Each download runs on a new thread named "FirmwareDownloader". It fetches the address with a new
 * OkHttp client and writes the body into the folder under the address's file name. Every event is
 * posted to the main looper, so the callback set beforehand never runs on the worker thread.
 */
package com.tuya.sdk.device;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a firmware file into a folder on a thread of its own; the callback hears on the main
 * looper (progress in percent of the expected size, then the file's path or an error).
 */
public class FirmwareDownloader {

    /**
     * ERROR_HTTP is for a reply that is not a success or has no body; ERROR_IO is for any
     * exception on the way, such as a failed write.
     */
    public static final int ERROR_HTTP = 1;
    public static final int ERROR_IO = 2;

    private final Application application;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownloadCallbacks.DownloadCallback callback;

    public FirmwareDownloader(Application application) {
        this.application = application;
    }

    public void setCallback(DownloadCallbacks.DownloadCallback callback) {
        this.callback = callback;
    }

    public void download(String url, String folder, long fileSize) {
        new Thread(() -> {
            File dir = new File(folder);
            File file = new File(dir, OtaFileUtils.getFileName(url));
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    handler.post(() -> callback.onError(ERROR_HTTP, "HTTP " + response.code()));
                    return;
                }
                // The folder is made only after a good reply; if it cannot be made, opening the
                // file throws and the callback gets ERROR_IO.
                dir.mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // Percent of the expected size, capped at 100 when the body runs longer:
                        // 4096 of 8192 bytes gives 50. A fileSize of 0 throws ArithmeticException,
                        // which is reported as ERROR_IO.
                        int percent = (int) Math.min(100, done * 100 / fileSize);
                        handler.post(() -> callback.onProgress(percent));
                    }
                }
                handler.post(() -> callback.onFinish(file.getAbsolutePath()));
            } catch (Exception e) {
                handler.post(() -> callback.onError(ERROR_IO, e.getMessage()));
            }
        }, "FirmwareDownloader").start();
    }
}
