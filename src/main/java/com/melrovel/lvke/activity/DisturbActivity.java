/*
 * Shows and edits a device's do-not-disturb window, talking to the device through the Tuya SDK
 * with hex-encoded JSON messages. On creation it sends a type 21002 query. Replies arrive as
 * RawBean events on the main thread, and parseData splits the returned entries into two groups:
 * inactive entries, which fill the switch and the two time labels, and active appointment entries,
 * which are kept. Any change of switch or time rebuilds one inactive entry from the labels, and
 * pingList appends it after the kept appointments and sends the whole list as type 21001. The kept
 * appointment list is state shared between the reply parser and every send, so a send carries only
 * the appointments from the last parsed reply.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.google.gson.Gson;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.AppointmentBean;
import com.melrovel.lvke.bean.GetDisturbBean;
import com.melrovel.lvke.bean.RawBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.DateUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.NetWorkUtils;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.webview.SwitchButton;
import com.melrovel.lvke.widget.DisturbTimeDialog;
import com.melrovel.lvke.widget.FaultDialog;
import com.melrovel.lvke.widget.RegularTextView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DisturbActivity extends BaseActivity implements DisturbTimeDialog.FragmentInteraction {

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

    /**
     * Read from the "devId" intent extra; mDevice is created from it and every command in this
     * screen goes through mDevice.
     */
    private String devId;
    private ITuyaDevice mDevice;
    /**
     * Last non-empty label texts, used as a fallback by the getText methods when a label is empty;
     * null until a label has held text.
     */
    private String startTime;
    private String endTime;
    private boolean is24Hour;
    private Gson gson = new Gson();
    /**
     * Seven values, 0 through 6, filled once in initData and set on every do-not-disturb entry
     * that is sent.
     */
    ArrayList<Integer> period = new ArrayList<>();
    //正常设置的预约列表
    List<AppointmentBean.DataBean.ValueBean> appointValueBeanList = new ArrayList<>();
    //勿扰的单个Bean
    List<AppointmentBean.DataBean.ValueBean> disturbValueBeanList = new ArrayList<>();
    //所有拿来拼接的列表
    List<AppointmentBean.DataBean.ValueBean> allValueBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mTitleBar is used right after super.onCreate, so the bound views must be ready by the
        // time it returns.
        super.onCreate(savedInstanceState);
        // Registered before the query goes out so the reply's RawBean event reaches getRawBean;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mTitleBar.leftExit(this);
        initData();
        getDisturbInfo();
    }

    private void initData() {
        devId = getIntent().getStringExtra("devId");
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        // Reads the system 12/24-hour setting; a missing value counts as 12-hour.
        String timeSet = Settings.System.getString(getActivity().getContentResolver(), "time_12_24");
        if (timeSet != null && timeSet.equals("24"))
            is24Hour = true;
        else
            is24Hour = false;
        period.add(0);
        period.add(1);
        period.add(2);
        period.add(3);
        period.add(4);
        period.add(5);
        period.add(6);
        // Both directions go through setDisturbSwitch with the new state.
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

    }


    public void setDisturbSwitch(SwitchButton button, boolean on) {
        // The switch is updated first, so its state changes even when nothing is sent below.
        button.toggleSwitch(on);

        // While the view reports itself pressed, the method stops here and no command goes out.
        if (button.isPressed()) {
            return;
        }

        // A label of "08:30" gives 8*3600 + 30*60 = 30600 seconds since midnight; getAllStartTime
        // and getAllEndTime use the same conversion.
        String[] starts = getTextStartTime().split(":");
        int allStartTime = Integer.valueOf(starts[0]) * 3600 + Integer.valueOf(starts[1]) * 60;

        String[] ends = getTextEndTime().split(":");
        int allEndTime = Integer.valueOf(ends[0]) * 3600 + Integer.valueOf(ends[1]) * 60;
        // Unlike the time callbacks, no waiting dialog is shown before sending. The tip dialog
        // appears only when switching on, and it does not wait for the device's answer.
        pingList(setDisturbMethod(on, allStartTime, allEndTime));
        if (on)
            new FaultDialog(getActivity(), getActivity().getString(R.string.laser_disturb_ok_tips)).show();
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_disturb;
    }

    //query
    public void getDisturbInfo() {
        // Without a network, the content layout is hidden in favour of the no-network layout and
        // nothing is sent; tv_again_network calls this method again.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            layDisturb.setVisibility(View.VISIBLE);
            layNoNetwork.setVisibility(View.GONE);
        } else {
            layDisturb.setVisibility(View.GONE);
            layNoNetwork.setVisibility(View.VISIBLE);
            return;
        }
        // Dismissed in parseData once a matching reply has been parsed.
        showWaitingDialog(R.string.loading, true);
        GetDisturbBean bean = new GetDisturbBean();
        bean.setInfoType(21002);
        GetDisturbBean.DataBean dataBean = new GetDisturbBean.DataBean();
        // User id "0" is set in both data and dInfo.
        dataBean.setUserId("0");
        bean.setData(dataBean);
        GetDisturbBean.DInfoBean dInfoBean = new GetDisturbBean.DInfoBean();
        dInfoBean.setTs(System.currentTimeMillis());
        dInfoBean.setUserId("0");
        bean.setDInfo(dInfoBean);

        String json = gson.toJson(bean, GetDisturbBean.class);
        // The JSON is hex-encoded and sent under data point key "127"; parseData decodes replies
        // the same way.
        String hex = HexTools.str2HexStr(json);
        Map<String, Object> map = new HashMap<>();
        map.put("127", hex);
        CommandUtils.pushCommand(this, mDevice, map);
    }


    /**
     * Runs on the main thread, so parseData can update the switch and labels directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRawBean(RawBean rawBean) {
        parseData(rawBean.getData());
    }

    private void parseData(String data) {
        // This is a substring test on the decoded text, so any reply containing "21002" anywhere
        // matches. All three lists are cleared first, so a reply replaces earlier state instead of
        // adding to it.
        if (HexTools.hexStringToString(data).contains("21002")) {
            disturbValueBeanList.clear();
            appointValueBeanList.clear();
            allValueBeanList.clear();
            LogUtil.e("json", HexTools.hexStringToString(data));
            AppointmentBean bean = gson.fromJson(HexTools.hexStringToString(data), AppointmentBean.class);
            // With a null or empty value list, the lists stay empty and the labels keep their
            // previous text.
            if (bean.getData().getValue() != null && bean.getData().getValue().size() != 0) {
                for (int i = 0; i < bean.getData().getValue().size(); i++) {
                    // Inactive entries hold the do-not-disturb setting. If several arrive, the
                    // last one sets the switch and labels, but all of them are kept in
                    // disturbValueBeanList. Active entries are kept as appointments for the next
                    // send.
                    if (!bean.getData().getValue().get(i).isActive()) {
                        long startTime = bean.getData().getValue().get(i).getStartTime();
                        int endTime = bean.getData().getValue().get(i).getEndTime();
                        mSwitchButton.setOpened(bean.getData().getValue().get(i).isUnlock());
                        mTvStartTime.setText(DateUtils.timeConversionAtThe(this, startTime));
                        mTvEndTime.setText(DateUtils.timeConversionAtThe(this, endTime));
                        disturbValueBeanList.add(bean.getData().getValue().get(i));
                    } else {
                        appointValueBeanList.add(bean.getData().getValue().get(i));
                    }
                }
            }
            // Dismissed even when no entries came back.
            dismissWaitingDialog();
        }
        // This product also answers with 21001
        if ("lequtrnbkzoozzmt".equals(DeviceManager.getInstance().getCurrentPid()) && (HexTools.hexStringToString(data).contains("21002") || HexTools.hexStringToString(data).contains("21001"))) {
            disturbValueBeanList.clear();
            appointValueBeanList.clear();
            allValueBeanList.clear();
            LogUtil.e("json", HexTools.hexStringToString(data));
            AppointmentBean bean = gson.fromJson(HexTools.hexStringToString(data), AppointmentBean.class);
            if (bean.getData().getValue() != null && bean.getData().getValue().size() != 0) {
                for (int i = 0; i < bean.getData().getValue().size(); i++) {
                    if (!bean.getData().getValue().get(i).isActive()) {
                        long startTime = bean.getData().getValue().get(i).getStartTime();
                        int endTime = bean.getData().getValue().get(i).getEndTime();
                        mSwitchButton.setOpened(bean.getData().getValue().get(i).isUnlock());
                        mTvStartTime.setText(DateUtils.timeConversionAtThe(this, startTime));
                        mTvEndTime.setText(DateUtils.timeConversionAtThe(this, endTime));
                        disturbValueBeanList.add(bean.getData().getValue().get(i));
                    } else {
                        appointValueBeanList.add(bean.getData().getValue().get(i));
                    }
                }
            }
            dismissWaitingDialog();
        }
    }


    @OnClick({R.id.lay_start_time, R.id.lay_end_time, R.id.tv_again_network})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_start_time:
                // The current start label is passed as "time", and "from" marks which end is being
                // edited; the picked value comes back through startTime or endTime.
                DisturbTimeDialog dialogStart = new DisturbTimeDialog();
                Bundle bundleStart = new Bundle();
                bundleStart.putString("time", getTextStartTime1());
                bundleStart.putString("from", "start");
                dialogStart.setArguments(bundleStart);
                FragmentTransaction ftStart = getSupportFragmentManager().beginTransaction();
                ftStart.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                dialogStart.show(ftStart, "df");
                break;
            case R.id.lay_end_time:
                DisturbTimeDialog dialogEnd = new DisturbTimeDialog();
                Bundle bundleEnd = new Bundle();
                bundleEnd.putString("time", getTextEndTime());
                bundleEnd.putString("from", "end");
                dialogEnd.setArguments(bundleEnd);
                FragmentTransaction ftEnd = getSupportFragmentManager().beginTransaction();
                ftEnd.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                dialogEnd.show(ftEnd, "df");
                break;
            case R.id.tv_again_network:
                getDisturbInfo();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the device is released, so no later RawBean reaches parseData;
        // mDevice is not used after this.
        EventBus.getDefault().unregister(this);
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
        super.onDestroy();
    }

    @Override
    public void startTime(String time) {
        // Both parts are zero-padded before the label is written, so "7:5" becomes "07:05".
        String[] times = time.split(":");
        int hour = Integer.valueOf(times[0]);
        String newTime = (hour < 10 ? "0" + hour : hour) + ":" + (Integer.valueOf(times[1]) < 10 ? "0" + Integer.valueOf(times[1]) : Integer.valueOf(times[1]));
        mTvStartTime.setText(newTime);
        int allEndTime = getAllEndTime();
        // Both values are read back from the labels and sent with the switch's current state, so
        // one edit resends the whole window.
        int allStartTime = getAllStartTime();
        showWaitingDialog(R.string.loading, true);
        pingList(setDisturbMethod(mSwitchButton.isOpened(), allStartTime, allEndTime));
    }


    @Override
    public void endTime(String time) {
        // Same padding as startTime, applied to the end label.
        String[] times = time.split(":");
        int hour = Integer.valueOf(times[0]);
        String newTime = (hour < 10 ? "0" + hour : hour) + ":" + (Integer.valueOf(times[1]) < 10 ? "0" + Integer.valueOf(times[1]) : Integer.valueOf(times[1]));
        mTvEndTime.setText(newTime);
        int allEndTime = getAllEndTime();
        int allStartTime = getAllStartTime();
        showWaitingDialog(R.string.loading, true);
        pingList(setDisturbMethod(mSwitchButton.isOpened(), allStartTime, allEndTime));
    }

    /**
     * Returns seconds since midnight from the label; "23:15" gives 23*3600 + 15*60 = 83700. The
     * label must have the form "H:M", otherwise Integer.valueOf throws.
     */
    private int getAllStartTime() {
        String[] starts = getTextStartTime().split(":");
        int allStartTime = Integer.valueOf(starts[0]) * 3600 + Integer.valueOf(starts[1]) * 60;
        return allStartTime;
    }

    private int getAllEndTime() {
        String[] ends = getTextEndTime().split(":");
        int allEndTime = Integer.valueOf(ends[0]) * 3600 + Integer.valueOf(ends[1]) * 60;
        return allEndTime;
    }

    /**
     * Returns the label text, or the last non-empty text if the label is now empty; null until the
     * label has had text.
     */
    private String getTextStartTime() {
        if (!TextUtils.isEmpty(mTvStartTime.getText().toString()))
            startTime = mTvStartTime.getText().toString();
        return startTime;
    }

    /**
     * Returns the same result as getTextStartTime; used to seed the start-time dialog.
     */
    private String getTextStartTime1() {
        if (!TextUtils.isEmpty(mTvStartTime.getText().toString()))
            startTime = mTvStartTime.getText().toString();
        return startTime;
    }

    private String getTextEndTime1() {
        if (!TextUtils.isEmpty(mTvEndTime.getText().toString()))
            endTime = mTvEndTime.getText().toString();
        return endTime;
    }

    private String getTextEndTime() {
        if (!TextUtils.isEmpty(mTvEndTime.getText().toString()))
            endTime = mTvEndTime.getText().toString();
        return endTime;
    }


    public int getZone() {
        // Whole hours, daylight saving included: a +5:30 offset gives 5; timeZoneSec carries the
        // exact offset.
        return ParseUtils.getZone();
    }

    /**
     * Builds the single do-not-disturb entry. Its active flag is false, which is how parseData
     * tells it apart from appointments; unlock carries the switch state, and the times are in
     * seconds since midnight.
     */
    private AppointmentBean.DataBean.ValueBean setDisturbMethod(boolean open, int allStartTime, int allEndTime) {
        AppointmentBean.DataBean.ValueBean valueBean = new AppointmentBean.DataBean.ValueBean();
        valueBean.setActive(false);
        valueBean.setUnlock(open);
        valueBean.setPeriod(period);
        valueBean.setStartTime(allStartTime);
        valueBean.setEndTime(allEndTime);
        return valueBean;
    }

    /**
     * Sends the full list as type 21001; on success the waiting dialog is closed when a reply is
     * parsed, on failure it is closed here and the error is shown.
     */
    private void setDisturb(List<AppointmentBean.DataBean.ValueBean> appointValueBeanList) {
        // The parameter shadows the field of the same name; when called from pingList, it holds
        // the combined list.
        AppointmentBean appoint = new AppointmentBean();
        AppointmentBean.DInfoBean appointDInfo = new AppointmentBean.DInfoBean();
        appointDInfo.setUserId("0");
        // Unlike the query, ts is sent here as a string.
        appointDInfo.setTs(String.valueOf(System.currentTimeMillis()));
        AppointmentBean.DataBean appointData = new AppointmentBean.DataBean();
        appointData.setTimeZone(getZone());
        // Time zone is sent both in whole hours and in exact seconds.
        appointData.setTimeZoneSec(ParseUtils.getZoneSec());
        appointData.setValue(appointValueBeanList);
        appoint.setDInfo(appointDInfo);
        appoint.setInfoType(21001);
        appoint.setData(appointData);
        String json = gson.toJson(appoint, AppointmentBean.class);
        String hex = HexTools.str2HexStr(json);
        LogUtil.e("mmmmmmmmm", json);
        Map<String, Object> map = new HashMap<>();
        // The query uses the literal key "127"; this send uses the data point looked up for "RAW".
        map.put(Constant.commandMap.get("RAW").getDp(), hex);
        CommandUtils.pushCommand(this, mDevice, map, new CommandListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String msg) {
                dismissWaitingDialog();
                showOneToast(msg);
            }
        });
    }


    //总的接口
    public void pingList(AppointmentBean.DataBean.ValueBean disturbValueBean) {
        // The do-not-disturb list is cut down to the new entry, and the combined list is rebuilt
        // with appointments first and that entry last. With two kept appointments, the send holds
        // three entries.
        disturbValueBeanList.clear();
        allValueBeanList.clear();
        disturbValueBeanList.add(disturbValueBean);
        allValueBeanList.addAll(appointValueBeanList);
        allValueBeanList.addAll(disturbValueBeanList);
        setDisturb(allValueBeanList);
    }

}
