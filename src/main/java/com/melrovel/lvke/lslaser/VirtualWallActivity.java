/*
 * Lets the user place forbidden zones and virtual walls on a robot's map and send them to the
 * device. A sticky VisualMapBean from EventBus becomes the map after a one-second delay and
 * triggers a "get_both" request. TransBean messages then carry hex frames whose fourth byte
 * selects zone data (0x1b) or wall data (0x49), and these are drawn on LSLaserMapView. Three
 * buttons add new shapes. Saving walks the map view's shapes and builds one 0x1a frame for zones
 * and one 0x48 command for walls, both pushed under data point "15". Zone and wall frames are
 * drawn only once mapBean is set, so the map has to arrive first.
 */
package com.melrovel.lvke.lslaser;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.PrefUtil;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.LSLaserForbidWallBean;
import com.melrovel.lvke.bean.TransBean;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.bean.VisualPathBean;
import com.melrovel.lvke.lslaser.widget.LSLaserMapView;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.AreaBottomDialog;
import com.melrovel.lvke.utils.CmdUtils;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.CommonUtils;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.widget.CommonDialog;
import com.tuya.smart.android.sweeper.ITuyaByteDataListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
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

public class VirtualWallActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;

    @BindView(R.id.map_layout)
    RelativeLayout mMapLayout;

    @BindView(R.id.laserMap)
    LSLaserMapView mLaserMapView;

    @BindView(R.id.lay_virtual_wall)
    RelativeLayout layVirtualWall;

    @BindView(R.id.lay_sweep_box)
    RelativeLayout laySweepBox;

    @BindView(R.id.lay_mop_box)
    RelativeLayout layMopBox;

    /**
     * Created in initData from devId; requestMapData skips pushing while it is null, while the
     * other senders pass it on as it is.
     */
    private ITuyaDevice mDevice;

    private String myBucket;

    /**
     * Holds the path_id of the last path handled in getHistoryPath.
     */
    private int lastTimePathId;
    private int lastTimeMapLength;
    /**
     * Filled by parseRoomData, which builds a new list on every call.
     */
    private List<VisualMapBean.RoomProperties> roomPropertiesList;
    private String devId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_virtual_wall_ls_laser;
    }


    @Subscribe
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getMapBean is sticky, so a map posted before this screen opened can be delivered during
        // this register call. Its work is deferred by a second, and by then initData below has
        // created mDevice.
        EventBus.getDefault().register(this);

        mLaserMapView.setRecycle(true);
        // The back arrow asks whether to save. Confirming uploads zones and walls and swallows any
        // exception from the upload so the screen still closes. Cancelling closes without sending.
        mTitleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog commonDialog = new CommonDialog(VirtualWallActivity.this, getString(R.string.laser_virtual_wall_tips), new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        try {
                            uploadForbidWall();
                        } catch (Exception e) {
                        }
                        finishActivity();
                    }

                    @Override
                    public void onCancel() {
                        finishActivity();
                    }
                });
                commonDialog.setConfirmText(getString(R.string.save));
                commonDialog.show();

            }
        });

        // devId must be read before initData, which builds mDevice from it.
        devId = getIntent().getStringExtra("devId");

        // The right title button saves without the prompt and without catching exceptions;
        // uploadForbidWall closes the screen itself.
        mTitleBar.setRightOnClickListener(view -> uploadForbidWall());

        initData();

        mLaserMapView.setVirtualWallFlag(true); // 设置可以画虚拟区
        mLaserMapView.setVirtualView(true); // 设置虚拟区/禁扫按钮
        mLaserMapView.setShowCustomPattern(false);

        // Robot state and clean mode come from the launching intent as strings and are null when
        // those extras are absent.
        String workState = getIntent().getStringExtra("workState");
        String workMode = getIntent().getStringExtra("cleanMode");
        mLaserMapView.setWorkState(workState);
        mLaserMapView.setCleanMode(workMode);
        mLaserMapView.setVirtualWallEdit(true);
    }

    /**
     * Runs on the main thread for each TransBean posted on EventBus, so parseData can touch the
     * map view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTransBean(TransBean mTransBean) {

        parseData(mTransBean);

    }

    /**
     * Last raw hex payload applied for each kind; an identical payload returns early. The "-1"
     * start means the first payload is not treated as a repeat.
     */
    private String forbidValidDataStr = "-1";
    private String wallValidDataStr = "-1";

    private void parseData(TransBean mTransBean) {

        // The result string is hex. A frame whose first byte is 0xAB is dropped, and byte 3 picks
        // the payload kind, so a frame needs at least four bytes.
        byte[] bytes = ParseUtils.hex2byte(mTransBean.getResult());
        int head = bytes[0] & 0xff;

        if (head == 0xAB) {
            return;
        }

        List<byte[]> roomList = new ArrayList<>();

        // Zone frame: the body is bytes.length - 5 bytes taken from index 4, which leaves off the
        // four header bytes and the final byte. The body's first byte is the zone count, and the
        // rest goes to splitDataByte with that count. For example, a 30-byte frame gives a 25-byte
        // body: the count at index 0 and 24 record bytes.
        if (bytes[3] == 0x1b) {//禁扫区
            Log.d("Raygg", "来禁区数据2");
            if (forbidValidDataStr.equals(mTransBean.getResult())) {
                return;
            }
            mLaserMapView.setForbidFlag(false, 200);

            byte[] forbidData = ParseUtils.subBytes(bytes, 4, bytes.length - 5);
            byte forbidCount = forbidData[0];
            // A count of zero is remembered as applied and nothing is drawn.
            if (forbidCount == 0) {
                forbidValidDataStr = mTransBean.getResult();
                return;
            }
            byte[] tmpBuyes = ParseUtils.subBytes(forbidData, 1, forbidData.length - 1);
            List<byte[]> datalist = ParseUtils.splitDataByte(tmpBuyes, forbidCount);
            // The payload is remembered only when the map is present, so a frame that arrived
            // before the map is drawn when the same frame comes again.
            if (mapBean != null) {
                forbidValidDataStr = mTransBean.getResult();
                mLaserMapView.addLsForbidBean(datalist, forbidCount);
            } else {
                mLaserMapView.setForbidFlag(false, 200);
            }

        } else if (bytes[3] == 0x49) {//虚拟墙数据
            // Wall frame: same body slice, but the body starts with two bytes. The first is read
            // as totalPack and the second as the wall count, so records begin at body index 2.
            if (wallValidDataStr.equals(mTransBean.getResult())) {
                return;
            }
            mLaserMapView.setForbidFlag(false, 500);
            Log.d("Raydd", "来虚拟墙数据2");
            byte[] forbidData = ParseUtils.subBytes(bytes, 4, bytes.length - 5);
            byte totalPack = forbidData[0];
            byte forbidCount = forbidData[1];
            if (forbidCount == 0) {
                wallValidDataStr = mTransBean.getResult();
                return;
            }
            // With a 26-byte body, 24 bytes are left for splitting among the walls.
            byte[] tmpBuyes = ParseUtils.subBytes(forbidData, 2, forbidData.length - 2);
            List<byte[]> datalist = ParseUtils.splitDataByte(tmpBuyes, forbidCount);
            if (mapBean != null) {
                wallValidDataStr = mTransBean.getResult();
                mLaserMapView.addLsWallBean(datalist, forbidCount);
            } else {
                mLaserMapView.setForbidFlag(false, 500);
            }
        }
    }

    /**
     * Hardware back shows the same save prompt as the title arrow, keeping the dialog's default
     * confirm text, and consumes the event; other keys get default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommonDialog commonDialog = new CommonDialog(this, getString(R.string.laser_virtual_wall_tips), new CommonDialog.OnClickListener() {
                @Override
                public void onClick() {
                    try {
                        uploadForbidWall();
                    } catch (Exception e) {
                    }
                    finishActivity();
                }

                @Override
                public void onCancel() {
                    finishActivity();
                }
            });
            commonDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops TransBean and map events from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);

        // The map's position on screen can change after layout. When the view's top or left
        // differs from the cached topRlMapY/leftRlMapX, the cache is updated first so later passes
        // at the same place do nothing. The overlay layout is then emptied, and the saved zone and
        // wall bytes are drawn again at the new offset.
        mLaserMapView.getRlMapLayout().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Redraw the forbidden areas and walls when the map layout has moved
                if (mLaserMapView.getTopY() != mLaserMapView.topRlMapY || mLaserMapView.getLeftX() != mLaserMapView.leftRlMapX) {
                    mLaserMapView.topRlMapY = mLaserMapView.getTopY();
                    mLaserMapView.leftRlMapX = mLaserMapView.getLeftX();
                    if (mLaserMapView.getAddForbidLayout().getChildCount() > 0) {
                        mLaserMapView.getAddForbidLayout().removeAllViews();
                    }
                    if (!DataUtils.isEmptyList(mLaserMapView.forbidDataBytes)) {
                        mLaserMapView.addLsForbidBean(mLaserMapView.forbidDataBytes, mLaserMapView.forbidCount);
                    }

                    if (!DataUtils.isEmptyList(mLaserMapView.wallDataBytes)) {
                        mLaserMapView.addLsWallBean(mLaserMapView.wallDataBytes, mLaserMapView.wallCount);
                    }
                }
            }
        });
    }


    /**
     * isFirstBan is one flag shared by all three buttons. The first tap on any of them shows the
     * explanation dialog once and adds the shape on confirm, without the 13-shape check. Later
     * taps add directly unless getForbidCount() is already 13 or more.
     */
    @OnClick({R.id.lay_sweep_box, R.id.lay_mop_box, R.id.lay_virtual_wall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_sweep_box:
                if (PrefUtil.getDefault().getBoolean("isFirstBan", true)) {
                    PrefUtil.getDefault().saveBoolean("isFirstBan", false);
                    // The mop box passes (false, 2) and the wall button passes (true, 0) to
                    // addForbidView.
                    AreaBottomDialog dialog = new AreaBottomDialog(this, false, () -> mLaserMapView.addForbidView(false, 1));
                    dialog.show();
                } else {
                    if (mLaserMapView.getForbidCount() >= 13) {
                        showOneToast(getResources().getString(R.string.laser_forbid_count_max));
                    } else {
                        mLaserMapView.addForbidView(false, 1);
                    }
                }
                break;
            case R.id.lay_mop_box:
                if (PrefUtil.getDefault().getBoolean("isFirstBan", true)) {
                    PrefUtil.getDefault().saveBoolean("isFirstBan", false);
                    AreaBottomDialog dialog = new AreaBottomDialog(this, false, () -> mLaserMapView.addForbidView(false, 2));
                    dialog.show();
                } else {
                    if (mLaserMapView.getForbidCount() >= 13) {
                        showOneToast(getResources().getString(R.string.laser_forbid_count_max));
                    } else {
                        mLaserMapView.addForbidView(false, 2);
                    }
                }
                break;
            case R.id.lay_virtual_wall:
                if (PrefUtil.getDefault().getBoolean("isFirstBan", true)) {
                    PrefUtil.getDefault().saveBoolean("isFirstBan", false);
                    AreaBottomDialog dialog = new AreaBottomDialog(this, false, new AreaBottomDialog.OnClickListener() {
                        @Override
                        public void clickOk() {
                            mLaserMapView.addForbidView(true, 0);
                        }
                    });
                    dialog.show();
                } else {
                    if (mLaserMapView.getForbidCount() >= 13) {
                        showOneToast(getResources().getString(R.string.laser_forbid_count_max));
                    } else {
                        mLaserMapView.addForbidView(true, 0);
                    }
                }
                break;
        }
    }


    private void uploadForbidWall() {
        // Nothing is sent without map data, but the screen is closed in either case.
        if (mLaserMapView.getMapData() != null) {
            HashMap<String, Object> item = new HashMap<>();
            List<LSLaserForbidWallBean> forbidViewPosition = mLaserMapView.getForbidViewPosition();
            byte[] forbidCmd = new byte[0];
            byte[] wallCmd = new byte[0];
            byte[] data;
            int forbitCount = 0;
            int wallCount = 0;
            // Shapes are told apart by id: 200 marks a zone and 500 a wall; any other id is
            // skipped.
            for (int i = 0; i < forbidViewPosition.size(); i++) {
                // Each zone adds a type byte (0, 1, or 2 for any other forbidType), the constant
                // byte 0x04, then the shape's vertex bytes. With a 16-byte vertex array, a zone
                // adds 18 bytes.
                if (forbidViewPosition.get(i).id == 200) {
                    byte[] tmp;
                    byte[] tmp1 = new byte[]{0x04};
                    if (forbidViewPosition.get(i).forbidType == 0) {
                        tmp = new byte[]{0x00};
                    } else if (forbidViewPosition.get(i).forbidType == 1) {
                        tmp = new byte[]{0x01};
                    } else {
                        tmp = new byte[]{0x02};
                    }
                    byte[] vertex = forbidViewPosition.get(i).getVertexs();
                    byte[] temp = ParseUtils.concat(tmp1, vertex);
                    forbidCmd = ParseUtils.concat(forbidCmd, ParseUtils.concatAll(tmp, temp));
                    forbitCount++;
                } else if (forbidViewPosition.get(i).id == 500) {
                    // A wall record is 0x00 followed by the first 8 vertex bytes; the vertex array
                    // must hold at least 8 bytes or indexing throws.
                    byte[] temp = new byte[]{0x00};
                    byte[] vertex = forbidViewPosition.get(i).getVertexs();
                    byte[] temp1 = new byte[]{vertex[0], vertex[1], vertex[2], vertex[3], vertex[4], vertex[5], vertex[6], vertex[7]};
                    wallCmd = ParseUtils.concatAll(wallCmd, temp, temp1);
                    wallCount++;
                }
            }
            // Counts are cast to one byte, which holds them while shapes stay below 128; the add
            // buttons normally stop at 13.
            byte[] countBytes = new byte[]{(byte) forbitCount};
            data = ParseUtils.concat(countBytes, forbidCmd);
            // The zone frame is AA 00, length, 0x1a, data, checksum. Length counts the data plus
            // the command byte, and the checksum comes from getCRCNum1 over the data followed by
            // 0x1a. With one 18-byte zone, data is 19 bytes, the length byte is 20 and the frame
            // is 24 bytes.
            byte[] head = new byte[]{(byte) 0xAA, 0x00};
            byte[] len = new byte[]{(byte) (data.length + 1), 0x1a};
            byte[] fact = ParseUtils.concat(data, new byte[]{0x1a});
            byte crc = ParseUtils.getCRCNum1(fact);
            byte[] cmdData = ParseUtils.concat(len, data);
            byte[] cmd = ParseUtils.concatAll(head, cmdData, new byte[]{crc});
            Log.d("uuiii", ParseUtils.byte2hex(cmd));
            // The same map is reused: after the first push, its "15" entry is replaced by the wall
            // command before the second push.
            item.put("15", ParseUtils.byte2hex(cmd));
            CommandUtils.pushCommand(VirtualWallActivity.this, mDevice, item);

            // The wall payload is 0x01, the wall count, then the records, wrapped by
            // CmdUtils.sendCmd with command 0x48. The 0x01 sits where incoming 0x49 frames carry
            // totalPack.
            byte[] countByte = new byte[]{(byte) wallCount};
            byte[] wallData = ParseUtils.concatAll(new byte[]{0x01}, countByte, wallCmd);
            byte[] cmd1 = CmdUtils.sendCmd(wallData, (byte) 0x48);
            Log.d("uuiii", ParseUtils.byte2hex(cmd1));
            item.put("15", ParseUtils.byte2hex(cmd1));
            CommandUtils.pushCommand(VirtualWallActivity.this, mDevice, item);

        }
        finishActivity();
    }

    /**
     * 获取LZ4的解析数据
     *
     * @param msg msg
     */
    public void getHistoryPath(String msg) {
        // Asks the sweeper SDK for the bytes of file msg in bucket myBucket. The callback reads a
        // 13-byte header: version (1 byte at 0), path_id (2 at 1), init_flag (at 3), type (at 4),
        // point count (4 bytes at 5), direction (2 at 9) and the LZ4 length (2 at 11, via
        // bytes2ToIntMap).
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperByteData(myBucket, msg, new ITuyaByteDataListener() {
            @Override
            public void onSweeperByteData(byte[] result) {
                VisualPathBean visualPathMap = new VisualPathBean();
                int version = ParseUtils.bytes1ToInt(result, 0);
                int path_id = ParseUtils.bytes2ToInt(result, 1);
                int init_flag = ParseUtils.bytes1ToInt(result, 3);
                int type = ParseUtils.bytes1ToInt(result, 4);
                int count = ParseUtils.bytes4ToInt(result, 5);
                int direction = ParseUtils.bytes2ToInt(result, 9);
                int lz4len = ParseUtils.bytes2ToIntMap(result, 11);
                visualPathMap.setVersion(version);
                visualPathMap.setPath_id(path_id);
                visualPathMap.setInit_flag(init_flag);
                visualPathMap.setType(type);
                visualPathMap.setCount(count);
                visualPathMap.setDirection(direction);
                Log.d("pathType", type + "");
                // A zero LZ4 length means no path body, so the map view keeps its current path.
                if (lz4len != 0) {
                    Log.d("mmmmmmmm", "version:" + version + ",path_id:" + path_id + ",Init_flag:" + init_flag + ",count:" + count + ",direction:" + direction + ",lz4len:" + lz4len);

                    // Everything after the header is decoded with the point count into raw bytes,
                    // then turned into x/y points for the path.
                    byte[] pathBytes = ParseUtils.subBytes(result, 13, result.length - 13);
                    Log.d("mmmmmmmm", "version:" + version + ",path_id:" + path_id + ",Init_flag:" + init_flag + ",count:" + count + ",direction:" + direction + ",lz4len:" + lz4len + ",pathBytes:" + pathBytes.length);

                    byte[] visualMap = CommonUtils.decodeVisualMap(pathBytes, count);

                    List xy = ParseUtils.getPathXY(visualMap);
                    visualPathMap.setPoint(xy);

                    Log.d("tttttttt1", visualMap.length + "," + xy.size());
                    Log.d("mmmmmmmm", "version:" + version + ",path_id:" + path_id + ",Init_flag:" + init_flag + ",count:" + count + ",direction:" + direction + ",lz4len:" + lz4len + ",pathBytes:" + visualMap.length + xy.toString());
                    Log.d("gggggggg", lz4len + "");
                    // path_id is recorded for later comparison; a new id and a repeated id both
                    // redraw the path.
                    if (path_id != lastTimePathId) {
                        lastTimePathId = path_id;
                        mLaserMapView.setPath(visualPathMap);
                    } else {
                        mLaserMapView.setPath(visualPathMap);
                    }
                }

            }

            // Failures are ignored, so the previous path stays on screen.
            @Override
            public void onFailure(int i, String s) {

            }
        });
    }


    /**
     * Set only by the delayed task in getMapBean; parseData ignores zone and wall frames while it
     * is null.
     */
    private VisualMapBean mapBean;

    /**
     * Each record is read at fixed offsets. Room id, clean order, clean count and intensity are
     * 2-byte values at 0, 2, 4 and 6; the value at 6 is stored with setSweepCount. Single bytes 8
     * to 13 hold colour, the two forbid flags, fan, water and ySweep. Next come 12 reserved bytes
     * at 14, a name length at 26 and a 19-byte name field from 27; the record's last byte is the
     * vertex count.
     */
    public List<VisualMapBean.RoomProperties> parseRoomData(List<byte[]> bytes) {
        roomPropertiesList = new ArrayList<>();
        for (int i = 0; i < bytes.size(); i++) {
            VisualMapBean.RoomProperties roomProperties = new VisualMapBean.RoomProperties();
            int roomId = ParseUtils.bytes2ToInt(bytes.get(i), 0);
            int cleanOrder = ParseUtils.bytes2ToInt(bytes.get(i), 2);
            int cleanCount = ParseUtils.bytes2ToInt(bytes.get(i), 4);
            int cleanIntensity = ParseUtils.bytes2ToInt(bytes.get(i), 6);
            int colorNumber = ParseUtils.bytes1ToInt(bytes.get(i), 8);
            int forbidCleaning = ParseUtils.bytes1ToInt(bytes.get(i), 9);
            int forbidSweep = ParseUtils.bytes1ToInt(bytes.get(i), 10);
            int fanLevel = ParseUtils.bytes1ToInt(bytes.get(i), 11);
            int waterLevel = ParseUtils.bytes1ToInt(bytes.get(i), 12);
            int ySweep = ParseUtils.bytes1ToInt(bytes.get(i), 13);
            byte[] keepByte = ParseUtils.subBytes(bytes.get(i), 14, 12);
            int byteLength = ParseUtils.bytes1ToInt(bytes.get(i), 26);
            byte[] name = ParseUtils.subBytes(bytes.get(i), 27, 19);
            // Only the first byteLength bytes of the name field are decoded, so a length of 5 uses
            // record bytes 27 to 31.
            byte[] byteName = ParseUtils.subBytes(name, 0, byteLength);
            String roomName = null;
            try {
                // Every Java platform must support UTF-8, so this catch does not run and roomName
                // is set.
                roomName = new String(byteName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            int verticesNum = ParseUtils.bytes1ToInt(bytes.get(i), bytes.get(i).length - 1);
            Log.d("zhaoming", colorNumber + "");
            roomProperties.setRoomId(roomId);
            roomProperties.setCleanOrder(cleanOrder);
            roomProperties.setCleanCount(cleanCount);
            roomProperties.setSweepCount(cleanIntensity);
            roomProperties.setColorNumber(colorNumber);
            roomProperties.setForbidCleaning(forbidCleaning);
            roomProperties.setForbidSweep(forbidSweep);
            roomProperties.setFanLevel(fanLevel);
            roomProperties.setWaterLevel(waterLevel);
            roomProperties.setySweep(ySweep);
            roomProperties.setKeepByte(keepByte);
            roomProperties.setRoomName(roomName);
            roomProperties.setVerticesNum(verticesNum);

            roomPropertiesList.add(roomProperties);
        }

        return roomPropertiesList;
    }

    /**
     * 发送单字节命令帧
     */
    public void getCmdData(byte cmd) {
        // Builds AA 00, length 0x01, the command, and a checksum byte equal to the command. For
        // example, cmd 0x10 gives the bytes AA 00 01 10 10, pushed under data point "15".
        byte[] head = new byte[]{(byte) 0xAA, 0x00};
        byte len = 0x01;
        byte[] data = new byte[]{len, cmd};
        byte crc = cmd;
        HashMap<String, Object> item = new HashMap<>();
        byte[] cmdData = ParseUtils.concatAll(head, data, new byte[]{crc});
        item.put("15", ParseUtils.byte2hex(cmdData));
        CommandUtils.pushCommand(VirtualWallActivity.this, mDevice, item);
    }

    private void requestMapData() {
        HashMap<String, Object> item = new HashMap<>();
        // Asks the device through data point "16" with "get_both"; skipped while mDevice has not
        // been created.
        item.put("16", "get_both");
        if (mDevice != null) {
            CommandUtils.pushCommand(VirtualWallActivity.this, mDevice, item);
        }
    }

    /**
     * Sticky, so the last VisualMapBean posted is delivered on register. Only product ids in
     * w0200P2pList or lsLaserList are handled. The parameter hides the field, hence the explicit
     * VirtualWallActivity.this.mapBean below.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMapBean(VisualMapBean mapBean) {
        if (Constant.w0200P2pList.contains(DeviceManager.getInstance().getCurrentPid()) || Constant.lsLaserList.contains(DeviceManager.getInstance().getCurrentPid())) {
            if (mapBean != null) {
                VirtualWallActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The Handler is created on the main thread, so after one second the map
                        // is stored, drawn, and followed by a "get_both" request there.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mLaserMapView != null && mapBean != null) {
                                    VirtualWallActivity.this.mapBean = mapBean;
                                    mLaserMapView.setMapData(mapBean);
                                    requestMapData();
                                }
                            }
                        }, 1000);
                    }
                });

            }
        }

    }
}
