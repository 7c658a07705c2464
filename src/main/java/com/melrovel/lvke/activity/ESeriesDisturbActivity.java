/*
 * Lets the user view and change a device's do-not-disturb setting. Devices whose product id is in
 * Constant.G4List use only an on/off switch, written as a boolean on dp "101". All others use the
 * DISTURB_INFO dp, a string "flag,startSeconds,endSeconds" that parserData reads into the switch
 * and time rows and sendDisturbDp rebuilds from them. Toggling the switch, or picking a time in
 * DisturbTimeDialog (reported back through startTime and endTime), sends the new value at once.
 * ESeriesDisturbInfoBean events refresh the screen. The network check only chooses between the
 * settings layout and a retry layout.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.ESeriesDisturbInfoBean;
import com.melrovel.lvke.bean.ESeriesDisturbSwitchBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.DateUtils;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.NetWorkUtils;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.webview.SwitchButton;
import com.melrovel.lvke.widget.DisturbTimeDialog;
import com.melrovel.lvke.widget.FaultDialog;
import com.melrovel.lvke.widget.RegularTextView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 免打扰
 */
public class ESeriesDisturbActivity extends BaseActivity implements DisturbTimeDialog.FragmentInteraction {

    // 免打扰的开启状态key
    private static final String DISTURB_SWITCH_KEY = "disturbSwitch";
    private static final String START_TIME_KEY = "startTime";
    private static final String END_TIME_KEY = "endTime";
    /**
     * Values for the first field of the DISTURB_INFO string: 1 when the switch is on, 0 when it is
     * off.
     */
    private static final int OPEN = 1;
    private static final int CLOSE = 0;

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.switch_button)
    SwitchButton mSwitchButton;
    @BindView(R.id.lay_disturb)
    LinearLayout layDisturb;
    @BindView(R.id.tv_again_network)
    RegularTextView tvAgainNetwork;
    @BindView(R.id.lay_no_network)
    RelativeLayout layNoNetwork;
    @BindView(R.id.tv_title_tips)
    RegularTextView tvTitleTips;
    @BindView(R.id.lay_start_time)
    LinearLayout layStartTime;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.lay_end_time)
    LinearLayout layEndTime;
    @BindView(R.id.line_1)
    View line1;
    /**
     * Last non-empty text of the start and end rows, kept so the getters still return a value when
     * the TextView is empty; null until a time has been shown.
     */
    private String startTime;
    private String endTime;
    private String devId;
    /**
     * Tuya device handle for devId, created in initData and destroyed in onDestroy; every command
     * goes through it.
     */
    private ITuyaDevice mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mTitleBar.leftExit(this);
        // initData fills the switch and times from the cached dps before getDisturbInfo decides
        // which layout is visible.
        initData();
        getDisturbInfo();
    }

    private void initData() {
        devId = getIntent().getStringExtra("devId");
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);

        mSwitchButton.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchButton view) {

                setDisturbSwitch(view, true);
            }

            @Override
            public void toggleToOff(SwitchButton view) {
                setDisturbSwitch(view, false);
            }
        });
        // For G4 products only the switch is shown; the time rows, tips and dividers are hidden,
        // and the switch mirrors the boolean cached under dp "101".
        if (Constant.G4List.contains(DeviceManager.getInstance().getCurrentPid())) {
            layStartTime.setVisibility(View.GONE);
            layEndTime.setVisibility(View.GONE);
            tvTitleTips.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            mSwitchButton.setOpened((Boolean) DeviceManager.getInstance().getDps().get("101"));
        } else {
            // Other products first show the cached DISTURB_INFO string, then pass that dp id to
            // CommandUtils.sendDpList for the device.
            parserData((String) DeviceManager.getInstance().getDps().get(Constant.commandMap.get("DISTURB_INFO").getDp()));
            CommandUtils.sendDpList(mDevice, Constant.commandMap.get("DISTURB_INFO").getDp());
        }
    }

    public void setDisturbSwitch(SwitchButton view, boolean isCheck) {
        // The view is toggled first because sendDisturbDp reads mSwitchButton.isOpened() to build
        // the flag; sending before this would send the old state.
        view.toggleSwitch(isCheck);
        // A command is sent only while the view reports it is not pressed; when it is pressed,
        // only the on-screen switch changes.
        if (!view.isPressed()) {
            if (Constant.G4List.contains(DeviceManager.getInstance().getCurrentPid())) {
                sendG4DisturbDp(isCheck);
            } else {
                sendDisturbDp();
            }
            // Turning on also shows a FaultDialog with the laser_disturb_ok_tips text; turning off
            // shows nothing.
            if (isCheck) {
                FaultDialog faultDialog = new FaultDialog(getActivity(), getString(R.string.laser_disturb_ok_tips));
                faultDialog.show();
            }
        }

    }

    private void sendG4DisturbDp(boolean isCheck) {
        HashMap<String, Object> commands = new HashMap<>();
        // G4 products take just the boolean; no times are sent, and no result listener or waiting
        // dialog is used.
        commands.put("101", isCheck);
        CommandUtils.pushCommand(this, mDevice, commands);
    }

    /**
     * Only switches between the settings layout and the no-network layout by current connectivity
     * and loads no data itself; the retry button calls it again.
     */
    public void getDisturbInfo() {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            layDisturb.setVisibility(View.VISIBLE);
            layNoNetwork.setVisibility(View.GONE);
        } else {
            layDisturb.setVisibility(View.GONE);
            layNoNetwork.setVisibility(View.VISIBLE);

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getESeriesDisturbInfoBean(ESeriesDisturbInfoBean bean) {
        // The event carries a raw DISTURB_INFO string, which is parsed the same way as the cached
        // dp.
        parserData(bean.disturbInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getESeriesDisturbSwitchBean(ESeriesDisturbSwitchBean switchBean) {
    }

    @OnClick({R.id.lay_start_time, R.id.lay_end_time, R.id.tv_again_network})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_start_time:
                DisturbTimeDialog disturbTimeDialog = new DisturbTimeDialog();
                Bundle bundle = new Bundle();
                // The dialog opens at the row's current text, or at the cached start time if the
                // row is empty; "from" marks it as the start row.
                bundle.putString("time", getTextStartTime1());
                bundle.putString("from", "start");
                disturbTimeDialog.setArguments(bundle);
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                disturbTimeDialog.show(transaction, "df");
                break;
            case R.id.lay_end_time:
                DisturbTimeDialog disturbTimeDialog1 = new DisturbTimeDialog();
                Bundle bundle1 = new Bundle();
                // Same as the start row, seeded with the end time and marked "end".
                bundle1.putString("time", getTextEndTime1());
                bundle1.putString("from", "end");
                disturbTimeDialog1.setArguments(bundle1);
                FragmentManager manager1 = getSupportFragmentManager();
                FragmentTransaction transaction1 = manager1.beginTransaction();
                transaction1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                disturbTimeDialog1.show(transaction1, "df");
                break;
            case R.id.tv_again_network:
                getDisturbInfo();
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_e_series_disturb;
    }

    @Override
    protected void onDestroy() {
        // The device listener is removed and the handle destroyed before super.onDestroy; mDevice
        // is set by then because initData runs in onCreate.
        EventBus.getDefault().unregister(this);
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
        super.onDestroy();
    }

    /**
     * 设置开始时间
     */
    @Override
    public void startTime(String data) {
        // Normalises "H:m" to two-digit "HH:mm": "7:5" becomes "07:05" and "12:30" stays. Each
        // part goes through Integer.valueOf, so a non-numeric part throws NumberFormatException
        // and a missing colon throws ArrayIndexOutOfBoundsException.
        String[] strs = data.split(":");
        String hour, minute;
        if (Integer.valueOf(strs[0]) < 10) {
            hour = "0" + Integer.valueOf(strs[0]);
        } else {
            hour = Integer.valueOf(strs[0]) + "";
        }
        if (Integer.valueOf(strs[1]) < 10) {
            minute = "0" + Integer.valueOf(strs[1]);
        } else {
            minute = Integer.valueOf(strs[1]) + "";
        }
        mTvStartTime.setText(hour + ":" + minute);
        // Must follow setText, because sendDisturbDp reads the new time back from the TextView.
        sendDisturbDp();
    }

    /**
     * 设置结束时间
     */
    @Override
    public void endTime(String data) {
        // Same padding as startTime, applied to the end row.
        String[] strs = data.split(":");
        String hour, minute;
        if (Integer.valueOf(strs[0]) < 10) {
            hour = "0" + Integer.valueOf(strs[0]);
        } else {
            hour = Integer.valueOf(strs[0]) + "";
        }
        if (Integer.valueOf(strs[1]) < 10) {
            minute = "0" + Integer.valueOf(strs[1]);
        } else {
            minute = Integer.valueOf(strs[1]) + "";
        }
        mTvEndTime.setText(hour + ":" + minute);
        sendDisturbDp();
    }


    //获取开始时间dp
    private int getAllStartTime() {
        // Converts "HH:mm" to seconds after midnight: "07:30" gives 7*3600 + 30*60 = 27000. The
        // second local holds the minutes part in seconds.
        String a = getTextStartTime();
        String[] strA = a.split(":");
        int startTime = Integer.valueOf(strA[0]) * 60 * 60;
        int startTimeHour = Integer.valueOf(strA[1]) * 60;
        return startTime + startTimeHour;
    }

    //获取结束时间dp
    private int getAllEndTime() {
        // Same conversion for the end row; "22:00" gives 22*3600 = 79200.
        String b = getTextEndTime();
        String[] strB = b.split(":");
        int endTime = Integer.valueOf(strB[0]) * 60 * 60;
        int endTimeHour = Integer.valueOf(strB[1]) * 60;
        return endTime + endTimeHour;
    }

    private int allEndTime;


    /**
     * Returns the row text when it is non-empty and caches it; otherwise returns the value cached
     * by an earlier call, which is null if no time has been seen.
     */
    private String getTextStartTime() {
        if (!TextUtils.isEmpty(mTvStartTime.getText().toString())) {
            startTime = mTvStartTime.getText().toString();
        }
        return startTime;
    }

    /**
     * Same logic as getTextStartTime; used to seed the start-time dialog.
     */
    private String getTextStartTime1() {
        if (!TextUtils.isEmpty(mTvStartTime.getText().toString())) {
            startTime = mTvStartTime.getText().toString();
        }
        return startTime;
    }

    /**
     * End-row counterpart, used to seed the end-time dialog.
     */
    private String getTextEndTime1() {
        if (!TextUtils.isEmpty(mTvEndTime.getText().toString())) {
            endTime = mTvEndTime.getText().toString();
        }
        return endTime;
    }

    private String getTextEndTime() {
        if (!TextUtils.isEmpty(mTvEndTime.getText().toString())) {
            endTime = mTvEndTime.getText().toString();
        }
        return endTime;
    }

    //获取时区
    public int getZone() {
        return ParseUtils.getZone();
    }

    private void sendDisturbDp() {
        StringBuffer disturbString = new StringBuffer();
        // Builds "flag,start,end": with the switch on and 22:00 to 07:00 this gives
        // "1,79200,25200". The switch state and both times are always sent together, even when
        // only one value changed.
        disturbString.append(mSwitchButton.isOpened() ? OPEN : CLOSE).append(",").append(getAllStartTime()).append(",").append(getAllEndTime());
        HashMap<String, Object> commands = new HashMap<>();
        commands.put(Constant.commandMap.get("DISTURB_INFO").getDp(), disturbString.toString());
        LogUtil.e("mmmmmmmmm", disturbString.toString());
        // The waiting dialog is dismissed in both onFail and onSuccess, so it closes whatever the
        // result.
        showWaitingDialog("", false);
        CommandUtils.pushCommand(this, mDevice, commands, new CommandListener() {
            @Override
            public void onFail(String error) {
                LogUtil.e("mmmmmmmmm", error + "-------");
                dismissWaitingDialog();
            }

            @Override
            public void onSuccess() {
                LogUtil.e("mmmmmmmmm", "成功了");
                dismissWaitingDialog();
            }
        });
    }

    private void parserData(String disturb) {
        LogUtil.e("wurao", disturb);
        // Null or empty input leaves the switch and the times unchanged.
        if (TextUtils.isEmpty(disturb)) {
            return;
        }
        // Any parse failure is caught and ignored; because the switch is set before the times, a
        // bad time field leaves the switch updated while the old times stay on screen.
        try {
            String[] strs = disturb.split(",");
            // Only exactly 1 turns the switch on; any other number turns it off.
            if (Integer.valueOf(strs[0]) == 1) {
                mSwitchButton.setOpened(true);
            } else {
                mSwitchButton.setOpened(false);
            }
            // The second and third fields are seconds values that DateUtils.timeConversionAtThe
            // turns into display text.
            mTvStartTime.setText(DateUtils.timeConversionAtThe(this, Long.valueOf(strs[1])));
            mTvEndTime.setText(DateUtils.timeConversionAtThe(this, Long.valueOf(strs[2])));
        } catch (Exception e) {
        }
    }
}
