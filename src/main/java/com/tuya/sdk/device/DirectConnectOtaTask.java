/*
 * Runs a firmware update over a direct device connection, driven by the device's replies. start
 * checks the builder, opens the file, registers for the begin, send and send-over frame types,
 * arms a timeout and sends the begin frame. Each send reply names an offset and length that
 * sendBlock reads and sends, re-arming the timeout; the send-over reply ends the run with success.
 * Exits go through release, and the idle flag allows one run at a time.
 */
package com.tuya.sdk.device;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.interior.api.ITuyaHardwarePlugin;
import com.tuya.smart.interior.device.IDeviceHardwareResponseListener;
import com.tuya.smart.interior.enums.FrameTypeEnum;
import com.tuya.smart.sdk.api.IResultCallback;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicBoolean;

public class DirectConnectOtaTask implements OtaTask, IDeviceHardwareResponseListener {

    public static final int MSG_TIMEOUT = 24;
    /**
     * Milliseconds allowed before the next block request or the end of the run; armed in start and
     * re-armed for every block sent.
     */
    public static final int TIMEOUT_MS = 10000;

    public String tag = "DirectlyConnectDeviceOtaTask";
    public String deviceId;
    public String otaInfo;
    public String filePath;
    public OtaListener listener;
    public OtaBuilder builder;

    /**
     * True when no run is active; start claims it atomically and release gives it back.
     */
    public AtomicBoolean idle = new AtomicBoolean(true);

    public RandomAccessFile otaFile;
    public long fileLength;
    public long sentBytes = 0;
    public ITuyaHardwarePlugin hardwarePlugin;
    public ITuyaDevicePlugin devicePlugin;

    public DirectConnectOtaTask(OtaBuilder builder) {
        this.builder = builder;
        hardwarePlugin = PluginManager.service(ITuyaHardwarePlugin.class);
        devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
    }

    @Override
    public void cancel() {
        // Clearing the listener first means no callback reaches the caller after cancel, even from
        // send callbacks still in flight.
        this.listener = null;
        release();
    }

