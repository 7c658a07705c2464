/*
 * Lets the user merge, split and rename the areas of a laser map, and sends each edit to the
 * device as hex-encoded JSON under key "127" through CommandUtils.pushCommand. Map data arrives as
 * LaserMapBean events, which redraw MapView and request the area list with getRoomData. Device
 * replies arrive as RawBean events, and parseRoomData either stores the area list in roomBean and
 * roomIdMap or reports an edit result. Merge and split first go through LaserAppointmentPresenter
 * with operation type 0 or 1, and onEditArea later picks mergeArea or segmentArea from that type.
 * Renaming goes through chooseRoomName and setRoomName.
 */
package com.melrovel.lvke.R3Series;

import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.R3Series.R3Cmd.Cmd21004;
import com.melrovel.lvke.R3Series.R3Cmd.Cmd21030;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.CmdMerge;
import com.melrovel.lvke.bean.CmdSplit;
import com.melrovel.lvke.bean.CoordinateBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.RawBean;
import com.melrovel.lvke.bean.RoomMessageBean;
import com.melrovel.lvke.presenter.ILaserAppointmentView;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.widget.ChangeRoomNameDialog;
import com.melrovel.lvke.widget.LaserResetRoomNameDialog;
import com.melrovel.lvke.widget.RegularTextView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * FragmentInteraction supplies chooseRoomName for the rename dialog, and ILaserAppointmentView
 * supplies the presenter callbacks showDialog, dismissDialog, onDpUpdate, onEditArea and
 * onShowPrompt.
 */
