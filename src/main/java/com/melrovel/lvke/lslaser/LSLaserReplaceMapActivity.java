/*
 * Shows the maps stored for one device so the user can pick one, with the device id and current
 * map id read from the launching intent. Each refresh asks the presenter for the map the machine
 * currently reports, and that answer in onHistoryMapData then asks for the stored list, so the
 * list always loads second. onMapList fills the adapter and ends the refresh spinner. Save,
 * replace and delete outcomes come back through the view callbacks, and the success paths return
 * RESULT_OK and close the screen.
 */
package com.melrovel.lvke.lslaser;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.presenter.MachineLaserPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class LSLaserReplaceMapActivity extends BaseActivity implements ILSMyMapView {
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.rv_map_list)
    RecyclerView rvMapList;
    @BindView(R.id.sw_refresh)
    SmartRefreshLayout swRefresh;

    /**
     * One list instance is kept for the screen's life and refilled in place on every load.
     */
    private ArrayList<VisualMapBean> mapList;
    private LSMyMapListAdapter myMapListAdapter;
    private LSLaserMyMapPresenter mPresenter;
    private String devId;
    private int currentMapId;
    /**
     * Stays null until the first onHistoryMapData arrives, and isEmptyNewMap treats null as no
     * map.
     */
    private VisualMapBean mMapBean; // 当前机器上报的地图

    @Override
    protected int getLayoutID() {
        return R.layout.activity_replace_map;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        titlebar.leftExit(this);
        devId = getIntent().getStringExtra("devId");
        // A missing "MapID" extra falls back to 0.
        currentMapId = getIntent().getIntExtra("MapID", 0);

        mPresenter = new LSLaserMyMapPresenter();
        // The presenter holds this activity as its view until onDestroy unbinds it.
        mPresenter.bindingView(this, this, devId);
        myMapListAdapter = new LSMyMapListAdapter(this);
        myMapListAdapter.setState(2);
        rvMapList.setLayoutManager(new LinearLayoutManager(this));
        rvMapList.setAdapter(myMapListAdapter);
        // The adapter gets the presenter and the current map id before any data arrives, so rows
        // can act and be marked from the first bind.
        myMapListAdapter.setPresenter(mPresenter);
        myMapListAdapter.setCurrentMapId(currentMapId);
    }

    @Override
    public void initViewData() {
        super.initViewData();
        mapList = new ArrayList<>();
        // autoRefresh fires the refresh listener set in initViewEvent, which starts the load
        // chain.
        startRefresh();
    }

    @Override
    public void initViewEvent() {
        super.initViewEvent();
        swRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only the machine's current map is requested here; the stored list is requested
                // later from onHistoryMapData.
                mPresenter.requestSweeperCurrentPath();
            }
        });
    }

    @Override
    public void startRefresh() {
        swRefresh.autoRefresh();
    }

    @Override
    public void finishRefresh() {
        swRefresh.finishRefresh();
    }

    @Override
    public void onHistoryMapData(VisualMapBean mapBean) {
        // 获取当前机器上报的地图
        mMapBean = mapBean;

        // The current id is passed to the adapter only when the machine reports a usable map.
        if (!isEmptyNewMap()) {
            // 如果有当前机器地图 高亮标识
            setCurrentMapId(currentMapId);
            myMapListAdapter.setCurrentMapId(currentMapId);
        }

        // 获取历史地图
        mPresenter.getMapList();
    }

    @Override
    public void onMapList(ArrayList<VisualMapBean> mapBeanArrayList) {
        for (int i = 0; i < mapBeanArrayList.size(); i++) {
            VisualMapBean mapBean = mapBeanArrayList.get(i);
        }

        // Clearing and refilling the same list stops repeated refreshes from adding duplicate
        // rows.
        mapList.clear();
        mapList.addAll(mapBeanArrayList);
        myMapListAdapter.setNewData(mapList);
        // The spinner stops only after the list arrives, so a failed list request leaves it
        // running.
        finishRefresh();
    }

    @Override
    public void onDeleteMapSuccess(int result) {
        // A result of 1 means deletion succeeded; the waiting dialog stays up while the machine is
        // told "apply"; the success callback leaves closing to a later response, while a failed
        // send closes it and reports the error.
        if (result == 1) {
            // 通知机器删除地图操作完成
            MachineLaserPresenter.sendSaveNewLSMapState(mContext, "apply", new CommandListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail(String response) {
                    showOneToast("替换失败");
                    dismissWaitingDialog();
                }
            });
        } else {
            showOneToast("替换失败");
            dismissWaitingDialog();
        }
    }

    @Override
    public void onSaveMapSuccess(int result) {
        // Only a result of 1 counts as success; any other value keeps the user on this screen with
        // a failure toast.
        if (result == 1) {
            dismissWaitingDialog();
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            showOneToast("替换失败");
            dismissWaitingDialog();
        }
    }

    @Override
    public void onReplaceMapSuccess() {
        setResult(RESULT_OK, new Intent());
        finish();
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
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding before dropping the reference stops late presenter callbacks from reaching a
        // destroyed activity.
        mPresenter.unbundlingView();
        mPresenter = null;
    }

    public boolean isEmptyNewMap() {
        // A height of 20 or less counts as no map, so 20 is empty and 21 is not.
        return mMapBean == null || mMapBean.getMap_height() <= 20;
    }

    public void setCurrentMapId(int currentMapId) {
        this.currentMapId = currentMapId;
    }
}
