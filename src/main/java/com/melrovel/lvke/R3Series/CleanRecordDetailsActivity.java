/*
 * Shows the map and room names of one clean record. The record comes as a sticky event, delivered
 * on the main thread when onCreate registers, so the views are bound and set up before that.
 */
package com.melrovel.lvke.R3Series;

import android.os.Bundle;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.LaserSweeperHistoryBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The map of one clean record of an R3 robot: the record list posts the record (a sticky
 * LaserSweeperHistoryBean carrying its map) before it starts this screen.
 */
public class CleanRecordDetailsActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.laserMap)
    MapView mMapView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_clean_record_details_r3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titlebar.leftExit(this);
        mMapView.setCanScale(true);
        // A sticky event already posted is delivered during this call, and it uses mMapView.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getRecord(LaserSweeperHistoryBean record) {
        // Removed so that a later registration does not get this record again.
        EventBus.getDefault().removeStickyEvent(record);
        mMapView.setMapData(record.getLaserMapBean());
        mMapView.setCleanDetailRoomData(record.getLaserMapBean().data.autoAreaValue);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Lets the map's drawing thread go with the screen.
        mMapView.setRecycle(true);
        super.onDestroy();
    }
}
