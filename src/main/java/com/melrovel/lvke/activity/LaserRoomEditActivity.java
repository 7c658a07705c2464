/*
 * Lets the user edit the rooms of a robot vacuum map: merge two rooms, split one along a drawn
 * line, or rename one. On creation it reads the device id from the intent, loads the cloud config
 * and the current map file through the sweeper SDK, and opens a live data channel that redraws the
 * map on each map update. Device replies arrive as RawBean events on EventBus and are decoded into
 * either a room list, which fills the map view and the id-to-name map, or an operation result,
 * which is shown as a toast. Merge and split first go through the presenter's appointment check,
 * which calls back onDpUpdate before any command is sent, while a rename is pushed directly.
 */
package com.melrovel.lvke.activity;

import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.Cmd21004;
import com.melrovel.lvke.bean.Cmd21030;
import com.melrovel.lvke.bean.CmdMerge;
import com.melrovel.lvke.bean.CmdSplit;
import com.melrovel.lvke.bean.CoordinateBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.RawBean;
import com.melrovel.lvke.bean.RoomBean;
import com.melrovel.lvke.bean.RoomMessageBean;
import com.melrovel.lvke.presenter.ILaserAppointmentView;
import com.melrovel.lvke.presenter.LaserAppointmentPresenter;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.widget.ChangeRoomNameDialog;
import com.melrovel.lvke.widget.LaserResetRoomNameDialog;
import com.melrovel.lvke.widget.MapView;
import com.melrovel.lvke.widget.RegularTextView;
import com.tuya.smart.android.sweeper.ITuyaByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaCloudConfigCallback;
import com.tuya.smart.android.sweeper.ITuyaSweeperByteDataListener;
import com.tuya.smart.android.sweeper.bean.SweeperByteData;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the rename dialog's callback (chooseRoomName) and the presenter's view interface,
 * which drives the waiting dialog and the appointment check that comes before merge and split.
 */
