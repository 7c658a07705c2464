/*
 * Edits one cleaning appointment for a device and sends the device's whole appointment list back
 * to it. On create it queries the device for its stored list through a hex-encoded JSON command.
 * Replies arrive as RawBean events and are split into active and inactive entries, with entries
 * for the current map placed first. Dialogs and the room editor only update the shared fields for
 * time, repeat days, suction, water pump and segment tags. Saving rebuilds the full list with the
 * new or edited entry and pushes it, and the next matching reply closes the screen with RESULT_OK.
 */
package com.melrovel.lvke.R3Series;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.PrefUtil;

import com.google.gson.Gson;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.activity.LaserAppointRoomEditActivity;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.AppointmentBean;
import com.melrovel.lvke.bean.CoordinateBean;
import com.melrovel.lvke.bean.GetDisturbBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.RawBean;
import com.melrovel.lvke.bean.WorkStatusBean;
import com.melrovel.lvke.utils.ClickUtils;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.CommonUtils;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.DateUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.widget.CommonDialog;
import com.melrovel.lvke.widget.HintDialog;
import com.melrovel.lvke.widget.LaserSuctionAppointDialog;
import com.melrovel.lvke.widget.ModifyScheduleDialog;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.RepeatDialog;
import com.melrovel.lvke.widget.SSeriesModelSelectionDialog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to the time, suction, repeat and mode dialogs; each callback only updates fields and
 * labels, and nothing reaches the device until saveData runs.
 */
