/*
 * Holds the rooms a device reports and turns the user's per-room choices into a save command.
 * Commands are serialised to JSON, hex-encoded and pushed under key "127". Device replies arrive
 * as RawBean events on the main thread, and parseRoomData decodes them into roomBean, roomIdMap
 * and roomSaveIdMap. The view reads these maps to check whether every room is set and to mark
 * configured rooms. bindingView registers for events and unbundlingView unregisters, and setDevice
 * must be called before any command is sent.
 */
package com.melrovel.lvke.R3Series;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import cn.dlc.commonlibrary.utils.PrefUtil;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.google.gson.Gson;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.R3Series.R3Cmd.Cmd21004;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.BasePresenter;
import com.melrovel.lvke.bean.CmdCustomPattern;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.RawBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.presenter.ILaserCustomPattern;
import com.melrovel.lvke.utils.ClickUtils;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.widget.CommonDialog;
import com.melrovel.lvke.widget.SSeriesModelSelectionDialog;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LaserCustomPatternPresenter extends BasePresenter<ILaserCustomPattern> {
    private Gson gson = new Gson();
    private String devId;
    /**
     * This is the room list from the latest 21004 reply. It is the same list object held inside
     * roomBean.
     */
    private List<RoomBean.DataBean.AutoAreaValueBean> autoAreaValue;
    /**
     * Maps room id text to a display name. It is cleared on every reply that mentions
     * autoAreaValue.
     */
    private HashMap<String, String> roomIdMap = new HashMap<>();
    /**
     * Holds the ids of rooms that have settings, with each key equal to its value. parseRoomData
     * never clears it; only the view's clear action does.
     */
    private Map<String, String> roomSaveIdMap = new HashMap<>();
    private RoomBean roomBean;
    private LaserMapBean laserMapBean;
    /**
     * The dialog is built on first use and reused for every room.
     */
    private R3SSeriesModelSelectionDialog modeSelectionDialog;
    private ITuyaDevice mDevice;

    @Override
    public void bindingView(Context context, ILaserCustomPattern baseView) {
        super.bindingView(context, baseView);
        // Registers for RawBean events. This must be paired with unbundlingView, or the presenter
        // keeps receiving events after the view is gone.
        registerEventBus();
    }

    @Override
    public void unbundlingView() {
        super.unbundlingView();
        unregisterEventBus();
    }

    /**
     * Serialises a new Cmd21004, hex-encodes it and pushes it. The answer comes back through
     * getRawBean. mContext must be a BaseActivity for the cast to succeed.
     */
    public void sendRoomDataDp(){
        Cmd21004 command = new Cmd21004();
        HashMap<String, Object> command21004Map = new HashMap<>();
        command21004Map.put("127", HexTools.str2HexStr(JSONObject.toJSONString(command)));
        CommandUtils.pushCommand((BaseActivity) mContext, mDevice, command21004Map);
    }

    public void sendSaveCustomPatterDp(HashMap<String, String> fanModelMap, HashMap<String, String> waterMap,HashMap<String,String> acitiveModeMap) {
        // Returns silently if called before any room data has been parsed.
        if (roomBean==null){
            return;
        }
        // Each reported room is edited in place. workNoisy is set to null so the filters drop it.
        // fanLevel becomes -1 when the fan map is empty; otherwise it is taken from the entry
        // whose key matches the room id. A room missing from a non-empty map keeps its reported
        // value. For example, with fan map {"3":"2"} and rooms 3 and 5, room 3 gets 2 and room 5
        // is unchanged.
        for (RoomBean.DataBean.AutoAreaValueBean autoAreaValueBean : roomBean.getData().getAutoAreaValue()) {
            autoAreaValueBean.setWorkNoisy(null);
            if (DataUtils.isEmptyMap(fanModelMap)) {
                autoAreaValueBean.setFanLevel(-1);
            } else {
                for (String key : fanModelMap.keySet()) {
                    // Integer.valueOf throws NumberFormatException for a non-numeric key.
                    if (autoAreaValueBean.getId() == Integer.valueOf(key)) {
                        autoAreaValueBean.setFanLevel(Integer.valueOf(fanModelMap.get(key)));
                    }
                }
            }

            if (DataUtils.isEmptyMap(waterMap)) {
                autoAreaValueBean.setWaterPump(-1);
            } else {
                for (String key : waterMap.keySet()) {
                    if (autoAreaValueBean.getId() == Integer.valueOf(key)) {
                        autoAreaValueBean.setWaterPump(Integer.valueOf(waterMap.get(key)));
                    }
                }
            }

            // A room gets "normal" only when the whole mode map is empty. Otherwise rooms not in
            // the map keep their reported value.
            if (DataUtils.isEmptyMap(acitiveModeMap)){
                autoAreaValueBean.setActive("normal");
            }else {
                for (String key : acitiveModeMap.keySet()) {
                    if (autoAreaValueBean.getId()== Integer.valueOf(key)) {
                        autoAreaValueBean.setActive(acitiveModeMap.get(key));
                    }
                }
            }

            // This runs after the water map step, so for these product ids waterPump is always -1
            // and is therefore omitted.
            if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid()))
                autoAreaValueBean.setWaterPump(-1);
        }

        // fastjson writes a property only if every PropertyFilter returns true. As a result,
        // nulls, a waterPump of -1 and a fanLevel of -1 are all left out of the JSON.
        SerializeFilter[] filters = new SerializeFilter[]{
                new PropertyFilter() {
                    @Override
                    public boolean apply(Object object, String name, Object value) {
                        if (value == null) {
                            return false;
                        }
                        if ("waterPump".equalsIgnoreCase(name) && ((int) value) == -1)
                            return false;
                        return true;
                    }
                },
                new PropertyFilter() {
                    @Override
                    public boolean apply(Object object, String name, Object value) {
                        if (value == null) {
                            return false;
                        }
                        if ("fanLevel".equalsIgnoreCase(name) && ((int) value) == -1)
                            return false;
                        return true;
                    }
                },
        };
        // The casts require the parsed lists to be ArrayLists, which is the type Gson builds for
        // List fields.
        CmdCustomPattern commandRegionClear = new CmdCustomPattern(roomBean.getData().getMapId(), (ArrayList<RoomBean.DataBean.AutoAreaValueBean>) roomBean.getData().getAutoAreaValue(), (ArrayList) roomBean.getData().getValue());
        HashMap<String, Object> command21008Map = new HashMap<>();
        String value = JSONObject.toJSONString(commandRegionClear, filters);
        LogUtil.e("sendSaveCustomPatterDp", value);
        command21008Map.put("127", HexTools.str2HexStr(value));
        // On success, isOpen is true when any fan level was given. The custom pattern is sent as
        // on or off, and when it is on, the mop command is also sent with false. The flag is
        // stored under "noSetCustomPattern" before the activity finishes.
        CommandUtils.pushCommand((BaseActivity) mContext, mDevice, command21008Map, new CommandListener() {
            @Override
            public void onSuccess() {
                boolean isOpen = !DataUtils.isEmptyMap(fanModelMap);
                SSeriesModelSelectionDialog.sendCustomPatternDp((Activity) mContext, mDevice, isOpen);
                if (isOpen) {
                    LaserDeviceDetailActivity.sendMopDp(mContext, mDevice, false);
                }
                LogUtil.e("sendSaveCustomPatterDp", isOpen + "");
                PrefUtil.getDefault().saveBoolean("noSetCustomPattern", isOpen);
                ((Activity) mContext).finish();
            }
        });
    }

    /**
     * Every RawBean posted on the bus arrives here, not only replies to this screen, so
     * parseRoomData filters them by content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRawBean(RawBean rawBean) {
        parseRoomData(rawBean.getData());
    }

    private void parseRoomData(String data) {
        String dataStr = HexTools.hexStringToString(data);
        // Replies without "autoAreaValue" are ignored entirely, and none of the state changes.
        if (dataStr.contains("autoAreaValue")) {
            LogUtil.e("autoAreaValueBean", dataStr);
            roomBean = gson.fromJson(dataStr, RoomBean.class);
            // roomIdMap is cleared before the infoType check. After any other infoType it stays
            // empty until the re-requested reply arrives.
            roomIdMap.clear();
            if (roomBean.getInfoType() == 21004) {
                autoAreaValue = roomBean.getData().getAutoAreaValue();
                for (int i = 0; i < autoAreaValue.size(); i++) {
                    RoomBean.DataBean.AutoAreaValueBean autoAreaValueBean = autoAreaValue.get(i);
                    String key = autoAreaValueBean.getId() + "";
                    if (!TextUtils.isEmpty(autoAreaValueBean.getName())) {
                        roomIdMap.put(key, autoAreaValueBean.getName());
                    } else {
                        // An unnamed room gets the laser_room text followed by its id; for
                        // example, id 4 gives that text plus "4".
                        roomIdMap.put(key, mContext.getResources().getString(R.string.laser_room) + key);
                    }
                  // A room counts as saved only when both its fanLevel and waterPump are non-zero.
                  if( autoAreaValueBean.getFanLevel()!=0&&autoAreaValueBean.getWaterPump()!=0){
                      roomSaveIdMap.put(key, key);
                  }
                }
                // The view may already be unbound when a late reply arrives.
                if (getPresenterView() != null) {
                    getPresenterView().onRoomData();
                }
            } else {
                sendRoomDataDp();
            }
        }
    }

    /**
     * 是否保存自定义模式
     */
    public void saveCustomPatternDialog() {
        CommonDialog mCommonDialog = new CommonDialog(mContext, mContext.getString(R.string.laser_virtual_wall_tips), new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                // Any exception while saving is swallowed, so the finish below still runs.
                try{
                    if (getPresenterView()!=null){
                        getPresenterView().onSaveCustomPatter(false);
                    }
                }catch (Exception ignored){ }
                ((Activity) mContext).finish();
            }

            @Override
            public void onCancel() {
                ((Activity) mContext).finish();
            }
        });
        mCommonDialog.setConfirmText(mContext.getString(R.string.save));
        mCommonDialog.show();
    }

    /**
     * 是否不保存自定义模式
     */
    public void noSetCustomPatternDialog() {
        CommonDialog mCommonDialog = new CommonDialog(mContext, mContext.getString(R.string.no_set_custom_pattern_hint), new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                // The behaviour matches the save prompt; only the message differs.
                try{
                    if (getPresenterView()!=null){
                        getPresenterView().onSaveCustomPatter(false);
                    }
                }catch (Exception ignored){ }
                ((Activity) mContext).finish();
            }

            @Override
            public void onCancel() {
                ((Activity) mContext).finish();
            }
        });
        mCommonDialog.setConfirmText(mContext.getString(R.string.save));
        mCommonDialog.show();
    }

    /**
     * 清空自定义模式
     */
    public void clearCustomPatternDialog() {
        // Only confirmation acts here, and unlike the other prompts this one does not finish the
        // activity.
        CommonDialog mCommonDialog = new CommonDialog(mContext, mContext.getString(R.string.clear_custom_pattarn_hint), new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                //  清空自定义模式
                if (getPresenterView() != null) {
                    getPresenterView().onClearCustomPattern();
                }
            }
        });
        mCommonDialog.setConfirmText(mContext.getString(R.string.empty));
        mCommonDialog.show();
    }

    /**
     * 房间模式编辑
     */
    public void showModelSelectedDialog(String areaId,RoomBean.DataBean.AutoAreaValueBean autoAreaValueBean) {
        // The dialog opens only when ClickUtils.isFastClick returns true.
        if (ClickUtils.isFastClick()) {
            if (modeSelectionDialog == null) {
                modeSelectionDialog = new R3SSeriesModelSelectionDialog();
                modeSelectionDialog.setDevId(devId).setPid(Constant.curPid).setAppoinModeSelected(true).setModelTitle(mContext.getResources().getString(R.string.custom_pattern)).setDeepClean(true).setCustomModel(true)
                        .setModelSelected(new R3SSeriesModelSelectionDialog.OnAppointmentModelSelected() {
                            @Override
                            public void onSelected(String id, String fanLevel, String waterPump) {
                                // The id is added before the view is notified, so onModelSelected
                                // already sees it in getRoomSaveIdMap. The mode string is read
                                // from the dialog when the user selects, giving "depth" or
                                // "normal".
                                roomSaveIdMap.put(id, id);
                                if (getPresenterView() != null) {
                                    String mode = modeSelectionDialog.isDeepClean() ? "depth" : "normal";
                                    getPresenterView().onModelSelected(id, fanLevel, waterPump,mode);
                                }
                            }
                        });
            }
            // The reused dialog gets this tap's bean and area id each time before it is shown.
            modeSelectionDialog.setAutoAreaValue(autoAreaValueBean);
            modeSelectionDialog.setAreaId(areaId);
            FragmentTransaction ft = ((BaseActivity) mContext).getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            modeSelectionDialog.showDialogFragment(ft, "df");
        }
    }


    public void setDevId(String devId) {
        this.devId = devId;
    }

    public List<RoomBean.DataBean.AutoAreaValueBean> getAutoAreaValue() {
        return autoAreaValue;
    }

    public HashMap<String, String> getRoomIdMap() {
        return roomIdMap;
    }

    /**
     * Returns the live map rather than a copy, which is why the activity's clear action empties
     * the state this presenter holds.
     */
    public Map<String, String> getRoomSaveIdMap() {
        return roomSaveIdMap;
    }

    public RoomBean getRoomBean() {
        return roomBean;
    }

    public void setDevice(ITuyaDevice mDevice) {
        this.mDevice = mDevice;
    }

    public void setLaserMapBean(LaserMapBean laserMapBean) {
        this.laserMapBean = laserMapBean;
    }

    public LaserMapBean getLaserMapBean() {
        return laserMapBean;
    }
}
