/*
 * Screen where the user gives each room of a robot's laser map its own fan, water and clean-count
 * settings and saves them to the device. It binds two presenters: LSLaserMyMapPresenter registers
 * the device and fetches the map, which comes back through onHistoryMapData, and
 * LSLaserCustomPatternPresenter holds the room list, shows the dialogs and sends the save command.
 * The per-room choices live in three string maps inside LSLaserMapView, keyed by room id, and they
 * are read back from there whenever the screen saves or checks for rooms that still need settings.
 */
package com.melrovel.lvke.lslaser;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.lslaser.widget.LSLaserMapView;
import com.melrovel.lvke.utils.DataUtils;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;

/**
 * 雷达设备自定义拼图
 */
public class LSLaserCustomPatternActivity extends BaseActivity implements LSILaserCustomPattern, ILSMyMapView {
    /**
     * 标题栏
     */
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    /**
     * 发现导航地图
     */
    @BindView(R.id.laserMap)
    LSLaserMapView mMapView;
    @BindView(R.id.mStatusView)
    View mStatusView;
    /**
     * 地图
     */
    @BindView(R.id.layout_map)
    RelativeLayout layoutMap;
    @BindView(R.id.iv_clean_custom)
    ImageView ivCleanCustom;
    /**
     * 重置模式
     */
    @BindView(R.id.ll_clear_model)
    LinearLayout llClearModel;
    /**
     * 我的地图Presenter
     */
    private LSLaserMyMapPresenter mMyMapPresenter;
    /**
     * 自定义拼图
     */
    private LSLaserCustomPatternPresenter mPatternPresenter;

