package com.melrovel.lvke.lslaser;

import android.os.Bundle;
import android.widget.TextView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.LSLaserRecordBean;
import com.melrovel.lvke.lslaser.widget.LSLaserMapView;
import com.melrovel.lvke.utils.ParseUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One clean record of an LS laser robot: its area ("area", m²), its time ("cleanTime", minutes)
 * and the map of the record, which the record list posts (a sticky LSLaserRecordBean) before it
 * starts this screen.
 */
public class LSLaserCleanRecordDetailsActivity extends BaseActivity {

    private LSLaserMapView mMapView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_ls_laser_clean_record_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.titlebar)).leftExit(this);
        mMapView = findViewById(R.id.laserMap);
        mMapView.setEditView(true);
        ((TextView) findViewById(R.id.tv_clean_area)).setText(getIntent().getStringExtra("area"));
        ((TextView) findViewById(R.id.tv_clean_time)).setText(getIntent().getStringExtra("cleanTime"));
        // Register only after mMapView is set: EventBus hands a waiting sticky LSLaserRecordBean
        // to getRecord during register, and getRecord uses mMapView.
        EventBus.getDefault().register(this);
    }

    /** The map is drawn once the map view has its size. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getRecord(LSLaserRecordBean bean) {
        // Remove the sticky record once it has arrived, so a later opening of this screen does not
        // get the same stale record.
        EventBus.getDefault().removeStickyEvent(bean);
        mMapView.post(() -> mMapView.setMapData(ParseUtils.parseMapBean(bean.getData())));
    }

    @Override
    protected void onDestroy() {
        // Unregister first, so no new record can reach the map view once it is recycled.
        EventBus.getDefault().unregister(this);
        mMapView.setRecycle(true);
        super.onDestroy();
    }
}
