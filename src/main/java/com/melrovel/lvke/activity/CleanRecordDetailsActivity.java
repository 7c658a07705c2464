/*
 * A sticky subscriber receives the last posted map as soon as it registers. For that reason the
 * map view is made scalable before registration, and the event is cleared once drawn.
 * Unregistering comes before the map view is set to recycle.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.widget.MapView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The map of one clean record of a laser robot: the record list posts the record's map (a sticky
 * LaserMapBean) before it starts this screen.
 */
public class CleanRecordDetailsActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.laserMap)
    MapView mMapView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_clean_record_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titlebar.leftExit(this);
        mMapView.setCanScale(true);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMapBean(LaserMapBean bean) {
        // Removing the sticky event stops a later registration from receiving this same map again.
        EventBus.getDefault().removeStickyEvent(bean);
        mMapView.setMapData(bean);
        // The room data is drawn after setMapData and is taken from bean.data.autoAreaValue.
        mMapView.setCleanDetailRoomData(bean.data.autoAreaValue);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Unregistering first means no map can arrive after the map view is set to recycle.
        mMapView.setRecycle(true);
        super.onDestroy();
    }
}
