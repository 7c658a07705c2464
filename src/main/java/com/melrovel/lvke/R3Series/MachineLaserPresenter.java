/*
 * Holds the screen logic behind the laser-machine view: it checks for firmware updates, shows
 * dialogs, and sends commands to the current device through CommandUtils. Device state is read
 * from the data points of DeviceManager's current DB object and written as key/value maps.
 * bindingView must run first, because it stores the device id and the state helper that the other
 * methods depend on. Some results come back through callbacks: command success reaches the view
 * through onClickState, and the "ok" room reply leads to a new room request.
 */
package com.melrovel.lvke.R3Series;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.activity.ConsumableActivity;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.BasePresenter;
import com.melrovel.lvke.bean.Cmd21004;
import com.melrovel.lvke.bean.ConsumableBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.RoomMessageBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.presenter.IMachineLaserState;
import com.melrovel.lvke.presenter.IMachineLaserView;
import com.melrovel.lvke.utils.ClickUtils;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.widget.FaultDialog;
import com.melrovel.lvke.widget.HintDialog;
import com.melrovel.lvke.widget.LaserSuctionDialog;
import com.melrovel.lvke.widget.OtaUpdataDialog;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.ITuyaOta;

import java.util.HashMap;
import java.util.List;

/**
 * mContext must be a BaseActivity for the command, suction and dialog methods, since each casts it
 * to BaseActivity or Activity.
 */
public class MachineLaserPresenter extends BasePresenter<IMachineLaserView> {

    /**
     * These clean-mode codes and the CLICK_ codes below overlap: CLICK_NONE and CLEAN_MODE_AUTO
     * are both 5, and CLICK_SPOT and CLEAN_MODE_NONE are both 3, so a bare int does not show which
     * set it belongs to.
     */
    public static final int CLEAN_MODE_NONE = 3;
    public static final int CLEAN_MODE_SPOT = 1;
    public static final int CLEAN_MODE_AREA = 2;
    public static final int CLEAN_MODE_AUTO = 5;
    public static final int CLEAN_ROOM_CLEAN = 4;
    public static final int CLICK_NONE = 5;
    public static final int CLICK_SPOT = 3;
    public static final int CLICK_AREA = 4;
    public static final int CLICK_ROOM_CLEAN = 6;

    public static final int WORK_SPOT = 1;
    public static final int WORK_AREA = 2;
    public static final int WORK_ROOM_CLEAN = 7;

    /**
     * These strings are what sendSaveNewMapState sends as the value under key "147".
     */
    public static final String MAP_STATE_NEW = "new";
    public static final String MAP_STATE_NORMAL = "normal";
    public static final String MAP_STATE_CANCEL = "cancel";
    public static final String MAP_STATE_APPLY = "apply";

    private String devId;

    /**
     * Replaced with a new OTA instance on every getUpdateVersion call.
     */
    private ITuyaOta iTuyaOta;

    private OtaUpdataDialog otaUpdataDialog;
    private IMachineLaserState iMachineLaserState;
    private LaserMapBean mapBean;//当前选中地图

    /**
     * Must be called before any method that uses devId or getiMachineLaserState, since both are
     * set only here.
     */
    public void bindingView(Context context, IMachineLaserView view, String id) {
        super.bindingView(context, view);
        this.devId = id;
        iMachineLaserState = new MachineLaserStateImpl(this);
    }

    @Override
    public void unbundlingView() {
        super.unbundlingView();
        // After this, getiMachineLaserState returns null until bindingView runs again.
        iMachineLaserState = null;
    }

    public void onUpdateVersion() {
        if (DeviceManager.getInstance().getDB() == null || DeviceManager.getInstance().getDB() == null)
            return;
        // The update check runs only when the device record is not shared.
        if (!DeviceManager.getInstance().getDB().getIsShare()) {
            getUpdateVersion();
        }
    }