public class LaserRoomEditActivity extends BaseActivity implements LaserResetRoomNameDialog.FragmentInteraction ,ILaserAppointmentView{

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.laserMap)
    MapView mMapView;

    @BindView(R.id.img_merge)
    ImageView imgMerge;
    @BindView(R.id.img_reset_name)
    ImageView imgResetName;
    @BindView(R.id.img_segment)
    ImageView imgSegment;
    @BindView(R.id.split_submit)
    LinearLayout mLayoutSplit;
    @BindView(R.id.layout_bottom)
    LinearLayout mBottomLayout;

    @BindView(R.id.lay_area_merge)
    RelativeLayout layAreaMerge;
    @BindView(R.id.lay_area_reset_name)
    RelativeLayout layAreaResetName;
    @BindView(R.id.lay_area_segment)
    RelativeLayout layAreaSegment;

    @BindView(R.id.layout_map)
    RelativeLayout layoutMap;
    @BindView(R.id.tv_area_edit_tips)
    RegularTextView tvAreaEditTips;

    @BindView(R.id.mStatusView)
    View mStatusView;


    /**
     * Created with the activity on the main thread, so the delayed dismiss posted from the live
     * channel callback runs on the main thread.
     */
    Handler mHandler =new Handler();

    /**
     * Device id from the "devId" intent extra; every SDK call and command in this activity targets
     * it.
     */
    private String devId ;

    private LaserAppointmentPresenter mAppttPresenter;

    private ITuyaDevice mDevice;

    /**
     * Latest room list with info type 21004. Merge and split return early while it is null, and
     * setRoomName reads it without a check, so a room list must have arrived first.
     */
    private RoomBean roomBean;

    private LaserMapBean mapBean;
    private List<RoomBean.DataBean.AutoAreaValueBean> autoAreaValue;

    private Gson gson = new Gson();
    private List<CoordinateBean> subAreaList = new ArrayList<>();
    /**
     * Maps a room id, kept as a decimal string, to its shown name and fills the rename dialog. Ids
     * with no name get the laser_room string plus the id, for example "Room" + "3" for id 3.
     */
    private HashMap<String, String> roomIdMap = new HashMap<>();

    private ChangeRoomNameDialog modifyDialog;

    /**
     * Bucket returned by the cloud config; the map file is fetched from it.
     */
    private String myBucket;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_laser_room_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before initData so that RawBean replies to the first room request are
        // delivered; onDestroy unregisters it.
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

        // The device handle must exist before any request, because getRoomData and every edit
        // command push through it.
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);

        // The calls are nested because each needs the one before it: config success gives the
        // bucket, the path request gives the map file path, and the byte fetch gives the map JSON.
        // If the config fails, nothing is loaded.
        TuyaHomeSdk.getSweeperInstance().initCloudConfig(devId,new ITuyaCloudConfigCallback() {

            @Override
            public void onConfigSuccess(String bucket) {
                myBucket = bucket;
                TuyaHomeSdk.getSweeperInstance().getSweeperCurrentPath(devId, new ITuyaResultCallback<SweeperPathBean>() {

                    @Override
                    public void onSuccess(SweeperPathBean sweeperPathBean) {
                        TuyaHomeSdk.getSweeperInstance().getSweeperByteData(myBucket, sweeperPathBean.getMapPath(),new ITuyaByteDataListener() {

                            @Override
                            public void onSweeperByteData(byte[] bytes) {
                                try {
                                    LogUtil.e("JSONDATA",new String(bytes));
                                    // The map bytes are parsed as JSON text with the platform
                                    // default charset. The parsed map goes to the presenter too,
                                    // which uses it later in the appointment check.
                                    mapBean= JSON.parseObject(new String(bytes), LaserMapBean.class);
                                    mMapView.setMapData(mapBean);
                                    mAppttPresenter.setMapBean(mapBean);

                                    HashMap<String, Object> points = new HashMap<>();
                                    // Asks the device for the room list only after the map is
                                    // drawn. The reply comes back later through getRawBean.
                                    getRoomData();
                                    LogUtil.e("RoomTotalBean", "历史数据");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                showOneToast(s);
                            }
                        });

                        //实时数据通道连接开启
                        TuyaHomeSdk.getSweeperInstance().startConnectSweeperByteDataChannel(new ITuyaSweeperByteDataListener() {

                            @Override
                            public void onSweeperByteData(SweeperByteData byteData) {
                                // Only type 0 payloads are parsed as map JSON. Each one replaces
                                // mapBean, requests the room list again, and closes any waiting
                                // dialog two seconds later.
                                try {
                                    if (byteData.getType() == 0) {
                                        LogUtil.e("JSONDATA",new String(byteData.getData()));
                                        mapBean=JSON.parseObject(new String(byteData.getData()), LaserMapBean.class);
                                        if (mapBean !=null && mMapView != null){
                                            mMapView.setMapData(mapBean);
                                        }
                                        getRoomData();

                                        mHandler.postDelayed(() -> dismissWaitingDialog(),2000);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                Log.i("Jim11", "实时数据失败--" + s);
                            }
                        });
                    }

                    @Override
                    public void onError(String s, String s1) {
                        showOneToast(s1);
                    }
                });

            }

            @Override
            public void onConfigError(String s, String s1) {
            }
        });


    }

    /**
     * Runs on the main thread for every RawBean posted on EventBus and passes its data to
     * parseRoomData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRawBean(RawBean event){
        parseRoomData(event.getData());
    }

    private void parseRoomData(String response){

        // The event data is hex-encoded text. Text without the "autoAreaValue" key is taken as an
        // operation result, not a room list.
        String roomData = HexTools.hexStringToString(response);
        LogUtil.e("autoAreaValueBean",roomData);
        if (!roomData.contains("autoAreaValue")){
            RoomMessageBean messageBean = gson.fromJson(roomData, RoomMessageBean.class);
            setRoomMessage(messageBean);
            Log.e("iiiiiiiiiii",roomData);
            dismissWaitingDialog();
            return;
        }

        roomBean = gson.fromJson(roomData, RoomBean.class);
        // Only a 21004 reply refreshes the map's rooms and the name map. Entries are put, not
        // cleared, so a room id that no longer exists keeps its old name. Any other room payload
        // triggers a new room request.
        if (roomBean.getInfoType() == 21004){
            mMapView.setRoomData(roomBean);
            autoAreaValue = roomBean.getData().getAutoAreaValue();
            for (int i = 0; i < autoAreaValue.size(); i++) {
                String id = autoAreaValue.get(i).getId() + "";
                if (!TextUtils.isEmpty(autoAreaValue.get(i).getName())){
                    roomIdMap.put(id, autoAreaValue.get(i).getName());
                }else {
                    roomIdMap.put(id, getResources().getString(R.string.laser_room)+id);
                }
            }
        }else {
            getRoomData();
        }
    }

    /**
     * Turns a device result into a toast. Type 21030 is a merge or split result keyed by code, and
     * type 21003 is a rename result keyed by its message. Other types and unlisted codes show
     * nothing.
     */
    private void setRoomMessage(RoomMessageBean messageBean) {

        int code = messageBean.getData().getCode();
        String operate;
        switch (messageBean.getInfoType()) {
            case 21030:
                switch (code){
                    // A code of 0 means success, and the reply's "operate" field tells merge from
                    // split. Any other operate value shows no toast.
                    case 0:
                        operate = messageBean.getData().getOperate();
                        switch (operate) {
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
                    case -4:
                    case -5:
                    case -6:
                    case -7:
                        showOneToast(getString(R.string.laser_room_edit_error2));
                        break;
                    case -3:
                        showOneToast(getString(R.string.laser_area_merge_tips));
                        break;
                    default:
                        String message = messageBean.getMessage();
                        break;
                }
                break;
            case 21003:
                // Only the exact message "ok" counts as a successful rename; anything else shows
                // the failure toast.
                if (messageBean.getMessage().equals("ok")) {
                    showOneToast(getString(R.string.laser_room_reName_success));
                } else {
                    showOneToast(getString(R.string.laser_room_reName_failed));
                }
                break;
        }
    }


    @OnClick({R.id.lay_area_merge, R.id.lay_area_segment, R.id.lay_area_reset_name,R.id.layout_split_ok, R.id.layout_split_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Merge needs a loaded room list and exactly two checked rooms. It then starts the
            // presenter's appointment check with operation 0 and sends nothing itself; the command
            // goes out later from onEditArea.
            case R.id.lay_area_merge:

                if (roomBean ==null){
                    return;
                }

                if (mMapView.getCheckedRoomData().size() != 2) {
                    showOneToast(getResources().getString(R.string.laser_area_merge_tips));
                    return;
                }

                showDialog();
                mAppttPresenter.getDeviceAppointment(mDevice,0);

                break;
            case R.id.lay_area_segment:
                // Entering split mode needs exactly one checked room. It swaps the bottom bar for
                // the submit bar and turns on the map view's split flag. No command is sent until
                // layout_split_ok is clicked.
                if (mMapView.getCheckedRoomData().size() != 1) {
                    showOneToast(getResources().getString(R.string.laser_area_segment_tips));
                    return;
                }

                mLayoutSplit.setVisibility(View.VISIBLE);
                mBottomLayout.setVisibility(View.GONE);
                mMapView.setSplitFlag(true);

                break;
            // Rename needs exactly one checked room. Zero or more than one show the same tip. The
            // dialog is preloaded with the current name, looked up by the room id turned into a
            // string.
            case R.id.lay_area_reset_name:
                if (mMapView.getCheckedRoomData().size() == 0) {
                    showOneToast(getString(R.string.laser_reset_room_name_tips1));
                    return;
                } else if (mMapView.getCheckedRoomData().size() ==1 ) {
                    LaserResetRoomNameDialog dialog=new LaserResetRoomNameDialog();
                    Bundle bundle=new Bundle();
                    bundle.putString("name",roomIdMap.get(""+mMapView.getCheckedRoomData().get(0)));
                    dialog.setArguments(bundle);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    dialog.show(ft,"df");
                } else {
                    showOneToast(getString(R.string.laser_reset_room_name_tips1));
                    return;
                }

                break;
            // The selection is checked again at submit time. The appointment check then runs with
            // operation 1, which leads to segmentArea.
            case R.id.layout_split_ok:

                if (roomBean ==null){
                    return;
                }

                if (mMapView.getCheckedRoomData().size() != 1) {
                    showOneToast(getResources().getString(R.string.laser_area_segment_tips));
                    return;
                }

                showDialog();
                mAppttPresenter.getDeviceAppointment(mDevice,1);

                break;
            // Cancelling leaves split mode and clears the selection. It also redraws the map from
            // the last mapBean, when one exists.
            case R.id.layout_split_cancel:
                mLayoutSplit.setVisibility(View.GONE);
                mBottomLayout.setVisibility(View.VISIBLE);
                mMapView.clearSelectList();
                if (mapBean != null && mMapView != null){
                    mMapView.setMapData(mapBean);
                }
                mMapView.setSplitFlag(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The EventBus subscription and the live data channel are both opened in this activity, so
        // both are closed here. The presenter is unbound and set to null last.
        EventBus.getDefault().unregister(this);
        TuyaHomeSdk.getSweeperInstance().stopConnectSweeperByteDataChannel();
        if (mMapView != null) {
            mMapView.setIsCheckedRoom(false);
        }

        mAppttPresenter.unbundlingView();
        mAppttPresenter = null;
    }

    /**
     * Called back by the rename dialog. Type 4 opens a free-text editor; any other type applies
     * the chosen name at once.
     */
    @Override
    public void chooseRoomName(int type, String name, String editName) {
        if (type == 4) {
            modifyDialog = new ChangeRoomNameDialog(this, R.string.laser_area_reset_name, editName, new ChangeRoomNameDialog.OnSelectListener() {
                @Override
                public void confirm(String name) {
                    if (!TextUtils.isEmpty(name)) {
                        int conBytes = 0;
                        try {
                            // The limit counts UTF-8 bytes, not characters. For example, ten
                            // three-byte CJK characters make 30 bytes and are accepted, but eleven
                            // make 33 and are rejected. If the encoding fails, the character count
                            // is used.
                            conBytes = name.getBytes("UTF-8").length;
                            LogUtil.e("conBytes", conBytes + "");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            conBytes = name.length();
                        }
                        if (conBytes > 30) {
                            ToastUtils.show(getResources().getString(R.string.name_maximum_length));
                        } else {
                            setRoomName(name);
                        }
                        // The editor closes after a non-empty name, whether or not it passed the
                        // length check. An empty name keeps it open.
                        modifyDialog.dismiss();
                    } else {
                        ToastUtils.show(getResources().getString(R.string.The_name_can_t_be_empty));
                    }
                }
            });
            modifyDialog.setEditLength(30);
            modifyDialog.show();
        } else {
            setRoomName(name);
        }
    }

    /**
     * Sends a Cmd21004 request as hex-encoded JSON under data point key "127". The room list comes
     * back as a RawBean event, which parseRoomData handles.
     */
    public void getRoomData() {
        HashMap<String, Object> map = new HashMap<>();
        Cmd21004 cmd21004 = new Cmd21004();
        map.put("127", HexTools.str2HexStr(JSONObject.toJSONString(cmd21004)));

        CommandUtils.pushCommand(this, mDevice, map);
    }

    /**
     * 重命名
     */
    public void setRoomName(String areaName) {
        //根据ID设置Name
        List<RoomBean.DataBean.AutoAreaValueBean> areaValueBeans = new ArrayList<>();

        //重命名
        RoomBean bean=new RoomBean();
        // Sets the new name on the room list entry whose id equals the map view's checked room.
        // Then it copies the whole list into the outgoing bean, so the device receives every room,
        // not only the renamed one.
        List<RoomBean.DataBean.AutoAreaValueBean>autoAreaValues=roomBean.getData().getAutoAreaValue();

        for (int i = 0; i < autoAreaValues.size(); i++) {
            if (autoAreaValues.get(i).getId() == mMapView.getCheckRoomData()){
                autoAreaValues.get(i).setName(areaName);
            }
            areaValueBeans.add(autoAreaValues.get(i));
        }
        RoomBean.DataBean dataBean=new RoomBean.DataBean();
        dataBean.setAutoAreaValue(areaValueBeans);
        dataBean.setUserId("0");
        dataBean.setSn("YOUR_DEVICE_SN");
        // The map id and value are copied from the last room list, so the rename applies to the
        // map that list came from.
        dataBean.setMapId(roomBean.getData().getMapId());
        dataBean.setValue(roomBean.getData().getValue());

        bean.setData(dataBean);
        bean.setMessage("ok");

        RoomBean.DInfoBean dInfoBean=new RoomBean.DInfoBean();
        dInfoBean.setTs(System.currentTimeMillis()+"");

        dInfoBean.setUserId("0");

        bean.setDInfo(dInfoBean);

        // Info type 21003 marks the payload as a rename. The device's reply with the same type is
        // read in setRoomMessage.
        bean.setInfoType(21003);
        String jsonData = gson.toJson(bean,RoomBean.class);

        Log.e("vvvvvvvvvvvvv",jsonData);

        HashMap<String, Object> map = new HashMap<>();
        map.put("127", HexTools.str2HexStr(jsonData));

        CommandUtils.pushCommand(this, mDevice, map);
    }

    @Override
    public void showDialog() {
        showWaitingDialog("",true);
    }

    @Override
    public void dismissDialog() {
        dismissWaitingDialog();
    }

    /**
     * Called by the presenter after it has read the device's appointments. If any appointment
     * involves the rooms being edited, the presenter asks the user to clear it. Otherwise the edit
     * goes ahead at once.
     */
    @Override
    public void onDpUpdate() {
        if (mAppttPresenter.isContainsAppointment(roomBean,mMapView)){
            mAppttPresenter.showClearAppointment();
        }else{
            onEditArea();
        }
    }

    @Override
    public void onEditArea() {
        // Operation type 0 comes from the merge button and any other value from split submit.
        // resetOperation runs after the command is built, so the next edit starts fresh.
        if (mAppttPresenter.getOperationType() == 0){
            mergeArea();
        }else{
            segmentArea();
        }

        mAppttPresenter.resetOperation();
    }

    @Override
    public void onShowPrompt() {
        // Shows the area-update toast once while the presenter's prompt flag is set, then clears
        // the flag.
        if (mAppttPresenter.isPrompt()){
            showOneToast(getResources().getString(R.string.laser_area_update));
            mAppttPresenter.setPrompt(false);
        }
    }

    private void segmentArea(){
        showDialog();
        CmdSplit cmdSplit = new CmdSplit();
        // The command is tied to the map view's current auto-area id and map id. When the map view
        // returns no split points, no command is pushed.
        cmdSplit.autoAreaId = mMapView.getAutoAreaId();
        cmdSplit.mapId = mMapView.getMapId();
        PointF[] pointFS = mMapView.getSplitPoints();
        if (pointFS !=null){
            ArrayList<Integer> point1 = new ArrayList<>();
            // Line end points are cut to integers toward zero. For example, (12.7, 3.2) becomes
            // [12, 3], and the room to split is the checked room.
            point1.add((int) pointFS[0].x);
            point1.add((int) pointFS[0].y);
            ArrayList<Integer> point2 = new ArrayList<>();
            point2.add((int) pointFS[1].x);
            point2.add((int) pointFS[1].y);

            cmdSplit.setArea(point1,point2,mMapView.getCheckRoomData());

            HashMap<String, Object> map = new HashMap<>();
            Cmd21030 cmd21030 = new Cmd21030(cmdSplit);
            map.put("127", HexTools.str2HexStr(JSONObject.toJSONString(cmd21030)));

            CommandUtils.pushCommand(LaserRoomEditActivity.this, mDevice, map,new CommandListener() {
                @Override
                public void onSuccess() {
                    // Only a successful push leaves split mode and clears the selection. On
                    // failure the user stays in split mode with the line still drawn.
                    mLayoutSplit.setVisibility(View.GONE);
                    mBottomLayout.setVisibility(View.VISIBLE);
                    mMapView.clearSelectList();
                    mMapView.setSplitFlag(false);
                }

                @Override
                public void onFail(String message) {
                    showOneToast(message);
                }
            });
        }
    }

    private void mergeArea(){
        showDialog();
        CmdMerge cmdMerge = new CmdMerge();
        cmdMerge.autoAreaId = mMapView.getAutoAreaId();
        cmdMerge.mapId = mMapView.getMapId();

        // The two selected room ids are put in ascending order before sending. For example, a
        // selection of [5, 2] becomes setArea(2, 5). The result toast arrives later through
        // setRoomMessage.
        List<Integer> mergePoints = mMapView.getSelectList();
        if (mergePoints.get(0) > mergePoints.get(1)){
            cmdMerge.setArea(mergePoints.get(1),mergePoints.get(0));
        }else{
            cmdMerge.setArea(mergePoints.get(0),mergePoints.get(1));
        }

        HashMap<String, Object> map = new HashMap<>();
        Cmd21030 cmd21030 = new Cmd21030(cmdMerge);
        // Wrapped in Cmd21030 and sent hex-encoded under key "127", the same way as split. A
        // successful push changes no layout, because merge has no separate mode to leave.
        map.put("127", HexTools.str2HexStr(JSONObject.toJSONString(cmd21030)));

        CommandUtils.pushCommand(LaserRoomEditActivity.this, mDevice, map,new CommandListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String message) {
                showOneToast(message);
            }
        });
    }
}
