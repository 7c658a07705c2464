/*
 * Drives a laser robot-vacuum screen through the Tuya device SDK: it checks for firmware upgrades,
 * shows suction, hint, mop and consumable dialogs, and turns user actions into data-point commands
 * sent with CommandUtils.pushCommand. Most reads come from the device bean held by the
 * DeviceManager singleton, whose dps map is looked up by string data-point keys. The static map
 * save, delete and use requests build a byte frame of header, length, work ID, payload and one
 * checksum byte, then send it hex-encoded under key "15". bindingView must run before the instance
 * methods, since it stores the context, view and device id they use.
 */
package com.melrovel.lvke.presenter;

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
import com.melrovel.lvke.utils.ClickUtils;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.ParseUtils;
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
 * Instance methods cast the bound context to BaseActivity or Activity, so it must be one of them.
 */
public class MachineLaserPresenter extends BasePresenter<IMachineLaserView> {

    /**
     * Created in bindingView and set to null in unbundlingView, so getiMachineLaserState returns
     * null outside that window.
     */
    private IMachineLaserState iMachineLaserState;
    /**
     * 定点清扫
     */
    public static final int WORK_SPOT = 1;
    /**
     * 区域清扫
     */
    public static final int WORK_AREA = 2;
    /**
     * 分房间清扫
     */
    public static final int WORK_ROOM_CLEAN = 7;

    /**
     * 作业模式定点清扫
     */
    public static final int CLEAN_MODE_SPOT = 1;
    /**
     * 作业模式区域清扫
     */
    public static final int CLEAN_MODE_AREA = 2;
    /**
     * 作业模式无
     */
    public static final int CLEAN_MODE_NONE = 3;
    /**
     * 作业模式分房间清扫
     */
    public static final int CLEAN_ROOM_CLEAN = 4;
    /**
     * 作业模式自动清扫
     */
    public static final int CLEAN_MODE_AUTO = 5;
    /**
     * 可以进行点击的状态，无
     */
    public static final int CLICK_NONE = 5;
    /**
     * 可以进行点击的状态，定点清扫
     */
    public static final int CLICK_SPOT = 3;
    /**
     * 可以进行点击的状态，区域清扫
     */
    public static final int CLICK_AREA = 4;
    /**
     * 可以进行点击的状态，分房间清扫
     */
    public static final int CLICK_ROOM_CLEAN = 6;
    /*
     * 新地图激活
     */
    public static final String MAP_STATE_APPLY = "apply";
    /*
     * 新地图在首屏提示
     */
    public static final String MAP_STATE_NEW = "new";
    /**
     * 地图状态正常
     */
    public static final String MAP_STATE_NORMAL = "normal";
    /**
     * 断点续扫或取消续扫。断电续扫或者取消续扫的时候需要保存当前地图
     */
    public static final String MAP_STATE_CANCEL = "cancel";


    private String devId;
    private LaserMapBean mapBean;
    /**
     * Replaced by a new dialog each time getUpdateVersion finds an available upgrade.
     */
    private OtaUpdataDialog otaUpdataDialog;
    /**
     * This and the next dialog are created on first need and then reused, and each is shown only
     * when it is not already showing.
     */
    private FaultDialog takeMopDialog;
    private FaultDialog materialUsedUpDialog;
    /**
     * Built once in showCloseCleaningTips with its confirm action bound at that point; later calls
     * only show it again.
     */
    private HintDialog hintDialog;
    private MyMapPresenter myMapPresenter;
    /**
     * Replaced with a new OTA instance on every getUpdateVersion call.
     */
    private ITuyaOta iTuyaOta;

    /**
     * Must run before the other instance methods: devId feeds the OTA query, and the state helper
     * is handed this presenter.
     */
    public void bindingView(Context context, IMachineLaserView presenterView, String devId) {
        super.bindingView(context, presenterView);
        this.devId = devId;
        iMachineLaserState = new MachineLaserStateImpl(this);
    }

