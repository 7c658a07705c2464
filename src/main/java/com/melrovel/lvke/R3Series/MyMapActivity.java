/*
 * Shows a device's current map and its saved maps, and lets the user save the current map, rename,
 * delete or switch saved maps, and turn map saving on or off with a switch. The activity reads
 * devId and an optional map from its intent and binds a MyMapPresenter to devId. Pull-to-refresh
 * drives the screen: startRefresh fires the refresh listener, which asks the presenter for the
 * current path. The presenter's callbacks, such as onHistoryMapData and onMapList, then decide
 * which panels are visible. They use shared state for this: mMapBean, mapList, currentMapId,
 * isEdit and the switch's checked state.
 */
package com.melrovel.lvke.R3Series;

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
import com.melrovel.lvke.activity.ModifyNameActivity;
import com.melrovel.lvke.activity.ReplaceMapActivity;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.MyMapBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.presenter.IMyMapView;
import com.melrovel.lvke.utils.ClickUtils;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.LogUtil;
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
    @BindView(R.id.mStatusView)
    View mStatusView;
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
    @BindView(R.id.laser_save_map)
    RegularTextView tvSaveMap;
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
    @BindView(R.id.ll_new_map)
    LinearLayout llNewMap;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.tv_new_environment_map)
    RegularTextView tvNewEnvironmentMap;
    /**
     * Passed to the presenter and the adapter, and to the rename and replace screens.
     */
    private String devId;

    private MyMapListAdapter myMapListAdapter;
    private MyMapPresenter mPresenter;
    /**
     * True while the list is in edit mode (adapter state 1); several callbacks reset it to false.
     */
    private boolean isEdit = false;
    /**
     * The current map shown in the new-map card. It is set from the intent and from
     * onHistoryMapData. It is cleared once the current map is found among the saved maps or after
     * a switch succeeds. When it is null, isEmptyNewMap is true.
     */
    private LaserMapBean mMapBean;
    /**
     * Id from the latest onHistoryMapData; onMapList compares saved maps against it, and
     * replaceMap sends it as MapID.
     */
    private int currentMapId;
    boolean isShowNewMap = true;
    /**
     * When true, onMapList keeps the fetched list and looks for the current map in it; when false
     * it asks the presenter to delete every listed map instead.
     */
    private boolean isSwitch = true;
    /**
     * The adapter works on this same list instance, so it is cleared and refilled rather than
     * replaced, and edit-click positions index into it.
     */
    ArrayList<LaserMapBean> mapList;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_map_r3;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // MapData may be absent, which leaves mMapBean null so that no new-map card is shown.
        devId = getIntent().getStringExtra("devId");
        mMapBean = (LaserMapBean) getIntent().getSerializableExtra("MapData");
        // The preview is fixed at 212 dp (converted to pixels) and cannot be scaled.
        mapView.setViewHeight(AdaptScreenUtils.dip2px(MyMapActivity.this, 212));
        mapView.setCanScale(false);
        mapView.setScaleForbidText(true);

        titlebar.leftExit(MyMapActivity.this);
        // The presenter must exist before the adapter receives it and before initViewData starts a
        // refresh.
        mPresenter = new MyMapPresenter();
        mPresenter.bindingView(this, this, devId);
        switchAutomatic.setShowText(false);
        switchAutomatic.setClick(true);

        mapList = new ArrayList<>();
        myMapListAdapter = new MyMapListAdapter(this, devId);
        // State 0 matches isEdit false; editMap switches the adapter to 1.
        myMapListAdapter.setState(0);
        rvMapList.setLayoutManager(new LinearLayoutManager(this));
        rvMapList.setAdapter(myMapListAdapter);
        myMapListAdapter.setNewData(mapList);
        myMapListAdapter.setPresenter(mPresenter);
        myMapListAdapter.setOnEditClickListener(new MyMapListAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position) {
                Log.d("aaaaaaa", mapList.get(position).data.fileId + "," + position);
                // The position comes from the adapter, whose data is mapList, so it picks the
                // tapped map's name and fileId.
                editMapName(mapList.get(position).data.fileName, mapList.get(position).data.fileId);
            }
        });
        // Runs last because the refresh it starts needs the presenter and adapter built above.
        initViewData();
    }

    @Override
    public void initViewData() {
        super.initViewData();
        switchAutomatic.setChecked(true);
        startRefresh();
    }

    /**
     * Uses request code 1; a RESULT_OK return makes onActivityResult refresh, which reloads the
     * renamed map.
     */
    private void editMapName(String fileName, String fileId) {       // 修改名称activity
        Intent intent = new Intent(this, ModifyNameActivity.class);
        intent.putExtra("name", fileName);
        intent.putExtra("isFromDevice", true);
        intent.putExtra("devId", devId);
        intent.putExtra("fileId", fileId);
        startActivityForResult(intent, 1);
    }

    @Override
    public void initViewEvent() {
        super.initViewEvent();
        switchAutomatic.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Switch changes are ignored while DeviceManager has no DB.
                if (DeviceManager.getInstance().getDB() == null) return;
                // When checked with saved maps present, the presenter shows a confirmation dialog.
                // When checked with no saved maps, closeSaveMap calls setMapSwitch(false) at once.
                // When unchecked, setMapSwitch(true) is called.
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

        titlebar.setRightOnClickListener(new View.OnClickListener() {    // 编辑
            @Override
            public void onClick(View v) {
                editMap();
            }
        });

        swRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without a DB the spinner stops at once. Otherwise the presenter fetches the
                // current path, and onMapList or onHistoryMapData later calls finishRefresh.
                if (DeviceManager.getInstance().getDB() == null) {
                    swRefresh.finishRefresh();
                } else {
                    mPresenter.requestSweeperCurrentPath();
                }
            }
        });

    }

    @OnClick({R.id.fl_save_map})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_save_map:    //  保存地图
                if (!ClickUtils.isFastClick()) return;
                // mMapBean is non-null here because isEmptyNewMap tests for null first.
                if (!isEmptyNewMap()) {
                    mPresenter.saveNewMap(mMapBean.data.mapId);
                }
                break;
        }
    }

    @Override
    public void onMapList(ArrayList<LaserMapBean> list) {
        tvSaveMap.setVisibility(View.VISIBLE);
        // An empty list leaves edit mode, hides the title's right text and shows the new-map card
        // if one is usable.
        if (DataUtils.isEmptyList(list)) {
            mapList.clear();
            isEdit = false;
            titlebar.setRightText(0, false);
            myMapListAdapter.setState(0);
            showNewMap();
        } else {
            isShowNewMap = true;
            // The card stays only if no saved map matches currentMapId. For example, with
            // currentMapId 7 and a saved map whose mapId is 7, the card is hidden and mMapBean is
            // dropped, because the current map is already saved.
            if (isSwitch) {
                for (int i = 0; i < list.size(); i++) {
                    LaserMapBean bean = list.get(i);
                    if (bean.data.mapId == currentMapId) {
                        isShowNewMap = false;
                    }
                    int mapId = bean.data.mapId;
                    bean.data.mapId = mapId;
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
        // The list is copied only when it is non-empty and isSwitch is true. An empty result
        // therefore keeps the mapList already cleared above.
        if (!DataUtils.isEmptyList(list) && isSwitch) {
            mapList.clear();
            mapList.addAll(list);
        } else if (!isSwitch) {
            mPresenter.deleteAllMap(list);
        }
        myMapListAdapter.setNewData(mapList);
        // Exactly 5 saved maps shows the maximum notice and sets save type 1; for example, 4 maps
        // hides it and sets type 0.
        if (mapList.size() == 5) {
            tvMaximum.setVisibility(View.VISIBLE);
            mPresenter.setSaveType(1);
        } else {
            tvMaximum.setVisibility(View.GONE);
            mPresenter.setSaveType(0);
        }
        LogUtil.e("mapList哈哈", (list != null ? list.size() : 0) + "");
        // emptyMap settles the final visibility after the list is set; the dialog and the spinner
        // are closed last.
        emptyMap();
        hideDialog();
        finishRefresh();
    }

    private void showNewMap() {
        // flSaveMap is shown in both branches; the card stays hidden during edit mode even when
        // the map is usable.
        if (!isEmptyNewMap()) {    // 显示新地图布局
            tvNewEnvironmentMap.setVisibility(View.VISIBLE);
            cardView.setCardBackgroundColor(Color.parseColor("#F7F6F6"));
            if (!isEdit) {
                llNewMap.setVisibility(View.VISIBLE);   // 显示new 布局
            }
            mapView.setMapData(mMapBean);
        } else {
            llNewMap.setVisibility(View.GONE);
        }
        flSaveMap.setVisibility(View.VISIBLE);
    }

    public void setOpenSaveMap() {
        // The binder's unbind sets this field to null, so late calls do nothing.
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
    public void onSwitchMapSuccess() {
        // After 5000 ms, the map at the adapter's current position becomes the current one. This
        // reads mapList at that index, so the list must still hold it by then.
        rvMapList.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                myMapListAdapter.setCurrentMapId(mapList.get(myMapListAdapter.getCurrentPosition()).data.mapId);
                myMapListAdapter.notifyDataSetChanged();
                showOneToast(getResources().getString(R.string.laser_replace_map_success));
                // isFinishing stops the card from being changed after the screen starts closing.
                if (!isEmptyNewMap() && !isFinishing()) {
                    llNewMap.setVisibility(View.GONE);   // 隐藏new 布局
                    mMapBean = null;
                }
            }
        }, 5000);
    }

    @Override
    public void onCloseDeviceWork(int time) {
        // The delay in milliseconds comes from the presenter.
        rvMapList.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideDialog();
            }
        }, time);
    }

    @Override
    public void onDeleteMapSuccess() {
        // Reloads the list so the deleted map disappears; onSaveMapSuccess and
        // onEditMapNameSuccess reload the same way.
        startRefresh();
        showOneToast(getResources().getString(R.string.laser_delete_map_success));
        Log.d("chensheng11", "110");

    }

    @Override
    public void onMultiMapSwitch(boolean isOpen) {

    }

    @Override
    public void onSaveMapSuccess() {
        startRefresh();
        Log.d("chensheng11", "789");

    }

    @Override
    public void onEditMapNameSuccess() {
        startRefresh();
    }

    @Override
    public void editMap() {        // 编辑地图
        // Does nothing without saved maps. Otherwise it toggles edit mode: the new-map card is
        // hidden while editing and shown again on leaving if it is usable.
        if (DataUtils.isEmptyList(mapList)) return;
        if (isEdit) {
            titlebar.setRightText(R.string.laser_my_map_edit);
            isEdit = false;
            if (!isEmptyNewMap()) {
                llNewMap.setVisibility(View.VISIBLE);
            }
            myMapListAdapter.setState(0);
        } else {
            if (!isEmptyNewMap()) {
                llNewMap.setVisibility(View.GONE);   // 隐藏new 布局
            }
            titlebar.setRightText(R.string.cancel);
            isEdit = true;
            myMapListAdapter.setState(1);
        }

    }

    @Override
    public void closeSaveMap() {
        // Also called directly by the switch listener when there are no saved maps to confirm.
        mPresenter.setMapSwitch(false);

    }

    @Override
    public void openSaveMap() {
        startRefresh();
    }

    @Override
    public void replaceMap() {
        // Uses request code 2; on RESULT_OK, onActivityResult refreshes just as for a rename.
        Map<String, Object> map = new HashMap<>();
        map.put("devId", devId);
        map.put("MapID", currentMapId);
        startActivityForResult(ReplaceMapActivity.class, map, 2);
    }

    @Override
    public void onHistoryMapData(LaserMapBean data) {
        // Null data keeps the previous mMapBean and currentMapId.
        if (data != null) {
            mMapBean = data;
            currentMapId = data.data.mapId;
            myMapListAdapter.setCurrentMapId(currentMapId);
        }
        // With the switch on, the map list is fetched and onMapList ends the refresh. With it off,
        // the layout is set here and the refresh ends at once.
        if (switchAutomatic.isChecked()) {
            mPresenter.getMapList();
            Log.d("chensheng11", "123");
        } else {
            setOpenSaveMap();
            finishRefresh();
            showNewMap();
            emptyMap();
            Log.d("chensheng11", "456");
        }
    }

    @Override
    public void emptyMap() {
        if (switchAutomatic.isChecked()) {    // 开关打开状态样式
            tvSaveMap.setVisibility(View.VISIBLE);
            // With no saved maps, the no-map panel shows, plus the new-map card if it is usable.
            // Otherwise the title toggle reads cancel or edit to match isEdit.
            if (DataUtils.isEmptyList(mapList)) {
                llNoMap.setVisibility(View.VISIBLE);
                isEdit = false;
                if (!isEmptyNewMap()) {  // 开启开关启动new 地图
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
            // Switch off: edit mode is dropped, and either the new-map card or the no-map panel is
            // shown, never both.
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
        mapList.clear();
        myMapListAdapter.setNewData(mapList);
        emptyMap();
    }

    public boolean isEmptyNewMap() {
        // For example, a height of 20 counts as empty and 21 as usable, unless the adapter reports
        // a reset map.
        return mMapBean == null || mMapBean.data.height <= 20 || myMapListAdapter.isResetMap();
    }

    @Override
    public void finishRefresh() {
        // The binder's unbind nulls this field, so late callbacks skip it.
        if (swRefresh != null) {
            swRefresh.finishRefresh();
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
        // Serves both request codes 1 and 2; results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            startRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts an empty MyMapBean on the default EventBus so subscribers hear that this screen
        // closed, then unbinds and drops the presenter.
        EventBus.getDefault().post(new MyMapBean());
        mPresenter.unbundlingView();
        mPresenter = null;
    }

}
