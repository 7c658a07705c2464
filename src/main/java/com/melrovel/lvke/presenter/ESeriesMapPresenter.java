/*
 * Draws a device's map from grid points. getLastMapPoint pages in stored history, and
 * parseHistoryData turns it into wall and floor point sets for the ESeriesMapView. After that,
 * registerMapSubscribe opens a live transfer channel. Each live packet is converted to a hex
 * string and posted on EventBus, where this presenter's own getMapData subscriber picks it up on
 * the main thread and parseRealTimeMapData redraws. Every point is six hex characters: x, y and
 * type. setCleanMapView must run before data arrives, and unbundlingView releases the EventBus
 * registration and the transfer listeners.
 */
package com.melrovel.lvke.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.melrovel.lvke.base.BasePresenter;
import com.melrovel.lvke.bean.CoordinateBean;
import com.melrovel.lvke.bean.FaultBean;
import com.melrovel.lvke.bean.MapHistoryBean;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.MapUtils;
import com.melrovel.lvke.widget.ESeriesMapView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.TransferDataBean;
import com.tuya.smart.home.sdk.callback.ITuyaSingleTransfer;
import com.tuya.smart.home.sdk.callback.ITuyaTransferCallback;
import com.tuya.smart.sdk.api.IRequestCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ESeriesMapPresenter extends BasePresenter<IESeriesMapView> {
    ESeriesMapView mESeriesMapView;
    private String devId;
    public ITuyaDevice mDevice;
    /**
     * Holds the last map id seen in live data. Zero means no packet has arrived yet, so the first
     * packet only records its id.
     */
    private int mapId = 0;
    private DecimalFormat decimalFormat = new DecimalFormat(".0");
    /**
     * Both sets are cleared at the start of every parse, so each draw carries only the points of
     * the latest packet or history load.
     */
    private HashSet<CoordinateBean> wallHashSet = new HashSet<CoordinateBean>();
    private HashSet<CoordinateBean> floorHashSet = new HashSet<CoordinateBean>();
    /**
     * These positions are not cleared between parses, so the last known ones carry over when a
     * packet has no type 0 or type 3 point.
     */
    private CoordinateBean robPosition;
    private CoordinateBean homePosition;

    /**
     * Registering on EventBus here lets getMapData receive the hex strings posted by the transfer
     * listener.
     */
    public void bindingView(Context context, IESeriesMapView mIFeedBackView,String devId) {
        super.bindingView(context, mIFeedBackView);
        this.devId=devId;
        mDevice= TuyaHomeSdk.newDeviceInstance(devId);
        registerEventBus();
    }
    /**
     * Teardown runs only if registerMapSubscribe created the transfer instance. It removes the
     * data listener, then the connection callback, then unsubscribes devId, and it nulls each
     * field so a repeated call skips those steps.
     */
    @Override
    public void unbundlingView() {
        super.unbundlingView();
        unregisterEventBus();
        if (singleTransfer != null) {
            if (mDataCallback != null) {
                singleTransfer.unRegisterTransferDataListener(mDataCallback);
                mDataCallback = null;
            }
            if (mTransferCallback != null) {
                singleTransfer.unRegisterTransferCallback(mTransferCallback);
                mTransferCallback = null;
            }
            singleTransfer.unSubscribeDevice(devId);
        }
    }
    /**
     * Every String posted on the default EventBus reaches this method, and ThreadMode.MAIN
     * delivers it on the main thread, where the view can be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMapData(String bean) {
        parseRealTimeMapData(bean);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFault(FaultBean bean) {
    }

    /**
     * The first four characters carry the map id. When the id differs from the one stored, the
     * view is cleared before drawing. For example, a packet starting "0003" after one starting
     * "0002" clears the map.
     */
    private void parseRealTimeMapData(String dps) {
        if (mapId == 0) {
            mapId = MapUtils.hexToDecimal(dps.substring(0, 4));
        } else if (mapId!=MapUtils.hexToDecimal(dps.substring(0, 4))){
            mapId = MapUtils.hexToDecimal(dps.substring(0, 4));
            mESeriesMapView.clearMap();
        }
        // Point data begins after the first 26 hex characters. It is read only if its length is a
        // multiple of 6; otherwise the cleared sets stay empty and the view is still called with
        // them.
        String s = dps.substring(26);
        wallHashSet.clear();
        floorHashSet.clear();
        LogUtil.e("CoordinateBean", "" + (s.length() % 6 == 0));
        if ((s.length() % 6) == 0) {
            for (int i = 0; i < s.length(); ) {
                // Each group of six characters is read as three two-digit hex bytes, and i
                // advances inside the substring calls. y is flipped as |value − 255|. For example,
                // "0A1401" gives x 10, y |20 − 255| = 235 and type 1, a wall point.
                int x = Integer.parseInt(s.substring(i, i += 2), 16);
                int y = Math.abs(Integer.parseInt(s.substring(i, i += 2), 16) - 255);
                int type = Integer.parseInt(s.substring(i, i += 2), 16);
                CoordinateBean tempCoordinateBean = new CoordinateBean(x, y, type);
                // Type 0 marks the robot and type 3 the home point. Each also adds a point to the
                // floor set (type 2 for the robot, type 3 for home) so the cell under it is drawn.
                // Any other type is dropped.
                if (type == 1) {
                    wallHashSet.add(tempCoordinateBean);
                } else if (type == 2) {
                    floorHashSet.add(tempCoordinateBean);
                }else if (type == 0) {
                    robPosition = new CoordinateBean();
                    robPosition.setX(x);
                    robPosition.setY(y);
                    CoordinateBean tempCoordinateBean2 = new CoordinateBean(x, y, 2);
                    floorHashSet.add(tempCoordinateBean2);
                }else if (type == 3) {
                    homePosition = new CoordinateBean();
                    homePosition.setX(x);
                    homePosition.setY(y);
                    CoordinateBean tempCoordinateBean3 = new CoordinateBean(x, y, 3);
                    floorHashSet.add(tempCoordinateBean3);

                }
            }
        }
        // This calls the view with no null check, so setCleanMapView must have run before any live
        // packet arrives.
        mESeriesMapView.addPointMap(wallHashSet, floorHashSet, robPosition, homePosition);
    }
    /**
     * Paging cursor sent as "start". It is empty for the first page and then set from each page's
     * startRow, while dataList collects the entries of every page.
     */
    private String start = "";
    private List<String> dataList = new ArrayList<>();
    /**
     * Pages through map history 500 at a time, recursing with the returned startRow while hasNext
     * is true, and subscribes to live data only after the last page or a failed request.
     */
    public void getLastMapPoint() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("devId", devId);
        params.put("start", start);
        params.put("size", 500);
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.device.media.latest", "2.0", params, new IRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // Pages gathered in dataList are drawn together once the last page arrives.
                MapHistoryBean mapHistoryBean = JSON.parseObject(result.toString(), MapHistoryBean.class);
                // A null or empty page adds nothing, but paging still follows hasNext.
                if (mapHistoryBean.getDataList() != null && mapHistoryBean.getDataList().size() > 0) {
                    dataList.addAll(mapHistoryBean.getDataList());
                }
                if (mapHistoryBean.isHasNext()) {
                    start = mapHistoryBean.getStartRow();
                    getLastMapPoint();
                    LogUtil.e("LastMapPoint start", "" + start);
                } else {
                    // The bean is passed, but parseHistoryData decodes the accumulated dataList,
                    // which covers every page.
                    parseHistoryData(mapHistoryBean);
                    registerMapSubscribe();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Log.i("Jim6", errorCode + errorMessage);
                // The live subscription starts even when the history request fails, so the map can
                // still fill from live packets.
                registerMapSubscribe();
            }
        });
    }

    /**
     * Uses the same six-character decoding as live data, but each entry is parsed whole, with no
     * 26-character header skip and no map id check. All entries go into one pair of sets, and
     * later robot or home points replace earlier ones.
     */
    private void parseHistoryData(MapHistoryBean bean) {
        wallHashSet.clear();
        floorHashSet.clear();
        List<String> mapHistoryList = dataList;
        if (mapHistoryList != null){
            for (int m=0;m<mapHistoryList.size();m++){
                String s = mapHistoryList.get(m);
                if ((s.length() % 6) == 0) {
                    for (int i = 0; i < s.length(); ) {
                        int x = Integer.parseInt(s.substring(i, i += 2), 16);
                        int y = Math.abs(Integer.parseInt(s.substring(i, i += 2), 16) - 255);
                        int type = Integer.parseInt(s.substring(i, i += 2), 16);
                        CoordinateBean tempCoordinateBean = new CoordinateBean(x, y, type);
                        if (type == 1) {
                            wallHashSet.add(tempCoordinateBean);
                        } else if (type == 2) {
                            floorHashSet.add(tempCoordinateBean);
                        } else if (type == 0) {
                            robPosition = new CoordinateBean();
                            robPosition.setX(x);
                            robPosition.setY(y);
                            CoordinateBean tempCoordinateBean2 = new CoordinateBean(x, y, 2);
                            floorHashSet.add(tempCoordinateBean2);

                        }else if (type == 3) {
                            Log.d("cccccccc1", "我是充电桩");
                            homePosition = new CoordinateBean();
                            homePosition.setX(x);
                            homePosition.setY(y);
                            CoordinateBean tempCoordinateBean3 = new CoordinateBean(x, y, 3);
                            LogUtil.e("MapHistoryBean ---充电站",""+new Gson().toJson(new CoordinateBean(x, y, 2)));
                            floorHashSet.add(tempCoordinateBean3);

                        }
                    }
                }

            }

            // Unlike the live path, this path skips drawing when no view has been set.
            if (mESeriesMapView != null && wallHashSet != null && floorHashSet != null) {
                mESeriesMapView.addPointMap(wallHashSet, floorHashSet, robPosition, homePosition);
            }
        }
    }
    private ITuyaSingleTransfer singleTransfer;
    private ITuyaTransferCallback mTransferCallback;
    private ITuyaDataCallback<TransferDataBean> mDataCallback;
    /**
     * Returns early when the view is unbound, so no channel opens after teardown. The data
     * listener is registered only inside onConnectSuccess, after the connection is up.
     */
    public void registerMapSubscribe() {
        if (getPresenterView() == null) {
            return;
        }
        singleTransfer = TuyaHomeSdk.getTransferInstance();
        singleTransfer.subscribeDevice(devId);
        singleTransfer.startConnect();
        mTransferCallback = new ITuyaTransferCallback() {
            @Override
            public void onConnectSuccess() {
                // If the connection succeeds again, the previous data listener is removed first,
                // so only one listener posts each packet.
                if (mDataCallback != null) {
                    singleTransfer.unRegisterTransferDataListener(mDataCallback);
                }
                mDataCallback = new ITuyaDataCallback<TransferDataBean>() {
                    @Override
                    public void onSuccess(TransferDataBean transferDataBean) {
                        // The payload bytes become a hex string, and the post hands it to
                        // getMapData, which ThreadMode.MAIN runs on the main thread whatever
                        // thread this callback uses.
                        byte[] datas = transferDataBean.getData();
                        String blueTootData = HexTools.bytesToHexString(datas);
                        Log.i("Jim1", "收到信息:" + blueTootData);

                        EventBus.getDefault().post(HexTools.bytesToHexString(datas));

                    }

                    @Override
                    public void onError(String code, String error) {
                        ToastUtils.show(error);
                    }
                };
                singleTransfer.registerTransferDataListener(mDataCallback);
            }

            @Override
            public void onConnectError(String s, String s1) {
                ToastUtils.show(s1);
            }

        };
        singleTransfer.registerTransferCallback(mTransferCallback);
    }

    /**
     * Must be called before history or live data is parsed, because both parse paths draw into
     * this view.
     */
    public void setCleanMapView(ESeriesMapView eSeriesMapView) {

        mESeriesMapView=eSeriesMapView;
    }
}
