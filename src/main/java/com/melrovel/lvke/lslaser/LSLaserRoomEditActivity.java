/*
 * Lets the user edit the rooms of a robot sweeper's map: merge rooms, split one room along drawn
 * points, or rename one room. The map comes either from the sweeper cloud SDK or as a sticky
 * EventBus VisualMapBean for other device models. initData fetches the stored map and then listens
 * on the live byte channel. A new map replaces mapBean and roomPropertiesList and redraws
 * LSLaserMapView. Edit buttons set the mode in type, and confirming turns the checked rooms into a
 * byte command, hex-encoded and pushed as data point "15"; TransBean events are handled by
 * parseData, which shows result toasts and resets the layout.
 */
package com.melrovel.lvke.lslaser;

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

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.CoordinateBean;
import com.melrovel.lvke.bean.RoomBean;
import com.melrovel.lvke.bean.RoomMessageBean;
import com.melrovel.lvke.bean.TransBean;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.bean.VisualPathBean;
import com.melrovel.lvke.lslaser.widget.LSLaserMapView;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CmdUtils;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.CommonUtils;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.widget.ChangeRoomNameDialog;
import com.melrovel.lvke.widget.LaserResetRoomNameDialog;
import com.melrovel.lvke.widget.RegularTextView;
import com.tuya.smart.android.sweeper.ITuyaByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaCloudConfigCallback;
import com.tuya.smart.android.sweeper.ITuyaSweeperByteDataListener;
import com.tuya.smart.android.sweeper.bean.SweeperByteData;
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

public class LSLaserRoomEditActivity extends BaseActivity implements LaserResetRoomNameDialog.FragmentInteraction {

