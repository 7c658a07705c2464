/*
 * Drives the saved-map screen for one robot device. It loads the device's stored maps from cloud
 * history, downloads and parses each map file, and sends map commands (save, replace, delete,
 * switch, rename) to the device, reporting each result to the bound view. Loading runs getMapList,
 * then getSweeperMultiMapHistoryData, then getSweeperDetail for each entry, and finally
 * deliverMapListIfComplete, which sorts and delivers only after every entry has answered. Commands
 * are built in operationMap as JSON, hex-encoded and pushed under data point "127"; the reply
 * arrives as a RawBean over EventBus, and callback dispatches on the stored operation type to the
 * matching result handler. Display of the current map is delegated to an inner MapPresenter that
 * reports back through the IMapView methods here, so bindingView must run before anything else.
 */
package com.melrovel.lvke.R3Series;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.R3Series.R3Cmd.Cmd21004;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.BasePresenter;
import com.melrovel.lvke.bean.CleanSwtichBean;
import com.melrovel.lvke.bean.GetDisturbBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.MultiMapSwitchBean;
import com.melrovel.lvke.bean.MyMapBean;
import com.melrovel.lvke.bean.RawBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.presenter.IMapView;
import com.melrovel.lvke.presenter.IMyMapLoad;
import com.melrovel.lvke.presenter.IMyMapView;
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
 * 功能描述：我的地图界面
 */

public class MyMapPresenter extends BasePresenter<IMyMapView> implements IMyMapLoad, IMapView {

    /**
     * Last map received through the sticky getMapBean event; it is written only there.
     */
    private LaserMapBean mapBean;

    /**
     * Chooses the branch in saveNewMap: 0 sends the save at once, while any other value opens a
     * dialog whose text and confirm action are decided by comparing against SAVE_MAP_HINT and
     * REPLACEE_MAP.
     */
    private int saveType = 0;//0: 保存地图,1: 地图已满时替换地图
    public static final int SAVE_MAP = 0;//保存地图
    public static final int REPLACEE_MAP = 1;//地图已满时替换地图
    public static final int DELETE_MAP = 2;//删除地图
    public static final int SWITCH_MAP = 3;//切换地图
    public static final int EDIT_MAP_NAME = 4;//编辑地图名称
    public static final int SAVE_MAP_HINT = 5;//保存地图提示
    /**
     * Info type written into every command built by operationMap, so the device can tell map
     * operations apart from other payloads on the same data point.
     */
    public static final int OPERATE_MAP = 21031;//操作地图
    private String devId;
    /**
     * Stays null until onOptimusConfigSuccess or onSweeperCurrentPath stores it;
     * requestSweeperCurrentPath uses null to decide whether cloud config must be initialised
     * first.
     */
    private String bucket;
    private SweeperPathBean sweeperPathBean;
    private MapPresenter mMapPresenter;
    /**
     * Id of the map targeted by the pending command; it is set through setMapId in operationMap.
     */
    private int mapId;
    private String mapName;
    private ITuyaDevice mDevice;
    private CommonDialog saveMapDialog, closeSaveMapDialog;

    /**
     * When true, confirming a replace or cancelling the save dialog also tells the device to
     * cancel its pending save; the flag is cleared after it is used.
     */
    private boolean isHomeSaveHint;  //是否回到主页时提示
    /**
     * Created lazily once and reused, so each startCountDownTimer call restarts the same 20 second
     * timer.
     */
    private CountDownTimer countDownTimer;
    /**
     * Sent only with delete commands, alongside the map id being deleted.
     */
    private int localMapId;
    private Gson gson = new Gson();

    /**
     * Page size for history requests. offset is never changed in this class, so each request
     * fetches the first page of up to five entries.
     */
    public static final int limit = 5;//获取历史数据的最大值
    private int offset = 0;//偏移量

    /**
     * Binds the view, registers for EventBus replies, creates the device handle used by every
     * pushed command, and binds the inner MapPresenter with this object as its IMapView so its
     * callbacks land here.
     */
    public void bindingView(Context context, IMyMapView iView, String devId) {
        super.bindingView(context, iView);
        this.devId = devId;
        registerEventBus();
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        mMapPresenter = new MapPresenter();
        mMapPresenter.bindingView(context, this, devId);
    }

