/*
 * Shows identity and network details for one device: its id from the launching intent, a model
 * name picked from the current product pid, and the IP and MAC returned by the Tuya cloud API
 * "tuya.m.device.get". For pids in Constant.W0200List it also shows the base-station rows and
 * sends a query command to the device through CommandUtils. It then keeps a waiting dialog open
 * until a DeviceDataBean arrives over EventBus, and that event's base-station SN and version fill
 * those rows. onCreate registers with EventBus before initData sends the command, so the reply can
 * reach getData. onDestroy undoes the registration and releases the handler and the device
 * instance.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.DeviceDataBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.widget.RegularTextView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IRequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceIPActivity extends BaseActivity {
    // 涂鸦平台上对应的产品 pid, 用于筛选不同的产品
    public static final String E31 = "modhla03lopnmad8"; //E31
    /**
     * Several models map to two pids; onCreate treats E31 and E312 alike, so either one shows
     * "E31".
     */
    public static final String E312 = "xxidisxu1wnckfs8"; //E31
    public static final String E30 = "qv442aix6nlsktmi";  //E30
    public static final String E302 = "8yjp7pifdnwobdd3"; //E30
    public static final String E20 = "i6hyjg3af7doaswm";   //E20
    public static final String S31 = "mdqiqgtpolsuxo30";   //S31
    public static final String D6 = "gjmw1vx08fqhhpds";    //D6
    public static final String D3 = "xeselnauytaabjt6";   //D3
    public static final String R1 = "cn2h3b6dwbndabx3"; //R1
    public static final String G1 = "wrfrkua2gtwik0sg";  //G1
    public static final String S1 = "owfwxxxbiieyhkh9";  //S1
    public static final String L1 = "cvoqmarpbllfcpnq";  //L1
    public static final String W2_1 = "jdwvnhkieijwfgq8";  //W2门锁
    public static final String W2_2 = "uvtjt4m1s2dvf5ak";  //W2门锁
    public static final String W2_3 = "4ljdhrdimuwhlflr";  //W2门锁
    public static final String W2_4 = "ljwpwfzmtvwznh7v";  //W2门锁
    public static final String G7271 = "f4sn9cg3j2w1svjw";  //G7271
    public static final String R1D = "eowkuxmslki0dshy";  //R1D
    public static final String R1D1 = "zyguqxdhtjjl7cgg";  //R1D
    public static final String R3 = "lequtrnbkzoozzmt";  //R3
    public static final String R3_1 = "gx2balzfymhxsqcx";  //R3_1
    public static final String G3 = "rcczvpx2eyyaemot";  //G3


    /**
     * Message code that handleMessage reacts to by writing msg.obj, a String, into the Wi-Fi
     * intensity view.
     */
    public static final int WIFIINTENSITY = 1001;


    /**
     * Device id from the "devId" intent extra; it is shown on screen, sent as the cloud request
     * parameter and used to release the device instance in onDestroy.
     */
    private String devId;

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_id)
    TextView mTvID;
    @BindView(R.id.tv_ip)
    TextView mTvIP;
    @BindView(R.id.tv_mac)
    TextView mTvMAC;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_wifi_intensity)
    RegularTextView tvWifiIntensity;
    @BindView(R.id.tv_base_station)
    RegularTextView tvBaseStation;
    @BindView(R.id.lay_base_station)
    LinearLayout layBaseStation;
    @BindView(R.id.v_base_station)
    View vBaseStation;
    @BindView(R.id.tv_base_station_version)
    RegularTextView tvBaseStationVersion;
    @BindView(R.id.lay_base_station_version)
    LinearLayout layBaseStationVersion;
    @BindView(R.id.v_base_station_version)
    View vBaseStationVersion;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_device_ip;
    }

    /**
     * A Handler built without a Looper uses the current thread's Looper, which for an activity
     * field is the main thread. Empty strings are ignored, so a blank value does not clear the
     * shown text, and the null check covers a message that arrives after the view fields have been
     * cleared.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WIFIINTENSITY:
                    String data = (String) msg.obj;
                    if (!TextUtils.isEmpty(data)) {
                        if (tvWifiIntensity != null)
                            tvWifiIntensity.setText(data);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before initData sends the base-station query, so the reply event is not
        // missed.
        EventBus.getDefault().register(this);

        devId = getIntent().getStringExtra("devId");
        mTitleBar.leftExit(this);
        mTvID.setText(devId);

        // Every branch tests the same pid; for example, a pid equal to R1D1 fails each earlier
        // test and sets "R1D". A pid with no branch leaves mTvType with whatever the layout gave
        // it.
        if (DeviceManager.getInstance().getCurrentPid() != null) {
            // 根据产品 pid 显示具体的名称
            if (DeviceManager.getInstance().getCurrentPid().equals(E31)
                    || DeviceManager.getInstance().getCurrentPid().equals(E312)) {
                mTvType.setText("E31");
            } else if (DeviceManager.getInstance().getCurrentPid().equals(E30)
                    || DeviceManager.getInstance().getCurrentPid().equals(E302)) {
                mTvType.setText("E30");
            } else if (DeviceManager.getInstance().getCurrentPid().equals(E20)) {
                mTvType.setText("E20");
            } else if (DeviceManager.getInstance().getCurrentPid().equals(S31)) {
                mTvType.setText("S31");
            } else if (DeviceManager.getInstance().getCurrentPid().equals(D6)) {
                mTvType.setText("D6");
            } else if (DeviceManager.getInstance().getCurrentPid().equals(D3)) {
                mTvType.setText("D3");
            } else if (DeviceManager.getInstance().getCurrentPid().equals(R1)) {
                mTvType.setText("R1");
            } else if (DeviceManager.getInstance().getCurrentPid().equals(G1)) {
                mTvType.setText("G1");
            } else if (DeviceManager.getInstance().getCurrentPid().equals(S1)) {
                mTvType.setText("S1");
            }
            else if (DeviceManager.getInstance().getCurrentPid().equals(R1D) || DeviceManager.getInstance().getCurrentPid().equals(R1D1)) {
                mTvType.setText("R1D");
            } else if (DeviceManager.getInstance().getCurrentPid().equals(G7271)) {
                mTvType.setText("G7271");
            }
        }

        initData();
    }

    private void initData() {

        // Only these pids get the base-station rows, the query and the waiting dialog; for other
        // pids those rows are left untouched.
        if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
            showWaitingDialog(R.string.loading, true);
            layBaseStation.setVisibility(View.VISIBLE);
            layBaseStationVersion.setVisibility(View.VISIBLE);
            vBaseStation.setVisibility(View.VISIBLE);
            vBaseStationVersion.setVisibility(View.VISIBLE);
            Map<String, Object> map = new HashMap<>();
            //这里是查询基站sn和版本号
            //原始数据为 {"data":{},"infoType":21019,"dInfo":{"userId":"0","ts":"46980"}}
            map.put("132", HexTools.str2HexStr("{\"data\":{},\"infoType\":21019,\"dInfo\":{\"userId\":\"0\",\"ts\":\"46980\"}}"));
            CommandUtils.pushCommand(this, DeviceManager.getInstance().getDevice(), map);
        }

        // This cloud lookup runs for every device, including base-station ones, alongside the
        // command above.
        Map<String, Object> map = new HashMap<>();
        map.put("devId", devId);
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.device.get",
                "1.0", map, new IRequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Skips the view updates if the activity is already closing when the
                        // callback arrives.
                        if (!isFinishing()) {
                            // The result is parsed as a flat map. ip and mac are each set only
                            // when present, so a missing field keeps the view's previous text.
                            Map map = JSON.parseObject(result.toString(), HashMap.class);
                            if ((String) map.get("ip") != null) {
                                mTvIP.setText((String) map.get("ip"));
                            }
                            if ((String) map.get("mac") != null) {
                                mTvMAC.setText((String) map.get("mac"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        // Closes the dialog in case it was opened for a base-station device, so a
                        // failed lookup does not leave it showing. The error code and message are
                        // joined with no separator.
                        dismissWaitingDialog();
                        showOneToast(errorCode + errorMessage);
                    }
                });

    }

    /**
     * 设备上报的数据会来到这里
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(DeviceDataBean dataBean) {
        // Any DeviceDataBean posted while the activity is registered lands here and overwrites
        // both rows, even for devices whose base-station rows are not shown.
        String baseStationSn = dataBean.getData().getBaseStationSn();
        String baseStationVersion = dataBean.getData().getBaseStationVersion();

        tvBaseStation.setText(baseStationSn);
        tvBaseStationVersion.setText(baseStationVersion);

        dismissWaitingDialog();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops further getData calls. Removing all messages drops pending Wi-Fi
        // updates so none run after the activity ends. The device instance for devId is then told
        // to drop its listener and release itself.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        TuyaHomeSdk.newDeviceInstance(devId).unRegisterDevListener();
        TuyaHomeSdk.newDeviceInstance(devId).onDestroy();
    }
}
