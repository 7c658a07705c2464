/*
 * Builds the device handle in onCreate, then pushes user input out through send() and takes state
 * back in as EventBus beans: dp updates from the SDK and the stored dps from the home list are
 * both handed to CommandUtils.parseCommand, whose beans the @Subscribe methods apply to views on
 * the main thread. The fields isOpen, light, fault and isOnline hold the last reported state and
 * decide what the next tap sends or how the state line reads. The screen registers with EventBus
 * before anything is parsed and, in onDestroy, unregisters along with the device listener.
 */
package com.melrovel.lvke.activity.air;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.Command_K100;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.activity.AppointmentActivity;
import com.melrovel.lvke.activity.ConsumableActivity;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.AirFryCookTempBean;
import com.melrovel.lvke.bean.AirFryCurTempBean;
import com.melrovel.lvke.bean.AirQualityBean;
import com.melrovel.lvke.bean.ChildLockBean;
import com.melrovel.lvke.bean.CustomBean;
import com.melrovel.lvke.bean.FanSpeedNumBean;
import com.melrovel.lvke.bean.FaultEvent;
import com.melrovel.lvke.bean.LightBean;
import com.melrovel.lvke.bean.ModeBean;
import com.melrovel.lvke.bean.ModifyDeviceBean;
import com.melrovel.lvke.bean.PM25Bean;
import com.melrovel.lvke.bean.SwitchBean;
import com.melrovel.lvke.bean.VoiceSwitchBean;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.webview.SwitchButton;
import com.melrovel.lvke.widget.AlertSeekBar;
import com.melrovel.lvke.widget.LightSelectedView;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.ShadowLayout;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen of the air purifier (airPurifierList, the dps of Command_K100): power, mode, fan
 * speed, light, sound and child lock go to the device; its reports (CommandUtils.parseCommand)
 * fill the readouts: PM2.5, air quality, temperature, humidity, filter life and fault.
 */
