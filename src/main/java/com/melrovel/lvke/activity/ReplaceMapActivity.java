/*
 * Lists the device's laser maps so the user can pick one to replace the current map.
 * MyMapPresenter does the loading. A refresh asks it for the sweeper's current path, and its
 * onHistoryMapData result marks the current map and then triggers getMapList. onMapList then fills
 * the adapter and ends the refresh. When the presenter reports a successful replace, the activity
 * returns RESULT_OK to its caller and closes.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.MyMapListAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.presenter.IMyMapView;
import com.melrovel.lvke.presenter.MyMapPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 激光地图选择页面
 */
public class ReplaceMapActivity extends BaseActivity implements IMyMapView {


    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.rv_map_list)
    RecyclerView rvMapList;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.sw_refresh)
    SmartRefreshLayout swRefresh;

    private MyMapPresenter mPresenter;
    private String devId;
    private MyMapListAdapter myMapListAdapter;
    private ArrayList<LaserMapBean> mapList;
    private LaserMapBean mMapBean;
    /**
     * Starts from the "MapID" extra, or 0 if it is absent, and is replaced by the id of a
     * non-empty current map.
     */
    private int currentMapId;

    @Override
    protected void initContentView() {
        super.initContentView();
        titlebar.leftExit(this);
        devId = getIntent().getStringExtra("devId");
        currentMapId = getIntent().getIntExtra("MapID",0);
        mPresenter = new MyMapPresenter();
        mPresenter.bindingView(this, this,devId);

        // The adapter is given devId and the presenter and receives currentMapId, which is set
        // again when the current map arrives.
        myMapListAdapter = new MyMapListAdapter(this, devId);
        myMapListAdapter.setState(2);

        rvMapList.setLayoutManager(new LinearLayoutManager(this));
        rvMapList.setAdapter(myMapListAdapter);
        myMapListAdapter.setPresenter(mPresenter);
        myMapListAdapter.setCurrentMapId(currentMapId);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_replace_map;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        mapList = new ArrayList<>();
        startRefresh();
    }

    @Override
    public void initViewEvent() {
        super.initViewEvent();
        swRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Each refresh, whether pulled by the user or started by startRefresh, begins the
                // two-step load with the current path.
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
    public void onHistoryMapData(LaserMapBean historyMapData) {
        /**
         * 获取到当前地图
         */
        mMapBean = historyMapData;
        // Only a non-empty map updates the ids, and mapId is copied into mapID so both fields
        // agree. In either case the list is requested next.
        if (!isEmptyNewMap()) {
            mMapBean.data.mapID = mMapBean.data.mapId;
            setCurrentMapId(mMapBean.data.mapID);
            myMapListAdapter.setCurrentMapId(mMapBean.data.mapID);
        }
        mPresenter.getMapList();
    }


    public boolean isEmptyNewMap() {
        // A map counts as empty when it is missing or at most one unit high; for example, height 1
        // gives true and height 2 gives false.
        if (mMapBean == null || mMapBean.data.height <= 1) {
            // 是空的
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMapList(ArrayList<LaserMapBean> historyMapList) {

        // 把mapID 赋值给mapId一份
        for (int i = 0; i < historyMapList.size(); i++) {
            LaserMapBean bean = historyMapList.get(i);
            bean.data.mapId = bean.data.mapID;
        }
        // Replaces the contents rather than appending, so repeated refreshes do not duplicate
        // rows; the adapter receives this same list object.
        mapList.clear();
        mapList.addAll(historyMapList);
        myMapListAdapter.setNewData(mapList);

        // Ends the refresh state started by the refresh listener or autoRefresh.
        finishRefresh();
    }

    @Override
    public void onReplaceMapSuccess() {
        // An empty Intent with RESULT_OK tells the caller only that the replacement succeeded.
        setResult(RESULT_OK,new Intent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the presenter so it stops calling this view, then drops the reference.
        mPresenter.unbundlingView();
        mPresenter = null;
    }

    @Override
    public void showDialog() {
        showWaitingDialog("",true);
    }

    @Override
    public void hideDialog() {
        dismissWaitingDialog();
    }

    public void setCurrentMapId(int currentMapId) {
        this.currentMapId = currentMapId;
    }
}
