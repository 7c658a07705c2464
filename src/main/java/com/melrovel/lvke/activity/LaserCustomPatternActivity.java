/*
 * Lets the user give each room on a laser map its own fan level, water pump level and clean count,
 * then sends these settings to the device through LaserCustomPatternPresenter. initContentView
 * reads the device id and builds two presenters, and initViewData then takes the device from the
 * map presenter and requests the current path. The map arrives in onHistoryMapData, which hands it
 * to the pattern presenter and the MapView before asking the presenter to send room data. Tapping
 * a room opens a settings dialog, and a choice comes back through onModelSelected. Both save and
 * exit check that every room known to the presenter has a fan level.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.RoomBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.presenter.ILaserCustomPattern;
import com.melrovel.lvke.presenter.IMyMapView;
import com.melrovel.lvke.presenter.LaserCustomPatternPresenter;
import com.melrovel.lvke.presenter.MyMapPresenter;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.widget.MapView;
import com.tuya.smart.sdk.api.ITuyaDevice;

/**
 * Description: 激光 个性化自定义模式
 */
public class LaserCustomPatternActivity extends BaseActivity implements ILaserCustomPattern, IMyMapView {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.laserMap)
    MapView mMapView;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.layout_map)
    RelativeLayout layoutMap;
    @BindView(R.id.iv_clean_custom)
    ImageView ivCleanCustom;
    @BindView(R.id.ll_clear_model)
    LinearLayout llClearModel;

    private LaserCustomPatternPresenter mPatternPresenter;
    /**
     * Read from the intent's "devId" extra, and null when that extra is missing; both presenters
     * receive it.
     */
    private String devId;
    private MyMapPresenter mMyMapPresenter;
    /**
     * Set in initViewData and passed to the pattern presenter, so both presenters talk to one
     * device handle.
     */
    private ITuyaDevice mDevice;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_laser_custom_pattarn;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mTitleBar.leftExit(this);
        devId = getIntent().getStringExtra("devId");
        mPatternPresenter = new LaserCustomPatternPresenter();
        mPatternPresenter.bindingView(this, this);
        mPatternPresenter.setDevId(devId);

        mMyMapPresenter = new MyMapPresenter();
        mMyMapPresenter.bindingView(this, this, devId);
        // Turned on here and turned off again in onDestroy.
        mMapView.setIsCheckedRoom(true);
        mMapView.setDetailCustomPattern(true);
        mMapView.setEditView(true);


    }

    @Override
    public void initViewData() {
        super.initViewData();
        mMapView.setShowFirbod(false);
        mMapView.setRecycle(true);

        // Relies on mMyMapPresenter from initContentView, so initContentView must run before this
        // method.
        mDevice = mMyMapPresenter.getMapPresenter().registerDevice();
        mPatternPresenter.setDevice(mDevice);

        // The map comes back through onHistoryMapData, the IMyMapView callback.
        mMyMapPresenter.requestSweeperCurrentPath();

    }

    @Override
    public void initViewEvent() {
        super.initViewEvent();
        mTitleBar.setLeftOnClickListener(v -> {
            // For example, 3 rooms in the presenter's room-id map but only 2 fan entries opens the
            // not-set dialog, while 3 of 3 opens the save dialog.
            if (DataUtils.isEmptyMap(mMapView.getFanModelMap()) || mMapView.getFanModelMap().size() < mPatternPresenter.getRoomIdMap().size()) {
                mPatternPresenter.noSetCustomPatternDialog();
            } else {
                mPatternPresenter.saveCustomPatternDialog();
            }
        });

        // Nothing happens until room data has loaded. A room with no stored entry gets an empty
        // bean.
        mMapView.setOnCustomPatternListener(id -> {
            if (mPatternPresenter.getRoomBean() != null) {
                RoomBean.DataBean.AutoAreaValueBean autoAreaValueBean = new RoomBean.DataBean.AutoAreaValueBean();
                if (!DataUtils.isEmptyMap(mMapView.getFanModelMap())) {
                    // Looks for a key equal to the tapped id, then copies that room's clean count
                    // and fan level into the bean. It also copies the water level, parsed from a
                    // string, but only when the current pid is not in W0200List.
                    for (String key : mMapView.getFanModelMap().keySet()) {
                        if (key.equals(id)) {
                            autoAreaValueBean.setActive(mMapView.getModelClearNumberMap().get(key));
                            autoAreaValueBean.setFanLevel(mMapView.getFanModelMap().get(key));
                            if (!Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
                                autoAreaValueBean.setWaterPump(Integer.valueOf(mMapView.getWaterModelMap().get(key)));
                            }
                        }
                    }
                }
                mPatternPresenter.showModelSelectedDialog(id, autoAreaValueBean);
            }
        });

        // Uses onSaveCustomPatter with isExit true, so the same completeness check as leaving
        // applies.
        mTitleBar.setRightOnClickListener(v -> {
            if (mPatternPresenter.getRoomBean() != null) {
                onSaveCustomPatter(true);
            }
        });

    }


    @OnClick(R.id.ll_clear_model)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_clear_model:
                mPatternPresenter.clearCustomPatternDialog();
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map field can already be null here, because unbind sets it to null.
        if (mMapView != null)
            mMapView.setIsCheckedRoom(false);
        mPatternPresenter.unbundlingView();
        mMyMapPresenter.unbundlingView();
        // Set to null only after they are unbound, so later callbacks cannot reach them through
        // this activity.
        mPatternPresenter = null;
        mMyMapPresenter = null;
    }


    @Override
    public void onHistoryMapData(LaserMapBean laserMapBean) {
        // The presenter must hold the map bean before sendRoomDataDp runs.
        mPatternPresenter.setLaserMapBean(laserMapBean);
        mMapView.setMapData(laserMapBean);
        mPatternPresenter.sendRoomDataDp();
    }

    @Override
    public void onModelSelected(String id, String modelName, String windPower, String water) {
        mMapView.setCustomPatternPoint(mPatternPresenter.getRoomSaveIdMap(), id, windPower, water);
    }

    @Override
    public void onClearCustomPattern() {
        // Clears the saved room ids and the map's points before saving with isExit false. That
        // skips the completeness check, so the cleared state is sent.
        mPatternPresenter.getRoomSaveIdMap().clear();
        mMapView.clearCustomPatternPoint();
        onSaveCustomPatter(false);
    }

    @Override
    public void onSaveCustomPatter(boolean isExit) {
        // The check runs only when isExit is true. When it fails, the not-set dialog opens and
        // nothing is sent.
        if (isExit && (DataUtils.isEmptyMap(mMapView.getFanModelMap()) || mMapView.getFanModelMap().size() < mPatternPresenter.getRoomIdMap().size())) {
            mPatternPresenter.noSetCustomPatternDialog();
            return;
        }
        // Sends nothing while the presenter knows no room ids, even when isExit is false.
        if (mPatternPresenter.getRoomIdMap().size() > 0)
            mPatternPresenter.sendSaveCustomPatterDp(mMapView.getFanModelMap(), mMapView.getWaterModelMap(), mMapView.getModelClearNumberMap());
    }

    @Override
    public void onRoomData() {
        mMapView.setRoomData(mPatternPresenter.getRoomBean());
    }


    @Override
    public void showDialog() {
        showWaitingDialog("", true);
    }

    @Override
    public void hideDialog() {
        dismissWaitingDialog();
    }
}
