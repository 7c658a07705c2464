/*
 * Edits one scheduled clean held in a single AppointmentData object: the repeat dialog, the time
 * dialog, the suction dialog and the room picker each write their result into it and then call
 * showData to refresh the labels. Saving rebuilds the robot's whole schedule list from the current
 * dp 32 value, inserts or replaces this entry, and pushes the result as one frame. The activity
 * then closes with RESULT_OK without waiting for the robot to answer.
 */
package com.melrovel.lvke.lslaser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.LSLaserAppointmentBean;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.lslaser.widget.LSLaserModelSelectionDialog;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.ClickUtils;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.DateUtils;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.widget.ModifyScheduleDialog;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.RepeatDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Adds ("isFrom" add) or edits ("isFrom" item, with its "position" and "data") one scheduled clean
 * of an LS laser robot: the days, the time, suction and water, and the rooms (none: the whole
 * home). Save writes the robot's whole schedule list back to dp 32, in the frame the schedule list
 * (LSLaserAppointmentActivity) reads.
 */
public class LSLaserAppointmentSettingActivity extends BaseActivity implements RepeatDialog.FragmentInteraction,
        ModifyScheduleDialog.FragmentInteraction {

    /**
     * Request code that lets onActivityResult tell the room picker's result apart from any other
     * result.
     */
    private static final int REQUEST_ROOMS = 3;

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_week)
    RegularTextView tvRepeatType;
    @BindView(R.id.lay_week)
    LinearLayout layRepeat;
    @BindView(R.id.tv_clean_time)
    RegularTextView tvCleanTime;
    @BindView(R.id.lay_clean_time)
    LinearLayout layCleanTime;
    @BindView(R.id.tv_suction_setting)
    RegularTextView tvSuctionSetting;
    @BindView(R.id.lay_suction_setting)
    LinearLayout laySuctionSetting;
    @BindView(R.id.tv_cleaning_scope)
    RegularTextView tvCleaningScope;
    @BindView(R.id.lay_leaning_scope)
    LinearLayout layLeaningScope;
    @BindView(R.id.mStatusView)
    View mStatusView;

    private String devId;
    /**
     * True unless "isFrom" is exactly "item", so an intent with no "isFrom" at all is treated as
     * an add.
     */
    private boolean isAdd;
    /**
     * Index of the entry to replace in the robot's list; save uses it only when isAdd is false.
     */
    private int position;
    private LSLaserAppointmentBean.AppointmentData data;
    /**
     * Created on first use and kept afterwards; its callback writes the chosen fan and water
     * levels straight into data.
     */
    private LSLaserModelSelectionDialog modeSelectionDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_laser_appointment_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titlebar.leftExit(this);
        titlebar.setRightText(R.string.save);
        Bundle extras = getIntent().getExtras();
        devId = extras.getString("devId");
        // Worked case: "isFrom" = "add" or a missing key gives isAdd true; "item" gives false.
        isAdd = !"item".equals(extras.getString("isFrom"));
        position = extras.getInt("position");
        data = (LSLaserAppointmentBean.AppointmentData) extras.getSerializable("data");
        // A new schedule starts switched on at 09:00 (9 * 3600 = 32400 seconds), with fan level 2,
        // water level 2 and one sweep.
        if (data == null) {
            data = new LSLaserAppointmentBean.AppointmentData();
            data.setEffectiveness(1);
            data.setHour(9);
            data.setTime(9 * 3600);
            data.setFanLevel(2);
            data.setWaterLevel(2);
            data.setSweepCount(1);
        }
        ArrayList<String> areaNames = extras.getStringArrayList("areaNameList");
        // A null or empty name list shows the whole-home text instead of room names.
        tvCleaningScope.setText(DataUtils.isEmptyList(areaNames) ? getString(R.string.totaling)
                : ParseUtils.lsLaserStrListToString(areaNames, this));
        showData();
        titlebar.setRightOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                save();
            }
        });
    }

    /**
     * Rebuilds the three labels from data, so each edit path calls it after changing data.
     */
    private void showData() {
        ArrayList<Integer> week = ParseUtils.parseWeekData(data.getWeek());
        tvRepeatType.setText(week.isEmpty() ? getString(R.string.laser_never) : ParseUtils.timingPrompt(week, this));
        tvCleanTime.setText(DateUtils.timeConversionAtThe(this, data.getTime()));
        tvSuctionSetting.setText(ParseUtils.getSuction(data.getFanLevel(), this) + "/" + ParseUtils.getWater(data.getWaterLevel(), this));
    }

    @OnClick({R.id.lay_week, R.id.lay_clean_time, R.id.lay_suction_setting, R.id.lay_leaning_scope})
    public void onViewClicked(View view) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        switch (view.getId()) {
            case R.id.lay_week:
                RepeatDialog repeatDialog = new RepeatDialog();
                Bundle week = new Bundle();
                week.putIntegerArrayList("period", ParseUtils.parseWeekData(data.getWeek()));
                repeatDialog.setArguments(week);
                repeatDialog.show(transaction, "df");
                break;
            case R.id.lay_clean_time:
                ModifyScheduleDialog timeDialog = new ModifyScheduleDialog();
                Bundle time = new Bundle();
                // Locale.ROOT keeps the digits ASCII, so hour 9 and minute 5 give "09:05" whatever
                // the phone's language is.
                time.putString("time", String.format(Locale.ROOT, "%02d:%02d", data.getHour(), data.getMinute()));
                timeDialog.setArguments(time);
                timeDialog.show(transaction, "df");
                break;
            case R.id.lay_suction_setting:
                if (modeSelectionDialog == null) {
                    modeSelectionDialog = new LSLaserModelSelectionDialog();
                    modeSelectionDialog.setDevId(devId).setPid(Constant.curPid).setAppoinModeSelected(true)
                            .setModelSelected((roomId, fanModel, strength) -> {
                                // The dialog reports "fan/water"; the first part is turned into a
                                // level by LSLaserCustomPatternActivity.getFanLevel, and the
                                // second part must parse as an int or this throws.
                                String[] mode = strength.split("/");
                                data.setFanLevel(LSLaserCustomPatternActivity.getFanLevel(mode[0]));
                                data.setWaterLevel(Integer.parseInt(mode[1]));
                                showData();
                            });
                }
                // A throwaway RoomProperties that carries only the current fan and water levels,
                // so the dialog opens on what this schedule already has.
                VisualMapBean.RoomProperties properties = new VisualMapBean.RoomProperties();
                properties.setFanLevel(data.getFanLevel());
                properties.setWaterLevel(data.getWaterLevel());
                modeSelectionDialog.setAutoAreaValueLsLaser(properties);
                modeSelectionDialog.showDialogFragment(transaction, "df");
                break;
            case R.id.lay_leaning_scope:
                Intent intent = new Intent(this, LSLaserAppointRoomEditActivity.class);
                intent.putExtra("devId", devId);
                if (data.getRoomIdList() != null) {
                    intent.putIntegerArrayListExtra("select", new ArrayList<>(data.getRoomIdList()));
                }
                startActivityForResult(intent, REQUEST_ROOMS);
                break;
        }
    }

    @Override
    public void getChooseWeek(ArrayList<Integer> result) {
        // getWeekByte yields a string of binary digits that is read in base 2; for example "101"
        // is stored as 5.
        data.setWeek(Integer.parseInt(ParseUtils.getWeekByte(result), 2));
        showData();
    }

    @Override
    public void getTime(int timeConvert, String time) {
        // timeConvert is seconds since midnight: 30600 gives hour 30600 / 3600 = 8 and minute
        // (30600 % 3600) / 60 = 30.
        data.setTime(timeConvert);
        data.setHour(timeConvert / 3600);
        data.setMinute(timeConvert % 3600 / 60);
        showData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or empty result leaves data and the scope label unchanged.
        if (requestCode == REQUEST_ROOMS && resultCode == RESULT_OK && intent != null) {
            ArrayList<Integer> rooms = intent.getIntegerArrayListExtra("segmentTagIds");
            ArrayList<String> names = intent.getStringArrayListExtra("names");
            data.setRoomIdList(rooms);
            // No rooms selected gives room count 0 and clean mode 0, which means the whole home;
            // any selection gives mode 1.
            data.setRoomCount(rooms == null ? 0 : rooms.size());
            data.setCleanMode(DataUtils.isEmptyList(rooms) ? 0 : 1);
            tvCleaningScope.setText(DataUtils.isEmptyList(names) ? getString(R.string.totaling)
                    : ParseUtils.lsLaserStrListToString(names, this));
        }
    }

    /**
     * The schedules the robot reports (dp 32) with this one added or put in place of the one at
     * position, written back as one frame: 0xAA 0x00, length, command 0x30, time zone, count, the
     * entries and the check byte of command to last entry.
     */
    private void save() {
        List<byte[]> entries = new ArrayList<>();
        // Current schedule frame as hex, or null when the robot has not reported dp 32.
        String current = DeviceManager.getInstance().isDpNull("32") ? null : (String) DeviceManager.getInstance().getDps().get("32");
        if (!TextUtils.isEmpty(current)) {
            byte[] bytes = ParseUtils.hex2byte(current);
            // Byte 5 is the entry count; entries start at offset 6 and end before the last byte,
            // which is the check byte, so a 20-byte frame yields 20 - 7 = 13 entry bytes.
            if (bytes.length >= 7 && bytes[5] != 0x00) {
                byte[] list = ParseUtils.subBytes(bytes, 6, bytes.length - 7);
                entries.addAll(ParseUtils.splitByteAppoint(list, ParseUtils.bytes1ToInt(bytes, 5)));
            }
        }
        byte[] entry = entry(data);
        // An index past the parsed list, for example when the robot reported fewer entries than
        // the list screen showed, appends the entry instead of replacing one.
        if (isAdd || position >= entries.size()) {
            entries.add(entry);
        } else {
            entries.set(position, entry);
        }
        byte[] all = new byte[]{};
        for (byte[] e : entries) {
            all = ParseUtils.concat(all, e);
        }
        // Payload is command 0x30, the time zone from ParseUtils.getZone, the entry count, then
        // all entries in list order.
        byte[] dataBytes = ParseUtils.concatAll(new byte[]{(byte) 0x30, (byte) ParseUtils.getZone(), (byte) entries.size()}, all);
        // Worked case: two entries without rooms take 9 bytes each, so all is 18 bytes, the length
        // byte is 19, and the check byte is taken over dataBytes only.
        byte[] frame = ParseUtils.concatAll(new byte[]{(byte) 0xaa, 0x00, (byte) (all.length + 1)}, dataBytes,
                new byte[]{ParseUtils.getCRCNum1(dataBytes)});
        HashMap<String, Object> params = new HashMap<>();
        params.put("32", ParseUtils.byte2hex(frame));
        CommandUtils.pushCommand(this, DeviceManager.getInstance().getDevice(), params);
        // The result is set as soon as the command is pushed; the caller is not told whether the
        // robot accepted it.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /** One entry: on, days, hour, minute, room count, the rooms, mode, suction, water, sweeps. */
    private static byte[] entry(LSLaserAppointmentBean.AppointmentData data) {
        // A null room list is encoded the same as an empty one: room count 0 and no room bytes.
        List<Integer> rooms = data.getRoomIdList() == null ? new ArrayList<>() : data.getRoomIdList();
        byte[] head = {(byte) data.isEffectiveness(), (byte) data.getWeek(), (byte) data.getHour(),
                (byte) data.getMinute(), (byte) rooms.size()};
        byte[] tail = {(byte) data.getCleanMode(), (byte) data.getFanLevel(), (byte) data.getWaterLevel(),
                (byte) data.getSweepCount()};
        // Without rooms an entry is 5 head bytes plus 4 tail bytes = 9 bytes; with rooms, the
        // bytes from subRoomIdIntToByte sit between the head and the tail.
        return ParseUtils.concatAll(head, ParseUtils.subRoomIdIntToByte(rooms), tail);
    }
}
