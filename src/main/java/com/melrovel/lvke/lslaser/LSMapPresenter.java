/*
 * Connects a map screen to one robot device, chosen by the devId given at binding. It creates the
 * device handle and listens for the device's data-point, removal and online changes. It also loads
 * cloud configuration buckets, fetches the current map path and then the history map bytes at that
 * path, streams live map bytes, and listens for home-level changes. Each SDK callback becomes a
 * call on the bound view, and nearly all of them first check that a view is attached. bindingView
 * must run first because devId feeds the listener filters and the path request, and the
 * SweeperPathBean from getSweeperCurrentPath supplies the path that getHistoryMapData downloads.
 */
package com.melrovel.lvke.lslaser;

import android.content.Context;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.base.BasePresenter;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.ParseUtils;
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

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * LSMapPresenter
 *
 * 激光地图的设备与数据业务处理
 */
public class LSMapPresenter extends BasePresenter<ILSMapView> {

    /**
     * Device id set by bindingView; registerDevListener compares incoming callbacks against it and
     * getSweeperCurrentPath requests with it, so both need bindingView to have run first.
     */
    private String devId;
    /**
     * Set only by registerDevice, so getDevice returns null until registerDevice has been called.
     */
    private ITuyaDevice mDevice;

    /**
     * 绑定View
     */
    public void bindingView(Context context, ILSMapView view, String devId) {
        super.bindingView(context, view);
        // Stored after the base binding so later SDK callbacks can be filtered to this device.
        this.devId = devId;
    }

    /**
     * 通过设备devId注册设备
     */
    public ITuyaDevice registerDevice() {
        // Creates a new SDK device handle on every call and replaces the field, so getDevice
        // returns the handle from the most recent call.
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        return mDevice;
    }

