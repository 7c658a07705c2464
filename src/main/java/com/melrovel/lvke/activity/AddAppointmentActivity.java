/*
 * Creates or edits a repeating device timer through the Tuya SDK. The starting intent supplies
 * devId, and when editing it also supplies timeId, time, repeat and value, which preload the time
 * picker, the on/off switch and the repeat label. The repeat row opens AirWeekActivity to choose a
 * repeat string of '0' and '1' characters. The add button calls save, which builds an actions JSON
 * string and calls updateTimer when timeId is set or addTimer when it is not. Both calls show a
 * waiting dialog and close the activity on success.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.R;
import com.melrovel.lvke.activity.air.AirWeekActivity;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.webview.SwitchButton;
import com.melrovel.lvke.widget.RegularTextView;
import com.tuya.smart.android.device.builder.TuyaTimerBuilder;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import java.util.Locale;

public class AddAppointmentActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.timepicker)
    TimePicker mTimePicker;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.layout_repeat)
    LinearLayout layoutRepeat;
    @BindView(R.id.tv_add)
    RegularTextView tvAdd;
    @BindView(R.id.switch_icon)
    SwitchButton switchIcon;
    /**
     * timeId is non-empty only when editing an existing timer, and save uses it to choose update
     * over add.
     */
    private String timeId, devId;
    private String time = "";
    /**
     * Holds one character per entry of R.array.week_list, where '1' selects that entry; the
     * seven-zero default selects none.
     */
    private String repeatStr = "0000000";// 周期

    /**
     * This is the key of the on/off value inside dps, both when reading the value extra and when
     * writing actions.
     */
    private String dpId = "1";
    /**
     * Starts false for a new timer, is set from the value extra when editing, and then follows the
     * switch.
     */
    private boolean isOpen;
    private String pid = "";

    @OnClick({R.id.layout_repeat, R.id.tv_add})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_repeat: {
                // 重复周期选择
                Intent intent = new Intent(this, AirWeekActivity.class);
                intent.putExtra("week", repeatStr);
                startActivityForResult(intent, 1);
            }
            break;

            case R.id.tv_add: {
                save();
            }
            break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_appointment_air;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        pid=getIntent().getStringExtra("pid");
        initData();
        initTimePicker();
    }

    private void initData() {
        devId = getIntent().getStringExtra("devId");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("timeId"))) {
            //是修改数据进来的
            timeId = getIntent().getStringExtra("timeId");
            time = getIntent().getStringExtra("time");
            repeatStr = getIntent().getStringExtra("repeat");
            // value is a JSON object whose "1" entry is turned into text and parsed. So true or
            // "true" gives true, and a missing key gives "null", which gives false.
            isOpen = Boolean.valueOf(JSON.parseObject(getIntent().getStringExtra("value")).get(dpId) + "");
            setSwitch(isOpen);
            // time is expected as "HH:mm", so "08:30" sets hour 8 and minute 30; a string without
            // a colon throws on mStr[1].
            String[] mStr = getIntent().getStringExtra("time").split(":");
            // API 23 added setHour and setMinute, and older releases only have setCurrentHour and
            // setCurrentMinute.
            if (Build.VERSION.SDK_INT >= 23) {
                mTimePicker.setHour(Integer.parseInt(mStr[0]));
                mTimePicker.setMinute(Integer.parseInt(mStr[1]));
            } else {
                mTimePicker.setCurrentHour(Integer.parseInt(mStr[0]));
                mTimePicker.setCurrentMinute(Integer.parseInt(mStr[1]));
            }
            // An all-zero repeat string gives an empty label, so the laser_never text is shown
            // instead.
            if (TextUtils.isEmpty(getWeekResult(repeatStr))) {
                tvWeek.setText(getString(R.string.laser_never));
            } else {
                tvWeek.setText(getWeekResult(repeatStr));
            }
        }
        // Each toggle moves the switch visually and records the new state in isOpen, which save
        // writes into actions.
        switchIcon.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchButton v) {
                switchIcon.toggleSwitch(true);
                isOpen = true;
            }

            @Override
            public void toggleToOff(SwitchButton v) {
                switchIcon.toggleSwitch(false);
                isOpen = false;
            }
        });
    }

    private void setSwitch(boolean open) {
        switchIcon.setOpened(open);
    }

    private void initTimePicker() {
        // The system 12/24 setting may be null, and anything other than "24" gives a 12-hour
        // picker.
        String format = Settings.System.getString(getContentResolver(), Settings.System.TIME_12_24);
        if (format != null && format.equals("24")) {
            mTimePicker.setIs24HourView(true);
        } else {
            mTimePicker.setIs24HourView(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the repeat chooser (request code 1) changes the label and
        // repeatStr, so a cancelled chooser keeps the previous selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:// 重复
                    if (TextUtils.isEmpty(getWeekResult(data.getStringExtra("result")))) {
                        tvWeek.setText(getString(R.string.laser_never));
                    } else {
                        tvWeek.setText(getWeekResult(data.getStringExtra("result")));
                    }
                    repeatStr = data.getStringExtra("result");
                    break;
                default:
                    break;
            }
        }
    }

    private void save() {
        if (TextUtils.isEmpty(timeId)) {
            // Locale.ROOT keeps ASCII digits, so 9:05 becomes "09:05" whatever the device
            // language.
            time = String.format(Locale.ROOT, "%02d:%02d", mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());

            String aliasName = "Test";
            // The dp value is written as a JSON boolean, for example
            // {"time":"09:05","dps":{"1":true}}.
            String actions = "{" + "\"time\":" + "\"" + time + "\"" + "," + "\"dps\":" + "{" + "\"" + dpId + "\":" + isOpen + "}" + "}";
            Log.e("nnnnnnn1",actions);
            Log.e("xxxxxx",actions);
            // This creates a new timer on devId with fixed task and alias names, repeat string
            // repeatStr, status 1 and app push turned on.
            TuyaTimerBuilder timerBuilderBean = new TuyaTimerBuilder.Builder().
                    taskName("task01").
                    devId(devId).
                    deviceType(TimerDeviceTypeEnum.DEVICE).
                    actions(actions).
                    loops(repeatStr).
                    aliasName(aliasName).
                    status(1).
                    appPush(true).
                    build();
            showWaitingDialog(getResources().getString(R.string.uploading), true);
            TuyaHomeSdk.getTimerInstance().addTimer(timerBuilderBean, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    dismissWaitingDialog();
                    // The toast joins the SDK error code and message with no separator between
                    // them.
                    showOneToast(code + error);
                }

                @Override
                public void onSuccess() {
                    dismissWaitingDialog();
                    showOneToast(getString(R.string.add_success));
                    // The activity closes only on success, so after an error it stays open for
                    // another try.
                    finish();
                }
            });
        } else {
            time = String.format(Locale.ROOT, "%02d:%02d", mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
            // In the update path the value is written as a JSON boolean, for example "1":true,
            // as in the add path.
            String actions = "{" + "\"time\":" + "\"" + time + "\"" + "," + "\"dps\":" + "{" + "\"" + dpId + "\":" + isOpen + "}" + "}";
            Log.e("nnnnnnn",actions);
            showWaitingDialog(getResources().getString(R.string.uploading), true);
            // timeId must be a decimal number, since Long.parseLong throws on anything else before
            // the request is sent.
            TuyaTimerBuilder updateTimer = new TuyaTimerBuilder.Builder().
                    timerId(Long.parseLong(timeId)).
                    devId(devId).
                    deviceType(TimerDeviceTypeEnum.DEVICE).
                    actions(actions).
                    loops(repeatStr).
                    aliasName("test").
                    status(1).
                    appPush(true).
                    build();
            TuyaHomeSdk.getTimerInstance().updateTimer(updateTimer, new IResultCallback() {
                @Override
                public void onSuccess() {
                    dismissWaitingDialog();
                    // The update path shows the same success text as the add path.
                    showOneToast(getString(R.string.add_success));
                    finish();
                    Log.d("jjjjjjj","成功");
                }

                @Override
                public void onError(String code, String error) {
                    Log.d("jjjjjjj",code+","+error);
                    dismissWaitingDialog();
                    showOneToast(code + error);
                }
            });
        }
    }

    /**
     * Walks the week list and appends the name at each position whose character in week is '1',
     * each followed by a space. For example, "1000001" with seven names gives the first and last
     * names. week must be at least as long as the list, or substring throws.
     */
    private String getWeekResult(String week) {
        String[] weekList = getResources().getStringArray(R.array.week_list);
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < weekList.length; i++) {
            if (week.substring(i, i + 1).equals("1")) {
                result.append(weekList[i] + " ");
            }
        }
        return result.toString();
    }
}
