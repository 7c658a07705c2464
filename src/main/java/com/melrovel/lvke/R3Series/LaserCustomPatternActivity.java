/*
 * Lets the user give each room on a laser map its own cleaning settings and then send them to the
 * device. initContentView reads devId from the intent and binds two presenters. initViewData gets
 * a device handle from the map presenter, hands it to the pattern presenter, and asks for the
 * current path. When history map data arrives, it is drawn and room data is requested, and the
 * room reply fills the map view's rooms. Tapping a room opens a mode dialog prefilled from the map
 * view's fan, water and clean-mode maps, and saving sends those same maps to the pattern
 * presenter.
 */
package com.melrovel.lvke.R3Series;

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
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.presenter.ILaserCustomPattern;
import com.melrovel.lvke.presenter.IMyMapView;
import com.melrovel.lvke.utils.DataUtils;
import com.tuya.smart.sdk.api.ITuyaDevice;

/**
 * R3S激光自定义模式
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
    private MyMapPresenter mMyMapPresenter;
    private String devId;
    private ITuyaDevice mDevice;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_laser_custom_pattarn_r3;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mTitleBar.leftExit(this);
        // devId may be null if the extra is absent, and both presenters receive it as is.
        devId = getIntent().getStringExtra("devId");
        mPatternPresenter = new LaserCustomPatternPresenter();
        mPatternPresenter.bindingView(this, this);
        mPatternPresenter.setDevId(devId);
        mMyMapPresenter = new MyMapPresenter();
        mMyMapPresenter.bindingView(this,this,devId);
        mMapView.setIsCheckedRoom(true);
        mMapView.setDetailCustomPattern(true);
        mMapView.setEditView(true);
    }

    @Override
    public void initViewData() {
        super.initViewData();
        mMapView.setShowFirbod(false);
        mMapView.setRecycle(true);
        // This must run before any command is pushed, because the pattern presenter sends through
        // the device it receives here.
        mDevice = mMyMapPresenter.getMapPresenter().registerDevice();
        mPatternPresenter.setDevice(mDevice);
        mMyMapPresenter.requestSweeperCurrentPath();
    }

    @Override
    public void initViewEvent() {
        super.initViewEvent();
        mTitleBar.setLeftOnClickListener(v -> {
            // If no room has a fan level yet, or fewer rooms have one than the device reported,
            // the not-set prompt is shown instead of the save prompt. For example, with 3 rooms in
            // roomIdMap and 2 fan entries, the not-set prompt appears. Both prompts finish the
            // activity either way.
            if (DataUtils.isEmptyMap(mMapView.getFanModelMap()) || mMapView.getFanModelMap().size() < mPatternPresenter.getRoomIdMap().size()) {
                mPatternPresenter.noSetCustomPatternDialog();
            } else {
                mPatternPresenter.saveCustomPatternDialog();
            }
        });

        // Nothing happens until room data has arrived. A fresh bean is filled only if the fan map
        // already holds this area, so a room with no settings opens the dialog with the bean's
        // defaults.
        mMapView.setOnCustomPatternListener(areaId -> {
            if (mPatternPresenter.getRoomBean() != null) {
                RoomBean.DataBean.AutoAreaValueBean autoAreaValueBean = new RoomBean.DataBean.AutoAreaValueBean();
                if (!DataUtils.isEmptyMap(mMapView.getFanModelMap())) {
                    for (String key : mMapView.getFanModelMap().keySet()) {
                        if (key.equals(areaId)) {
                            autoAreaValueBean.setActive(mMapView.getModelClearNumberMap().get(key));
                            autoAreaValueBean.setFanLevel(Integer.valueOf(mMapView.getFanModelMap().get(key)));
                            // For product ids in W0200List the water pump is left unset, matching
                            // the presenter, which forces it to -1 for those ids.
                            if (!Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
                                autoAreaValueBean.setWaterPump(Integer.valueOf(mMapView.getWaterModelMap().get(key)));
                            }
                        }
                    }
                }
                mPatternPresenter.showModelSelectedDialog(areaId, autoAreaValueBean);
            }
        });

        // The save button passes true so that an incomplete setup shows the not-set prompt instead
        // of saving.
        mTitleBar.setRightOnClickListener(v -> {
            if (mPatternPresenter.getRoomBean() != null) {
                onSaveCustomPatter(true);
            }
        });
    }

    @OnClick(R.id.ll_clear_model)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_clear_model) {
            mPatternPresenter.clearCustomPatternDialog();
        }
    }

    /**
     * Unbinding the pattern presenter also unregisters it from the event bus, so room replies stop
     * arriving. Afterwards both presenter fields are null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.setIsCheckedRoom(false);
        }
        mPatternPresenter.unbundlingView();
        mMyMapPresenter.unbundlingView();
        mPatternPresenter = null;
        mMyMapPresenter = null;
    }

    /**
     * 获取历史清扫地图数据
     */
    @Override
    public void onHistoryMapData(LaserMapBean laserMapBean) {
        // The bean is stored and the map is drawn before room data is requested, so onRoomData has
        // a map to lay the rooms on.
        mPatternPresenter.setLaserMapBean(laserMapBean);
        mMapView.setMapData(laserMapBean);
        mPatternPresenter.sendRoomDataDp();
    }
    /**
     * 选择了模式
     */
    @Override
    public void onModelSelected(String areaId, String fanLevel, String waterPump, String mode) {
        // The presenter has already put areaId into the saved-id map before calling this, so the
        // map view receives the updated set of configured rooms.
        mMapView.setCustomPatternPoint(mPatternPresenter.getRoomSaveIdMap(), areaId, waterPump, mode);
    }

    /**
     * 清空自定义模式
     */
    @Override
    public void onClearCustomPattern() {
        // Saved ids and map points are cleared first, then the save runs without the prompt, so
        // whatever the map view now holds is sent.
        mPatternPresenter.getRoomSaveIdMap().clear();
        mMapView.clearCustomPatternPoint();
        onSaveCustomPatter(false);
    }

    /**
     * 保存自定义模式
     */
    @Override
    public void onSaveCustomPatter(boolean isNoSetHint) {
        if (isNoSetHint) {
            if (DataUtils.isEmptyMap(mMapView.getFanModelMap()) || mMapView.getFanModelMap().size() < mPatternPresenter.getRoomIdMap().size()) {
                mPatternPresenter.noSetCustomPatternDialog();
                return;
            }
        }

        // Nothing is sent while no rooms are known.
        if (mPatternPresenter.getRoomIdMap().size() > 0) {
            mPatternPresenter.sendSaveCustomPatterDp(mMapView.getFanModelMap(), mMapView.getWaterModelMap(),mMapView.getModelClearNumberMap());
        }
    }

    /**
     * 房间数据
     */
    @Override
    public void onRoomData() {
        mMapView.setRoomData(mPatternPresenter.getRoomBean());
    }

    @Override
    public void showDialog() {
        showWaitingDialog("",true);
    }

    @Override
    public void hideDialog() {
        dismissWaitingDialog();
    }
}