    /**
     * 注册设备dpId信息回调
     *
     * @param mDevice 设备
     */
    public void registerDevListener(ITuyaDevice mDevice) {
        // The parameter shadows the field, so the listener attaches to whichever device is passed
        // in, which need not be the one kept by registerDevice.
        mDevice.registerDevListener(new IDevListener() {

            @Override
            public void onDpUpdate(String devId, String dpStr) {
                // Data-point updates for other device ids are ignored; matching ones go to
                // CommandUtils with the current product id from Constant, and nothing is sent to
                // the view from here.
                if (LSMapPresenter.this.devId.equals(devId)) {
                    CommandUtils.parseCommand(dpStr, Constant.curPid);
                }
            }

            @Override
            public void onRemoved(String devId) {
                // Removal reaches the view only when it concerns the bound device and a view is
                // still attached.
                if (LSMapPresenter.this.devId.equals(devId)) {
                    if (getPresenterView() != null) {
                        getPresenterView().onRemoved(devId);
                    }
                }
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                // Unlike the two callbacks above, online changes are forwarded for any device id,
                // so the view receives the id and has to check it itself.
                if (getPresenterView() != null) {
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
     * 初始化opt配置信息
     *
     * @param optimusBucket opt配置信息 opt_bucket
     */
    public void initOptimusCloudConfig(String optimusBucket) {
        // Loads the optimus configuration bucket through the sweeper kit; success passes the
        // returned config type to onOptimusConfigSuccess, and failure takes the shared onFailure
        // path.
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().initCloudConfig(optimusBucket, new ITuyaCloudConfigCallback() {

            /**
             * 配置信息返回成功
             *
             * @param configType 配置信息 opt config
             */
            @Override
            public void onConfigSuccess(String configType) {
                if (getPresenterView() != null) {
                    getPresenterView().onOptimusConfigSuccess(configType);
                }
            }

            /**
             * 配置信息返回错误
             *
             * @param errorCode 错误码
             * @param error     错误信息
             */
            @Override
            public void onConfigError(String errorCode, String error) {
                if (getPresenterView() != null) {
                    // The error code and message are passed to the view as separate values.
                    getPresenterView().onFailure(errorCode, error);
                }
            }
        });
    }

    /**
     * 初始化home配置信息
     *
     * @param homeBucket home配置信息 home_bucket
     */
    public void initHomeCloudConfig(String homeBucket) {
        // Same SDK call as initOptimusCloudConfig with a different bucket, but results go to the
        // home-specific view callbacks.
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().initCloudConfig(homeBucket, new ITuyaCloudConfigCallback() {

            /**
             * 配置信息返回成功
             *
             * @param configType 配置信息 config type
             */
            @Override
            public void onConfigSuccess(String configType) {
                if (getPresenterView() != null) {
                    getPresenterView().onHomeConfigSuccess(configType);
                }
            }

            /**
             * 配置信息返回错误
             *
             * @param errorCode 错误码
             * @param error     错误信息
             */
            @Override
            public void onConfigError(String errorCode, String error) {
                if (getPresenterView() != null) {
                    // The error is flattened into one string by plain concatenation with no
                    // separator, so code "500" and message "busy" arrive as "500busy".
                    getPresenterView().onHomeConfigError(errorCode + error);
                }
            }
        });
    }

    /**
     * 获取历史地图当前路径
     *
     * @param bucket 当前路径 bucket
     */
    public void getSweeperCurrentPath(String bucket) {
        // The request uses only the bound devId; bucket is not sent to the SDK and is only passed
        // back to the view together with the returned path bean.
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperCurrentPath(devId, new ITuyaResultCallback<SweeperPathBean>() {

            /**
             * 历史地图路径返回成功
             *
             * @param sweeperPathBean 历史地图路径
             */
            @Override
            public void onSuccess(SweeperPathBean sweeperPathBean) {
                if (getPresenterView() != null) {
                    getPresenterView().onSweeperCurrentPath(bucket, sweeperPathBean);
                }
            }

            /**
             * 历史地图错误返回
             *
             * @param errorCode 错误码
             * @param errorStr  错误信息
             */
            @Override
            public void onError(String errorCode, String errorStr) {
                if (getPresenterView() != null) {
                    getPresenterView().onFailure(errorCode, errorStr);
                }
            }
        });
    }

    /**
     * 获取历史地图数据并解析
     *
     * @param devId 设备id
     */
    public void getHistoryMapData(String devId, SweeperPathBean sweeperPathBean) {
        // Downloads the map bytes at the path held in a SweeperPathBean, such as the one delivered
        // through onSweeperCurrentPath; sweeperPathBean must not be null because getMapPath is
        // called before the request starts.
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperByteData(devId, sweeperPathBean.getMapPath(), new ITuyaByteDataListener() {

            @Override
            public void onSweeperByteData(byte[] bytes) {
                try {
                    // Building a String from a null array throws, so this block ends the callback
                    // before parsing when no bytes arrive; the string itself is discarded.
                    new String(bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // Parsing and the view call share one try block, and this view call has no
                    // attached-view check, so any exception from either is swallowed and the view
                    // gets neither map data nor a failure.
                    VisualMapBean ls3DMapBean = ParseUtils.parseMapBean(bytes);
                    getPresenterView().onHistoryMapData(ls3DMapBean);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int errorId, String errorMessage) {
                if (getPresenterView() != null) {
                    // The int error id is turned into a string with +"" so it fits the same
                    // onFailure(String, String) call the other callbacks use.
                    LogUtil.e("bucket：getSweeperCurrentPathErr");
                    getPresenterView().onFailure(errorId + "", errorMessage);
                }
            }

        });
    }

    /**
     * 连接扫地机数据通道，接收byte数据
     *
     * @param devId 设备id
     */
    public void startConnectSweeperByteDataChannel(String devId) {
        // Opens two SDK channels: this byte channel, whose frames are forwarded to the view, and
        // the plain data channel below.
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().startConnectSweeperByteDataChannel(new ITuyaSweeperByteDataListener() {

            @Override
            public void onSweeperByteData(SweeperByteData sweeperByteData) {
                if (getPresenterView() != null) {
                    getPresenterView().onSweeperByteData(sweeperByteData);
                }
            }

            @Override
            public void onFailure(int errorId, String errorMessage) {
                if (getPresenterView() != null) {
                    LogUtil.e("bucket：startConnectSweeperByteDataChannelErr");
                    getPresenterView().onFailure(errorId + "", errorMessage);
                }
            }
        });
        // The second channel is registered with an empty listener, so received SweeperDataBean
        // values are dropped.
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().startConnectSweeperDataChannel(new ITuyaSweeperDataListener() {

            @Override
            public void onSweeperDataReceived(SweeperDataBean sweeperDataBean) {
            }
        });
    }

    /**
     * 断开数据通道
     */
    public void stopConnectSweeperByteDataChannel() {
        // Stops the byte data channel opened by startConnectSweeperByteDataChannel.
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().stopConnectSweeperByteDataChannel();
    }

    /**
     * 注册家庭及设备状态监听
     *
     * @param id 家庭id
     */
    public void registeredHomeStatus(long id) {
        // Every home-level change below collapses into the same argument-less onHomeStatusUpdate,
        // so the view has to reload home state itself; it is never told which group, device or
        // mesh changed.
        ITuyaHomeStatusListener iTuyaHomeStatusListener = new ITuyaHomeStatusListener() {
            /**
             * 创建组回调
             *
             * @param groupId 组id
             */
            @Override
            public void onGroupAdded(long groupId) {
                if (getPresenterView() != null) {
                    getPresenterView().onHomeStatusUpdate();
                }
            }

            /**
             * 设备删除回调
             *
             * @param devId 设备id
             */
            @Override
            public void onDeviceRemoved(String devId) {
                if (getPresenterView() != null) {
                    getPresenterView().onHomeStatusUpdate();
                }
            }

            /**
             * 删除组回调
             *
             * @param groupId 组id
             */
            @Override
            public void onGroupRemoved(long groupId) {
                if (getPresenterView() != null) {
                    getPresenterView().onHomeStatusUpdate();
                }
            }

            /**
             * 设备添加回调
             *
             * @param devId 设备id
             */
            @Override
            public void onDeviceAdded(String devId) {
                if (getPresenterView() != null) {
                    getPresenterView().onHomeStatusUpdate();
                }
            }

            /**
             * mesh添加回调
             *
             * @param meshId mesh id
             */
            @Override
            public void onMeshAdded(String meshId) {
                if (getPresenterView() != null) {
                    getPresenterView().onHomeStatusUpdate();
                }
            }
        };
        // 参数为 Home ID
        TuyaHomeSdk.newHomeInstance(id).registerHomeStatusListener(iTuyaHomeStatusListener);
        // A second home instance is created for the same id to register device status; only online
        // changes reach the view, and data-point and info updates are dropped.
        TuyaHomeSdk.newHomeInstance(id).registerHomeDeviceStatusListener(new ITuyaHomeDeviceStatusListener() {

            /**
             * 设备状态
             *
             * @param devId  设备id
             * @param online 是否在线
             */
            @Override
            public void onDeviceStatusChanged(String devId, boolean online) {
                // Logged before the view check, so online changes are recorded even when no view
                // is attached.
                LogUtil.e("IsOnline", devId + "  " + online);
                if (getPresenterView() != null) {
                    getPresenterView().onHomeStatusUpdate();
                }
            }

            /**
             * 设备Dp点更新
             *
             * @param devId 设备id
             * @param dpStr dp数据
             */
            @Override
            public void onDeviceDpUpdate(String devId, String dpStr) {

            }

            /**
             * 设备信息更新
             *
             * @param devId 设备id
             */
            @Override
            public void onDeviceInfoUpdate(String devId) {

            }
        });
    }

    /**
     * 获取设备id
     *
     * @return 设备id
     */
    public String getDevId() {
        return devId;
    }

    /**
     * 获取涂鸦设备
     *
     * @return 设备信息
     */
    public ITuyaDevice getDevice() {
        return mDevice;
    }

    /**
     * Parsing room data
     *
     * @param roomBytes room byte[]
     */
    public List<VisualMapBean.RoomProperties> parseRoomData(List<byte[]> roomBytes) {
        // Each entry in roomBytes is one fixed-layout room record; the result holds one
        // RoomProperties per record in the same order, and an empty input gives an empty list.
        List<VisualMapBean.RoomProperties> roomList = new ArrayList<>();
        for (int i = 0; i < roomBytes.size(); i++) {
            VisualMapBean.RoomProperties roomProperties = new VisualMapBean.RoomProperties();

            //字节解析得到数据
            int roomId = ParseUtils.bytes2ToInt(roomBytes.get(i), 0);
            // Fields are read at fixed offsets: 2-byte values at 0, 2, 4 and 6, then single-byte
            // values at 8 through 13.
            int cleanOrder = ParseUtils.bytes2ToInt(roomBytes.get(i), 2);
            int cleanCount = ParseUtils.bytes2ToInt(roomBytes.get(i), 4);
            int sweepCount = ParseUtils.bytes2ToInt(roomBytes.get(i), 6);
            int colorNumber = ParseUtils.bytes1ToInt(roomBytes.get(i), 8);
            int isForbidClean = ParseUtils.bytes1ToInt(roomBytes.get(i), 9);
            int isForbidSweep = ParseUtils.bytes1ToInt(roomBytes.get(i), 10);
            int fanLevel = ParseUtils.bytes1ToInt(roomBytes.get(i), 11);
            int water = ParseUtils.bytes1ToInt(roomBytes.get(i), 12);
            int ySweep = ParseUtils.bytes1ToInt(roomBytes.get(i), 13);
            // The block after the single-byte fields, up to the name length byte at 26, is kept
            // raw in keepByte and not decoded.
            byte[] keepByte = ParseUtils.subBytes(roomBytes.get(i), 14, 12);
            int nameLength = ParseUtils.bytes1ToInt(roomBytes.get(i), 26);
            // The name sits in a 19-byte field starting at 27, and only its first nameLength bytes
            // are decoded; for example, nameLength 6 takes bytes 27 to 32 and the rest of the
            // field is ignored.
            byte[] nameBytes = ParseUtils.subBytes(ParseUtils.subBytes(roomBytes.get(i), 27, 19), 0, nameLength);
            String roomName = null;
            try {
                // Every Java platform must support UTF-8, so the catch is not expected to run; if
                // it did, roomName would stay null.
                roomName = new String(nameBytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The vertex count comes from the last byte of the record, whatever the record's
            // length, rather than from a fixed offset.
            int verticesNum = ParseUtils.bytes1ToInt(roomBytes.get(i), roomBytes.get(i).length - 1);

            //保存到bean中
            roomProperties.setRoomId(roomId);
            roomProperties.setCleanOrder(cleanOrder);
            roomProperties.setCleanCount(cleanCount);
            roomProperties.setSweepCount(sweepCount);
            roomProperties.setColorNumber(colorNumber);
            roomProperties.setForbidCleaning(isForbidClean);
            roomProperties.setForbidSweep(isForbidSweep);
            roomProperties.setFanLevel(fanLevel);
            roomProperties.setWaterLevel(water);
            roomProperties.setySweep(ySweep);
            roomProperties.setKeepByte(keepByte);
            roomProperties.setRoomName(roomName);
            roomProperties.setVerticesNum(verticesNum);

            roomList.add(roomProperties);
        }
        return roomList;
    }
}
