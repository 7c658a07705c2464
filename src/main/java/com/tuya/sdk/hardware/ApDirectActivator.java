/*
 * Activates a device already in the local device cache over a direct AP link, and separately
 * searches the local network for such devices. start() builds a JSON payload from the cached
 * DeviceBean and its meta map, passes it to the hardware plugin's AP instance with this object as
 * result listener, and arms a timeout message. Results from the plugin (onSuccess, onError) and
 * discovery reports (onFind, UDP device-info callbacks) are posted to mHandler, where
 * handleMessage turns them into listener calls unless isStopped is set. The search
 * (startSearchDevice/stopSearchDevice) is paired by isSearching and runs independently of
 * start/stop; onDestroy ends both.
 */
package com.tuya.sdk.hardware;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.device.TuyaNetworkInterface;
import com.tuya.smart.android.device.callback.ApConfigUDPDataCallback;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.builder.TuyaDirectlyConnectedActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaDirectlyDeviceActivatorBuilder;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.interior.api.ITuyaHardwarePlugin;
import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.interior.enums.ActiveEnum;
import com.tuya.smart.interior.hardware.IDeviceHardwareFindListener;
import com.tuya.smart.interior.hardware.IDeviceHardwareResultListener;
import com.tuya.smart.sdk.TuyaBaseSdk;
import com.tuya.smart.sdk.api.ITuyaDirectActivator;
import com.tuya.smart.sdk.api.ITuyaDirectlyDeviceActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApDirectActivator extends BasePresenter implements ITuyaDirectActivator, IDeviceHardwareResultListener, IDeviceHardwareFindListener, ApConfigUDPDataCallback {
    public static final String LOG_TAG = "TuyaIpcAutoConnect";
    /**
     * Set by stopConfig and cleared only by start; while true, handleMessage drops every queued
     * message, discovery reports included.
     */
    public volatile boolean isStopped = false;
    public TuyaDirectlyDeviceActivatorBuilder activatorBuilder;
    public ITuyaDirectlyDeviceActivatorListener activatorListener;
    public static final int UDP_PORT = 6667;
    /**
     * Values used as Message.what on mHandler to route plugin and network callbacks through
     * handleMessage.
     */
    public static final int MSG_ERROR = 18;
    public static final int MSG_SUCCESS = 19;
    public static final int MSG_TIMEOUT = 20;
    public static final int MSG_DISCOVERED = 21;

    /**
     * Delay in milliseconds for the MSG_TIMEOUT message; zero or negative arms no timeout in
     * start.
     */
    public long timeOut;
    public ITuyaHardwarePlugin hardwarePlugin;
    public ITuyaDevicePlugin devicePlugin;
    /**
     * True between startSearchDevice and stopSearchDevice; guards against double registration and
     * makes late UDP reports be ignored.
     */
    public AtomicBoolean isSearching = new AtomicBoolean(false);


    public ApDirectActivator(TuyaDirectlyDeviceActivatorBuilder builder) {
        initBuilder(builder);
    }

    @Deprecated
    public ApDirectActivator(TuyaDirectlyConnectedActivatorBuilder builder) {
        if (builder == null) {
            throw new NullPointerException("builder cannot be null");
        } else if (builder.getContext() == null) {
            throw new NullPointerException("context cannot be null");
        } else {
            TuyaDirectlyDeviceActivatorBuilder directlyDeviceActivatorBuilder = (new TuyaDirectlyDeviceActivatorBuilder()).setContext(builder.getContext()).setDeviceId(builder.getDeviceId()).setTimeOut(builder.getTimeOut()).setListener(new ITuyaDirectlyDeviceActivatorListener() {
                @Override
                public void onActiveSuccess(String devId) {
                    if (builder.getListener() != null) {
                        builder.getListener().onActiveSuccess(devId);
                    }

                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    if (builder.getListener() != null) {
                        builder.getListener().onError(errorCode, errorMsg);
                    }

                }

                @Override
                public void discoveryDeviceWithActive(boolean active) {
                }
            });
            this.initBuilder(directlyDeviceActivatorBuilder);
        }
    }

    /**
     * Throws NullPointerException on a null builder or context; the plugins it looks up may be
     * null, and later code checks them before use.
     */
    private void initBuilder(TuyaDirectlyDeviceActivatorBuilder builder) {
        this.activatorBuilder = builder;
        if (builder == null) {
            throw new NullPointerException("builder cannot be null");
        } else if (builder.getContext() == null) {
            throw new NullPointerException("context cannot be null");
        } else {
            this.timeOut = builder.getTimeOut();
            this.activatorListener = builder.getListener();
            this.hardwarePlugin = PluginManager.service(ITuyaHardwarePlugin.class);
            this.devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        }
    }

    /**
     * Runs from handleMessage, so handleError still fires even though stopConfig has just set
     * isStopped; later queued results are then dropped.
     */
    private void handleTimeout() {
        this.stopConfig();
        this.handleError("1006", "out of time");
    }

    @Override
    public void OnApConfigResultCallback(TuyaNetworkInterface.ProtocolVersion i, int i1, String s) {

    }

    @Override
    public void OnApConfigDeviceInfoReportCallback(TuyaNetworkInterface.ProtocolVersion protocolVersion, String devInfo) {
        try {
            if (!isSearching.get()) {
                L.d(LOG_TAG, "is stoped");
                return;
            }
            HgwBean hgwBean = JSONObject.parseObject(devInfo, HgwBean.class);
            boolean alreadyConfig = false;
            if (hardwarePlugin != null) {
                HgwBean hgwBean1 = hardwarePlugin.getHardwareInstance().getDevId(hgwBean.getGwId());
                alreadyConfig = hgwBean1 != null && hgwBean1.getActive() == ActiveEnum.LOCAL_ACTIVED.getType();
            }
            if (alreadyConfig) {
                L.d(LOG_TAG, "has connected");
                return;
            }
            // Inverted on purpose: a device reporting the UNACTIVE type gives isActive true and so
            // posts false, while any other type posts true.
            boolean isActive = hgwBean != null && hgwBean.getActive() == ActiveEnum.UNACTIVE.getType();
            L.d(LOG_TAG, "ap callback isActive = " + !isActive);
            sendActiveResult(!isActive);
        } catch (Exception e) {
            L.e(LOG_TAG, "json error : " + e.getMessage());
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        L.d(LOG_TAG, "handleMessage");
        if (this.isStopped) {
            L.d(LOG_TAG, "has stoped config!");
            return false;
        } else {
            switch (message.what) {
                case MSG_ERROR:
                    Result result = (Result) message.obj;
                    this.handleError(result.errorCode, result.error);
                    break;
                case MSG_SUCCESS:
                    String devId = (String) message.obj;
                    L.d(LOG_TAG, "onSuccess -> " + devId);
                    this.handleSuccess(devId);
                    break;
                case MSG_TIMEOUT:
                    this.handleTimeout();
                    break;
                case MSG_DISCOVERED:
                    boolean isActive = (boolean) message.obj;
                    notifyDiscovered(isActive);
                    break;
                default:
                    break;
            }

            // Reached after every dispatched message, so the base presenter also sees it; only the
            // stopped path returns false without it.
            return super.handleMessage(message);
        }
    }

    @Override
    public void onDestroy() {
        // This stops configuration, cancels the timeout and stops a running device search.
        this.stopConfig();
        this.mHandler.removeMessages(MSG_TIMEOUT);
        this.stopSearchDevice();
    }

    @Override
    public void onError(String errorCode, String error) {
        // Posted rather than handled directly so the listener is called on the handler's thread,
        // after the isStopped check.
        Message message = this.mHandler.obtainMessage(MSG_ERROR);
        message.obj = new Result(errorCode, error);
        this.mHandler.sendMessage(message);
    }

    @Override
    public void onFind(List<HgwBean> list) {
        // Posts one true discovery message for each listed device that reports LOCAL_ACTIVED and
        // is not already locally activated in the cache, so a list of two such devices yields two
        // callbacks.
        if (list == null || list.isEmpty()) {
            return;
        }

        if (activatorListener == null) {
            return;
        }

        L.d(LOG_TAG, "find size = " + list.size());
        for (HgwBean bean : list) {
            boolean alreadyConfig = false;
            if (hardwarePlugin != null) {
                HgwBean hgwBean1 = hardwarePlugin.getHardwareInstance().getDevId(bean.getGwId());
                alreadyConfig = hgwBean1 != null && hgwBean1.getActive() == ActiveEnum.LOCAL_ACTIVED.getType();
            }
            // without the hardware plugin no device is reported
            if (hardwarePlugin == null || alreadyConfig) {
                continue;
            }
            if (bean.getActive() == ActiveEnum.LOCAL_ACTIVED.getType()) {
                L.d(LOG_TAG, "isActive = true");
                sendActiveResult(true);
            }
        }
    }

    @Override
    public void onSuccess(String result) {
        Message message = this.mHandler.obtainMessage(MSG_SUCCESS);
        message.obj = result;
        this.mHandler.sendMessage(message);
    }

    @Override
    public void start() {
        L.i(LOG_TAG, "start ipc ap direct config");
        this.isStopped = false;
        if (hardwarePlugin != null && devicePlugin != null) {

            DeviceBean deviceBean = devicePlugin.getTuyaDeviceDataInstance().getDeviceBean(activatorBuilder.getDeviceId());
            // A device unknown to the cache, or one without a meta map, fails at once with an
            // empty error code; no timeout has been armed yet at that point.
            if (deviceBean == null) {
                L.e(LOG_TAG, "device is not exists");
                handleError("", "device is not exists");
                return;
            }

            ProductBean productBean = deviceBean.getProductBean();
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("schema", deviceBean.getSchema());
            jsonObject.put("devId", deviceBean.getDevId());
            jsonObject.put("capability", productBean != null ? productBean.getCapability() : "");
            jsonObject.put("localKey", deviceBean.getLocalKey());


            Map<String, Object> meta = deviceBean.getMeta();
            if (meta == null) {
                L.d(LOG_TAG, "metaMap == null");
                handleError("", "device is not cloud active");
                return;
            }
            try {
                // Keys absent from meta are stored as null; an exception here is only logged and
                // the payload is sent with the keys already put.
                jsonObject.put("secKey", meta.get("secKey"));
                jsonObject.put("resetFactory", meta.get("resetFactory"));
                jsonObject.put("timeZone", meta.get("timeZone"));
                jsonObject.put("stdTimeZone", meta.get("stdTimeZone"));
                jsonObject.put("schemaId", meta.get("schemaId"));
                jsonObject.put("dstIntervals", meta.get("dstIntervals"));
            } catch (Exception e) {

                L.d(LOG_TAG, e.getMessage());
            }


            // Passes this object as the result listener, so the plugin's outcome comes back
            // through onSuccess or onError.
            hardwarePlugin.getAPInstance().startDirectlyDeviceConfig(this.activatorBuilder.getContext(), jsonObject.toJSONString(), this);

        } else {
            L.d(LOG_TAG, "plugin is not exists");
        }
        // Armed only after the config request has been sent; handleSuccess, handleError and stop
        // all remove it.
        if (this.timeOut > 0L) {
            this.mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, this.timeOut);
        }

    }

    @Override
    public void startSearchDevice() {
        L.d(LOG_TAG, "start search");
        if (isSearching.get()) {
            L.d(LOG_TAG, "has already start search");
            return;
        }
        isSearching.set(true);
        if (hardwarePlugin != null) {
            hardwarePlugin.getHardwareInstance().registerDevFindListener(this);
        }
        TuyaNetworkInterface.getInstance().addApConfigResultCallback(this);
        // Security content is set from an asset read with the given bytes before the UDP listener
        // starts.
        TuyaNetworkInterface.setSecurityContent(TuyaUtil.getAssetsData(TuyaBaseSdk.getApplication(), "fixed_key.bmp", "soisiwoejre".getBytes()));
        TuyaNetworkInterface.listenUDP(UDP_PORT);
    }

    @Override
    public void stop() {
        this.stopConfig();
        this.mHandler.removeMessages(MSG_TIMEOUT);
    }


    @Override
    public void stopSearchDevice() {
        L.d(LOG_TAG, "stop search");
        if (!isSearching.get()) {
            L.d(LOG_TAG, "not start search");
            return;
        }
        isSearching.set(false);

        if (hardwarePlugin != null) {
            hardwarePlugin.getHardwareInstance().unRegisterDevFindListener(this);
        }
        TuyaNetworkInterface.getInstance().removeApConfigResultCallback(this);
        TuyaNetworkInterface.shutDownUDPListen(UDP_PORT);
    }

    private void notifyDiscovered(boolean isActive) {
        if (activatorListener != null) {
            activatorListener.discoveryDeviceWithActive(isActive);
        }
    }

    /**
     * Sets isStopped before asking the plugin to stop, so results that arrive during or after the
     * stop are discarded in handleMessage.
     */
    private void stopConfig() {
        L.d(LOG_TAG, "stop ipc ap direct config");
        this.isStopped = true;
        if (this.hardwarePlugin != null) {
            this.hardwarePlugin.getAPInstance().stopDirectlyDeviceConfig();
        }
    }

    /**
     * Public and guarded on mHandler, as it is called from network and plugin callbacks rather
     * than from the handler.
     */
    public void sendActiveResult(boolean isActive) {
        if (this.mHandler != null) {
            Message msg = this.mHandler.obtainMessage(MSG_DISCOVERED);
            msg.obj = isActive;
            this.mHandler.sendMessage(msg);
        }

    }

    private void handleError(String errorCode, String error) {
        this.mHandler.removeMessages(MSG_TIMEOUT);
        if (this.activatorListener != null) {
            this.activatorListener.onError(errorCode, error);
        }

    }

    /**
     * The value named devId is the plugin's JSON result string; its "cadVer" field is stored on
     * the cached DeviceRespBean for the builder's device, and the whole string, not a bare id, is
     * passed to onActiveSuccess.
     */
    private void handleSuccess(String devId) {
        L.d(LOG_TAG, "onSuccessCallback -> " + devId);
        this.mHandler.removeMessages(MSG_TIMEOUT);
        JSONObject jsonObject = JSONObject.parseObject(devId);
        String cadVer = jsonObject.getString("cadVer");
        DeviceRespBean devRespBean = devicePlugin.getDevListCacheManager().getDevRespBean(activatorBuilder.getDeviceId());
        if (devRespBean != null) {
            devRespBean.setGatewayVerCAD(cadVer);
        }
        activatorListener.onActiveSuccess(devId);
    }

}