public class AirPurifierMainActivity extends BaseActivity {

    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.ib_back)
    Button ibBack;
    @BindView(R.id.tv_device_name)
    RegularTextView tvDeviceName;
    @BindView(R.id.tv_state)
    RegularTextView tvState;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.tv_air_quality_count)
    RegularTextView tvAirQualityCount;
    @BindView(R.id.tv_air_quality_describe)
    RegularTextView tvAirQualityDescribe;
    @BindView(R.id.air_filter_life)
    TextView tvFilterElementCount;
    @BindView(R.id.tv_humidity)
    TextView mTvHumidity;
    @BindView(R.id.tv_temp)
    TextView mTvTemp;
    @BindView(R.id.tv_speed)
    RegularTextView tvSpeed;
    @BindView(R.id.img_auto)
    ImageView imgAuto;
    @BindView(R.id.tv_auto)
    RegularTextView tvAuto;
    @BindView(R.id.img_quite)
    ImageView imgQuite;
    @BindView(R.id.tv_quite)
    RegularTextView tvQuite;
    @BindView(R.id.img_favorite)
    ImageView imgFavorite;
    @BindView(R.id.tv_favorite)
    RegularTextView tvFavorite;
    @BindView(R.id.layout_appoint)
    LinearLayout layoutAppoint;
    @BindView(R.id.sound_switch_icon)
    SwitchButton soundSwitchIcon;
    @BindView(R.id.layout_light)
    LinearLayout layoutLight;
    @BindView(R.id.lock_switch_icon)
    SwitchButton lockSwitchIcon;
    @BindView(R.id.error_switch_icon)
    SwitchButton errorSwitchIcon;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    @BindView(R.id.tv_switch)
    RegularTextView tvSwitch;
    @BindView(R.id.layout_switch)
    LinearLayout layoutSwitch;
    @BindView(R.id.light_selected)
    LightSelectedView lightSelected;
    @BindView(R.id.layout_auto)
    LinearLayout layoutAuto;
    @BindView(R.id.layout_quiet)
    LinearLayout layoutQuiet;
    @BindView(R.id.layout_love)
    LinearLayout layoutLove;
    @BindView(R.id.seekBar)
    AlertSeekBar seekBar;
    @BindView(R.id.layout_seekBar)
    LinearLayout layoutSeekBar;
    @BindView(R.id.layout_bottom)
    ShadowLayout layoutBottom;
    @BindView(R.id.tv_out_pm)
    RegularTextView tvOutPm;
    @BindView(R.id.lottie_likeanim)
    LottieAnimationView lottieLikeanim;
    @BindView(R.id.tv_area)
    RegularTextView tvArea;
    @BindView(R.id.iv_setting)
    ImageButton ivSetting;
    @BindView(R.id.layout_sound)
    LinearLayout layoutSound;
    @BindView(R.id.layout_child)
    LinearLayout layoutChild;

    /** The quiet mode: Command_K100 names only auto and sleep. */
    private static final String QUIET = "quiet";

    /**
     * From the intent; used for the device handle, to filter dp updates and as the extra for every
     * screen opened from here.
     */
    private String devId;
    private ITuyaDevice mDevice;
    /**
     * Last reported power state; the power tap sends its opposite. It starts false, so a tap
     * before any report sends true.
     */
    private boolean isOpen;
    /**
     * Starts from deviceBean and then follows the SDK's status callback; drives the state line and
     * is passed on to the settings screen.
     */
    private boolean isOnline;
    /**
     * Last reported fault code, 0 meaning none; read by showState, and its nonzero state is
     * mirrored by the fault switch.
     */
    private int fault;
    /**
     * Last reported light level and the starting point of the tap cycle in onViewClicked; before
     * any report the first tap sends LIGHT_LOW.
     */
    private String light = Command_K100.LIGHT_OFF;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_air_purifier_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the initial dps are parsed at the end of onCreate, so the beans
        // parseCommand posts for them reach this screen.
        EventBus.getDefault().register(this);
        devId = getIntent().getStringExtra("devId");
        if (Constant.deviceBean != null) {
            tvDeviceName.setText(Constant.deviceBean.getName());
            // A null or false online flag both count as offline.
            isOnline = Boolean.TRUE.equals(Constant.deviceBean.getIsOnline());
        }
        // Drawn from deviceBean alone before any report; fault is still 0 here, so the line reads
        // offline or online.
        showState();
        initListener();
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        mDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String id, String dpStr) {
                // Reports are parsed with Constant.curPid, so which beans come out depends on the
                // product currently set there.
                if (devId.equals(id)) {
                    CommandUtils.parseCommand(dpStr, Constant.curPid);
                }
            }

            @Override
            public void onRemoved(String id) {
                // When the device is removed this screen closes; onDestroy then releases the
                // listener and the handle.
                finish();
            }

            @Override
            public void onStatusChanged(String id, boolean online) {
                // Takes the online flag straight from the SDK and redraws the state line; in
                // showState offline wins over any fault.
                isOnline = online;
                showState();
            }

            @Override
            public void onNetworkStatusChanged(String id, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String id) {
            }
        });
        // the screen starts from the data points the home list brought
        if (Constant.deviceBean != null && Constant.deviceBean.getDps() != null) {
            CommandUtils.parseCommand(JSON.toJSONString(Constant.deviceBean.getDps()), Constant.curPid);
        }
    }

    private void initListener() {
        // speeds 1 to 12 on the 12 stops of the bar
        seekBar.setOnProgressChangedListener(progress -> send(Command_K100.FAN_SPEED_NUM, String.valueOf(progress + 1)));
        // BIG maps to high, IN_THE to low and any other choice to off; onLight maps back the same
        // way, with SMALL for off.
        lightSelected.setOnVolumeSelected(volume -> send(Command_K100.LIGHT, volume == LightSelectedView.BIG
                ? Command_K100.LIGHT_HIGH : volume == LightSelectedView.IN_THE ? Command_K100.LIGHT_LOW : Command_K100.LIGHT_OFF));
        soundSwitchIcon.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchButton view) {
                send(Command_K100.VOICE_SWITCH, true);
            }

            @Override
            public void toggleToOff(SwitchButton view) {
                send(Command_K100.VOICE_SWITCH, false);
            }
        });
        lockSwitchIcon.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchButton view) {
                send(Command_K100.CHILD_LOCK, true);
            }

            @Override
            public void toggleToOff(SwitchButton view) {
                send(Command_K100.CHILD_LOCK, false);
            }
        });
        // the fault switch only shows whether the purifier reports a fault
        errorSwitchIcon.setEnabled(false);
    }

    /**
     * send leaves the screen's own state fields alone; they change only when a report comes back
     * as a bean.
     */
    private void send(String dp, Object value) {
        CommandUtils.sendCommand(dp, value, mDevice);
    }

    @OnClick({R.id.ib_back, R.id.layout_appoint, R.id.layout_light, R.id.layout_switch, R.id.layout_auto,
            R.id.layout_quiet, R.id.layout_love, R.id.iv_setting, R.id.layout_consumable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.layout_switch:
                // Uses the last reported power state: after a report of on, the tap sends false.
                send(Command_K100.SWITCH, !isOpen);
                break;
            case R.id.layout_auto:
                send(Command_K100.MODE, Command_K100.AUTO);
                break;
            case R.id.layout_quiet:
                send(Command_K100.MODE, QUIET);
                break;
            case R.id.layout_love:
                send(Command_K100.MODE, Command_K100.SLEEP);
                break;
            case R.id.layout_light:
                // off, low, high and round again
                send(Command_K100.LIGHT, Command_K100.LIGHT_OFF.equals(light) ? Command_K100.LIGHT_LOW
                        : Command_K100.LIGHT_LOW.equals(light) ? Command_K100.LIGHT_HIGH : Command_K100.LIGHT_OFF);
                break;
            case R.id.layout_appoint: {
                Intent intent = new Intent(this, AppointmentActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            }
            case R.id.layout_consumable: {
                Intent intent = new Intent(this, ConsumableActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            }
            case R.id.iv_setting: {
                Intent intent = new Intent(this, AirDeviceInfoActivity.class);
                intent.putExtra("devId", devId);
                intent.putExtra("pid", Constant.curPid);
                // isShare is false when there is no deviceBean or its flag is null or false.
                intent.putExtra("isShare", Constant.deviceBean != null && Boolean.TRUE.equals(Constant.deviceBean.getIsShare()));
                intent.putExtra("devName", tvDeviceName.getText().toString());
                intent.putExtra("isOnline", isOnline);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /** Offline, a fault, or online. */
    private void showState() {
        if (!isOnline) {
            tvState.setText(R.string.offline);
        } else if (fault != 0) {
            // A fault of 3 reads as E3 inside the air_fault text; this branch is reached only
            // while online.
            tvState.setText(getString(R.string.air_fault, "E" + fault));
        } else {
            tvState.setText(R.string.online);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitch(SwitchBean bean) {
        // Stored so the next power tap can send the opposite value.
        isOpen = bean.isOpen();
        imgSwitch.setSelected(isOpen);
        tvSwitch.setText(isOpen ? R.string.device_on : R.string.device_off);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMode(ModeBean bean) {
        // One icon and text pair is selected for auto, quiet or sleep; any other mode string
        // clears all three.
        boolean auto = Command_K100.AUTO.equals(bean.getMode());
        boolean quiet = QUIET.equals(bean.getMode());
        boolean sleep = Command_K100.SLEEP.equals(bean.getMode());
        imgAuto.setSelected(auto);
        tvAuto.setSelected(auto);
        imgQuite.setSelected(quiet);
        tvQuite.setSelected(quiet);
        imgFavorite.setSelected(sleep);
        tvFavorite.setSelected(sleep);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFanSpeed(FanSpeedNumBean bean) {
        // Speed n sits at stop n - 1, the inverse of the + 1 in initListener: speed 5 gives
        // progress 4.
        seekBar.setProgress(bean.getFanSpeedNum() - 1);
        tvSpeed.setText(String.valueOf(bean.getFanSpeedNum()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLight(LightBean bean) {
        light = bean.getLight();
        // Anything that is neither high nor low, null included, shows as SMALL, the same level the
        // selector sends as off.
        lightSelected.setVolume(Command_K100.LIGHT_HIGH.equals(light) ? LightSelectedView.BIG
                : Command_K100.LIGHT_LOW.equals(light) ? LightSelectedView.IN_THE : LightSelectedView.SMALL, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoice(VoiceSwitchBean bean) {
        soundSwitchIcon.setOpened(bean.isOpen());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildLock(ChildLockBean bean) {
        lockSwitchIcon.setOpened(bean.isChildLock());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPm25(PM25Bean bean) {
        // Shown as the raw reported number, with no unit or scale applied.
        tvAirQualityCount.setText(String.valueOf(bean.getPm25()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAirQuality(AirQualityBean bean) {
        String quality = bean.getAirQuality();
        if (Command_K100.GREAT.equals(quality)) {
            tvAirQualityDescribe.setText(R.string.air_quality_great);
        } else if (Command_K100.GOOD.equals(quality)) {
            tvAirQualityDescribe.setText(R.string.air_quality_good);
        } else if (Command_K100.MILD.equals(quality)) {
            tvAirQualityDescribe.setText(R.string.air_quality_mild);
        } else if (Command_K100.MEDIUM.equals(quality)) {
            tvAirQualityDescribe.setText(R.string.air_quality_medium);
        } else if (Command_K100.SEVERE.equals(quality)) {
            tvAirQualityDescribe.setText(R.string.air_quality_severe);
        } else {
            // A level outside the five known ones is shown as its raw string instead of a
            // translated label.
            tvAirQualityDescribe.setText(quality);
        }
    }

    /** The purifier reports its indoor temperature on dp 12, which parseCommand posts so. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemperature(AirFryCookTempBean bean) {
        mTvTemp.setText(getString(R.string.air_temp_value, bean.cookTemp));
    }

    /** The purifier reports its indoor humidity on dp 13, which parseCommand posts so. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHumidity(AirFryCurTempBean bean) {
        mTvHumidity.setText(getString(R.string.air_humidity_value, bean.curTemp));
    }

    /** The filter life (dp 5, percent) in days of 180, as the consumable screen shows it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterLife(CustomBean bean) {
        // Percent left times 180 over 100, rounded half up: 37 percent gives 66.6 and shows 67
        // days, and 100 percent shows 180.
        int lifeVal = new BigDecimal(bean.getDay() * 180f / 100f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        tvFilterElementCount.setText(String.format(getString(R.string.filter_life), String.valueOf(lifeVal)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFault(FaultEvent event) {
        fault = event.getFault();
        // The disabled switch turns on for any nonzero code, and the state line is redrawn so the
        // code shows unless the device is offline.
        errorSwitchIcon.setOpened(fault != 0);
        showState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRenamed(ModifyDeviceBean bean) {
        // Follows a rename posted as ModifyDeviceBean, as NormalInfoActivity does after a
        // successful rename.
        tvDeviceName.setText(bean.getName());
    }

    @Override
    protected void onDestroy() {
        // EventBus is dropped first so no late bean reaches the views of a closing screen; then
        // the SDK listener is removed and the device handle released.
        EventBus.getDefault().unregister(this);
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
        super.onDestroy();
    }
}
