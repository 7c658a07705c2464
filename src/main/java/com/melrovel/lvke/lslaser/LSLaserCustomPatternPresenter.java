/*
 * Presenter for the custom pattern screen that holds the map's room list, merges the user's
 * per-room fan, water and clean-count choices into it, and pushes the result to the device as a
 * binary command under data point "15". It also opens the confirm dialogs and the per-room mode
 * dialog, and it calls back into the view through LSILaserCustomPattern. Between bindingView and
 * unbundlingView it is registered on the EventBus. setDevId, setDevice and setRoomBean must run
 * before saving, because the save path depends on the device, the room list and the room id map.
 */
package com.melrovel.lvke.lslaser;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.BasePresenter;
import com.melrovel.lvke.bean.Cmd21004;
import com.melrovel.lvke.bean.RawBean;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.lslaser.widget.LSLaserModelSelectionDialog;
import com.melrovel.lvke.utils.ClickUtils;
import com.melrovel.lvke.utils.CmdUtils;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.widget.CommonDialog;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 雷达设备自定义拼图Presenter
 */
public class LSLaserCustomPatternPresenter extends BasePresenter<LSILaserCustomPattern>{
    /**
     * 模式选择弹窗
     */
    private LSLaserModelSelectionDialog modeSelectionDialog;
    /**
     * 地图信息
     */
    private VisualMapBean laserMapBean;
    /**
     * 房间保存数据
     */
    private List<VisualMapBean.RoomProperties> roomBeanList ;
    /**
     * 房间map
     */
    private HashMap<String, String> roomIdMap = new HashMap<>();
    /**
     * 房间保存的map
     */
    private Map<String, String> roomSaveIdMap = new HashMap<>();
    /**
     * 清扫模式
     */
    private List<VisualMapBean.RoomProperties> autoAreaValue;
    private Gson gson = new Gson();
    private ITuyaDevice mDevice;
    private String devId;

    @Override
    public void bindingView(Context context, LSILaserCustomPattern pView) {
        super.bindingView(context, pView);
        registerEventBus();
    }

    @Override
    public void unbundlingView() {
        super.unbundlingView();
        unregisterEventBus();
    }

    /**
     * 向设备请求房间信息
     */
    public void sendRoomDataDp() {
        HashMap<String, Object> hashMap = new HashMap<>();
        Cmd21004 cmd = new Cmd21004();
        String data = JSONObject.toJSONString(cmd);
        // The command object is serialised to JSON with fastjson and then hex-encoded before it
        // goes out under key "127".
        hashMap.put("127", HexTools.str2HexStr(data));
        CommandUtils.pushCommand(((BaseActivity) mContext), mDevice, hashMap  );
    }