    @Override
    public void unbundlingView() {
        super.unbundlingView();
        iMachineLaserState = null;
    }

    /**
     * 检测升级包
     */
    public void onUpdateVersion() {
        // The upgrade check runs only when a device bean exists and its getIsShare reports false.
        if (DeviceManager.getInstance().getDB() != null && DeviceManager.getInstance().getDB() != null && !DeviceManager.getInstance().getDB().getIsShare()) {
            getUpdateVersion();
        }
    }

    /**
     * 获取是否有可用升级固件包的版本
     */
    private void getUpdateVersion() {
        iTuyaOta = TuyaHomeSdk.newOTAInstance(devId);
        iTuyaOta.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> list) {
                // Only the first entry whose upgrade status is 1 or 2 opens a dialog, and the
                // break stops later entries from opening more. An empty list shows nothing.
                for (int i = 0; i < list.size(); i++) {
                    UpgradeInfoBean upgradeInfoBean = list.get(i);
                    if (upgradeInfoBean.getUpgradeStatus() == 1 || upgradeInfoBean.getUpgradeStatus() == 2) {
                        // The bound context must be an Activity for this cast; the confirm
                        // callback passed here is empty.
                        otaUpdataDialog = new OtaUpdataDialog((Activity) mContext, mContext.getResources().getString(R.string.New_version_available_update_now), devId, upgradeInfoBean, 0, new OtaUpdataDialog.OnSelectListener() {
                            @Override
                            public void confirm(String message) {

                            }
                        });
                        otaUpdataDialog.show();

                        break;
                    }
                }
            }

