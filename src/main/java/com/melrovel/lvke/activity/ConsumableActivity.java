/*
 * Shows how much life is left for a device's consumables (side brush, roll brush, filter, sensor,
 * mop) and lets the user reset each one. onCreate chooses the rows and icons from the current pid
 * in DeviceManager and creates the Tuya device for the "devId" intent extra. Air purifiers then
 * read dp 5 once; other devices fill every row 200 ms later in sendCommand from cached dps. Values
 * pushed later come in through two EventBus subscribers that rewrite the same labels. Each reset
 * button asks for confirmation in a BottomDialog and sends a dp command through CommandUtils.
 */
package com.melrovel.lvke.activity;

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
import com.melrovel.lvke.bean.CustomBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.BottomDialog;
import com.melrovel.lvke.utils.CommandUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.math.BigDecimal;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 耗材寿命
 */
public class ConsumableActivity extends BaseActivity {
    /**
     * ButterKnife binds these views from activity_consumable. Each consumable has an icon, a life
     * label, a day label and a row container, and onCreate shows or hides them per pid.
     */
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.iv_brush)
    ImageView ivBrush;
    @BindView(R.id.tv_brush_life)
    TextView mTvBrushLife;
    @BindView(R.id.layout_brush)
    LinearLayout layoutBrush;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.iv_rollbrush)
    ImageView ivRollbrush;
    @BindView(R.id.tv_rollbrush_life)
    TextView mTvRollBrushLife;
    @BindView(R.id.layout_rollbrush)
    LinearLayout layoutRollbrush;
    @BindView(R.id.tv_rollbrush_day)
    TextView mTvRollBrushDay;
    @BindView(R.id.iv_hepa)
    ImageView ivHepa;
    @BindView(R.id.tv_hepa_life)
    TextView mTvHepaLife;
    @BindView(R.id.layout_hepa)
    LinearLayout layoutHepa;
    @BindView(R.id.tv_hepa_day)
    TextView mTvHepaDay;
    @BindView(R.id.iv_sensor)
    ImageView ivSensor;
    @BindView(R.id.tv_sensor_life)
    TextView tvSensorLife;
    @BindView(R.id.lay_sensor)
    LinearLayout laySensor;
    @BindView(R.id.tv_sensor_day)
    TextView tvSensorDay;
    @BindView(R.id.iv_mop)
    ImageView ivMop;
    @BindView(R.id.tv_mop_life)
    TextView tvMopLife;
    @BindView(R.id.lay_mop)
    LinearLayout layMop;
    @BindView(R.id.tv_mop_day)
    TextView tvMopDay;
    @BindView(R.id.relativelayout_brush)
    RelativeLayout relativelayoutBrush;
    @BindView(R.id.relativelayout_rollbrush)
    RelativeLayout relativelayoutRollbrush;
    @BindView(R.id.relativelayout_hepa)
    RelativeLayout relativelayoutHepa;
    @BindView(R.id.relativelayout_sensor)
    RelativeLayout relativelayoutSensor;
    @BindView(R.id.relativelayout_mop)
    RelativeLayout relativelayoutMop;
    @BindView(R.id.tv_brush_name)
    TextView tvBrushName;
    @BindView(R.id.tv_rollbrush)
    TextView tvRollbrush;
    @BindView(R.id.tv_hepa)
    TextView tvHepa;
    @BindView(R.id.tv_sensor)
    TextView tvSensor;
    @BindView(R.id.tv_mop)
    TextView tvMop;
    @BindView(R.id.view_mop)
    View viewMop;
    @BindView(R.id.view_sensor)
    View viewSensor;


    /**
     * Read from the "devId" intent extra in initData. Its only use is to create mDevice.
     */
    private String devId;
    /**
     * Created in initData during onCreate and released in onDestroy. Every reset and the gettime
     * request are pushed through it.
     */
    private ITuyaDevice mDevice;
    /**
     * Created when the activity is constructed, so the delayed sendCommand and getTime runnables
     * run on that thread's looper.
     */
    Handler mHandler = new Handler();
    /**
     * Set once in onCreate from W0200List. It switches icons, shows the mop row, and makes
     * sendCommand read sensor dp "159" instead of "150".
     */
    private boolean isW0200 = false;
    /**
     * Compared with the current pid in sendCommand. A match makes the sensor row read dp "159"
     * even when the check for dp "150" succeeds.
     */
    private String L1Pid = "cvoqmarpbllfcpnq";
    /**
     * Compared with the current pid to swap in the custom_1 to custom_4 icons, and in sendCommand
     * to fall back to dp "147" for the sensor.
     */
    private String customModelPid ="lequtrnbkzoozzmt";
    @Override
    protected int getLayoutID() {
        return R.layout.activity_consumable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before any data loads so the getConsumable and getAirCustom subscribers can
        // update labels as soon as events are posted. onDestroy removes the registration.
        EventBus.getDefault().register(this);
        mTitleBar.leftExit(this);

        // Pids outside D800List get the g1 sensor icon here. The W0200 and custom-model blocks
        // below run later and override it, so their icons win.
        if (!Constant.D800List.contains(DeviceManager.getInstance().getCurrentPid())) {
            ivSensor.setBackgroundResource(R.drawable.icon_sensor_g1);
        }

        // The sensor row is visible only for D500, D800 or W0200 pids. Any other pid leaves it as
        // the layout sets it, unless the G4 check below hides it.
        if (Constant.D500List.contains(DeviceManager.getInstance().getCurrentPid())
                || Constant.D800List.contains(DeviceManager.getInstance().getCurrentPid())
                || Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
            laySensor.setVisibility(View.VISIBLE);
        }
        if (Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {
            isW0200 = true;
        }
        // W0200 pids add the mop row and its divider and use the w2 icon set for brush, filter and
        // sensor.
        if (isW0200) {
            layMop.setVisibility(View.VISIBLE);
            viewMop.setVisibility(View.VISIBLE);
            ivBrush.setBackgroundResource(R.drawable.brush_icon_w2);
            ivHepa.setBackgroundResource(R.drawable.hepa_icon_w2);
            ivSensor.setBackgroundResource(R.drawable.icon_sensor_w2);
        }
        // Must run before sendCommand and any reset tap, because both use mDevice, which is only
        // set here.
        initData();

        // Air purifiers hide both brush rows and the filter day label, relabel the filter row, and
        // take their value from dp "5" instead of sendCommand. All other pids fill the rows after
        // a 200 ms delay on mHandler.
        if (Constant.airPurifierList.contains(DeviceManager.getInstance().getCurrentPid())) {
            layoutBrush.setVisibility(View.GONE);
            layoutRollbrush.setVisibility(View.GONE);
            mTvHepaDay.setVisibility(View.GONE);
            ivHepa.setImageResource(R.drawable.air_filter);
            tvHepa.setText(getResources().getString(R.string.air_hepa));
            getAirCustom();
        } else {
            mHandler.postDelayed(() -> sendCommand(), 200);
        }

        // Checked after the W0200 block, so for this pid these icons replace any set earlier.
        if (customModelPid.equals( DeviceManager.getInstance().getCurrentPid())){
            ivBrush.setBackgroundResource(R.drawable.custom_1);
            ivRollbrush.setBackgroundResource(R.drawable.custom_2);
            ivHepa.setBackgroundResource(R.drawable.custom_3);
            ivSensor.setBackgroundResource(R.drawable.custom_4);
        }

        // Runs last in onCreate, so for G4 pids the roll brush, mop and sensor rows stay hidden
        // even if an earlier block made them visible.
        if (Constant.G4List.contains(DeviceManager.getInstance().getCurrentPid())) {
            layoutRollbrush.setVisibility(View.GONE);
            layMop.setVisibility(View.GONE);
            laySensor.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the EventBus registration and the Tuya device listener before super.onDestroy.
        // mDevice is never null here because initData always runs in onCreate.
        EventBus.getDefault().unregister(this);
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
        super.onDestroy();
    }


    private void initData() {
        // A missing extra gives a null devId, which is passed straight to
        // TuyaHomeSdk.newDeviceInstance.
        devId = getIntent().getStringExtra("devId");
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
    }

    /**
     * Every reset follows the same pattern: a BottomDialog confirms, then a dp map is pushed. Pids
     * where isLaser is false use the dp and method stored under a key in Constant.commandMap.
     * Laser pids write a string to dp "115" and, on success, ask for gettime two seconds later.
     */
    @OnClick({R.id.tv_reset_brush, R.id.tv_reset_hepa, R.id.tv_reset_roll,R.id.tv_reset_sensor,R.id.tv_reset_mop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset_brush://边刷
                new BottomDialog(this, getResources().getString(R.string.reset_brush), () -> {
                    // For commandMap commands the try block catches the NullPointerException
                    // thrown when the key is absent, because get then returns null. Failures from
                    // the push are ignored without a toast.
                    if (!isLaser()) {
                        try {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(Constant.commandMap.get("RESET_BRUSH").getDp(), Constant.commandMap.get("RESET_BRUSH").getMethod());
                            CommandUtils.pushCommand(this, mDevice, map, new CommandListener() {
                                @Override
                                public void onSuccess() {
                                    showOneToast(getString(R.string.reset_success));
                                }

                                @Override
                                public void onFail(String code) {
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The laser path shows the failure message as a toast. On success it
                        // schedules getTime after 2000 ms on mHandler.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("115", "resetsidebrush");
                        CommandUtils.pushCommand(this, mDevice, map, new CommandListener() {
                            @Override
                            public void onFail(String msg) {
                                showOneToast(msg);
                            }

                            @Override
                            public void onSuccess() {
                                showOneToast(getString(R.string.reset_success));
                                mHandler.postDelayed(() -> {
                                    getTime();
                                }, 2000);
                            }
                        });
                    }
                }).show();
                break;
            case R.id.tv_reset_hepa://滤网
                new BottomDialog(this, getResources().getString(R.string.reset_heap), () -> {
                    // Air purifiers reset the filter by writing true to dp "11" and show the
                    // failure code as a toast. Other pids follow the same laser or commandMap
                    // split as the brush.
                    if (Constant.airPurifierList.contains(DeviceManager.getInstance().getCurrentPid())) {
                        try {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("11", true);
                            CommandUtils.pushCommand(this, mDevice, map, new CommandListener() {
                                @Override
                                public void onSuccess() {
                                    showOneToast(getString(R.string.reset_success));
                                }

                                @Override
                                public void onFail(String code) {
                                    showOneToast(code);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!isLaser()) {
                            try {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put(Constant.commandMap.get("RESET_HEPA").getDp(), Constant.commandMap.get("RESET_HEPA").getMethod());
                                CommandUtils.pushCommand(this, mDevice, map, new CommandListener() {
                                    @Override
                                    public void onSuccess() {
                                        showOneToast(getString(R.string.reset_success));
                                    }

                                    @Override
                                    public void onFail(String code) {
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("115", "resetfilter");
                            CommandUtils.pushCommand(this, mDevice, map, new CommandListener() {
                                @Override
                                public void onFail(String msg) {
                                    showOneToast(msg);
                                }

                                @Override
                                public void onSuccess() {
                                    showOneToast(getString(R.string.reset_success));
                                    mHandler.postDelayed(() -> {
                                        getTime();
                                    }, 2000);
                                }
                            });
                        }
                    }
                }).show();
                break;
            case R.id.tv_reset_roll://滚刷
                new BottomDialog(this, getResources().getString(R.string.reset_rollbrush), () -> {
                    if (!isLaser()) {
                        try {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(Constant.commandMap.get("RESET_ROLL_BRUSH").getDp(), Constant.commandMap.get("RESET_ROLL_BRUSH").getMethod());
                            CommandUtils.pushCommand(this, mDevice, map, new CommandListener() {
                                @Override
                                public void onSuccess() {
                                    showOneToast(getString(R.string.reset_success));
                                }

                                @Override
                                public void onFail(String code) {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("115", "resetmainbrush");
                        CommandUtils.pushCommand(this, mDevice, map, new CommandListener() {
                            @Override
                            public void onFail(String msg) {
                                showOneToast(msg);
                            }

                            @Override
                            public void onSuccess() {
                                showOneToast(getString(R.string.reset_success));
                                mHandler.postDelayed(() -> {
                                    getTime();
                                }, 2000);
                            }
                        });
                    }
                }).show();
                break;
            case R.id.tv_reset_sensor:
                new BottomDialog(this, getResources().getString(R.string.reset_sensor), () -> {
                    // This case tests isLaser first, unlike the others, but the split is the same.
                    // Laser pids send "resetsensors" to dp "115", and the rest use the
                    // RESET_SENSOR entry in commandMap.
                    if (isLaser()) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("115", "resetsensors");
                        CommandUtils.pushCommand(this, mDevice, map, new CommandListener() {
                            @Override
                            public void onFail(String msg) {
                                showOneToast(msg);
                            }

                            @Override
                            public void onSuccess() {
                                showOneToast(getString(R.string.reset_success));
                                mHandler.postDelayed(() -> {
                                    getTime();
                                }, 2000);
                            }
                        });
                    } else {
                        try {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(Constant.commandMap.get("RESET_SENSOR").getDp(), Constant.commandMap.get("RESET_SENSOR").getMethod());
                            CommandUtils.pushCommand(this, mDevice, map, new CommandListener() {
                                @Override
                                public void onSuccess() {
                                    showOneToast(getString(R.string.reset_success));
                                }

                                @Override
                                public void onFail(String code) {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).show();
                break;
            case R.id.tv_reset_mop:
                // The mop row is made visible only for W0200 pids, which are laser pids, so this
                // reset always uses dp "115" with no commandMap branch.
                new BottomDialog(this, getResources().getString(R.string.reset_mop), () -> {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("115", "resetmop");
                    CommandUtils.pushCommand(this, mDevice, map, new CommandListener() {
                        @Override
                        public void onFail(String msg) {
                            showOneToast(msg);
                        }

                        @Override
                        public void onSuccess() {
                            showOneToast(getString(R.string.reset_success));
                            mHandler.postDelayed(() -> {
                                getTime();
                            }, 2000);
                        }
                    });
                }).show();
                break;
        }
    }

    /**
     * Handles a CustomBean pushed over EventBus on the main thread with the same formula as the
     * private getAirCustom. For example, a day of 50 gives 50 * 180 / 100 = 90 in the filter_life
     * text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAirCustom(CustomBean bean) {
        int lifeVal = new BigDecimal(bean.getDay() * 180f / 100f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        mTvHepaLife.setText(String.format(getResources().getString(R.string.filter_life), String.valueOf(lifeVal)));
    }


    /**
     * 空气净化器耗材寿命
     */
    private void getAirCustom() {
        // Reads dp "5" from the cached device state. A missing dp leaves yu null, and the label
        // then waits for a pushed value.
        Integer yu = (Integer) DeviceManager.getInstance().getDB().getDps().get("5");
        if (yu == null) {
            return;
        }
        // Scales the dp by 180/100 in float arithmetic, then rounds half up to a whole number. For
        // example, 33 gives 59.4, which rounds to 59, and 35 gives 63.
        int lifeVal = new BigDecimal(yu * 180f / 100f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        mTvHepaLife.setText(String.format(getResources().getString(R.string.filter_life), String.valueOf(lifeVal)));
    }


    /**
     * Fills every row once from cached dps; nothing here sends a command. Laser pids store usage,
     * which getLifePercentage turns into a remaining percentage. Other pids store the percentage
     * itself, which is shown as it is.
     */
    private void sendCommand() {
        if (isLaser()) {
            // getUsedDp parses the dp as a string. A missing dp counts as no usage, shown as 100%
            // like the sensor and mop below.
            int lbLife = getUsedDp("119");
            // The maximum passed is 9000 * 60 = 540000. A reading of 270000 therefore shows
            // remaining 50%, and any reading above 540000 shows 0%.
            mTvBrushLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(lbLife, 9000 * 60) + "%");
            mTvDay.setText(String.format(getResources().getString(R.string.consumab_life), "150"));
            int rollBrush = getUsedDp("120");
            mTvRollBrushLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(rollBrush, 18000 * 60) + "%");
            mTvRollBrushDay.setText(String.format(getResources().getString(R.string.consumab_life), "300"));
            int filter = getUsedDp("121");
            mTvHepaLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(filter, 9000 * 60) + "%");
            mTvHepaDay.setText(String.format(getResources().getString(R.string.consumab_life), "150"));
            // Picks the sensor dp. W0200 needs "159" and other laser pids need "150". When it is
            // present, L1Pid and W0200 read "159" and the rest read "150". When it is absent, the
            // code tries "159", then "147" for the custom model, and otherwise shows 100%.
            if (DeviceManager.getInstance().getDB().getDps().get(isW0200 ? "159" : "150") != null) {
                // For W0200 the outer check already found "159", so the 100% fallback inside only
                // applies to L1Pid when "150" exists but "159" does not.
                if (DeviceManager.getInstance().getCurrentPid().equals(L1Pid)||isW0200) {
                    if (DeviceManager.getInstance().getDB().getDps().get("159") != null) {
                        int sensor = Integer.parseInt(DeviceManager.getInstance().getDB().getDps().get("159") + "");
                        tvSensorLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(sensor, 1800 * 60) + "%");
                    } else {
                        tvSensorLife.setText(getResources().getString(R.string.remaining) + 100 + "%");
                    }
                } else {
                    int sensor = Integer.parseInt(DeviceManager.getInstance().getDB().getDps().get("150") + "");
                    tvSensorLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(sensor, 1800 * 60) + "%");
                }
            } else {
                if (DeviceManager.getInstance().getDB().getDps().get("159") != null) {
                    int sensor = Integer.parseInt(DeviceManager.getInstance().getDB().getDps().get("159") + "");
                    tvSensorLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(sensor, 1800 * 60) + "%");
                } else {
                    if (DeviceManager.getInstance().getCurrentPid().equals(customModelPid)){
                        if (DeviceManager.getInstance().getDB().getDps().get("147") != null) {
                            // The cast unboxes the stored value directly instead of going through
                            // parseInt as the other sensor reads do.
                            int sensor = (int) DeviceManager.getInstance().getDB().getDps().get("147");
                            tvSensorLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(sensor, 1800 * 60) + "%");
                        } else {
                            tvSensorLife.setText(getResources().getString(R.string.remaining) + 100 + "%");
                        }
                    } else {
                        tvSensorLife.setText(getResources().getString(R.string.remaining) + 100 + "%");
                    }
                }
            }
            // The day labels are fixed strings put into the consumab_life or sensor_life format;
            // they do not come from the device.
            tvSensorDay.setText(String.format(getResources().getString(R.string.sensor_life), "30"));
            // Mop usage is read from dp "160" against the same 540000 maximum as the side brush. A
            // missing dp shows 100%.
            if (DeviceManager.getInstance().getDB().getDps().get("160") != null) {
                int mop = Integer.parseInt(DeviceManager.getInstance().getDB().getDps().get("160") + "");
                tvMopLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(mop, 9000 * 60) + "%");
            } else {
                tvMopLife.setText(getResources().getString(R.string.remaining) + 100 + "%");
            }
            tvMopDay.setText(String.format(getResources().getString(R.string.sensor_life), "150"));
        } else {
            // G4 pids fill only the brush and filter rows, the same rows onCreate leaves visible
            // for them. The values come from Constant.deviceBean rather than DeviceManager's
            // cache.
            if (Constant.G4List.contains(DeviceManager.getInstance().getCurrentPid())) {
                mTvBrushLife.setText(Constant.deviceBean.getDps().get(Constant.commandMap.get("BRUSH_LIFE").getDp()) + "%");
                mTvDay.setText(String.format(getResources().getString(R.string.consumab_life), "150"));
                mTvHepaLife.setText(Constant.deviceBean.getDps().get(Constant.commandMap.get("HEPA_LIFE").getDp()) + "%");
                mTvHepaDay.setText(String.format(getResources().getString(R.string.consumab_life), "150"));
            } else {
                mTvBrushLife.setText(Constant.deviceBean.getDps().get(Constant.commandMap.get("BRUSH_LIFE").getDp()) + "%");
                mTvDay.setText(String.format(getResources().getString(R.string.consumab_life), "150"));
                mTvRollBrushLife.setText(Constant.deviceBean.getDps().get(Constant.commandMap.get("ROLL_BRUSH_LIFE").getDp()) + "%");
                mTvRollBrushDay.setText(String.format(getResources().getString(R.string.consumab_life), "300"));
                mTvHepaLife.setText(Constant.deviceBean.getDps().get(Constant.commandMap.get("HEPA_LIFE").getDp()) + "%");
                mTvHepaDay.setText(String.format(getResources().getString(R.string.consumab_life), "150"));
                // Shows the sensor row only when commandMap has SENSOR_LIFE and that dp is present
                // in DeviceManager's cached dps. The text itself is read from Constant.deviceBean;
                // otherwise it shows remaining 100%.
                if (Constant.commandMap.containsKey("SENSOR_LIFE") && DeviceManager.getInstance().getDB().getDps().get(Constant.commandMap.get("SENSOR_LIFE").getDp()) != null) {
                    tvSensorLife.setText(Constant.deviceBean.getDps().get(Constant.commandMap.get("SENSOR_LIFE").getDp()) + "%");
                } else {
                    tvSensorLife.setText(getResources().getString(R.string.remaining) + 100 + "%");
                }
                tvSensorDay.setText(String.format(getResources().getString(R.string.sensor_life), "30"));
    
            }
        }
    }

    /**
     * True for D800 and W0200 pids. It decides whether resets use dp "115" strings and whether
     * sendCommand converts usage into percentages.
     */
    private boolean isLaser() {
        return Constant.D800List.contains(DeviceManager.getInstance().getCurrentPid()) || Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid());
    }

    /**
     * Concatenating with an empty string lets parseInt accept a stored Integer or a numeric
     * string. A missing dp returns 0, which getLifePercentage turns into 100%.
     */
    private int getUsedDp(String dp) {
        Object value = DeviceManager.getInstance().getDB().getDps().get(dp);
        return value == null ? 0 : Integer.parseInt(value + "");
    }

    //处理耗材信息返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getConsumable(ConsumableBean bean) {
        switch (bean.getType()) {
            case 1:
                // Status 1 means life is a usage figure, converted with the same maximum
                // sendCommand uses for that row. Any other status shows life directly as a
                // percentage, without the remaining prefix.
                if (bean.getStatus() == 1) {
                    mTvBrushLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(bean.getLife(), 9000 * 60) + "%");
                } else {
                    mTvBrushLife.setText(bean.getLife() + "%");
                }
                break;
            case 2:
                if (bean.getStatus() == 1) {
                    // The roll brush maximum is 18000 * 60 = 1080000, so a usage of 540000 shows
                    // remaining 50%.
                    mTvRollBrushLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(bean.getLife(), 18000 * 60) + "%");
                } else {
                    mTvRollBrushLife.setText(bean.getLife() + "%");
                }
                break;
            case 3:
                if (bean.getStatus() == 1) {
                    mTvHepaLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(bean.getLife(), 9000 * 60) + "%");
                } else {
                    mTvHepaLife.setText(bean.getLife() + "%");
                }
                break;
            case 4:
                if (bean.getStatus() == 1) {
                    // The sensor maximum is 1800 * 60 = 108000. A usage of 27000 gives (81000 *
                    // 100) / 108000 = 75%.
                    tvSensorLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(bean.getLife(), 1800 * 60) + "%");
                } else {
                    tvSensorLife.setText(bean.getLife() + "%");
                }
                break;
            case 5:
                if (bean.getStatus() == 1) {
                    tvMopLife.setText(getResources().getString(R.string.remaining) + getLifePercentage(bean.getLife(), 9000 * 60) + "%");
                } else {
                    tvMopLife.setText(bean.getLife() + "%");
                }
                break;
        }
    }

    /**
     * Gives the share of max not yet used, as a whole percentage that integer division rounds
     * down. Any value above max gives 0, value equal to max gives 0, and zero gives 100. With the
     * largest max used here, 1080000 * 100 still fits in an int.
     */
    public static int getLifePercentage(int value, int max) {
        if (value > max) {
            return 0;
        } else {
            int i = (max - value) * 100 / max;
            return Math.round(i);
        }
    }

    /**
     * Writes "gettime" to dp "115" with no listener, so this class gets no reply from it directly.
     * The laser reset handlers call it two seconds after a successful reset.
     */
    public void getTime() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("115", "gettime");
        CommandUtils.pushCommand(this, mDevice, map);
    }


}