public class LaserAppointmentSettingActivity extends BaseActivity implements ModifyScheduleDialog.FragmentInteraction, LaserSuctionAppointDialog.FragmentInteraction,
        RepeatDialog.FragmentInteraction, R3AppointSSeriesModelSelectionDialog.OnAppointmentModelSelected {

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_laser_appointment_setting;
    }

    @BindView(R.id.tv_cleaning_scope)
    RegularTextView tvCleaningScope;
    @BindView(R.id.lay_leaning_scope)
    LinearLayout layLeaningScope;
    @BindView(R.id.tv_suction_setting)
    RegularTextView tvSuctionSetting;
    @BindView(R.id.lay_suction_setting)
    LinearLayout laySuctionSetting;
    @BindView(R.id.tv_clean_time)
    RegularTextView tvCleanTime;
    @BindView(R.id.lay_clean_time)
    LinearLayout layCleanTime;
    @BindView(R.id.tv_week)
    RegularTextView tvRepeatType;
    @BindView(R.id.lay_week)
    LinearLayout layRepeat;
    /**
     * Active entries from the last query reply; saveData sends them again alongside the new entry.
     */
    List<AppointmentBean.DataBean.ValueBean> valueBeanDeviceList = new ArrayList<>();
    /**
     * Inactive entries from the last reply; saveData appends them after the active ones so they
     * are sent back unchanged.
     */
    List<AppointmentBean.DataBean.ValueBean> disturbValueBeanDeviceList = new ArrayList<>();
    /**
     * Holds the full outgoing list; saveData builds it and passes it to addNewAppointment.
     */
    List<AppointmentBean.DataBean.ValueBean> allValueBeanDeviceList = new ArrayList<>();
    private Gson gson = new Gson();
    private String devId;
    /**
     * The default 32400 is 9 × 3600 seconds, the same moment as the default timeString "09:00";
     * getTime keeps the two in step.
     */
    private long time = 32400;
    private ArrayList<Integer> period = new ArrayList<>();
    private String suctionType = "auto";
    private int waterPump = 2;
    /**
     * Set by saveData and read by parseData: while it is true, the next matching reply finishes
     * the screen with RESULT_OK.
     */
    private boolean isCheckOk = false;
    /**
     * Becomes true once a query reply has been parsed; saveData builds no list before that.
     */
    private boolean isQueryDone = false;
    private ArrayList<String> areaNameList;
    private ArrayList<String> segmentTagIds = new ArrayList<>();
    private String isFrom;
    private HintDialog hintDialog;
    /**
     * Index into sortValue of the entry being edited, taken from the intent; it is read only when
     * isFrom is not "add".
     */
    private int position;
    private ITuyaDevice mDevice;
    private AppointmentBean.DataBean.ValueBean valueBean;
    private String timeString = "09:00";
    private String workState;
    private int mapId;
    private List<CoordinateBean> subAreaList;
    private LaserMapBean mapBean;
    /**
     * Active entries in the order built by parseData; in edit mode, position selects from this
     * list.
     */
    private List<AppointmentBean.DataBean.ValueBean> sortValue;
    private R3AppointSSeriesModelSelectionDialog modeSelectionDialog;
    @BindView(R.id.mStatusView)
    View mStatusView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before mapId is read lets a sticky LaserMapBean, delivered to getMapBean
        // during register on the main thread, save its id to preferences first.
        EventBus.getDefault().register(this);
        // The launching intent must carry extras, including isFrom, which saveData compares with
        // "add".
        Bundle bundle = getIntent().getExtras();
        devId = bundle.getString("devId");
        isFrom = bundle.getString("isFrom");
        mapId = PrefUtil.getDefault().getInt("mapId", 0);
        position = bundle.getInt("position");
        // mDevice is the SDK device handle used by every pushCommand in this screen.
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        valueBean = (AppointmentBean.DataBean.ValueBean) bundle.getSerializable("value");
        areaNameList = bundle.getStringArrayList("areaNameList");
        // Shows the label for the default mode "auto/2" first; initViewDates overwrites it when an
        // entry is being edited.
        tvSuctionSetting.setText(SSeriesModelSelectionDialog.getAppoinModel(this, suctionType + "/" + waterPump)[0]);
        // The query reply arrives later as an event, so initViewDates sees only the intent values.
        getDeviceAppointment();
        initViewDates();
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastClick debounces repeated taps so that one tap issues one save.
                if (ClickUtils.isFastClick()) {
                    saveData();
                }
            }
        });
        titlebar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving asks whether to save: confirm runs saveData, and cancel closes without
                // sending anything.
                CommonDialog commonDialog = new CommonDialog(LaserAppointmentSettingActivity.this, getString(R.string.laser_virtual_wall_tips), new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        saveData();
                    }

                    @Override
                    public void onCancel() {
                        finishActivity();
                    }
                });
                commonDialog.setConfirmText(getString(R.string.save));
                commonDialog.show();
            }
        });
    }

    private void initViewDates() {
        try {
            if (Constant.deviceBean != null) {

                // Reads the cached device's status value under key "105". A value that is not a
                // String throws ClassCastException, which is caught so the screen still opens.
                workState = (String) Constant.deviceBean.getDps().get("105");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An entry passed in the intent overrides every default; without one, only the default
        // time is shown.
        if (valueBean != null) {
            suctionType = valueBean.getWorkNoisy();
            waterPump = valueBean.getWaterPump();
            time = valueBean.getStartTime();
            period = valueBean.getPeriod();
            segmentTagIds = valueBean.getSegmentTagIds();
            tvSuctionSetting.setText(SSeriesModelSelectionDialog.getAppoinModel(this, suctionType + "/" + waterPump)[0]);
            //设置时间
            if (period.size() > 0) {
                // A repeating entry stores seconds past midnight, so startTime is shown directly.
                tvCleanTime.setText(DateUtils.timeConversionAtThe(this, valueBean.getStartTime()));
                timeString = ParseUtils.timeToStr(valueBean.getStartTime());
            } else {
                // A one-off entry stores epoch seconds. It is formatted in the phone's zone and
                // turned back into seconds past midnight; a stamp that formats as 07:30 gives 7 ×
                // 3600 + 30 × 60 = 27000.
                long stamp = ((long) valueBean.getStartTime()) * 1000;
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String date1 = sdf.format(new Date(stamp));
                timeString = date1;
                String[] hm = date1.split(":");
                int hms = Integer.valueOf(hm[0]) * 3600 + Integer.valueOf(hm[1]) * 60;
                tvCleanTime.setText(DateUtils.timeConversionAtThe(this, hms));
            }
            // Area names come from the intent; an empty or missing list shows the whole-area
            // label.
            if (!DataUtils.isEmptyList(areaNameList)) {
                tvCleaningScope.setText(ParseUtils.strListToString(areaNameList));
            } else {
                tvCleaningScope.setText(getString(R.string.totaling));
            }
        } else {
            tvCleanTime.setText(DateUtils.timeConversionAtThe(this, time));
        }
        // An empty period means a one-off entry and is shown as never repeating.
        if (period.size() > 0) {
            tvRepeatType.setText(ParseUtils.timingPrompt(period, this));
        } else {
            tvRepeatType.setText(getString(R.string.laser_never));
        }
    }

    /**
     * 通过地图数据解析分区坐标
     */
    private void parseMapBean(LaserMapBean mapBean) {
        // Each map cell is two hex digits in row-major order. With width 100, the characters at i
        // = 204 are cell 102, giving x = 2 and y = 1, and "0A" yields sub-area "10".
        subAreaList = new ArrayList<>();
        String mapStr = CommonUtils.decodeMap(mapBean);
        for (int i = 0; i < mapStr.length(); i += 2) {
            String str = mapStr.substring(i, i + 2);
            int index = i / 2;
            int x = index % mapBean.data.width;
            int y = (int) (Math.floor(index) / mapBean.data.width);
            String subArea = Integer.parseInt(str, 16) + "";
            CoordinateBean coordinateBean = new CoordinateBean(x, y, subArea);
            // Only cells whose value is not 0, 127 or 255 are kept; goEditRoomActivity refuses to
            // open the editor when none are kept.
            if (!subArea.equals("0") && !subArea.equals("127") && !subArea.equals("255")) {
                subAreaList.add(coordinateBean);
            }
        }
    }

    @OnClick({R.id.lay_clean_time, R.id.lay_leaning_scope, R.id.lay_suction_setting, R.id.lay_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_clean_time:
                if (ClickUtils.isFastClick()) {
                    ModifyScheduleDialog dialog = new ModifyScheduleDialog();
                    Bundle bundle = new Bundle();
                    // The dialog receives the displayed time text, or timeString if the label is
                    // empty.
                    bundle.putString("time", getTextTime1());
                    dialog.setArguments(bundle);
                    FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
                    fm.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    dialog.show(fm, "df");
                }
                break;
            case R.id.lay_leaning_scope:
                goEditRoomActivity();
                break;
            case R.id.lay_suction_setting:
                if (ClickUtils.isFastClick()) {
                    // The mode dialog is built once and reused; only its current values are
                    // refreshed before each show.
                    if (modeSelectionDialog == null) {
                        modeSelectionDialog = new R3AppointSSeriesModelSelectionDialog();
                        modeSelectionDialog
                                .setDevId(devId)
                                .setPid(Constant.curPid)
                                .setAppoinModeSelected(true)
                                .setModelSelected(this);
                    }
                    RoomBean.DataBean.AutoAreaValueBean data = new RoomBean.DataBean.AutoAreaValueBean();
                    int fanLevel = 0;
                    // Maps the stored suction name to a fan level for the dialog: quiet 1, auto 2,
                    // strong 3, max 4. Any other name, such as silence, gives 0.
                    switch (suctionType) {
                        case "quiet": // 安静
                            fanLevel = 1;
                            break;
                        case "auto": // 标准
                            fanLevel = 2;
                            break;
                        case "strong": // 强劲
                            fanLevel = 3;
                            break;
                        case "max": // 超强
                            fanLevel = 4;
                            break;
                        default:
                            break;
                    }
                    data.setFanLevel(fanLevel);
                    data.setWaterPump(waterPump);
                    modeSelectionDialog.setAutoAreaValue(data);
                    FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
                    fm.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    modeSelectionDialog.showDialogFragment(fm, "df");
                }
                break;
            case R.id.lay_week:
                if (ClickUtils.isFastClick()) {
                    RepeatDialog dialog1 = new RepeatDialog();
                    Bundle bundle1 = new Bundle();
                    // The dialog gets the current repeat days and reports back through
                    // getChooseWeek.
                    bundle1.putIntegerArrayList("period", period);
                    dialog1.setArguments(bundle1);
                    FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
                    fm.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    dialog1.show(fm, "df");
                }
                break;
        }
    }

    /**
     * Builds a query of info type 21002 with user id "0" and the current time, serializes it with
     * Gson, hex-encodes it and pushes it under key "127". The answer comes back as a RawBean
     * event, and parseData hides the waiting dialog shown here.
     */
    private void getDeviceAppointment() {
        showWaitingDialog(R.string.loading, true);
        GetDisturbBean getDisturbBean = new GetDisturbBean();
        getDisturbBean.setInfoType(21002);
        GetDisturbBean.DataBean user = new GetDisturbBean.DataBean();
        user.setUserId("0");
        getDisturbBean.setData(user);
        GetDisturbBean.DInfoBean dInfoBean = new GetDisturbBean.DInfoBean();
        dInfoBean.setTs(System.currentTimeMillis());
        dInfoBean.setUserId("0");
        getDisturbBean.setDInfo(dInfoBean);
        String json = gson.toJson(getDisturbBean, GetDisturbBean.class);
        String rawDate = HexTools.str2HexStr(json);
        HashMap<String, Object> command = new HashMap<>();
        command.put("127", rawDate);
        CommandUtils.pushCommand(this, mDevice, command);

    }


    /**
     * Receives every RawBean posted on EventBus, on the main thread; parseData decides whether it
     * is an appointment reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRawBean(RawBean rawBean) {
        String date = rawBean.getData();
        LogUtil.e("RawBean", HexTools.hexStringToString(date));
        parseData(date);
    }

    private void parseData(String date) {
        // Data counts as an appointment reply when its decoded text contains either info type as a
        // substring; any other raw data is ignored and leaves isQueryDone unchanged.
        if (HexTools.hexStringToString(date).contains("21001") || HexTools.hexStringToString(date).contains("21002")) {
            // Both lists are cleared here, so each reply replaces the entries of the one before.
            valueBeanDeviceList.clear();
            disturbValueBeanDeviceList.clear();
            AppointmentBean bean = gson.fromJson(HexTools.hexStringToString(date), AppointmentBean.class);
            if (bean.getData() != null && bean.getData().getValue() != null && bean.getData().getValue().size() != 0) {
                for (int i = 0; i < bean.getData().getValue().size(); i++) {
                    // Active entries go to valueBeanDeviceList and inactive ones to
                    // disturbValueBeanDeviceList, keeping the reply's order within each list.
                    if (bean.getData().getValue().get(i).isActive()) {
                        valueBeanDeviceList.add(bean.getData().getValue().get(i));
                    } else {
                        disturbValueBeanDeviceList.add(bean.getData().getValue().get(i));
                    }
                }
                // sortValue puts entries of the current mapId first, with each group reversed. For
                // active entries A(map 3), B(map 5), C(map 3) and mapId 3, the order is C, A, B.
                List<AppointmentBean.DataBean.ValueBean> mapPlanListBeans = new ArrayList<>();
                List<AppointmentBean.DataBean.ValueBean> noplanListBeans = new ArrayList<>();
                sortValue = new ArrayList<>();
                for (AppointmentBean.DataBean.ValueBean valueBean : valueBeanDeviceList) {
                    if (valueBean.getMapid() == mapId) {
                        mapPlanListBeans.add(valueBean);
                    } else {
                        noplanListBeans.add(valueBean);
                    }
                }
                Collections.reverse(mapPlanListBeans);
                Collections.reverse(noplanListBeans);
                sortValue.addAll(mapPlanListBeans);
                sortValue.addAll(noplanListBeans);
            }
            // Reached for any matching reply, even one with no entries, so saving is unblocked
            // either way.
            isQueryDone = true;
            dismissWaitingDialog();
            // A reply that follows a save ends the screen; isCheckOk is cleared before finishing.
            if (isCheckOk) {
                isCheckOk = false;
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


    /**
     * Builds a new active entry with end time 0 and forceClean 1. startHour is stored as given, so
     * saveData passes seconds past midnight for repeating entries and epoch seconds for one-off
     * ones.
     */
    public AppointmentBean.DataBean.ValueBean getValueBean(boolean unlock, ArrayList<Integer> period, long startHour, int cleanMode,
                                                           int cleanModePolicy, String workNoisy, String[] tagIds, ArrayList<String> segmentTagIds,
                                                           int mapid, int waterPump) {
        AppointmentBean.DataBean.ValueBean valueBean = new AppointmentBean.DataBean.ValueBean();
        Log.e("wwwwwwwwww", "" + startHour + ",");
        valueBean.setActive(true);
        valueBean.setUnlock(unlock);
        valueBean.setPeriod(period);
        valueBean.setStartTime(startHour);
        valueBean.setEndTime(0);
        valueBean.setForceClean(1);
        valueBean.setCleanMode(cleanMode);
        valueBean.setCleanModePolicy(cleanModePolicy);
        valueBean.setWorkNoisy(workNoisy);
        valueBean.setTagIds(tagIds);
        valueBean.setSegmentTagIds(segmentTagIds);
        valueBean.setMapid(mapid);
        valueBean.setWaterPump(waterPump);
        return valueBean;
    }

    /**
     * 添加预约
     */
    public void addNewAppointment(List<AppointmentBean.DataBean.ValueBean> valueBean, boolean isSegmented) {
        // Sends the whole list given, as info type 21001, so callers include every entry they mean
        // to keep.
        showWaitingDialog(R.string.loading, true);
        AppointmentBean bean = new AppointmentBean();
        AppointmentBean.DInfoBean dInfoBean = new AppointmentBean.DInfoBean();
        dInfoBean.setUserId("0");
        // Unlike the query, this message carries its timestamp as a string.
        dInfoBean.setTs(System.currentTimeMillis() + "");
        AppointmentBean.DataBean dataBean = new AppointmentBean.DataBean();
        dataBean.setTimeZone(ParseUtils.getZone());
        // The offset is sent both in whole hours and in exact seconds. For example, +5:30 gives 5
        // and 19800.
        dataBean.setTimeZoneSec(ParseUtils.getZoneSec());
        // With isSegmented, the list is reordered by map as in parseData. For example, reply order
        // A, B, C on the current map gives sortValue C, B, A; editing B sends B, C, A, which
        // becomes A, C, B.
        if (isSegmented) {
            List<AppointmentBean.DataBean.ValueBean> mapPlanListBeans = new ArrayList<>();
            List<AppointmentBean.DataBean.ValueBean> noplanListBeans = new ArrayList<>();
            List<AppointmentBean.DataBean.ValueBean> temp = new ArrayList<>();
            for (AppointmentBean.DataBean.ValueBean bean3 : valueBean) {
                if (bean3.getMapid() == mapId) {
                    mapPlanListBeans.add(bean3);
                } else {
                    noplanListBeans.add(bean3);
                }
            }
            Collections.reverse(mapPlanListBeans);
            Collections.reverse(noplanListBeans);
            temp.addAll(mapPlanListBeans);
            temp.addAll(noplanListBeans);
            dataBean.setValue(temp);
        } else {
            dataBean.setValue(valueBean);
        }
        bean.setData(dataBean);
        bean.setDInfo(dInfoBean);
        bean.setInfoType(21001);
        String json = gson.toJson(bean, AppointmentBean.class);
        Log.e("cccccccccccc", json);
        String rawDate = HexTools.str2HexStr(json);
        HashMap<String, Object> command = new HashMap<>();
        command.put(Constant.commandMap.get("RAW").getDp(), rawDate);
        // The listener callbacks are empty; completion is seen only when the device's reply
        // reaches parseData with isCheckOk set.
        CommandUtils.pushCommand(this, mDevice, command, new CommandListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String code) {
            }
        });
    }


    /**
     * Called by ModifyScheduleDialog: sec becomes the start in seconds, and time becomes the
     * "HH:mm" text kept in timeString, which saveData uses for one-off entries.
     */
    @Override
    public void getTime(int sec, String time) {
        String[] hm = time.split(":");
        timeString = time;
        this.time = sec;
        tvCleanTime.setText(ParseUtils.timeConversion(this.time, this));
    }


    /**
     * Stores any name it receives, but changes the label only for silence, quiet, auto and max;
     * any other name leaves the old label.
     */
    @Override
    public void getSuctionType(String workNoisy) {
        suctionType = workNoisy;
        if (workNoisy.equals("silence")) {
            tvSuctionSetting.setText(getString(R.string.silence_mode));
        } else if (suctionType.equals("quiet")) {
            tvSuctionSetting.setText(getString(R.string.Gentle_mode));
        } else if (suctionType.equals("auto")) {
            tvSuctionSetting.setText(getString(R.string.The_standard_model));
        } else if (suctionType.equals("max")) {
            tvSuctionSetting.setText(getString(R.string.Superstrength_mode));
        }
    }


    /**
     * A null or empty list is shown as never repeating.
     */
    @Override
    public void getChooseWeek(ArrayList<Integer> period) {
        this.period = period;
        if (period != null && period.size() > 0) {
            tvRepeatType.setText(ParseUtils.timingPrompt(period, this));
        } else {
            tvRepeatType.setText(getString(R.string.laser_never));
        }
    }

    /**
     * Replaces the status read from the cached device in initViewDates with the latest posted one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWorkState(WorkStatusBean event) {
        workState = event.getWorkStatus();
    }


    /**
     * 编辑清扫范围
     */
    public void goEditRoomActivity() {
        // Nothing happens until getMapBean has stored a map that has data.
        if (mapBean != null) {
            if (mapBean.data != null) {
                // A map one row high or less is refused with a toast.
                if (mapBean.data.height <= 1) {
                    showOneToast(getString(R.string.laser_map_tips));
                    return;
                }
                if (subAreaList == null || subAreaList.size() <= 0) {
                    showOneToast(getString(R.string.laser_no_map_tips));
                } else {
                    Intent intent = new Intent(this, LaserAppointRoomEditActivity.class);
                    // The map is posted again as a sticky event so the editor can read it after it
                    // starts; the editor's result returns through onActivityResult with request
                    // code 1.
                    EventBus.getDefault().postSticky(mapBean);
                    intent.putExtra("devId", devId);
                    startActivityForResult(intent, 1);
                }
            }
        }
    }

    /**
     * Returns the displayed start label, falling back to timeString only when the label is empty.
     */
    private String getTextTime1() {
        String time12 = "";
        if (!TextUtils.isEmpty(tvCleanTime.getText().toString())) {
            time12 = tvCleanTime.getText().toString();
        }
        if (TextUtils.isEmpty(time12)) {
            time12 = timeString;
        }
        return time12;
    }

    /**
     * Parses the label as hours and minutes into seconds past midnight; "07:45" gives 7 × 3600 +
     * 45 × 60 = 27900. The first two colon-separated parts must be integers, or Integer.valueOf
     * throws NumberFormatException.
     */
    private long getTextStartAllTime() {
        String time12 = null;
        if (!TextUtils.isEmpty(tvCleanTime.getText().toString())) {
            time12 = tvCleanTime.getText().toString();
        }
        if (time12 == null) {
            time12 = timeString;
        }
        String[] hm = time12.split(":");
        long hms = Integer.valueOf(hm[0]) * 3600 + Integer.valueOf(hm[1]) * 60;
        return hms;
    }


    /**
     * Reports a clash when an old entry has the same start time and either both repeat, with the
     * old days covering all new days, or both are one-off. Old days [1, 3, 5] against new [1, 5]
     * give true, and [1, 2] would not; a null list gives false.
     */
    public boolean isHasAddAppoint(List<AppointmentBean.DataBean.ValueBean> oldAppointList, AppointmentBean.DataBean.ValueBean newAppoint) {
        boolean isHas = false;
        if (oldAppointList != null) {
            for (AppointmentBean.DataBean.ValueBean valueBean : oldAppointList) {
                if (valueBean.getStartTime() == newAppoint.getStartTime()) {
                    if (valueBean.getPeriod() != null && valueBean.getPeriod().size() > 0) {
                        if (newAppoint.getPeriod() != null && newAppoint.getPeriod().size() > 0) {
                            if (valueBean.getPeriod().containsAll(newAppoint.getPeriod())) {
                                isHas = true;
                            }
                        }
                    } else if (valueBean.getPeriod() != null && valueBean.getPeriod().size() == 0) {
                        if (newAppoint.getPeriod() != null && newAppoint.getPeriod().size() == 0) {
                            isHas = true;
                            break;
                        }
                    }
                }
            }
        }

        return isHas;
    }

    /**
     * 下发预约
     */
    public void saveData() {
        // Until a query reply has arrived, a save only re-sends the query; saving has to be
        // triggered again after the list loads.
        if (!isQueryDone) {
            getDeviceAppointment();
            return;
        }
        allValueBeanDeviceList.clear();
        // Set before sending, so the device's reply to this save finishes the screen in parseData.
        isCheckOk = true;
        // "add" builds a new entry; any other value edits the entry at position.
        if (isFrom.equals("add")) {
            if (period.size() > 0) {
                AppointmentBean.DataBean.ValueBean valueBean1 = getValueBean(true, period, time, 0, 0, suctionType, null, segmentTagIds, mapId, waterPump);
                // allValueBeanDeviceList is rebuilt on every save, so a second save in the same
                // screen sends no duplicate entries.
                allValueBeanDeviceList.addAll(valueBeanDeviceList);
                allValueBeanDeviceList.add(valueBean1);
                allValueBeanDeviceList.addAll(disturbValueBeanDeviceList);
                addNewAppointment(allValueBeanDeviceList, false);
            } else {
                // One-off entry: the chosen time is sent as epoch seconds for today, or for
                // tomorrow if it is not later than now. At 14:30, hms is 52200; a 09:00 choice
                // with time 32400 is not greater, so today at 09:00 plus 86400 seconds is sent.
                long timeMill = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String date1 = sdf.format(timeMill);
                String[] hm = date1.split(":");
                int hms = Integer.valueOf(hm[0]) * 3600 + Integer.valueOf(hm[1]) * 60;
                Log.e("wwwwwwwwww", "" + hms + "," + timeMill);
                // time1 is today's date joined with timeString and parsed to epoch milliseconds.
                long time1 = DateUtils.getStringToDate(DateUtils.getDateToString(timeMill, "yyyy-MM-dd") + " " + timeString, "yyyy-MM-dd HH:mm");
                Log.d("chensheng", "" + time + "," + hms);
                if (time > hms) {
                    AppointmentBean.DataBean.ValueBean valueBean1 = getValueBean(true, period, (int) (time1 / 1000), 0, 0, suctionType, null, segmentTagIds, mapId, waterPump);
                    allValueBeanDeviceList.addAll(valueBeanDeviceList);
                    allValueBeanDeviceList.add(valueBean1);
                    allValueBeanDeviceList.addAll(disturbValueBeanDeviceList);
                    addNewAppointment(allValueBeanDeviceList, false);
                } else {//明天
                    AppointmentBean.DataBean.ValueBean valueBean1 = getValueBean(true, period, (int) (time1 / 1000) + 86400, 0, 0, suctionType, null, segmentTagIds, mapId, waterPump);
                    allValueBeanDeviceList.addAll(valueBeanDeviceList);
                    allValueBeanDeviceList.add(valueBean1);
                    allValueBeanDeviceList.addAll(disturbValueBeanDeviceList);
                    addNewAppointment(allValueBeanDeviceList, false);
                }
            }
        } else {
            // Edit works only after the query reply has filled sortValue. If the reply held no
            // entries, nothing is sent, although isCheckOk stays true.
            if (valueBean != null) {
                // temp holds the edited entry and temp1 every other active entry, so the edited
                // entry is placed first before addNewAppointment reorders the list.
                List<AppointmentBean.DataBean.ValueBean> temp = new ArrayList<>();
                List<AppointmentBean.DataBean.ValueBean> temp1 = new ArrayList<>();
                if (!DataUtils.isEmptyList(sortValue)) {
                    for (int i = 0; i < sortValue.size(); i++) {
                        // Only the entry at position is changed in place; its map id, clean mode
                        // and active flag stay as received.
                        if (position == i) {
                            sortValue.get(i).setWorkNoisy(suctionType);
                            sortValue.get(i).setWaterPump(waterPump);
                            if (period.size() > 0) {
                                // A repeating entry takes its start from the displayed label,
                                // which getTextStartAllTime converts to seconds past midnight.
                                time = getTextStartAllTime();
                                sortValue.get(i).setStartTime(time);
                            } else {
                                // A one-off entry compares today's timeString with the current
                                // minute; an equal or earlier time moves to the next day by adding
                                // 86400 seconds.
                                long timeMill = System.currentTimeMillis();
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                String date = sdf1.format(timeMill);
                                long time1 = DateUtils.getStringToDate(date, "yyyy-MM-dd HH:mm");
                                long time2 = DateUtils.getStringToDate(DateUtils.getDateToString(timeMill, "yyyy-MM-dd") + " " + timeString, "yyyy-MM-dd HH:mm");
                                if (time2 > time1) {
                                    sortValue.get(i).setStartTime(time2 / 1000);
                                } else {
                                    sortValue.get(i).setStartTime(time2 / 1000 + 86400);
                                }
                            }
                            sortValue.get(i).setPeriod(period);
                            sortValue.get(i).setUnlock(true);
                            sortValue.get(i).setSegmentTagIds(segmentTagIds);
                            temp.add((AppointmentBean.DataBean.ValueBean) sortValue.get(i));
                        } else {
                            temp1.add((AppointmentBean.DataBean.ValueBean) sortValue.get(i));
                        }
                    }
                    allValueBeanDeviceList.addAll(temp);
                    allValueBeanDeviceList.addAll(temp1);
                    allValueBeanDeviceList.addAll(disturbValueBeanDeviceList);
                    addNewAppointment(allValueBeanDeviceList, true);
                }
            }

        }
    }

    /**
     * Back shows the same save-or-leave dialog as the title bar and returns true, so the key does
     * not close the screen by itself.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new CommonDialog(this, getString(R.string.laser_virtual_wall_tips), new CommonDialog.OnClickListener() {
                @Override
                public void onClick() {
                    saveData();
                }

                @Override
                public void onCancel() {
                    finishActivity();
                }
            }).show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A RESULT_OK from the room editor supplies the new segment tag ids and the area names for the
     * scope label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (segmentTagIds != null && segmentTagIds.size() > 0) {
                segmentTagIds.clear();
            }
            segmentTagIds = bundle.getStringArrayList("segmentTagIds");
            ArrayList<String> area = bundle.getStringArrayList("names");
            // An empty or missing names list shows the whole-area label.
            if (area != null && area.size() > 0) {
                tvCleaningScope.setText(ParseUtils.strListToString(area));
            } else {
                tvCleaningScope.setText(getString(R.string.totaling));
            }
        }
    }

    public void getOneAppoint() {
        long timeMill = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String date1 = sdf.format(timeMill);
        String[] hm = date1.split(":");
        int hms = Integer.valueOf(hm[0]) * 3600 + Integer.valueOf(hm[1]) * 60;
        Log.e("wwwwwwwwww", "" + hms + "," + timeMill);
        long time1 = DateUtils.getStringToDate(DateUtils.getDateToString(timeMill, "yyyy-MM-dd") + " " + timeString, "yyyy-MM-dd HH:mm");
    }


    /**
     * Unregisters from EventBus, pairing with the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * workModel has the form "fan/pump", the same form passed to getAppoinModel; "strong/1" sets
     * suctionType to strong and waterPump to 1. A string without a slash throws on strs[1].
     */
    @Override
    public void onSelected(String workNoisy, String workModel) {
        String[] strs = workModel.split("/");
        suctionType = strs[0];
        waterPump = Integer.valueOf(strs[1]);
        tvSuctionSetting.setText(workNoisy);
    }

    /**
     * Sticky, so a map posted before this screen opened is delivered on register. It rebuilds
     * subAreaList and saves the map's id under "mapId"; the mapId field is read from preferences
     * only in onCreate.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMapBean(LaserMapBean mapBean) {
        this.mapBean = mapBean;
        parseMapBean(mapBean);
        PrefUtil.getDefault().saveInt("mapId", this.mapBean.data.mapId);
    }
}