    /**
     * Runs on the main looper; a timeout reports code -10006 and ends the run.
     */
    public SafeHandler timeoutHandler = new SafeHandler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIMEOUT) {
                L.d(tag, "timeout");
                if (listener != null) {
                    listener.onError("-10006", "ota time out");
                }
                release();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void start() {
        // Missing required builder values throw, while a missing listener or a missing file only
        // logs and returns without any callback.
        if (builder == null) {
            throw new NullPointerException("builder cannot be null");
        }
        if (TextUtils.isEmpty(builder.getDeviceId())) {
            throw new NullPointerException("deviceId cannot be null");
        }
        if (TextUtils.isEmpty(builder.getOtaInfo())) {
            throw new NullPointerException("ota info cannot be null");
        }
        if (TextUtils.isEmpty(builder.getFilePath())) {
            throw new NullPointerException("ota file route cannot be null");
        }
        if (builder.getListener() == null) {
            L.d(tag, "listener not set");
            return;
        }

        deviceId = builder.getDeviceId();
        otaInfo = builder.getOtaInfo();
        filePath = builder.getFilePath();
        listener = builder.getListener();
        File file = new File(filePath);
        if (!file.exists()) {
            L.d(tag, "file is not exists!");
            return;
        }
        // getAndSet claims the task atomically; a start made while a run is active returns here.
        if (!idle.getAndSet(false)) {
            return;
        }
        sentBytes = 0;
        try {
            otaFile = new RandomAccessFile(file, "r");
            fileLength = otaFile.length();
            registerHardwareListeners();
            // Arming before the begin frame is sent means a device that never answers still ends
            // the run.
            timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MS);

            // The payload is otaInfo's bytes in the platform default charset; only a send failure
            // is handled here, since the device's answer arrives through onResponse.
            sendControl(deviceId, FrameTypeEnum.LAN_OTA_BEGIN.getType(), otaInfo.getBytes(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    L.d(tag, "hardware control error " + code + "/ " + error);
                    if (listener != null) {
                        listener.onError(code, error);
                    }
                    release();
                }

                @Override
                public void onSuccess() {
                    L.d(tag, "hardware control success");
                }
            });
        } catch (Exception e) {
            // A failure here is logged, the task is released and the listener gets the error.
            L.e(tag, e.getMessage());
            // release does not clear the listener, so the error still reaches it after cleanup.
            release();
            if (listener != null) {
                listener.onError("-1", e.getMessage());
            }
        }
    }

    private void release() {
        // Removing the pending timeout first keeps a late timeout from reporting an error for a
        // run that has ended.
        timeoutHandler.removeMessages(MSG_TIMEOUT);

        idle.set(true);
        if (devicePlugin != null) {
            devicePlugin.getTuyaSmartDeviceInstance().unRegisterDeviceHardwareResponseListener(this);
        }
        if (otaFile != null) {
            try {
                otaFile.close();
                otaFile = null;
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    private void registerHardwareListeners() {
        if (devicePlugin != null) {
            devicePlugin.getTuyaSmartDeviceInstance().registerDeviceHardwareResponseListener(FrameTypeEnum.LAN_OTA_BEGIN.getType(), this);
            devicePlugin.getTuyaSmartDeviceInstance().registerDeviceHardwareResponseListener(FrameTypeEnum.LAN_OTA_SEND.getType(), this);
            devicePlugin.getTuyaSmartDeviceInstance().registerDeviceHardwareResponseListener(FrameTypeEnum.LAN_OTA_SEND_OVER.getType(), this);
        }
    }

    @Override
    public void onResponse(String devId, int frameType, boolean success, byte[] data) {
        try {
            L.d(tag, "response: " + JSONObject.toJSONString(data));
            // Replies for other devices are ignored; parsing exceptions are logged and swallowed,
            // so a bad reply leaves the run waiting for its timeout.
            if (!deviceId.equals(devId)) {
                return;
            }

            FrameTypeEnum frameTypeEnum = FrameTypeEnum.to(frameType);

            switch (frameTypeEnum) {
                case LAN_OTA_BEGIN:
                    handleBeginResponse(success);
                    break;
                case LAN_OTA_SEND:
                    handleSendResponse(success, data);
                    break;
                case LAN_OTA_SEND_OVER:
                    handleSendOverResponse(success);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            L.e(tag, "hardware response error", e);
        }
    }

    private void handleBeginResponse(boolean success) {
        if (checkResult(success, "ota start error")) {
            release();
            return;
        }
        L.d(tag, "ota Start begin success");
    }

    private void handleSendResponse(boolean success, byte[] data) {
        if (checkResult(success, "ota error")) {
            release();
            return;
        }

        // A reply such as {"file_offset":1024,"data_block_len":512} requests 512 bytes starting at
        // byte 1024; getIntValue yields 0 for a missing key.
        JSONObject json = JSONObject.parseObject(new String(data));
        int offset = json.getIntValue("file_offset");
        int blockLen = json.getIntValue("data_block_len");

        try {
            sendBlock(deviceId, offset, blockLen);
        } catch (Exception e) {
            L.d(tag, e.getMessage());
            release();
            if (listener != null) {
                listener.onError("-1", e.getMessage());
            }
        }
    }

    private void handleSendOverResponse(boolean success) {
        if (checkResult(success, "ota send over error")) {
            release();
            return;
        }

        L.d(tag, "ota send over success");
        // Release runs before onSuccess so the task is idle again when the caller hears of
        // completion.
        release();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    private void reportProgress() {
        if (fileLength <= 0) {
            L.d(tag, "length is zero");
            return;
        }
        // Computed before the current block is added, so it counts bytes already sent: 512 of 2048
        // gives 512*100/2048 = 25.
        int progress = (int) (sentBytes * 100 / fileLength);
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    public void sendBlock(String deviceId, int offset, int blockLen) throws IOException {
        reportProgress();
        L.d(tag, " offset -> " + offset + " blockLen -> " + blockLen);
        // Both values are checked against the file length before any read, so a malformed request
        // throws and the caller ends the run with code -1.
        if (offset < 0 || offset > fileLength || blockLen < 0 || blockLen > fileLength) {
            throw new IOException("invalid block request, offset: " + offset + " blockLen: " + blockLen);
        }
        // A block reaching past the end of the file is cut to the bytes the file holds.
        byte[] data = new byte[(int) Math.min(blockLen, fileLength - offset)];
        // With a 1000-byte file, offset 900 and blockLen 256 read 100 bytes; offset 1000 gives an
        // empty block that is still sent.
        otaFile.seek(offset);
        otaFile.readFully(data);
        L.d(tag, "data length -> " + data.length);
        sentBytes += data.length;

        // Re-arming gives the device a fresh window for each block rather than one window for the
        // whole file.
        timeoutHandler.removeMessages(MSG_TIMEOUT);
        timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MS);

        // A failed send ends the run and reports the hardware's code; success needs no action, as
        // the device's next reply drives the next step.
        sendControl(deviceId, FrameTypeEnum.LAN_OTA_SEND.getType(), data, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.d(tag, "hardware ota error " + code + "/ " + error);
                release();
                if (DirectConnectOtaTask.this.listener != null) {
                    listener.onError(code, error);
                }
            }

            @Override
            public void onSuccess() {
                // do nothing
            }
        });
    }

    // Reports msg to the listener and returns true when the device answered with a failure
    private boolean checkResult(boolean success, String msg) {
        if (!success) {
            if (listener != null) {
                listener.onError("", msg);
            }
            return true;
        }
        return false;
    }

    /**
     * With no hardware plugin nothing is sent and the callback never fires, leaving only the
     * timeout to end the run.
     */
    private void sendControl(String deviceId, int frameType, byte[] data, IResultCallback callback) {
        if (hardwarePlugin != null) {
            hardwarePlugin.getHardwareInstance().control(deviceId, frameType, data, callback);
        }
    }
}