    /**
     * Reverses bindingView: events are unregistered so late device replies no longer reach this
     * presenter, and the inner presenter is unbound too.
     */
    @Override
    public void unbundlingView() {
        super.unbundlingView();
        unregisterEventBus();
        mMapPresenter.unbundlingView();
    }

    @Override
    public void getMapList() {
        // Each history entry starts its own asynchronous download. All of them share one result
        // list and the total count, so the view is only updated later, once
        // deliverMapListIfComplete sees every entry finished.
        getSweeperMultiMapHistoryData(new ITuyaResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory sweeperHistory) {
                LogUtil.e("mapList", (sweeperHistory == null || sweeperHistory.getDatas() == null ? 0 : sweeperHistory.getDatas().size()) + "");
                // A missing or empty history is reported as null rather than an empty list, while
                // a history whose files all fail ends up as an empty list.
                if (sweeperHistory == null || DataUtils.isEmptyList(sweeperHistory.getDatas())) {
                    if (getPresenterView() != null) {
                        getPresenterView().onMapList(null);
                    }
                    return;
                }
                ArrayList<LaserMapBean> mapList = new ArrayList<>();
                for (int i = 0; i < sweeperHistory.getDatas().size(); i++) {
                    getSweeperDetail(sweeperHistory.getDatas().get(i), mapList,sweeperHistory.getDatas().size());
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (getPresenterView() != null) {
                    getPresenterView().hideDialog();
                }
            }
        });
    }

    /**
     * Thin wrapper over the SDK history request: success is forwarded to the given callback if one
     * is supplied, but an error only ends the view's refresh and is never passed on to the
     * caller's callback.
     */
    public void getSweeperMultiMapHistoryData(ITuyaResultCallback<SweeperHistory> tuyaResultCallback) {
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperMultiMapHistoryData(devId, limit, offset, new ITuyaResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory result) {
                if (tuyaResultCallback != null) {
                    tuyaResultCallback.onSuccess(result);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (getPresenterView() != null) {
                    getPresenterView().finishRefresh();
                }
            }
        });
    }

    private void getSweeperDetail(SweeperHistoryBean sweeperHistoryBean, ArrayList<LaserMapBean> mapBeans,int mapSize) {
        // The second comma-separated part of the history file string is the object key passed to
        // the byte download; entries with fewer than two parts are skipped, end the refresh and
        // count as finished.
        String[] strArry = sweeperHistoryBean.getFile().split(",");
        if (strArry == null || strArry.length < 2) {
            if (getPresenterView() != null) {
                getPresenterView().finishRefresh();
            }
            onMapDetailFailed(mapBeans, mapSize);
        } else {
            // Downloads the raw map file for this entry from its bucket; the result comes back
            // asynchronously and in no fixed order relative to the other entries.
            TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperByteData(sweeperHistoryBean.getBucket(), strArry[1], new ITuyaByteDataListener() {
                @Override
                public void onSweeperByteData(byte[] bytes) {
                    if (bytes != null) {
                        try {
                            // The bytes are turned into a hex string and decoded back into text,
                            // giving the JSON that is then parsed as a LaserMapBean.
                            String datas = HexTools.hexStringToString(HexTools.bytesToHexString(bytes));
                            LogUtil.e("SweeperDetail:data", datas + "");
                            LaserMapBean laserMapBean = gson.fromJson(datas, LaserMapBean.class);
                            // Fields from the history entry are copied onto the parsed map: time
                            // is the sort key used in deliverMapListIfComplete, and fileId is the
                            // id deleteAllMap later sends to delete this file from the cloud.
                            laserMapBean.data.time = sweeperHistoryBean.getTime();
                            laserMapBean.data.bucketId = sweeperHistoryBean.getId();
                            laserMapBean.data.fileId = sweeperHistoryBean.getId() + "";
                            Log.d("oooooooo", laserMapBean.data.fileId);
                            laserMapBean.data.fileName = sweeperHistoryBean.getFileName();
                            mapBeans.add(laserMapBean);
                            deliverMapListIfComplete(mapBeans, mapSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (getPresenterView() != null) {
                                getPresenterView().finishRefresh();
                                getPresenterView().hideDialog();
                            }
                            onMapDetailFailed(mapBeans, mapSize);
                        }
                    } else {
                        if (getPresenterView() != null) {
                            getPresenterView().finishRefresh();
                            getPresenterView().hideDialog();
                        }
                        onMapDetailFailed(mapBeans, mapSize);
                    }
                }

                @Override
                public void onFailure(int i, String s) {
                    LogUtil.e("SweeperDetail:onFailure", i + "" + s);
                    if (getPresenterView() != null) {
                        getPresenterView().finishRefresh();
                        getPresenterView().hideDialog();
                    }
                    onMapDetailFailed(mapBeans, mapSize);
                }
            });
        }
    }

    /**
     * Adds a null placeholder so a failed entry still counts toward mapSize; without it, one
     * failure would leave the list short forever and the view would never get a result.
     */
    private void onMapDetailFailed(ArrayList<LaserMapBean> mapBeans, int mapSize) {
        mapBeans.add(null);
        deliverMapListIfComplete(mapBeans, mapSize);
    }

    private void deliverMapListIfComplete(ArrayList<LaserMapBean> mapBeans, int mapSize) {
        // Results arrive one file at a time and in any order, so the list is
        // only sorted and handed to the view once every history entry has
        // finished; a failed or unparsable file adds a null placeholder, which
        // is removed here.
        if (mapBeans.size() == mapSize) {
            // Example: with mapSize 3 where one download fails, the list [a, null, b] reaches size
            // 3, the null is removed, and the view gets two maps.
            mapBeans.removeAll(Collections.singleton(null));
            Collections.sort(mapBeans, new Comparator<LaserMapBean>() {
                @Override
                public int compare(LaserMapBean laserMapBean1, LaserMapBean laserMapBean2) {
                    // Sorts newest first: for times 100 and 300, compare(100, 300) gives 300 - 100
                    // = 200, which is positive, so the map with time 300 is placed first.
                    return (int) (laserMapBean2.data.time - laserMapBean1.data.time);
                }
            });
            if (getPresenterView() != null) {
                getPresenterView().onMapList(mapBeans);
            }
        }
    }

    @Override
    public void onOptimusConfigSuccess(String bucket) {
        this.bucket = bucket;
        mMapPresenter.getSweeperCurrentPath(bucket);
        LogUtil.e("requestSweeperCurrentPath", "onConfigSuccess");
    }

    @Override
    public void onFailure(String code, String error) {
        if (getPresenterView() != null) {
            getPresenterView().finishRefresh();
            getPresenterView().hideDialog();
        }
    }

    @Override
    public void onSweeperCurrentPath(String bucket, SweeperPathBean sweeperPathBean) {
        this.bucket = bucket;
        this.sweeperPathBean = sweeperPathBean;
        //获取当前地图
        mMapPresenter.getHistoryMapData(bucket, sweeperPathBean);
    }

    @Override
    public void onSweeperByteData(SweeperByteData sweeperByteData) {
        if (sweeperByteData.getType() == 0) {
            LaserMapBean laserMapBean = JSON.parseObject(new String(sweeperByteData.getData()), LaserMapBean.class);
            onHistoryMapData(laserMapBean);
        }
    }

    @Override
    public void onHistoryMapData(LaserMapBean laserMapBean) {
        // Refresh is started before the current map is handed to the view.
        startRefresh();
        if (getPresenterView() != null) {
            getPresenterView().onHistoryMapData(laserMapBean);
        }
    }

    // 没有bucket时先初始化OPTIMUS配置，否则直接获取当前地图路径
    @Override
    public void requestSweeperCurrentPath() {
        if (bucket == null) {
            mMapPresenter.initOptimusCloudConfig(devId);
        } else {
            mMapPresenter.getSweeperCurrentPath(bucket);
        }
    }

    //保存地图
    @Override
    public void saveNewMap(int mapId) {
        if (saveType == 0) {
            if (getPresenterView() != null) {
                getPresenterView().showDialog();
                MachineLaserPresenter.sendSaveNewMapState(mContext, "apply", new CommandListener() {
                    @Override
                    public void onFail(String content) {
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
        } else {
            if (saveMapDialog == null) {
                saveMapDialog = new CommonDialog(mContext);
            }
            // SAVE_MAP_HINT shows the save hint with an OK button; any other non-zero type shows
            // the replace hint with a go-replace button.
            String tipsStr = saveType == SAVE_MAP_HINT ? mContext.getResources().getString(R.string.laser_save_my_map_hint) : mContext.getResources().getString(R.string.laser_replace_my_map_hint);
            saveMapDialog.setDialogTitleText(tipsStr)
                    .setDialogCancelText(mContext.getResources().getString(R.string.cancel))
                    .setDialogCancelable(false)
                    .setDialogConfirmText(saveType == SAVE_MAP_HINT ? mContext.getResources().getString(R.string.ok) : mContext.getResources().getString(R.string.laser_go_replace))
                    .setOnDialogClickListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // In replace mode confirming hands over to the view to pick a map to
                            // replace, while in any other mode it runs the same apply-then-save
                            // sequence as saveType 0.
                            if (saveType == REPLACEE_MAP) {  //地图已满替换地图
                                if (isHomeSaveHint) {
                                    MachineLaserPresenter.sendSaveNewMapState(mContext, "cancel"); //主动取消保存地图
                                }
                                if (getPresenterView() != null) {
                                    getPresenterView().replaceMap(); //去替换地图
                                }
                            } else {
                                if (getPresenterView() != null) {
                                    getPresenterView().showDialog();
                                    MachineLaserPresenter.sendSaveNewMapState(mContext, "apply", new CommandListener() {
                                        @Override
                                        public void onFail(String content) {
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
                            }
                            // Cleared after any confirm, so the cancel message to the device is
                            // sent at most once per home-screen prompt.
                            isHomeSaveHint = false;
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling notifies the device only when the prompt came from the
                            // home screen.
                            if (isHomeSaveHint) {
                                MachineLaserPresenter.sendSaveNewMapState(mContext, "cancel"); //主动取消保存地图
                                isHomeSaveHint = false;
                            }
                        }
                    }).showDialog();
        }
    }

    /**
     * 替换地图
     */
    @Override
    public void replaceMap(int mapId, String fileId) {
        if (isCloseDeviceWork()) {
            showCloseDeviceWorkDialog(operationType);
        } else {
            if (getPresenterView() != null) {
                getPresenterView().showDialog();
            }
            ArrayList<String> fileIds = new ArrayList<>();
            fileIds.add(fileId);
            TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance()
                    .deleteSweeperHistoryData(devId, fileIds, new ITuyaDelHistoryCallback() {
                        @Override
                        public void onSuccess() {
                            operationMap(REPLACEE_MAP, mapId);
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            if (getPresenterView() != null) {
                                ToastUtils.show(errorMessage + errorCode);
                                getPresenterView().hideDialog();
                            }
                        }
                    });
        }
    }

    @Override
    public void showCloseSaveMapDialog() {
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
        // Nothing is sent when no view is bound, because the loading dialog and the command are
        // both inside the view check.
        if (getPresenterView() != null) {
            getPresenterView().showDialog();
            operationMap(DELETE_MAP, mapId);
        }
    }

    /**
     * 删除所有地图
     */
    @Override
    public void deleteAllMap(ArrayList<LaserMapBean> datas) {
        // A null or empty list returns before any dialog or cloud call.
        if (DataUtils.isEmptyList(datas)) {
            return;
        }
        if (getPresenterView() != null) {
            getPresenterView().showDialog();
        }
        ArrayList<String> fileIds = new ArrayList<>();
        for (LaserMapBean data : datas) {
            // Uses the fileId assigned in getSweeperDetail, so all the files are removed in one
            // cloud request.
            fileIds.add(data.data.fileId);
        }
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance()
                .deleteSweeperHistoryData(devId, fileIds, new ITuyaDelHistoryCallback() {
                    @Override
                    public void onSuccess() {
                        // An empty MyMapBean is posted so other EventBus subscribers learn the map
                        // set changed; a successful device reply in callback posts the same kind
                        // of event.
                        EventBus.getDefault().post(new MyMapBean());
                        if (getPresenterView() != null) {
                            getPresenterView().onDeleteAllMapSuccess();
                            getPresenterView().hideDialog();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (getPresenterView() != null) {
                            ToastUtils.show(errorMessage + errorCode);
                            getPresenterView().hideDialog();
                        }
                    }
                });
    }

    /**
     * 编辑地图名称
     */
    @Override
    public void editMapName(int mapId, String mapName) {
        if (getPresenterView() != null) {
            getPresenterView().showDialog();
            // The name has to be stored before operationMap runs, because operationMap reads the
            // mapName field when it builds the tag.
            setMapName(mapName);
            operationMap(EDIT_MAP_NAME, mapId);
        }
    }

    /**
     * 切换地图
     */
    @Override
    public void switchMap(int mapId) {
        if (getPresenterView() != null) {
            getPresenterView().showDialog();
            operationMap(SWITCH_MAP, mapId);
        }
    }

    /**
     * Records the operation type and map id so the reply handler can tell which result to
     * dispatch. Only SAVE_MAP, whose value is 0, is blocked while the device is working; every
     * other type is sent even then.
     */
    public void operationMap(int operationType, int mapId) {
        setOperationType(operationType);
        setMapId(mapId);
        if (isCloseDeviceWork()&&operationType==0) {
            if(getPresenterView() != null){
                getPresenterView().hideDialog();
                getPresenterView().finishRefresh();
            }
            showCloseDeviceWorkDialog(operationType);
        } else {
            GetDisturbBean getDisturbBean = new GetDisturbBean();
            getDisturbBean.setInfoType(OPERATE_MAP);
            GetDisturbBean.DataBean dataBean = new GetDisturbBean.DataBean();
            dataBean.setMapId(mapId);
            GetDisturbBean.Extra extra = new GetDisturbBean.Extra();
            switch (operationType) {
                // SAVE_MAP and REPLACEE_MAP both send the "save" operation with an empty extra,
                // and only SAVE_MAP starts the reply timeout.
                case SAVE_MAP:
                    dataBean.setOperate("save");
                    startCountDownTimer();
                    break;
                case REPLACEE_MAP:
                    dataBean.setOperate("save");
                    break;
                case DELETE_MAP:
                    extra.setMapId(mapId);
                    extra.setLocalMapId(localMapId);
                    dataBean.setOperate("delete");
                    break;
                // Example: switching to map 2 sends the operate value "setMap" with mapId 2 in
                // both the data and the extra.
                case SWITCH_MAP:
                    extra.setMapId(mapId);
                    dataBean.setOperate("setMap");
                    break;
                case EDIT_MAP_NAME:
                    extra.setMapId(mapId);
                    extra.setTag(mapName);
                    dataBean.setOperate("setMapInfo");
                    break;
            }

            dataBean.setExtra(extra);
            getDisturbBean.setData(dataBean);

            // The command JSON is hex-encoded and pushed under data point "127"; the device's
            // answer arrives later as a RawBean in getRawBean.
            String jsonStr = new Gson().toJson(getDisturbBean, GetDisturbBean.class);
            LogUtil.e("jsonStr", jsonStr);
            String cmd = HexTools.str2HexStr(jsonStr);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("127", cmd);
            CommandUtils.pushCommand((BaseActivity) mContext, mDevice, hashMap);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRawBean(RawBean rawBean) {
        // The timeout is stopped by any raw message. The reply is decoded and dispatched only
        // while an operation is pending, and resetOperation afterwards makes later raw messages be
        // ignored.
        stopCountDownTimer();
        if (isOperation()) {
            LogUtil.e("jsonStr", "我进来了");
            String data = rawBean.getData();
            LogUtil.e("RawBean", HexTools.hexStringToString(data));
            callback(data);
            resetOperation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanSwtich(CleanSwtichBean cleanSwtichBean) {
        LogUtil.e("CleanSwtichBean", cleanSwtichBean.getStatus() + "");
    }

    /**
     * Sends a Cmd21004 serialized with fastjson, hex-encoded the same way and under the same "127"
     * key as map operations, so its reply also arrives as a RawBean.
     */
    public void sendRoomDp() {
        LogUtil.e("RawBean", "发送指令");
        HashMap<String, Object> dps = new HashMap<>();
        String cmd21004 = JSONObject.toJSONString(new Cmd21004());
        dps.put("127", HexTools.str2HexStr(cmd21004));
        CommandUtils.pushCommand((BaseActivity) mContext, mDevice, dps);
    }

    /**
     * Pushes the multi-map switch state as a plain boolean under data point "146"; the device's
     * answer comes back through getMultiMapSwitch.
     */
    public void setMapSwitch(boolean checked) {
        HashMap<String, Object> dps = new HashMap<>();
        dps.put("146", checked);
        CommandUtils.pushCommand((BaseActivity) mContext, mDevice, dps);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMultiMapSwitch(MultiMapSwitchBean multiMapSwitchBean) {
        // Forwards the device's multi-map switch state to the view on the main thread.
        if (getPresenterView() != null) {
            getPresenterView().onMultiMapSwitch(multiMapSwitchBean.isSwitch());
        }
    }

    private void callback(String string) {
        // The reply is hex-decoded text that is parsed as JSON into a MyMapBean.
        MyMapBean myMapBean = gson.fromJson(HexTools.hexStringToString(string), MyMapBean.class);
        // The loading dialog is hidden for every operation except switching, which leaves it to
        // the view's own success handling.
        if (getPresenterView() != null&&operationType!=SWITCH_MAP) {
            getPresenterView().hideDialog();
        }
        // On success an empty MyMapBean is posted before the type-specific handler runs, so other
        // screens can refresh their map data.
        if (myMapBean.getData().getCode() == MyMapBean.SUCCESS) {
            EventBus.getDefault().post(new MyMapBean());
        }
        // Dispatches on the operation type recorded by operationMap; a type matching no case gets
        // no handler.
        switch (operationType) {
            case SAVE_MAP:
                callbackSaveMap(myMapBean);
                break;
            case REPLACEE_MAP:
                callbackReplaceMap(myMapBean);
                break;
            case DELETE_MAP:
                callbackDeleteMap(myMapBean);
                break;
            case SWITCH_MAP:
                callbackSwitchMap(myMapBean);
                break;
            case EDIT_MAP_NAME:
                callbackEditMapName(myMapBean);
                break;
        }

    }

    //替换地图回调
    private void callbackReplaceMap(MyMapBean myMapBean) {
        if (myMapBean.getData().getCode() == MyMapBean.SUCCESS) {
            if (getPresenterView() != null) {
                getPresenterView().onReplaceMapSuccess();
            }
        } else {
            ToastUtils.show(myMapBean.getMessage());
        }
    }

    //编辑地图名称回调
    private void callbackEditMapName(MyMapBean myMapBean) {
        if (myMapBean.getData().getCode() == MyMapBean.SUCCESS) {
            if (getPresenterView() != null) {
                getPresenterView().onEditMapNameSuccess();
            }
        } else {
            ToastUtils.show(myMapBean.getMessage());
        }
    }

    //切换地图回调
    private void callbackSwitchMap(MyMapBean myMapBean) {
        if (myMapBean.getData().getCode() == MyMapBean.SUCCESS) {
            if (getPresenterView() != null) {
                getPresenterView().onSwitchMapSuccess();
            }
        } else {
            ToastUtils.show(myMapBean.getMessage());
        }
    }

    //删除地图回调
    private void callbackDeleteMap(MyMapBean myMapBean) {
        if (myMapBean.getData().getCode() == MyMapBean.SUCCESS) {
            if (getPresenterView() != null) {
                getPresenterView().onDeleteMapSuccess();
            }
        } else {
            ToastUtils.show(myMapBean.getMessage());
        }
    }

    //保存地图回调
    private void callbackSaveMap(MyMapBean myMapBean) {
        if (myMapBean.getData().getCode() == MyMapBean.SUCCESS) {
            if (getPresenterView() != null) {
                getPresenterView().onSaveMapSuccess();
            }
        } else if (myMapBean.getData().getCode() == MyMapBean.MAP_BEYOND_ERROR) {
            setSaveType(1);// 正在保存的地图已满
            saveNewMap(0);
        } else {
            ToastUtils.show(myMapBean.getMessage());
        }
    }

    /**
     * Reads the cached value of data point "105" as a string; true only for the ten states listed
     * below, and false when the value is empty, missing or any other state.
     */
    public boolean isCloseDeviceWork() {
        String workState = (String) DeviceManager.getInstance().getDB().getDps().get("105");
        LogUtil.e("workState", "" + workState);
        if (!TextUtils.isEmpty(workState)) {
            //设备是否处于需要先停止的工作状态
            if ("pointing".equals(workState) || "areaing".equals(workState) || "totaling".equals(workState) || "selectroom".equals(workState)
                    || "sweep".equals(workState) || "mop".equals(workState) || "curpointing".equals(workState) || "tocharge".equals(workState)
                    || "remotectl".equals(workState) || "dustCenter".equals(workState)
            ) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Clears the pending operation so no reply is dispatched for it. On confirm the device is told
     * to apply the save, then a stop command matched to the current state is pushed and the view
     * gets showDialog and onCloseDeviceWork(4000).
     */
    public void showCloseDeviceWorkDialog(int operationType) {
        resetOperation();
        String tipMessage = mContext.getResources().getString(R.string.laser_mop_tips1);
        HintDialog hintDialog = new HintDialog(mContext, tipMessage, new HintDialog.OnSelectListener() {
            @Override
            public void confirm(String str) {
                MachineLaserPresenter.sendSaveNewMapState(mContext, "apply", new CommandListener() {
                    @Override
                    public void onFail(String content) {
                        if (getPresenterView() != null) {
                            getPresenterView().hideDialog();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        String workState = (String) DeviceManager.getInstance().getDB().getDps().get("105");
                        LogUtil.e("workState", "" + workState);
                        HashMap<String, Object> hashMap = new HashMap<>();
                        if (!TextUtils.isEmpty(workState)) {
                            // Active cleaning and remote-control states push "102" as true, while
                            // "tocharge" and "dustCenter" push "103" as false; a state matching
                            // neither still pushes an empty map.
                            if ("pointing".equals(workState) || "areaing".equals(workState) || "totaling".equals(workState) || "selectroom".equals(workState)
                                    || "sweep".equals(workState) || "mop".equals(workState) || "curpointing".equals(workState) || "remotectl".equals(workState)) {
                                hashMap.put("102", true);
                            } else if ("tocharge".equals(workState)) {
                                hashMap.put("103", false);
                            } else if ("dustCenter".equals(workState)) {
                                hashMap.put("103", false);
                            }
                        }
                        CommandUtils.pushCommand((BaseActivity) mContext, mDevice, hashMap);
                        if (getPresenterView() != null) {
                            getPresenterView().showDialog();
                            getPresenterView().onCloseDeviceWork(4000);
                        }
                    }
                });
            }

            @Override
            public void cancel() {

            }
        });
        hintDialog.show();
    }

    public void startCountDownTimer() {
        if (countDownTimer == null) {
            // The timer runs 20 seconds with one-second ticks that only log; because it is reused,
            // onFinish reads operationType at the moment it fires.
            countDownTimer = new CountDownTimer(20 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    LogUtil.e("startCountDownTimer", millisUntilFinished + "");
                }

                @Override
                public void onFinish() {
                    // The timeout toast only shows if the pending operation is still a save
                    // waiting for its reply.
                    if (operationType == SAVE_MAP) {
                        if (getPresenterView() != null) {
                            ToastUtils.show(mContext.getResources().getString(R.string.save_error));
                            // On timeout the save-error toast is shown and the view is told,
                            // through onDeleteAllMapSuccess, before the loading dialog is hidden.
                            getPresenterView().onDeleteAllMapSuccess();
                            getPresenterView().hideDialog();
                        }
                    }
                }
            };
        }
        countDownTimer.start();
    }

    public void stopCountDownTimer() {
        // Does nothing if no save has ever started the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public MapPresenter getMapPresenter() {
        return mMapPresenter;
    }

    public void setSaveType(int type) {
        this.saveType = type;
    }


    /**
     * Chainable setter; the value is only sent with delete commands.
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
     * Chainable setter; editMapName calls it so operationMap can send the name as the tag.
     */
    public MyMapPresenter setMapName(String mapName) {
        this.mapName = mapName;
        return this;
    }

    public ITuyaDevice getDevice() {
        return mDevice;
    }

    /**
     * Chainable setter; it decides whether the save dialog also sends a cancel to the device.
     */
    public MyMapPresenter setHomeSaveHint(boolean isHomeSaveHint) {
        this.isHomeSaveHint = isHomeSaveHint;
        return this;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    /**
     * Because the subscription is sticky, a map posted before this presenter registered is still
     * delivered when it registers. After the delay the map is used only if a view is still bound,
     * and it is then cached in mapBean.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMapBean(final LaserMapBean laserMapBean) {
        // 延时1秒后再分发粘性地图数据
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (laserMapBean != null&&getPresenterView() != null) {
                    getPresenterView().onHistoryMapData(laserMapBean);
                    mapBean = laserMapBean;
                    Log.d("mapdebug", "我进来了111111");
                }
            }
        }, 1000);
    }
}
