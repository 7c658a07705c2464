/*
 * Runs one request/response exchange with a single device. query() marks a query as running,
 * registers this object with HardwareListenerRegistry, and hands the builder's device id, lpv,
 * local key, data and frame type to HardwareSender. The registry then feeds back device responses
 * and status updates. The query ends on a matching response, on an offline update for the same
 * device, or on a send error. Each of these ends goes through resetState and then posts the
 * outcome to the result callback on the main thread, while stop() resets without reporting
 * anything.
 */
package com.tuya.sdk.hardware;

import android.os.Looper;

import com.tuya.sdk.hardware.bean.HResponse;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.device.TuyaNetworkApi;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.interior.hardware.ITuyaHardwareQuery;
import com.tuya.smart.interior.hardware.ITuyaHardwareResultCallback;
import com.tuya.smart.interior.hardware.builder.TuyaQueryInfoBuilder;

import java.util.concurrent.atomic.AtomicBoolean;

public class HardwareQueryPresenter implements ITuyaHardwareQuery, HardwareDeviceListener {
    /**
     * Source of every query parameter; the constructor rejects a null builder, device id, lpv or
     * local key.
     */
    public TuyaQueryInfoBuilder builder;
    public static final String TAG = "TuyaHardwareQueryPresenter";
    /**
     * True from query() until resetState; while it is set, further query() calls are ignored.
     */
    public AtomicBoolean querying = new AtomicBoolean(false);
    /**
     * Bound to the main looper, so result callbacks always run on the UI thread, whichever thread
     * delivered the response.
     */
    public SafeHandler handler = new SafeHandler(Looper.getMainLooper());
    public ITuyaHardwareResultCallback resultCallback;

    /**
     * Throws NullPointerException if the builder or any of device id, lpv or local key is null.
     * The result callback is read once here and may be null, in which case outcomes are dropped.
     */
    public HardwareQueryPresenter(TuyaQueryInfoBuilder builder) {
        this.builder = builder;
        if (builder == null) {
            throw new NullPointerException("builder cannot be null");
        }
        if (builder.getDeviceId() == null) {
            throw new NullPointerException("context cannot be null");
        }
        if (this.builder.getLpv() == null) {
            throw new NullPointerException("lpv cannot be null");
        }
        if (this.builder.getLocalKey() == null) {
            throw new NullPointerException("localkey cannot be null");
        }
        this.resultCallback = builder.getResultCallback();
    }

    /**
     * Unregistering stops further responses and updates reaching this instance; clearing the flag
     * lets query() run again.
     */
    private void resetState() {
        L.d(TAG, "send reset");
        HardwareListenerRegistry.getInstance().unregister(this);
        querying.set(false);
    }

    @Override
    public void onDevResponse(HResponse response) {
        // Responses from other devices are ignored without ending the query.
        if (!this.builder.getDeviceId().equals(response.getDevId())) {
            return;
        }
        // 只处理与下发帧类型相同的回复
        if (response.getType() == builder.getFrameType()) {
            // A non-zero code still ends the query through sendSuccess, with isSuccess false.
            boolean isSuccess = response.getCode() == 0;
            byte[] bytes = null;
            // If the 3.4 version check passes, the binary payload is used as is; otherwise, if the
            // 3.3 check passes, it is decrypted with the local key; for any other version bytes
            // stays null and the callback gets null data.
            if (TuyaUtil.checkHgwVersion(response.getVersion(), 3.4f)) {
                bytes = response.getDataBinary();
            } else if (TuyaUtil.checkHgwVersion(response.getVersion(), 3.3f)) {
                bytes = TuyaNetworkApi.parseAesData (response.getDataBinary(), builder.getLocalKey());
            }
            sendSuccess(isSuccess,bytes);
        }
    }

    @Override
    public void onDevUpdate(HgwBean bean, boolean isOnline) {
        // 当前设备离线时，以错误结束查询
        if ( bean != null && !isOnline && bean.getGwId().equals(builder.getDeviceId())) {
            L.d(TAG, "is online false ");
            sendError("11005", "tcp is not exist!");
        }
    }

    @Override
    public void query() {
        // A second call while a query is pending is dropped with no callback.
        if (querying.get()) {
            L.d(TAG, "query cancle");
            return;
        }
        L.d(TAG, "query start");
        querying.set(true);
        // Registering before sending means a reply that arrives quickly is already routed to this
        // instance.
        registerListener();
        HardwareSender.send(this.builder.getDeviceId(),this.builder.getLpv() ,
                this.builder.getLocalKey(),this.builder.getData(), this.builder.getFrameType(), new SendCallback() {
                    // A successful send does not end the query; only a response, an offline update
                    // or an error does.
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(String code, String error) {
                        sendError(code,error);
                    }
                });
    }

    private void registerListener() {
        HardwareListenerRegistry.getInstance().register(this);
    }

    @Override
    public void stop() {
        L.d(TAG, "stop");
        // No callback is posted, so the caller learns nothing about the abandoned query.
        resetState();
    }

    private void sendSuccess(final boolean isSuccess, final byte[] data) {
        L.d(TAG, "onSendSuccess");
        // The reset happens first, so by the time the posted callback runs, a new query() is
        // accepted.
        resetState();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (resultCallback != null) {
                    resultCallback.onSuccess(isSuccess,data);
                }
            }
        });
    }

    private void sendError(final String code,final String error) {
        L.d(TAG, "onSendError");
        resetState();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (resultCallback != null) {
                    resultCallback.onError(code,error);
                }
            }
        });
    }

}
