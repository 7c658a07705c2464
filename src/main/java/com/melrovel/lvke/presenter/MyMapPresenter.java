/*
 * Drives the saved-map screen for one sweeper device: it pages map history from the sweeper cloud
 * service, downloads and parses each entry, and sends map commands (save, replace, delete, switch,
 * rename) to the device as hex-encoded JSON on data point 127. Replies come back as RawBean events
 * on the main thread and are routed by the pending operation type to result methods on the view. A
 * nested MapPresenter, bound with this object as its view, loads the current cleaning path and
 * history map through the IMapView callbacks below. bindingView has to run first, because it sets
 * the device, the event bus registration and the nested presenter; unbundlingView undoes them.
 */
package com.melrovel.lvke.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.BasePresenter;
import com.melrovel.lvke.bean.CleanSwtichBean;
import com.melrovel.lvke.bean.Cmd21004;
import com.melrovel.lvke.bean.GetDisturbBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.MultiMapSwitchBean;
import com.melrovel.lvke.bean.MyMapBean;
import com.melrovel.lvke.bean.RawBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.widget.CommonDialog;
import com.melrovel.lvke.widget.HintDialog;
import com.tuya.smart.android.sweeper.ITuyaByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaDelHistoryCallback;
import com.tuya.smart.android.sweeper.bean.SweeperByteData;
import com.tuya.smart.android.sweeper.bean.SweeperHistory;
import com.tuya.smart.android.sweeper.bean.SweeperHistoryBean;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.optimus.sdk.TuyaOptimusSdk;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperKitSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作用：我的地图P
 */
public class MyMapPresenter extends BasePresenter<IMyMapView> implements IMyMapLoad, IMapView {

    //保存当前地图
    public static final int SAVE_MAP = 0;
    //替换当前地图
    public static final int REPLACEE_MAP = 1;
    //删除地图
    public static final int DELETE_MAP = 2;
    //切换地图
    public static final int SWITCH_MAP = 3;
    //编辑地图名称
    public static final int EDIT_MAP_NAME = 4;
    /**
     * Used as a saveType value: saveNewMap then shows a confirm dialog with the save hint instead
     * of saving straight away.
     */
    public static final int SAVE_MAP_HINT = 5;
    /**
     * Sent as infoType in every command built by operationMap, so the device treats the payload as
     * a map operation.
     */
    public static final int OPERATE_MAP = 0x5227;

    private ITuyaDevice mDevice;
    private MapPresenter mMapPresenter;
    /**
     * Chooses the branch taken by saveNewMap. It starts as SAVE_MAP and changes only through
     * setSaveType, including the switch to REPLACEE_MAP when the device reports too many maps; it
     * stays there until setSaveType is called again.
     */
    private int saveType = SAVE_MAP;
    private String mapName;
    /**
     * Only stored by setMapId; the command itself takes the mapId argument passed to operationMap.
     */
    private int mapId;
    private CommonDialog saveMapDialog;
    private CommonDialog closeSaveMapDialog;
    /**
     * Marks a save prompt opened from the home screen; while set, choosing replace or cancelling
     * in the save dialog first sends the "cancel" save state. It is cleared after either dialog
     * button.
     */
    private boolean isHomeSaveHint;
    /**
     * Sent in the extra block of delete commands, next to the map id, and set through
     * setLocalMapId.
     */
    private int localMapId;
    private String devId;
    /**
     * Cloud storage bucket for map data. It stays null until the nested presenter reports a
     * configured bucket, which makes requestSweeperCurrentPath run the cloud config first.
     */
    private String bucket;
    private SweeperPathBean sweeperPathBean;
    /**
     * History paging offset; nothing in this class changes it, so each getMapList call asks for
     * the same first page.
     */
    private int offset = 0;
    public static final int limit = 5;

    private Gson gson = new Gson();

