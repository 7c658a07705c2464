/*
 * Backs a saved-maps screen for a Tuya sweeper device. It pages saved map history from the sweeper
 * cloud, downloads and parses each entry into a VisualMapBean, and hands the sorted list to the
 * view. Save, delete, switch and rename requests go through operationMap and MachineLaserPresenter
 * commands. The device's answers come back as EventBus events, which getRawBean and getTransBean
 * route to the view. The type and index recorded by operationMap link a request to its later
 * reply, while saveType and isHomeSaveHint choose which save dialog and commands are used. Loading
 * the current map is delegated to an LSMapPresenter bound with this presenter as its view, so
 * bindingView must run first and unbundlingView last.
 */
package com.melrovel.lvke.lslaser;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.BasePresenter;
import com.melrovel.lvke.bean.CleanSwtichBean;
import com.melrovel.lvke.bean.Cmd21004;
import com.melrovel.lvke.bean.MultiMapSwitchBean;
import com.melrovel.lvke.bean.MyMapBean;
import com.melrovel.lvke.bean.RawBean;
import com.melrovel.lvke.bean.TransBean;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.presenter.MachineLaserPresenter;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.ParseUtils;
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

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ILSMapView so the inner LSMapPresenter can report cloud config, the current path and
 * map data back here; ILSMyMapView is the screen this presenter drives.
 */
public class LSLaserMyMapPresenter extends BasePresenter<ILSMyMapView> implements ILSMyMapLoad, ILSMapView {

    public static final int OPERATE_MAP = 21031;

    /**
     * Codes 0 to 4 serve both as the type argument of operationMap and as the operationType values
     * that callback switches on. SAVE_MAP_HINT is only ever compared against saveType, where it
     * picks the dialog texts in saveNewMap.
     */
    public static final int SAVE_MAP = 0;  //保存
    public static final int REPLACEE_MAP = 1;  //替换
    public static final int DELETE_MAP = 2;  //删除
    public static final int SWITCH_MAP = 3;  //切换
    public static final int EDIT_MAP_NAME = 4;  //编辑地图名称
    public static final int SAVE_MAP_HINT = 5;
    /**
     * Chooses the path in saveNewMap: SAVE_MAP sends the save state at once, and any other value
     * shows the confirmation dialog first. callbackSaveMap changes it to REPLACEE_MAP when the map
     * limit is reached, and the timeout in startCountDownTimer compares it with operationType.
     */
    private int saveType = 0;  //添加类型
    private ITuyaDevice mDevice;
    private int localMapId;
    private String mapName;
    private String bucket;
    /**
     * Passed with limit on every history query and not reassigned in this class, so each request
     * starts at offset 0.
     */
    private int offset = 0;
    private int mapId;
    public static final int limit = 5;
    /**
     * Written by switchMap and read by the SWITCH_MAP branch of operationMap, so it must be set
     * before that branch runs.
     */
    private String fileUrl;
    private String devId;
    private CommonDialog saveMapDialog;
    private CommonDialog closeSaveMapDialog;
    /**
     * When set, confirming a replace or cancelling the save dialog also sends the cancel state to
     * the device. It is cleared once the dialog is answered.
     */
    private boolean isHomeSaveHint;  //是否主页弹出保存地图
    /**
     * Used by callback to parse the decoded JSON reply into a MyMapBean.
     */
    private Gson gson = new Gson();
    private CountDownTimer countDownTimer;
    private SweeperPathBean sweeperPathBean;
    private LSMapPresenter mMapPresenter;
    /**
     * Last map received by getMapBean for p2p devices. requestSweeperCurrentPath hands it to the
     * view, and it stays null until that event has been handled with a view bound.
     */
    private VisualMapBean mapBean;

    /**
     * Must run before any other method. It stores devId, registers for the EventBus replies
     * handled below, and binds a new LSMapPresenter with this presenter as its view, so that
     * presenter's results land in the ILSMapView methods here.
     */
    public void bindingView(Context context, ILSMyMapView IlsMyMapView, String devId) {
        super.bindingView(context, IlsMyMapView);
        this.devId = devId;
        registerEventBus();
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        mMapPresenter = new LSMapPresenter();
        mMapPresenter.bindingView(context, this, devId);
    }

    @Override
    public void unbundlingView() {
        // Relies on bindingView having run, since mMapPresenter is only created there.
        super.unbundlingView();
        unregisterEventBus();
        mMapPresenter.unbundlingView();
    }

