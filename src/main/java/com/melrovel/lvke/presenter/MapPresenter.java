/*
 * Connects a map screen's view to one robot sweeper through the Tuya home and sweeper SDKs,
 * passing each asynchronous SDK result on to the bound view. bindingView must run first, because
 * the devId stored there is what registerDevice, the device listener filters and
 * getSweeperCurrentPath rely on. A map is loaded by initialising a cloud config, asking
 * getSweeperCurrentPath for the current SweeperPathBean, then handing such a bean to
 * getHistoryMapData, which fetches the stored map and parses it as a LaserMapBean. Live frames
 * arrive through the byte data channel. Each callback skips the view when getPresenterView()
 * returns null.
 */
package com.melrovel.lvke.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.base.BasePresenter;
import com.melrovel.lvke.bean.LaserMapBean;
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

public class MapPresenter extends BasePresenter<IMapView> {
    /**
     * Set only by registerDevice, so getDevice returns null until that has run.
     */
    private ITuyaDevice mDevice;
    /**
     * Device id given in bindingView; onDpUpdate and onRemoved ignore events for any other id.
     */
    private String devId;

    public void bindingView(Context context, IMapView view, String devId) {
        super.bindingView(context, view);
        this.devId = devId;
    }

    /**
     * Builds a fresh device handle on each call and replaces the stored one; devId must already be
     * set by bindingView.
     */
    public ITuyaDevice registerDevice() {
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        return mDevice;
    }

    /**
     * Data point updates for the bound device are not sent to the view but parsed by CommandUtils
     * against the current product id in Constant.curPid.
     */
    public void registerDevListener(ITuyaDevice iTuyaDevice) {
        iTuyaDevice.registerDevListener(new IDevListener() {
                                            @Override
                                            public void onDpUpdate(String devId, String dpStr) {
                                                // MapPresenter.this is needed because the callback
                                                // parameter named devId shadows the field.
                                                if (MapPresenter.this.devId.equals(devId)) {
                                                    CommandUtils.parseCommand(dpStr, Constant.curPid);
                                                }
                                                // 此回调中会收到全部dp数据
                                            }

                                            @Override
                                            public void onRemoved(String devId) {
                                                // Only removal of this presenter's own device
                                                // reaches the view.
                                                if (MapPresenter.this.devId.equals(devId))
                                                    if (getPresenterView() != null) {
                                                        getPresenterView().onRemoved(devId);
                                                    }
                                            }

                                            @Override
                                            public void onStatusChanged(String devId, boolean online) {
                                                // Unlike onDpUpdate and onRemoved, online changes
                                                // are forwarded for any device id, with no filter.
                                                if (getPresenterView() != null) {
                                                    getPresenterView().onStatusChanged(devId, online);
                                                }
                                            }

                                            // Network status and device info changes are ignored.
                                            @Override
                                            public void onNetworkStatusChanged(String devId, boolean status) {

                                            }

                                            @Override
                                            public void onDevInfoUpdate(String devId) {

                                            }
                                        }
        );
    }