public class LaserRoomEditActivity extends BaseActivity implements LaserResetRoomNameDialog.FragmentInteraction ,ILaserAppointmentView {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.laserMap)
    MapView mMapView;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.layout_map)
    RelativeLayout layoutMap;
    @BindView(R.id.img_merge)
    ImageView imgMerge;
    @BindView(R.id.lay_area_merge)
    RelativeLayout layAreaMerge;
    @BindView(R.id.img_segment)
    ImageView imgSegment;
    @BindView(R.id.lay_area_segment)
    RelativeLayout layAreaSegment;
    @BindView(R.id.img_reset_name)
    ImageView imgResetName;
    @BindView(R.id.lay_area_reset_name)
    RelativeLayout layAreaResetName;
    @BindView(R.id.tv_area_edit_tips)
    RegularTextView tvAreaEditTips;
    @BindView(R.id.split_submit)
    LinearLayout mLayoutSplit;
    @BindView(R.id.layout_bottom)
    LinearLayout mBottomLayout;
    private String devId;
    private ITuyaDevice mDevice;
    /**
     * Holds the last map received from either LaserMapBean subscriber; cancelling a split redraws
     * from it to throw away what was drawn on the map.
     */
    private LaserMapBean mapBean;
    /**
     * Holds the last area reply with infoType 21004. It stays null until the first one arrives,
     * and while it is null, merge, split-confirm and rename do nothing.
     */
    private RoomBean roomBean;
    /**
     * Delays dismissing the waiting dialog by 2000 ms after each map update.
     */
    Handler mHandler = new Handler();
    private ChangeRoomNameDialog modifyDialog;
    private LaserAppointmentPresenter mAppttPresenter;
    private String myBucket;
    private Gson gson = new Gson();
    private List<CoordinateBean> subAreaList = new ArrayList<>();//分区List
    private List<RoomBean.DataBean.AutoAreaValueBean> autoAreaValue;
    /**
     * Maps an area id, as a string, to the name shown in the rename dialog. An area with an empty
     * name gets the laser_room string followed by its id, so id 3 becomes that string with "3"
     * appended.
     */
    private HashMap<String,String> roomIdMap = new HashMap<>();
    @Override
    protected int getLayoutID() {
        return R.layout.activity_laser_room_edit_r3;
    }

    /**
     * EventBus is registered first, so a sticky LaserMapBean can be delivered during register(),
     * before initData has created mDevice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        mAppttPresenter = new LaserAppointmentPresenter();
        mAppttPresenter.bindingView(this, this);
        mTitleBar.leftExit(this);
        devId = getIntent().getStringExtra("devId");
        initData();
        mMapView.setIsCheckedRoom(true);
        mMapView.setEditView(false);
    }

    private void initData() {
        mMapView.setShowFirbod(false);
        mMapView.setRecycle(true);
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
    }

    /**
     * Every RawBean posted on the bus goes to parseRoomData on the main thread, whatever command
     * it answers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRawBean(RawBean rawBean){
         parseRoomData(rawBean.getData());
    }
    /**
     * 分区数据
     */
    private void parseRoomData(String data) {
        // The payload is a hex string, which is decoded back to JSON text before any test is made
        // on it.
        String hexStringToString = HexTools.hexStringToString(data);
        LogUtil.e("autoAreaValueBean",hexStringToString);
        // A reply is treated as area data only if its text contains "autoAreaValue". Among those,
        // only infoType 21004 updates the map and names; any other infoType sends a fresh
        // getRoomData request.
        if (hexStringToString.contains("autoAreaValue")){
           roomBean = gson.fromJson(hexStringToString, RoomBean.class);
           int infoType = roomBean.getInfoType();
           if (infoType == 21004){
               mMapView.setRoomData(roomBean);
               if (roomBean == null || roomBean.getData() == null || roomBean.getData().getAutoAreaValue() == null){
                   return;
               }
               autoAreaValue = roomBean.getData().getAutoAreaValue();
               //获取分区信息
               for (int i = 0; i < autoAreaValue.size(); i++) {
                   // 分区信息
                   String contentType = "" + autoAreaValue.get(i).getId();
                   //分区名字
                   if (!TextUtils.isEmpty(autoAreaValue.get(i).getName())){
                       roomIdMap.put(contentType,autoAreaValue.get(i).getName());
                   }else{
                       roomIdMap.put(contentType,getResources().getString(R.string.laser_room)+contentType);
                   }
               }
           }else {
               getRoomData();
           }
       }else if (!hexStringToString.contains("21001") && !hexStringToString.contains("21002")){
            RoomMessageBean messageBean = gson.fromJson(hexStringToString, RoomMessageBean.class);
            setRoomMessage(messageBean);
            Log.e("iiiiiiiiiii",hexStringToString);
            dismissWaitingDialog();
       }
    }
    /**
     * 设置分区操作
     */
    private void setRoomMessage(RoomMessageBean messageBean) {
        int code = messageBean.getData().getCode();
        int infoType = messageBean.getInfoType();
        if (infoType == 21030){
            switch (code){
                case 0:
                    String operate = messageBean.getData().getOperate();
                    switch (operate){
                        case "merge":
                            showOneToast(getString(R.string.laser_room_merge_success));
                            break;
                        case "split":
                            showOneToast(getString(R.string.laser_room_split_success));
                            break;
                    }
                    break;
                case -1:
                    showOneToast(getString(R.string.laser_room_edit_error1));
                    break;
                case -2:
                    showOneToast(getString(R.string.laser_room_edit_error2));
                    break;
                case -3:
                    showOneToast(getString(R.string.laser_area_merge_tips));
                    break;
                case -4:
                    showOneToast(getString(R.string.laser_room_edit_error2));
                    break;
                case -5:
                    showOneToast(getString(R.string.laser_room_edit_error2));
                    break;
                case -6:
                    showOneToast(getString(R.string.laser_room_edit_error2));
                    break;
                case -7:
                    showOneToast(getString(R.string.laser_room_edit_error2));
                    break;
                default:
                    String message = messageBean.getMessage();
                    break;
            }
        }else if (infoType == 21003){
            if (messageBean.getMessage().equals("ok")){
               showOneToast(getString(R.string.laser_room_reName_success));
            }else {
               showOneToast(getString(R.string.laser_room_reName_failed));
            }
        }
    }
    /**
     * All five bound click targets end up here through LaserRoomEditActivity_ViewBinding.
     */
    @OnClick({R.id.lay_area_merge, R.id.lay_area_reset_name, R.id.lay_area_segment, R.id.layout_split_cancel, R.id.layout_split_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_area_merge:
                //合并区域
                if (roomBean == null) return;
                // A merge needs exactly two checked rooms. Passing 0 to getDeviceAppointment is
                // what makes onEditArea choose mergeArea later.
                if (mMapView.getCheckedRoomData().size() != 2) {
                    showOneToast(getResources().getString(R.string.laser_area_merge_tips));
                    return;
                }
                showDialog();
                mAppttPresenter.getDeviceAppointment(mDevice,0);
                break;

            case R.id.lay_area_reset_name:
                //设置分区名称
                if (mMapView.getCheckedRoomData().size() == 0) {
                    showOneToast(getString(R.string.laser_reset_room_name_tips1));
                    return;
                }
                if (mMapView.getCheckedRoomData().size() == 1) {
                    LaserResetRoomNameDialog laserResetRoomNameDialog = new LaserResetRoomNameDialog();
                    Bundle bundle = new Bundle();
                    // The dialog is prefilled with the stored name of the checked room; if
                    // roomIdMap has no entry for it, null is passed. The result comes back through
                    // chooseRoomName.
                    bundle.putString("name",roomIdMap.get(""+ mMapView.getCheckedRoomData().get(0)));
                    laserResetRoomNameDialog.setArguments(bundle);
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    FragmentTransaction ft = supportFragmentManager.beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    laserResetRoomNameDialog.show(ft, "df");
                } else {
                    showOneToast(getString(R.string.laser_reset_room_name_tips1));
                }
                break;

            case R.id.lay_area_segment:
                //分割分区
                if(mMapView.getCheckedRoomData().size() != 1){
                    showOneToast(getResources().getString(R.string.laser_area_segment_tips));
                    return;
                }else {
                    mLayoutSplit.setVisibility(View.VISIBLE);
                    mBottomLayout.setVisibility(View.GONE);
                    mMapView.setSplitFlag(true);
                }
                break;

            case R.id.layout_split_cancel:
                mLayoutSplit.setVisibility(View.GONE);
                mBottomLayout.setVisibility(View.VISIBLE);
                // Leaves split mode by clearing the selection and redrawing the saved mapBean,
                // which discards anything drawn for the split.
                mMapView.clearSelectList();
                if (mapBean != null && mMapView != null) {
                    mMapView.setMapData(mapBean);
                }
                mMapView.setSplitFlag(false);
                break;

            case R.id.layout_split_ok:
                 if (roomBean == null) return;
                 showDialog();
                 // Passing 1 makes onEditArea choose segmentArea once the appointment check is
                 // done.
                 mAppttPresenter.getDeviceAppointment(mDevice,1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate. Any bus event arriving
        // after this is no longer delivered to the activity.
        EventBus.getDefault().unregister(this);
        if (null != mMapView)
            mMapView.setIsCheckedRoom(false);
        mAppttPresenter.unbundlingView();
        mAppttPresenter = null;
    }

    /**
     * 弹出修改分区名字弹框
     *
     * @param type        4 修改分区名字
     */
    @Override
    public void chooseRoomName(int type, String newname, String oldName) {
        if (type == 4){
            modifyDialog = new ChangeRoomNameDialog(this, R.string.laser_area_reset_name, oldName, new ChangeRoomNameDialog.OnSelectListener() {
                @Override
                public void confirm(String roomName) {
                    if (!TextUtils.isEmpty(roomName)) {
                        int conBytes = 0;
                        try {
                            // The limit counts UTF-8 bytes, not characters: 10 CJK characters take
                            // 30 bytes and pass, 11 take 33 and are rejected. Since UTF-8 is
                            // always supported in Java, the char-count fallback does not run in
                            // practice.
                            conBytes = roomName.getBytes("UTF-8").length;
                            LogUtil.e("conBytes",""+conBytes);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            conBytes = roomName.length();
                        }
                        if (conBytes > 30){
                            ToastUtils.show(getResources().getString(R.string.name_maximum_length));
                        }else {
                            setRoomName(roomName);
                        }
                        // The dialog closes after a name that is too long as well, but an empty
                        // name keeps it open.
                        modifyDialog.dismiss();
                    } else {
                        ToastUtils.show(getResources().getString(R.string.The_name_can_t_be_empty));
                    }
                }
            });
            modifyDialog.setEditLength(30);
            modifyDialog.show();
        }else{
            setRoomName(newname);
        }

    }
    /**
     * 获取分区Data
     */
    public void getRoomData(){
        HashMap<String, Object> map = new HashMap<>();                      //下发指令是map集合
        Cmd21004 cmd21004 = new Cmd21004();
        map.put("127", HexTools.str2HexStr(JSONObject.toJSONString(cmd21004)));
        CommandUtils.pushCommand(this, mDevice, map);
    }
    /**
     * 修改分区名字后
     */
    public void setRoomName(String roomName){
        if (roomBean == null || roomBean.getData() == null || roomBean.getData().getAutoAreaValue() == null){
            return;
        }
        List<RoomBean.DataBean.AutoAreaValueBean> autoAreaValueBeans = new ArrayList<>();
        //修改名字后的分区信息
        RoomBean setRoomBean = new RoomBean();
        //区域数据
        List<RoomBean.DataBean.AutoAreaValueBean> autoAreaValueBeanList = roomBean.getData().getAutoAreaValue();
        for (int i = 0; i < autoAreaValueBeanList.size(); i++) {
            // The new name is set on the very objects held by roomBean, so roomBean shows the
            // change at once. roomIdMap changes only when the next 21004 reply arrives.
            if (autoAreaValueBeanList.get(i).getId() == mMapView.getCheckRoomData()){
                //设置该对应id的名字
                autoAreaValueBeanList.get(i).setName(roomName);
            }
            autoAreaValueBeans.add(autoAreaValueBeanList.get(i));
        }
        //data数据
        RoomBean.DataBean dataBean = new RoomBean.DataBean();
        dataBean.setAutoAreaValue(autoAreaValueBeans);
        dataBean.setUserId("0");
        dataBean.setSn("DEVICE_SN_PLACEHOLDER");
        dataBean.setMapId(roomBean.getData().getMapId());
        dataBean.setValue(roomBean.getData().getValue());

        setRoomBean.setData(dataBean);
        setRoomBean.setMessage("ok");
        RoomBean.DInfoBean dInfoBean = new RoomBean.DInfoBean();
        // The timestamp is the current time in milliseconds, sent as a string.
        dInfoBean.setTs("" + System.currentTimeMillis());
        dInfoBean.setUserId("0");
        setRoomBean.setDInfo(dInfoBean);
        setRoomBean.setInfoType(21003);
        //转jsong格式
        String s = gson.toJson(setRoomBean, RoomBean.class);
        Log.e("vvvvvvvvvvvvv",s);
        HashMap<String, Object> map = new HashMap<>();                      //下发指令是map集合
        map.put("127", HexTools.str2HexStr(s));
        CommandUtils.pushCommand(this, mDevice, map);
    }

    @Override
    public void showDialog() {
        showWaitingDialog("", true);
    }

    @Override
    public void dismissDialog() {
        dismissWaitingDialog();
    }

    /**
     * Before editing, the presenter checks whether the selected areas are part of an appointment.
     * If they are, it shows its clear-appointment prompt; otherwise the edit goes ahead at once.
     */
    @Override
    public void onDpUpdate() {
        //是否包含预约操作
        if (mAppttPresenter.isContainsAppointment(roomBean, mMapView)) {
            //包含预约是否完成预约或取消预约
            mAppttPresenter.showClearAppointment();

        } else {
            //不包含
            onEditArea();
        }
    }

    /**
     * 操作分区
     */
    @Override
    public void onEditArea() {
        if (mAppttPresenter.getOperationType() == 0){
            mergeArea();
        }else {
            segmentArea();
        }
        //恢复操作类型
        mAppttPresenter.resetOperation();
    }

    /**
     * 是否显示要更新
     */
    @Override
    public void onShowPrompt() {
        if (mAppttPresenter.isPrompt()){
            showOneToast(getResources().getString(R.string.laser_area_update));
            mAppttPresenter.setPrompt(false);
        }
    }
    /**
     * 分割分区
     */
    private void segmentArea(){
        showDialog();
        CmdSplit cmdSplit = new CmdSplit();
        cmdSplit.autoAreaId = mMapView.getAutoAreaId();
        cmdSplit.mapId = mMapView.getMapId();
        PointF[] splitPoints = mMapView.getSplitPoints();
        if (splitPoints == null) return;
        ArrayList<Integer> start = new ArrayList<>();
        // Coordinates are truncated to int, so a point at (12.7, 40.2) is sent as [12, 40].
        start.add((int) splitPoints[0].x);
        start.add((int) splitPoints[0].y);
        ArrayList<Integer> end = new ArrayList<>();
        end.add((int) splitPoints[1].x);
        end.add((int) splitPoints[1].y);
        cmdSplit.setArea(start,end,mMapView.getCheckRoomData());

        HashMap<String, Object> map = new HashMap<>();                      //下发指令是map集合
        Cmd21030 cmd21030 = new Cmd21030(cmdSplit);
        map.put("127", HexTools.str2HexStr(JSONObject.toJSONString(cmd21030)));
        Log.d("iiiiiiiii",JSONObject.toJSONString(cmd21030));
        CommandUtils.pushCommand(this, mDevice, map, new CommandListener() {
            @Override
            public void onSuccess() {
                mLayoutSplit.setVisibility(View.GONE);
                mBottomLayout.setVisibility(View.VISIBLE);
                mMapView.clearSelectList();
                mMapView.setSplitFlag(false);
            }

            @Override
            public void onFail(String e) {
                showOneToast(e);
            }
        });
    }

    /**
     * 合并分区
     */
    private void mergeArea(){
        showDialog();
        CmdMerge cmdMerge = new CmdMerge();
        cmdMerge.autoAreaId = mMapView.getAutoAreaId();
        cmdMerge.mapId = mMapView.getMapId();
        List<Integer> mergeList = mMapView.getSelectList();
        if (mergeList.get(0)>mergeList.get(1)){
            cmdMerge.setArea(mergeList.get(1),mergeList.get(0));
        }else{
            cmdMerge.setArea(mergeList.get(0),mergeList.get(1));
        }
        HashMap<String, Object> map = new HashMap<>();                      //下发指令是map集合

        Cmd21030 cmd21030 = new Cmd21030(cmdMerge);
        map.put("127", HexTools.str2HexStr(JSONObject.toJSONString(cmd21030)));
        CommandUtils.pushCommand(this, mDevice, map, new CommandListener() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onFail(String e) {
                showOneToast(e);
            }

        });
    }

    /**
     * 获取地图数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMapBeanRealTime(LaserMapBean mapBean){
            this.mapBean = mapBean;
            if (mapBean != null) {
                try {
                    if (mapBean != null && mMapView != null) {
                        mMapView.setMapData(mapBean);
                    }
                    getRoomData();
                    mHandler.postDelayed(() -> dismissWaitingDialog(), 2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void getMapBean(LaserMapBean mapBean) {
        this.mapBean = mapBean;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mapBean != null) {
                            try {
                                if (LaserRoomEditActivity.this.mapBean != null && mMapView != null) {
                                    mMapView.setMapData(LaserRoomEditActivity.this.mapBean);
                                }
                                getRoomData();
                                mHandler.postDelayed(() -> dismissWaitingDialog(), 2000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 1000);
            }
        });
    }

}
