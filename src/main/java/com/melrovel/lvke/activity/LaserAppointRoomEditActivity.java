/*
 * Shows the sweeper's laser map with rooms selectable and returns the ids and names of the checked
 * rooms to the caller. Map data comes from the Tuya sweeper SDK, first as a stored file read
 * through the cloud bucket and then as live frames, and each arrival sends a room query command to
 * the device. Replies come back on the main thread as RawBean events. parseRoomData passes room
 * data to the map view and fills nameMap, which getChooseRoom reads when the title bar's right
 * button is pressed.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.Cmd21004;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.RawBean;
import com.melrovel.lvke.bean.RoomBean;
import com.melrovel.lvke.bean.RoomMessageBean;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.widget.MapView;
import com.tuya.smart.android.sweeper.ITuyaByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaCloudConfigCallback;
import com.tuya.smart.android.sweeper.ITuyaSweeperByteDataListener;
import com.tuya.smart.android.sweeper.bean.SweeperByteData;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LaserAppointRoomEditActivity extends BaseActivity {

    /**
     * Created together with the activity on the main thread, so it is bound to the main looper and
     * the delayed dialog dismissal runs there.
     */
    Handler mHandler = new Handler();

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.laserMap)
    MapView mMapView;
    @BindView(R.id.mStatusView)
    View mStatusView;
    private String devId;
    private ITuyaDevice mDevice;
    private List<RoomBean.DataBean.AutoAreaValueBean> autoAreaValue;
    private LaserMapBean mapBean;
    private String myBucket;
    private RoomBean roomBean;
    @BindView(R.id.layout_map)
    RelativeLayout layoutMap;
    private Gson gson = new Gson();
    /**
     * Both maps are keyed by the room id as a string and filled only for areas with a non-empty
     * name. They are never cleared, so a later reply overwrites entries with the same id but keeps
     * ids that no longer appear.
     */
    private HashMap<String, String> roomIdMap = new HashMap<>();
    private HashMap<String, String> nameMap = new HashMap<>();
    /**
     * Rebuilt on each getChooseRoom call and put into the result Intent. The two lists run in
     * parallel: index i of names belongs to index i of segmentTagIds.
     */
    private ArrayList<String> segmentTagIds = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before initData starts the command chain, so no reply event can arrive before
        // the subscriber exists.
        EventBus.getDefault().register(this);
        mTitleBar.leftExit(this);
        devId = getIntent().getStringExtra("devId");
        initData();
        // Puts the map into room-selection editing mode. onDestroy turns the checked-room flag
        // back off.
        mMapView.setIsCheckedRoom(true);
        mMapView.setEditView(true);

        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // setResult has to run before finish, or the caller would not receive the
                // selection.
                getChooseRoom();
                finish();
            }
        });
    }

    /**
     * Chains three callbacks: the cloud config yields the bucket name, the current-path call
     * yields the map file path, and the byte-data call reads that file from the bucket. myBucket
     * is stored so the inner call can use it.
     */
    private void initData() {
        mMapView.setShowFirbod(false);
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        TuyaHomeSdk.getSweeperInstance().initCloudConfig(devId, new ITuyaCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String bucket) {
                myBucket = bucket;
                TuyaHomeSdk.getSweeperInstance().getSweeperCurrentPath(devId, new ITuyaResultCallback<SweeperPathBean>() {
                    @Override
                    public void onSuccess(SweeperPathBean bean) {
                        TuyaHomeSdk.getSweeperInstance().getSweeperByteData(myBucket, bean.getMapPath(), new ITuyaByteDataListener() {
                            @Override
                            public void onSweeperByteData(byte[] arg0) {
                                try {
                                    // The bytes are decoded with the platform default charset and
                                    // parsed as JSON. A parse or map error is caught and printed,
                                    // and then no room query is sent for that file.
                                    mapBean = JSON.parseObject(new String(arg0), LaserMapBean.class);
                                    mMapView.setMapData(mapBean);
                                    HashMap<String, Boolean> roomMap = new HashMap<>();
                                    //查询房间信息
                                    getRoomData();
                                    LogUtil.e("RoomTotalBean", "历史数据");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int code, String error) {
                                showOneToast(error);
                            }
                        });
                        // The live channel is opened only after the current path has loaded. Only
                        // frames of type 0 are treated as map data; other types pass through
                        // untouched.
                        TuyaHomeSdk.getSweeperInstance().startConnectSweeperByteDataChannel(new ITuyaSweeperByteDataListener() {
                            public void onSweeperByteData(SweeperByteData data) {
                                try {
                                    if (data.getType() == 0) {
                                        mapBean = JSON.parseObject(new String(data.getData()), LaserMapBean.class);
                                        if (mapBean != null) {
                                            if (mMapView != null) {
                                                mMapView.setMapData(mapBean);
                                            }
                                        }
                                        // Every live map frame sends the room query again, so room
                                        // data follows each map update. The waiting dialog is
                                        // closed 2000 ms later on the main thread through
                                        // mHandler.
                                        getRoomData();
                                        mHandler.postDelayed(() ->
                                                dismissWaitingDialog(), 2000);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            public void onFailure(int code, String error) {
                                Log.i("Jim11", "实时数据失败--" + error);
                            }
                        });
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        showOneToast(errorMessage);
                    }
                });
            }

            @Override
            public void onConfigError(String errorCode, String errorMessage) {
            }
        });

    }

    /**
     * 接收线程回传的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRawBean(RawBean rawBean) {
        parseRoomData(rawBean.getData());
    }


    /**
     * 解析房间数据
     */
    private void parseRoomData(String roomStr) {
        // The event payload is a hex string, so it is decoded back to the JSON text before any
        // parsing.
        String data = HexTools.hexStringToString(roomStr);
        // Replies are told apart by content. Text without autoAreaValue is a status reply; text
        // with it is room data, and its infoType decides the path.
        if (!data.contains("autoAreaValue")) {
            RoomMessageBean roomMessageBean = gson.fromJson(data, RoomMessageBean.class);
            //处理指令
            setRoomMessage(roomMessageBean);
            dismissWaitingDialog();
        } else if ((roomBean = gson.fromJson(data, RoomBean.class)).getInfoType() == 21004) {
            mMapView.setRoomData(roomBean);
            autoAreaValue = roomBean.getData().getAutoAreaValue();
            // Example: an area with id 3, tag "t3" and name "Kitchen" gives roomIdMap "3" -> "t3"
            // and nameMap "3" -> "Kitchen". An area with an empty name still goes to the map view
            // through setRoomData but reaches neither map.
            for (int i = 0; i < autoAreaValue.size(); i++) {
               String id = autoAreaValue.get(i).getId()+"";
                if (!TextUtils.isEmpty(autoAreaValue.get(i).getName())) {
                    roomIdMap.put(id, autoAreaValue.get(i).getTag());
                    nameMap.put(id, autoAreaValue.get(i).getName());
                }
            }
        } else {
            //更新房间数据
            getRoomData();
        }
    }

    /**
     * 处理房间编辑(21030)和重命名(21003)的返回结果
     */
    private void setRoomMessage(RoomMessageBean roomMessageBean) {
        int code = roomMessageBean.getData().getCode();
        int infoType = roomMessageBean.getInfoType();
        if (infoType == 21030) {
            // Codes -3 and -1 each have their own message, while -2 and -4 to -7 share one. Code 0
            // is success and is reported by operation name.
            switch (code) {
                case -7:
                case -6:
                case -5:
                case -4:
                case -2:
                    showOneToast(getString(R.string.laser_room_edit_error2));
                    break;
                case -3:
                    showOneToast(getString(R.string.laser_area_merge_tips));
                    break;
                case -1:
                    showOneToast(getString(R.string.laser_room_edit_error1));
                    break;
                case 0:
                    String data = roomMessageBean.getData().getOperate();
                    // Only merge and split have a success toast; any other operation string shows
                    // nothing.
                    switch (data) {
                        case "merge":
                            showOneToast(getString(R.string.laser_room_merge_success));
                            break;
                        case "split":
                            showOneToast(getString(R.string.laser_room_split_success));
                            break;
                    }
                    break;
                default:
                    String message = roomMessageBean.getMessage();
                    break;
            }
        } else if (infoType == 21003) {
            // Rename counts as successful only when the message is exactly "ok"; any other text,
            // including a different case, shows the failure toast.
            if (roomMessageBean.getMessage().equals("ok")) {
                showOneToast(getString(R.string.laser_room_reName_success));
            } else {
                showOneToast(getString(R.string.laser_room_reName_failed));
            }
        }
    }

    /**
     * 获取勾选的房间
     */
    private void getChooseRoom() {
        // Both lists are cleared first, so pressing the button again does not append to the
        // previous selection.
        segmentTagIds.clear();
        names.clear();
        // The ids come from getSelectList, but only when getCheckedRoomData is non-empty. With
        // nothing checked, both lists stay empty and the result is still RESULT_OK.
        if (mMapView.getCheckedRoomData().size() > 0) {
            List<Integer> checkedRoom = mMapView.getSelectList();
            for (Integer integer : checkedRoom) {
                segmentTagIds.add(integer + "");
                // An id missing from nameMap, such as a room with no name, adds null here, which
                // keeps both lists the same length.
                names.add(nameMap.get(integer + ""));
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("segmentTagIds", segmentTagIds);
        Log.e("segmentTagIds", "" + JSONObject.toJSONString(segmentTagIds));
        bundle.putStringArrayList("names", names);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }


    protected void onDestroy() {
        super.onDestroy();
        // This matches the register in onCreate, so the finished activity stops receiving RawBean
        // events.
        EventBus.getDefault().unregister(this);
        if (mMapView != null) {
            mMapView.setIsCheckedRoom(false);
        }
    }

    /**
     * 查询房间数据
     */
    public void getRoomData() {
        HashMap<String, Object> commands = new HashMap<>();
        Cmd21004 queryRoom = new Cmd21004();
        // The command object is serialized to JSON, hex-encoded, and sent under key 127 through
        // CommandUtils. The answer arrives later as a RawBean event, not as a return value.
        commands.put("127", HexTools.str2HexStr(JSONObject.toJSONString(queryRoom)));
        CommandUtils.pushCommand(LaserAppointRoomEditActivity.this, mDevice, commands);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_laser_appoint_room_edit;
    }



}
