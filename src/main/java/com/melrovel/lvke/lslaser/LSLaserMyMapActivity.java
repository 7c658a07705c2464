/*
 * Shows the robot's current map and the list of saved maps, and lets the user switch map saving on
 * or off, rename, edit, save and replace maps. A pull-to-refresh asks the presenter for the
 * current path. Its results come back through the ILSMyMapView callbacks: onHistoryMapData either
 * asks for the saved list, which is then laid out in onMapList, or lays out the screen with no
 * list. Forbidden-zone and virtual-wall frames arrive as EventBus TransBean events, are split into
 * byte chunks and are drawn on the map view. The activity registers with EventBus on creation and
 * unregisters on destroy, and mapList is shared with the list adapter.
 */
package com.melrovel.lvke.lslaser;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.AdaptScreenUtils;
import cn.dlc.commonlibrary.utils.ToastUtil;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.MyMapBean;
import com.melrovel.lvke.bean.TransBean;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.lslaser.widget.LSLaserMapView;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.ClickUtils;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.widget.ChangeRoomNameDialog;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LSLaserMyMapActivity extends BaseActivity implements ILSMyMapView {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.rv_map_list)
    RecyclerView rvMapList;
    @BindView(R.id.map_view)
    LSLaserMapView mapView;
    @BindView(R.id.ll_no_map)
    LinearLayout llNoMap;
    @BindView(R.id.tv_maximum)
    RegularTextView tvMaximum;
    @BindView(R.id.laser_save_map)
    RegularTextView tvSaveMap;
    @BindView(R.id.ll_map_list)
    LinearLayout llMapList;
    @BindView(R.id.ll_new_map)
    LinearLayout llNewMap;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.sw_refresh)
    SmartRefreshLayout swRefresh;
    @BindView(R.id.switch_automatic_charging)
    SwitchButton switchAutomatic;
    @BindView(R.id.tv_new_environment_map)
    RegularTextView tvNewEnvironmentMap;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.fl_save_map)
    FrameLayout flSaveMap;
    @BindView(R.id.tv_many_floors)
    RegularTextView tvManyFloors;

    /**
     * Created and bound in initContentView, then unbound and set to null in onDestroy, so any use
     * after destroy would see null.
     */
    private LSLaserMyMapPresenter mPresenter;

    /**
     * The same instance is handed to the adapter, so it is cleared and refilled in place, and
     * setNewData is called again after each change.
     */
    ArrayList<VisualMapBean> mapList;
    /**
     * The current map not yet saved. It starts from the "MapData" intent extra, is replaced by
     * onHistoryMapData and is nulled in onMapList when that map is already saved; isEmptyNewMap
     * and the forbid/wall drawing depend on it.
     */
    private VisualMapBean mMapBean;
    private LSMyMapListAdapter myMapListAdapter;

    private String devId;
    /**
     * True while the list adapter is in state 1 and the title's right button reads cancel; toggled
     * by editMap and reset whenever the list empties or saving is off.
     */
    private boolean isEdit = false;
    boolean isShowNewMap = true;
    /**
     * When true, onMapList matches saved maps against currentMapId and copies them into mapList;
     * when false it asks the presenter to delete them instead. No code in this class assigns it
     * after its declaration.
     */
    private boolean isSwitch = true;
    /**
     * map_id of the robot's current map, set from onHistoryMapData; used to hide the new-map card
     * and passed to the replace screen.
     */
    private int currentMapId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_lslasermy_map;
    }

    /**
     * Last hex payload handled for function 27, used to skip an identical repeat; it starts as
     * "-1" so the first real payload is not treated as a repeat.
     */
    private String forbidValidDataStr = "-1";
    private String wallValidDataStr = "-1";

    @Override
    protected void initContentView() {
        super.initContentView();
        // Must be registered before any TransBean arrives so that getTransBean sees it; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        devId = getIntent().getStringExtra("devId");
        mMapBean = (VisualMapBean) getIntent().getSerializableExtra("MapData");
        // 212 dp is converted to pixels for the map view height, and scaling is turned off so the
        // map is shown at a fixed size.
        mapView.setViewHeight(AdaptScreenUtils.dip2px(this, 212));
        mapView.setCanScale(false);
        mapView.setScaleForbidText(true);
        mapView.setShowCustomPattern(false);
        titlebar.leftExit(this);

        mPresenter = new LSLaserMyMapPresenter();
        // The presenter is bound before the adapter receives it and before startRefresh can lead
        // to a refresh that calls into it.
        mPresenter.bindingView(this, this, devId);

        switchAutomatic.setShowText(false);
        switchAutomatic.setClick(true);
        mapList = new ArrayList<>();
        myMapListAdapter = new LSMyMapListAdapter(this);
        // State 0 is the normal list and state 1 is edit mode, as editMap switches them.
        myMapListAdapter.setState(0);
        rvMapList.setLayoutManager(new LinearLayoutManager(this));
        rvMapList.setAdapter(myMapListAdapter);
        myMapListAdapter.setNewData(mapList);
        myMapListAdapter.setPresenter(mPresenter);
        // The position indexes mapList directly, which works because mapList is the adapter's own
        // data list.
        myMapListAdapter.setOnEditClickListener(new LSMyMapListAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position) {
                editMapName(mapList.get(position).getFileName(), mapList.get(position).getFileId());
            }
        });

        initViewData();


        //处理禁区和虚拟墙
        mapView.getRlMapLayout().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This listener runs on every layout pass but only acts when the map layout's top
                // or left has moved from the cached topRlMapY/leftRlMapX. For example, if top goes
                // from 0 to 40 the cache becomes 40 and the overlays are rebuilt; on the next pass
                // 40 equals 40, so nothing happens.
                if (mapView.getTopY() != mapView.topRlMapY || mapView.getLeftX() != mapView.leftRlMapX) {
                    mapView.topRlMapY = mapView.getTopY();
                    mapView.leftRlMapX = mapView.getLeftX();
                    // The old overlay views are removed before they are rebuilt from the stored
                    // forbid and wall bytes and counts; without this each relayout would stack
                    // duplicates.
                    if (mapView.getAddForbidLayout().getChildCount() > 0) {
                        mapView.getAddForbidLayout().removeAllViews();
                    }
                    if (!DataUtils.isEmptyList(mapView.forbidDataBytes)) {
                        mapView.addLsForbidBean(mapView.forbidDataBytes, mapView.forbidCount);
                    }
                    if (!DataUtils.isEmptyList(mapView.wallDataBytes)) {
                        mapView.addLsWallBean(mapView.wallDataBytes, mapView.wallCount);
                    }
                }
            }
        });
    }

    /**
     * On confirm, the new name is sent to the Tuya cloud API with the device id and file id. Only
     * a response whose text is "true" triggers a refresh that reloads the list; mapList is never
     * edited locally, and errors are shown as "code,message".
     */
    private void editMapName(String mapName, final String fileId) {
        new ChangeRoomNameDialog(mContext, R.string.laser_edit_map_name, mapName, new ChangeRoomNameDialog.OnSelectListener() {
            @Override
            public void confirm(String name) {

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("devId", devId);
                map.put("id", fileId);
                map.put("fileName", name);
                TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.sweeper.file.name.update", "1.0", map, Object.class, new ITuyaDataCallback<Object>() {
                    @Override
                    public void onSuccess(Object deviceBean) {
                        if ("true".equals(deviceBean.toString())) {
                            startRefresh();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ToastUtil.show(LSLaserMyMapActivity.this, errorCode + "," + errorMessage);
                    }
                });
            }
        }).show();
    }

    @Override
    public void initViewData() {
        super.initViewData();
        switchAutomatic.setChecked(true);
        startRefresh();
    }

    @Override
    public void initViewEvent() {
        super.initViewEvent();

        // Does nothing while DeviceManager has no DB. When checked, it goes to the presenter's
        // close-save dialog if saved maps exist, or to closeSaveMap (setMapSwitch(false)) if not;
        // when unchecked it calls setMapSwitch(true).
        switchAutomatic.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                if (DeviceManager.getInstance().getDB() == null) {
                    return;
                }
                if (isChecked) {
                    if (!DataUtils.isEmptyList(mapList)) {
                        mPresenter.showCloseSaveMapDialog();
                    } else {
                        closeSaveMap();
                    }
                } else {
                    mPresenter.setMapSwitch(true);
                }
            }
        });

        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMap();
            }
        });

        // Without a DB the refresh is ended at once so the indicator does not spin forever.
        // Otherwise the cycle is ended later by finishRefresh in onMapList or onHistoryMapData.
        swRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (DeviceManager.getInstance().getDB() == null) {
                    swRefresh.finishRefresh();
                    return;
                }
                mPresenter.requestSweeperCurrentPath();
            }
        });
    }

    @OnClick({R.id.fl_save_map})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_save_map:
                // Saves only when a usable new map exists; isEmptyNewMap returns true for a null
                // mMapBean, so getMap_id is never called on null here.
                if (ClickUtils.isFastClick()) {
                    if (!isEmptyNewMap()) {
                        mPresenter.saveNewMap(mMapBean.getMap_id());
                    }
                }
                break;
        }
    }

    /**
     * For example, with saved maps of ids 3 and 7 and currentMapId 7, isShowNewMap becomes false:
     * the new-map card is hidden and mMapBean is dropped because that map is already saved. With
     * currentMapId 9 the card is shown through showNewMap.
     */
    @Override
    public void onMapList(ArrayList<VisualMapBean> mapData) {
        tvSaveMap.setVisibility(View.VISIBLE);
        if (DataUtils.isEmptyList(mapData)) {
            mapList.clear();
            isEdit = false;
            titlebar.setRightText(0, false);
            myMapListAdapter.setState(0);
            showNewMap();
        } else {
            isShowNewMap = true;
            if (isSwitch) {
                for (int i = 0; i < mapData.size(); i++) {
                    if (mapData.get(i).getMap_id() == currentMapId) {
                        isShowNewMap = false;
                    }
                }
            }
            if (isShowNewMap) {
                showNewMap();
            } else {
                llNewMap.setVisibility(View.GONE);
                mMapBean = null;
            }
        }
        setOpenSaveMap();
        // mapList is refilled only from non-empty data; for empty data it was already cleared
        // above.
        if (!DataUtils.isEmptyList(mapData) && isSwitch) {
            mapList.clear();
            mapList.addAll(mapData);
        } else if (!isSwitch) {
            mPresenter.deleteAllMap(mapData);
        }
        myMapListAdapter.setNewData(mapList);
        // Exactly five saved maps shows the maximum notice and sets save type 1; any other count
        // hides it and sets type 0.
        if (mapList.size() == 5) {
            tvMaximum.setVisibility(View.VISIBLE);
            mPresenter.setSaveType(1);
        } else {
            tvMaximum.setVisibility(View.GONE);
            mPresenter.setSaveType(0);
        }
        LogUtil.e("mapList哈哈", mapData != null ? mapData.size() + "" : 0 + "");
        // Ends the refresh cycle: the layout is settled first, then the waiting dialog and the
        // refresh indicator are closed.
        emptyMap();
        hideDialog();
        finishRefresh();

    }

    /**
     * Asks the device for data each time, then shows the map card only for a usable new map, and
     * never while editing. The save button is hidden for product ids in Constant.w0200P2pList.
     */
    private void showNewMap() {
        requestMapData();
        if (!isEmptyNewMap()) {
            tvNewEnvironmentMap.setVisibility(View.VISIBLE);
            cardView.setCardBackgroundColor(Color.parseColor("#F7F6F6"));
            if (!isEdit) {
                llNewMap.setVisibility(View.VISIBLE);
            }
            mapView.setMapData(mMapBean);
        } else {
            llNewMap.setVisibility(View.GONE);
        }

        if (Constant.w0200P2pList.contains(DeviceManager.getInstance().getCurrentPid())) {
            flSaveMap.setVisibility(View.GONE);
        } else {
            flSaveMap.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When saving is off, the list, the save button and the edit state are cleared, so the screen
     * keeps only the current map.
     */
    public void setOpenSaveMap() {
        if (switchAutomatic == null) {
            return;
        }
        if (switchAutomatic.isChecked()) {
            llMapList.setVisibility(View.VISIBLE);
            rvMapList.setVisibility(View.VISIBLE);
        } else {
            rvMapList.setVisibility(View.GONE);
            flSaveMap.setVisibility(View.GONE);
            llMapList.setVisibility(View.GONE);
            cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            mapList.clear();
            myMapListAdapter.setNewData(mapList);
            isEdit = false;
            titlebar.setRightText("");
        }
    }

    @Override
    public void onSwitchMapSuccess(int type) {
        if (type == 0) {
            showOneToast("载入地图失败");
            dismissWaitingDialog();
        } else if (type == 1) {
            showOneToast(getResources().getString(R.string.laser_replace_map_success));
            // The refresh is scheduled 3 seconds later without blocking the calling thread.
            rvMapList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (swRefresh != null) {
                        startRefresh();
                    }
                }
            }, 3000);
        }
    }

    @Override
    public void onCloseDeviceWork(int time) {
        rvMapList.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideDialog();
            }
        }, time);
    }

    @Override
    public void onDeleteMapSuccess(int success) {
        if (success == 1) {
            startRefresh();
            showOneToast(getResources().getString(R.string.laser_delete_map_success));
        } else {
            showOneToast("删除失败");
            dismissWaitingDialog();
        }
    }

    @Override
    public void onSaveMapSuccess(int type) {
        if (type == 0) {
            showOneToast("保存失败");
            dismissWaitingDialog();
        } else if (type == 1) {
            showOneToast("保存成功");
            startRefresh();
        } else {
            showOneToast("本地空间已满");
            dismissWaitingDialog();
        }
    }

    @Override
    public void onEditMapNameSuccess() {
        startRefresh();
    }

    @Override
    public void onMultiMapSwitch(boolean isOpen) {
    }

    @Override
    public void editMap() {
        if (!DataUtils.isEmptyList(mapList)) {
            if (isEdit) {
                titlebar.setRightText(R.string.laser_my_map_edit);
                isEdit = false;
                if (!isEmptyNewMap()) {
                    llNewMap.setVisibility(View.VISIBLE);
                }
                myMapListAdapter.setState(0);
            } else {
                if (!isEmptyNewMap()) {
                    llNewMap.setVisibility(View.GONE);
                }
                titlebar.setRightText(R.string.cancel);
                isEdit = true;
                myMapListAdapter.setState(1);
            }
        }
    }

    @Override
    public void closeSaveMap() {
        mPresenter.setMapSwitch(false);
    }


    @Override
    public void openSaveMap() {
        startRefresh();
    }

    @Override
    public void replaceMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("devId", devId);
        map.put("MapID", currentMapId);
        startActivityForResult(LSLaserReplaceMapActivity.class, map, 2);
    }

    @Override
    public void onHistoryMapData(VisualMapBean mapBean) {
        Log.d("mapid1", currentMapId + "");
        if (mapBean != null) {
            mMapBean = mapBean;
            currentMapId = mapBean.getMap_id();
            myMapListAdapter.setCurrentMapId(currentMapId);

        }
        if (switchAutomatic.isChecked()) {
            mPresenter.getMapList();
        } else {
            setOpenSaveMap();
            finishRefresh();
            showNewMap();
            emptyMap();
        }
    }

    @Override
    public void emptyMap() {
        if (switchAutomatic.isChecked()) {
            tvSaveMap.setVisibility(View.VISIBLE);
            if (DataUtils.isEmptyList(mapList)) {
                llNoMap.setVisibility(View.VISIBLE);
                isEdit = false;
                if (!isEmptyNewMap()) {
                    llNewMap.setVisibility(View.VISIBLE);
                } else {
                    llNewMap.setVisibility(View.GONE);
                }
            } else {
                if (isEdit) {
                    titlebar.setRightText(R.string.cancel, true);
                } else {
                    titlebar.setRightText(R.string.laser_my_map_edit, true);
                }
                llNoMap.setVisibility(View.GONE);
            }
        } else {
            isEdit = false;
            titlebar.setRightText(0, false);
            myMapListAdapter.setState(0);
            tvSaveMap.setVisibility(View.GONE);
            if (isEmptyNewMap()) {
                llNewMap.setVisibility(View.GONE);
                llNoMap.setVisibility(View.VISIBLE);
            } else {
                llNewMap.setVisibility(View.VISIBLE);
                llNoMap.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDeleteAllMapSuccess(int size) {
        mapList.clear();
        myMapListAdapter.setNewData(mapList);
        emptyMap();
    }

    /**
     * True when there is no map bean, its height is 20 or less, or the adapter reports a reset.
     * For example, a height of 20 counts as empty and 21 counts as usable.
     */
    public boolean isEmptyNewMap() {
        if (mMapBean == null || mMapBean.getMap_height() <= 20 || myMapListAdapter.isResetMap()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void finishRefresh() {
        if (swRefresh != null) {
            swRefresh.finishRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTransBean(TransBean transBean) {
        parseData(transBean);
    }

    /**
     * The command with key "16" is pushed only when a device is present; otherwise nothing is
     * sent.
     */
    private void requestMapData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("16", "get_both");
        if (DeviceManager.getInstance().getDevice() != null) {
            CommandUtils.pushCommand(this, DeviceManager.getInstance().getDevice(), map);
        }
    }

    /**
     * byte 0 is read unsigned so it compares correctly with 171. The payload is the length-5 bytes
     * starting at index 4, which drops four header bytes and one trailing byte; for example, a
     * 12-byte frame gives a 7-byte payload at indices 4 to 10.
     */
    private void parseData(TransBean transBean) {
        byte[] receiveData = ParseUtils.hex2byte(transBean.getResult());
        int protocolID = receiveData[0] & 0xFF;
        if (protocolID == 171) {
            return;
        }
        byte functionType = receiveData[3];

        // Payload byte 0 is the zone count. A count of 0 records the payload and empties the
        // stored forbid bytes; otherwise the rest is split into that many chunks.
        if (functionType == 27) {
            if (forbidValidDataStr.equals(transBean.getResult())) {
                return;
            }
            mapView.setForbidFlag(false, 200);
            byte[] data = ParseUtils.subBytes(receiveData, 4, receiveData.length - 5);

            byte number = data[0];
            if (number == 0) {
                forbidValidDataStr = transBean.getResult();
                if (DataUtils.isEmptyList(mapView.forbidDataBytes)) {
                    mapView.forbidDataBytes = new ArrayList<>();
                } else {
                    mapView.forbidDataBytes.clear();
                }
                return;
            }
            byte[] point = ParseUtils.subBytes(data, 1, data.length - 1);
            List<byte[]> forbidData = ParseUtils.splitDataByte(point, number);
            // The payload is recorded only when it is drawn, so the same frame arriving after a
            // map loads is still processed.
            if (mMapBean != null) {
                forbidValidDataStr = transBean.getResult();
                mapView.addLsForbidBean(forbidData, number);
            } else {
                mapView.setForbidFlag(false, 200);
            }
        } else if (functionType == 73) {
            if (wallValidDataStr.equals(transBean.getResult())) {
                return;
            }
            mapView.setForbidFlag(false, 500);
            byte[] data = ParseUtils.subBytes(receiveData, 4, receiveData.length - 5);

            byte totalPackage = data[0];
            byte number = data[1];
            if (number == 0) {
                wallValidDataStr = transBean.getResult();
                if (DataUtils.isEmptyList(mapView.wallDataBytes)) {
                    mapView.wallDataBytes = new ArrayList<>();
                } else {
                    mapView.wallDataBytes.clear();
                }
                return;
            }

            byte[] point = ParseUtils.subBytes(data, 2, data.length - 2);
            List<byte[]> wallData = ParseUtils.splitDataByte(point, number);
            if (mMapBean != null) {
                wallValidDataStr = transBean.getResult();
                mapView.addLsWallBean(wallData, number);
            } else {
                mapView.setForbidFlag(false, 500);
            }
        }
    }

    @Override
    public void startRefresh() {
        swRefresh.autoRefresh();
    }

    @Override
    public void showDialog() {
        showWaitingDialog("", true);
    }

    @Override
    public void hideDialog() {
        dismissWaitingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            startRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new MyMapBean());
        EventBus.getDefault().unregister(this);
        mPresenter.unbundlingView();
        mPresenter = null;
    }
}