            @Override
            public void onFailure(String code, String error) {
                // On failure the error text from the SDK is shown as a toast.
                ToastUtils.show(error);
            }
        });
    }


    public void showSuctionDialog() {
        // The dialog opens only when ClickUtils.isFastClick returns true.
        if (ClickUtils.isFastClick()) {
            LaserSuctionDialog laserSuctionDialog = new LaserSuctionDialog();
            // Shown through a fragment transaction with a fade transition, under the tag "df".
            FragmentTransaction beginTransaction = ((BaseActivity) mContext).getSupportFragmentManager().beginTransaction();
            beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            laserSuctionDialog.show(beginTransaction, "df");
        }
    }

    /**
     * 显示是否开启激光多点建图的提示
     */
    public void showCloseCleaningTips() {

        if (hintDialog == null) {

            hintDialog = new HintDialog(mContext, mContext.getResources().getString(R.string.laser_tips), new HintDialog.OnSelectListener() {
                @Override
                public void confirm(String message) {
                    HashMap<String, Object> homeCommandHashMap = new HashMap<>();
                    // Confirming sends false under data point "101". On success the view, if still
                    // bound, switches to CLICK_NONE; on failure the error text is toasted.
                    homeCommandHashMap.put("101", false);
                    CommandUtils.pushCommand((BaseActivity) mContext, DeviceManager.getInstance().getDevice(), homeCommandHashMap, new CommandListener() {
                        @Override
                        public void onFail(String errorMsg) {
                            ToastUtils.show(errorMsg);
                        }

                        @Override
                        public void onSuccess() {
                            if (getPresenterView() != null) {
                                getPresenterView().onClickState(CLICK_NONE);

                            }
                        }

                    });

                }

                // Cancelling sends no command.
                @Override
                public void cancel() {

                }
            });
        }
        hintDialog.show();

    }

    /**
     * 获取房间的信息
     */
    public void setRoomMessage(RoomMessageBean roomMessageBean) {
        int infoType = roomMessageBean.getInfoType();
        // Only a 21003 reply whose message is "ok" triggers a follow-up room request; any other
        // type or message is ignored.
        if (infoType == 21003) {//这里返回的是ok 应该再次请求一下
            if (roomMessageBean.getMessage().equals("ok")) {
                requestRoomValue();
            }
        }
    }

    /**
     * 发送状态，获取数据
     */

    public void getCommandMsg() {
        try {
            if (DeviceManager.getInstance().getDB() != null) {
                // Serializes the whole dps map to JSON and hands it, with the current product id,
                // to CommandUtils.parseCommand. Any exception is caught and ignored, so callers
                // get no error signal.
                CommandUtils.parseCommand(JSON.toJSONString(DeviceManager.getInstance().getDB().getDps()), DeviceManager.getInstance().getCurrentPid());
            }
        } catch (Exception e) {
        }


    }

    /**
     * 保存当前地图
     */
    public static void sendSaveNewMapState(Context context, String operation) {
        HashMap<String, Object> newHashMap = new HashMap<>();
        // Sends the operation string unchanged under data point "147", with no result callback;
        // the MAP_STATE_* constants are the strings defined for it here.
        newHashMap.put("147", operation);
        CommandUtils.pushCommand((BaseActivity) context, DeviceManager.getInstance().getDevice(), newHashMap);
    }

    /**
     * 保存当前地图，只回调成功，不下发命令
     */
    public static void sendSaveNewMapState(Context context, String operation, CommandListener listener) {
        // Whether or not the product id is in Constant.W0200List, the listener gets onSuccess at
        // once if it is not null. No command is sent, and context and operation are not read.
        if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    /**
     * 获取新的房间信息
     */
    public void requestRoomValue() {
        HashMap<String, Object> newHashMap = new HashMap<>();
        Cmd21004 cmd21004 = new Cmd21004();
        // A default Cmd21004 is turned into JSON by fastjson and then into a hex string by
        // HexTools.str2HexStr, and is sent under data point "127".
        newHashMap.put("127", HexTools.str2HexStr(JSONObject.toJSONString(cmd21004)));
        CommandUtils.pushCommand((BaseActivity) mContext, DeviceManager.getInstance().getDevice(), newHashMap);
    }

    /**
     * 判断当前任务是否结束（终点，区域，自动，定点）
     */
    public boolean isEndTheCurrentTask(String state, String task) {
        // Returns true when state is one of the listed cleaning, returning, remote-control, pause
        // or dust-center states, or when state is "fault" and task is one of the listed task
        // names. task matters only for "fault": state "fault" with task "smart" gives true, while
        // state "fault" with a null task gives false. A null state gives false, because every
        // equals call is made on a literal.
        if ("pointing".equals(state) || "areaing".equals(state) || "totaling".equals(state) || "selectroom".equals(state) ||
                "sweep".equals(state) || "mop".equals(state) || "curpointing".equals(state) || "tocharge".equals(state) ||
                "remotectl".equals(state) || "pause".equals(state)|| "dustCenter".equals(state) ||
                ("fault".equals(state) && ("smart".equals(task) || "pose".equals(task) || "zone".equals(task) || "curpointing".equals(task)
                        || "selectroom".equals(task) || "depthtotal".equals(task) || "onlyalongwall".equals(task) || "alongwallclean".equals(task)))

        ) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 拿起抹布的提示框
     */
    public void showTakeMopDialog(String task) {
        // An empty or null task falls back to data point "105" from the device bean, which must
        // then be a String or the cast throws.
        String state = (String) (TextUtils.isEmpty(task) ? DeviceManager.getInstance().getDB().getDps().get("105") : task);
        if ("tocharge".equals(state)) {
            // The dialog needs state "tocharge", a mop reported as installed, and a product id
            // that is not in Constant.W0200List.
            if (isMopInstalled() && !Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {//0200不在这种情况提示装拖布
                if (takeMopDialog == null) {
                    takeMopDialog = new FaultDialog(mContext, mContext.getString(R.string.take_the_mop_hint));
                }
                if (!takeMopDialog.isShowing()) {
                    takeMopDialog.show();
                }
            }
        }
    }

    /**
     * 返回是否装拖布
     */
    public boolean isMopInstalled() {
        // Data point "138" must be present and Boolean; a missing value fails on unboxing and any
        // other type fails on the cast.
        return (Boolean) DeviceManager.getInstance().getDB().getDps().get("138");
    }

    /**
     * 滤网或海帕或者主刷死掉的提示框
     */
    public void showMaterialUsedUpDialog(ConsumableBean consumableBean) {
        // Data points "119" to "121" are parsed from their string form, so a missing one (which
        // becomes "null") or a non-integer value throws NumberFormatException.
        int filterLife = Integer.parseInt("" + DeviceManager.getInstance().getDB().getDps().get("119"));
        int hepaLife = Integer.parseInt("" + DeviceManager.getInstance().getDB().getDps().get("120"));
        int mainBrush = Integer.parseInt("" + DeviceManager.getInstance().getDB().getDps().get("121"));
        // Data point "150" is optional and becomes -1 when it is absent.
        int cloth = DeviceManager.getInstance().getDB().getDps().get("150") != null ? Integer.parseInt("" + DeviceManager.getInstance().getDB().getDps().get("150")) : -1;
        // A non-null bean replaces one value by its type: 1 replaces filterLife, 2 hepaLife, 3
        // mainBrush and 4 cloth. Any other type changes nothing.
        if (consumableBean != null) {//刷新时使用，替换新值
            switch (consumableBean.getType()) {
                case 1:
                    filterLife = consumableBean.getLife();
                    break;
                case 2:
                    hepaLife = consumableBean.getLife();
                    break;
                case 3:
                    mainBrush = consumableBean.getLife();
                    break;
                case 4:
                    cloth = consumableBean.getLife();
                    break;
            }
        }

        //滤网或海帕或者主刷用完了的提示
        if (ConsumableActivity.getLifePercentage(filterLife, 540000) == 0
                || ConsumableActivity.getLifePercentage(hepaLife, 1080000) == 0
                || ConsumableActivity.getLifePercentage(mainBrush, 540000) == 0
                || ConsumableActivity.getLifePercentage(cloth, 108000) == 0) {
            // Reached when ConsumableActivity.getLifePercentage returns 0 for any of the four
            // values, each checked against its own fixed second argument.
            if (materialUsedUpDialog == null) {
                materialUsedUpDialog = new FaultDialog(mContext, mContext.getString(R.string.materials_used_up));
            }
            if (!materialUsedUpDialog.isShowing()) {
                materialUsedUpDialog.show();
            }
        }
    }

    /**
     * 保存当前地图
     */
    public static void sendSaveNewLSMapState(Context context, String operation, CommandListener listener) {

        /*
         * 作业ID------------42
         */
        byte[] header = {(byte) 0xAB, 0x00};/*固定包头，两个字节*/
        // The data part is the work ID byte followed by a single 0x00 byte.
        byte[] workID = {0x2A};/*作业ID    1 个字节*/
        byte[] other = {0x00};/*限制地图扫描1；默认0或者55   1 个字节*/
        // The length field equals the byte count of the data part (work ID plus payload): here 2,
        // for the bytes 0x2A and 0x00. Header and checksum are not counted.
        byte[] length = ParseUtils.intToByteArray(2);/*命令下发长度 数据长度+1的校验位 16进制的命名长度   1个字节*/
        byte[] data = ParseUtils.concatAll(workID, other); /*数据部分，长度由具体数据内容决定*/
        // ParseUtils.getCRCNum1 is computed over the data part only and appended as one byte.
        // byte2hex then hex-encodes the whole frame, which is sent under data point "15" with the
        // caller's listener.
        byte[] crc = ParseUtils.concatAll(header, length, data, new byte[]{ParseUtils.getCRCNum1(data)}); /*完整命令：包头 + 长度 + 数据 + 数据部分的校验位*/
        HashMap<String, Object> newHashMap = new HashMap<>();
        newHashMap.put("15", ParseUtils.byte2hex(crc));

        CommandUtils.pushCommand((BaseActivity) context, DeviceManager.getInstance().getDevice(), newHashMap, listener);
    }

    /**
     * 删除地图
     */
    public static void sendDeleteLSMapState(Context context, int mapId, CommandListener listener) {

        /*
         * 命令 id------------44
         */
        byte[] header = {(byte) 0xAB, 0x00};/*固定包头，两个字节*/
        byte[] workID = new byte[]{0x2C};/*作业ID    1 个字节*/
        // The map id is encoded by ParseUtils.intToByteArray, so its byte count depends on that
        // helper.
        byte[] data = ParseUtils.intToByteArray(mapId); /*数据部分，长度由具体数据内容决定*/
        // The +1 counts the work ID byte, so the length again equals the byte count of data1, as
        // in the save frame.
        byte[] length = ParseUtils.intToByteArray(data.length + 1);/*命令下发长度 数据长度+1的校验位 16进制的命名长度   1个字节*/
        byte[] data1 = ParseUtils.concatAll(workID, data); /*数据部分，长度由具体数据内容决定*/
        // The checksum covers the work ID and the map id, but not the header or the length.
        byte[] crc = ParseUtils.concatAll(header, length, data1, new byte[]{ParseUtils.getCRCNum1(data1)}); /*完整命令：包头 + 长度 + 数据 + 数据部分的校验位*/
        HashMap<String, Object> newHashMap = new HashMap<>();
        newHashMap.put("15", ParseUtils.byte2hex(crc));

        CommandUtils.pushCommand((BaseActivity) context, DeviceManager.getInstance().getDevice(), newHashMap, listener);
    }

    /**
     * 使用地图
     */
    public static void sendUseLSMap(Context context, int ID, String name, CommandListener listener) {
        /*
         * 命令 id------------46
         */
        byte[] header = {(byte) 0xAB, 0x00};/*固定包头，两个字节*/
        byte[] workID = new byte[]{0x2E};/*作业ID    1 个字节*/
        byte[] data = ParseUtils.intToByteArray(ID);

        // getBytes uses the platform default charset, so for non-ASCII text the byte count can
        // exceed the character count. A null name throws here.
        byte[] mapName = name.getBytes();
        byte[] mapNameLong = ParseUtils.intToByteArray(mapName.length);

        // The length again equals the byte count of data1: the work ID (the +1), the id bytes, the
        // name-length bytes and the name bytes. For example, the name "ab" contributes 2 name
        // bytes plus the encoding of the number 2.
        byte[] length = ParseUtils.intToByteArray(data.length + 1 + mapNameLong.length + mapName.length);/*命令下发长度 数据长度+1的校验位 16进制的命名长度   1个字节*/
        // ID + 名字长度  +名字
        byte[] data1 = ParseUtils.concatAll(workID, data, mapNameLong, mapName); /*数据部分，长度由具体数据内容决定*/
        // The checksum covers the work ID, id, name length and name, so any change to the name
        // changes the checksum byte.
        byte[] crc = ParseUtils.concatAll(header, length, data1, new byte[]{ParseUtils.getCRCNum1(data1)}); /*完整命令：包头 + 长度 + 数据 + 数据部分的校验位*/
        HashMap<String, Object> newHashMap = new HashMap<>();
        newHashMap.put("15", ParseUtils.byte2hex(crc));

        CommandUtils.pushCommand((BaseActivity) context, DeviceManager.getInstance().getDevice(), newHashMap, listener);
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

    public void setMyMapPresenter(MyMapPresenter myMapPresenter) {
        this.myMapPresenter = myMapPresenter;
    }

    public MyMapPresenter getMyMapPresenter() {
        return myMapPresenter;
    }
}
