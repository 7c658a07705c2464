/*
 * Shows and edits the do-not-disturb setting of a Tuya-connected robot. It covers the on/off
 * switch in dp 25 and the quiet hours in dp 33. The starting state comes from DeviceManager's
 * cached dps. Changes go out through CommandUtils.pushCommand, either from the switch listener or
 * from the dialog callbacks startTime and endTime via sendTime. Device reports come back as
 * EventBus events that update the switch or re-parse the hours. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy, where it also releases the device.
 */
package com.melrovel.lvke.lslaser;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.DisturbDataBean;
import com.melrovel.lvke.bean.DisturbSwitchBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CmdUtils;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.widget.DisturbTimeDialog;
import com.melrovel.lvke.widget.SwitchButton;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Do-not-disturb of an LS laser robot: on or off (dp 25) and its hours (dp 33, a CmdUtils frame of
 * command 0x32 whose data is the time zone, the start hour and minute and the end hour and
 * minute).
 */
public class LSLaserDisturbActivity extends BaseActivity implements DisturbTimeDialog.FragmentInteraction {

    /**
     * Command byte placed into the frame by CmdUtils.sendCmd when sending, and expected at index 3
     * of a received frame in parseTime.
     */
    private static final byte CMD_DISTURB_TIME = 0x32;

    private SwitchButton mSwitchButton;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private ITuyaDevice mDevice;
    /**
     * Defaults are 22:00 to 08:00. They stay in place and are shown if no cached frame or valid
     * report supplies other hours.
     */
    private int startHour = 22, startMinute = 0, endHour = 8, endMinute = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_ls_laser_disturb;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.titlebar)).leftExit(this);
        mSwitchButton = findViewById(R.id.switch_button);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        // The device id comes from the launching intent and is used only to address commands.
        // onDestroy releases this instance.
        mDevice = TuyaHomeSdk.newDeviceInstance(getIntent().getStringExtra("devId"));
        EventBus.getDefault().register(this);
        // The cached switch and hours are read only when DeviceManager has a device loaded.
        // Otherwise the screen starts with the field defaults.
        if (DeviceManager.getInstance().getDB() != null) {
            mSwitchButton.setChecked((Boolean) DeviceManager.getInstance().getDps().get("25"));
            parseTime((String) DeviceManager.getInstance().getDps().get("33"));
        }
        // Runs whether or not a cached frame was parsed, so the text views always show some hours,
        // for example 22:00 and 08:00.
        showTime();
        // Attached after the initial setChecked above, so setting the cached state does not go
        // through this listener. Each later toggle pushes dp 25 as a Boolean.
        mSwitchButton.setOnCheckedChangeListener((view, isChecked) -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("25", isChecked);
            CommandUtils.pushCommand(this, mDevice, map);
        });
        findViewById(R.id.lay_start_time).setOnClickListener(v -> showTimeDialog("start", startHour, startMinute));
        findViewById(R.id.lay_end_time).setOnClickListener(v -> showTimeDialog("end", endHour, endMinute));
    }

    private void showTimeDialog(String from, int hour, int minute) {
        DisturbTimeDialog dialog = new DisturbTimeDialog();
        Bundle bundle = new Bundle();
        // The time is passed unpadded, so 22:00 is sent as "22:0". from tells the dialog which of
        // startTime or endTime to call back.
        bundle.putString("time", hour + ":" + minute);
        bundle.putString("from", from);
        dialog.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        dialog.show(transaction, "df");
    }

    @Override
    public void startTime(String time) {
        String[] parts = time.split(":");
        startHour = Integer.parseInt(parts[0]);
        startMinute = Integer.parseInt(parts[1]);
        sendTime();
    }

    @Override
    public void endTime(String time) {
        String[] parts = time.split(":");
        endHour = Integer.parseInt(parts[0]);
        endMinute = Integer.parseInt(parts[1]);
        sendTime();
    }

    /**
     * Updates the labels first, then sends both the start and the end hours together, even though
     * only one of them changed.
     */
    private void sendTime() {
        showTime();
        // Each value is cast to one byte, for example a 22:00 to 08:00 window becomes {zone, 22,
        // 0, 8, 0}.
        byte[] data = {(byte) ParseUtils.getZone(), (byte) startHour, (byte) startMinute, (byte) endHour, (byte) endMinute};
        HashMap<String, Object> map = new HashMap<>();
        // The frame built by CmdUtils is sent as a hex string, the same form parseTime reads back
        // with hex2byte.
        map.put("33", ParseUtils.byte2hex(CmdUtils.sendCmd(data, CMD_DISTURB_TIME)));
        CommandUtils.pushCommand(this, mDevice, map);
    }

    /** Reads the hours of a dp 33 frame; a frame of another command is left alone. */
    private void parseTime(String frame) {
        if (TextUtils.isEmpty(frame)) {
            return;
        }
        byte[] bytes = ParseUtils.hex2byte(frame);
        // The length check keeps the reads at indexes 5 to 8 inside the array. A shorter frame, or
        // one whose byte 3 is another command, leaves the current hours unchanged.
        if (bytes.length >= 10 && bytes[3] == CMD_DISTURB_TIME) {
            startHour = bytes[5];
            startMinute = bytes[6];
            endHour = bytes[7];
            endMinute = bytes[8];
        }
    }

    private void showTime() {
        // %02d pads each part, so 8 and 0 show as "08:00". Locale.ROOT keeps the digits ASCII
        // whatever the device language.
        mTvStartTime.setText(String.format(Locale.ROOT, "%02d:%02d", startHour, startMinute));
        mTvEndTime.setText(String.format(Locale.ROOT, "%02d:%02d", endHour, endMinute));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDisturbSwitch(DisturbSwitchBean bean) {
        // A switch report from the device replaces the on/off state shown.
        mSwitchButton.setChecked(bean.isOpen());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDisturbData(DisturbDataBean bean) {
        // An hours report goes through the same checks as the cached frame. The labels are redrawn
        // even if the frame was ignored.
        parseTime(bean.getData());
        showTime();
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no report reaches the views while the screen is being torn down.
        EventBus.getDefault().unregister(this);
        mDevice.onDestroy();
        super.onDestroy();
    }
}
