/*
 * Lets the user place virtual walls and no-go zones on the robot's laser map, then sends them to
 * the device. onCreate reads the device id and wires the title bar, then initData makes three
 * chained asynchronous SDK calls: cloud config, then the current map path, then the map bytes.
 * Once the map is shown, a Cmd21004 is pushed on datapoint "127". Room layouts arrive later as
 * RawBean events and are drawn on the same MapView. The three area buttons add zones to the map,
 * up to ten. Leaving through the title bar or the back key asks whether to save, and saving packs
 * all zones into one Cmd21003/Cmd21023 pair sent as hex-encoded JSON on datapoint "127".
 */
package com.melrovel.lvke.lslaser;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.PrefUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.melrovel.lvke.R;
import com.melrovel.lvke.R3Series.R3Cmd.Cmd21003;
import com.melrovel.lvke.R3Series.R3Cmd.Cmd21023;
import com.melrovel.lvke.R3Series.R3Cmd.MultCmd;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.Cmd21004;
import com.melrovel.lvke.bean.ForbidWallBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.RawBean;
import com.melrovel.lvke.bean.RoomBean;
import com.melrovel.lvke.utils.AreaBottomDialog;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.widget.CommonDialog;
import com.melrovel.lvke.widget.MapView;
import com.tuya.smart.android.sweeper.ITuyaByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaCloudConfigCallback;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.optimus.sdk.TuyaOptimusSdk;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperKitSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LSLaserWallActivity extends BaseActivity {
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
    /**
     * Created from devId in initData; every pushCommand in this class sends through this handle.
     */
    private ITuyaDevice mDevice;
    private String devId;
    /**
     * Cloud config string returned by initCloudConfig, used as the bucket argument when
     * downloading the map bytes.
     */
    private String myBucket;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_virtual_wall;
    }

    @Subscribe
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets getRawBean receive room data on the main thread; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        mLaserMapView.setRecycle(true);

        // Leaving by the left title-bar button asks first: confirm uploads the zones and then
        // finishes, while cancel finishes without sending anything.
        mTitleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog commonDialog = new CommonDialog(LSLaserWallActivity.this, getString(R.string.laser_virtual_wall_tips), new CommonDialog.OnClickListener() {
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

        // Must be read before initData, which builds the device handle and all cloud requests from
        // this id.
        devId = getIntent().getStringExtra("devId");
        // The right title-bar button saves at once, with no confirmation dialog.
        mTitleBar.setRightOnClickListener(v -> uploadForbidWall());

        initData();

        mLaserMapView.setVirtualWallFlag(true);
        mLaserMapView.setVirtualView(true);

        // Work state and clean mode come from the caller's extras and are only forwarded to the
        // map view.
        String workState = getIntent().getStringExtra("workState");
        String cleanmode = getIntent().getStringExtra("cleanMode");
        mLaserMapView.setWorkState(workState);
        mLaserMapView.setCleanMode(cleanmode);
    }

    /**
     * The event payload is a hex string; the current selection is cleared before the new room
     * layout is parsed, so it never refers to old rooms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRawBean(RawBean rawBean) {
        mLaserMapView.clearSelectList();
        String code = rawBean.getData();
        parseRoomData(code);
    }

    /**
     * Hex is first turned back into a JSON string, then parsed by Gson into a RoomBean; on
     * malformed input the exception is printed and the map keeps its previous room data.
     */
    private void parseRoomData(String code) {
        try {
            Gson gson = new Gson();
            String result = HexTools.hexStringToString(code);
            RoomBean roomData = gson.fromJson(result, RoomBean.class);
            mLaserMapView.setRoomData(roomData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the same save dialog as the left title-bar button; returning true consumes
        // the key so the default handling does not close the screen first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK
            new CommonDialog(LSLaserWallActivity.this, getString(R.string.laser_virtual_wall_tips), new CommonDialog.OnClickListener() {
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
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each request starts only inside the success callback of the one before it, because the map
     * path needs a configured cloud and the download needs both the bucket and the path. If config
     * fails, only a log line is written and no map loads.
     */
    private void initData() {
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().initCloudConfig(devId, new ITuyaCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String s) {
                myBucket = s;
                TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperCurrentPath(devId, new ITuyaResultCallback<SweeperPathBean>() {
                    @Override
                    public void onSuccess(SweeperPathBean sweeperPathBean) {
                        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperByteData(myBucket, sweeperPathBean.getMapPath(), new ITuyaByteDataListener() {
                            @Override
                            public void onSweeperByteData(byte[] bytes) {
                                try {
                                    // Bytes are decoded with the platform default charset and
                                    // parsed by fastjson into the map model.
                                    String mapStr = new String(bytes);
                                    LaserMapBean mapBean = JSON.parseObject(mapStr, LaserMapBean.class);
                                    mLaserMapView.setMapData(mapBean);
                                    // Once the map is set, a default Cmd21004 is serialized to
                                    // JSON, hex-encoded and sent on datapoint "127"; any parse or
                                    // send exception is printed and nothing is retried.
                                    HashMap<String, Object> command = new HashMap<>();
                                    Cmd21004 cmd21004 = new Cmd21004();
                                    String str21004 = JSONObject.toJSONString(cmd21004);
                                    command.put("127", HexTools.str2HexStr(str21004));
                                    CommandUtils.pushCommand(LSLaserWallActivity.this, mDevice, command);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                showOneToast(s);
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
                Log.i("Jim11", "注册失败" + s1);
            }
        });
    }

    /**
     * One handler serves all three buttons. The first argument to addForbidView is true only for
     * the virtual wall; the second is "all" for the wall and the sweep box and "mop" for the mop
     * box. The first tap on any of them, tracked by the shared "isFirstBan" preference (default
     * true), stores false and shows AreaBottomDialog, and the zone is added only when the user
     * taps OK. Later taps add directly unless getForbidCount is already 10 or more; with 10 zones,
     * for example, a toast appears instead.
     */
    @OnClick({R.id.lay_virtual_wall, R.id.lay_sweep_box, R.id.lay_mop_box})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_virtual_wall:
                if (PrefUtil.getDefault().getBoolean("isFirstBan", true)) {
                    PrefUtil.getDefault().saveBoolean("isFirstBan", false);
                    AreaBottomDialog areaBottomDialog = new AreaBottomDialog(this, false, new AreaBottomDialog.OnClickListener() {
                        @Override
                        public void clickOk() {
                            mLaserMapView.addForbidView(true, "all");
                        }
                    });
                    areaBottomDialog.show();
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
                    AreaBottomDialog areaBottomDialog = new AreaBottomDialog(this, false, () -> mLaserMapView.addForbidView(false, "all"));
                    areaBottomDialog.show();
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
                    AreaBottomDialog areaBottomDialog = new AreaBottomDialog(this, false, () -> mLaserMapView.addForbidView(false, "mop"));
                    areaBottomDialog.show();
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


    /**
     * Upload happens only when map data and its inner data exist, since the map id is taken from
     * it; in every case the method ends by finishing the activity.
     */
    private void uploadForbidWall() {
        //这个属于直接上传的
        if (mLaserMapView.getMapData() != null && mLaserMapView.getMapData().data != null) {
            HashMap<String, Object> command = new HashMap<>();
            List<ForbidWallBean> wallBeanList = mLaserMapView.getForbidViewPosition();
            ArrayList<Object> forbidBeanList = new ArrayList<>();
            for (int i = 0; i < wallBeanList.size(); i++) {
                // Each vertex is logged as its first two entries, so every vertex list must hold
                // at least two numbers.
                for (List<Integer> vertext : wallBeanList.get(i).vertexs) {
                    LogUtil.e("XXXXR", vertext.get(0) + "---" + vertext.get(1));
                }
                LogUtil.e("ForbidTyp", wallBeanList.get(i).getForbidType());
                forbidBeanList.add(wallBeanList.get(i));
            }

            // Zone beans are appended after the wall beans, so the list sent to the device holds
            // walls first and zones second.
            forbidBeanList.addAll(mLaserMapView.getZoneBeanList());
            // Cmd21003 carries the zones for this map id, paired in a MultCmd with a Cmd21023 for
            // the same map and an empty list; the pair is serialized to JSON, hex-encoded and sent
            // as one command on datapoint "127".
            Cmd21003 cmd21003 = new Cmd21003(mLaserMapView.getMapData().data.mapId, forbidBeanList);
            MultCmd multCmd = new MultCmd(cmd21003, new Cmd21023(mLaserMapView.getMapData().data.mapId, new ArrayList<>()));
            String str21003 = JSONObject.toJSONString(multCmd);
            command.put("127", HexTools.str2HexStr(str21003));
            CommandUtils.pushCommand(this, mDevice, command);
        }
        finishActivity();
    }


}