    /**
     * 发送自定义拼图保存指令，然后退出此页
     *
     * @param roomMapFanLevel
     * @param roomMapWaterLevel
     * @param roomMapModelClearNumber
     */
    public void sendSaveCustomPatterDp(HashMap<String, String> roomMapFanLevel, HashMap<String, String> roomMapWaterLevel, HashMap<String, String> roomMapModelClearNumber) {
        // Returns without sending and without closing the screen when no map data has arrived.
        if (roomBeanList == null) {
            return;
        }
        for (VisualMapBean.RoomProperties roomBean : roomBeanList) {
            // 已经选择的覆盖原有属性
            if (DataUtils.isEmptyMap(roomMapFanLevel)) {
                roomBean.setFanLevel(255);
            } else {
                for (String fanId : roomMapFanLevel.keySet()) {
                    if (roomBean.getRoomId() == Integer.valueOf(fanId)) {
                        roomBean.setFanLevel(LSLaserCustomPatternActivity.getFanLevel(roomMapFanLevel.get(fanId)));
                    }
                }
            }
            if (DataUtils.isEmptyMap(roomMapWaterLevel)) {
                roomBean.setWaterLevel(255);
            } else {
                for (String waterId : roomMapWaterLevel.keySet()) {
                    if (roomBean.getRoomId() == Integer.valueOf(waterId)) {
                        roomBean.setWaterLevel(Integer.valueOf(roomMapWaterLevel.get(waterId)));
                    }
                }
            }
            if (DataUtils.isEmptyMap(roomMapModelClearNumber)) {
                roomBean.setCleanCount(255);
            } else {
                for (String modelClearNumberId : roomMapModelClearNumber.keySet()) {
                    if (roomBean.getRoomId() == Integer.valueOf(modelClearNumberId)) {
                        roomBean.setCleanCount(Integer.valueOf(roomMapModelClearNumber.get(modelClearNumberId)));
                    }
                }
            }
        }

        // Room count is one byte, so it wraps above 255 rooms.
        byte[] mapNumber = {(byte) roomBeanList.size()};
        byte[] mapData = new byte[]{};
        // Each room adds 5 bytes: id, fan level, water level, a fixed -1 (0xFF) and clean count,
        // each cast to a byte, which keeps only the low 8 bits. Two rooms make a 1 + 10 = 11 byte
        // body.
        for (int i = 0; i < roomBeanList.size(); i++) {
            byte[] roomId = {(byte) roomBeanList.get(i).getRoomId()};
            byte[] fanLevel = {(byte) roomBeanList.get(i).getFanLevel()};
            byte[] waterLevel = {(byte) roomBeanList.get(i).getWaterLevel()};
            byte[] CleanCount = {(byte) -1};
            byte[] inChenCleanCount = {(byte) roomBeanList.get(i).getCleanCount()};
            byte[] mapDataBytes = ParseUtils.concatAll(roomId, fanLevel, waterLevel, CleanCount, inChenCleanCount);
            mapData = ParseUtils.concat(mapData, mapDataBytes);
        }

        byte[] bytesSend = ParseUtils.concat(mapNumber, mapData);
        HashMap<String, Object> hashMap = new HashMap<>();
        // The body is wrapped by CmdUtils.sendCmd with type byte 34 and hex-encoded before it is
        // sent.
        hashMap.put("15", ParseUtils.byte2hex(CmdUtils.sendCmd(bytesSend, (byte) 34)));
        CommandUtils.pushCommand(((BaseActivity) mContext), mDevice, hashMap);
        ((Activity) mContext).finish();
    }

