/*
 * Shows a cleaning map and the cleaned area and time for the device whose id comes in the intent.
 * It first requests the device's latest stored map, parses its hex point strings into wall and
 * floor sets and draws them. Success or failure of that request then opens a live transfer
 * connection. Each payload from the connection is turned into a hex string and posted on EventBus,
 * and the same activity receives it on the main thread as a String event. The frame is parsed into
 * the same two shared sets and redrawn. Area and time come either from intent extras or from
 * CleanArea and CleanTime events.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.google.gson.Gson;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.CleanArea;
import com.melrovel.lvke.bean.CleanTime;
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
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.clean_map_view)
    ESeriesMapView mCleanMapView;
    @BindView(R.id.tv_clean_num)
    TextView mTvCleanArea;
    @BindView(R.id.tv_time_num)
    TextView mTvCleanTime;
    @BindView(R.id.tv_ft)
    TextView mTvFt;
    /**
     * Transfer handle and its two callbacks; the data callback is replaced on every successful
     * connect, and all three are released in onDestroy.
     */
    private ITuyaSingleTransfer singleTransfer;
    private ITuyaTransferCallback transferCallback;
    private ITuyaDataCallback<TransferDataBean> dataCallback;
    private String devId;
    /**
     * Id of the map currently drawn; 0 means no live frame has arrived yet, so the first frame
     * sets it without clearing the view.
     */
    private int mapId = 0;
    /**
     * The pattern requires no integer digits: 129.12 prints as "129.1", but 0.538 prints as ".5".
     */
    private DecimalFormat decimalFormat = new DecimalFormat(".0");
    /**
     * Last charging dock point seen; it is kept across frames, so a frame without a type-3 point
     * still passes the previous dock to the view.
     */
    private CoordinateBean homePosition;

    /**
     * Reused buffers, cleared at the start of each parse; the view receives these same instances
     * every time.
     */
    private final HashSet<CoordinateBean> wallHashSet = new HashSet<>();
    private final HashSet<CoordinateBean> floorHashSet = new HashSet<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_demo_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mTitleBar.leftExit(this);
        initData();
    }


    /**
     * The feet figure is the area times 10.76; for an area of 12 that is 129.12, shown as "129.1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanArea(CleanArea area) {
        mTvCleanArea.setText(String.valueOf(area.getArea()));
        mTvFt.setText(decimalFormat.format(area.getArea() * 10.76));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanTime(CleanTime time) {
        mTvCleanTime.setText(String.valueOf(time.getTime()));
    }

    /**
     * Area and time extras are optional; when either is missing or empty, its text view keeps the
     * text it already had. A non-numeric area makes parseFloat throw NumberFormatException. The
     * history load starts last because its callback needs devId.
     */
    private void initData() {
        devId = getIntent().getStringExtra("devId");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("area"))) {
            mTvCleanArea.setText(getIntent().getStringExtra("area"));
            mTvFt.setText(decimalFormat.format(Float.parseFloat(getIntent().getStringExtra("area")) * 10.76));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("time"))) {
            mTvCleanTime.setText(getIntent().getStringExtra("time"));
        }
        getLastMapPoint();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Null when the history request has not returned yet, since the transfer is only set up
        // once it has.
        if (singleTransfer != null) {
            singleTransfer.stopConnect();
            singleTransfer.unSubscribeDevice(devId);
            singleTransfer.unRegisterTransferCallback(transferCallback);
            if (dataCallback != null) {
                singleTransfer.unRegisterTransferDataListener(dataCallback);
            }
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMapData(String data) {
        parseMapData(data);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFault(FaultBean faultBean) {
    }

    /**
     * Hex chars 0 to 3 are read as the map id, chars 4 to 25 are skipped, and 6-char points
     * follow; input shorter than 26 chars throws StringIndexOutOfBoundsException. Example: point
     * "10EF02" gives x 16, y |239 - 255| = 16, type 2, a floor cell.
     */
    private void parseMapData(String mapData) {
        if (mapId == 0) {
            mapId = MapUtils.hexToDecimal(mapData.substring(0, 4));
        } else {
            // A different id means a new map, so the view is cleared before the new points are
            // added; the same id draws onto the existing view.
            if (mapId != MapUtils.hexToDecimal(mapData.substring(0, 4))) {
                mapId = MapUtils.hexToDecimal(mapData.substring(0, 4));
                mCleanMapView.clearMap();
            }
        }
        // Points follow the header; each point is 6 hex chars: x, y (flipped), type
        String s = mapData.substring(26);
        wallHashSet.clear();
        floorHashSet.clear();
        CoordinateBean centerPointCoordinate = new CoordinateBean();
        // A point section whose length is not a multiple of 6 is ignored entirely, yet the
        // just-cleared sets are still passed to the view below.
        if (s.length() % 6 == 0) {
            for (int i = 0; i < s.length(); ) {
                String s1 = s.substring(i, i + 2);
                int x = Integer.parseInt(s1, 16);
                String s2 = s.substring(i + 2, i + 4);
                int y = Math.abs(Integer.parseInt(s2, 16) - 255);
                String s3 = s.substring(i + 4, i + 6);
                int type = Integer.parseInt(s3, 16);

                CoordinateBean coordinate = new CoordinateBean(x, y, type);
                // Type 1 is a wall and 2 is floor; 0 marks the center point and also counts as
                // floor; 3 marks the dock and goes into the floor set with its type kept as 3. Any
                // other type is dropped.
                if (type == 1) {
                    wallHashSet.add(coordinate);
                } else if (type == 2) {
                    floorHashSet.add(coordinate);
                } else if (type == 0) {
                    centerPointCoordinate.setX(x);
                    centerPointCoordinate.setY(y);
                    CoordinateBean floorCoordinate = new CoordinateBean(x, y, 2);
                    floorHashSet.add(floorCoordinate);

                } else if (type == 3) {
                    Log.d("cccccccc1", "我是充电桩");
                    homePosition = new CoordinateBean();
                    homePosition.setX(x);
                    homePosition.setY(y);
                    CoordinateBean homeCoordinate = new CoordinateBean(x, y, 3);
                    LogUtil.e("MapHistoryBean ---充电站", "" + new Gson().toJson(new CoordinateBean(x, y, 2)));
                    floorHashSet.add(homeCoordinate);
                }
                i += 6;
            }
        }
        // centerPointCoordinate is a default object when no type-0 point arrived, and homePosition
        // is still null if no dock has been seen yet.
        mCleanMapView.addPointMap(wallHashSet, floorHashSet, centerPointCoordinate, homePosition);
    }

    /**
     * 获取上次的地图
     */
    private void getLastMapPoint() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("devId", devId);
        params.put("start", "");
        params.put("size", 1000);
        // Both outcomes go on to registerData, so live updates start whether or not the history
        // loaded, and the history is drawn before any live frame can arrive.
        TuyaHomeSdk.getRequestInstance().requestWithApiName(
                "tuya.m.device.media.latest", "2.0", params, MapHistoryBean.class, new ITuyaDataCallback<MapHistoryBean>() {
                    @Override
                    public void onSuccess(MapHistoryBean result) {
                        parseHistoryData(result);
                        registerData();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        Log.i("Ozzie6", errorMessage + errorCode);
                        registerData();
                    }
                });
    }

    /***
     * 解析历史地图数据
     */
    private void parseHistoryData(MapHistoryBean historyPointsData) {
        // Points from every entry of the list go into one pair of sets, so the drawn history is
        // their union; each entry is checked on its own for a length that is a multiple of 6 and
        // is skipped if not.
        wallHashSet.clear();
        floorHashSet.clear();
        CoordinateBean centerPointCoordinate = new CoordinateBean();
        List<String> dataList = historyPointsData.getDataList();
        // With no data list the sets stay cleared and the view is not called, so it keeps whatever
        // it already shows.
        if (dataList == null) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            String mapData = dataList.get(i);
            if (mapData.length() % 6 == 0) {
                for (int j = 0; j < mapData.length(); ) {
                    String s = mapData.substring(j, j + 2);
                    int x = Integer.parseInt(s, 16);
                    String s1 = mapData.substring(j + 2, j + 4);
                    int y = Math.abs(Integer.parseInt(s1, 16) - 255);
                    String s2 = mapData.substring(j + 4, j + 6);
                    int type = Integer.parseInt(s2, 16);

                    CoordinateBean coordinate = new CoordinateBean(x, y, type);
                    if (type == 1) {
                        wallHashSet.add(coordinate);
                    } else if (type == 2) {
                        floorHashSet.add(coordinate);
                    } else if (type == 0) {
                        centerPointCoordinate.setX(x);
                        centerPointCoordinate.setY(y);
                        CoordinateBean floorCoordinate = new CoordinateBean(x, y, 2);
                        floorHashSet.add(floorCoordinate);

                    } else if (type == 3) {
                        homePosition = new CoordinateBean();
                        homePosition.setX(x);
                        homePosition.setY(y);
                        CoordinateBean homeCoordinate = new CoordinateBean(x, y, 3);

                        LogUtil.e("MapHistoryBean ---充电站", "" + new Gson().toJson(new CoordinateBean(x, y, 2)));

                        floorHashSet.add(homeCoordinate);

                    }
                    j += 6;
                }
            }
        }
        if (mCleanMapView != null && wallHashSet != null && floorHashSet != null) {
            mCleanMapView.addPointMap(wallHashSet, floorHashSet, centerPointCoordinate, homePosition);

        }
    }

    private void registerData() {
        // The request callback can arrive after the activity has finished; onDestroy has then
        // already run, so a connection opened now would never be closed.
        if (isDestroyed()) {
            return;
        }
        singleTransfer = TuyaHomeSdk.getTransferInstance();
        singleTransfer.subscribeDevice(devId);
        singleTransfer.startConnect();
        transferCallback = new ITuyaTransferCallback() {
            @Override
            public void onConnectSuccess() {
                // A reconnect calls onConnectSuccess again; removing the previous listener first
                // keeps exactly one data listener registered.
                if (dataCallback != null) {
                    singleTransfer.unRegisterTransferDataListener(dataCallback);
                }
                dataCallback = new ITuyaDataCallback<TransferDataBean>() {
                    @Override
                    public void onSuccess(TransferDataBean transferDataBean) {
                        Log.i("Ozzie1", "收到信息:" + HexTools.bytesToHexString(transferDataBean.getData()));
                        // Payload bytes become a hex string and reach getMapData through EventBus,
                        // which moves them to the main thread.
                        EventBus.getDefault().post(HexTools.bytesToHexString(transferDataBean.getData()));
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        showOneToast(errorMsg);
                    }
                };
                singleTransfer.registerTransferDataListener(dataCallback);
            }

            @Override
            public void onConnectError(String errorCode, String errorMsg) {
                showOneToast(errorMsg);
            }
        };
        singleTransfer.registerTransferCallback(transferCallback);
    }

    /**
     * Returns false so touch events are not consumed here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


}
