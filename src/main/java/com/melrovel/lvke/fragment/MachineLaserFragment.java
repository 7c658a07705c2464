/*
 * Shows one laser-mapping robot cleaner on a tab and sends it commands when the user taps
 * controls. When the tab becomes visible, a background thread waits until the view exists. Then,
 * on the handler's thread, the code reads the device arguments, picks a data-point map by product
 * ID, opens Tuya transfer and device listeners, starts the map and path data channel, and requests
 * the current data points. Incoming data-point strings go to CommandUtils.parseCommand, and typed
 * beans (work status, fault, battery, switch, mode) reach the main-thread EventBus handlers, which
 * update the tips text, icons and the cleaning and charging flags. After the first map download, a
 * Timer asks for the path from the last accepted point every 2 seconds. Streamed path chunks are
 * accepted only if they continue from that point.
 */
package com.melrovel.lvke.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.utils.PrefUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.activity.LaserDeviceDetailActivity;
import com.melrovel.lvke.activity.MainActivity;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.BaseFragment;
import com.melrovel.lvke.bean.CleanBean;
import com.melrovel.lvke.bean.CleanModeBean;
import com.melrovel.lvke.bean.CleanSwtichBean;
import com.melrovel.lvke.bean.ElectricityBean;
import com.melrovel.lvke.bean.FaultBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.PathBean;
import com.melrovel.lvke.bean.RefreshBean;
import com.melrovel.lvke.bean.WorkStatusBean;
import com.melrovel.lvke.utils.AreaBottomDialog;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.DesignCleaningDialog;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.widget.AppointDialog;
import com.melrovel.lvke.widget.LaserSuctionDialog;
import com.melrovel.lvke.widget.MapView;
import com.melrovel.lvke.widget.RegularTextView;
import com.tuya.smart.android.sweeper.ITuyaByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaCloudConfigCallback;
import com.tuya.smart.android.sweeper.ITuyaSweeperByteDataListener;
import com.tuya.smart.android.sweeper.bean.SweeperByteData;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.TransferDataBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaSingleTransfer;
import com.tuya.smart.home.sdk.callback.ITuyaTransferCallback;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MachineLaserFragment extends BaseFragment {

    /**
     * Posting to this handler with zero delay runs the setup block on the next pass of that
     * thread's looper, not on the waiting thread.
     */
    private Handler mHandler = new Handler(); //在哪个线程创建，就在哪个线程刷新
    /**
     * Set to true only in onViewCreated and never reset here. The waiting thread polls it, and the
     * hide branch skips teardown until it is true.
     */
    private boolean isCreate = false;  //Fragment是否创建完成
    /**
     * Written only by getCleanSwtich. It decides whether a tap on the switch sends data point 101
     * as false or true.
     */
    private boolean isCleaning;   //是否处于清扫状态
    private String deviceId;
    private String deviceName;
    private String pid;   //产品ID
    private ITuyaDevice mDevice;
    private ITuyaSingleTransfer singleTransfer;
    private int curPower;  //当前电量
    /**
     * Holds the string returned by initCloudConfig. It is passed as the bucket argument when the
     * map file is downloaded.
     */
    private String myBucket;  //激光地图
    /**
     * startPathTimer cancels both the task and the timer before replacing them, so only the newest
     * schedule keeps pushing commands.
     */
    private TimerTask pathTimerTask;
    private Timer pathTimer;
    /**
     * Last work-state string from setWorkState. The design-cleaning dialog compares it with
     * "smart" to choose between stopping and starting.
     */
    private String curWorkModel;
    /**
     * True only after the "tocharge" state. It decides whether a tap on the charge control sends
     * data point 103 as false or true.
     */
    private boolean isChargeing;
    private boolean isOnline = false;
    /**
     * Starts empty, becomes "0" in onViewCreated, then holds each FaultBean string. setOnLineState
     * restores the waiting text on reconnect only while it still equals "0".
     */
    private String curFault = "";
    /**
     * Index of the next expected path point. It starts at 0 and advances by each accepted chunk's
     * pointCounts, and the timer sends it to the device. For example, a chunk with startPos 0 and
     * pointCounts 50 moves it to 50. A later chunk that starts at 30 is then ignored.
     */
    private int startPos = 0;


    @BindView(R.id.tv_tips)
    RegularTextView mTvTips;
    @BindView(R.id.tv_suction)
    RegularTextView mTvSuction;
    @BindView(R.id.tv_charge)
    RegularTextView mTvCharge;
    @BindView(R.id.tv_start)
    RegularTextView mTvStart;
    @BindView(R.id.iv_wifi)
    ImageView mIvWifi;
    @BindView(R.id.iv_dust)
    ImageView mIvDust;
    @BindView(R.id.iv_power)
    ImageView mIvPower;
    @BindView(R.id.iv_charge)
    ImageView mIvCharge;
    @BindView(R.id.iv_suction)
    ImageView mIvSuction;
    @BindView(R.id.iv_start)
    ImageView mIvStart;
    @BindView(R.id.iv_error)
    ImageView mIvError;
    @BindView(R.id.laserMap)
    MapView mLaserMapView;
    @BindView(R.id.iv_area_clean)
    ImageView mIvAreaClean;
    @BindView(R.id.iv_change_map)
    ImageView mIvChangeMap;
    @BindView(R.id.iv_design_cleaning)
    ImageView mIvDesignCleaning;
    @BindView(R.id.iv_set_box)
    ImageView mIvSetBox;
    @BindView(R.id.iv_appoint)
    ImageView mIvAppoint;
    @BindView(R.id.iv_device_detail)
    ImageView mIvDeviceDetail;


    /**
     * Every time the tab is shown, the full setup runs again and creates fresh device instances.
     * Every time it is hidden after the view exists, the timer is stopped and the listeners and
     * device instances are released.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Register on show unless already registered. Unregister on hide happens only once the
            // view has been created.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // The hint can arrive before onViewCreated, when the bound views are still null. This
            // thread therefore sleeps in 1 ms steps until isCreate is true, then hands the setup
            // back to mHandler.
            new Thread() {
                @Override
                public void run() {
                    while (!isCreate) {
                        SystemClock.sleep(1);
                    }
                    // The order is required. initData sets deviceId and pid before the subscribe
                    // and the listeners use them. singleTransfer is assigned before registerData
                    // calls startConnect on it. registerDevice creates Constant.mDevice before
                    // getCommandMsg queries it.
                    mHandler.postDelayed(() -> {
                        initData();
                        singleTransfer = TuyaHomeSdk.getTransferInstance();
                        singleTransfer.subscribeDevice(deviceId);
                        registerDevice();
                        registerData();
                        getCommandMsg();
                    }, 0);

                }
            }.start();
        } else {
            // Stopping the timer here prevents path requests while the tab is hidden. Any
            // exception, such as a device instance that does not exist yet, is only printed and
            // skips the remaining release steps.
            if (isCreate) {
                if (pathTimer != null) {
                    pathTimer.cancel();
                }
                try {
                    EventBus.getDefault().unregister(this);
                    Constant.mDevice.unRegisterDevListener();
                    Constant.mDevice.onDestroy();
                    mDevice.unRegisterDevListener();
                    mDevice.onDestroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * getArguments() must be non-null and contain "id", "name" and "pid". The pid is stored in
     * Constant.curPid and chooses the data-point map: a pid in D800List gives the D800 map, one in
     * D900List gives the D900 map, and any other pid falls back to the D400 map.
     */
    private void initData() {
        deviceId = getArguments().getString("id");
        deviceName = getArguments().getString("name");
        pid = getArguments().getString("pid");
        Constant.curPid = pid;
        if (Constant.D800List.contains(pid)) {
            Constant.initD800Map();
        } else if (Constant.D900List.contains(pid)) {
            Constant.initD900Map();
        } else {
            Constant.initD400Map();
        }
    }


    /**
     * 注册设备
     */
    private void registerDevice() {
        //获取设备对象
        Constant.mDevice = TuyaHomeSdk.newDeviceInstance(deviceId);
        // The instance is stored in the shared Constant.mDevice, which the command pushes and
        // getCommandMsg use. The Wi-Fi icon starts from the cached Constant.deviceBean online flag
        // until onStatusChanged reports a change.
        Log.i("Jim1", "得到mDevice:" + Constant.mDevice.toString());
        if (Constant.deviceBean.getIsOnline()) {
            mIvWifi.setBackgroundResource(R.drawable.wifi);
        } else {
            mIvWifi.setBackgroundResource(R.drawable.wifi_off);
        }

        Constant.mDevice.registerDevListener(new IDevListener() {

            @Override
            public void onDpUpdate(String devId, String dpStr) {
                Log.i("Jim1", "deviceId" + deviceId + "---devId:" + devId);
                // Updates are filtered by this fragment's deviceId. Matching data-point strings
                // are parsed together with pid, so the map chosen in initData decides their
                // meaning.
                if (deviceId.equals(devId)) {
                    CommandUtils.parseCommand(dpStr, pid);
                }
            }

            @Override
            public void onRemoved(String devId) {
                Log.i("Jim", "onRemoved----" + devId);
                if (devId.equals(devId)) {
                    showOneToast(getResources().getString(R.string.device_remove));
                    // Posts a RefreshBean so other EventBus subscribers can react to the removal.
                    EventBus.getDefault().post(new RefreshBean());
                }
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                Log.i("Jim", "onStatusChanged----" + devId + "----" + online);
                // The online flag drives the Wi-Fi icon, the tips text and the dimming of the
                // start label.
                setOnLineState(online);
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                Log.i("Jim", "onNetworkStatusChanged----" + devId + "-----" + status);
            }

            @Override
            public void onDevInfoUpdate(String s) {
                Log.i("Jim", "onDevInfoUpdate----" + s);
            }

        });


    }

    /**
     * Opens three independent channels: the raw transfer connection, a second device instance, and
     * the sweeper cloud configuration that leads to the map and path data.
     */
    private void registerData() {
        singleTransfer.startConnect();
        singleTransfer.registerTransferCallback(new ITuyaTransferCallback() {
            @Override
            public void onConnectSuccess() {
                // The data listener is registered only after the connection succeeds.
                // onConnectError is empty, so after a failed connection no transfer data is
                // delivered.
                singleTransfer.registerTransferDataListener(new ITuyaDataCallback<TransferDataBean>() {
                    @Override
                    public void onSuccess(TransferDataBean transferDataBean) {
                        Log.i("Jim1", "收到信息:" + HexTools.bytesToHexString(transferDataBean.getData()));
                        // Each payload is converted to a hex string, and that String is posted on
                        // EventBus as the event object.
                        EventBus.getDefault().post(HexTools.bytesToHexString(transferDataBean.getData()));
                    }

                    @Override
                    public void onError(String s, String s1) {
                        Log.i("Jim1", s1);
                    }
                });
            }

            @Override
            public void onConnectError(String s, String s1) {

            }
        });

        //获取设备对象
        mDevice = TuyaHomeSdk.newDeviceInstance(deviceId);
        // This second instance, separate from Constant.mDevice, is the one the path timer pushes
        // commands through. Its removal callback closes the hosting activity.
        mDevice.registerDevListener(new IDevListener() {

            @Override
            public void onDpUpdate(String devId, String dpStr) {
                if (devId.equals(devId)) {
                    CommandUtils.parseCommand(dpStr, pid);
                }
            }

            @Override
            public void onRemoved(String devId) {
                if (devId.equals(devId)) {
                    showOneToast(getResources().getString(R.string.device_remove));
                    finishActivity();
                }
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {

            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String devId) {

            }

        });

        //初始化激光通道
        TuyaHomeSdk.getSweeperInstance().initCloudConfig(deviceId, new ITuyaCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String s) {
                // The bucket must be known before any byte data can be fetched. For that reason,
                // the map download and the live channel are started only inside this success path.
                myBucket = s;
                // The current path bean supplies the file path of the stored map, which is
                // downloaded next.
                TuyaHomeSdk.getSweeperInstance().getSweeperCurrentPath(deviceId, new ITuyaResultCallback<SweeperPathBean>() {
                    @Override
                    public void onSuccess(SweeperPathBean sweeperPathBean) {

                        //获取激光地图
                        TuyaHomeSdk.getSweeperInstance().getSweeperByteData(myBucket, sweeperPathBean.getMapPath(), new ITuyaByteDataListener() {
                            @Override
                            public void onSweeperByteData(byte[] bytes) {
                                // The downloaded bytes are decoded with the platform default
                                // charset and parsed as JSON. Polling starts only after this first
                                // map reaches the view, so a failed download means no path
                                // requests.
                                LaserMapBean laserMapBean = JSON.parseObject(new String(bytes), LaserMapBean.class);
                                mLaserMapView.setMapData(laserMapBean);
                                startPathTimer();
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                showOneToast(s);
                            }
                        });
                        //获取实时地图和路径
                        TuyaHomeSdk.getSweeperInstance().startConnectSweeperByteDataChannel(new ITuyaSweeperByteDataListener() {
                            @Override
                            public void onSweeperByteData(SweeperByteData sweeperByteData) {
                                // Frames of type 0 carry a whole map and replace the drawn map.
                                // Every other type is treated as a path chunk.
                                if (sweeperByteData.getType() == 0) {
                                    LaserMapBean laserMapBean = JSON.parseObject(new String(sweeperByteData.getData()), LaserMapBean.class);
                                    if (laserMapBean != null && mLaserMapView != null) {
                                        mLaserMapView.setMapData(laserMapBean);
                                    }
                                } else {
                                    PathBean bean = JSON.parseObject(new String(sweeperByteData.getData()), PathBean.class);
                                    if (bean == null || bean.data == null) {
                                        return;
                                    }
                                    // Only a chunk that begins exactly at startPos is accepted,
                                    // and startPos then moves past it. A rejected chunk leaves
                                    // startPos unchanged, so the next timer request asks for the
                                    // same index again.
                                    if (bean.data.startPos == startPos) {
                                        startPos = bean.data.startPos + bean.data.pointCounts;
                                    } else {
                                        return;
                                    }
                                    if (bean != null) {
                                        mLaserMapView.setPath(bean);
                                    }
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
                        // The SDK's error message is shown directly to the user.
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
     * The first run is immediate, then one every 2000 ms on the Timer's own thread. Each run reads
     * the current startPos, serializes CleanBean to JSON, hex-encodes it with str2HexStr and sends
     * it as data point 123 through mDevice. Because the activity is cast to MainActivity, the host
     * must be a MainActivity.
     */
    private void startPathTimer() {
        if (pathTimerTask != null) {
            pathTimerTask.cancel();
        }
        if (pathTimer != null) {
            pathTimer.cancel();
        }
        pathTimer = new Timer();
        pathTimerTask = new TimerTask() {
            @Override
            public void run() {
                HashMap<String, Object> commandMap = new HashMap<>();
                CleanBean cleanBean = new CleanBean(startPos);
                String cleanStr = JSONObject.toJSONString(cleanBean);
                commandMap.put("123", HexTools.str2HexStr(cleanStr));
                CommandUtils.pushCommand((MainActivity) getActivity(), mDevice, commandMap);
            }
        };
        pathTimer.schedule(pathTimerTask, 0, 2000);
    }

    private void setOnLineState(boolean online) {
        isOnline = online;
        // The views may not be bound yet when this runs from a listener, so failures are only
        // printed.
        try {
            if (online) {
                mIvWifi.setBackgroundResource(R.drawable.wifi);
                if (curFault.equals("0")) {
                    mTvTips.setText(R.string.clean_mode_wait);
                }
                // Online shows the start label in opaque white; offline dims it with alpha 0x66.
                mTvStart.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                mIvWifi.setBackgroundResource(R.drawable.wifi_off);
                mTvTips.setText(R.string.no_network);
                mTvStart.setTextColor(Color.parseColor("#66FFFFFF"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the device for the current values of five data points so that the handlers can fill the
     * screen without waiting for changes. The callback only logs success and reads no values.
     */
    private void getCommandMsg() {
        ArrayList<String> commands = new ArrayList<>();
        commands.add("105");
        commands.add("106");
        commands.add("122");
        commands.add("104");
        commands.add("101");
        Constant.mDevice.getDpList(commands, new IResultCallback() {
            @Override
            public void onSuccess() {
                Log.i("Jim", "获取状态成功");
            }

            @Override
            public void onError(String s, String s1) {

            }
        });
        // Applies the cached online flag at once, without waiting for onStatusChanged.
        setOnLineState(Constant.deviceBean.getIsOnline());
    }


    /**
     * 工作状态更新
     *
     * @param workStatusBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWorkStatus(WorkStatusBean workStatusBean) {
        // Runs on the main thread, so setWorkState can touch views directly.
        Log.i("Jim11", "工作状态" + workStatusBean.getWorkStatus());
        setWorkState(workStatusBean.getWorkStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFault(FaultBean faultBean) {
        // Any string other than "FAULT_NONE" shows the error icon and the message from
        // getMsgByFault. "FAULT_NONE" only hides the icon and leaves the tips text as it was.
        curFault = faultBean.getFaultStr();
        if (!faultBean.getFaultStr().equals("FAULT_NONE")) {
            String error = CommandUtils.getMsgByFault(getActivity(), faultBean.getFaultStr());
            mIvError.setVisibility(View.VISIBLE);
            mTvTips.setText(error);
        } else {
            if (mIvError != null) {
                mIvError.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 电量更新
     *
     * @param electricityBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getElectricity(ElectricityBean electricityBean) {
        // The value is stored and mapped straight to a battery icon.
        curPower = electricityBean.getElectricity();
        initPower(curPower);
    }


    /**
     * 清扫开关状态更新
     *
     * @param cleanSwtichBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanSwtich(CleanSwtichBean cleanSwtichBean) {
        // The status is cast to Boolean, so it must be a non-null Boolean. The flag and the button
        // are updated together, so the next tap sends the opposite switch value.
        if (!(Boolean) cleanSwtichBean.getStatus()) {
            isCleaning = false;
            mIvStart.setImageResource(R.mipmap.icon_start);
            mTvStart.setText(getString(R.string.main_clean));
        } else {
            isCleaning = true;
            mIvStart.setImageResource(R.mipmap.pause);
            mTvStart.setText(getString(R.string.pause));
        }
    }


    /**
     * 回充状态改变
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanMode(CleanModeBean bean) {
        // Only mode "chargego" shows the pressed charge icon; any other mode restores the normal
        // one.
        if (bean.getMode().equals("chargego")) {
            mIvCharge.setImageResource(R.drawable.home_charge_press);
        } else {
            mIvCharge.setImageResource(R.drawable.home_charge);
        }
    }


    /**
     * 设置工作状态
     *
     * @param workModel
     */
    private void setWorkState(String workModel) {
        Log.d("nnnnnnnn", workModel);
        // Each listed state sets the tips text, the charge icon, the design-cleaning icon and
        // isChargeing. The design-cleaning icon is pressed only for "totaling" and "sweep", and
        // the charge icon and isChargeing only for "tocharge". A string that matches no case, such
        // as "smart", updates only curWorkModel.
        curWorkModel = workModel;
        switch (workModel) {
            case "idle":
                mTvTips.setText(getString(R.string.idle));
                mIvCharge.setImageResource(R.drawable.home_charge);
                mIvDesignCleaning.setImageResource(R.mipmap.design_cleaning);
                isChargeing = false;
                break;
            case "pointing":
                mTvTips.setText(getString(R.string.pointing));
                mIvCharge.setImageResource(R.drawable.home_charge);
                mIvDesignCleaning.setImageResource(R.mipmap.design_cleaning);
                isChargeing = false;
                break;
            case "areaing":
                mTvTips.setText(getString(R.string.areaing));
                mIvCharge.setImageResource(R.drawable.home_charge);
                mIvDesignCleaning.setImageResource(R.mipmap.design_cleaning);
                isChargeing = false;
                break;
            case "totaling":
                mTvTips.setText(getString(R.string.totaling));
                mIvCharge.setImageResource(R.drawable.home_charge);
                mIvDesignCleaning.setImageResource(R.mipmap.design_cleaning_press);
                isChargeing = false;
                break;
            case "sweep":
                mTvTips.setText(getString(R.string.cleaning));
                mIvCharge.setImageResource(R.drawable.home_charge);
                mIvDesignCleaning.setImageResource(R.mipmap.design_cleaning_press);
                isChargeing = false;
                break;
            case "mop":
                mTvTips.setText(getString(R.string.ctrl_clean_mop));
                mIvCharge.setImageResource(R.drawable.home_charge);
                mIvDesignCleaning.setImageResource(R.mipmap.design_cleaning);
                isChargeing = false;
                break;
            case "fault":
                mTvTips.setText(getString(R.string.fault_none));
                mIvCharge.setImageResource(R.drawable.home_charge);
                mIvDesignCleaning.setImageResource(R.mipmap.design_cleaning);
                isChargeing = false;
                break;
            case "pause":
                mTvTips.setText(getString(R.string.pause));
                mIvCharge.setImageResource(R.drawable.home_charge);
                mIvDesignCleaning.setImageResource(R.mipmap.design_cleaning);
                isChargeing = false;
                break;
            case "chargring":
                mTvTips.setText(getString(R.string.charging));
                mIvCharge.setImageResource(R.drawable.home_charge);
                mIvDesignCleaning.setImageResource(R.mipmap.design_cleaning);
                isChargeing = false;
                break;
            case "tocharge":
                mTvTips.setText(getString(R.string.recharging));
                mIvCharge.setImageResource(R.drawable.home_charge_press);
                mIvDesignCleaning.setImageResource(R.mipmap.design_cleaning);
                isChargeing = true;
                break;
            case "fullcharge":
                mTvTips.setText(getString(R.string.fullcharge));
                mIvCharge.setImageResource(R.drawable.home_charge);
                mIvDesignCleaning.setImageResource(R.mipmap.design_cleaning);
                isChargeing = false;
                break;
            case "remotectl":
                mTvTips.setText(getString(R.string.remotectl));
                mIvCharge.setImageResource(R.drawable.home_charge);
                mIvDesignCleaning.setImageResource(R.mipmap.design_cleaning);
                isChargeing = false;
                break;
            case "dormant":
                mTvTips.setText(getString(R.string.dormant));
                mIvCharge.setImageResource(R.drawable.home_charge);
                mIvDesignCleaning.setImageResource(R.mipmap.design_cleaning);
                isChargeing = false;
                break;
            case "curpointing":
                mTvTips.setText(getString(R.string.curpointing));
                mIvCharge.setImageResource(R.drawable.home_charge);
                mIvDesignCleaning.setImageResource(R.mipmap.design_cleaning);
                isChargeing = false;
                break;

        }
    }


    /**
     * 初始化电量
     *
     * @param power
     */
    private void initPower(int power) {

        // The thresholds are strict. 91 and above shows the full icon, 76–90 the 75 icon, 51–75
        // the 50 icon and 21–50 the 20 icon, and everything else, including 0 and negatives, the
        // 16 icon. For example, 90 shows the 75 icon and 20 shows the 16 icon.
        if (power > 90) {
            mIvPower.setBackgroundResource(R.drawable.battery_100);
        } else if (power > 75) {
            mIvPower.setBackgroundResource(R.drawable.mybattery_75);
        } else if (power > 50) {
            mIvPower.setBackgroundResource(R.drawable.mybattery_50);
        } else if (power > 20) {
            mIvPower.setBackgroundResource(R.drawable.mybattery_20);
        } else {
            mIvPower.setBackgroundResource(R.drawable.mybattery_16);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_machine_laser;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // curFault is set before isCreate, so when the waiting thread is released, a later
        // setOnLineState(true) restores the waiting text.
        curFault = "0";
        isCreate = true;
    }

    @Override
    public void onDestroy() {
        // Releases the EventBus registration and stops path polling when the fragment is
        // destroyed, even if the tab was never hidden.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (pathTimer != null) {
            pathTimer.cancel();
        }
    }

    @OnClick({2131362075, 2131362089, 2131362067, 2131362138, 2131362094, 2131362065, 2131362298, 2131362272,
            2131362377, 2131362091})
    public void onClick(View view) {
        // There is one map per tap. In the design-cleaning case, the dialog callback fills this
        // same map later, when the user confirms.
        HashMap<String, Object> commandMap = new HashMap<>();
        switch (view.getId()) {
            case R.id.lay_switch:
                // Sends the opposite of the last reported switch state as data point 101.
                if (isCleaning)
                    commandMap.put("101", false);
                else
                    commandMap.put("101", true);
                CommandUtils.pushCommand((MainActivity) getActivity(), Constant.mDevice, commandMap);
                break;
            case R.id.iv_area_clean:
                // The first tap ever only shows the help dialog and saves the flag as false. Later
                // taps add a zone to the map.
                boolean isFirstArea = PrefUtil.getDefault().getBoolean("isFirstArea", true);
                if (isFirstArea) {
                    PrefUtil.getDefault().saveBoolean("isFirstArea", false);
                    new AreaBottomDialog(getActivity(), true, new AreaBottomDialog.OnClickListener() {
                        @Override
                        public void clickOk() {

                        }
                    }).show();
                } else {
                    mLaserMapView.addZoneView();
                }
                break;
            case R.id.iv_design_cleaning:
                new DesignCleaningDialog(getActivity(), 0, getString(R.string.laser_designing_tips_2), new DesignCleaningDialog.OnClickListener() {
                    @Override
                    public void clickDesign() {
                        // When the device reports "smart", confirming stops cleaning through
                        // pushCleanSwtichOff. Otherwise, a running clean is stopped through 101,
                        // and an idle device is given mode "smart" through 104.
                        if ("smart".equals(curWorkModel)) {
                            CommandUtils.pushCleanSwtichOff((BaseActivity) getActivity(), Constant.mDevice);
                        } else {
                            if (isCleaning)
                                commandMap.put("101", false);
                            else
                                commandMap.put("104", "smart");
                            CommandUtils.pushCommand((MainActivity) getActivity(), Constant.mDevice, commandMap);
                        }
                    }

                    @Override
                    public void clickRefer() {

                    }
                }).show();
                break;
            case R.id.iv_set_box:
                // Only the first tap ever shows the help dialog; later taps do nothing in this
                // branch.
                boolean isFirstBan = PrefUtil.getDefault().getBoolean("isFirstBan", true);
                if (isFirstBan) {
                    PrefUtil.getDefault().saveBoolean("isFirstBan", false);
                    new AreaBottomDialog(getActivity(), false, new AreaBottomDialog.OnClickListener() {
                        @Override
                        public void clickOk() {

                        }
                    }).show();
                }
                break;
            case R.id.layout_charge:
                // Sends the opposite of isChargeing as data point 103, so a tap while returning to
                // the dock cancels it.
                if (isChargeing)
                    commandMap.put("103", false);
                else
                    commandMap.put("103", true);
                CommandUtils.pushCommand((MainActivity) getActivity(), Constant.mDevice, commandMap);
                break;
            case R.id.layout_suction:
                // The suction and appointment dialogs both receive pid and devId as arguments and
                // are shown through a fade transaction with the tag "df".
                LaserSuctionDialog suctionDialog = new LaserSuctionDialog();
                Bundle sbundle = new Bundle();
                sbundle.putString("pid", pid);
                sbundle.putString("devId", deviceId);
                suctionDialog.setArguments(sbundle);
                FragmentTransaction stransaction = getActivity().getSupportFragmentManager().beginTransaction();
                stransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                suctionDialog.show(stransaction, "df");
                break;
            case R.id.iv_appoint:
                AppointDialog appointDialog = new AppointDialog();
                Bundle bundle = new Bundle();
                bundle.putString("devId", deviceId);
                bundle.putString("pid", pid);
                appointDialog.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                appointDialog.show(transaction, "df");
                break;
            case R.id.iv_device_detail:
                // Opens the detail screen for this device, passing only its ID.
                startActivity(new Intent(getActivity(), LaserDeviceDetailActivity.class).putExtra("devId", deviceId));
                break;

        }
    }
}
