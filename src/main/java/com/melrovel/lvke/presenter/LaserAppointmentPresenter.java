/*
 * Asks a device for its appointment list and keeps the latest parsed reply for the view. Requests
 * go out as hex-encoded Gson JSON under key "127". Replies come back as RawBean events, but only
 * while the view is bound, because bindingView registers with EventBus and unbundlingView
 * unregisters. getDeviceAppointment records the operation type before sending, and parseData later
 * uses that type to decide whether to dismiss the view's dialog and whether to reset the
 * operation. isContainsAppointment needs both a parsed reply and a map bean from setMapBean, and
 * returns false without them.
 */
package com.melrovel.lvke.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.BasePresenter;
import com.melrovel.lvke.bean.AppointmentBean;
import com.melrovel.lvke.bean.GetDisturbBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.RawBean;
import com.melrovel.lvke.bean.RoomBean;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.widget.CommonDialog;
import com.melrovel.lvke.widget.MapView;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LaserAppointmentPresenter extends BasePresenter<ILaserAppointmentView> {
    /**
     * Operation types are passed to setOperationType and compared in parseData;
     * showClearAppointment checks only for 0 (MERGE) and treats every other value as segmentation.
     */
    public static final int MERGE = 0;        //合并区域
    public static final int SEGMENTATION = 1; //分割区域
    public static final int APPOINTMENT = 2;      //预约
    public static final int DELETE_APPOINTMENT = 3;      //删除预约
    public static final int APPOINTMENT_SWITCH = 4;      //设置预约开关

    public static final int TUYA_APPOINT = 5;      //涂鸦预约指令
    public static final int SAVE_APPOINTMENT = 7;      //保存预约指令

    public static final int GETROOM = 6;      //获取房间指令

    /**
     * Replaced whole on each qualifying reply and null until the first one, which makes
     * isContainsAppointment return false.
     */
    private AppointmentBean appointmentBean;
    private CommonDialog appointmentDialog;
    /**
     * Set true when the merge/divide dialog opens and false only on cancel; confirming leaves it
     * true.
     */
    private boolean isPrompt;
    /**
     * Its mapId must equal an appointment's mapid for that appointment to count; while null,
     * nothing counts.
     */
    private LaserMapBean mapBean;

    private RoomBean roomBean;

    @Override
    public void bindingView(Context mContext, ILaserAppointmentView presenterView) {
        super.bindingView(mContext, presenterView);
        registerEventBus();
    }

    public RoomBean getRoomBean() {
        return roomBean;
    }

    @Override
    public void unbundlingView() {
        super.unbundlingView();
        unregisterEventBus();
    }


    /**
     * The request carries info type 21002, user id "0" in both the data and dInfo parts, and the
     * current time in milliseconds. The result is not returned here; it arrives later through
     * getRawBean.
     */
    public void getDeviceAppointment(ITuyaDevice device, int operationType) {
        setOperationType(operationType);
        GetDisturbBean disturbBean = new GetDisturbBean();
        disturbBean.setInfoType(21002);
        GetDisturbBean.DataBean disturbBeanData = new GetDisturbBean.DataBean();
        disturbBeanData.setUserId("0");
        disturbBean.setData(disturbBeanData);
        GetDisturbBean.DInfoBean disturbBeanDInfo = new GetDisturbBean.DInfoBean();
        disturbBeanDInfo.setTs(System.currentTimeMillis());
        disturbBeanDInfo.setUserId("0");
        disturbBean.setDInfo(disturbBeanDInfo);
        String disturbBeanString = HexTools.str2HexStr(new Gson().toJson(disturbBean, GetDisturbBean.class));
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("127", disturbBeanString);
        CommandUtils.pushCommand((BaseActivity) mContext, device, hashMap);
    }

    /**
     * First collects the area beans whose id equals a selected room id. Then it checks every
     * appointment that has a non-empty tag list and lies on the current map. Example: selection
     * [3], area 3 with tag "t3", an appointment on the same map id with tags ["t3"] gives true.
     * Rooms with an empty tag never match.
     */
    public boolean isContainsAppointment(RoomBean roomBean, MapView mapView) {
        boolean isThere = false;
        if (getAppointmentBean() == null) {
            return isThere;
        }
        List<Integer> selectedRooms = mapView.getSelectList();
        List<RoomBean.DataBean.AutoAreaValueBean> RoomArray = new ArrayList<>();
        List<RoomBean.DataBean.AutoAreaValueBean> autoAreaValue = roomBean.getData().getAutoAreaValue();
        for (Integer selectedRoom : selectedRooms) {
            for (int r = 0; r < autoAreaValue.size(); r++) {
                if (selectedRoom == autoAreaValue.get(r).getId()) {
                    RoomArray.add(autoAreaValue.get(r));
                }
            }
        }
        // No early exit: every appointment is checked against every selected room even after a
        // match.
        List<AppointmentBean.DataBean.ValueBean> value = getAppointmentBean().getData().getValue();
        for (int i = 0; i < value.size(); i++) {
            for (RoomBean.DataBean.AutoAreaValueBean areaValueBean : RoomArray) {
                if (value.get(i).getSegmentTagIds() != null && value.get(i).getSegmentTagIds().size() > 0) {
                    if (!TextUtils.isEmpty(areaValueBean.getTag()) && null != mapBean) {
                        if (mapBean.data.mapId == value.get(i).getMapid()) {
                            if (value.get(i).getSegmentTagIds().contains(areaValueBean.getTag())) {
                                isThere = true;
                            }
                        }
                    }
                }
            }
        }
        return isThere;
    }

    /**
     * One dialog instance is reused. Confirm forwards to the view's onEditArea and keeps the
     * prompt flag set.
     */
    public void showClearAppointment() {
        if (appointmentDialog == null) {
            appointmentDialog = new CommonDialog(mContext);
        }
        setPrompt(true);
        appointmentDialog.setDialogTitleText(operationType == 0 ? mContext.getResources().getString(R.string.laser_merge_area) : mContext.getResources().getString(R.string.laser_segmentation_area))
                .setDialogCancelText(mContext.getResources().getString(R.string.cancel))
                .setDialogConfirmText(operationType == 0 ? mContext.getResources().getString(R.string.laser_merge) : mContext.getResources().getString(R.string.laser_Divide)).setOnDialogClickListener(new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                if (null != getPresenterView()) {
                    getPresenterView().onEditArea();
                }
            }

            @Override
            public void onCancel() {
                setPrompt(false);
            }

        }).showDialog();
    }


    /**
     * EventBus calls this on the main thread for every RawBean posted while registered; it is
     * parsed only while isOperation() is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRawBean(RawBean rawBean) {
        /**
         * 根据业务需求，对相关RawBean进行处理
         */
        if (isOperation()) {
            parseData(rawBean.getData());
        }
    }

    private void parseData(String data) {
        // For MERGE and APPOINTMENT the dialog is dismissed before decoding, so any reply closes
        // it, even one that is not appointment data.
        if (operationType == MERGE || APPOINTMENT == operationType) {
            if (null != getPresenterView()) {
                getPresenterView().dismissDialog();
            }
        }
        String req = HexTools.hexStringToString(data);
        LogUtil.e("RawBean", req);
        // Matching is by substring anywhere in the decoded text, so any payload containing either
        // number is parsed as an AppointmentBean.
        if (req.contains("21002") || req.contains("21001")) {
            appointmentBean = new Gson().fromJson(req, AppointmentBean.class);
            if (null != getPresenterView()) {
                getPresenterView().onDpUpdate();
            }
        }
        // MERGE, SEGMENTATION and APPOINTMENT keep their operation so later replies are still
        // parsed; any other type calls resetOperation after one reply.
        if (operationType != MERGE && operationType != SEGMENTATION && operationType != APPOINTMENT) {
            resetOperation();
        }
    }

    public AppointmentBean getAppointmentBean() {
        return appointmentBean;
    }


    public boolean isPrompt() {
        return isPrompt;
    }

    public void setPrompt(boolean prompt) {
        isPrompt = prompt;
    }

    public void setMapBean(LaserMapBean mapBean) {
        this.mapBean = mapBean;
    }
}