    private void getUpdateVersion() {
        // Uses the devId stored at binding time; if setDevId was called since, the new id is used.
        iTuyaOta = TuyaHomeSdk.newOTAInstance(devId);
        iTuyaOta.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> list) {
                // Stops at the first entry whose upgrade status is 1 or 2, so at most one update
                // dialog opens per check.
                for (int i = 0; i < list.size(); i++) {
                    UpgradeInfoBean bean = list.get(i);
                    if (bean.getUpgradeStatus() == 1 || bean.getUpgradeStatus() == 2) {
                        otaUpdataDialog = new OtaUpdataDialog((Activity) mContext,
                                mContext.getResources().getString(R.string.New_version_available_update_now), devId, bean, 0, new OtaUpdataDialog.OnSelectListener() {
                            @Override
                            public void confirm(String result) {

                            }

                        });
                        otaUpdataDialog.show();
                        break;
                    }
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                // Shows only the second failure string as a toast; the first is ignored.
                ToastUtils.show(s1);
            }
        });
    }

    public void showSuctionDialog() {//吸力
        // Continues only when ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) return;
        LaserSuctionDialog laserSuctionDialog = new LaserSuctionDialog();
        FragmentTransaction transaction = ((BaseActivity) mContext).getSupportFragmentManager().beginTransaction();
        //设置显示动画
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Shown through an explicit fade transaction under the tag "df".
        laserSuctionDialog.show(transaction, "df");
    }

    private HintDialog hintDialog;

    public void showCloseCleaningTips() {//关闭清扫任务确认
        // Built once and reused, so later calls show the same dialog with the listener created on
        // the first call.
        if (hintDialog == null) {
            hintDialog = new HintDialog(mContext, mContext.getResources().getString(R.string.laser_tips), new HintDialog.OnSelectListener() {
                @Override
                public void confirm(String result) {
                    HashMap<String, Object> map = new HashMap<>();
                    // Sends false under key "101", and only after the user confirms.
                    map.put("101", false);//下发清扫指令
                    CommandUtils.pushCommand((BaseActivity) mContext, DeviceManager.getInstance().getDevice(), map, new CommandListener() {
                        @Override
                        public void onFail(String msg) {
                            ToastUtils.show(msg);
                        }

                        @Override
                        public void onSuccess() {
                            // The view may have been unbound before the reply arrives, so it is
                            // checked for null before the state is reset to CLICK_NONE.
                            if (getPresenterView() != null)
                                getPresenterView().onClickState(CLICK_NONE);

                        }
                    });
                }

                @Override
                public void cancel() {

                }
            });
        }
        hintDialog.show();
    }

    public void setRoomMessage(RoomMessageBean bean) {
        // Only type 21003 does anything; 21030 and any other type are ignored.
        int i = bean.getInfoType();
        switch (i) {
            case 21030:
                break;
            case 21003:
                String state = bean.getMessage();
                // Exact, case-sensitive match: only the message "ok" triggers requestRoomValue.
                if (state.equals("ok")) {
                    requestRoomValue();
                }
                break;
        }
    }

    public void getCommandMsg() {
        try {
            if (DeviceManager.getInstance().getDB() != null) {
                // The data-point map is turned into a JSON string and handed to
                // CommandUtils.parseCommand with the current product id; nothing is returned, and
                // any exception is discarded.
                String json = JSON.toJSONString(DeviceManager.getInstance().getDB().getDps());
                CommandUtils.parseCommand(json, DeviceManager.getInstance().getCurrentPid());
            }
        } catch (Exception e) {
        }
    }

    public static void sendSaveNewMapState(Context context, String mapState) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("147", mapState);
        CommandUtils.pushCommand((BaseActivity) context, DeviceManager.getInstance().getDevice(), map);
    }

    public static void sendSaveNewMapState(Context context, String mapState, CommandListener commandListener) {
        // For product ids in W0200List no command is sent, and the listener's onSuccess runs at
        // once so callers continue as if it had been sent. The two-argument overload above has no
        // such check.
        if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
            if (commandListener != null) commandListener.onSuccess();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("147", mapState);
        CommandUtils.pushCommand((BaseActivity) context, DeviceManager.getInstance().getDevice(), map, commandListener);
    }

    public void requestRoomValue() {//请求房间编辑value
        Cmd21004 cmd21004 = new Cmd21004();
        HashMap<String, Object> map = new HashMap<>();
        // A default Cmd21004 is turned into JSON, passed through HexTools.str2HexStr, and sent
        // under key "127".
        map.put("127", HexTools.str2HexStr(JSONObject.toJSONString(cmd21004)));
        CommandUtils.pushCommand((BaseActivity) mContext, DeviceManager.getInstance().getDevice(), map);
    }

    /**
     * 根据taskState 和 subState 判断当前任务是否需要结束
     * @param taskState
     * @param subState
     */
    public boolean isEndTheCurrentTask(String taskState, String subState){
        // Because && binds tighter than ||, each of the first eleven taskState values returns true
        // on its own. subState is only consulted when taskState is "fault", for example ("fault",
        // "zone") gives true and ("fault", null) gives false.
        if("pointing".equals(taskState) || "areaing".equals(taskState) ||
            "totaling".equals(taskState) || "selectroom".equals(taskState) ||
            "sweep".equals(taskState) || "mop".equals(taskState) ||
            "curpointing".equals(taskState) || "tocharge".equals(taskState) ||
            "remotectl".equals(taskState) || "pause".equals(taskState) ||
            "dustCenter".equals(taskState) || "fault".equals(taskState) && (
            "smart".equals(subState) || "pose".equals(subState) || "zone".equals(subState)
            || "curpointing".equals(subState) || "selectroom".equals(subState) || "depthtotal".equals(subState)
            || "onlyalongwall".equals(subState) || "alongwallclean".equals(subState))){
            return true;
        }
        return false;
    }

    private FaultDialog takeMopDialog;
    public void showTakeMopDialog(String dockState) {
        // An empty or null argument falls back to the device's current value under key "105".
        if(TextUtils.isEmpty(dockState)){
            dockState = (String) DeviceManager.getInstance().getDB().getDps().get("105");
        }
        // All three must hold: the state is "tocharge", key "138" reports a mop installed, and the
        // product id is not in W0200List.
        if("tocharge".equals(dockState) && isMopInstalled() && !Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())){//返回充电 且安装抹布的时候
            if (takeMopDialog == null) {
                takeMopDialog = new FaultDialog(mContext, mContext.getString(R.string.take_the_mop_hint));
            }
            // The dialog is created lazily once and is not shown again while it is already
            // visible.
            if (!takeMopDialog.isShowing()) {
                takeMopDialog.show();
            }
        }
    }

    public boolean isMopInstalled() {//是否安装抹布
        // Returns the Boolean stored under key "138", unboxed.
        return (Boolean) DeviceManager.getInstance().getDB().getDps().get("138");
    }

    private FaultDialog materialUsedUpDialog;

    public void showMaterialUsedUpDialog(ConsumableBean bean) {
        // Appending "" makes parseInt accept the value whether the map holds it as a number or as
        // a string.
        int life119 = Integer.parseInt(DeviceManager.getInstance().getDB().getDps().get("119") + "");
        int life120 = Integer.parseInt(DeviceManager.getInstance().getDB().getDps().get("120") + "");
        int life121 = Integer.parseInt(DeviceManager.getInstance().getDB().getDps().get("121") + "");
        int life150;
        // Key "150" is optional; when absent its life is -1 and it goes into the check below like
        // the others.
        if(DeviceManager.getInstance().getDB().getDps().get("150") != null){
            life150 = Integer.parseInt(DeviceManager.getInstance().getDB().getDps().get("150") +"");
        }else{
            life150 = -1;
        }
        if (bean != null) {
            // A fresh reading in bean replaces one stored value by type: 1 replaces "119", 2
            // "120", 3 "121", 4 "150". Any other type changes nothing; for example type 2 with
            // life 500 checks 500 against 1080000 in place of the stored "120".
            switch (bean.getType()) {
                case 1:
                    life119 = bean.getLife();
                    break;
                case 2:
                    life120 = bean.getLife();
                    break;
                case 3:
                    life121 = bean.getLife();
                    break;
                case 4:
                    life150 = bean.getLife();
                    break;
            }
        }

        // The dialog opens if any one of the four percentages is 0, each measured against its own
        // total (540000, 1080000, 540000, 108000).
        if (ConsumableActivity.getLifePercentage(life119, 540000) == 0 ||
                ConsumableActivity.getLifePercentage(life120, 1080000) == 0 ||
                ConsumableActivity.getLifePercentage(life121, 540000) == 0 ||
                ConsumableActivity.getLifePercentage(life150, 108000) == 0
        ) {//只要有一个耗材寿命为0
            if (materialUsedUpDialog == null) {
                materialUsedUpDialog = new FaultDialog(mContext, mContext.getString(R.string.materials_used_up));
            }
            if (!materialUsedUpDialog.isShowing()) {
                materialUsedUpDialog.show();
            }
        }
    }

    public IMachineLaserState getiMachineLaserState() {
        return iMachineLaserState;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public LaserMapBean getMapBean() {
        return mapBean;
    }

    public void setMapBean(LaserMapBean mapBean) {
        this.mapBean = mapBean;
    }

    /**
     * Only stored and returned here; this class makes no calls on it.
     */
    private MyMapPresenter myMapPresenter;

    public void setMyMapPresenter(MyMapPresenter myMapPresenter){
        this.myMapPresenter = myMapPresenter;
    }

    public MyMapPresenter getMyMapPresenter(){
        return myMapPresenter;
    }
}
