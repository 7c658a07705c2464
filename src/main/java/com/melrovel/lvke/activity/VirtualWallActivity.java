/*
 * Lets the user place forbidden boxes and virtual walls on a sweeper's laser map and send them to
 * the device through the Tuya SDK. onCreate wires the title bar, reads devId, workState and
 * cleanMode from the intent, and calls initData. initData chains cloud-config setup, a
 * current-path lookup and a byte-data fetch to load the map into MapView, then pushes a Cmd21004.
 * Room data arrives later as RawBean events over EventBus. The box buttons add zones to the map
 * view, and uploadForbidWall packs them into a Cmd21003/Cmd21023 pair, pushes it, and closes the
 * screen.
 */
package com.melrovel.lvke.activity;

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
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.Cmd21003;
import com.melrovel.lvke.bean.Cmd21004;
import com.melrovel.lvke.bean.Cmd21023;
import com.melrovel.lvke.bean.ForbidWallBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.MultCmd;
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
    /**
     * Set in the cloud-config success callback and used only for the byte-data fetch nested inside
     * it; null until that callback runs.
     */
    private String myBucket;
    @BindView(R.id.laserMap)
    MapView mLaserMapView;
    @BindView(R.id.lay_sweep_box)
    RelativeLayout laySweepBox;
    @BindView(R.id.lay_mop_box)
    RelativeLayout layMopBox;
    @BindView(R.id.lay_virtual_wall)
    RelativeLayout layVirtualWall;
    @BindView(R.id.map_layout)
    RelativeLayout mMapLayout;

    /**
     * Created in initData from devId and used by every CommandUtils.pushCommand call in this
     * activity.
     */
    private ITuyaDevice mDevice;
    private String devId;

    @Subscribe
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers with EventBus so getRawBean receives room data. devId must be read before
        // initData, which uses it for the device and for every SDK call.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mLaserMapView.setRecycle(true);
        mTitleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back arrow asks whether to save. Confirming tries uploadForbidWall and then
                // finishes even if it throws; cancel finishes without sending anything.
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
        devId = getIntent().getStringExtra("devId");
        // The right title action saves without a prompt; uploadForbidWall finishes the activity
        // itself.
        mTitleBar.setRightOnClickListener(v -> uploadForbidWall());
        initData();
        // Puts the map view into virtual-wall editing mode. The workState and cleanMode strings
        // are passed on as received and are null when the extras are missing.
        mLaserMapView.setVirtualWallFlag(true);
        mLaserMapView.setVirtualView(true);
        String workState = getIntent().getStringExtra("workState");
        String cleanMode = getIntent().getStringExtra("cleanMode");
        mLaserMapView.setWorkState(workState);
        mLaserMapView.setCleanMode(cleanMode);
    }

    /**
     * Runs on the main thread, so MapView can be updated directly; the current selection is
     * cleared before the new room data is applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRawBean(RawBean rawBean) {
        mLaserMapView.clearSelectList();
        parseRoomData(rawBean.getData());
    }

    /**
     * data is a hex string. HexTools turns it back into JSON text that Gson maps to RoomBean. A
     * parse failure is only printed, so the map keeps its earlier room data, though the selection
     * was already cleared.
     */
    private void parseRoomData(String data) {
        try {
            RoomBean roomBean = new Gson().fromJson(HexTools.hexStringToString(data), RoomBean.class);
            mLaserMapView.setRoomData(roomBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The hardware back key shows the same save prompt as the title bar, without the "save"
     * confirm label. Returning true stops the default back handling from closing the screen before
     * the user chooses.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
            dialog.show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_virtual_wall;
    }

    /**
     * Three nested async SDK calls, each started only when the previous one succeeds.
     * initCloudConfig yields the bucket name, getSweeperCurrentPath yields the map path, and
     * getSweeperByteData fetches that file from the bucket. The last two report errors as a toast;
     * a config failure is only logged.
     */
    private void initData() {

        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        //初始化云端配置.
        TuyaHomeSdk.getSweeperInstance().initCloudConfig(devId, new ITuyaCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String s) {
                myBucket = s;
                //获取当前地图路径
                TuyaHomeSdk.getSweeperInstance().getSweeperCurrentPath(devId, new ITuyaResultCallback<SweeperPathBean>() {
                    @Override
                    public void onSuccess(SweeperPathBean sweeperPathBean) {
                        //获取二进制数据
                        TuyaHomeSdk.getSweeperInstance().getSweeperByteData(myBucket, sweeperPathBean.getMapPath(), new ITuyaByteDataListener() {
                            @Override
                            public void onSweeperByteData(byte[] bytes) {
                                try {
                                    // Decodes the bytes with the platform default charset and
                                    // parses them with fastjson. After the map is shown, a default
                                    // Cmd21004 is sent as hex-encoded JSON under key "127". One
                                    // catch covers both parsing and sending.
                                    LaserMapBean laserMapBean = JSON.parseObject(new String(bytes), LaserMapBean.class);
                                    mLaserMapView.setMapData(laserMapBean);
                                    Map<String, Object> cmds = new HashMap<>();
                                    Cmd21004 cmd21004 = new Cmd21004();
                                    cmds.put("127", HexTools.str2HexStr(JSONObject.toJSONString(cmd21004)));
                                    CommandUtils.pushCommand(VirtualWallActivity.this, mDevice, cmds);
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
                //初始化注册云端配置失败
                Log.i("Jim11", "注册失败" + s1);
            }
        });
    }

    /**
     * The three buttons share one flow. On the very first press (preference isFirstBan, default
     * true) an AreaBottomDialog appears, and the zone is added only from its OK. The flag is saved
     * before the dialog, so dismissing it still uses up the first press. Later presses add the
     * zone directly, subject to the limit. mop box passes type "mop", sweep box "all", and virtual
     * wall passes true with "all".
     */
    @OnClick({R.id.lay_mop_box, R.id.lay_sweep_box, R.id.lay_virtual_wall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_mop_box:
                if (PrefUtil.getDefault().getBoolean("isFirstBan", true)) {
                    PrefUtil.getDefault().saveBoolean("isFirstBan", false);
                    AreaBottomDialog areaBottomDialog = new AreaBottomDialog(this, false, () -> mLaserMapView.addForbidView(false, "mop"));
                    areaBottomDialog.show();
                } else {
                    // With 13 forbid views already on the map, a 14th is refused with a toast; the
                    // first-press dialog path does not run this check.
                    if (mLaserMapView.getForbidCount() >= 13) {
                        showOneToast(getResources().getString(R.string.laser_forbid_count_max));
                        return;
                    }
                    mLaserMapView.addForbidView(false, "mop");
                }
                break;
            case R.id.lay_sweep_box:
                if (PrefUtil.getDefault().getBoolean("isFirstBan", true)) {
                    PrefUtil.getDefault().saveBoolean("isFirstBan", false);
                    AreaBottomDialog areaBottomDialog = new AreaBottomDialog(this, false, () -> mLaserMapView.addForbidView(false, "all"));
                    areaBottomDialog.show();
                } else {
                    if (mLaserMapView.getForbidCount() >= 13) {
                        showOneToast(getResources().getString(R.string.laser_forbid_count_max));
                        return;
                    }
                    mLaserMapView.addForbidView(false, "all");
                }
                break;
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
                    if (mLaserMapView.getForbidCount() >= 13) {
                        showOneToast(getResources().getString(R.string.laser_forbid_count_max));
                        return;
                    }
                    mLaserMapView.addForbidView(true, "all");
                }
                break;
        }
    }

    /**
     * Sends nothing if no map data has loaded, yet still finishes. Otherwise each forbid view's
     * vertices are logged and the view is collected, then the map's zone beans are appended.
     * Cmd21003 carries the combined list for the loaded mapId, and Cmd21023 carries an empty list
     * for the same map, both wrapped in one MultCmd.
     */
    private void uploadForbidWall() {
        if (mLaserMapView.getMapData() != null && mLaserMapView.getMapData().data != null) {
            Map<String, Object> cmds = new HashMap<>();

            List<ForbidWallBean> currentDeleteList;
            currentDeleteList = mLaserMapView.getForbidViewPosition();
            List<Object> zonelist = new ArrayList<>();
            for (int i = 0; i < currentDeleteList.size(); i++) {
                List<List<Integer>> points = currentDeleteList.get(i).vertexs;
                for (List<Integer> ii : points) {
                    LogUtil.e("XXXXR", ii.get(0) + "---" + ii.get(1));
                }
                LogUtil.e("ForbidTyp", currentDeleteList.get(i).getForbidType());
                zonelist.add(currentDeleteList.get(i));
            }
            zonelist.addAll(mLaserMapView.getZoneBeanList());
            Cmd21003 cmd21003 = new Cmd21003(mLaserMapView.getMapData().data.mapId, zonelist);
            Cmd21023 cmd21023 = new Cmd21023(mLaserMapView.getMapData().data.mapId, new ArrayList<>());
            MultCmd multCmd = new MultCmd(cmd21003, cmd21023);
            // Hex-encodes the MultCmd JSON under key "127", the same key initData uses for
            // Cmd21004.
            cmds.put("127", HexTools.str2HexStr(JSONObject.toJSONString(multCmd)));


            LogUtil.e("Cmd21023", "" + JSONObject.toJSONString(multCmd));
            CommandUtils.pushCommand(this, mDevice, cmds);

        }
        // Reached on both paths, so every save action closes the screen whether or not anything
        // was sent.
        finishActivity();
    }
}
