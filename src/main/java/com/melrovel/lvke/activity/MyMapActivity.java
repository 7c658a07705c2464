/*
 * Manages the device's saved-maps screen: the map the device currently reports, a list of saved
 * maps, and a switch that turns map saving on or off. Work goes through MyMapPresenter, which is
 * bound with devId and reports back through the IMyMapView callbacks. A refresh asks the presenter
 * for the current path. When onHistoryMapData arrives, the screen either requests the saved list,
 * handled in onMapList, or lays itself out directly when the switch is off. mapList is a single
 * instance shared with the adapter, so it is always cleared and refilled, never replaced.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.AdaptScreenUtils;

import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.MyMapListAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.MyMapBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.presenter.IMyMapView;
import com.melrovel.lvke.presenter.MyMapPresenter;
import com.melrovel.lvke.utils.ClickUtils;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.widget.MapView;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyMapActivity extends BaseActivity implements IMyMapView {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_many_floors)
    RegularTextView tvManyFloors;
    @BindView(R.id.switch_automatic_charging)
    SwitchButton switchAutomatic;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.fl_save_map)
    FrameLayout flSaveMap;
    @BindView(R.id.rv_map_list)
    RecyclerView rvMapList;
    @BindView(R.id.ll_no_map)
    LinearLayout llNoMap;
    @BindView(R.id.ll_map_list)
    LinearLayout llMapList;
    @BindView(R.id.sw_refresh)
    SmartRefreshLayout swRefresh;
    @BindView(R.id.tv_maximum)
    RegularTextView tvMaximum;
    @BindView(R.id.laser_save_map)
    RegularTextView tvSaveMap;
    @BindView(R.id.ll_new_map)
    LinearLayout llNewMap;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.tv_new_environment_map)
    RegularTextView tvNewEnvironmentMap;
    @BindView(R.id.mStatusView)
    View mStatusView;

    /**
     * Holds the map shown as the new, unsaved map, taken from the MapData extra or from
     * onHistoryMapData. It is set to null once it matches a saved map or a map switch completes,
     * which makes isEmptyNewMap return true.
     */
    private LaserMapBean mMapBean;

    private MyMapPresenter mPresenter;
    private String devId;

    /**
     * Same instance handed to the adapter in initContentView, so every update clears and refills
     * it and then passes it back through setNewData.
     */
    ArrayList<LaserMapBean> mapList;

    private MyMapListAdapter myMapListAdapter;

    /**
     * True while the list is in edit mode, which the adapter sees as state 1. Several callbacks
     * reset it to false when the list empties or saving is turned off.
     */
    private boolean isEdit = false;

    /**
     * Recomputed on each non-empty onMapList: it stays true unless a saved map's mapID equals
     * currentMapId.
     */
    boolean isShowNewMap = true;

    /**
     * Only read in this class. While it is true, onMapList copies the result into mapList; while
     * it is false, onMapList asks the presenter to delete every listed map instead.
     */
    private boolean isSwitch = true;
    /**
     * Id of the map last reported by onHistoryMapData. onMapList compares it with each saved map's
     * mapID, and replaceMap sends it as MapID.
     */
    private int currentMapId;

    /**
     * devId and the MapData extra are read first because both the presenter and the adapter take
     * devId. The adapter receives mapList and the presenter before initViewData starts the first
     * refresh.
     */
    @Override
    protected void initContentView() {
        super.initContentView();
        devId = getIntent().getStringExtra("devId");
        mMapBean = (LaserMapBean) getIntent().getSerializableExtra("MapData");
        // The preview is a fixed 212 dp, converted to pixels, with scaling turned off.
        mapView.setViewHeight(AdaptScreenUtils.dip2px(this, 212.0F));
        mapView.setCanScale(false);
        mapView.setScaleForbidText(true);
        titlebar.leftExit(this);
        mPresenter = new MyMapPresenter();
        mPresenter.bindingView(this, this, devId);
        switchAutomatic.setShowText(false);
        switchAutomatic.setClick(true);
        mapList = new ArrayList<>();
        myMapListAdapter = new MyMapListAdapter(this, devId);
        myMapListAdapter.setState(0);
        rvMapList.setLayoutManager(new LinearLayoutManager(this));
        rvMapList.setAdapter(myMapListAdapter);
        myMapListAdapter.setNewData(mapList);
        myMapListAdapter.setPresenter(mPresenter);
        // The position an edit tap reports indexes mapList, and the name editor opens with that
        // entry's fileName and fileId.
        myMapListAdapter.setOnEditClickListener(new MyMapListAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position) {
                Log.d("aaaaaaa", mapList.get(position).data.fileId + "," + position + "");
                editMapName(mapList.get(position).data.fileName, mapList.get(position).data.fileId);
            }
        });
        initViewData();

    }

    @Override
    public void initViewData() {
        super.initViewData();
        // The switch starts checked, so the first refresh follows the saved-list path.
        switchAutomatic.setChecked(true);
        startRefresh();
    }

    /**
     * Opens the name editor with request code 1; a RESULT_OK from it triggers a refresh in
     * onActivityResult.
     */
    private void editMapName(String name, String fileId) {
        Intent intent = new Intent(this, ModifyNameActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("isFromDevice", true);
        intent.putExtra("devId", devId);
        intent.putExtra("fileId", fileId);
        startActivityForResult(intent, 1);
    }

    @Override
    public void initViewEvent() {
        super.initViewEvent();
        // Nothing happens while DeviceManager has no DB. Checking the switch while saved maps
        // exist shows the presenter's dialog. Checking it with an empty list calls closeSaveMap,
        // which sends setMapSwitch(false). Unchecking it sends setMapSwitch(true).
        switchAutomatic.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (DeviceManager.getInstance().getDB() == null) { return; }
                if (isChecked) {
                    if (!DataUtils.isEmptyList(mapList)) {
                        mPresenter.showCloseSaveMapDialog();
                        return;
                    }
                    closeSaveMap();
                } else {
                    mPresenter.setMapSwitch(true);
                }
            }
        });
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMap();
            }
        });
        // With no DB the refresh ends at once. Otherwise the presenter is asked for the current
        // path, and a later finishRefresh call ends the spinner.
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

    /**
     * Saving needs ClickUtils.isFastClick() to return true and a non-empty new map. The second
     * check also guarantees mMapBean is not null before mMapBean.data.mapId is read.
     */
    @OnClick({R.id.fl_save_map})
    public void onClick(View view) {
        if (view.getId() != R.id.fl_save_map) {
            return;
        }
        if (ClickUtils.isFastClick() && !isEmptyNewMap()) {
            mPresenter.saveNewMap(mMapBean.data.mapId);
        }

    }

    @Override
    public void onMultiMapSwitch(boolean multiMap) {
    }

    /**
     * Rebuilds the screen from the saved maps the presenter returns. For example, with
     * currentMapId 7 and saved mapIDs 3 and 7, isShowNewMap becomes false, the new-map card is
     * hidden and mMapBean is cleared. With mapIDs 3 and 4 the card stays and showNewMap redraws
     * it.
     */
    @Override
    public void onMapList(ArrayList<LaserMapBean> listBean) {
        tvSaveMap.setVisibility(View.VISIBLE);
        // An empty result leaves edit mode and hides the title bar's right text, since there is
        // nothing to edit.
        if (DataUtils.isEmptyList(listBean)) {
            mapList.clear();
            isEdit = false;
            titlebar.setRightText(0, false);
            myMapListAdapter.setState(0);
            showNewMap();
        } else {
            isShowNewMap = true;
            if (isSwitch) {
                for (int i = 0; i < listBean.size(); i++) {
                    LaserMapBean laserMapBean = listBean.get(i);
                    if (laserMapBean.data.mapID == currentMapId) {
                        isShowNewMap = false;
                    }
                    // Copies mapID into mapId so both fields of a saved entry hold the same value.
                    laserMapBean.data.mapId = laserMapBean.data.mapID;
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
        // For an empty result, mapList was already cleared above. With isSwitch false, the listed
        // maps are deleted through the presenter and mapList is left unchanged.
        if (DataUtils.isEmptyList(listBean) || !isSwitch) {
            if (!isSwitch) {
                mPresenter.deleteAllMap(listBean);
            }
        } else {
            mapList.clear();
            mapList.addAll(listBean);
        }
        myMapListAdapter.setNewData(mapList);
        // Exactly five saved maps shows the maximum notice and sets the presenter's save type to
        // 1; any other count hides the notice and sets type 0. For example, 4 maps gives type 0.
        if (mapList.size() == 5) {
            tvMaximum.setVisibility(View.VISIBLE);
            mPresenter.setSaveType(1);
        } else {
            tvMaximum.setVisibility(View.GONE);
            mPresenter.setSaveType(0);
        }
        LogUtil.e("mapList哈哈", listBean != null ? listBean.size() + "" : 0 + "");
        // emptyMap runs after mapList is refilled so that visibility matches the new contents. The
        // dialog and the refresh spinner are closed afterwards.
        emptyMap();
        hideDialog();
        finishRefresh();
    }

    /**
     * flSaveMap is shown in both branches. The new-map card stays hidden during edit mode,
     * matching editMap.
     */
    private void showNewMap() {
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
        flSaveMap.setVisibility(View.VISIBLE);
    }

    /**
     * The null check covers calls after the binding has cleared the view fields. Turning saving
     * off also empties mapList, ends edit mode and clears the right text.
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

    /**
     * Waits 5000 ms before marking the chosen map as current. When the runnable runs, the
     * adapter's current position must still be a valid index into mapList.
     */
    @Override
    public void onSwitchMapSuccess() {
        rvMapList.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                myMapListAdapter.setCurrentMapId(mapList.get(myMapListAdapter.getCurrentPosition()).data.mapID);
                myMapListAdapter.notifyDataSetChanged();
                showOneToast(getResources().getString(R.string.laser_replace_map_success));
                if (!isEmptyNewMap()) {
                    llNewMap.setVisibility(View.GONE);
                    mMapBean = null;
                }
            }
        }, 5000);

    }

    @Override
    public void onCloseDeviceWork(int delayMillis) {
        rvMapList.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideDialog();
            }
        }, delayMillis);

    }


    /**
     * A delete, a save and a rename each end in startRefresh, so the list is reloaded from the
     * device.
     */
    @Override
    public void onDeleteMapSuccess() {
        startRefresh();
        showOneToast(getResources().getString(R.string.laser_delete_map_success));
    }

    @Override
    public void onSaveMapSuccess() {
        startRefresh();
    }

    @Override
    public void onEditMapNameSuccess() {
        startRefresh();
    }

    /**
     * Toggles edit mode only when mapList has entries. Entering edit mode hides the new-map card
     * and shows cancel; leaving it restores the card if one exists. The adapter state follows: 1
     * for edit, 0 otherwise.
     */
    @Override
    public void editMap() {
        if (!DataUtils.isEmptyList(mapList)) {
            if (isEdit) {
                titlebar.setRightText(R.string.laser_my_map_edit);
                isEdit = false;
                if (!isEmptyNewMap()) {
                    llNewMap.setVisibility(View.VISIBLE);
                }
            } else {
                if (!isEmptyNewMap()) {
                    llNewMap.setVisibility(View.GONE);
                }
                titlebar.setRightText(R.string.cancel);
                isEdit = true;
            }
            myMapListAdapter.setState(isEdit ? 1 : 0);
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

    /**
     * Opens ReplaceMapActivity with devId and currentMapId under the key MapID, using request code
     * 2; RESULT_OK then refreshes through onActivityResult.
     */
    @Override
    public void replaceMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("devId", devId);
        map.put("MapID", currentMapId);
        startActivityForResult(ReplaceMapActivity.class, map, 2);
    }

    /**
     * A null bean keeps the previous mMapBean and currentMapId. With the switch checked, the saved
     * list is requested and onMapList finishes the screen. Otherwise the layout and the refresh
     * end are handled here.
     */
    @Override
    public void onHistoryMapData(LaserMapBean bean) {
        if (bean != null) {
            mMapBean = bean;
            currentMapId = bean.data.mapId;
            myMapListAdapter.setCurrentMapId(bean.data.mapId);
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

    /**
     * Visibility depends on two inputs: the switch and whether mapList is empty. With the switch
     * on, an empty list shows the no-map hint; otherwise the right text reads edit or cancel
     * depending on isEdit. With the switch off, edit mode ends and exactly one of the new-map card
     * and the no-map hint is shown.
     */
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
    public void onDeleteAllMapSuccess() {
        // After the presenter deletes every map, this empties the shared list and updates the
        // empty-state views without sending a new request.
        mapList.clear();
        myMapListAdapter.setNewData(mapList);
        emptyMap();
    }

    // 地图是否是空的
    public boolean isEmptyNewMap() {
        // A map with height 1 or less counts as empty, as does any map while the adapter reports
        // isResetMap. For example, height 1 returns true even when mMapBean is set.
        return mMapBean == null || mMapBean.data.height <= 1 || myMapListAdapter.isResetMap();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_map;
    }

    @Override
    public void finishRefresh() {
        if (swRefresh != null) {
            swRefresh.finishRefresh();
        }
    }

    @Override
    public void startRefresh() {
        // autoRefresh shows the spinner and fires the OnRefreshListener set in initViewEvent, so
        // every reload goes through that listener.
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
        // Any RESULT_OK, whether from request 1 (rename) or 2 (replace), reloads the data; other
        // results are ignored.
        if (resultCode == RESULT_OK) {
            startRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts a new MyMapBean to the default EventBus before the presenter is unbound.
        // mPresenter is null afterwards.
        EventBus.getDefault().post(new MyMapBean());
        mPresenter.unbundlingView();
        mPresenter = null;
    }
}
