/*
 * Requests a device's appointment list over a Tuya data point and turns the hex-encoded JSON
 * replies into appointment and room beans for the view. Requests are serialized to JSON,
 * hex-encoded and pushed under data point key "127". Replies arrive as RawBean events on the main
 * thread, but only while the view is bound, because binding registers the event-bus subscription
 * and unbinding removes it. The operation type set before a request decides whether a loading
 * dialog is dismissed and whether the operation is reset after a reply. The stored beans back
 * isContainsAppointment, which checks whether rooms selected on the current map are used by any
 * appointment.
 */
package com.melrovel.lvke.R3Series;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.BasePresenter;
import com.melrovel.lvke.bean.AppointmentBean;
import com.melrovel.lvke.bean.GetDisturbBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.RawBean;
import com.melrovel.lvke.presenter.ILaserAppointmentView;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.widget.CommonDialog;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LaserAppointmentPresenter extends BasePresenter<ILaserAppointmentView> {


    /**
     * Operation codes given to setOperationType; after a reply, parseData keeps MERGE,
     * SEGMENTATION, APPOINTMENT and GETROOM operations active and resets all the others.
     */
    public static final int MERGE = 0;
    public static final int SEGMENTATION = 1;
    public static final int APPOINTMENT = 2;
    public static final int DELETE_APPOINTMENT = 3;
    public static final int APPOINTMENT_SWITCH = 4;
    public static final int TUYA_APPOINT = 5;
    public static final int GETROOM = 6;
    public static final int SAVE_APPOINTMENT = 7;
    private AppointmentBean appointmentBean;
    private RoomBean roomBean;
    private Gson gson = new Gson();
    private CommonDialog appointmentDialog;
    /**
     * Set to true when the merge or split confirmation is shown and to false on cancel; confirming
     * leaves it true.
     */
    private boolean isPrompt;

    @Override
    public void bindingView(Context context, ILaserAppointmentView view) {
        super.bindingView(context, view);
        registerEventBus();
    }


    @Override
    public void unbundlingView() {
        super.unbundlingView();
        unregisterEventBus();
    }

    /**
     * 获取预约列表
     */
    public void getDeviceAppointment(ITuyaDevice device, int operationType) {
        // Set before pushing so the reply is handled under this operation type.
        setOperationType(operationType);
        GetDisturbBean getDisturbBean = new GetDisturbBean();
        // 21002 is also one of the markers parseData looks for to recognise an appointment-list
        // reply.
        getDisturbBean.setInfoType(21002);
        GetDisturbBean.DataBean dataBean = new GetDisturbBean.DataBean();
        dataBean.setUserId("0");
        getDisturbBean.setData(dataBean);

        GetDisturbBean.DInfoBean dInfoBean = new GetDisturbBean.DInfoBean();
        dInfoBean.setTs(System.currentTimeMillis());
        dInfoBean.setUserId("0");
        getDisturbBean.setDInfo(dInfoBean);

        String json = new Gson().toJson(getDisturbBean, GetDisturbBean.class);
        String s = HexTools.str2HexStr(json);
        Log.d("iiiiiiii", json);
        HashMap<String, Object> map = new HashMap<>();
        map.put("127", s);
        // Requires the context given to bindingView to be a BaseActivity, otherwise this cast
        // throws.
        CommandUtils.pushCommand((BaseActivity) mContext, device, map);
    }

    /**
     * 判断选中的是否有预约
     */
    public boolean isContainsAppointment(RoomBean roomBean, MapView mapView) {
        // With no appointment list received yet, the answer is false.
        if (getAppointmentBean() == null) {
            return false;
        }
        boolean isCointanis = false;
        //选中的房间号
        List<Integer> sections = mapView.getSelectList();
        List<RoomBean.DataBean.AutoAreaValueBean> selcetList = new ArrayList<>();
        List<RoomBean.DataBean.AutoAreaValueBean> roomList = roomBean.getData().getAutoAreaValue();
        // Turns the selected room ids into room entries by matching each entry's id.
        for (Integer integer : sections) {
            for (int i = 0; i < roomList.size(); i++) {
                if (integer.intValue() == roomList.get(i).getId()) {
                    selcetList.add(roomList.get(i));
                }
            }
        }

        if (getAppointmentBean().getData() != null && getAppointmentBean().getData().getValue() != null) {
            List<AppointmentBean.DataBean.ValueBean> value = getAppointmentBean().getData().getValue();
            for (int i = 0; i < value.size(); i++) {
                for (RoomBean.DataBean.AutoAreaValueBean autoAreaValueBean : selcetList) {
                    // A match needs mapBean to be set, a non-empty room tag, an appointment on the
                    // same map as mapBean, and that tag in its segment ids. For example, tag "2"
                    // against an appointment with ["2", "4"] gives true. Before setMapBean is
                    // called, the result is always false.
                    if (value.get(i).getSegmentTagIds() != null && value.get(i).getSegmentTagIds().size() > 0 && !TextUtils.isEmpty(autoAreaValueBean.getTag()) && mapBean != null) {
                        if (mapBean.data.mapId == value.get(i).getMapid() && value.get(i).getSegmentTagIds().contains(autoAreaValueBean.getTag())) {
                            isCointanis = true;
                        }

                    }
                }
            }
        }
        return isCointanis;
    }

    public void showClearAppointment() {
        if (appointmentDialog == null)
            appointmentDialog = new CommonDialog(mContext);
        setPrompt(true);
        // MERGE gets the merge title and button text; every other operation type gets the split
        // wording.
        appointmentDialog.setDialogTitleText(operationType == MERGE ? mContext.getResources().getString(R.string.laser_merge_area) : mContext.getResources().getString(R.string.laser_segmentation_area))
                .setDialogCancelText(mContext.getResources().getString(R.string.cancel))
                .setDialogConfirmText(operationType == MERGE ? mContext.getResources().getString(R.string.laser_merge) : mContext.getResources().getString(R.string.laser_Divide))
                .setOnDialogClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // The view may have been unbound before the user confirms, in which case
                        // nothing happens.
                        if (getPresenterView() == null) return;
                        getPresenterView().onEditArea();
                    }

                    @Override
                    public void onCancel() {
                        setPrompt(false);
                    }
                }).showDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRawBean(RawBean messageEvent) {
        // Events that arrive while no operation is pending are ignored.
        if (!isOperation()) return;
        parseData(messageEvent.getData());
    }

    private void parseData(String data) {
        // Only MERGE and APPOINTMENT operations close the view's loading dialog here.
        if ((operationType == MERGE || APPOINTMENT == operationType) && getPresenterView() != null) {
            getPresenterView().dismissDialog();
        }
        String json = HexTools.hexStringToString(data);
        LogUtil.e("RawBean", json);

        // These are plain substring checks anywhere in the JSON, tested in this order, so a reply
        // containing both list and room markers is parsed as the appointment list.
        if (json.contains("21002") || json.contains("21001")) {  // 预约列表
            appointmentBean = new Gson().fromJson(json, AppointmentBean.class);
            if (getPresenterView() != null) {
                getPresenterView().onDpUpdate();
            }

        } else if (json.contains("21004")) { // getroom
            // A room reply without autoAreaValue keeps the previous roomBean but still tells the
            // view to refresh.
            if (json.contains("autoAreaValue")) {
                roomBean = gson.fromJson(json, RoomBean.class);
            }
            if (getPresenterView() != null) {
                getPresenterView().onDpUpdate();
            }
        }

        // Any operation outside these four ends after its first reply.
        if (operationType != MERGE  //合并
                && operationType != SEGMENTATION //分割
                && operationType != APPOINTMENT //预约
                && operationType != GETROOM //预约 getroom接口
        ) {
            resetOperation();
        }
    }

    public AppointmentBean getAppointmentBean() {
        return appointmentBean;
    }

    public RoomBean getRoomBean() {
        return roomBean;
    }

    public boolean isPrompt() {
        return isPrompt;
    }

    public void setPrompt(boolean prompt) {
        isPrompt = prompt;
    }

    /**
     * Supplies the current map id that isContainsAppointment compares against each appointment's
     * mapid.
     */
    private LaserMapBean mapBean;

    public void setMapBean(LaserMapBean mapBean) {
        this.mapBean = mapBean;
    }
}
