/*
 * Lets the user draw virtual walls and no-go boxes on the robot's map, then sends them to the
 * device. Map data arrives as a sticky LaserMapBean event; after a one-second delay it is handed
 * to MapView and a Cmd21004 is pushed. Room data arrives as RawBean events, hex-decoded into a
 * RoomBean. The three buttons add shapes to the MapView, capped at ten. Saving, from the title
 * bar's right button or the exit dialog, builds a Cmd21003 from the drawn shapes and zone beans,
 * pairs it with a Cmd21023Zone, and pushes the result before closing.
 */
package com.melrovel.lvke.R3Series;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.PrefUtil;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.melrovel.lvke.R;
import com.melrovel.lvke.R3Series.R3Cmd.Cmd21003;
import com.melrovel.lvke.R3Series.R3Cmd.Cmd21004;
import com.melrovel.lvke.R3Series.R3Cmd.Cmd21023Zone;
import com.melrovel.lvke.R3Series.R3Cmd.MultCmd;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.ForbidWallBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.RawBean;
import com.melrovel.lvke.utils.AreaBottomDialog;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.widget.CommonDialog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VirtualWallActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.map_layout)
    RelativeLayout mMapLayout;
    @BindView(R.id.laserMap)
    MapView mLaserMapView;
    @BindView(R.id.lay_virtual_wall)
    RelativeLayout layVirtualWall;
    @BindView(R.id.lay_sweep_box)
    RelativeLayout laySweepBox;
    @BindView(R.id.lay_mop_box)
    RelativeLayout layMopBox;
    private ITuyaDevice mDevice;
    private String devId;
    /**
     * Last room layout that parsed from a RawBean. While it is null, uploads send no auto-area
     * value.
     */
    private RoomBean roomBean;
    private String myBucket;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_virtual_wall_r3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLaserMapView.setRecycle(true);
        // Leaving by the left button asks whether to save, and both answers close the screen. An
        // exception thrown while saving is swallowed so that closing still happens.
        mTitleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog dialog = new CommonDialog(VirtualWallActivity.this, getString(R.string.laser_virtual_wall_tips), new CommonDialog.OnClickListener() {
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
                dialog.setConfirmText(getString(R.string.save));
                dialog.show();

            }
        });
        // The device handle is built from the id in the launching intent, and every command on
        // this screen is pushed through it.
        devId = getIntent().getStringExtra("devId");
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        mTitleBar.setRightOnClickListener(view -> {
            uploadForbidWall();
        });

        // EventBus hands a sticky event to a subscriber at registration, so a map posted before
        // this screen opened still reaches getMapBean.
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * Every room payload first clears the map's current selection. A null payload does nothing
     * else.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRawBean(RawBean bean) {
        mLaserMapView.clearSelectList();
        if (bean.getData() != null) {
            parseRoomData(bean.getData());
        }
    }

    //room数据下发
    private void parseRoomData(String data) {
        try {
            // The payload is JSON written as a hex string: it is decoded to text, then parsed by
            // Gson. If either step throws, roomBean keeps its earlier value and the map is left as
            // it was.
            roomBean = new Gson().fromJson(HexTools.hexStringToString(data), RoomBean.class);
            mLaserMapView.setRoomData(roomBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. Returning true consumes it, so the screen stays open
        // until the dialog is answered; other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            new CommonDialog(this, getString(R.string.laser_virtual_wall_tips), new CommonDialog.OnClickListener() {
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
            }).show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops RawBean and LaserMapBean events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // Puts the map into wall-editing mode and passes it the work state and clean mode from the
        // caller. Each is null when its extra is absent.
        mLaserMapView.setVirtualWallFlag(true);
        mLaserMapView.setVirtualView(true);
        String workState = getIntent().getStringExtra("workState");
        String cleanMode = getIntent().getStringExtra("cleanMode");
        mLaserMapView.setWorkState(workState);
        mLaserMapView.setCleanMode(cleanMode);
    }

    /**
     * The first argument to addForbidView is true for a wall and false for a box. The last is
     * "all" for the first two buttons and "mop" for the third. The first press of any button,
     * tracked by the shared isFirstBan preference, shows a help dialog and adds the shape only
     * when it is confirmed, without the count check. Later presses are refused once getForbidCount
     * reaches 10.
     */
    @OnClick({R.id.lay_virtual_wall, R.id.lay_sweep_box, R.id.lay_mop_box})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_virtual_wall:
                if (PrefUtil.getDefault().getBoolean("isFirstBan", true)) {
                    // The flag is cleared before the dialog is answered, so the help appears only
                    // once even if it is dismissed without confirming.
                    PrefUtil.getDefault().saveBoolean("isFirstBan", false);
                    new AreaBottomDialog(this, false, new AreaBottomDialog.OnClickListener() {
                        @Override
                        public void clickOk() {
                            mLaserMapView.addForbidView(true, "all");
                        }
                    }).show();
                } else {
                    if (mLaserMapView.getForbidCount() >= 10) {
                        showOneToast(getResources().getString(R.string.laser_forbid_count_max));
                    } else {
                        mLaserMapView.addForbidView(true, "all");
                    }
                }
                break;
            case R.id.lay_sweep_box:
                if (PrefUtil.getDefault().getBoolean("isFirstBan", true)) {
                    PrefUtil.getDefault().saveBoolean("isFirstBan", false);
                    new AreaBottomDialog(this, false, () -> mLaserMapView.addForbidView(false, "all")).show();
                } else {
                    if (mLaserMapView.getForbidCount() >= 10) {
                        showOneToast(getResources().getString(R.string.laser_forbid_count_max));
                    } else {
                        mLaserMapView.addForbidView(false, "all");
                    }
                }
                break;
            case R.id.lay_mop_box:
                if (PrefUtil.getDefault().getBoolean("isFirstBan", true)) {
                    PrefUtil.getDefault().saveBoolean("isFirstBan", false);
                    new AreaBottomDialog(this, false, () -> mLaserMapView.addForbidView(false, "mop")).show();
                } else {
                    if (mLaserMapView.getForbidCount() >= 10) {
                        showOneToast(getResources().getString(R.string.laser_forbid_count_max));
                    } else {
                        mLaserMapView.addForbidView(false, "mop");
                    }
                }
                break;
        }
    }

    //保存所有墙数据和自动区域数据
    private void uploadForbidWall() {

        // Without loaded map data there is no map id to send with, so the screen just closes and
        // nothing is pushed.
        if (mLaserMapView.getMapData() == null || mLaserMapView.getMapData().data == null) {
            finishActivity();
            return;
        }
        Map<String, Object> command = new HashMap<>();
        // Drawn walls and boxes go into zoneCleanBeans first, logging each vertex's x and y. The
        // map's zone beans are appended after them.
        List<ForbidWallBean> list = mLaserMapView.getForbidViewPosition();
        ArrayList<Object> zoneCleanBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (List<Integer> vertex : list.get(i).vertexs) {
                LogUtil.e("XXXXR", vertex.get(0) + "---" + vertex.get(1));
            }

            LogUtil.e("ForbidTyp", list.get(i).getForbidType());
            zoneCleanBeans.add(list.get(i));
        }
        zoneCleanBeans.addAll(mLaserMapView.getZoneBeanList());

        //如果地图有自动区域需要带上自动区域数据
        Cmd21003 cmd21003;
        // The auto-area value comes from the latest room data when it has one, and is null
        // otherwise. The map's autoAreaId is sent in both cases.
        if (roomBean != null && roomBean.getData() != null && roomBean.getData().getAutoAreaValue() != null) {
            cmd21003 = new Cmd21003(mLaserMapView.getMapData().data.mapId, zoneCleanBeans, mLaserMapView.getMapData().data.autoAreaId, roomBean.getData().getAutoAreaValue());
        } else {
            cmd21003 = new Cmd21003(mLaserMapView.getMapData().data.mapId, zoneCleanBeans, mLaserMapView.getMapData().data.autoAreaId, null);
        }

        //保存完虚拟墙立即更新一次禁区清扫数据
        Cmd21023Zone cmd21023Zone = new Cmd21023Zone(mLaserMapView.getMapData().data.mapId);
        // Wrapping both commands in one MultCmd sends them together in a single push.
        MultCmd multCmd = new MultCmd(cmd21003, cmd21023Zone);
        // The MultCmd is serialised to JSON, hex-encoded and stored as the only entry, under key
        // "127".
        command.put("127", HexTools.str2HexStr(JSONObject.toJSONString(multCmd)));
        CommandUtils.pushCommand(this, mDevice, command);

        finishActivity();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMapBean(LaserMapBean bean) {
        // The handler already runs on the main thread. The one-second delay is counted from when
        // the event is delivered, and the map view field is checked again when it fires, so
        // nothing happens if the field was cleared in the meantime.
        if (bean != null) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    //延迟1秒下发地图数据
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mLaserMapView != null && bean != null) {
                                mLaserMapView.setMapData(bean);
                                Map<String, Object> command = new HashMap<>();
                                Cmd21004 cmd21004 = new Cmd21004();
                                // Right after the map is set, a Cmd21004 is pushed under the same
                                // "127" key, hex-encoded like the save command.
                                command.put("127", HexTools.str2HexStr(JSONObject.toJSONString(cmd21004)));
                                CommandUtils.pushCommand(VirtualWallActivity.this, mDevice, command);
                            }
                        }
                    }, 1000);
                }
            });

        }
    }
}