    /**
     * Each history entry is fetched and parsed separately in getSweeperDetail, and all of them
     * append to one shared list. The view therefore gets a single onMapList call once every entry
     * has answered. An absent or empty history gives onMapList(null) at once.
     */
    @Override
    public void getMapList() {
        getSweeperMultiMapHistoryData(new ITuyaResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory sweeperHistory) {
                if (sweeperHistory == null || (DataUtils.isEmptyList(sweeperHistory.getDatas()))) {
                    if (getPresenterView() != null){
                        getPresenterView().onMapList(null);
                    }
                    return;
                }
                // The entry count is logged once the null check above has passed.
                LogUtil.e("mapList", sweeperHistory.getDatas().size()+"");
                ArrayList<VisualMapBean> mapList = new ArrayList<>();
                // size is passed so each asynchronous reply can tell when the last entry is in;
                // with 3 entries, whichever reply arrives third triggers delivery, in any order.
                for (int i = 0; i < sweeperHistory.getDatas().size(); i++) {
                    SweeperHistoryBean sweeperHistoryBean = sweeperHistory.getDatas().get(i);
                    getSweeperDetail(sweeperHistoryBean, mapList, sweeperHistory.getDatas().size());
                }
            }

            @Override
            public void onError(String code, String error) {
                if (getPresenterView() != null){
                    getPresenterView().hideDialog();
                }
            }
        });
    }


    public void getSweeperMultiMapHistoryData(ITuyaResultCallback<SweeperHistory> callback) {
        // Asks the cloud for up to limit entries starting at offset. A success is forwarded to
        // callback when it is not null, while a failure only stops the view's refresh indicator
        // and is not passed on to callback.
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperMultiMapHistoryData(devId, limit, offset, new
                ITuyaResultCallback<SweeperHistory>() {
                    @Override
                    public void onSuccess(SweeperHistory result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (getPresenterView() != null){
                            getPresenterView().finishRefresh();
                        }
                    }
                });
    }

    /**
     * Each outcome below appends to mapList, either a parsed map or a null, and then calls
     * deliverMapListIfComplete, which keeps the reply count in step with size.
     */
    private void getSweeperDetail(SweeperHistoryBean sweeperHistoryBean, ArrayList<VisualMapBean> mapList, int size) {
        // The file field is expected to be "<cloud path>,<map bytes path>". Index 1 is downloaded
        // and parsed, and index 0 is turned into the cloud URL. With fewer than two parts the
        // entry is skipped, the refresh indicator is stopped and the entry counts as finished.
        String[] split = sweeperHistoryBean.getFile().split(",");
        if (split != null && split.length >= 2) {
            TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperByteData(sweeperHistoryBean.getBucket(),
                    split[1], new ITuyaByteDataListener() {
                        @Override
                        public void onSweeperByteData(byte[] bytes) {

                            // A null download result is handled like a failure: refresh and
                            // progress dialog are stopped and a null placeholder is counted.
                            if (bytes != null) {
                                try {
                                    // The parsed result is kept in a local, so the shared mapBean
                                    // field still holds the map shown by
                                    // requestSweeperCurrentPath for p2p devices.
                                    VisualMapBean mapBean = ParseUtils.parseMyMapBean(bytes);
                                    // The history id is stored both as bucket id and, as text, as
                                    // file id; deleteAllMap later collects these file ids to
                                    // remove the entries from the cloud history.
                                    mapBean.setTime(sweeperHistoryBean.getTime());
                                    mapBean.setBucketId(sweeperHistoryBean.getId());
                                    mapBean.setFileId("" + sweeperHistoryBean.getId());
                                    mapBean.setFileName(sweeperHistoryBean.getFileName());
                                    mapBean.setFile(sweeperHistoryBean.getFile());
                                    Log.d("maplog1", split[0]);

                                    String cloudFileUrl = TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance()
                                            .getCloudFileUrl(sweeperHistoryBean.getBucket(), split[0]);
                                    Log.d("maplog", cloudFileUrl);
                                    mapBean.setCompletePath(cloudFileUrl);
                                    mapList.add(mapBean);
                                    // Replies arrive asynchronously, one per history entry. The
                                    // list is handed to the view only when the count reaches the
                                    // number of entries requested. An entry that fails to parse,
                                    // fails to download or has a malformed file field adds a null
                                    // placeholder, which is removed before delivery.
                                    deliverMapListIfComplete(mapList, size);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (getPresenterView() != null) {
                                        getPresenterView().finishRefresh();
                                        getPresenterView().hideDialog();
                                    }
                                    mapList.add(null);
                                    deliverMapListIfComplete(mapList, size);
                                }
                            } else {
                                if (getPresenterView() != null) {
                                    getPresenterView().finishRefresh();
                                    getPresenterView().hideDialog();
                                }
                                mapList.add(null);
                                deliverMapListIfComplete(mapList, size);
                            }

                        }

                        @Override
                        public void onFailure(int code, String error) {
                            LogUtil.e("SweeperDetail:onFailure", code + error);
                            if (getPresenterView() != null) {
                                getPresenterView().finishRefresh();
                                getPresenterView().hideDialog();
                            }
                            mapList.add(null);
                            deliverMapListIfComplete(mapList, size);
                        }
                    });
        } else {
            if (getPresenterView() != null) {
                getPresenterView().finishRefresh();
            }
            mapList.add(null);
            deliverMapListIfComplete(mapList, size);
        }

    }

    /**
     * Returns until the number of replies equals size. Nulls are then dropped and the rest sorted
     * newest first, so if every entry failed the view gets an empty list rather than null.
     */
    private void deliverMapListIfComplete(ArrayList<VisualMapBean> mapList, int size) {
        if (mapList.size() != size) {
            return;
        }
        mapList.removeAll(Collections.singleton(null));
        Collections.sort(mapList, new Comparator<VisualMapBean>() {
            @Override
            public int compare(VisualMapBean o1, VisualMapBean o2) {
                // Sorts by descending time: comparing entries with times 100 and 200 gives 200
                // minus 100, which is 100, so the entry with time 200 is placed first.
                return (int) (o2.getTime() - o1.getTime());
            }
        });
        if (getPresenterView() != null) {
            getPresenterView().onMapList(mapList);
        }
    }

    /**
     * Caches the bucket from the cloud configuration, so later calls to requestSweeperCurrentPath
     * skip the config step. It then asks for the current path inside that bucket.
     */
    @Override
    public void onOptimusConfigSuccess(String bucket) {
        this.bucket = bucket;
        mMapPresenter.getSweeperCurrentPath(bucket);
        LogUtil.e("requestSweeperCurrentPath","onConfigSuccess");
    }

    /**
     * Failures reported by the map presenter only end the refresh and progress display; nothing is
     * retried.
     */
    @Override
    public void onFailure(String code, String error) {
        if (getPresenterView() != null) {
            getPresenterView().finishRefresh();
            getPresenterView().hideDialog();
        }
    }

    /**
     * Keeps bucket and path for getBucket and getSweeperPathBean, then continues the chain by
     * requesting the history map for that path.
     */
    @Override
    public void onSweeperCurrentPath(String bucket, SweeperPathBean localPathMapBean) {
        this.bucket = bucket;
        this.sweeperPathBean = localPathMapBean;
        mMapPresenter.getHistoryMapData(bucket, localPathMapBean);

    }

    /**
     * Only data of type 0 is parsed as a map and passed on through onHistoryMapData. Other types
     * and parse errors are dropped without telling the view.
     */
    @Override
    public void onSweeperByteData(SweeperByteData sweeperByteData) {
        if (sweeperByteData.getType() == 0) {
            byte[] data = sweeperByteData.getData();
            try {
                onHistoryMapData(ParseUtils.parseMapBean(data));
            } catch (Exception e) {

            }
        }
    }

    /**
     * With no view bound the map is dropped.
     */
    @Override
    public void onHistoryMapData(VisualMapBean bean) {
        if(getPresenterView()!=null){
            getPresenterView().onHistoryMapData(bean);
        }
    }

    /**
     * 获取sweeper当前地图下的当前path定位信息
     */
    @Override
    public void requestSweeperCurrentPath() {
        // For devices outside the p2p list the chain is cloud config, then current path, then
        // history map, and the config step runs only while bucket is still null.
        if (!Constant.w0200P2pList.contains(DeviceManager.getInstance().getCurrentPid())) {//不属于p2p设备，查询云端路径
            if (bucket == null) {
                mMapPresenter.initOptimusCloudConfig(devId);
            } else {
                mMapPresenter.getSweeperCurrentPath(bucket);

            }
        }else {
            if (getPresenterView()!=null){
                // p2p devices still run the cloud config, but the view is shown the map cached by
                // getMapBean right away, which is null until that sticky event has been handled.
                mMapPresenter.initOptimusCloudConfig(devId);
                getPresenterView().onHistoryMapData(mapBean);
            }
        }
    }

    /**
     * 保存新地图
     *
     * @param mapId
     */
    @Override
    public void saveNewMap(int mapId) {
        // With SAVE_MAP the save state is sent directly. Once the device accepts it,
        // operationMap(SAVE_MAP) checks the work state. The device's answer comes back later
        // through getRawBean or getTransBean.
        if (saveType == SAVE_MAP) {
            if (getPresenterView() != null) {
                getPresenterView().showDialog();
                MachineLaserPresenter.sendSaveNewLSMapState(mContext, "apply", new CommandListener() {
                    @Override
                    public void onSuccess() {
                        operationMap(SAVE_MAP, mapId);
                    }

                    @Override
                    public void onFail(String error) {
                        if (getPresenterView() != null) {
                            getPresenterView().hideDialog();
                        }
                    }
                });
            }
        } else {
            //mapId上限弹出提示
            //显示提示保存框
            if (saveMapDialog == null) {
                // The dialog is built once and reused; its texts and listener are set again on
                // every call so they match the current saveType.
                saveMapDialog = new CommonDialog(mContext);
            }
            // SAVE_MAP_HINT gives the save hint with an OK button; every other value, such as
            // REPLACEE_MAP, gives the replace hint with a go-replace button.
            saveMapDialog.setDialogTitleText(saveType == SAVE_MAP_HINT ? mContext.getResources().getString(R.string.laser_save_my_map_hint) :
                    mContext.getResources().getString(R.string.laser_replace_my_map_hint))
                    .setDialogCancelText(mContext.getResources().getString(R.string.cancel))
                    .setDialogCancelable(false)
                    .setDialogConfirmText(saveType == SAVE_MAP_HINT ? mContext.getResources().getString(R.string.ok) :
                            mContext.getResources().getString(R.string.laser_go_replace))
                    .setOnDialogClickListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onClick() {

                            // Confirming a replace hands control to the view's replaceMap. Any
                            // other type sends the apply state and, on success, goes through
                            // operationMap(SAVE_MAP).
                            if (saveType == REPLACEE_MAP) {
                                //替换
                                if (isHomeSaveHint) {
                                    MachineLaserPresenter.sendSaveNewMapState(mContext, "cancel");
                                }
                                if (getPresenterView() != null) {
                                    getPresenterView().replaceMap();
                                }
                            } else {
                                if (getPresenterView() != null) {
                                    getPresenterView().showDialog();
                                    MachineLaserPresenter.sendSaveNewMapState(mContext, "apply", new CommandListener() {
                                        @Override
                                        public void onSuccess() {
                                            operationMap(SAVE_MAP, mapId);
                                        }

                                        @Override
                                        public void onFail(String error) {
                                            if (getPresenterView() != null) {
                                                getPresenterView().hideDialog();
                                            }
                                        }
                                    });
                                }
                            }
                            // Cleared so the next dialog does not send the cancel state unless
                            // setHomeSaveHint is called again.
                            isHomeSaveHint = false;
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling sends the cancel state only when the dialog came from the
                            // home page prompt.
                            if (isHomeSaveHint) {
                                MachineLaserPresenter.sendSaveNewMapState(mContext, "cancel");
                                isHomeSaveHint = false;
                            }
                        }
                    })
                    .showDialog();
        }
    }

    @Override
    public void replaceMap(int mapId, String mapName) {
        // While the device reports a working state, the stop-work dialog is shown instead of
        // sending a delete. mapName must hold a decimal integer, since Integer.valueOf turns it
        // into the map index; any other text throws NumberFormatException.
        if (isCloseDeviceWork()) {
            showCloseDeviceWorkDialog(operationType);
        } else {
            if (getPresenterView() != null) {
                getPresenterView().showDialog();
            }
            if (getPresenterView() != null) {
                getPresenterView().showDialog();
                MachineLaserPresenter.sendDeleteLSMapState(mContext, Integer.valueOf(mapName), new CommandListener() {
                    @Override
                    public void onSuccess() {
                        getPresenterView();
                    }

                    @Override
                    public void onFail(String error) {
                        if (getPresenterView() != null) {
                            getPresenterView().hideDialog();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showCloseSaveMapDialog() {//显示关闭保存地图提示框
        // Built once and reused. Confirming asks the view to close map saving; cancelling does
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
                })
                .showDialog();

    }

    @Override
    public void deleteMap(int mapId) {
        // The delete command itself is sent from operationMap, and the device's result arrives
        // later through the event handlers.
        if (getPresenterView() != null) {
            getPresenterView().showDialog();
            operationMap(DELETE_MAP, mapId);
        }
    }

    //清空地图
    @Override
    public void deleteAllMap(ArrayList<VisualMapBean> mapList) {
        // An empty list returns before the progress dialog is shown, so no hideDialog is needed
        // for it.
        if (DataUtils.isEmptyList(mapList)) {
            return;
        }
        if (getPresenterView() != null) {
            getPresenterView().showDialog();
        }
        ArrayList<String> deleteIds = new ArrayList<>();
        // The cloud delete takes file ids, which are the text form of each entry's id as set in
        // getSweeperDetail.
        for (VisualMapBean oneMapBean : mapList) {
            deleteIds.add(oneMapBean.getFileId());
        }
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().deleteSweeperHistoryData(devId, deleteIds, new
                ITuyaDelHistoryCallback() {
                    @Override
                    public void onSuccess() {
                        // On success an empty MyMapBean is posted, the same signal that callback
                        // posts after a successful device reply.
                        EventBus.getDefault().post(new MyMapBean());
                        if (getPresenterView() != null) {
                            getPresenterView().onDeleteAllMapSuccess(0);
                            getPresenterView().hideDialog();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (getPresenterView() != null) {
                            // The toast shows the message followed directly by the code, with no
                            // separator.
                            ToastUtils.show(errorMessage + errorCode);
                            getPresenterView().hideDialog();
                        }
                    }
                });
    }

    @Override
    public void editMapName(int mapId, String mapName) {
        if (getPresenterView() != null) {
            getPresenterView().showDialog();
            setMapName(mapName);
            operationMap(EDIT_MAP_NAME, mapId);
        }
    }

    @Override
    public void switchMap(int mapName, String versionText) {
        fileUrl = versionText;
        if (getPresenterView() != null) {
            getPresenterView().showDialog();
            operationMap(SWITCH_MAP, mapName);
        }
    }

    /**
     * Records type and index first, so callback can later route the device's reply by
     * operationType. Only SAVE_MAP is blocked while isCloseLSDeviceWork reports work; delete and
     * switch are sent regardless of the work state.
     */
    public void operationMap(int type, int mapIndex) {
        setOperationType(type);
        setMapId(mapIndex);

        //2. 判断当前机器是否在工作
        if (isCloseLSDeviceWork() && type == SAVE_MAP) {
            if (getPresenterView() != null) {
                getPresenterView().hideDialog();
                getPresenterView().finishRefresh();
            }
            showCloseDeviceWorkDialog(type);
            return;
        }

        switch (type) {
            case SAVE_MAP:
                // SAVE_MAP, REPLACEE_MAP and EDIT_MAP_NAME send nothing from here; for SAVE_MAP
                // the caller already sent the apply state before this method ran.
                break;
            case REPLACEE_MAP:
                break;
            case DELETE_MAP:
                if (getPresenterView() != null) {
                    getPresenterView().showDialog();
                    // Success here only means the command was sent; the result is handled when the
                    // device answers through the event handlers below.
                    MachineLaserPresenter.sendDeleteLSMapState(mContext, mapIndex, new CommandListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFail(String error) {
                            if (getPresenterView() != null) {
                                getPresenterView().hideDialog();
                            }
                        }
                    });
                }
                break;
            case SWITCH_MAP:
                if (getPresenterView() != null) {
                    //3. 发送切换地图指令
                    getPresenterView().showDialog();
                    MachineLaserPresenter.sendUseLSMap(mContext, mapIndex, fileUrl, new CommandListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFail(String error) {
                            if (getPresenterView() != null) {
                                getPresenterView().hideDialog();
                            }
                        }
                    });
                }
                break;
            case EDIT_MAP_NAME:
                break;
            default:
                break;
        }
    }

    /**
     * Stops the save timeout on every raw reply, even when no operation is pending. A reply that
     * arrives with no operation in progress is then ignored, and resetOperation runs after
     * handling, so one reply completes one operation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRawBean(RawBean rawBean) {
        stopCountDownTimer();
        if (!isOperation()) return;
        String data = rawBean.getData();
        LogUtil.e("RawBean", HexTools.hexStringToString(data));
        callback(data);
        resetOperation();
    }

    /**
     * Only logs the status; the switch state is not passed to the view here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanSwtich(CleanSwtichBean cleanSwtichBean) {
        LogUtil.e("CleanSwtichBean", cleanSwtichBean.getStatus() + "");
    }

    /**
     * Every TransBean is processed, whether or not an operation is pending, unlike getRawBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTransBean(TransBean transBean) {
        processData(transBean);
    }

    /**
     * The frame arrives as hex text. Byte 0 must be 0xab, byte 6 picks the reply kind and byte 7
     * holds the result code, so the frame needs at least eight bytes. Result codes outside the
     * listed values are ignored.
     */
    private void processData(TransBean transBean) {
        String result = transBean.getResult();
        byte[] b = ParseUtils.hex2byte(result);

        // Masked with 0xff so the signed byte can compare with 0xab; bytes 6 and 7 are read
        // unmasked, which works because the values compared with them are below 0x80.
        int header_h = b[0] & 0xff;
        if (header_h != 0xab) return;
        int command = b[6];

        if (command == 0x2b) {
            //保存地图反馈
            int mapId = b[7];
            if (mapId == 0) {
                if (getPresenterView() != null) {
                    getPresenterView().onSaveMapSuccess(0);
                }
            } else if (mapId == 1) {
                if (getPresenterView() != null) {
                    getPresenterView().onSaveMapSuccess(1);
                    // These static fields on LSLaserDeviceActivity become 1 after this save result
                    // and 2 after a switch result of 1, and only when a view is bound.
                    LSLaserDeviceActivity.changeForbidMyMapType = 1;
                    LSLaserDeviceActivity.changeWallMyMapType = 1;
                }
            } else if (mapId == 2) {
                if (getPresenterView() != null) {
                    getPresenterView().onSaveMapSuccess(2);
                }
            }
        } else if (command == 0x2d) {
            //删除地图反馈
            int mapId = b[7];
            if (mapId == 0) {
                if (getPresenterView() != null) {
                    getPresenterView().onDeleteMapSuccess(0);
                }

            } else if (mapId == 1) {
                if (getPresenterView() != null) {
                    getPresenterView().onDeleteMapSuccess(1);
                }
            }
        } else if (command == 0x2f) {
            //切换地图反馈
            int mapId = b[7];
            if (mapId == 0) {
                if (getPresenterView() != null) {
                    getPresenterView().onSwitchMapSuccess(0);
                }
            } else if (mapId == 1) {
                if (getPresenterView() != null) {
                    getPresenterView().onSwitchMapSuccess(1);
                    LSLaserDeviceActivity.changeForbidMyMapType = 2;
                    LSLaserDeviceActivity.changeWallMyMapType = 2;
                }
            }
        }
    }

    /**
     * 开启主动上报
     */
    public void sendRoomDp() {
        // A default Cmd21004 is serialized to JSON, converted to a hex string and pushed under dp
        // 127. mContext must be a BaseActivity for the cast.
        LogUtil.e("RawBean", "发送指令");
        Map<String, Object> dpNo = new HashMap<>();
        Cmd21004 cmd21004 = new Cmd21004();
        String dps = JSONObject.toJSONString(cmd21004);
        dpNo.put("127", HexTools.str2HexStr(dps));
        CommandUtils.pushCommand((BaseActivity) mContext, mDevice, dpNo);
    }

    //设置多地图开关状态
    public void setMapSwitch(boolean status) {
        // The flag is pushed as a boolean under dp 146; as in sendRoomDp, mContext must be a
        // BaseActivity.
        Map<String, Object> dpNo = new HashMap<>();
        dpNo.put("146", status);//dp码
        CommandUtils.pushCommand((BaseActivity) mContext, mDevice, dpNo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMultiMapSwitch(MultiMapSwitchBean multiMapSwitchBean) {
        // Forwards the switch state reported by the device to the view.
        if (getPresenterView() != null) {
            getPresenterView().onMultiMapSwitch(multiMapSwitchBean.isSwitch());
        }
    }

    /**
     * The reply is hex text holding JSON, which is decoded and parsed into a MyMapBean. The
     * progress dialog stays up for SWITCH_MAP and is hidden for every other operation. A success
     * code also posts an empty MyMapBean before the operation-specific handler runs.
     */
    private void callback(String data) {
        MyMapBean myMapBean = gson.fromJson(HexTools.hexStringToString(data), MyMapBean.class);
        if (getPresenterView() != null && operationType != SWITCH_MAP) {
            getPresenterView().hideDialog();
        }
        if (myMapBean.getData().getCode() == MyMapBean.SUCCESS) {
            EventBus.getDefault().post(new MyMapBean());
        }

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
            default:
                break;
        }
    }

    /**
     * Each of these handlers reports success to the view and otherwise shows the reply's message
     * as a toast.
     */
    private void callbackReplaceMap(MyMapBean myMapBean) {
        if (myMapBean.getData().getCode() == MyMapBean.SUCCESS) {
            if (getPresenterView() != null) {
                getPresenterView().onReplaceMapSuccess();
            }
        } else {
            ToastUtils.show(myMapBean.getMessage());
        }
    }

    private void callbackEditMapName(MyMapBean myMapBean) {
        if (myMapBean.getData().getCode() == MyMapBean.SUCCESS) {
            if (getPresenterView() != null) {
                getPresenterView().onEditMapNameSuccess();
            }
        } else {
            ToastUtils.show(myMapBean.getMessage());
        }
    }

    private void callbackSwitchMap(MyMapBean myMapBean) {
        if (myMapBean.getData().getCode() == MyMapBean.SUCCESS) {
            if (getPresenterView() != null) {
                getPresenterView().onSwitchMapSuccess(0);
            }
        } else {
            ToastUtils.show(myMapBean.getMessage());
        }
    }

    private void callbackDeleteMap(MyMapBean myMapBean) {
        if (myMapBean.getData().getCode() == MyMapBean.SUCCESS) {
            if (getPresenterView() != null) {
                getPresenterView().onDeleteMapSuccess(0);
            }
        } else {
            ToastUtils.show(myMapBean.getMessage());
        }
    }

    private void callbackSaveMap(MyMapBean myMapBean) {
        if (myMapBean.getData().getCode() == MyMapBean.SUCCESS) {
            if (getPresenterView() != null) {
                getPresenterView().onSaveMapSuccess(0);
            }
        } else if (myMapBean.getData().getCode() == MyMapBean.MAP_BEYOND_ERROR) {
            // When the device reports the map limit, this turns the save into a replace. For
            // example, a save attempt at the limit ends with saveNewMap(0) showing the replace
            // dialog, and confirming it calls the view's replaceMap.
            setSaveType(REPLACEE_MAP);//表示替换
            //调用保存地图，已经达到最大值，弹出框
            saveNewMap(0);
        } else {
            ToastUtils.show(myMapBean.getMessage());
        }
    }

    /**
     * Reads dp 105 from the cached device state and returns true for any of the ten listed states;
     * a null or empty value returns false.
     */
    public boolean isCloseDeviceWork() {
        String workState = (String) DeviceManager.getInstance().getDB().getDps().get("105");//dp码
        LogUtil.e("workState", "" + workState);
        if (!TextUtils.isEmpty(workState) && ("pointing".equals(workState) || "areaing".equals(workState) || "totaling".equals
                (workState) || "selectroom".equals(workState) || "sweep".equals(workState) || "mop".equals(workState) ||
                "curpointing".equals(workState) || "tocharge".equals(workState) || "remotectl".equals(workState) || "dustCenter"
                .equals(workState))) {//房间清扫模式，包括选区,全局,指哪扫哪,边界,局部,自动，返回充电中,遥控器遥控
            return true;
        }
        return false;
    }

    /**
     * Reads dp 5 and returns true for the eight listed states and false for any other non-null
     * value.
     */
    public boolean isCloseLSDeviceWork() {
        // 读取状态出错时按工作中处理
        boolean iswork = true;
        try {
            String mapCleanmode = (String) DeviceManager.getInstance().getDB().getDps().get("5");
            LogUtil.e("workState", "" + mapCleanmode);
            if (!TextUtils.isEmpty(mapCleanmode) && mapCleanmode.equals("smart") || mapCleanmode.equals("zone_clean") ||
                    mapCleanmode.equals("part_clean") || mapCleanmode.equals("cleaning") || mapCleanmode.equals("goto_pos") ||
                    mapCleanmode.equals("pos_arrived") || mapCleanmode.equals("paused") || mapCleanmode.equals("goto_charge")
            ) {
                return true;
            }
            iswork = false;
        } catch (Exception e) {
        }
        return iswork;
    }

    /**
     * 显示关闭设备操作的提示弹窗
     *
     * @param type 要执行的操作
     */
    public void showCloseDeviceWorkDialog(final int type) {
        // Clears the pending operation first, so a device reply arriving meanwhile is ignored by
        // getRawBean.
        resetOperation();
        String hint = mContext.getResources().getString(R.string.laser_mop_tips1);
        new HintDialog(mContext, hint, new HintDialog.OnSelectListener() {
            @Override
            public void confirm(String cleanMode) {
                //保存任务指令
                MachineLaserPresenter.sendSaveNewMapState(mContext, "apply", new CommandListener() {
                    @Override
                    public void onSuccess() {
                        //1. 获取当前设备的工作状态
                        String workState = (String) DeviceManager.getInstance().getDB().getDps().get("105");//dp码
                        LogUtil.e("workState", "" + workState);
                        //2. 根据工作状态来设置控制指令
                        Map<String, Object> dpNo = new HashMap<>();
                        // Eight cleaning or control states push dp 102 as true, returning to
                        // charge and dust collection push dp 103 as false, and any other state
                        // pushes an empty command map.
                        if ("pointing".equals(workState) || "areaing".equals(workState) || "totaling".equals(workState) ||
                                "selectroom".equals(workState) || "sweep".equals(workState) || "mop".equals(workState) ||
                                "curpointing".equals(workState) || "remotectl".equals(workState)) {
                            //局部清扫，全局清扫，边界清扫, 指哪扫哪，房间清扫，自动清扫，遥控器遥控
                            dpNo.put("102", true);
                        } else if ("tocharge".equals(workState)) {//返回充电中 -->控制机器退出回充
                            dpNo.put("103", false);
                        } else if ("dustCenter".equals(workState)) {//集尘中
                            dpNo.put("103", false);
                        }
                        CommandUtils.pushCommand((BaseActivity) mContext, mDevice, dpNo);

                        //3. 显示正在处理提示
                        if (getPresenterView() != null) {
                            getPresenterView().showDialog();
                            // The view is told to wait, with 4000 passed as its argument, while
                            // the device stops.
                            getPresenterView().onCloseDeviceWork(4000);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        if (getPresenterView() != null) {
                            getPresenterView().hideDialog();
                        }
                    }
                });
            }

            @Override
            public void cancel() {
            }
        }).show();
    }

    /**
     * Created once with a 20000 ms span and 1000 ms ticks, then restarted on each call; getRawBean
     * cancels it through stopCountDownTimer. On expiry the failure toast appears only when
     * operationType equals saveType, for example a SAVE_MAP operation while saveType is still
     * SAVE_MAP.
     */
    public void startCountDownTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(20000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    LogUtil.e("startCountDownTimer", millisUntilFinished + "");
                }

                @Override
                public void onFinish() {
                    if (operationType == saveType) {
                        if (getPresenterView() != null) {
                            ToastUtils.show(mContext.getResources().getString(R.string.save_error));
                            getPresenterView().onDeleteAllMapSuccess(0);
                            getPresenterView().hideDialog();
                        }
                    }

                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Does nothing when the timer was never created.
     */
    public void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public LSMapPresenter getMapPresenter() {
        return mMapPresenter;
    }

    /**
     * Must be set before saveNewMap, which branches on it.
     */
    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }

    public LSLaserMyMapPresenter setLocalMapId(int localMapId) {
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

    public LSLaserMyMapPresenter setMapName(String mapName) {
        this.mapName = mapName;
        return this;
    }

    public ITuyaDevice getDevice() {
        return mDevice;
    }

    /**
     * Set before saveNewMap when the prompt comes from the home page, so that the dialog's answer
     * also sends the cancel state.
     */
    public LSLaserMyMapPresenter setHomeSaveHint(boolean homeSaveHint) {
        isHomeSaveHint = homeSaveHint;
        return this;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    /**
     * 解析得到房间属性数据
     *
     * @param roomPropertyBytes
     * @return
     */
    public List<VisualMapBean.RoomProperties> parseRoomData(List<byte[]> roomPropertyBytes) {
        // Each record is read at fixed offsets: two-byte fields at 0, 2, 4 and 6, one-byte fields
        // at 8 to 13, twelve reserved bytes from 14, the name length at 26, a 19-byte name area
        // from 27, and the vertex count in the record's last byte. An empty input list gives an
        // empty result.
        List<VisualMapBean.RoomProperties> list = new ArrayList<>();
        for (int i = 0; i < roomPropertyBytes.size(); i++) {


            VisualMapBean.RoomProperties onRoomProperty = new VisualMapBean.RoomProperties();
            //1.房间id
            int roomId = ParseUtils.bytes2ToInt(roomPropertyBytes.get(i), 0);

            //2.清扫顺位
            int cleanOrder = ParseUtils.bytes2ToInt(roomPropertyBytes.get(i), 2);

            //3.清扫次数
            int cleanCount = ParseUtils.bytes2ToInt(roomPropertyBytes.get(i), 4);
            //4.拖扫次数
            int sweepCount = ParseUtils.bytes2ToInt(roomPropertyBytes.get(i), 6);
            //5.房间颜色号
            int colorNumber = ParseUtils.bytes1ToInt(roomPropertyBytes.get(i), 8);
            //6.禁拖标志
            int forbidCleaning = ParseUtils.bytes1ToInt(roomPropertyBytes.get(i), 9);
            //7.禁扫标志
            int forbidSweep = ParseUtils.bytes1ToInt(roomPropertyBytes.get(i), 10);
            //8.默认风量等级
            int fanLevel = ParseUtils.bytes1ToInt(roomPropertyBytes.get(i), 11);
            //9.默认水量等级
            int waterLevel = ParseUtils.bytes1ToInt(roomPropertyBytes.get(i), 12);
            //10.Y型扫使能
            int ySweep = ParseUtils.bytes1ToInt(roomPropertyBytes.get(i), 13);
            //11.保留字
            byte[] byteKeep = ParseUtils.subBytes(roomPropertyBytes.get(i), 14, 12);
            //12.房间名称字节数
            int nameNums = ParseUtils.bytes1ToInt(roomPropertyBytes.get(i), 26);
            //13.房间名称，按名称字节数截取
            byte[] byteRoomName = ParseUtils.subBytes(ParseUtils.subBytes(roomPropertyBytes.get(i), 27, 19), 0, nameNums);
            // Only the first nameNums bytes of the name area are kept; with nameNums 6, bytes 27
            // to 32 are decoded. Every Java platform supports UTF-8, so the catch does not leave
            // roomName null in practice.
            String roomName = null;
            try {
                roomName = new String(byteRoomName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            //14.顶点数量
            int verticesNum = ParseUtils.bytes1ToInt(roomPropertyBytes.get(i), roomPropertyBytes.get(i).length - 1);
            onRoomProperty.setRoomId(roomId);
            onRoomProperty.setCleanOrder(cleanOrder);
            onRoomProperty.setCleanCount(cleanCount);
            onRoomProperty.setSweepCount(sweepCount);
            onRoomProperty.setColorNumber(colorNumber);
            onRoomProperty.setForbidCleaning(forbidCleaning);
            onRoomProperty.setForbidSweep(forbidSweep);
            onRoomProperty.setFanLevel(fanLevel);
            onRoomProperty.setWaterLevel(waterLevel);
            onRoomProperty.setySweep(ySweep);
            onRoomProperty.setKeepByte(byteKeep);
            onRoomProperty.setRoomName(roomName);
            onRoomProperty.setVerticesNum(verticesNum);
            list.add(onRoomProperty);
        }
        return list;
    }

    /**
     * Sticky, so a VisualMapBean posted before registration is still delivered when bindingView
     * registers. Only p2p devices use it: after a one-second delay the map goes to the view and is
     * cached in mapBean for requestSweeperCurrentPath, but only if a view is still bound then.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMapBean(final VisualMapBean bean) {
        if (Constant.w0200P2pList.contains(DeviceManager.getInstance().getCurrentPid())) {//属于p2p设备，不查询
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (bean != null) {
                        if (getPresenterView() != null) {
                            getPresenterView().onHistoryMapData(bean);
                            mapBean = bean;
                        }
                    }
                }
            }, 1000L);
        }
    }
}