    /**
     * 绑定View
     *
     * @param context        上下文
     * @param bindingView    View接口
     * @param deviceId       设备Id
     */
    public void bindingView(Context context, IMyMapView bindingView, String deviceId) {
        // The base class has to keep the context and view before anything below calls
        // getPresenterView or mContext.
        super.bindingView(context, bindingView);
        this.devId = deviceId;
        // Registers before any command can be sent, so a RawBean reply cannot arrive while this
        // presenter is unsubscribed.
        registerEventBus();
        mDevice = TuyaHomeSdk.newDeviceInstance(deviceId);
        mMapPresenter = new MapPresenter();
        // The nested presenter reports back through the IMapView methods of this class, since this
        // object is passed as its view.
        mMapPresenter.bindingView(context, this, deviceId);
    }

    /**
     * 解绑
     */
    @Override
    public void unbundlingView() {
        super.unbundlingView();
        // Without this the event bus keeps a reference to the presenter and would keep delivering
        // device replies to a detached view.
        unregisterEventBus();
        mMapPresenter.unbundlingView();
    }

    /**
     * 获取地图列表
     */
    @Override
    public void getMapList() {

        //获取扫地机多地图历史
        getSweeperMultiMapHistoryData(new ITuyaResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory sweeperHistory) {

                // Logs the number of history entries, using 0 when the response or its list is
                // null.
                LogUtil.e("mapList", (sweeperHistory != null && sweeperHistory.getDatas() != null
                        ? sweeperHistory.getDatas().size() : 0) + "");
                // An empty or missing history still reaches the view, as onMapList(null), so the
                // screen can show its empty state.
                if (sweeperHistory == null || DataUtils.isEmptyList(sweeperHistory.getDatas())) {
                    if (getPresenterView() != null) {
                        getPresenterView().onMapList(null);
                    }
                    return;
                }

                //获取地图详情
                ArrayList<LaserMapBean> mapList = new ArrayList<>();

                // Every entry starts its own download; the total count is passed along so the last
                // callback to finish knows the page is complete. For 5 entries, onMapList fires
                // once, after the fifth success or failure.
                for (int i = 0; i < sweeperHistory.getDatas().size(); i++) {
                    SweeperHistoryBean historyBean = sweeperHistory.getDatas().get(i);
                    getSweeperDetail(historyBean, mapList, sweeperHistory.getDatas().size());

                }
            }

            @Override
            public void onError(String s, String s1) {
                // Only the loading dialog is closed here; the refresh indicator is handled by the
                // wrapper method below.
                if (getPresenterView() != null) {
                    getPresenterView().hideDialog();
                }
            }
        });
    }

    /**
     * 获取扫地机多地图历史
     *
     * @param mTuyaResultCallback 结果回调
     */
    public void getSweeperMultiMapHistoryData(ITuyaResultCallback<SweeperHistory> mTuyaResultCallback) {
        // Asks for one page of 5 history entries starting at offset. Only success is passed on to
        // the given callback; on error the wrapper finishes the view refresh itself.
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance()
                .getSweeperMultiMapHistoryData(devId, 5, offset, new ITuyaResultCallback<SweeperHistory>() {
                    @Override
                    public void onSuccess(SweeperHistory sweeperHistory) {
                        if (mTuyaResultCallback != null) {
                            mTuyaResultCallback.onSuccess(sweeperHistory);
                        }
                    }

                    @Override
                    public void onError(String s, String s1) {
                        if (getPresenterView() != null) {
                            getPresenterView().finishRefresh();
                        }
                    }
                });
    }

    /**
     * 获取历史记录详情
     *
     * @param sweeperHistoryBean 历史记录
     * @param mapList            我的地图历史记录集合
     * @param mapSize            历史记录数量
     */
    private void getSweeperDetail(SweeperHistoryBean sweeperHistoryBean, ArrayList<LaserMapBean> mapList, int mapSize) {
        // The history file field is comma-separated and its second element is the key used to
        // download the map bytes. Entries with fewer than two parts are skipped and counted as
        // finished, so the rest of the page can still be shown.
        final String[] strings = sweeperHistoryBean.getFile().split(",");
        // For example, a file value of "a,b" gives the download key "b", while "a" alone is
        // skipped.
        if (strings == null || strings.length < 2) {

            // The refresh indicator is stopped even though other entries may still be loading.
            if (getPresenterView() != null) {
                getPresenterView().finishRefresh();
            }
            onMapDetailFailed(mapList, mapSize);
            return;
        }

        // Each entry is downloaded on its own, and the results come back in any order. The shared
        // list is only handed to the view once every entry has finished. A failed download is
        // counted as finished, so the valid maps of the page are still handed over.
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperByteData(sweeperHistoryBean.getBucket(), strings[1], new ITuyaByteDataListener() {
            @Override
            public void onSweeperByteData(byte[] bytes) {
                if (bytes != null) {
                    try {
                        // The bytes go through a hex string and back to text, which gives the JSON
                        // map document parsed below.
                        String hexStr = HexTools.bytesToHexString(bytes);
                        String string = HexTools.hexStringToString(hexStr);

                        LogUtil.e("SweeperDetail:data", string + "");

                        LaserMapBean laserMapBean = gson.fromJson(string, LaserMapBean.class);
                        // Fields from the history entry are copied onto the parsed map: its time
                        // drives the sort, and its id, as a string, becomes the fileId later used
                        // to delete the entry.
                        laserMapBean.data.time = sweeperHistoryBean.getTime();
                        laserMapBean.data.bucketId = sweeperHistoryBean.getId();
                        laserMapBean.data.fileId = sweeperHistoryBean.getId() + "";
                        Log.d("oooooooo", laserMapBean.data.fileId);
                        laserMapBean.data.fileName = sweeperHistoryBean.getFileName();
                        mapList.add(laserMapBean);
                        deliverMapListIfComplete(mapList, mapSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getPresenterView() != null) {
                            getPresenterView().finishRefresh();
                            getPresenterView().hideDialog();
                        }
                        onMapDetailFailed(mapList, mapSize);
                    }
                } else {
                    if (getPresenterView() != null) {
                        getPresenterView().finishRefresh();
                        getPresenterView().hideDialog();
                    }
                    onMapDetailFailed(mapList, mapSize);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtil.e("SweeperDetail:onFailure", i + s);
                if (getPresenterView() != null) {
                    getPresenterView().finishRefresh();
                    getPresenterView().hideDialog();
                }
                onMapDetailFailed(mapList, mapSize);
            }
        });
    }

    /**
     * Adds a null placeholder so the entry counts toward mapSize; deliverMapListIfComplete drops
     * it before handing the list over.
     */
    private void onMapDetailFailed(ArrayList<LaserMapBean> mapList, int mapSize) {
        mapList.add(null);
        deliverMapListIfComplete(mapList, mapSize);
    }

    private void deliverMapListIfComplete(ArrayList<LaserMapBean> mapList, int mapSize) {
        // Equality here relies on every callback adding exactly one item. Items
        // that were skipped or failed add a null placeholder, removed before sorting.
        if (mapList.size() == mapSize) {
            // Example with mapSize 3: [mapA, null, mapB] has size 3, so delivery happens, and
            // after this line the list is [mapA, mapB].
            mapList.removeAll(Collections.singleton(null));
            // Sorts by time, newest first: for times 100 and 200 the comparator returns 200 - 100
            // = 100, so the entry with time 200 comes first.
            Collections.sort(mapList, new Comparator<LaserMapBean>() {
                @Override
                public int compare(LaserMapBean default1, LaserMapBean default2) {
                    return (int) (default2.data.time - default1.data.time);
                }
            });

            if (getPresenterView() != null) {
                getPresenterView().onMapList(mapList);
            }
        }
    }

    /**
     * 激光地图初始化成功
     *
     * @param bucket
     */
    @Override
    public void onOptimusConfigSuccess(String bucket) {
        // Caches the bucket so later requestSweeperCurrentPath calls skip the cloud config step.
        this.bucket = bucket;
        mMapPresenter.getSweeperCurrentPath(bucket);
        LogUtil.e("requestSweeperCurrentPath", "onConfigSuccess");
    }

    /**
     * @param fromWhere 来自哪里
     * @param errorType 错误类型
     */
    @Override
    public void onFailure(String fromWhere, String errorType) {
        // Any failure reported by the nested map presenter just ends the loading state on the
        // view.
        if (getPresenterView() != null) {
            getPresenterView().finishRefresh();
            getPresenterView().hideDialog();
        }
    }

    @Override
    public void onSweeperCurrentPath(String bucket, SweeperPathBean sweeperPath) {
        // Both values are kept for getBucket and getSweeperPathBean, then the history map for that
        // path is requested.
        this.bucket = bucket;
        sweeperPathBean = sweeperPath;
        mMapPresenter.getHistoryMapData(bucket, sweeperPath);
    }

    @Override
    public void onSweeperByteData(SweeperByteData byteData) {
        // Only type 0 data is parsed, as JSON into a LaserMapBean using fastjson; other types are
        // ignored.
        if (byteData.getType() == 0) {
            LaserMapBean laserMapBean = JSON.parseObject(new String(byteData.getData()), LaserMapBean.class);
            onHistoryMapData(laserMapBean);
        }
    }

    /**
     * 得到清洁时图
     *
     * @param mapBean
     */
    @Override
    public void onHistoryMapData(LaserMapBean mapBean) {
        if (getPresenterView() != null) {
            getPresenterView().onHistoryMapData(mapBean);
        }
    }

    /**
     * 去获得清洁时图
     */
    @Override
    public void requestSweeperCurrentPath() {

        // The first request has no bucket yet, so it goes through the cloud config, and
        // onOptimusConfigSuccess continues with the path request.
        if (bucket == null) {
            mMapPresenter.initOptimusCloudConfig(devId);
        } else {
            mMapPresenter.getSweeperCurrentPath(bucket);
        }
    }

    /**
     * 保存新地图
     */
    @Override
    public void saveNewMap(int mapId) {
        // A plain save goes straight to the device; every other saveType first shows a confirm
        // dialog built below.
        if (saveType == SAVE_MAP) {

            // Without a view the save is abandoned before any command is sent.
            if (getPresenterView() != null) {
                getPresenterView().showDialog();
            } else {
                return;
            }

            // The save-state "apply" command has to succeed before the map save command is sent.
            MachineLaserPresenter.sendSaveNewMapState(mContext, "apply", new CommandListener() {
                @Override
                public void onFail(String error) {
                    if (getPresenterView() != null) {
                        getPresenterView().hideDialog();
                    }
                }

                @Override
                public void onSuccess() {
                    operationMap(SAVE_MAP, mapId);
                }
            });
        } else {
            // The dialog is created once and reused; its texts and listener are set again on each
            // call.
            if (saveMapDialog == null) {
                saveMapDialog = new CommonDialog(mContext);
            }
            // SAVE_MAP_HINT shows the save hint with an OK button; any other type shows the
            // replace hint with a replace button.
            saveMapDialog.setDialogTitleText(saveType == SAVE_MAP_HINT ? mContext.getResources().getString(R.string.laser_save_my_map_hint)
                    : mContext.getResources().getString(R.string.laser_replace_my_map_hint)).setDialogCancelText(mContext.getResources().getString(R.string.cancel))
                    .setDialogCancelable(false)
                    .setDialogConfirmText(saveType == SAVE_MAP_HINT ? mContext.getResources().getString(R.string.ok)
                            : mContext.getResources().getString(R.string.laser_go_replace))
                    .setOnDialogClickListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // Replace hands control to the view, which chooses which map to
                            // replace and then calls replaceMap.
                            if (saveType == REPLACEE_MAP) {
                                if (isHomeSaveHint) {
                                    MachineLaserPresenter.sendSaveNewMapState(mContext, "cancel");
                                }

                                if (getPresenterView() != null) {
                                    getPresenterView().replaceMap();
                                }
                            } else if (getPresenterView() != null) {
                                getPresenterView().showDialog();

                                MachineLaserPresenter.sendSaveNewMapState(mContext, "apply", new CommandListener() {
                                    @Override
                                    public void onFail(String error) {
                                        if (getPresenterView() != null) {
                                            getPresenterView().hideDialog();
                                        }
                                    }

                                    @Override
                                    public void onSuccess() {
                                        operationMap(SAVE_MAP, mapId);
                                    }
                                });
                            }

                            isHomeSaveHint = false;
                        }

                        @Override
                        public void onCancel() {
                            if (isHomeSaveHint) {
                                MachineLaserPresenter.sendSaveNewMapState(mContext, "cancel");
                                isHomeSaveHint = false;
                            }
                        }
                    })
                    .showDialog();
        }
    }

    /**
     * 替换地图
     */
    @Override
    public void replaceMap(int mapId, String fileId) {
        // When the device is busy, the close-work dialog is shown with the operation type already
        // pending and nothing is deleted.
        if (isCloseDeviceWork()) {
            showCloseDeviceWorkDialog(operationType);
            return;
        }

        if (getPresenterView() != null) {
            getPresenterView().showDialog();
        }

        // The old map's cloud history entry is deleted first; only after that succeeds is the
        // device told to save, under REPLACEE_MAP.
        ArrayList<String> ids = new ArrayList<>();
        ids.add(fileId);

        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance()
                .deleteSweeperHistoryData(devId, ids, new ITuyaDelHistoryCallback() {
                    @Override
                    public void onSuccess() {
                        operationMap(REPLACEE_MAP, mapId);
                    }

                    @Override
                    public void onError(String s, String s1) {
                        if (getPresenterView() != null) {
                            // The toast text is the error message followed by the error code.
                            ToastUtils.show(s1 + s);
                            getPresenterView().hideDialog();
                        }
                    }
                });
    }

    @Override
    public void showCloseSaveMapDialog() {
        // Created once and reused; confirming asks the view to close map saving, and cancel does
        // nothing.
        if (closeSaveMapDialog == null) {
            closeSaveMapDialog = new CommonDialog(mContext);
        }

        closeSaveMapDialog.setDialogTitleText(mContext.getResources().getString(R.string.laser_close_save_my_map_hint))
                .setDialogCancelText(mContext.getResources().getString(R.string.cancel))
                .setDialogConfirmText(mContext.getResources().getString(R.string.ok))
                .setOnDialogClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        if (getPresenterView() != null) {
                            getPresenterView().closeSaveMap();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).showDialog();
    }

    /**
     * 删除地图
     */
    @Override
    public void deleteMap(int mapId) {
        // Without a view no command is sent.
        if (getPresenterView() != null) {
            getPresenterView().showDialog();
            operationMap(DELETE_MAP, mapId);
        }
    }

    /**
     * 删除所有地图
     *
     * @param list 历史列表
     */
    @Override
    public void deleteAllMap(ArrayList<LaserMapBean> list) {

        // An empty or null list returns at once, without showing a dialog.
        if (DataUtils.isEmptyList(list)) return;


        if (getPresenterView() != null) {
            getPresenterView().showDialog();
        }

        ArrayList<String> ids = new ArrayList<>();
        // Each map's fileId, taken from its history entry id when the list was loaded, names the
        // cloud entry to delete.
        for (LaserMapBean mapBean : list) {
            ids.add(mapBean.data.fileId);
        }

        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance()
                .deleteSweeperHistoryData(devId, ids, new ITuyaDelHistoryCallback() {
                    @Override
                    public void onSuccess() {
                        // Posts an empty MyMapBean on the event bus, the same event sent after a
                        // successful device map operation.
                        EventBus.getDefault().post(new MyMapBean());

                        if (getPresenterView() != null) {
                            getPresenterView().onDeleteAllMapSuccess();
                            getPresenterView().hideDialog();
                        }
                    }

                    @Override
                    public void onError(String s, String s1) {
                        if (getPresenterView() != null) {
                            ToastUtils.show(s1 + s);
                            getPresenterView().hideDialog();
                        }
                    }
                });
    }

    /**
     * 编辑地图名称
     *
     * @param newName 新名称
     * @param mapId   地图Id
     */
    @Override
    public void editMapName(int mapId, String newName) {
        if (getPresenterView() != null) {
            getPresenterView().showDialog();
            // The name is stored first because operationMap reads it from mapName when building
            // the rename command.
            setMapName(newName);
            operationMap(EDIT_MAP_NAME, mapId);
        }
    }

    /**
     * 切换地图
     *
     * @param mapId 地图Id
     */
    @Override
    public void switchMap(int mapId) {
        if (getPresenterView() != null) {
            getPresenterView().showDialog();
            operationMap(SWITCH_MAP, mapId);
        }
    }

    /**
     * @param map 操作类型
     */
    public void operationMap(int map, int mapId) {
        // The operation type and map id are recorded before sending, so the device reply in
        // getRawBean can be routed by callback.
        setOperationType(map);
        setMapId(mapId);

        // Only saves are blocked while the device is working; the other operations are sent
        // anyway.
        if (isCloseDeviceWork() && map == SAVE_MAP) {
            if (getPresenterView() != null) {
                getPresenterView().hideDialog();
                getPresenterView().finishRefresh();
            }
            showCloseDeviceWorkDialog(map);
            return;
        }

        GetDisturbBean disturbBean = new GetDisturbBean();
        disturbBean.setInfoType(OPERATE_MAP);
        GetDisturbBean.DataBean dataBean = new GetDisturbBean.DataBean();
        dataBean.setMapId(mapId);
        GetDisturbBean.Extra extra = new GetDisturbBean.Extra();
        switch (map) {
            case SAVE_MAP:
                dataBean.setOperate("save");
                // Only a plain save starts the 20-second timeout; replace uses the same "save"
                // operate value without one.
                startCountDownTimer();
                break;
            case REPLACEE_MAP:
                dataBean.setOperate("save");
                break;
            case DELETE_MAP:
                // Delete sends both the map id and the local map id set through setLocalMapId.
                extra.setMapId(mapId);
                extra.setLocalMapId(localMapId);
                dataBean.setOperate("delete");
                break;
            case SWITCH_MAP:
                extra.setMapId(mapId);
                dataBean.setOperate("setMap");
                break;
            case EDIT_MAP_NAME:
                extra.setMapId(mapId);
                // Rename sends the new name from mapName as the tag.
                extra.setTag(mapName);
                dataBean.setOperate("setMapInfo");
                break;
        }

        dataBean.setExtra(extra);
        disturbBean.setData(dataBean);
        // The command is JSON, then hex encoded, then pushed as the value of data point 127 on
        // this device.
        String json = new Gson().toJson(disturbBean, GetDisturbBean.class);
        LogUtil.e("jsonStr", json);
        String str2HexStr = HexTools.str2HexStr(json);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("127", str2HexStr);
        // The context has to be a BaseActivity, because it is cast for pushCommand.
        CommandUtils.pushCommand((BaseActivity) mContext, mDevice, hashMap);
    }

    /**
     * Device replies arrive as RawBean events on the main thread. The timeout is stopped for any
     * reply, while dispatch happens only while an operation is pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRawBean(RawBean rawBean) {
        stopCountDownTimer();

        if (isOperation()) {
            LogUtil.e("jsonStr", "我进来了");
            String data = rawBean.getData();
            String data1 = HexTools.hexStringToString(data);
            LogUtil.e("RawBean", data1);
            // The raw hex string is passed on; callback decodes it again into a MyMapBean.
            callback(data);
            // Clears the pending operation so a later reply is not dispatched twice.
            resetOperation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanSwtich(CleanSwtichBean cleanSwtichBean) {
        LogUtil.e("CleanSwtichBean", cleanSwtichBean.getStatus() + "");
    }

    /**
     * 发送查询房间信息指令
     */
    public void sendRoomDp() {
        LogUtil.e("RawBean", "发送指令");
        HashMap<String, Object> hashMap = new HashMap<>();
        // Sends a Cmd21004 object as fastjson text, hex encoded, on data point 127, the same
        // channel as the map commands.
        hashMap.put("127", HexTools.str2HexStr(JSONObject.toJSONString(new Cmd21004())));
        CommandUtils.pushCommand((BaseActivity) mContext, mDevice, hashMap);
    }

    /**
     * Writes the boolean straight to data point 146 without a hex wrapper.
     */
    public void setMapSwitch(boolean mapSwitch) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("146", mapSwitch);
        CommandUtils.pushCommand((BaseActivity) mContext, mDevice, hashMap);
    }

    /**
     * Forwards the multi-map switch state from the event bus to the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMultiMapSwitch(MultiMapSwitchBean multiMapSwitchBean) {
        if (getPresenterView() != null) {
            getPresenterView().onMultiMapSwitch(multiMapSwitchBean.isSwitch());
        }
    }

    /**
     * Decodes the hex reply into a MyMapBean. The loading dialog is closed for every operation
     * except switch, and a success code also posts an empty MyMapBean event before the result is
     * routed by operationType.
     */
    private void callback(String raw) {
        MyMapBean mapBean = gson.fromJson(HexTools.hexStringToString(raw), MyMapBean.class);
        if (getPresenterView() != null && operationType != SWITCH_MAP) {
            getPresenterView().hideDialog();
        }
        if (mapBean.getData().getCode() == MyMapBean.SUCCESS) {
            EventBus.getDefault().post(new MyMapBean());
        }

        switch (operationType) {
            case SAVE_MAP:
                callbackSaveMap(mapBean);
                break;
            case REPLACEE_MAP:
                callbackReplaceMap(mapBean);
                break;
            case DELETE_MAP:
                callbackDeleteMap(mapBean);
                break;
            case SWITCH_MAP:
                callbackSwitchMap(mapBean);
                break;
            case EDIT_MAP_NAME:
                callbackEditMapName(mapBean);
                break;
        }
    }

    private void callbackReplaceMap(MyMapBean mapBean) {
        if (mapBean.getData().getCode() == MyMapBean.SUCCESS) {
            if (getPresenterView() != null) {
                getPresenterView().onReplaceMapSuccess();
            }
        } else {
            ToastUtils.show(mapBean.getMessage());
        }
    }

    private void callbackEditMapName(MyMapBean mapBean) {
        if (mapBean.getData().getCode() == MyMapBean.SUCCESS) {
            if (getPresenterView() != null) {
                getPresenterView().onEditMapNameSuccess();
            }
        } else {
            ToastUtils.show(mapBean.getMessage());
        }
    }

    private void callbackSwitchMap(MyMapBean mapBean) {
        if (mapBean.getData().getCode() == MyMapBean.SUCCESS) {
            if (getPresenterView() != null) {
                getPresenterView().onSwitchMapSuccess();
            }
        } else {
            ToastUtils.show(mapBean.getMessage());
        }
    }

    private void callbackDeleteMap(MyMapBean mapBean) {
        if (mapBean.getData().getCode() == MyMapBean.SUCCESS) {
            if (getPresenterView() != null) {
                getPresenterView().onDeleteMapSuccess();
            }
        } else {
            ToastUtils.show(mapBean.getMessage());
        }
    }

    private void callbackSaveMap(MyMapBean mapBean) {
        if (mapBean.getData().getCode() == MyMapBean.SUCCESS) {
            if (getPresenterView() != null) {
                getPresenterView().onSaveMapSuccess();
            }
        } else if (mapBean.getData().getCode() == MyMapBean.MAP_BEYOND_ERROR) {
            setSaveType(REPLACEE_MAP);
            saveNewMap(0);
        } else {
            ToastUtils.show(mapBean.getMessage());
        }
    }

    /**
     * 闭扫地机正常工作
     *
     * @return true：工作中 false：非工作中
     */
    public boolean isCloseDeviceWork() {
        // Reads data point 105 from the device's cached data points; the cast assumes the value is
        // a String.
        String workState = (String) DeviceManager.getInstance().getDB().getDps().get("105");
        LogUtil.e("workState", workState + "");

        // Null or empty states count as not working; ten named states count as working, including
        // returning to charge and dust-center states.
        if (!TextUtils.isEmpty(workState) && ("pointing".equals(workState)
                || "areaing".equals(workState)
                || "totaling".equals(workState)
                || "selectroom".equals(workState)
                || "sweep".equals(workState)
                || "mop".equals(workState)
                || "curpointing".equals(workState)
                || "tocharge".equals(workState)
                || "remotectl".equals(workState)
                || "dustCenter".equals(workState))){
            return true;
        }

        return false;
    }

    /**
     * 显示关闭设备工作对话框
     * @param map 操作的类型
     */
    public void showCloseDeviceWorkDialog(int map) {
        // The pending operation is cleared first, so the user's confirm below starts from a fresh
        // state.
        resetOperation();

        String hintContent = mContext.getResources().getString(R.string.laser_mop_tips1);
        new HintDialog(mContext, hintContent, new HintDialog.OnSelectListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm(String selectContent) {
                // Confirming sends the save-state "apply", then stops the device's current task.
                MachineLaserPresenter.sendSaveNewMapState(mContext, "apply", new CommandListener() {
                    @Override
                    public void onFail(String error) {
                        if (getPresenterView() != null) {
                            getPresenterView().hideDialog();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // The state is read again at this point, since it may have changed while
                        // the dialog was open.
                        String workState = (String) DeviceManager.getInstance().getDB().getDps().get("105");
                        LogUtil.e("workState", workState + "");
                        HashMap<String, Object> hashMap = new HashMap<>();

                        // Active cleaning states are paused through data point 102, while the
                        // charging-return and dust-center states write false to data point 103.
                        if ("pointing".equals(workState)
                            || "areaing".equals(workState)
                            || "totaling".equals(workState)
                            || "selectroom".equals(workState)
                            || "sweep".equals(workState)
                            || "mop".equals(workState)
                            || "curpointing".equals(workState)
                            || "remotectl".equals(workState)){
                            //暂停
                            hashMap.put("102", true);
                        }else if ("tocharge".equals(workState)){
                            //取消回充
                            hashMap.put("103", false);
                        }else if ("dustCenter".equals(workState)){
                            hashMap.put("103", false);
                        }

                        // The map is pushed even when the state matched none of the branches and
                        // it is empty.
                        CommandUtils.pushCommand((BaseActivity) mContext, mDevice, hashMap);

                        if (getPresenterView() != null) {
                            getPresenterView().showDialog();
                            // The view is told the device work is being closed, with the value
                            // 4000 passed through unchanged.
                            getPresenterView().onCloseDeviceWork(4000);
                        }
                    }
                });
            }
        }).show();
    }

    private CountDownTimer countDownTimer;

    /**
     * The timer lasts 2 * 10000 = 20000 ms and ticks every 1000 ms. It is built once and restarted
     * on each call, so a second save restarts the full 20 seconds.
     */
    public void startCountDownTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(2 * 10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    LogUtil.e("startCountDownTimer", millisUntilFinished + "");
                }

                @Override
                public void onFinish() {
                    // The timeout only reports a failure when the pending operation is still a
                    // save. A reply that arrives in time stops the timer first, through
                    // getRawBean.
                    if (operationType == SAVE_MAP && getPresenterView() != null) {
                        // On timeout the user sees the save error, and the view is told to refresh
                        // through onDeleteAllMapSuccess and then to close its loading dialog.
                        ToastUtils.show(mContext.getResources().getString(R.string.save_error));
                        getPresenterView().onDeleteAllMapSuccess();
                        getPresenterView().hideDialog();
                    }
                }
            };

        }
        countDownTimer.start();
    }

    /**
     * Safe to call before any timer exists, since it only cancels a timer that has been created.
     */
    public void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public MapPresenter getMapPresenter() {
        return mMapPresenter;
    }

    public void setSaveType(int type) {
        saveType = type;
    }

    /**
     * Returns this so the setter can be chained.
     */
    public MyMapPresenter setLocalMapId(int localMapId) {
        this.localMapId = localMapId;
        return this;
    }

    public String getBucket() {
        return bucket;
    }

    public SweeperPathBean getSweeperPathBean() {
        return sweeperPathBean;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    /**
     * Returns this so it can be chained; the value is read by the rename command in operationMap.
     */
    public MyMapPresenter setMapName(String mapName) {
        this.mapName = mapName;
        return this;
    }

    public ITuyaDevice getDevice() {
        return mDevice;
    }

    /**
     * Returns this so it can be chained before saveNewMap, which reads the flag in its dialog
     * buttons.
     */
    public MyMapPresenter setHomeSaveHint(boolean homeSaveHint) {
        isHomeSaveHint = homeSaveHint;
        return this;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }
}