    /**
     * Registered in initViewData and handed to the pattern presenter, which pushes the save
     * command through it.
     */
    private ITuyaDevice mDevice;
    private String devId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_ls_laser_custom_pattarn;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mTitleBar.leftExit(this);
        // Read before either presenter is bound, because both are given this id while they are set
        // up.
        devId = getIntent().getStringExtra("devId");
        //与CustomPattern层绑定，也就是CustomPatternPresenter
        mPatternPresenter = new LSLaserCustomPatternPresenter();
        mPatternPresenter.bindingView(this, this);
        mPatternPresenter.setDevId(devId);
        //与MyMap层绑定，用于处理于设备的交互
        mMyMapPresenter = new LSLaserMyMapPresenter();
        mMyMapPresenter.bindingView(this, this,devId);
        mMapView.setIsCheckedRoom(true);
        mMapView.setDetailCustomPattern(true);
        mMapView.setEditView(true);
    }

    @Override
    public void initViewData() {
        super.initViewData();
        mMapView.setShowFirbod(false);
        mMapView.setRecycle(true);
        // The device has to be passed to the pattern presenter before the map is requested, since
        // a save cannot be pushed without it.
        mDevice = mMyMapPresenter.getMapPresenter().registerDevice();
        mPatternPresenter.setDevice(mDevice);
        //       请求地图和拼图信息
        mMyMapPresenter.requestSweeperCurrentPath();
    }

    @Override
    public void initViewEvent() {
        super.initViewEvent();
        mTitleBar.setLeftOnClickListener(v -> {
             // Back shows the not-set dialog when fewer rooms have a fan setting than the map has
             // rooms, for example 2 of 3, and shows the save dialog only when every room has one.
             if (DataUtils.isEmptyMap(mMapView.getFanModelMap()) || mMapView.getFanModelMap().size() < mPatternPresenter.getRoomIdMap().size()) {
                 mPatternPresenter.noSetCustomPatternDialog();
             } else {
                 // 显示未保存对话框
                 mPatternPresenter.saveCustomPatternDialog();
             }
        });
        //选择房间，弹窗选择模式
        mMapView.setOnCustomPatternListener(roomId -> {
            // Ignores taps until onHistoryMapData has supplied the room list.
            if (mPatternPresenter.getRoomBean() != null) {
                VisualMapBean.RoomProperties roomProperties = new VisualMapBean.RoomProperties();
                if (!DataUtils.isEmptyMap(mMapView.getFanModelMap())) {
                    // Fills the dialog's starting values only when the tapped room already has a
                    // fan entry; otherwise the dialog gets a newly built, default RoomProperties.
                    for (String id : mMapView.getFanModelMap().keySet()) {
                        if (id.equals(roomId)) {
                            roomProperties.setCleanCount(Integer.valueOf(mMapView.getModelClearNumberMap().get(id)));
                            roomProperties.setFanLevel(Integer.valueOf(mMapView.getFanModelMap().get(id)));
                            roomProperties.setWaterLevel(Integer.valueOf(mMapView.getWaterModelMap().get(id)));
                        }
                    }
                }
                mPatternPresenter.showModelSelectedDialog(roomId,roomProperties);
            }

        });
        // 保存自定义地图
        mTitleBar.setRightOnClickListener(v -> {
            // Does nothing until the room list has arrived from the map data.
            if (mPatternPresenter.getRoomBean() != null) {
                onSaveCustomPatter(true);
            }
        });
    }

    /**
     * 匹配设备真实的风力档位
     *
     * @param id
     * @return
     */
    public static int getFanLevel(String id) {
        // Unmatched ids fall through and return 1; for example "strong" or "3" gives 3, while "7"
        // gives 1. Like any switch on a String, a null id throws NullPointerException.
        int i = 1;
        switch (id) {
            case "gentle":
            case "1":
                i = 1;
                break;
            case "normal":
            case "2":
                i = 2;
                break;
            case "strong":
            case "3":
                i = 3;
                break;
            case "max":
            case "4":
                i = 4;
                break;
            // 255 passes through unchanged; isHasNoSet treats it as a room with no setting.
            case "255":
                i = 255;
                break;
        }
        return i;
    }

    @OnClick({R.id.ll_clear_model})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_clear_model:
                mPatternPresenter.clearCustomPatternDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenters are unbound, which also unregisters the pattern presenter from the event
        // bus, and then dropped so they no longer hold this activity.
        super.onDestroy();

        if (mMapView != null) {
            mMapView.setIsCheckedRoom(false);
        }
        mPatternPresenter.unbundlingView();
        mMyMapPresenter.unbundlingView();
        mPatternPresenter = null;
        mMyMapPresenter = null;
    }

    @Override
    public void onHistoryMapData(VisualMapBean data) {
        mPatternPresenter.setLaserMapBean(data);
        mMapView.setMapData(data);
        if (data != null) {
            // setRoomBean also fills the presenter's room id map, which the back and save checks
            // compare against the fan map's size.
            mPatternPresenter.setRoomBean(data.getRoomPropertiesList());
        }
    }

    @Override
    public void onRoomData() {

    }

    @Override
    public void onModelSelected(String roomId ,String fanModel, String  waterModel, String cleanModel) {
        // The water and clean values are drawn for the room, together with the presenter's map of
        // rooms chosen so far.
        mMapView.setCustomPatternPoint(mPatternPresenter.getRoomSaveIdMap(), roomId,waterModel, cleanModel);
    }


    @Override
    public void onClearCustomPattern() {
        // 清空风力和水量Map中的数据，发送DP保存
        mPatternPresenter.getRoomSaveIdMap().clear();
        mMapView.clearCustomPatternPoint();
        onSaveCustomPatter(false);
    }

    @Override
    public void onSaveCustomPatter(boolean isSave) {
        // Only a user save (isSave true) is blocked by an empty fan map or a 255 entry; calls from
        // the dialogs and the clear action pass false and always go on to send.
        if (isSave && (DataUtils.isEmptyMap(mMapView.getFanModelMap())  || isHasNoSet(mMapView.getFanModelMap()))) {
            // 未设置拼图，不能保存
            mPatternPresenter.noSetCustomPatternDialog();
        } else {
            // Nothing is sent before room data exists; sending also finishes the activity inside
            // the presenter.
            if (mPatternPresenter.getRoomIdMap().size() > 0) {
                mPatternPresenter.sendSaveCustomPatterDp(mMapView.getFanModelMap(), mMapView.getWaterModelMap(), mMapView.getModelClearNumberMap());
             }
        }
    }

    @Override
    public void showDialog() {
        showWaitingDialog("", true);
    }

    @Override
    public void hideDialog() {
        dismissWaitingDialog();
    }
    /**
     * 判断是否有房间未设置风力
     *
     * @return
     */
    public boolean isHasNoSet(HashMap<String, String> fanModelMap) {
        // Returns true for an empty map or for any room whose fan value is 255, for example
        // {"1":"2","3":"255"} gives true. Every value must be a numeric string, because parseInt
        // throws on anything else.
        if (!DataUtils.isEmptyMap(fanModelMap)) {
            for (String roomId : fanModelMap.keySet()) {
                int fanLevel = Integer.parseInt(fanModelMap.get(roomId));
                if (fanLevel == 255) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
