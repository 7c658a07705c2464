/*
 * Presenter for the laser map screen that wraps Tuya SDK calls and forwards each result to the
 * bound IMapView, checking first that a view is still bound. bindingView must run first, because
 * the stored devId is used by registerDevice, the device listener filter and the current path
 * lookup. Map display works in two steps: getSweeperCurrentPath reports the path bean, then
 * getHistoryMapData downloads the map bytes at that path and parses them into a LaserMapBean. A
 * LaserMapBean received as a sticky EventBus event is cached after a one second delay and
 * delivered first by getHistoryMapData. Home and device listeners turn structure and online
 * changes into a single onHomeStatusUpdate callback.
 */
package com.melrovel.lvke.R3Series;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.base.BasePresenter;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.presenter.IMapView;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.LogUtil;
import com.tuya.smart.android.sweeper.ITuyaByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaCloudConfigCallback;
import com.tuya.smart.android.sweeper.ITuyaSweeperByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaSweeperDataListener;
import com.tuya.smart.android.sweeper.bean.SweeperByteData;
import com.tuya.smart.android.sweeper.bean.SweeperDataBean;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceStatusListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.optimus.sdk.TuyaOptimusSdk;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperKitSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapPresenter extends BasePresenter<IMapView> {
    private String devId;
    private ITuyaDevice mDevice;
    /**
     * Cached map from the sticky EventBus event; null until getMapBean stores one.
     */
    private LaserMapBean mapBean;

    public void bindingView(Context context, IMapView iView, String devId) {
        super.bindingView(context, iView);
        this.devId = devId;
    }

    public ITuyaDevice registerDevice() {
        // Stores the instance as well as returning it, so getDevice returns null until this runs.
        return mDevice = TuyaHomeSdk.newDeviceInstance(devId);
    }

    public void registerDevListener(ITuyaDevice iTuyaDevice) {
        iTuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                // Data point updates from other devices are ignored; matching ones go to
                // CommandUtils.parseCommand with the current product id rather than to the view.
                if (MapPresenter.this.devId.equals(devId)) {
                    CommandUtils.parseCommand(dpStr, Constant.curPid);
                }
            }

            @Override
            public void onRemoved(String devId) {
                if (MapPresenter.this.devId.equals(devId) && getPresenterView() != null){
                    getPresenterView().onRemoved(devId);
                }
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                // Online changes are forwarded for any devId, without the filter used above.
                if (getPresenterView() != null){
                    getPresenterView().onStatusChanged(devId, online);
                }
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {

            }

            @Override
            public void onDevInfoUpdate(String devId) {

            }
        });
    }

    /**
     * 配置云配置文件
     *
     * @param cloudConfig
     */
    public void initOptimusCloudConfig(String cloudConfig) {
        // Only success reaches the view, as the map id; the error callback calls nothing.
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().initCloudConfig(cloudConfig, new ITuyaCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String MapId) {
                if (getPresenterView() != null) {
                    getPresenterView().onOptimusConfigSuccess(MapId);
                }
            }

            @Override
            public void onConfigError(String errorCode, String errorMsg) {
                if (getPresenterView() != null) {

                }
            }
        });
    }

    /**
     * 配置云配置文件
     *
     * @param cloudConfig
     */
    public void initHomeCloudConfig(String cloudConfig) {
        TuyaHomeSdk.getSweeperInstance().initCloudConfig(cloudConfig, new ITuyaCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String MapId) {
                if (getPresenterView() != null) {
                    getPresenterView().onHomeConfigSuccess(MapId);
                }
            }

            @Override
            public void onConfigError(String errorCode, String errorMsg) {
                if (getPresenterView() != null) {
                    // Code and message are joined without a separator, so "E1" and "timeout"
                    // arrive as "E1timeout".
                    getPresenterView().onHomeConfigError(errorCode + errorMsg);
                }
            }
        });
    }

    /**
     * The bucket is not sent with the request; it is handed back unchanged with the path so the
     * view can match the reply.
     */
    public void getSweeperCurrentPath(final String bucket) {
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class)
                .getSweeperInstance().getSweeperCurrentPath(devId, new ITuyaResultCallback<SweeperPathBean>() {
            @Override
            public void onSuccess(SweeperPathBean pathBean) {
                if (getPresenterView() != null) {
                    getPresenterView().onSweeperCurrentPath(bucket, pathBean);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (getPresenterView() != null) {
                    getPresenterView().onFailure(errorCode, errorMsg);
                }
            }
        });
    }

    public void getHistoryMapData(String deviceId, SweeperPathBean sweeperPathBean) {
        // The cached bean is delivered at once, before the download, and may be null if no sticky
        // bean has been stored yet; the parsed bean is delivered afterwards.
        getPresenterView().onHistoryMapData(mapBean);
        Log.d("MapDebug", deviceId + "---" + sweeperPathBean.getMapPath());
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperByteData(deviceId, sweeperPathBean.getMapPath(),
                new ITuyaByteDataListener() {
                    @Override
                    public void onSweeperByteData(byte[] bytes) {
                        try {
                            LogUtil.e("onConfigSuccess：json", new String(bytes));
                            // Bytes are decoded with the platform default charset and parsed by
                            // fastjson; a parse error is only printed, and the view receives
                            // nothing.
                            LaserMapBean mapBean = JSON.parseObject(new String(bytes), LaserMapBean.class);
                            if (getPresenterView() != null) {
                                getPresenterView().onHistoryMapData(mapBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (getPresenterView() != null) {
                            LogUtil.e("bucket：getSweeperCurrentPathErr" + code + ",,," + msg);
                            // The numeric code is turned into a string to fit the shared
                            // onFailure(String, String) callback.
                            getPresenterView().onFailure(code + "", msg);
                        }
                    }
                });

    }

    public void startConnectSweeperByteDataChannel(String devId) {
        // Live map bytes go straight to the view; the data channel opened below has an empty
        // callback.
        TuyaHomeSdk.getSweeperInstance().startConnectSweeperByteDataChannel(new ITuyaSweeperByteDataListener() {
            @Override
            public void onSweeperByteData(SweeperByteData byteData) {
                if (getPresenterView() != null) {
                    getPresenterView().onSweeperByteData(byteData);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getPresenterView() != null) {
                    LogUtil.e("bucket：startConnectSweeperByteDataChannelErr");
                    getPresenterView().onFailure(code + "", msg);
                }
            }
        });

        TuyaHomeSdk.getSweeperInstance().startConnectSweeperDataChannel(new ITuyaSweeperDataListener() {
            @Override
            public void onSweeperDataReceived(SweeperDataBean dataBean) {

            }
        });

    }

    public void stopConnectSweeperByteDataChannel() {
        // Closes the byte channel opened by startConnectSweeperByteDataChannel.
        TuyaHomeSdk.getSweeperInstance().stopConnectSweeperByteDataChannel();
    }

    public void registeredHomeStatus(long homeId) {
        // Device and group additions or removals and mesh additions all lead to the same update
        // without arguments, so the view has to query the home again itself.
        ITuyaHomeStatusListener iTuyaHomeStatusListener = new ITuyaHomeStatusListener() {
            @Override
            public void onDeviceAdded(String s) {
                if (getPresenterView() != null) {
                    getPresenterView().onHomeStatusUpdate();
                }
            }

            @Override
            public void onDeviceRemoved(String s) {
                if (getPresenterView() != null) {
                    getPresenterView().onHomeStatusUpdate();
                }
            }

            @Override
            public void onGroupAdded(long l) {
                if (getPresenterView() != null) {
                    getPresenterView().onHomeStatusUpdate();
                }
            }

            @Override
            public void onGroupRemoved(long l) {
                if (getPresenterView() != null) {
                    getPresenterView().onHomeStatusUpdate();
                }
            }

            @Override
            public void onMeshAdded(String devId) {
                if (getPresenterView() != null) {
                    getPresenterView().onHomeStatusUpdate();
                }
            }
        };
        TuyaHomeSdk.newHomeInstance(homeId).registerHomeStatusListener(iTuyaHomeStatusListener);
        // Device online changes are logged and forwarded as the same home update; data point and
        // info updates are ignored here.
        TuyaHomeSdk.newHomeInstance(homeId).registerHomeDeviceStatusListener(new ITuyaHomeDeviceStatusListener() {
            @Override
            public void onDeviceStatusChanged(String deviceId, boolean online) {
                LogUtil.e("IsOnline", deviceId + "  " + online);
                if (getPresenterView() != null) {
                    getPresenterView().onHomeStatusUpdate();
                }
            }

            @Override
            public void onDeviceDpUpdate(String deviceId, String dps) {

            }

            @Override
            public void onDeviceInfoUpdate(String deviceId) {

            }
        });
    }

    public String getDevId() {
        return devId;
    }

    public ITuyaDevice getDevice(){
        return mDevice;
    }

    /**
     * Receives the bean that MapEditDialog posts sticky, on the main thread, so the Handler below
     * is tied to the main looper.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMapBean(final LaserMapBean bean) {
        // The bean is stored only after 1000 ms, and only if it is non-null and a view is still
        // bound; a getHistoryMapData call within that second still delivers the previous cached
        // bean.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bean == null || getPresenterView() ==null){
                    return;
                }
                mapBean = bean;
            }
        }, 1000);
    }
}
