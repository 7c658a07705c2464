/*
 * Creates or edits one scheduled cleaning entry for a robot device and writes the whole entry list
 * back to the device. onCreate pushes an info type 21002 request on dp "127" as hex-encoded JSON.
 * The reply arrives as a RawBean on the EventBus and is split by parseData into active entries,
 * inactive entries and the ordered list sortValue. Dialog callbacks and the room screen result
 * update the shared fields time, timeString, period, suctionType, waterPump and segmentTagIds, and
 * saveData turns these into a full 21001 list sent by addNewAppointment. A later 21002 reply that
 * arrives while isCheckOk is set returns RESULT_OK and closes the screen; in parallel the Tuya
 * sweeper SDK loads the map so that room cells are known before the room editor can open.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.PrefUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.AppointmentBean;
import com.melrovel.lvke.bean.CoordinateBean;
import com.melrovel.lvke.bean.GetDisturbBean;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.PathBean;
import com.melrovel.lvke.bean.RawBean;
import com.melrovel.lvke.bean.RoomBean;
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
import com.tuya.smart.android.sweeper.ITuyaByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaCloudConfigCallback;
import com.tuya.smart.android.sweeper.ITuyaSweeperByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaSweeperDataListener;
import com.tuya.smart.android.sweeper.bean.SweeperByteData;
import com.tuya.smart.android.sweeper.bean.SweeperDataBean;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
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
* 雷达设备预约页面
*
*/
public class LaserAppointmentSettingActivity extends BaseActivity implements ModifyScheduleDialog.FragmentInteraction, LaserSuctionAppointDialog.FragmentInteraction,
        RepeatDialog.FragmentInteraction, SSeriesModelSelectionDialog.OnAppointmentModelSelected {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_clean_time)
    RegularTextView tvCleanTime;
    @BindView(R.id.tv_week)
    RegularTextView tvRepeatType;
    @BindView(R.id.tv_suction_setting)
    RegularTextView tvSuctionSetting;
    @BindView(R.id.tv_cleaning_scope)
    RegularTextView tvCleaningScope;
    @BindView(R.id.lay_leaning_scope)
    LinearLayout layLeaningScope;
    @BindView(R.id.lay_clean_time)
    LinearLayout layCleanTime;
    @BindView(R.id.lay_suction_setting)
    LinearLayout laySuctionSetting;
    @BindView(R.id.lay_week)
    LinearLayout layRepeat;
    @BindView(R.id.mStatusView)
    View mStatusView;

    /**
     * Index into sortValue of the entry being edited; saveData rewrites only the element at this
     * index.
     */
    private int position;
    /**
     * Filled from dp "105" of Constant.deviceBean at start and replaced by each WorkStatusBean
     * event.
     */
    private String workState;
    /**
     * The value "add" makes saveData append a new entry; any other value makes it edit the entry
     * at position.
     */
    private String isFrom;
    private ITuyaDevice mDevice;
    /**
     * Map id read from preferences once in onCreate (default 0); entries with this mapid are
     * ordered before the others. Later map loads store a new id in preferences but leave this
     * field as it is.
     */
    private int mapId;
    /**
     * Room names passed in by the caller; shown as the cleaning scope when an entry is being
     * edited.
     */
    private ArrayList<String> areaNameList;
    /**
     * Active entries from the last 21002 reply, same-map group first and each group reversed;
     * stays null until a reply with a non-empty value list arrives.
     */
    private List<AppointmentBean.DataBean.ValueBean> sortValue;

    /**
     * Active entries from the last reply; saveData writes them back unchanged alongside the new or
     * edited one.
     */
    List<AppointmentBean.DataBean.ValueBean> valueBeanDeviceList = new ArrayList<>();
    /**
     * Entries whose isActive is false; they are always appended after the active ones when saving,
     * so the device keeps them.
     */
    List<AppointmentBean.DataBean.ValueBean> disturbValueBeanDeviceList = new ArrayList<>();
    /**
     * The full list built by saveData and handed to addNewAppointment.
     */
    List<AppointmentBean.DataBean.ValueBean> allValueBeanDeviceList = new ArrayList<>();
    private Gson gson = new Gson();
    private String devId;
    private HintDialog hintDialog;
    /**
     * Entry passed in through the "value" extra; when present its fields seed the editor in
     * initViewDates.
     */
    private AppointmentBean.DataBean.ValueBean valueBean;
    /**
     * Start time in seconds: 8*3600 + 3600 = 32400, which is 09:00 and agrees with timeString.
     * Repeating entries keep seconds from midnight, while one-time entries are saved as epoch
     * seconds.
     */
    private long time = 8 * 3600 + 60 * 60;
    /**
     * Days chosen in RepeatDialog; an empty list means the entry runs once, which changes how the
     * start time is stored.
     */
    private ArrayList<Integer> period = new ArrayList<>();
    /**
     * suctionType and waterPump are joined as "auto/2" to form the mode key that
     * SSeriesModelSelectionDialog.getAppoinModel turns into a label.
     */
    private String suctionType = "auto";
    private int waterPump = 2;
    private SSeriesModelSelectionDialog modeSelectionDialog;

    /**
     * Set by saveData so that the next parsed 21002 reply ends the screen with RESULT_OK.
     */
    private boolean isCheckOk = false;

    /**
     * Stays false until a 21002 reply is parsed; until then saveData only repeats the request and
     * sends nothing.
     */
    private boolean isListLoaded = false;

    /**
     * Room tag ids returned by LaserAppointRoomEditActivity and saved into the entry.
     */
    private ArrayList<String> segmentTagIds = new ArrayList<>();
    
    /**
     * Map cells whose value marks a room; rebuilt on each map parse and checked before the room
     * editor opens.
     */
    private List<CoordinateBean> subAreaList;

    /**
     * The chosen start time as "HH:mm"; it is used with today's date to build epoch times for
     * one-time entries and as the fallback when the time label is empty.
     */
    private String timeString = "09:00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before the 21002 request below, because its reply is delivered
        // through getRawBean; onDestroy unregisters.
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        devId = extras.getString("devId");
        isFrom = extras.getString("isFrom");
        mapId = PrefUtil.getDefault().getInt("mapId", 0);
        position = extras.getInt("position");
        // Device handle used by every CommandUtils.pushCommand call in this screen.
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        valueBean = (AppointmentBean.DataBean.ValueBean) extras.getSerializable("value");
        areaNameList = extras.getStringArrayList("areaNameList");
        // Shows the label of the default mode "auto/2" before initViewDates may replace it with
        // the edited entry's mode.
        tvSuctionSetting.setText(SSeriesModelSelectionDialog.getAppoinModel(this,suctionType+"/"+waterPump)[0]);
        // Requests the device list first, so that isListLoaded can become true before the user
        // saves.
        getDeviceAppointment();
        initViewDates();
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only when ClickUtils.isFastClick() returns true, which keeps repeated taps
                // from sending the list more than once.
                if (ClickUtils.isFastClick()) {
                    saveData();
                }
            }
        });
        titlebar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm saves the entry, and the screen closes only after a later reply is
                // parsed; cancel leaves without sending anything.
                final CommonDialog hintDialog = new CommonDialog(LaserAppointmentSettingActivity.this, getString(R.string.laser_virtual_wall_tips), new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        saveData();
                    }

                    @Override
                    public void onCancel() {
                        finishActivity();
                    }
                });
                hintDialog.setConfirmText(getString(R.string.save));
                hintDialog.show();
            }
        });

    }
    private void initViewDates() {
        try {
            // The dp "105" value is cast to String; a failed cast or lookup is logged and
            // workState keeps its old value.
            if (Constant.deviceBean != null) {
                workState = (String) Constant.deviceBean.getDps().get("105");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Without an entry to edit, the defaults 32400 seconds, "auto/2" and an empty period stay
        // in place.
        if(valueBean != null){
            suctionType = valueBean.getWorkNoisy();
            waterPump = valueBean.getWaterPump();
            time = valueBean.getStartTime();
            period = valueBean.getPeriod();
            segmentTagIds = valueBean.getSegmentTagIds();

            tvSuctionSetting.setText(SSeriesModelSelectionDialog.getAppoinModel(this,suctionType+"/"+waterPump)[0]);
            // Repeating entries store seconds from midnight, so the value is shown directly;
            // one-time entries store epoch seconds and are converted below.
            if(period.size() > 0){
                tvCleanTime.setText(DateUtils.timeConversionAtThe(this,valueBean.getStartTime()));
                timeString = ParseUtils.timeToStr(valueBean.getStartTime());
            }else{
                // Epoch seconds become milliseconds, are formatted as local "HH:mm", and are then
                // turned back into seconds from midnight; for example "07:30" gives 7*3600 + 30*60
                // = 27000 for the label.
                long temp = valueBean.getStartTime() * 1000L;
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                timeString = sdf.format(new Date(temp));
                String[] times = timeString.split(":");
                int h = Integer.valueOf(times[0]);
                int m = Integer.valueOf(times[1]);
                long timeDate = h * 3600 + m * 60;
                tvCleanTime.setText(DateUtils.timeConversionAtThe(this, (int) (timeDate)));
            }
            // An empty or missing room list is shown as the whole-area text.
            if(!DataUtils.isEmptyList(areaNameList)){
                tvCleaningScope.setText(ParseUtils.strListToString(areaNameList));
            }else{
                tvCleaningScope.setText(getString(R.string.totaling));
            }

        }else{
            tvCleanTime.setText(DateUtils.timeConversionAtThe(this, time));
        }


        // This runs for both new and edited entries, so the repeat label always matches period.
        if(period.size() > 0){
            tvRepeatType.setText(ParseUtils.timingPrompt(period,this));
        }else{
            tvRepeatType.setText(getString(R.string.laser_never));
        }


        //获取地图
        TuyaHomeSdk.getSweeperInstance().initCloudConfig(devId, new ITuyaCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String myBucket) {
                TuyaHomeSdk.getSweeperInstance().getSweeperCurrentPath(devId, new ITuyaResultCallback<SweeperPathBean>() {
                    @Override
                    public void onSuccess(SweeperPathBean sweeperPathBean) {
                        TuyaHomeSdk.getSweeperInstance().getSweeperByteData(myBucket, sweeperPathBean.getMapPath(), new ITuyaByteDataListener() {
                            @Override
                            public void onSweeperByteData(byte[] bytes) {
                                try {
                                    // The bytes are read as JSON text; a parse failure is logged
                                    // and leaves mapBean and subAreaList as they were.
                                    mapBean = JSON.parseObject(new String(bytes), LaserMapBean.class);
                                    parseMapBean(mapBean);
                                    PrefUtil.getDefault().saveInt("mapId",mapBean.data.mapId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int i, String s) {

                            }
                        });
                        TuyaHomeSdk.getSweeperInstance().startConnectSweeperByteDataChannel(new ITuyaSweeperByteDataListener() {
                            @Override
                            public void onSweeperByteData(SweeperByteData sweeperByteData) {
                                try {
                                    // Type 0 carries a map and is parsed like the initial
                                    // download; any other type is a cleaning path and is posted on
                                    // the EventBus for other subscribers.
                                    if (sweeperByteData.getType() == 0) {
                                        //地图
                                        mapBean = JSON.parseObject(new String(sweeperByteData.getData()), LaserMapBean.class);
                                        parseMapBean(mapBean);
                                        PrefUtil.getDefault().saveInt("mapId",mapBean.data.mapId);
                                    } else {
                                        //路径
                                        PathBean pathBean = JSON.parseObject(new String(sweeperByteData.getData()), PathBean.class);
                                        EventBus.getDefault().post(pathBean);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                Log.i("Jim11","实时数据失败--"+s);
                            }
                        });
                        TuyaHomeSdk.getSweeperInstance().startConnectSweeperDataChannel(new ITuyaSweeperDataListener() {
                            @Override
                            public void onSweeperDataReceived(SweeperDataBean sweeperDataBean) {
                                // Only entries with a non-zero map type are used, and only to log
                                // the cloud file URL.
                                if (sweeperDataBean.getMapType() != 0) {
                                    Log.i("Jim19",TuyaHomeSdk.getSweeperInstance().getCloudFileUrl(myBucket,sweeperDataBean.getMapPath()));
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(String s, String s1) {

                    }
                });
            }

            @Override
            public void onConfigError(String s, String s1) {
                // A failed config leaves mapBean null, so the cleaning-scope row does nothing when
                // tapped.
                Log.i("Jim11","注册失败"+s1);
                showOneToast(s1);
            }
        });
    }
    private LaserMapBean mapBean;
    private void parseMapBean(LaserMapBean mapBean) {
        // A new list on each call, so cells from an older map never mix with those of the current
        // one.
        subAreaList = new ArrayList<>();
        // The decoded map is a hex string with two characters for each cell, stored row by row
        // with mapBean.data.width cells per row.
        String res = CommonUtils.decodeMap(mapBean);
        // i advances by two, one cell at a time. With width 100 and i = 250: index 125, x = 125 %
        // 100 = 25, y = 125 / 100 = 1.
        for (int i = 0; i < res.length(); i++, i++) {

            String charAt = res.substring(i, i + 2);
            int index = i / 2;
            //X坐标
            int x = index % mapBean.data.width;
            //Y坐标
            int y = (int) (Math.floor(index) / mapBean.data.width);
            //区域号
            String value = "" + Integer.parseInt(charAt, 16);
            CoordinateBean bean = new CoordinateBean(x, y, value);
            // Only values other than 0, 127 and 255 are kept; goEditRoomActivity needs at least
            // one such cell.
            if (!value.equals("0") && !value.equals("127") && !value.equals("255")) {
                subAreaList.add(bean);
            }
        }


    }

    @OnClick({R.id.lay_leaning_scope, R.id.lay_clean_time, R.id.lay_week, R.id.lay_suction_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_leaning_scope:
                //清扫范围
                goEditRoomActivity();
                break;
            case R.id.lay_clean_time:
                if (ClickUtils.isFastClick()) {
                    //清扫时间
                    ModifyScheduleDialog modifyScheduleDialog = new ModifyScheduleDialog();
                    Bundle bundle = new Bundle();
                    // Passes the shown time label, or timeString when the label is empty, so the
                    // dialog opens on the current choice.
                    bundle.putString( "time",getTextTime1());
                    modifyScheduleDialog.setArguments(bundle);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    modifyScheduleDialog.show(fragmentTransaction,"df");
                }

                break;
            case R.id.lay_suction_setting:
                if (ClickUtils.isFastClick()) {
                    //吸尘设置
                    if (modeSelectionDialog == null) {
                        modeSelectionDialog = new SSeriesModelSelectionDialog();
                        modeSelectionDialog.setDevId(devId)
                                .setPid(Constant.curPid)
                                .setAppoinModeSelected(true)
                                .setModelSelected(this);
                    }

                    // The current mode is passed on each opening so that the dialog marks the
                    // present choice.
                    RoomBean.DataBean.AutoAreaValueBean autoAreaValueBean = new RoomBean.DataBean.AutoAreaValueBean();
                    autoAreaValueBean.setFanLevel(suctionType);
                    autoAreaValueBean.setWaterPump(waterPump);
                    modeSelectionDialog.setAutoAreaValue(autoAreaValueBean);

                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    modeSelectionDialog.showDialogFragment(ft, "df");
                }
                break;
            case R.id.lay_week:
                if (ClickUtils.isFastClick()) {
                    //星期重复
                    RepeatDialog repeatDialog = new RepeatDialog();
                    Bundle bundle1 = new Bundle();
                    // The current period goes to the dialog; the new choice comes back through
                    // getChooseWeek.
                    bundle1.putIntegerArrayList("period", period);
                    repeatDialog.setArguments(bundle1);
                    FragmentManager fragmentManager1 = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                    fragmentTransaction1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    repeatDialog.show(fragmentTransaction1,"df");
                }

                break;
        }
    }

    private void getDeviceAppointment() {
        //显示对话框
        showWaitingDialog(R.string.loading, true);
        GetDisturbBean getDisturbBean = new GetDisturbBean();
        // The request carries info type 21002 with user id "0" in both the data and the info part,
        // plus the current time in milliseconds.
        getDisturbBean.setInfoType(21002);
        GetDisturbBean.DataBean dataBean = new GetDisturbBean.DataBean();
        dataBean.setUserId("0");
        getDisturbBean.setData(dataBean);

        GetDisturbBean.DInfoBean dInfoBean = new GetDisturbBean.DInfoBean();
        dInfoBean.setTs(System.currentTimeMillis());
        dInfoBean.setUserId("0");
        getDisturbBean.setDInfo(dInfoBean);
        // The JSON is hex-encoded before it is put on the raw dp; parseData decodes the reply the
        // same way.
        String s = HexTools.str2HexStr(gson.toJson(getDisturbBean, GetDisturbBean.class));
        HashMap<String, Object> commandMap = new HashMap<>();
        commandMap.put("127", s);
        CommandUtils.pushCommand(LaserAppointmentSettingActivity.this, mDevice, commandMap);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRawBean(RawBean rawBean) {
        String date = rawBean.getData();
        LogUtil.e("RawBean", HexTools.hexStringToString(date));
        parseData(date);
    }

    private void parseData(String date) {
        String result = HexTools.hexStringToString(date);
        // Only decoded text that contains "21002" is handled, so other raw messages leave the
        // lists unchanged.
        if (result.contains("21002")) {
            // Both lists are cleared, so each reply replaces the entries of the one before.
            valueBeanDeviceList.clear();
            disturbValueBeanDeviceList.clear();
            AppointmentBean appointmentBean = gson.fromJson(HexTools.hexStringToString(date), AppointmentBean.class);
            // With a null or empty value list, both lists stay empty and sortValue keeps whatever
            // it held before.
            if (appointmentBean.getData().getValue() != null && appointmentBean.getData().getValue().size() != 0) {
                for (int i = 0; i < appointmentBean.getData().getValue().size(); i++) {
                    // isActive decides the group: active entries can be edited, and the others are
                    // only carried along when saving.
                    if (appointmentBean.getData().getValue().get(i).isActive()) {
                        valueBeanDeviceList.add(appointmentBean.getData().getValue().get(i));
                    } else {
                        disturbValueBeanDeviceList.add(appointmentBean.getData().getValue().get(i));
                    }
                }

                List<AppointmentBean.DataBean.ValueBean> valueBeanDeviceListTemp = new ArrayList<>();//同一幅地图
                List<AppointmentBean.DataBean.ValueBean> valueBeanDeviceListTemp2 = new ArrayList<>();//不同地图
                // Example with mapId 3 and active entries A(map 3), B(map 5), C(map 3): same map
                // [A, C] is reversed to [C, A], then [B] is added, giving C, A, B. The position
                // from the caller indexes this order.
                sortValue = new ArrayList<>();
                for (AppointmentBean.DataBean.ValueBean value:valueBeanDeviceList){
                    if(value.getMapid() == mapId){
                        //同一幅地图
                        valueBeanDeviceListTemp.add(value);
                    }else{
                        //不同地图
                        valueBeanDeviceListTemp2.add(value);
                    }
                }
                //倒序
                Collections.reverse(valueBeanDeviceListTemp);
                Collections.reverse(valueBeanDeviceListTemp2);

                sortValue.addAll(valueBeanDeviceListTemp);
                sortValue.addAll(valueBeanDeviceListTemp2);

            }
            // The list counts as loaded even when the reply holds no entries, so saving is allowed
            // from then on.
            isListLoaded = true;
            dismissWaitingDialog();

            // A pending save is confirmed by this reply: the flag is reset and the screen closes
            // with RESULT_OK.
            if(isCheckOk){
                isCheckOk = false;
                setResult(RESULT_OK,new Intent());
                finish();
            }
        }
    }
    /**
     * Builds one entry: active is always true, while the isActive argument only sets unlock. End
     * time is 0, force clean is 1, and supplement and type become the clean mode and policy.
     */
    public AppointmentBean.DataBean.ValueBean getValueBean(boolean isActive, ArrayList<Integer> repetition, long time, int supplement, int type, String workNoisy, String[] areaPositionValueList, ArrayList<String> segmentTagIds, int mapId, int waterPump) {
        AppointmentBean.DataBean.ValueBean dataBean = new AppointmentBean.DataBean.ValueBean();
        Log.e("wwwwwwwwww",(time) +",");
        dataBean.setActive(true);
        dataBean.setUnlock(isActive);
        dataBean.setPeriod(repetition);
        dataBean.setStartTime(time);
        dataBean.setEndTime(0);
        dataBean.setForceClean(1);
        dataBean.setCleanMode(supplement);
        dataBean.setCleanModePolicy(type);
        dataBean.setWorkNoisy(workNoisy);
        dataBean.setTagIds(areaPositionValueList);
        dataBean.setSegmentTagIds(segmentTagIds);
        dataBean.setMapid(mapId);
        dataBean.setWaterPump(waterPump);
        Log.e("cccccccccccc",gson.toJson(dataBean));
        return dataBean;
    }

    /**
     * 创建一个预约数据
     *
     * @param allValueBeanDeviceList
     */
    public void addNewAppointment(List<AppointmentBean.DataBean.ValueBean> allValueBeanDeviceList,boolean isSort) {
        // This waiting dialog is closed by parseData when the next 21002 reply arrives.
        showWaitingDialog(R.string.loading, true);
        AppointmentBean addAppointmentData = new AppointmentBean();
        AppointmentBean.DInfoBean dInfoBean = new AppointmentBean.DInfoBean();
        dInfoBean.setUserId("0");
        dInfoBean.setTs(System.currentTimeMillis() + "");
        AppointmentBean.DataBean getValue = new AppointmentBean.DataBean();
        getValue.setTimeZone(ParseUtils.getZone());
        // The zone is sent both in whole hours and in exact seconds, for example +5:30 gives 5 and
        // 19800.
        getValue.setTimeZoneSec(ParseUtils.getZoneSec());
        List<AppointmentBean.DataBean.ValueBean> valueBeanDeviceListTemp = new ArrayList<>();//同一幅地图
        List<AppointmentBean.DataBean.ValueBean> valueBeanDeviceListTemp2 = new ArrayList<>();//不同地图
        List<AppointmentBean.DataBean.ValueBean> sort = new ArrayList<>();
        // With isSort the list is regrouped by mapId and each group reversed; for example [U(map
        // 3), X(map 5), D(map 3)] with mapId 3 is sent as D, U, X. Without isSort the order is
        // kept as given.
        if(isSort){
            for (AppointmentBean.DataBean.ValueBean value:allValueBeanDeviceList){
                if(value.getMapid() == mapId){
                    //同一幅地图
                    valueBeanDeviceListTemp.add(value);
                }else{
                    //不同地图
                    valueBeanDeviceListTemp2.add(value);
                }
            }
            //倒序
            Collections.reverse(valueBeanDeviceListTemp);
            Collections.reverse(valueBeanDeviceListTemp2);
            sort.addAll(valueBeanDeviceListTemp);
            sort.addAll(valueBeanDeviceListTemp2);
            getValue.setValue(sort);
        }else{
            getValue.setValue(allValueBeanDeviceList);
        }
        addAppointmentData.setData(getValue);
        addAppointmentData.setDInfo(dInfoBean);
        // The info type 21001 marks this payload, in contrast to the 21002 request sent by
        // getDeviceAppointment.
        addAppointmentData.setInfoType(21001);
        String s1 = gson.toJson(addAppointmentData, AppointmentBean.class);
        Log.e("cccccccccccc",s1);
        // Hex-encoded like the 21002 request, but the dp key comes from Constant.commandMap "RAW"
        // and not from the literal "127".
        String s = HexTools.str2HexStr(s1);
        HashMap<String, Object> commandMap = new HashMap<>();
        commandMap.put(Constant.commandMap.get("RAW").getDp(), s);
        CommandUtils.pushCommand(LaserAppointmentSettingActivity.this, mDevice, commandMap, new CommandListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    @Override
    public void getTime(int time, String startTime) {
        String[] times = startTime.split(":");
        timeString = startTime;
        this.time = time;
        tvCleanTime.setText(ParseUtils.timeConversion(this.time, this));
    }
    @Override
    public void getSuctionType(String suctionType) {
        this.suctionType = suctionType;
        if (this.suctionType.equals("silence")) {
            tvSuctionSetting.setText(getString(R.string.silence_mode));
        } else if (this.suctionType.equals("quiet")) {
            tvSuctionSetting.setText(getString(R.string.Gentle_mode));
        } else if (this.suctionType.equals("auto")) {
            tvSuctionSetting.setText(getString(R.string.The_standard_model));
        } else if (this.suctionType.equals("max")) {
            tvSuctionSetting.setText(getString(R.string.Superstrength_mode));
        }
    }
    @Override
    public void getChooseWeek(ArrayList<Integer> period) {
        this.period = period;
        if(period != null && period.size() > 0){
            tvRepeatType.setText(ParseUtils.timingPrompt(this.period,this));
        }else{
            tvRepeatType.setText(getString(R.string.laser_never));
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWorkState(WorkStatusBean workStatusBean) {
        workState = workStatusBean.getWorkStatus();
    }
    public void goEditRoomActivity() {
        // Does nothing until a map has been parsed; a map with height 1 or less, or with no room
        // cells, gives a toast instead of opening the editor.
        if (mapBean != null && mapBean.data != null) {
            if (mapBean.data.height > 1) {
                if (subAreaList != null && subAreaList.size() > 0) {
                    Intent intent = new Intent(this, LaserAppointRoomEditActivity.class);
                    intent.putExtra("devId", devId);
                    // Request code 1; onActivityResult does not check the code and reads any
                    // RESULT_OK result as a room choice.
                    startActivityForResult(intent,1);
                } else {
                    showOneToast(getString(R.string.laser_no_map_tips));
                }
            } else {
                showOneToast(getString(R.string.laser_map_tips));
            }
        }
    }
    
    private String getTextTime1(){
        // Both checks fall back to timeString when the label is empty.
        String text = TextUtils.isEmpty(tvCleanTime.getText().toString())?"":tvCleanTime.getText().toString();
        return TextUtils.isEmpty(text)?timeString:text;
    }
    private long getTextStartAllTime(){
        // Reads the label as "H:mm" and converts it to seconds from midnight, for example "09:30"
        // gives 9*3600 + 30*60 = 34200.
        String text = TextUtils.isEmpty(tvCleanTime.getText().toString())?null:tvCleanTime.getText().toString();
        text = text == null?timeString:text;
        String[] times = text.split(":");
        return Integer.valueOf(times[0])*3600+ Integer.valueOf(times[1])*60;
    }
    /**
     * True when an entry has the same start time and either its non-empty period contains every
     * day of the new one's, or both periods are empty. Entries with a null period never match.
     */
    public boolean isHasAddAppoint(List<AppointmentBean.DataBean.ValueBean> valueBeanDeviceList,AppointmentBean.DataBean.ValueBean dataBean){
        boolean isC = false;
        if(valueBeanDeviceList != null){
            for(AppointmentBean.DataBean.ValueBean vb:valueBeanDeviceList){
                if(vb.getStartTime() == dataBean.getStartTime()){
                    if(vb.getPeriod() != null && vb.getPeriod().size() >0 && dataBean.getPeriod() != null && dataBean.getPeriod().size() > 0){
                        if(vb.getPeriod().containsAll(dataBean.getPeriod())){
                            isC = true;
                        }
                    }else if(vb.getPeriod() != null && vb.getPeriod().size() == 0 && dataBean.getPeriod() != null && dataBean.getPeriod().size() == 0){
                        isC = true;
                        return isC;
                    }
                }
            }
        }
        return isC;
    }
    /**
     * Builds the full list for the device: the existing active entries with the new or edited one,
     * followed by the inactive entries.
     */
    public void saveData(){
        // Without a parsed list, sending would replace the device list with only this one entry,
        // so the request is repeated and the user must save again.
        if (!isListLoaded) {
            getDeviceAppointment();
            return;
        }
        allValueBeanDeviceList.clear();
        // Set before sending so that the reply that follows closes the screen.
        isCheckOk = true;
        if (isFrom.equals("add")) {
            // A repeating entry keeps time as seconds from midnight and needs no date.
            if (period.size() > 0) {//预约
                AppointmentBean.DataBean.ValueBean value = getValueBean(true, period, time, 0, 0, suctionType, null, segmentTagIds, mapId,waterPump);
                // allValueBeanDeviceList is cleared at the start of each save, so a second save in
                // the same screen sends the entries only once.
                allValueBeanDeviceList.addAll(valueBeanDeviceList);
                allValueBeanDeviceList.add(value);
                allValueBeanDeviceList.addAll(disturbValueBeanDeviceList);
                addNewAppointment(allValueBeanDeviceList,false);
            } else {
                // This local time holds the current epoch milliseconds and hides the field; the
                // field is read below as this.time.
                long time = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String timeString = sdf.format(time);

                String[] times = timeString.split(":");
                int h = Integer.valueOf(times[0]);
                int m = Integer.valueOf(times[1]);
                long timeDate = h * 3600 + m * 60;
                Log.e("wwwwwwwwww",(timeDate)+","+time);

                // Today's date joined with the chosen "HH:mm", as local epoch milliseconds.
                long timeDate1 = DateUtils.getStringToDate(DateUtils.getDateToString(time, "yyyy-MM-dd") + " " + this.timeString, "yyyy-MM-dd HH:mm");
                Log.d("chensheng",this.time+","+timeDate);
                // A one-time entry runs today if the chosen time is later than now, otherwise
                // tomorrow. With the time 14:20 now (51600) and 09:00 chosen (32400), 32400 is not
                // greater, so the entry is saved as tomorrow's 09:00 (today's 09:00 in epoch
                // seconds + 86400).
                if(this.time > ((int)timeDate)){
                    AppointmentBean.DataBean.ValueBean value = getValueBean(true, period, (int)(timeDate1/1000L), 0, 0, suctionType, null, segmentTagIds, mapId,waterPump);
                    allValueBeanDeviceList.addAll(valueBeanDeviceList);
                    allValueBeanDeviceList.add(value);
                    allValueBeanDeviceList.addAll(disturbValueBeanDeviceList);
                    addNewAppointment(allValueBeanDeviceList,false);
                }else{
                    AppointmentBean.DataBean.ValueBean value = getValueBean(true, period, (int)(timeDate1/1000L)+24*60*60, 0, 0, suctionType, null, segmentTagIds, mapId,waterPump);
                    allValueBeanDeviceList.addAll(valueBeanDeviceList);
                    allValueBeanDeviceList.add(value);
                    allValueBeanDeviceList.addAll(disturbValueBeanDeviceList);
                    addNewAppointment(allValueBeanDeviceList,false);
                }
            }
        } else {
            // The edit path needs the passed-in entry and a loaded sortValue; otherwise nothing is
            // sent and isCheckOk stays set.
            if (valueBean != null) {
                List<AppointmentBean.DataBean.ValueBean> updateBeans = new ArrayList<>();
                List<AppointmentBean.DataBean.ValueBean> orginBeans = new ArrayList<>();
                // saveData returns early until the 21002 reply has arrived, so sortValue reflects
                // the device list here.
                if (!DataUtils.isEmptyList(sortValue)) {
                    for (int i = 0; i < sortValue.size(); i++) {
                        // Only the entry at position takes the edited values; every other entry is
                        // kept as received.
                        if(position == i){
                            sortValue.get(i).setWorkNoisy(suctionType);
                            sortValue.get(i).setWaterPump(waterPump);
                            if(period.size() > 0){
                                // The repeating start time is read back from the label, not from
                                // the time field.
                                time = getTextStartAllTime();
                                sortValue.get(i).setStartTime(time);
                            }else {
                                // Now is formatted and parsed to the minute, then compared with
                                // today's chosen time; an equal or earlier time moves the entry to
                                // tomorrow by adding 86400 seconds.
                                long temp = System.currentTimeMillis();
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                String timeString = sdf.format(temp);
                                long timeDate = DateUtils.getStringToDate(timeString, "yyyy-MM-dd HH:mm");
                                long timeDate1 = DateUtils.getStringToDate(DateUtils.getDateToString(temp, "yyyy-MM-dd") + " " + this.timeString, "yyyy-MM-dd HH:mm");
                                if(timeDate1 > timeDate){
                                    sortValue.get(i).setStartTime(timeDate1/1000L);
                                }else{
                                    sortValue.get(i).setStartTime(timeDate1/1000L+24*60*60);
                                }
                            }

                            sortValue.get(i).setPeriod(period);
                            // An edited entry is always marked unlocked.
                            sortValue.get(i).setUnlock(true);
                            sortValue.get(i).setSegmentTagIds(segmentTagIds);
                            updateBeans.add((AppointmentBean.DataBean.ValueBean) sortValue.get(i));
                        }else{
                            orginBeans.add((AppointmentBean.DataBean.ValueBean)sortValue.get(i));
                        }
                    }

                    // The edited entry goes first, then the rest, then the inactive ones;
                    // addNewAppointment regroups them by map with isSort set to true.
                    allValueBeanDeviceList.addAll(updateBeans);
                    allValueBeanDeviceList.addAll(orginBeans);
                    allValueBeanDeviceList.addAll(disturbValueBeanDeviceList);
                    addNewAppointment(allValueBeanDeviceList, true);
                }
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the same save-or-leave dialog as the title bar, and the key is always
        // consumed; errors from showing the dialog are swallowed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                final CommonDialog hintDialog = new CommonDialog(this, getString(R.string.laser_virtual_wall_tips), new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        saveData();
                    }

                    @Override
                    public void onCancel() {
                        finishActivity();
                    }
                });
                hintDialog.show();
            } catch (Exception e) {}
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_laser_appointment_setting;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            // The room editor returns the chosen tag ids and names; an empty name list shows the
            // whole-area text.
            Bundle extras = data.getExtras();
            if(segmentTagIds != null && segmentTagIds.size() > 0) segmentTagIds.clear();
            segmentTagIds = extras.getStringArrayList("segmentTagIds");
            List<String> names = extras.getStringArrayList("names");
            if(names != null && names.size()>0){
                tvCleaningScope.setText(ParseUtils.strListToString(names));
            }else{
                tvCleaningScope.setText(getString(R.string.totaling));
            }

        }
    }

    public void getOneAppoint(){
        long temp = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String timeString = sdf.format(temp);
        String[] times = timeString.split(":");
        int h = Integer.valueOf(times[0]);
        int m = Integer.valueOf(times[1]);
        long timeDate = h * 3600 + m * 60;

        Log.e("wwwwwwwwww",(timeDate)+","+temp);
        long timeDate1 = DateUtils.getStringToDate(DateUtils.getDateToString(temp, "yyyy-MM-dd") + " " + this.timeString, "yyyy-MM-dd HH:mm");

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no EventBus delivery reaches a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onSelected(String modelStr,String model) {
        // The model string has the form "fan/pump", for example "auto/2", which gives suctionType
        // "auto" and waterPump 2.
        String[] modes = model.split("/");
        suctionType = modes[0];
        waterPump = Integer.valueOf(modes[1]);
        tvSuctionSetting.setText(modelStr);

    }
}
