/*
 * Reads a firmware package from disk on a background executor, passes its bytes to a BLE flow for
 * an over-the-air upgrade, and reports status and progress to a server while notifying a local
 * listener and callback. OtaHelperBuilder only gathers the constructor arguments. The needed call
 * order is start(), which posts message 302 or 303 to the supplied Handler, then handleLoadResult
 * with that code, which either starts the transfer or reports a failure. The running flag is set
 * by start and cleared on success or by the first failure notification, so listeners hear of a
 * failed run at most once. lastPercent and lastReportTime are shared by the progress callbacks to
 * limit how often progress is uploaded.
 */
package com.tuya.sdk.bluetooth;

import android.os.Handler;

import com.tuya.sdk.ble.core.protocol.ITuyaBleFlow;
import com.tuya.sdk.ble.core.protocol.api.ActionOtaResponse;
import com.tuya.sdk.ble.core.protocol.entity.BleOtaParam;
import com.tuya.smart.android.ble.api.OnBleUpgradeListener;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class BleOtaHelper {

    public static final String LOG_TAG = "tyble_OtaHelper";

    public final String devId;

    public final ITuyaBleFlow bleFlow;

    public final OtaStatusBusiness otaBusiness;

    public final Handler handler;

    public final String productId;

    public final int otaType;

    public final String version;

    public final String packagePath;

    public final OnBleUpgradeListener upgradeListener;

    public final OtaCallback callback;

    /**
     * True from start() until onOtaSuccess or the first failure notification; getAndSet in
     * notifyUpgradeFailed relies on this to deliver one failure per run.
     */
    public final AtomicBoolean running;

    /**
     * Filled by the background read in start() and read later by startOta, so startOta must only
     * run after a 302 result.
     */
    public byte[] firmwareData;

    public long firmwareLength;

    /**
     * Percent last uploaded to the server; onOtaReady sets it to -1 so the first percent after
     * ready is always uploaded.
     */
    public int lastPercent = 0;

    /**
     * Time in milliseconds of the last upload; a gap of more than 15000 ms forces the next percent
     * to be uploaded even if it moved by less than 10.
     */
    public long lastReportTime = 0L;

    /**
     * Receives ready, success and failure with the firmware length and target version, alongside
     * the optional OnBleUpgradeListener.
     */
    public interface OtaCallback {
        void onReady(int productType);

        void onSuccess(long firmwareLength, String version);

        void onFail(String message, long firmwareLength, String version);
    }

    /**
     * Status codes sent with updateOtaStatus; only READY and FAILED are sent by the shown code.
     */
    public static class OtaStatus {
        public static final int STATUS_READY = 2;
        public static final int STATUS_IN_PROGRESS = 3;
        public static final int STATUS_FAILED = 4;
    }

    /**
     * All arguments are stored as given; running starts false, so no failure is notified before
     * start() is called.
     */
    public BleOtaHelper(String devId,
                        ITuyaBleFlow bleFlow,
                        OtaStatusBusiness otaBusiness,
                        Handler handler,
                        String productId,
                        int otaType,
                        String version,
                        String packagePath,
                        OnBleUpgradeListener upgradeListener,
                        OtaCallback callback) {
        this.devId = devId;
        this.bleFlow = bleFlow;
        this.otaBusiness = otaBusiness;
        this.handler = handler;
        this.productId = productId;
        this.otaType = otaType;
        this.version = version;
        this.packagePath = packagePath;
        this.upgradeListener = upgradeListener;
        this.callback = callback;
        this.running = new AtomicBoolean(false);
    }

    public static class OtaHelperBuilder {
        public ITuyaBleFlow bleFlow;
        public OtaStatusBusiness otaBusiness;
        public Handler handler;
        public String devId;
        public String productId;
        public int type;
        public String version;
        public String packagePath;
        public OnBleUpgradeListener upgradeListener;
        public OtaCallback callback;

        public OtaHelperBuilder setBleFlow(ITuyaBleFlow bleFlow) {
            this.bleFlow = bleFlow;
            return this;
        }

        public OtaHelperBuilder setPackagePath(String packagePath) {
            this.packagePath = packagePath;
            return this;
        }

        public OtaHelperBuilder setDevId(String devId) {
            this.devId = devId;
            return this;
        }

        public OtaHelperBuilder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public OtaHelperBuilder setHandler(Handler handler) {
            this.handler = handler;
            return this;
        }

        public OtaHelperBuilder setOtaType(int type) {
            this.type = type;
            return this;
        }

        public OtaHelperBuilder setVersion(String version) {
            this.version = version;
            return this;
        }

        public OtaHelperBuilder setUpgradeListener(OnBleUpgradeListener upgradeListener) {
            this.upgradeListener = upgradeListener;
            return this;
        }

        public OtaHelperBuilder setCallback(OtaCallback callback) {
            this.callback = callback;
            return this;
        }

        public OtaHelperBuilder setOtaBusiness(OtaStatusBusiness otaBusiness) {
            this.otaBusiness = otaBusiness;
            return this;
        }

        /**
         * Fields left unset are passed as null, or 0 for the type; later calls use bleFlow,
         * otaBusiness, handler and packagePath without null checks.
         */
        public BleOtaHelper build() {
            return new BleOtaHelper(
                    devId,
                    bleFlow,
                    otaBusiness,
                    handler,
                    productId,
                    type,
                    version,
                    packagePath,
                    upgradeListener,
                    callback
            );
        }
    }

    // 302: firmware file loaded, 303: firmware file could not be loaded
    public void handleLoadResult(int what) {
        // Codes other than 302 and 303 are ignored.
        switch (what) {
            case 302:
                startOta();
                break;
            case 303:
                sendFailureStatus("BLE_OTA_FILE_LOAD_FAIL");
                break;
        }
    }

    /**
     * Goes through the same server FAILED update and one-time notification as a load or transfer
     * error.
     */
    public void reportError(String message) {
        sendFailureStatus(message);
    }

    public boolean isRunning() {
        return running.get();
    }

    /**
     * The file read runs through TuyaExecutor, and its result comes back only as a Handler
     * message, not as a return value.
     */
    public void start() {
        L.d(LOG_TAG, "start.");
        // Set before the load so that a 303 result can still notify listeners through
        // notifyUpgradeFailed.
        running.set(true);
        TuyaExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
            @Override
            public void run() {
                L.d(LOG_TAG, "getExecutorService ...execute  mPackagePath " + packagePath);
                File file = new File(packagePath);
                // A missing path ends the load with 303 and leaves firmwareData unchanged.
                if (!file.exists()) {
                    L.d(LOG_TAG, "bin file not exist. ");
                    handler.sendEmptyMessage(303);
                    return;
                }
                try {
                    long length = file.length();
                    // The cast to int limits the package to Integer.MAX_VALUE bytes; a larger file
                    // gives a wrong array size. Reads repeat until the whole array is filled.
                    firmwareData = new byte[(int) length];
                    FileInputStream inputStream = new FileInputStream(file);
                    int offset = 0;
                    while (offset < firmwareData.length) {
                        int count = inputStream.read(firmwareData, offset, firmwareData.length - offset);
                        // read returns -1 at end of stream; if the file shrank after length() was
                        // taken, the array cannot be filled and the load fails with 303.
                        if (count < 0) {
                            inputStream.close();
                            handler.sendEmptyMessage(303);
                            return;
                        }
                        offset += count;
                    }
                    inputStream.close();
                    firmwareLength = firmwareData.length;
                    // An empty file is rejected after firmwareLength is recorded, so a failure
                    // callback reports length 0.
                    if (firmwareData.length == 0) {
                        handler.sendEmptyMessage(303);
                        return;
                    }
                    handler.sendEmptyMessage(302);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(303);
                }
            }
        });
    }

    /**
     * Sends the loaded bytes with product id, raw otaType and version; the response callbacks
     * drive every later report.
     */
    private void startOta() {
        BleOtaParam otaParams = new BleOtaParam();
        otaParams.firmwareData = firmwareData;
        otaParams.productId = productId;
        otaParams.type = otaType;
        otaParams.version = version;

        bleFlow.otaDevice(otaParams, new ActionOtaResponse() {
            @Override
            public void onOtaError(int code, String msg) {
                L.d(LOG_TAG, "otaDevice onOtaError code:" + code + ", msg:" + msg);
                sendFailureStatus(msg);
            }

            @Override
            public void onOtaPercent(int percent) {
                L.d(LOG_TAG, "otaDevice onOtaPercent percent:" + percent);
                if (upgradeListener != null) {
                    upgradeListener.onUpgrade(percent);
                }
                // For example, after ready sets -1, percent 3 is uploaded; 12 is skipped (12 - 3 =
                // 9) unless 15 s have passed; 13 is uploaded. 100 is never uploaded here, though
                // the listener still gets it.
                if ((lastPercent == -1 || (percent - lastPercent >= 10) || (System.currentTimeMillis() - lastReportTime > 15000))
                        && percent < 100) {
                    lastPercent = percent;
                    lastReportTime = System.currentTimeMillis();
                    updateOtaPercentToServer(mapOtaType(), percent);
                }
            }

            @Override
            public void onOtaReady(int productType) {
                if (callback != null) {
                    callback.onReady(productType);
                }
                updateOtaStatusToServer(mapOtaType(), OtaStatus.STATUS_READY);
                lastPercent = -1;
                lastReportTime = System.currentTimeMillis();
            }

            @Override
            public void onOtaSuccess(int type) {
                L.d(LOG_TAG, "otaDevice onOtaSuccess type:" + type);
                // Cleared before notifying, so a later error for this run finds running false and
                // notifies nobody.
                running.set(false);
                if (upgradeListener != null) {
                    upgradeListener.onSuccess();
                }
                if (callback != null) {
                    callback.onSuccess(firmwareLength, version);
                }
            }
        });
    }

    /**
     * Listeners are told only after the server call finishes, successful or not, so running stays
     * true until that reply arrives.
     */
    private void sendFailureStatus(String message) {
        int taskType = mapOtaType();
        otaBusiness.updateOtaStatus(devId, taskType, OtaStatus.STATUS_FAILED,
                new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                        L.e(LOG_TAG, "[onOtaError] firmwareUpgradeStatusUpdate onFailure,"
                                + bizResponse.getErrorCode() + "]," + "msg = [" + bizResponse.getErrorMsg() + "]");
                        // A failed status upload does not stop the local failure notice.
                        notifyUpgradeFailed(message);
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                        L.e(LOG_TAG, "[onOtaError] firmwareUpgradeStatusUpdate onSuccess,"
                                + bizResponse.getErrorCode() + "]," + "msg = [" + bizResponse.getErrorMsg() + "]");
                        notifyUpgradeFailed(message);
                    }
                });
    }

    /**
     * Fire-and-forget status upload; the result is only logged.
     */
    private void updateOtaStatusToServer(int type, int status) {
        otaBusiness.updateOtaStatus(devId, type, status, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                L.e(LOG_TAG, "updateOtaStatusToServer onFailure() called with: bizResponse code= ["
                        + bizResponse.getErrorCode() + "],msg = [" + bizResponse.getErrorMsg() + "]");
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                L.i(LOG_TAG, "onSuccess: bizResult = " + bizResult + ", status = " + status + ", channel = " + type);
            }
        });
    }

    /**
     * Fire-and-forget progress upload; failures are logged and not retried.
     */
    private void updateOtaPercentToServer(int type, int percent) {
        otaBusiness.updateOtaPercent(devId, type, percent, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                L.e(LOG_TAG, "updateOtaPercentToServer onFailure() called with: bizResponse code= ["
                        + bizResponse.getErrorCode() + "],msg = [" + bizResponse.getErrorMsg() + "]");
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                L.i(LOG_TAG, "onSuccess: bizResult = " + bizResult + ", percent = " + percent + ", channel = " + type);
            }
        });
    }

    private void notifyUpgradeFailed(String message) {
        // getAndSet lets only the first caller while running pass; duplicate errors or errors
        // after success are dropped.
        if (running.getAndSet(false)) {
            if (upgradeListener != null) {
                // The listener always gets code "304", while the callback gets the message with
                // length and version.
                upgradeListener.onFail("304", message);
            }
            if (callback != null) {
                callback.onFail(message, firmwareLength, version);
            }
        }
    }

    // Maps the OTA type to the channel reported to the server
    private int mapOtaType() {
        // For example otaType 0 reports channel 1, 1 reports 9, and any other value such as 2 is
        // sent unchanged.
        if (otaType == 0) {
            return 1;
        } else if (otaType == 1) {
            return 9;
        }
        return otaType;
    }
}