    /**
     * Main-thread handler used only to delay dismissing the waiting dialog after an
     * event-delivered map is drawn.
     */
    Handler mHandler = new Handler();
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.laserMap)
    LSLaserMapView mMapView;// 扫地机图
    @BindView(R.id.img_merge)
    ImageView imgMerge;
    @BindView(R.id.img_segment)
    ImageView imgSegment;
    @BindView(R.id.img_reset_name)
    ImageView imgResetName;
    @BindView(R.id.layout_bottom)
    LinearLayout mBottomLayout;
    @BindView(R.id.split_submit)
    LinearLayout mLayoutSplit;
    @BindView(R.id.lay_area_merge)
    RelativeLayout layAreaMerge;
    @BindView(R.id.lay_area_segment)
    RelativeLayout layAreaSegment;
    @BindView(R.id.lay_area_reset_name)
    RelativeLayout layAreaResetName;
    @BindView(R.id.tv_area_edit_tips)
    RegularTextView tvAreaEditTips;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.layout_map)
    RelativeLayout layoutMap;

    /**
     * lastTimeMapLength keeps the compressed length of the most recent map, and lastTimePathId the
     * id of the most recent history path received.
     */
    private int lastTimeMapLength, lastTimePathId;
    /**
     * Current edit mode: MERGE or SEGMENT while the confirm bar is shown, -1 after resetType, and
     * 0 before any mode is picked; the confirm click acts only when it is MERGE or SEGMENT.
     */
    private int type;

    private ITuyaDevice mDevice;
    /**
     * Cloud storage bucket returned by initCloudConfig; getHistoryPath reads from it, so it is
     * usable only after that callback has run.
     */
    private String myBucket;
    private String devId;

    private Gson gson = new Gson();

    private VisualMapBean mapBean;
    /**
     * Rooms of the map currently drawn; replaced on every map update and read when confirming an
     * edit and when resolving the room id to rename.
     */
    private List<VisualMapBean.RoomProperties> roomPropertiesList;

    private List<CoordinateBean> subAreaList = new ArrayList<>(); // 分割点坐标
    /**
     * Keyed by the decimal string of a room id, e.g. room 3 is key "3", and read to prefill the
     * rename dialog.
     */
    private HashMap<String, String> roomIdMap = new HashMap<>();   // 存储房间号名字
    private ChangeRoomNameDialog modifyDialog;
    private List<RoomBean.DataBean.AutoAreaValueBean> autoAreaValue;


    /**
     * Mode codes compared against type; resetType stores -1, which matches neither.
     */
    private int MERGE = 1;
    private int SEGMENT = 2;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_ls_laser_room_edit;
    }

    /**
     * EventBus is registered before initData so a sticky VisualMapBean already posted is delivered
     * now; devId must be read from the intent first because initData builds the device and every
     * cloud call from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mTitleBar.leftExit(this);
        devId = getIntent().getStringExtra("devId");
        initData();
        mMapView.setIsCheckedRoom(true);
        mMapView.setEditView(false);
        mMapView.setShowCustomPattern(false);
        mMapView.setCanScale(true);
    }

    /**
     * Runs only for product ids in Constant.lsLaserList. Once the cloud config succeeds, the
     * bucket is saved, the current map path is requested, and its bytes are fetched and parsed;
     * the live byte channel is opened at the same time. For other product ids nothing is set up
     * here, and the map arrives through getMapBean.
     */
    private void initData() {
        mMapView.setShowFirbod(false);
        mMapView.setRecycle(true);
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        if (Constant.lsLaserList.contains(DeviceManager.getInstance().getCurrentPid())) {
            TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().initCloudConfig(devId, new ITuyaCloudConfigCallback() {
                @Override
                public void onConfigSuccess(String bucket) {
                    myBucket = bucket;
                    TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperCurrentPath(devId, new ITuyaResultCallback<SweeperPathBean>() {
                        @Override
                        public void onSuccess(SweeperPathBean result) {
                            // 获取用户地图数据
                            TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperByteData(myBucket, result.getMapPath(), new ITuyaByteDataListener() {
                                @Override
                                public void onSweeperByteData(byte[] mapData) {
                                    try {
                                        // The parsed map feeds both the view and
                                        // roomPropertiesList, so later edits act on the rooms of
                                        // the map last parsed, whether it came from here or from
                                        // the live channel.
                                        mapBean = ParseUtils.parseMapBean(mapData);
                                        roomPropertiesList = mapBean.getRoomPropertiesList();
                                        mMapView.setMapData(mapBean);
                                        lastTimeMapLength = mapBean.getLz4len();
                                        if (mapBean.getLen() > 0) {
                                            Log.d("tttttttttt", result.getRoutePath());
                                        }
                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void onFailure(int errCode, String errMsg) {
                                    showOneToast(errMsg);
                                }
                            });
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            showOneToast(errorMessage);
                        }
                    });
                    // 开启实时坐标信道通道
                    TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().startConnectSweeperByteDataChannel(new ITuyaSweeperByteDataListener() {
                        @Override
                        public void onSweeperByteData(SweeperByteData data) {
                            try {
                                Log.d("eeeeeeeeee", "" + data.getType());
                                // Only frames of type 0 are parsed as a full map; other frame
                                // types are only logged. A new map frame also closes the waiting
                                // dialog shown while a split or merge request is pending.
                                if (data.getType() == 0) {
                                    byte[] mapData = data.getData();
                                    mapBean = ParseUtils.parseMapBean(mapData);
                                    roomPropertiesList = mapBean.getRoomPropertiesList();
                                    mMapView.setMapData(mapBean);
                                    lastTimeMapLength = mapBean.getLz4len();
                                    dismissWaitingDialog();
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            Log.i("Leo11", "实时数据失败--" + errMsg);
                        }
                    });
                }

                @Override
                public void onConfigError(String errorCode, String errorMessage) {
                    Log.i("Leo11", "注册失败" + errorMessage);
                }
            });
        }
    }


    /**
     * Downloads a path file from the bucket and reads a 13-byte header: version at byte 0, path id
     * at 1–2, init flag at 3, type at 4, point count at 5–8, direction at 9–10 and data length at
     * 11–12. For a 113-byte file, the 100 bytes from offset 13 are decompressed using the point
     * count and turned into path coordinates. When the data length is 0, only the header is read
     * and the view is left unchanged.
     */
    public void getHistoryPath(String dpValue) {
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperByteData(myBucket, dpValue, new ITuyaByteDataListener() {

            @Override
            public void onSweeperByteData(byte[] mapData) {
                // 历史轨迹数据
                VisualPathBean path = new VisualPathBean();
                int version = ParseUtils.bytes1ToInt(mapData, 0);
                int path_id = ParseUtils.bytes2ToInt(mapData, 1);
                int init_flag = ParseUtils.bytes1ToInt(mapData, 3);
                int pathType = ParseUtils.bytes1ToInt(mapData, 4);
                int count = ParseUtils.bytes4ToInt(mapData, 5);
                int direction = ParseUtils.bytes2ToInt(mapData, 9);
                int dataLength = ParseUtils.bytes2ToIntMap(mapData, 11);
                path.setVersion(version);
                path.setPath_id(path_id);
                path.setInit_flag(init_flag);
                path.setType(pathType);
                path.setCount(count);
                path.setDirection(direction);
                Log.d("pathType", pathType + "");
                if (dataLength != 0) {
                    byte[] pathCompressData = ParseUtils.subBytes(mapData, 13, mapData.length - 13);
                    byte[] decompressByteArray = CommonUtils.decodeVisualMap(pathCompressData, count);
                    path.setPoint(ParseUtils.getPathXY(decompressByteArray));
                    // lastTimePathId is updated only when a path with a different id arrives.
                    if (path_id != lastTimePathId) {
                        lastTimePathId = path_id;
                        mMapView.setPath(path);
                    } else {
                        mMapView.setPath(path);
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        });
    }


    /**
     * Builds room properties from one byte record per room and replaces roomPropertiesList. Each
     * record holds two-byte room id, clean order, clean count and sweep count at offsets 0, 2, 4
     * and 6. One-byte fields follow at 8 to 13, 12 reserved bytes at 14, the name length at 26 and
     * a 19-byte name field at 27.
     */
    public List<VisualMapBean.RoomProperties> parseRoomData(List<byte[]> bytes) {
        roomPropertiesList = new ArrayList<>();
        for (int i = 0; i < bytes.size(); i++) {
            VisualMapBean.RoomProperties roomProperties = new VisualMapBean.RoomProperties();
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
            int nameLen = ParseUtils.bytes1ToInt(bytes.get(i), 26);
            byte[] roomNameByte = ParseUtils.subBytes(bytes.get(i), 27, 19);
            // Only the first nameLen bytes of the 19-byte field are decoded, so the padding after
            // the name is dropped; a 6-byte UTF-8 name such as two CJK characters occupies bytes
            // 27–32.
            byte[] roomName = ParseUtils.subBytes(roomNameByte, 0, nameLen);
            String roomNameStr = null;
            try {
                roomNameStr = new String(roomName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Taken from the record's final byte, whatever the record length, not from a fixed
            // offset.
            int vertexNum = ParseUtils.bytes1ToInt(bytes.get(i), bytes.get(i).length - 1);
            roomProperties.setRoomId(roomId);
            roomProperties.setCleanOrder(cleanOrder);
            roomProperties.setCleanCount(cleanCount);
            roomProperties.setSweepCount(sweepCount);
            roomProperties.setColorNumber(colorNumber);
            roomProperties.setForbidCleaning(forbidCleaning);
            roomProperties.setForbidSweep(forbidSweep);
            roomProperties.setFanLevel(fanLevel);
            roomProperties.setWaterLevel(waterLevel);
            roomProperties.setySweep(ySweep);
            roomProperties.setKeepByte(keepByte);
            roomProperties.setRoomName(roomNameStr);
            roomProperties.setVerticesNum(vertexNum);
            roomPropertiesList.add(roomProperties);
        }
        return roomPropertiesList;
    }

    /**
     * Device replies posted on EventBus arrive here on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTransBean(TransBean transBean) {
        parseData(transBean);
    }


    /**
     * The hex result is turned into bytes; byte 3 selects the reply kind and byte 4 the outcome.
     * The first byte is masked with 0xff because Java bytes are signed: 0xab is stored as -85 and
     * would never equal 171 without the mask.
     */
    private void parseData(TransBean apiResponse) {
        byte[] result = ParseUtils.hex2byte(apiResponse.getResult());
        int head1 = result[0] & 0xff;
        if (head1 == 0xab) {
            return;
        }
        int cmd = result[3];
        // Replies 0x1d carry the split outcome: 0x00 shows the error, and 0x01 leaves split mode,
        // clears both selection lists in the view and shows success.
        if (cmd == 0x1d) {
            if (result[4] == 0x00) {
                dismissWaitingDialog();
                showOneToast(getString(R.string.laser_room_edit_error2));
            } else if (result[4] == 0x01) {
                resetType();
                showOneToast(getString(R.string.laser_room_split_success));
                mLayoutSplit.setVisibility(View.GONE);
                mBottomLayout.setVisibility(View.VISIBLE);
                mMapView.setSplitFlag(false);
                mMapView.setRoomSelectList(new ArrayList<Integer>());
                mMapView.clearSelectList();
            }
        } else if (cmd == 0x1f) {
            // The 0x1f branch handles the merge outcome. The mode is reset before the outcome byte
            // is checked, so failure (0x00 or 0x02) and success all end merge mode.
            resetType();
            if (result[4] == 0x00) {
                dismissWaitingDialog();
                showOneToast(getString(R.string.laser_room_edit_error2));
            } else if (result[4] == 0x01) {
                resetType();
                showOneToast(getString(R.string.laser_room_merge_success));
                mLayoutSplit.setVisibility(View.GONE);
                mBottomLayout.setVisibility(View.VISIBLE);
                mMapView.clearSelectList();
                mMapView.setRoomSelectList(new ArrayList<Integer>());
            } else if (result[4] == 0x02) {  // 合并失败
                dismissWaitingDialog();
                showOneToast(getString(R.string.laser_room_edit_error2));
            }
        } else if (cmd == 0x25) {
            // A 0x25 reply only closes the waiting dialog.
            dismissWaitingDialog();
        }

    }

    // 根据房间编辑结果消息提示
    private void setRoomMessage(RoomMessageBean bean) {
        // Maps an edit result message to a toast. For info type 21030 (split or merge), code 0
        // picks the success text from the operate string and negative codes pick an error text,
        // with -3 showing the merge hint. For info type 21003 (rename), success is shown only when
        // the message equals "ok"; other info types show nothing.
        int code = bean.getData().getCode();
        int type = bean.getInfoType();
        if (type == 21030) {    // 分割合并
            switch (code) {
                case -1:
                    showOneToast(getString(R.string.laser_room_edit_error1));
                    break;
                case -5:
                case -6:
                    showOneToast(getString(R.string.laser_room_edit_error2));
                    break;
                case -7:
                case -4:
                    showOneToast(getString(R.string.laser_room_edit_error2));
                    break;
                case -3:
                    showOneToast(getString(R.string.laser_area_merge_tips));
                    break;
                case -2:
                    showOneToast(getString(R.string.laser_room_edit_error2));
                    break;
                case 0:
                    switch (bean.getData().getOperate()) {
                        case "split":
                            showOneToast(getString(R.string.laser_room_split_success));
                            break;
                        case "merge":
                            showOneToast(getString(R.string.laser_room_merge_success));
                            break;
                    }
                    break;
                default:
                    bean.getMessage();
                    break;
            }
        } else if (type == 21003) {    // 改名字
            if (bean.getMessage().equals("ok")) {
                showOneToast(getString(R.string.laser_room_reName_success));
            } else {
                showOneToast(getString(R.string.laser_room_reName_failed));
            }
        }
    }

    /**
     * Buttons follow a two-step flow. Merge or segment checks the selection, stores the mode and
     * swaps the bottom bar for the confirm bar. Confirm sends the command for that mode, while
     * cancel restores the bar, clears the selection, redraws the stored map and turns off split
     * mode.
     */
    @OnClick({R.id.lay_area_merge, R.id.lay_area_segment, R.id.lay_area_reset_name, R.id.layout_split_cancel, R.id.layout_split_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_area_segment:
                // Splitting needs exactly one checked room; setSplitFlag(true) switches the map
                // view into split mode for it.
                if (mMapView.getCheckedRoomData().size() != 1) {
                    showOneToast(getResources().getString(R.string.laser_area_segment_tips));
                } else {
                    this.type = SEGMENT;
                    mLayoutSplit.setVisibility(View.VISIBLE);
                    mBottomLayout.setVisibility(View.GONE);
                    mMapView.setSplitFlag(true);
                }
                break;

            case R.id.layout_split_cancel:
                resetType();
                mMapView.clearSelectList();
                // Redrawing the last parsed map returns the view to its state before the cancelled
                // edit.
                if (mapBean != null && mMapView != null) {
                    mMapView.setMapData(mapBean);
                }
                mMapView.setSplitFlag(false);
                break;

            case R.id.layout_split_ok:
                // Without a parsed room list, no edit command is sent.
                if (DataUtils.isEmptyList(roomPropertiesList)) return;
                if (type == MERGE) {
                    mergeArea();
                    // mergeArea checks the room count itself; the waiting dialog is shown only
                    // when that check passes.
                    if (mMapView.getCheckedRoomData().size() >= 2) {
                        showWaitingDialog("", true);
                    }
                } else if (type == SEGMENT) {
                    segmentArea();
                }
                break;

            case R.id.lay_area_merge:
                if (roomPropertiesList != null) {
                    if (mMapView.getCheckedRoomData().size() >= 2) {
                        type = MERGE;
                        mLayoutSplit.setVisibility(View.VISIBLE);
                        mBottomLayout.setVisibility(View.GONE);
                    } else {
                        showOneToast("请选择至少俩个区域进行合并");
                    }
                }
                break;

            case R.id.lay_area_reset_name:
                // Renaming needs exactly one checked room; zero and more than one show the same
                // hint.
                if (mMapView.getCheckedRoomData().size() == 0) {
                    showOneToast(getString(R.string.laser_reset_room_name_tips1));
                } else if (mMapView.getCheckedRoomData().size() == 1) {
                    LaserResetRoomNameDialog dialog = new LaserResetRoomNameDialog();
                    Bundle bundle = new Bundle();
                    // 打开dialog前传入当前房间的名字
                    bundle.putString("name", roomIdMap.get("" + mMapView.getCheckedRoomData().get(0)));
                    dialog.setArguments(bundle);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    dialog.show(transaction, "df");
                } else {
                    showOneToast(getString(R.string.laser_reset_room_name_tips1));
                }
                break;
        }
    }

    /**
     * Unregisters from EventBus and closes the live byte channel opened in initData, so neither
     * keeps delivering into a finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().stopConnectSweeperByteDataChannel();
        if (mMapView != null)
            mMapView.setIsCheckedRoom(false);
    }

    /**
     * Callback from the rename dialog. Position 4 opens a free-text dialog prefilled with the old
     * name; any other position sends newName directly. An empty typed name shows a toast and keeps
     * the text dialog open.
     */
    @Override
    public void chooseRoomName(int position, String newName, String oldName) {
        if (position == 4) {
            modifyDialog = new ChangeRoomNameDialog(this, R.string.laser_area_reset_name, oldName, new ChangeRoomNameDialog.OnSelectListener() {
                @Override
                public void confirm(String name) {

                    if (!TextUtils.isEmpty(name)) {
                        setRoomName(name);
                        modifyDialog.dismiss();
                    } else {
                        ToastUtils.show(getResources().getString(R.string.The_name_can_t_be_empty));
                    }
                }
            });
            modifyDialog.show();
        } else {
            setRoomName(newName);
        }
    }

    /**
     * Builds the rename command from a 3-byte header {1, room id, name length} and the UTF-8 name
     * padded with zero bytes to 19. This is wrapped by CmdUtils.sendCmd with command byte 36,
     * hex-encoded and pushed as data point "15". For "Kitchen" (7 bytes), 12 zero bytes are
     * appended, giving a 22-byte payload.
     */
    public void setRoomName(String name) {
        try {
            byte[] nameBytes = name.getBytes("utf-8");
            int nameLen = nameBytes.length;
            // 19 is the size of the name field, the same width parseRoomData reads at offset 27;
            // longer names are refused before anything is sent.
            if (nameLen > 19) {
                showOneToast(getString(R.string.name_maximum_length));
                return;
            }
            byte[] arr = new byte[19 - nameLen];
            nameBytes = ParseUtils.concat(nameBytes, arr);
            byte[] temp = new byte[]{
                    1,
                    0,
                    (byte) nameLen
            };
            // The checked room id is looked up in roomPropertiesList, and 0 is sent if no room
            // matches. The byte cast keeps only the low 8 bits of the id.
            int roomId = 0;
            for (int i = 0; i < roomPropertiesList.size(); i++) {
                if (roomPropertiesList.get(i).getRoomId() == mMapView.getCheckRoomData()) {
                    roomId = roomPropertiesList.get(i).getRoomId();
                }
            }
            temp[1] = (byte) roomId;

            byte[] newByte = ParseUtils.concat(temp, nameBytes);
            byte[] bytes = CmdUtils.sendCmd(newByte, (byte) 36);
            String hexData = ParseUtils.byte2hex(bytes);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("15", hexData);
            CommandUtils.pushCommand(this, mDevice, hashMap);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the split command: one byte with the checked room id followed by the split point bytes
     * from the map view, wrapped with command byte 28. Exactly one checked room is required;
     * otherwise only a hint is shown.
     */
    private void segmentArea() {
        if (mMapView.getCheckedRoomData().size() != 1) {
            showOneToast(getResources().getString(R.string.laser_area_segment_tips));
            return;
        } else {
            showWaitingDialog("", true);
        }
        // Nothing is sent while no map has been parsed or no split points exist.
        if (mapBean == null) return;
        if (mMapView.getSplitPoints() == null) return;
        HashMap<String, Object> dps = new HashMap<>();
        byte[] splitPoints = mMapView.getSplitPoints();
        byte[] roomId = new byte[]{(byte) mMapView.getCheckRoomData()};
        byte[] newSplitPoints = ParseUtils.concat(roomId, splitPoints);
        String mapDataHex = ParseUtils.byte2hex(CmdUtils.sendCmd(newSplitPoints, (byte) 28));
        dps.put("15", mapDataHex);
        CommandUtils.pushCommand(this, mDevice, dps);
    }

    /**
     * Sends the merge command: each selected room id becomes one byte, so rooms 3 and 5 give {3,
     * 5}, wrapped with command byte 30. Fewer than two checked rooms shows a hint and sends
     * nothing; otherwise merge mode and the confirm bar are set again.
     */
    private void mergeArea() {
        if (mMapView.getCheckedRoomData().size() >= 2) {
            type = MERGE;
            mLayoutSplit.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.GONE);
        } else {
            showOneToast("请选择至少俩个区域进行合并");
            return;
        }
        if (mapBean == null) return;
        HashMap<String, Object> dps = new HashMap<>();
        List<Integer> selectList = mMapView.getSelectList();
        byte[] b = new byte[selectList.size()];
        for (int i = 0; i < selectList.size(); i++) {
            b[i] = (byte) (int) selectList.get(i);
        }
        String mapDataHex = ParseUtils.byte2hex(CmdUtils.sendCmd(b, (byte) 30));
        dps.put("15", mapDataHex);
        CommandUtils.pushCommand(this, mDevice, dps);
    }

    /**
     * Asks the device for its map data by pushing "get_both" on data point "16"; skipped while
     * mDevice is null.
     */
    private void requestMapData() {
        HashMap<String, Object> dps = new HashMap<>();
        dps.put("16", "get_both");      // 请求房间地图数据
        if (mDevice != null) {
            CommandUtils.pushCommand(this, mDevice, dps);
        }
    }

    /**
     * With -1 stored, the confirm button does nothing until merge or segment is chosen again; the
     * bottom bar replaces the confirm bar.
     */
    private void resetType() {
        type = -1;
        mLayoutSplit.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sticky subscriber, so the last VisualMapBean posted before registration is delivered too.
     * Only device models in Constant.w0200P2pList use it. The bean is stored at once, drawn and
     * copied to roomPropertiesList one second later, and the waiting dialog is dismissed two
     * seconds after that.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMapBean(VisualMapBean bean) {
        if (Constant.w0200P2pList.contains(DeviceManager.getInstance().getCurrentPid())) {
            this.mapBean = bean;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (bean != null) {
                                try {
                                    if (mapBean != null && mMapView != null) {
                                        mMapView.setMapData(mapBean);
                                        roomPropertiesList = mapBean.getRoomPropertiesList();
                                    }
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
}
