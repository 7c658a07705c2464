/*
 * Loads a device's room list and saves per-room cleaning settings back to it. sendRoomDataDp
 * requests rooms under key "127". Replies arrive as RawBean events while the view is bound, and
 * parseRoomData turns them into a RoomBean, a room id to name map and a set of configured room ids
 * before calling the view's onRoomData. The view collects fan, water and mode choices per room
 * through SSeriesModelSelectionDialog. sendSaveCustomPatterDp writes those choices into the stored
 * room beans and pushes them; on success it sends follow-up commands, stores a preference and
 * finishes the activity. setDevice must be called before any send, and mContext must be a
 * BaseActivity.
 */
package com.melrovel.lvke.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import cn.dlc.commonlibrary.utils.PrefUtil;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.google.gson.Gson;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.activity.LaserDeviceDetailActivity;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.BasePresenter;
import com.melrovel.lvke.bean.Cmd21004;
import com.melrovel.lvke.bean.CmdCustomPattern;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.RawBean;
import com.melrovel.lvke.bean.RoomBean;
import com.melrovel.lvke.manager.DeviceManager;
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
    /**
     * Latest parsed room reply, null until a reply containing "autoAreaValue" arrives; while null,
     * sendSaveCustomPatterDp returns at once.
     */
    private RoomBean roomBean;
    private Gson gson = new Gson();
    private List<RoomBean.DataBean.AutoAreaValueBean> autoAreaValue;
    /**
     * Maps a room id string to its display name, cleared and rebuilt on each room reply.
     */
    private HashMap<String, String> roomIdMap = new HashMap();
    /**
     * Holds room ids that count as configured, with the same id as key and value. Nothing in this
     * class clears it, so entries build up across replies and dialog selections.
     */
    private Map<String, String> roomSaveIdMap = new HashMap();//保存roomId
    /**
     * Device used by every pushCommand call here; set through setDevice.
     */
    private ITuyaDevice mDevice;
    /**
     * Created on the first allowed call to showModelSelectedDialog and reused after that.
     */
    private SSeriesModelSelectionDialog modeSelectionDialog;
    private String devId;
    private LaserMapBean laserMapBean;

    @Override
    public void bindingView(Context mContext, ILaserCustomPattern presenterView) {
        super.bindingView(mContext, presenterView);
        registerEventBus();
    }

    @Override
    public void unbundlingView() {
        super.unbundlingView();
        unregisterEventBus();
    }
    /**
     * A default Cmd21004 is serialized with fastjson and hex-encoded; the reply is handled in
     * getRawBean.
     */
    public void sendRoomDataDp() {
        Cmd21004 json = new Cmd21004();
        HashMap<String, Object> map = new HashMap<>();
        map.put("127", HexTools.str2HexStr(JSONObject.toJSONString(json)));
        CommandUtils.pushCommand(((BaseActivity) mContext), mDevice, map);

    }
    /**
     * All three maps are keyed by room id as a decimal string, and Integer.valueOf throws
     * NumberFormatException on any other key. Room beans are changed in place. An empty fan map
     * sets every fan level to null, an empty water map sets -1, and an empty mode map sets
     * "normal"; the filter below drops null and -1 from the JSON. With a non-empty map, only rooms
     * whose id is a key change. Example: fan map {"3":"strong"} sets room 3 to "strong", and room
     * 5 keeps its parsed fan level.
     */
    public void sendSaveCustomPatterDp(HashMap<String, String> roomFanMap, HashMap<String, String> roomWaterMap, HashMap<String, String> roomActiveMap) {
        if (roomBean == null) return;
        for (RoomBean.DataBean.AutoAreaValueBean autoAreaValueBean : roomBean.getData().getAutoAreaValue()) {
            autoAreaValueBean.setWorkNoisy(null);
            if (DataUtils.isEmptyMap(roomFanMap)) {
                autoAreaValueBean.setFanLevel(null);
            } else {
                for (String key : roomFanMap.keySet()) {
                    if (autoAreaValueBean.getId() == Integer.valueOf(key)) {
                        autoAreaValueBean.setFanLevel(roomFanMap.get(key));
                    }
                }
            }
            if (DataUtils.isEmptyMap(roomWaterMap)) {
                autoAreaValueBean.setWaterPump(-1);
            } else {
                for (String key : roomWaterMap.keySet()) {
                    if (autoAreaValueBean.getId() == Integer.valueOf(key)) {
                        autoAreaValueBean.setWaterPump(Integer.valueOf(roomWaterMap.get(key)));
                    }
                }
            }
            if (DataUtils.isEmptyMap(roomActiveMap)) {
                autoAreaValueBean.setActive("normal");
            } else {
                for (String key : roomActiveMap.keySet()) {
                    if (autoAreaValueBean.getId() == Integer.valueOf(key)) {
                        autoAreaValueBean.setActive(roomActiveMap.get(key));
                    }
                }
            }
            // Runs after the maps are applied, so for product ids in W0200List the water value is
            // always -1 and left out of the sent JSON.
            if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
                autoAreaValueBean.setWaterPump(-1);
            }
        }

        // Returning false drops a property from the fastjson output, here any null value and a
        // waterPump of -1. The int cast assumes a property named waterPump in any letter case
        // holds an Integer.
        PropertyFilter propertyFilter = new PropertyFilter() {
            public boolean apply(Object object, String name, Object value) {
                if (value == null) {
                    return false;
                }
                if ("waterPump".equalsIgnoreCase(name) && ((int) value) == -1) {
                    return false;
                }
                return true;
            }
        };
        // The casts require RoomBean's lists to be ArrayList instances.
        CmdCustomPattern json = new CmdCustomPattern(roomBean.getData().getMapId(), (ArrayList<RoomBean.DataBean.AutoAreaValueBean>) roomBean.getData().getAutoAreaValue(),
                (ArrayList) roomBean.getData().getValue());
        HashMap<String, Object> map = new HashMap<>();
        String json1 = JSONObject.toJSONString(json, propertyFilter);
        LogUtil.e("sendSaveCustomPatterDp", json1);
        map.put("127", HexTools.str2HexStr(json1));
        // The activity finishes only when the push succeeds. The flag b is true when any fan level
        // was given. It is passed to the custom pattern command, triggers the mop command with
        // false, and is stored under "noSetCustomPattern".
        CommandUtils.pushCommand(((BaseActivity) mContext), mDevice, map, new CommandListener() {
            @Override
            public void onSuccess() {
                boolean b = !DataUtils.isEmptyMap(roomFanMap);
                SSeriesModelSelectionDialog.sendCustomPatternDp(((Activity) mContext), mDevice, b);
                if (b) {
                    LaserDeviceDetailActivity.sendMopDp(mContext, mDevice, false);
                }
                LogUtil.e("sendSaveCustomPatterDp", b + "");
                PrefUtil.getDefault().saveBoolean("noSetCustomPattern", b);
                ((Activity) mContext).finish();

            }
        });

    }

    /**
     * Every RawBean posted while registered is parsed; there is no operation check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRawBean(RawBean rawBean) {
        parseRoomData(rawBean.getData());
    }

    private void parseRoomData(String data) {
        // Replies without "autoAreaValue" in their decoded text are ignored. Because roomIdMap is
        // cleared before the info type is checked, a reply of another type leaves it empty and
        // triggers a new room request.
        String req = HexTools.hexStringToString(data);
        if (req.contains("autoAreaValue")) {
            LogUtil.e("autoAreaValueBean", req);
            roomBean = gson.fromJson(req, RoomBean.class);
            roomIdMap.clear();
            if (roomBean.getInfoType() == 21004) {
                autoAreaValue = roomBean.getData().getAutoAreaValue();
                for (int i = 0; i < autoAreaValue.size(); i++) {
                    RoomBean.DataBean.AutoAreaValueBean areaBean = autoAreaValue.get(i);
                    String id = areaBean.getId() + "";
                    if (!TextUtils.isEmpty(areaBean.getName())) {
                        roomIdMap.put(id, areaBean.getName());
                    } else {
                        // An unnamed room gets the laser_room string followed by its id, so room 4
                        // becomes that label plus "4".
                        roomIdMap.put(id, new StringBuilder().append(mContext.getResources().getString(R.string.laser_room)).append(id).toString());
                    }
                    // A room counts as configured when it has a fan level and a water pump value
                    // other than 0.
                    if (!TextUtils.isEmpty(areaBean.getFanLevel()) && areaBean.getWaterPump() != 0) {
                        roomSaveIdMap.put(id, id);
                    }
                }
                if (null != getPresenterView()) {
                    getPresenterView().onRoomData();
                }
            } else {
                sendRoomDataDp();
            }
        }
    }

    public List<RoomBean.DataBean.AutoAreaValueBean> getAutoAreaValue() {
        return autoAreaValue;
    }

    public HashMap<String, String> getRoomIdMap() {
        return roomIdMap;
    }

    /**
     * Both buttons finish the activity. Confirm first asks the view to save with false, and
     * exceptions from the view are swallowed so the finish still happens.
     */
    public void saveCustomPatternDialog() {
        CommonDialog dialog = new CommonDialog(mContext, mContext.getString(R.string.laser_virtual_wall_tips), new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                try {
                    if (null != getPresenterView()) {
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
        dialog.setConfirmText(mContext.getString(R.string.save));
        dialog.show();

    }

    /**
     * Same flow as saveCustomPatternDialog with a different hint text.
     */
    public void noSetCustomPatternDialog() {
        CommonDialog dialog = new CommonDialog(mContext, mContext.getString(R.string.no_set_custom_pattern_hint), new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                try {
                    if (null != getPresenterView()) {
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
        dialog.setConfirmText(mContext.getString(R.string.save));
        dialog.show();

    }

    /**
     * Only a confirm handler is given; confirming asks the view to clear and does not finish the
     * activity.
     */
    public void clearCustomPatternDialog() {
        CommonDialog dialog = new CommonDialog(mContext, mContext.getString(R.string.clear_custom_pattarn_hint), new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                if (null != getPresenterView()) {
                    getPresenterView().onClearCustomPattern();
                }
            }
        });
        dialog.setConfirmText(mContext.getString(R.string.empty));
        dialog.show();

    }

    public Map<String, String> getRoomSaveIdMap() {
        return roomSaveIdMap;
    }

    public void showModelSelectedDialog(String areaId, RoomBean.DataBean.AutoAreaValueBean DataAutoAreaValueBean) {
        // Nothing happens unless ClickUtils.isFastClick returns true.
        if (ClickUtils.isFastClick()) {
            if (modeSelectionDialog == null) {
                modeSelectionDialog = new SSeriesModelSelectionDialog();
                // devId and Constant.curPid are read only when the dialog is first created, so a
                // later setDevId does not reach an existing dialog.
                modeSelectionDialog.setDevId(devId)
                        .setPid(Constant.curPid)
                        .setAppoinModeSelected(true)
                        .setModelTitle(mContext.getResources().getString(R.string.custom_pattern))
                        .setDeepClean(true)
                        .setCustomModel(true)
                        .setModelSelected(new SSeriesModelSelectionDialog.OnAppointmentModelSelected() {
                            @Override
                            public void onSelected(String area, String value, String tag) {
                                // Choosing a mode marks the area as configured. The view gets
                                // "depth" or "normal" from the dialog's deep-clean state.
                                roomSaveIdMap.put(area, area);
                                if (null != getPresenterView()) {
                                    String s = modeSelectionDialog.isDeepClean() ? "depth" : "normal";
                                    getPresenterView().onModelSelected(area, value, tag, s);
                                }
                            }
                        });
            }
            // The room bean and area id are updated on every call, so the reused dialog shows the
            // room just tapped.
            modeSelectionDialog.setAutoAreaValue(DataAutoAreaValueBean);
            modeSelectionDialog.setAreaId(areaId);
            FragmentTransaction activityFragmentTransaction = (((BaseActivity) mContext).getSupportFragmentManager().beginTransaction());
            activityFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            modeSelectionDialog.showDialogFragment(activityFragmentTransaction, "df");
        }

    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public RoomBean getRoomBean() {
        return roomBean;
    }

    /**
     * Despite the parameter name, this takes the device object used for sending commands, not an
     * id.
     */
    public void setDevice(ITuyaDevice devId) {
        this.mDevice = devId;
    }

    public void setLaserMapBean(LaserMapBean laserMapBean) {
        this.laserMapBean = laserMapBean;
    }

    public LaserMapBean getLaserMapBean() {
        return laserMapBean;
    }
}
