/*
 * Shows how much life each consumable part of a device has left, as percentages, and lets the user
 * reset each part on the device. On creation it registers with EventBus and reads current values
 * from the cached data points in DeviceManager. It also creates a Tuya device handle from the
 * "devId" intent extra. Mop and sensor rows are shown only when the current product id is in
 * Constant.w0200P2pList. Later ConsumableBean events refresh single rows, and the reset buttons
 * push boolean data points through CommandUtils from a BottomDialog callback.
 */
package com.melrovel.lvke.lslaser;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.ConsumableBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.BottomDialog;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.widget.RegularTextView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 耗材页面
 */
public class LSLaserConsumableActivity extends BaseActivity {
    /**
     * The view fields below are filled in by LSLaserConsumableActivity_ViewBinding, and each of
     * their ids must exist in the layout from getLayoutID.
     */
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_brush_life)
    TextView mTvBrushLife;
    @BindView(R.id.tv_rollbrush_life)
    TextView mTvRollBrushLife;
    @BindView(R.id.tv_hepa_life)
    TextView mTvHepaLife;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.tv_sensor_life)
    TextView tvSensorLife;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_rollbrush_day)
    TextView mTvRollBrushDay;
    @BindView(R.id.tv_hepa_day)
    TextView mTvHepaDay;
    @BindView(R.id.tv_sensor_day)
    TextView tvSensorDay;
    @BindView(R.id.layout_brush)
    LinearLayout rlBrush;
    @BindView(R.id.layout_rollbrush)
    LinearLayout rlRollBrush;
    @BindView(R.id.iv_sensor)
    ImageView ivSensor;
    @BindView(R.id.lay_sensor)
    LinearLayout laySensor;

    @BindView(R.id.iv_brush)
    ImageView ivBrush;
    @BindView(R.id.view_mop)
    View viewMop;
    @BindView(R.id.iv_mop)
    ImageView ivMop;
    @BindView(R.id.tv_mop)
    TextView tvMop;
    @BindView(R.id.tv_mop_day)
    TextView tvMopDay;
    @BindView(R.id.tv_mop_life)
    TextView tvMopLife;
    @BindView(R.id.relativelayout_mop)
    RelativeLayout relativelayoutMop;
    @BindView(R.id.tv_reset_mop)
    RegularTextView tvResetMop;
    @BindView(R.id.lay_mop)
    LinearLayout layMop;
    @BindView(R.id.view_sensor)
    View viewSensor;

    private Handler mHandler = new Handler();
    /**
     * Tuya handle for the device named by devId. It is null until initData runs, every reset
     * command goes through it, and onDestroy releases it.
     */
    private ITuyaDevice mDevice;
    private String devId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_consumable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without that pairing EventBus keeps a reference
        // to the finished activity and keeps delivering events to it.
        EventBus.getDefault().register(this);
        // mTitleBar is used right after super.onCreate, so the views must already be bound by
        // then.
        mTitleBar.leftExit(this);
        // initData must run here because it assigns mDevice, which onClick and onDestroy
        // dereference.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops ConsumableBean events from reaching the views while the device
        // handle is torn down.
        EventBus.getDefault().unregister(this);
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
        super.onDestroy();
    }

    /**
     * All five reset buttons share this handler. Each case shows a BottomDialog with its own
     * prompt and a callback that writes true to one data point key (brush 18, HEPA 22, mop 24,
     * roll brush 20, sensor 134). Success and failure only produce a toast; the percentage text
     * changes only when a later ConsumableBean arrives.
     */
    @OnClick({R.id.tv_reset_brush, R.id.tv_reset_hepa, R.id.tv_reset_roll,R.id.tv_reset_sensor,R.id.tv_reset_mop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset_brush://边刷
                new BottomDialog(this, getResources().getString(R.string.reset_brush), () -> {
                    // One-entry map whose key is the data point id as a string and whose value is
                    // true; the other cases build the same shape.
                    HashMap<String, Object> dps = new HashMap<>();
                    dps.put("18", true);
                    CommandUtils.pushCommand(LSLaserConsumableActivity.this, mDevice, dps, new CommandListener() {
                        @Override
                        public void onFail(String s) {
                            showOneToast(s);
                        }

                        @Override
                        public void onSuccess() {
                            showOneToast(getString(R.string.reset_success));
                        }
                    });
                }).show();
                break;
            case R.id.tv_reset_hepa://HEPA 滤网
                new BottomDialog(this, getResources().getString(R.string.reset_heap), () -> {
                    HashMap<String, Object> dps = new HashMap<>();
                    dps.put("22", true);
                    CommandUtils.pushCommand(LSLaserConsumableActivity.this, mDevice, dps, new CommandListener() {
                        @Override
                        public void onFail(String s) {
                            showOneToast(s);
                        }

                        @Override
                        public void onSuccess() {
                            showOneToast(getString(R.string.reset_success));
                        }
                    });
                }).show();
                break;
            case R.id.tv_reset_mop://抹布
                new BottomDialog(this, getResources().getString(R.string.reset_mop), () -> {
                    HashMap<String, Object> dps = new HashMap<>();
                    dps.put("24", true);
                    CommandUtils.pushCommand(LSLaserConsumableActivity.this, mDevice, dps, new CommandListener() {
                        @Override
                        public void onFail(String s) {
                            showOneToast(s);
                        }

                        @Override
                        public void onSuccess() {
                            showOneToast(getString(R.string.reset_success));
                        }
                    });
                }).show();
                break;
            case R.id.tv_reset_roll://滚刷
                new BottomDialog(this, getResources().getString(R.string.reset_rollbrush), () -> {
                    HashMap<String, Object> dps = new HashMap<>();
                    dps.put("20", true);
                    CommandUtils.pushCommand(LSLaserConsumableActivity.this, mDevice, dps, new CommandListener() {
                        @Override
                        public void onFail(String s) {
                            showOneToast(s);
                        }

                        @Override
                        public void onSuccess() {
                            showOneToast(getString(R.string.reset_success));
                        }
                    });
                }).show();
                break;
            case R.id.tv_reset_sensor://传感器
                new BottomDialog(this, getResources().getString(R.string.reset_sensor), () -> {
                    HashMap<String, Object> dps = new HashMap<>();
                    dps.put("134", true);
                    CommandUtils.pushCommand(LSLaserConsumableActivity.this, mDevice, dps, new CommandListener() {
                        @Override
                        public void onFail(String s) {
                            showOneToast(s);
                        }

                        @Override
                        public void onSuccess() {
                            showOneToast(getString(R.string.reset_success));
                        }
                    });
                }).show();
                break;
            default:
                break;
        }
    }

    private void initData() {
        // Product ids in Constant.w0200P2pList get the mop and sensor rows and a different brush
        // image; any other product hides those rows.
        if (Constant.w0200P2pList.contains(DeviceManager.getInstance().getCurrentPid())) {
            viewMop.setVisibility(View.VISIBLE);
            ivBrush.setBackgroundResource(R.drawable.ld_slide_brush);

            laySensor.setVisibility(View.VISIBLE);
            //传感器寿命
            int sensorLife = Integer.parseInt("" + DeviceManager.getInstance().getDB().getDps().get("133"));
            // A reading of 900 against a total of 1800 gives 50, so the text is the remaining
            // prefix followed by "50%".
            tvSensorLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(sensorLife, 1800) + "%");
            // The sensor_life format receives fixed text here, not a value read from the device.
            tvSensorDay.setText(String.format(getResources().getString(R.string.sensor_life), "30"));
            //抹布寿命
            int mopLife = Integer.parseInt("" + DeviceManager.getInstance().getDB().getDps().get("23"));
            layMop.setVisibility(View.VISIBLE);
            tvMopLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(mopLife, 9000) + "%");
            // The mop row reuses the sensor_life format string with its own fixed text.
            tvMopDay.setText(String.format(getResources().getString(R.string.sensor_life), "150"));

        } else {
            layMop.setVisibility(View.GONE);
            laySensor.setVisibility(View.GONE);
            viewMop.setVisibility(View.GONE);
            viewSensor.setVisibility(View.GONE);
        }

        // devId comes from the launching intent; the handle is created here, before any command
        // can be sent.
        devId = getIntent().getStringExtra("devId");
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);

        //边刷寿命
        int life = Integer.parseInt("" + DeviceManager.getInstance().getDB().getDps().get("17"));
        mTvBrushLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(life, 9000) + "%");
        mTvDay.setText(String.format(getResources().getString(R.string.consumab_life), "150"));
        //滚刷寿命
        int rollBrushLife = Integer.parseInt("" + DeviceManager.getInstance().getDB().getDps().get("19"));
        mTvRollBrushLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(rollBrushLife, 18000) + "%");
        mTvRollBrushDay.setText(String.format(getResources().getString(R.string.consumab_life), "300"));
        //Hepa寿命
        int hepaLife = Integer.parseInt("" + DeviceManager.getInstance().getDB().getDps().get("21"));
        mTvHepaLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(hepaLife, 9000) + "%");
        mTvHepaDay.setText(String.format(getResources().getString(R.string.consumab_life), "150"));
    }

    /**
     * Runs on the main thread because it writes to views. The type picks the row: 1 side brush, 2
     * roll brush, 3 HEPA, 4 and 7 both the sensor row (with totals 9000 and 1800), and 8 the mop
     * row. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getConsumable(ConsumableBean b) {
        switch (b.getType()) {
            case 1:
                mTvBrushLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(b.getLife(), 9000) + "%");
                break;
            case 2:
                mTvRollBrushLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(b.getLife(), 18000) + "%");
                break;
            case 3:
                mTvHepaLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(b.getLife(), 9000) + "%");
                break;
            case 4:
                tvSensorLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(b.getLife(), 9000) + "%");
                break;
            case 7:
                tvSensorLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(b.getLife(), 1800) + "%");
                break;
            case 8:
                tvMopLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(b.getLife(),  9000) + "%");
                break;
        }
    }

    /**
     * 将剩余时间转换为所占百分比
     *
     * @param currentTime
     * @param totalTime
     */
    public static int getLifePercentage(int currentTime, int totalTime) {
        // A value above the total shows 0 rather than more than 100, and a value equal to the
        // total shows 100.
        if (currentTime > totalTime) {
            return 0;
        }
        // The expression is int division, so the remainder is dropped before Math.round sees it.
        // For example, 4499 of 9000 gives 449900 / 9000 = 49, not 50, and Math.round returns that
        // same whole number.
        return Math.round(100 * currentTime / totalTime);
    }

    /**
     * Sends the string "gettime" to data point 115 with no result listener, so success or failure
     * is not reported here. mDevice must already be set.
     */
    public void getTime() {
        HashMap<String, Object> dps = new HashMap<>();
        dps.put("115", "gettime");
        CommandUtils.pushCommand(this, mDevice, dps);
    }
}
