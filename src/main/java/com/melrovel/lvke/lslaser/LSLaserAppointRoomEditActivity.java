/*
 * Lets the user pick rooms on a laser sweeper's map and hands the chosen room ids and names back
 * to the calling screen. For product ids in Constant.lsLaserList, initData runs a chain of Tuya
 * sweeper calls: cloud config gives a bucket, the current path gives map and route file paths, and
 * the map bytes are parsed into a VisualMapBean. That bean is drawn, and its rooms fill nameMap,
 * which maps room id to room name. For product ids in Constant.w0200P2pList, the map arrives
 * instead as a sticky EventBus event in getMapBean. The title bar's right button calls
 * getChooseRoom, which reads the map view's selection into the result, then closes the screen.
 */
package com.melrovel.lvke.lslaser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.Cmd21004;
import com.melrovel.lvke.bean.RoomMessageBean;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.bean.VisualPathBean;
import com.melrovel.lvke.lslaser.widget.LSLaserMapView;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.CommonUtils;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.ParseUtils;
import com.tuya.smart.android.sweeper.ITuyaByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaCloudConfigCallback;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.optimus.sdk.TuyaOptimusSdk;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperKitSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LSLaserAppointRoomEditActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.laserMap)
    LSLaserMapView mMapView;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.layout_map)
    RelativeLayout layoutMap;
    Handler mHandler = new Handler();
    private ITuyaDevice mDevice;
    private String devId;
    private VisualMapBean mapBean;
    private List<VisualMapBean.RoomProperties> roomPropertiesList;
    /**
     * Starts as the "select" extra from the launching intent; getChooseRoom empties it, or makes a
     * new list when it is empty, and fills it with the current selection.
     */
    private ArrayList<Integer> segmentTagIds;
    /**
     * Set only in onConfigSuccess; getHistoryPath reads it, so a route can be fetched only after
     * cloud config has succeeded.
     */
    private String myBucket;
    private int lastTimePathId;
    private int lastTimeMapLength;
    private Gson gson = new Gson();
    private HashMap<String, String> roomIdMap = new HashMap<>();
    /**
     * Keys are room ids as decimal strings (room 3 is "3"). It is filled from the parsed map, from
     * sticky map events and from parseRoomData, and read by getChooseRoom.
     */
    private HashMap<String, String> nameMap = new HashMap<>();
    /**
     * Names for the result, kept in the same order as segmentTagIds; cleared on each getChooseRoom
     * call.
     */
    private ArrayList<String> names = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_ls_laser_appoint_room_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering delivers any sticky VisualMapBean that was already posted, so getMapBean can
        // run straight away.
        EventBus.getDefault().register(this);
        mTitleBar.leftExit(this);
        devId = getIntent().getStringExtra("devId");
        segmentTagIds = getIntent().getIntegerArrayListExtra("select");
        initData();
        // Puts the map view into room-selection editing mode; onDestroy turns selection mode off
        // again.
        mMapView.setIsCheckedRoom(true);
        mMapView.setEditView(true);
        mMapView.setShowCustomPattern(false);
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result must be set before finish so the caller receives it.
                getChooseRoom();
                finish();
            }
        });
    }

    private void initData() {
        mMapView.setShowFirbod(false);
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        // Other product ids skip the cloud download entirely and get their map only through
        // getMapBean.
        if (Constant.lsLaserList.contains(DeviceManager.getInstance().getCurrentPid())) {
            TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().initCloudConfig(devId, new ITuyaCloudConfigCallback() {
                @Override
                public void onConfigSuccess(String bucket) {
                    myBucket = bucket;
                    TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperCurrentPath(devId, new ITuyaResultCallback<SweeperPathBean>() {
                        @Override
                        public void onSuccess(SweeperPathBean sweeperPathBean) {
                            TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperByteData(myBucket, sweeperPathBean.getMapPath(), new ITuyaByteDataListener() {
                                @Override
                                public void onSweeperByteData(byte[] bytes) {
                                    // Any exception in this block stops the remaining steps
                                    // without a message, so a bad map file leaves the view undrawn
                                    // and fetches no route.
                                    try {
                                        mapBean = ParseUtils.parseMapBean(bytes);
                                        roomPropertiesList = mapBean.getRoomPropertiesList();
                                        if (!DataUtils.isEmptyList(roomPropertiesList)) {
                                            for (int i = 0; i < roomPropertiesList.size(); i++) {
                                                // Each room's int id is turned into a string key, so
                                                // id 5 maps "5" to that room's name.
                                                nameMap.put(roomPropertiesList.get(i).getRoomId() + "", roomPropertiesList.get(i).getRoomName());
                                            }
                                        }
                                        mMapView.setMapData(mapBean);
                                        lastTimeMapLength = mapBean.getLz4len();
                                        // A route is fetched only when the parsed map reports a
                                        // positive length, and it is read from the same bucket.
                                        if (mapBean.getLen() > 0) {
                                            Log.d("tttttttttt", sweeperPathBean.getRoutePath());
                                            getHistoryPath(sweeperPathBean.getRoutePath());
                                        }
                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    showOneToast(s);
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
                    Log.i("Jim11", "注册失败" + errorMessage);
                }
            });
        }
    }

    /**
     * Turns a room-edit reply into a toast. For info type 21030, code 0 reports a merge or split
     * success depending on the operation, -1 and -3 each have their own text, and -2, -4, -5, -6
     * and -7 share one error text. Any other code shows nothing. For info type 21003, the message
     * "ok" means the rename worked, and any other message means it failed.
     */
    private void setRoomMessage(RoomMessageBean bean) {
        int code = bean.getData().getCode();
        int infoType = bean.getInfoType();
        if (infoType == 21030) {
            switch (code) {
                case 0:
                    String operate = bean.getData().getOperate();
                    // An operation other than "merge" or "split" shows no toast.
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
                    String message = bean.getMessage();
                    break;

            }
        } else if (infoType == 21003) {
            if (bean.getMessage().equals("ok")) {
                showOneToast(getString(R.string.laser_room_reName_success));
            } else {
                showOneToast(getString(R.string.laser_room_reName_failed));
            }
        }


    }

    /**
     * Always sets RESULT_OK. Ids come from mMapView.getSelectList, and each name is looked up in
     * nameMap. If the map's checked-room data is empty, the result carries an empty id list and an
     * empty name list.
     */
    private void getChooseRoom() {
        if (!DataUtils.isEmptyList(segmentTagIds)) {
            segmentTagIds.clear();
        } else {
            segmentTagIds = new ArrayList<>();
        }
        names.clear();
        if (mMapView.getCheckedRoomData().size() > 0) {
            // Example: selection [3, 5] with nameMap holding only "3" to "Kitchen" gives
            // segmentTagIds [3, 5] and names ["Kitchen", null].
            for (Integer s : mMapView.getSelectList()) {
                segmentTagIds.add(s);
                names.add(nameMap.get(s + ""));

            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList("segmentTagIds", segmentTagIds);
            Log.e("segmentTagIds", JSONObject.toJSONString(segmentTagIds) + "");
            bundle.putStringArrayList("names", names);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList("segmentTagIds", segmentTagIds);
            Log.e("segmentTagIds", JSONObject.toJSONString(segmentTagIds) + "");
            bundle.putStringArrayList("names", names);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }

    }

    /**
     * Downloads a route file from myBucket, parses its header into a VisualPathBean, decodes the
     * point payload and draws it on the map. Nothing is drawn when the header's lz4 length is zero
     * or the download fails.
     */
    public void getHistoryPath(String url) {
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperByteData(myBucket, url, new ITuyaByteDataListener() {
            @Override
            public void onSweeperByteData(byte[] bytes) {
                // 13-byte header, followed by the compressed path points
                VisualPathBean bean = new VisualPathBean();
                // Header layout: byte 0 is the version, bytes 1–2 the path id, byte 3 the init
                // flag, byte 4 the type, bytes 5–8 the count, bytes 9–10 the direction and bytes
                // 11–12 the lz4 length.
                int version = ParseUtils.bytes1ToInt(bytes, 0);
                int path_id = ParseUtils.bytes2ToInt(bytes, 1);
                int Init_flag = ParseUtils.bytes1ToInt(bytes, 3);
                int pathType = ParseUtils.bytes1ToInt(bytes, 4);
                int count = ParseUtils.bytes4ToInt(bytes, 5);
                int direction = ParseUtils.bytes2ToInt(bytes, 9);
                int lz4len = ParseUtils.bytes2ToIntMap(bytes, 11);
                bean.setVersion(version);
                bean.setPath_id(path_id);
                bean.setInit_flag(Init_flag);
                bean.setType(pathType);
                bean.setCount(count);
                bean.setDirection(direction);
                Log.d("pathType", pathType + "");
                if (lz4len != 0) {
                    Log.d("mmmmmmmm", "version:" + version + ",path_id:" + path_id + ",Init_flag:" + Init_flag + ",count:" + count + ",direction:" + direction + ",lz4len:" + lz4len);
                    // Takes everything after the header; for example, a 113-byte file gives a
                    // 100-byte payload.
                    byte[] pathBytes = ParseUtils.subBytes(bytes, 13, bytes.length - 13);
                    Log.d("mmmmmmmm", "version:" + version + ",path_id:" + path_id + ",Init_flag:" + Init_flag + ",count:" + count + ",direction:" + direction + ",lz4len:" + lz4len + ",pathBytes:" + pathBytes.length);
                    // The header's count is passed to the decoder together with the payload, and
                    // ParseUtils.getPathXY then turns the decoded bytes into the point list.
                    byte[] bytes1 = CommonUtils.decodeVisualMap(pathBytes, count);
                    List pathXY = ParseUtils.getPathXY(bytes1);
                    bean.setPoint(pathXY);
                    Log.d("tttttttt1", bytes1.length + "," + pathXY.size());
                    Log.d("mmmmmmmm", "version:" + version + ",path_id:" + path_id + ",Init_flag:" + Init_flag + ",count:" + count + ",direction:" + direction + ",lz4len:" + lz4len + ",pathBytes:" + bytes1.length + pathXY.toString());
                    Log.d("gggggggg", lz4len + "");
                    // Records the newest path id; in both branches the path is redrawn.
                    if (path_id != lastTimePathId) {
                        lastTimePathId = path_id;
                        mMapView.setPath(bean);
                    } else {
                        mMapView.setPath(bean);
                    }
                }


            }

            // A failed route download is ignored, and the map stays without a path.
            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * Parses one room record per byte array and replaces roomPropertiesList. Offsets: 0–1 room id,
     * 2–3 clean order, 4–5 clean count, 6–7 sweep count, and bytes 8–13 hold one-byte settings.
     * Bytes 14–25 are kept raw, byte 26 is the name length, and bytes 27–45 are the name field.
     * The vertex count is taken from the record's last byte.
     */
    public List<VisualMapBean.RoomProperties> parseRoomData(List<byte[]> bytes) {
        roomPropertiesList = new ArrayList<>();
        for (int i = 0; i < bytes.size(); i++) {
            VisualMapBean.RoomProperties rp = new VisualMapBean.RoomProperties();
            int roomId = ParseUtils.bytes2ToInt(bytes.get(i), 0);
            int cleanOrder = ParseUtils.bytes2ToInt(bytes.get(i), 2);
            int cleanCount = ParseUtils.bytes2ToInt(bytes.get(i), 4);
            int sweepCount = ParseUtils.bytes2ToInt(bytes.get(i), 6);
            int colorNumber = ParseUtils.bytes1ToInt(bytes.get(i), 8);
            int forbidCleaning = ParseUtils.bytes1ToInt(bytes.get(i), 9);
            int forbidSweep = ParseUtils.bytes1ToInt(bytes.get(i), 10);
            int fanLevel = ParseUtils.bytes1ToInt(bytes.get(i), 11);
            int waterLevel = ParseUtils.bytes1ToInt(bytes.get(i), 12);
            int ySweep = ParseUtils.bytes1ToInt(bytes.get(i), 13);
            byte[] keepByte = ParseUtils.subBytes(bytes.get(i), 14, 12);
            int roomNameLength = ParseUtils.bytes1ToInt(bytes.get(i), 26);
            byte[] roomNameByte = ParseUtils.subBytes(bytes.get(i), 27, 19);
            // Only the first roomNameLength bytes of the 19-byte field are decoded, so a length of
            // 7 yields a 7-byte UTF-8 name.
            byte[] subBytes = ParseUtils.subBytes(roomNameByte, 0, roomNameLength);
            String roomName = null;
            try {

                // If UTF-8 were unsupported, roomName would stay null and be stored as null.
                roomName = new String(subBytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            int verticesNum = ParseUtils.bytes1ToInt(bytes.get(i), bytes.get(i).length - 1);
            Log.d("chensheng", colorNumber + "");
            rp.setRoomId(roomId);
            rp.setCleanOrder(cleanOrder);
            rp.setCleanCount(cleanCount);
            rp.setSweepCount(sweepCount);
            rp.setColorNumber(colorNumber);
            rp.setForbidCleaning(forbidCleaning);
            rp.setForbidSweep(forbidSweep);
            rp.setFanLevel(fanLevel);
            rp.setWaterLevel(waterLevel);
            rp.setySweep(ySweep);
            rp.setKeepByte(keepByte);
            rp.setRoomName(roomName);
            rp.setVerticesNum(verticesNum);
            roomPropertiesList.add(rp);
            // Keeps nameMap in step, so getChooseRoom can label rooms parsed here.
            nameMap.put(roomId + "", roomName);
        }
        return roomPropertiesList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops sticky map events from reaching this destroyed screen.
        EventBus.getDefault().unregister(this);
        if (mMapView != null) {
            mMapView.setIsCheckedRoom(false);
        }
    }

    /**
     * Serializes a Cmd21004 to JSON, hex-encodes it and pushes it to the device under data point
     * key "127".
     */
    public void getRoomData() {
        HashMap<String, Object> cmd = new HashMap<>();
        Cmd21004 command = new Cmd21004();
        String str = JSONObject.toJSONString(command);
        cmd.put("127", HexTools.str2HexStr(str));
        CommandUtils.pushCommand(this, mDevice, cmd);
    }

    /**
     * Sticky, so the latest posted map is delivered on register as well as on each later post. It
     * applies only to w0200P2pList product ids and waits one second before drawing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMapBean(final VisualMapBean bean) {
        if (Constant.w0200P2pList.contains(DeviceManager.getInstance().getCurrentPid())) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The view is checked again after the delay because the bindings may
                            // have been cleared by then.
                            if (mMapView != null) {
                                if (bean != null) {
                                    mapBean = bean;
                                    mMapView.setMapData(mapBean);
                                    roomPropertiesList = mapBean.getRoomPropertiesList();
                                    if (!DataUtils.isEmptyList(roomPropertiesList)) {
                                        for (int i = 0; i < roomPropertiesList.size(); i++) {
                                            nameMap.put(roomPropertiesList.get(i).getRoomId() + "", roomPropertiesList.get(i).getRoomName());
                                        }
                                    }
                                }
                            }
                        }
                    }, 1000);
                }

            });
        }

    }


}