    /**
     * A success goes to onOptimusConfigSuccess. On error the view receives the code and the
     * message separately through onFailure.
     */
    public void initOptimusCloudConfig(String config) {
        // Uses the sweeper kit from the Optimus manager rather than the TuyaHomeSdk sweeper used
        // by initHomeCloudConfig, and reports to different view methods.
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class)
                .getSweeperInstance()
                .initCloudConfig(config, new ITuyaCloudConfigCallback() {
                    @Override
                    public void onConfigSuccess(String s) {
                        if (getPresenterView() != null) {
                            getPresenterView().onOptimusConfigSuccess(s);
                        }
                    }

                    @Override
                    public void onConfigError(String s, String s1) {
                        if (getPresenterView() != null) {
                            getPresenterView().onFailure(s, s1);
                        }
                    }
                });
    }

    /**
     * On error the view gets code and message joined with no separator, e.g. code "11" and message
     * "fail" arrive as "11fail".
     */
    public void initHomeCloudConfig(String config) {
        TuyaHomeSdk.getSweeperInstance().initCloudConfig(config, new ITuyaCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String result) {
                if (getPresenterView() != null) {
                    getPresenterView().onHomeConfigSuccess(result);
                }
            }

            @Override
            public void onConfigError(String errorCode, String errorMsg) {
                if (getPresenterView() != null) {
                    getPresenterView().onHomeConfigError(errorCode + errorMsg);
                }
            }
        });
    }

    /**
     * bucket is not sent to the SDK; it is only handed back to the view together with the path
     * result.
     */
    public void getSweeperCurrentPath(String bucket) {
        TuyaHomeSdk.getSweeperInstance().getSweeperCurrentPath(devId, new ITuyaResultCallback<SweeperPathBean>() {
            @Override
            public void onSuccess(SweeperPathBean sweeperPathBean) {
                //请求 MQTT 之获取到当前的 Path 信息，且拿到一个地图文件唯一标识 mapPath
                if (getPresenterView() != null) {
                    getPresenterView().onSweeperCurrentPath(bucket, sweeperPathBean);
                }

            }

            // Errors go to the same onFailure used by initOptimusCloudConfig and the byte data
            // requests, so the view tells them apart only by code and message.
            @Override
            public void onError(String code, String error) {
                //获取地图失败
                if (getPresenterView() != null) {
                    getPresenterView().onFailure(code, error);
                }
            }
        });
    }

    /**
     * Downloads the file named by getMapPath() for the devId passed in, which need not be the
     * bound one; the parsed LaserMapBean is what CommonUtils.decodeMap unpacks.
     */
    public void getHistoryMapData(String devId, SweeperPathBean sweeperPathBean) {
        TuyaHomeSdk.getSweeperInstance().getSweeperByteData(devId, sweeperPathBean.getMapPath(),
                new ITuyaByteDataListener() {
                    @Override
                    public void onSweeperByteData(byte[] bytes) {
                        //最终拉到的数据
                        try {
                            // The bytes are turned into text with the platform default charset,
                            // both for this log and for parsing.
                            LogUtil.e("onConfigSuccess：json", new String(bytes));
                            // A parse failure is caught below and only printed, so the view
                            // receives neither data nor an error in that case.
                            LaserMapBean gsonList = com.alibaba.fastjson.JSON.parseObject(new String(bytes), LaserMapBean.class);
                            if (getPresenterView() != null) {
                                getPresenterView().onHistoryMapData(gsonList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String s1) {
                        // The int error code becomes a string to fit onFailure; nothing is logged
                        // or reported when the view is null.
                        if (getPresenterView() != null) {
                            LogUtil.e("bucket：getSweeperCurrentPathErr");
                            getPresenterView().onFailure(errCode + "", s1);
                        }
                    }
                });
    }

    /**
     * Opens two live channels: byte frames go to the view, while the plain data channel is opened
     * with a listener that discards every SweeperDataBean it receives.
     */
    public void startConnectSweeperByteDataChannel(String o) {
        TuyaHomeSdk.getSweeperInstance().startConnectSweeperByteDataChannel(
                new ITuyaSweeperByteDataListener() {
                    @Override
                    public void onSweeperByteData(SweeperByteData sweeperByteData) {
                        if (getPresenterView() != null) {
                            getPresenterView().onSweeperByteData(sweeperByteData);
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        if (getPresenterView() != null) {
                            LogUtil.e("bucket：startConnectSweeperByteDataChannelErr");
                            getPresenterView().onFailure(i + "", s);
                        }
                    }
                });
        TuyaHomeSdk.getSweeperInstance().startConnectSweeperDataChannel(new ITuyaSweeperDataListener() {

            @Override
            public void onSweeperDataReceived(SweeperDataBean sweeperDataBean) {
            }
        });
    }

    /**
     * Stops the byte data channel only; the plain data channel opened alongside it is not touched
     * here.
     */
    public void stopConnectSweeperByteDataChannel() {
        TuyaHomeSdk.getSweeperInstance().stopConnectSweeperByteDataChannel();
    }

    /**
     * 注册设备状态监听
     */
    public void registeredHomeStatus(long homeId) {
        // Device, group and mesh changes all trigger the same parameterless refresh, so the view
        // has to reload whatever it shows.
        ITuyaHomeStatusListener iTuyaHomeStatusListener = new ITuyaHomeStatusListener() {
            @Override
            public void onDeviceAdded(String devId) {

                if (getPresenterView() != null) {
                    getPresenterView().onHomeStatusUpdate();
                }
            }

            @Override
            public void onDeviceRemoved(String devId) {
                // 设备被移除时
                if (getPresenterView() != null) {
                    getPresenterView().onHomeStatusUpdate();
                }
            }

            @Override
            public void onGroupAdded(long groupId) {
                // 添加群组时
                if (getPresenterView() != null) {
                    getPresenterView().onHomeStatusUpdate();
                }
            }

            @Override
            public void onGroupRemoved(long groupId) {
                // 群组移除时
                if (getPresenterView() != null) {
                    getPresenterView().onHomeStatusUpdate();
                }
            }

            @Override
            public void onMeshAdded(String meshId) {
                // 子设备（mesh）添加时
                if (getPresenterView() != null) {
                    getPresenterView().onHomeStatusUpdate();
                }
            }
        };
        // The online status listener below is registered on a second home instance built for the
        // same homeId.
        TuyaHomeSdk.newHomeInstance(homeId).registerHomeStatusListener(iTuyaHomeStatusListener);

        // 监听设备在线状态
        TuyaHomeSdk.newHomeInstance(homeId).registerHomeDeviceStatusListener(new ITuyaHomeDeviceStatusListener() {
            // Online changes of any device in the home are logged and then trigger the same
            // generic refresh.
            @Override
            public void onDeviceStatusChanged(String devId, boolean onlineStatus) {
                // 设备的在线状态发生变化，onlineStatus为true时代表在线，为false时代表离线
                LogUtil.e("IsOnline", devId + "  " + onlineStatus);
                if (getPresenterView() != null) {
                    getPresenterView().onHomeStatusUpdate();
                }
            }

            // Data point updates arriving here are ignored; for the bound device they are handled
            // by onDpUpdate in registerDevListener.
            @Override
            public void onDeviceDpUpdate(String devId, String dpStr) {
                // MQTT协议的情况下收到的所有dp都会从这里返回
            }

            @Override
            public void onDeviceInfoUpdate(String devId) {
                // 设备的成员属性发生变化时会收到这个回调
            }
        });
    }

    public String getDevId() {
        return devId;
    }

    public ITuyaDevice getDevice() {
        return mDevice;
    }
}