    /**
     * Delivered on the main thread for each posted RawBean while the presenter is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRawBean(RawBean bean) {
        bean.getData();
    }

    /**
     * 保存自定义地图Dialog
     */
    public void saveCustomPatternDialog() {
        CommonDialog commonDialog = new CommonDialog(mContext, mContext.getString(R.string.laser_virtual_wall_tips), new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                // Any exception from the save is caught so that finish still runs; a successful
                // save has already called finish inside sendSaveCustomPatterDp.
                try {
                    if (getPresenterView() != null) {
                        getPresenterView().onSaveCustomPatter(false);
                    }
                } catch (Exception e) {
                }
                ((Activity) mContext).finish();

            }

            // Cancel leaves the screen without sending anything.
            @Override
            public void onCancel() {
                ((Activity) mContext).finish();
            }
        });
        commonDialog.setConfirmText(mContext.getString(R.string.save));
        commonDialog.show();
    }

    /**
     * 未设置自定义拼图Dialog
     */
    public void noSetCustomPatternDialog() {
        CommonDialog commonDialog = new CommonDialog(mContext, mContext.getString(R.string.no_set_custom_pattern_hint), new CommonDialog.OnClickListener() {
            // Same behaviour as the save dialog, but it shows the not-set hint, and confirming
            // still saves with the check skipped.
            @Override
            public void onClick() {
                try {
                    if (getPresenterView() != null) {
                        getPresenterView().onSaveCustomPatter(false);
                    }
                } catch (Exception e) {
                }
                ((Activity) mContext).finish();

            }

            @Override
            public void onCancel() {
                ((Activity) mContext).finish();
            }
        });
        commonDialog.setConfirmText(mContext.getString(R.string.save));
        commonDialog.show();

    }

    /**
     * 重置模式
     */
    public void clearCustomPatternDialog() {
        CommonDialog dialog = new CommonDialog(mContext, mContext.getString(R.string.clear_custom_pattarn_hint), new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                // Confirming asks the view to clear every room's choices and send the reset state.
                if (getPresenterView() != null) {
                    getPresenterView().onClearCustomPattern();
                }
            }
        });
        dialog.setConfirmText(mContext.getString(R.string.empty));
        dialog.show();
    }

    /**
     * 显示清扫模式选择弹窗
     */
    public void showModelSelectedDialog(String roomId,VisualMapBean.RoomProperties data) {
        // Opens only when ClickUtils.isFastClick() returns true, so taps this check rejects do
        // nothing.
        if (ClickUtils.isFastClick()) {
            // The dialog and its listener are built once and then reused, so devId and pid are
            // captured on the first open and setDevId must be called before that.
            if (modeSelectionDialog == null) {
                modeSelectionDialog = new LSLaserModelSelectionDialog();
                modeSelectionDialog.setDevId(devId)
                        .setPid(Constant.curPid)
                      .setAppoinModeSelected(true)
                        .setModelTitle(mContext.getResources().getString(R.string.custom_pattern))
                        .setDeepClean(true)
                        .setModelSelected(new LSLaserModelSelectionDialog.OnAppointmentModelSelected() {
                            @Override
                            public void onSelected(String roomId1, String fanModel, String strength) {
                                // Records the room as chosen, using its id as both key and value;
                                // onClearCustomPattern empties this map.
                                roomSaveIdMap.put(roomId1, roomId1);
                                if (getPresenterView() != null) {
                                    String cleanType;
                                    // Deep clean maps to clean type "2" and normal clean to "1".
                                    // The strength value is passed in the water slot of
                                    // onModelSelected.
                                    if (modeSelectionDialog.isDeepClean()) {
                                        cleanType ="2";
                                    } else {
                                        cleanType = "1";
                                    }
                                    getPresenterView().onModelSelected(roomId1, fanModel, strength, cleanType);
                                }
                            }
                        });
            }
            // The room's current values and id are refreshed on every open, because the dialog
            // instance is shared across rooms.
            modeSelectionDialog.setAutoAreaValueLsLaser(data);
            modeSelectionDialog.setAreaId(roomId);
            FragmentTransaction fragmentTransaction = ((BaseActivity) mContext).getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            modeSelectionDialog.showDialogFragment(fragmentTransaction, "df");
        }

    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public List<VisualMapBean.RoomProperties> getAutoAreaValue() {
        return autoAreaValue;
    }

    public HashMap<String, String> getRoomIdMap() {
        return roomIdMap;
    }

    public Map<String, String> getRoomSaveIdMap() {
        return roomSaveIdMap;
    }

    public List<VisualMapBean.RoomProperties> getRoomBean() {
        return roomBeanList;
    }

    public void setRoomBean(List<VisualMapBean.RoomProperties> roomBean) {
        this.roomBeanList = roomBean;
        // Maps each room id, as a string, to the room's name. Entries are added but never cleared,
        // so ids from earlier lists stay in the map.
        for (int i = 0; i < roomBean.size(); i++) {
            roomIdMap.put(roomBean.get(i).getRoomId() + "", roomBean.get(i).getRoomName());
        }
    }

    public void setDevice(ITuyaDevice device) {
        this.mDevice = device;
    }

    public void setLaserMapBean(VisualMapBean laserMapBean) {
        this.laserMapBean = laserMapBean;
    }

    public VisualMapBean getLaserMapBean() {
        return laserMapBean;
    }
}
