/*
 * Shows a device's scheduled cleanings and writes changes back to the device as one full list. A
 * refresh sends a room query (operation type 6). The presenter answers through onDpUpdate, which
 * stores the room data and then asks for the appointment list. A second onDpUpdate splits the
 * reply into active entries (sortValue, in display order) and inactive ones
 * (disturbValueBeanDeviceList). Each delete or toggle first sets an operation type on the
 * presenter and edits sortValue. It then rebuilds allValueBeanDeviceList and passes it to
 * addNewAppointment, which hex-encodes JSON onto a device data point.
 */
package com.melrovel.lvke.R3Series;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.EmptyView;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.PrefUtil;
import cn.dlc.commonlibrary.utils.rv_tool.EmptyRecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.R3Series.R3Cmd.Cmd21004;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.AppointmentBean;
import com.melrovel.lvke.presenter.ILaserAppointmentView;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.DateUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.NetWorkUtils;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.widget.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Description：激光扫地机预约
 */

public class LaserAppointmentActivity extends BaseActivity implements ILaserAppointmentView {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lay_no_network)
    RelativeLayout layNoNetwork;
    @BindView(R.id.lay_appointment)
    RelativeLayout layAppointment;
    private ITuyaDevice mDevice;
    private String devId;
    private LaserAppointmentAdapter adapter;
    private Gson gson = new Gson();
    private LaserAppointmentPresenter mAppointmentPresenter;
    /**
     * Entries converted from cloud timers in removeAllAppointment, kept sorted by weekday before
     * they are uploaded.
     */
    List<AppointmentBean.DataBean.ValueBean> valueBeanList = new ArrayList<>();
    /**
     * Active entries read from the device, in the order the device sent them; refresh and
     * onDpUpdate clear this list.
     */
    List<AppointmentBean.DataBean.ValueBean> valueBeanDeviceList = new ArrayList<>();
    /**
     * Inactive entries from the device; they are not shown, but every upload appends them so that
     * they are kept on the device.
     */
    List<AppointmentBean.DataBean.ValueBean> disturbValueBeanDeviceList = new ArrayList<>();
    /**
     * Scratch list used to build a full upload. Callers append the active and inactive entries
     * right before addNewAppointment; a delete or toggle clears it first, and a refresh clears it
     * too.
     */
    List<AppointmentBean.DataBean.ValueBean> allValueBeanDeviceList = new ArrayList<>();

    /**
     * Passed as the segment ids of converted cloud timers; nothing in this class adds to it, so
     * those entries carry whatever the list holds.
     */
    private ArrayList<String> segmentTagIds = new ArrayList<>();
    /**
     * Read from preferences, with 0 as the default. Only entries whose mapid equals this value can
     * be opened for editing, and they are listed and uploaded ahead of entries for other maps.
     */
    private int mapId;

    private static final int TIMEOUT = 1;//超时
    private CountDownTimer countDownTimer;
    private TimerTask task;
    /**
     * The displayed active entries; this same list object is given to the adapter. Its size is
     * what the 10-entry limit on adding is checked against.
     */
    private List<AppointmentBean.DataBean.ValueBean> sortValue = new ArrayList<>();//排序
    private RoomBean roomBean;
    /**
     * The "mapId" preference is read once here, so a map change made elsewhere shows only after
     * the activity is recreated.
     */
    private int step = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        titlebar.leftExit(this);

        Bundle bundle = getIntent().getExtras();
        devId = bundle.getString("devId");
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);

        mAppointmentPresenter = new LaserAppointmentPresenter();
        mAppointmentPresenter.bindingView(this, this);

        mapId = PrefUtil.getDefault().getInt("mapId", 0);
        refreshLayout.autoRefresh();

        // The adapter is given this same sortValue list, and roomBean is still null at this point;
        // onDpUpdate passes the real room bean once the room query answers.
        adapter = new LaserAppointmentAdapter(this, mapId);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(sortValue);
        adapter.setRoomBean(roomBean);
        EmptyRecyclerView.bind(recyclerView, emptyView);
        refreshLayout.setEnableLoadMore(false);//设置不加载更多
        titlebar.showRightTextView(false);

        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most 10 active appointments: with 10 in sortValue the settings screen is not
                // opened and a toast is shown instead.
                if (sortValue.size() < 10) {
                    Intent intent = new Intent(LaserAppointmentActivity.this, LaserAppointmentSettingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("devId", devId);
                    bundle.putString("isFrom", "add");
                    intent.putExtras(bundle);
                    // Request code 2 is not checked in onActivityResult; any RESULT_OK reloads the
                    // list from the device.
                    startActivityForResult(intent, 2);
                } else {
                    showToast("您设置的预约清扫已达上限");
                }
            }
        });

        adapter.setItemListener(new LaserAppointmentAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position) {
                // Entries that belong to another map are listed but ignore taps. The areaNameList
                // cast assumes the adapter's entry at this position is an ArrayList.
                if (sortValue != null && sortValue.size() > 0 && mapId == sortValue.get(position).getMapid()) {
                    Intent intent = new Intent(LaserAppointmentActivity.this, LaserAppointmentSettingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("devId", devId);
                    bundle.putString("isFrom", "item");
                    bundle.putInt("mapId", mapId);
                    bundle.putInt("position", position);
                    bundle.putSerializable("value", (Serializable) sortValue.get(position));
                    bundle.putStringArrayList("areaNameList", (ArrayList<String>) adapter.getAreaNameList().get(position));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 2);
                }
            }
        });

        adapter.setOnDeleteListener(new LaserAppointmentAdapter.OnDeleteListener() {
            @Override
            public void delete(final int position) {
                new CommonDialog(LaserAppointmentActivity.this, getString(R.string.delete_appointment), new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // The dialog may close after the list was reloaded and got shorter, so a
                        // stale position is dropped rather than indexing past the end.
                        if (position >= sortValue.size()) {
                            return;
                        }
                        mAppointmentPresenter.setOperationType(3);
                        // The entry is removed locally before the device confirms; if the push
                        // fails, addNewAppointment's failure path refreshes to reload the device's
                        // own list.
                        sortValue.remove(position);
                        allValueBeanDeviceList.clear();
                        allValueBeanDeviceList.addAll(sortValue);
                        allValueBeanDeviceList.addAll(disturbValueBeanDeviceList);
                        addNewAppointment(allValueBeanDeviceList);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
            }
        });

        adapter.OnSetOnClickSwitchListener(new LaserAppointmentAdapter.SetOnClickSwitchListener() {
            @Override
            public void onClickSwitchListener(int position, boolean boo) {
                // The loop only reaches index position; it sets that entry's switch state and
                // leaves the others unchanged.
                mAppointmentPresenter.setOperationType(4);
                for (int i = 0; i < sortValue.size(); i++) {
                    if (position == i) {
                        sortValue.get(i).setUnlock(boo);
                        // An empty period marks a one-shot entry, whose stored start may already
                        // be past; it is moved forward to the next matching time of day before it
                        // is sent again.
                        if (sortValue.get(i).getPeriod().size() == 0) {
                            sortValue.get(i).setStartTime(getAppointTime(sortValue.get(i).getStartTime()));
                        }
                    }
                }
                allValueBeanDeviceList.clear();
                allValueBeanDeviceList.addAll(sortValue);
                allValueBeanDeviceList.addAll(disturbValueBeanDeviceList);
                addNewAppointment(allValueBeanDeviceList);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // sortValue is not cleared here; onDpUpdate clears it once the device's list
                // arrives, so the old rows stay visible while loading.
                valueBeanList.clear();
                disturbValueBeanDeviceList.clear();
                valueBeanDeviceList.clear();
                allValueBeanDeviceList.clear();
                initRoomData();
            }
        });
    }

    /**
     * Ten seconds after start, ends the refresh and swaps to the no-network layout; onTick does
     * nothing, and the timer is not cancelled when data arrives.
     */
    private void createTimer() {//创建计时器
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                refreshLayout.finishRefresh();
                layAppointment.setVisibility(View.GONE);
                layNoNetwork.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }


    // 已过期的单次预约时间，顺延到今天或明天的同一时刻
    private long getAppointTime(long currentTime) {
        String timeStr = DateUtils.getDateToString(currentTime * 1000, "HH:mm");
        long zeroTime = System.currentTimeMillis();
        String currentTimeStr = DateUtils.getDateToString(zeroTime, "yyyy-MM-dd");
        String preTime = currentTimeStr + " " + timeStr;
        long timeStamp = DateUtils.getStringToDate(preTime, "yyyy-MM-dd HH:mm");
        if (currentTime < zeroTime / 1000) {
            // timeStamp and zeroTime are milliseconds, so the result goes back to seconds, with
            // 86400 seconds added to roll the time over to the next day.
            return timeStamp > zeroTime ? timeStamp / 1000 : timeStamp / 1000 + 3600 * 24;
        }
        return currentTime;
    }

    private void initRoomData() {
        // Type 6 tells onDpUpdate that the next reply is the room data, which must come before the
        // appointment list is loaded.
        mAppointmentPresenter.setOperationType(6);
        String cmd0 = JSONObject.toJSONString(new Cmd21004());
        cmd0 = HexTools.str2HexStr(cmd0);
        HashMap<String, Object> dps = new HashMap<>();
        // The Cmd21004 query is sent as fastjson JSON, hex-encoded, on data point "127"; the
        // answer comes back through the presenter into onDpUpdate.
        dps.put("127", cmd0);
        CommandUtils.pushCommand(this, mDevice, dps);
    }

    private void initData() {
        boolean isNetwork = NetWorkUtils.isNetworkAvailable(this);
        if (isNetwork) {
            layAppointment.setVisibility(View.VISIBLE);
            layNoNetwork.setVisibility(View.GONE);
            // Without a network the refresh ends at once and the retry layout is shown; the retry
            // button triggers a new refresh, which goes through the room query again.
            mAppointmentPresenter.getDeviceAppointment(mDevice, 2);
        } else {
            refreshLayout.finishRefresh();
            layAppointment.setVisibility(View.GONE);
            layNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_again_network})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_again_network:
                refreshLayout.autoRefresh();
                break;
        }
    }

    private void removeAllAppointment(TimerTask task) {
        // Deletes every cloud timer of the given task in one call, then, on success, turns the
        // task field's timers into device entries and uploads them.
        List<String> timerIds = new ArrayList();

        for (int i = 0; i < task.getTimerList().size(); i++) {
            timerIds.add(task.getTimerList().get(i).getTimerId());
        }

        TuyaHomeSdk.getTimerInstance().updateTimerStatus(devId, TimerDeviceTypeEnum.DEVICE, timerIds, TimerUpdateEnum.DELETE, new IResultCallback() {
            @Override
            public void onSuccess() {
                ArrayList<Timer> timerlist = LaserAppointmentActivity.this.task.getTimerList();
                valueBeanList.clear();
                for (int i = 0; i < timerlist.size(); i++) {
                    ArrayList<Integer> integerList = new ArrayList<Integer>();
                    // Only loops strings with a single '1' among seven characters are converted,
                    // with the position of that '1' used as the weekday index 0 to 6 (for example
                    // "0010000" gives 2). Timers that repeat on several days, or on none, are
                    // skipped.
                    if (timerlist.get(i).getLoops().equals("1000000")) {
                        integerList.add(0);
                        valueBeanList.add(getValueBeanList(timerlist.get(i).isOpen(), integerList, getTimeSeconds(timerlist.get(i).getTime()),
                                0, 0, "auto", null, segmentTagIds, mapId));
                    } else if (timerlist.get(i).getLoops().equals("0100000")) {
                        integerList.add(1);
                        valueBeanList.add(getValueBeanList(timerlist.get(i).isOpen(), integerList, getTimeSeconds(timerlist.get(i).getTime()),
                                0, 0, "auto", null, segmentTagIds, mapId));
                    } else if (timerlist.get(i).getLoops().equals("0010000")) {
                        integerList.add(2);
                        valueBeanList.add(getValueBeanList(timerlist.get(i).isOpen(), integerList, getTimeSeconds(timerlist.get(i).getTime()),
                                0, 0, "auto", null, segmentTagIds, mapId));
                    } else if (timerlist.get(i).getLoops().equals("0001000")) {
                        integerList.add(3);
                        valueBeanList.add(getValueBeanList(timerlist.get(i).isOpen(), integerList, getTimeSeconds(timerlist.get(i).getTime()),
                                0, 0, "auto", null, segmentTagIds, mapId));
                    } else if (timerlist.get(i).getLoops().equals("0000100")) {
                        integerList.add(4);
                        valueBeanList.add(getValueBeanList(timerlist.get(i).isOpen(), integerList, getTimeSeconds(timerlist.get(i).getTime()),
                                0, 0, "auto", null, segmentTagIds, mapId));
                    } else if (timerlist.get(i).getLoops().equals("0000010")) {
                        integerList.add(5);
                        valueBeanList.add(getValueBeanList(timerlist.get(i).isOpen(), integerList, getTimeSeconds(timerlist.get(i).getTime()),
                                0, 0, "auto", null, segmentTagIds, mapId));
                    } else if (timerlist.get(i).getLoops().equals("0000001")) {
                        integerList.add(6);
                        valueBeanList.add(getValueBeanList(timerlist.get(i).isOpen(), integerList, getTimeSeconds(timerlist.get(i).getTime()),
                                0, 0, "auto", null, segmentTagIds, mapId));
                    }
                }

                // Each converted entry has exactly one period value, so get(0) is safe here, and
                // the sort orders the entries by weekday, ascending.
                Collections.sort(valueBeanList, new Comparator<AppointmentBean.DataBean.ValueBean>() {
                    @Override
                    public int compare(AppointmentBean.DataBean.ValueBean p1, AppointmentBean.DataBean.ValueBean p2) {
                        return p1.getPeriod().get(0) - p2.getPeriod().get(0);
                    }
                });

                mAppointmentPresenter.setOperationType(5);
                // The entries are appended to whatever allValueBeanDeviceList already holds; a
                // refresh is what empties it.
                allValueBeanDeviceList.addAll(valueBeanList);
                allValueBeanDeviceList.addAll(disturbValueBeanDeviceList);
                addNewAppointment(allValueBeanDeviceList);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showOneToast(errorMessage);
            }
        });
    }

    /**
     * Builds an active entry with end time and forced clean set to 0; the caller supplies the
     * weekday list and the start time in seconds since midnight.
     */
    public AppointmentBean.DataBean.ValueBean getValueBeanList(boolean unlock, ArrayList<Integer> period,
                                                               int startTime, int cleanMode, int cleanModePolicy, String workNoisy,
                                                               String[] tagIds, ArrayList<String> segmentTagIds, int mapid) {
        AppointmentBean.DataBean.ValueBean valueBean = new AppointmentBean.DataBean.ValueBean();
        valueBean.setActive(true);
        valueBean.setUnlock(unlock);
        valueBean.setPeriod(period);
        valueBean.setStartTime(startTime);
        valueBean.setEndTime(0);
        valueBean.setForceClean(0);
        valueBean.setCleanMode(cleanMode);
        valueBean.setCleanModePolicy(cleanModePolicy);
        valueBean.setWorkNoisy(workNoisy);
        valueBean.setTagIds(tagIds);
        valueBean.setSegmentTagIds(segmentTagIds);
        valueBean.setMapid(mapid);
        return valueBean;
    }

    /**
     * 下发预约列表
     */
    public void addNewAppointment(List<AppointmentBean.DataBean.ValueBean> valueBeans) {
        // The wait dialog is not closed on success here; onDpUpdate closes it when the device
        // reports back, and onFail closes it on error.
        showWaitingDialog(R.string.loading, true);
        //创建实体
        AppointmentBean appointmentBean = new AppointmentBean();
        AppointmentBean.DInfoBean dInfoBean = new AppointmentBean.DInfoBean();
        // The envelope carries a fixed user id of "0" and the current epoch milliseconds, as a
        // string, for ts.
        dInfoBean.setUserId("0");
        dInfoBean.setTs(System.currentTimeMillis() + "");
        AppointmentBean.DataBean data = new AppointmentBean.DataBean();
        data.setTimeZone(ParseUtils.getZone());
        // The zone is sent in whole hours and in exact seconds. For example, +5:30 gives 5 and
        // 19800.
        data.setTimeZoneSec(ParseUtils.getZoneSec());
        List<AppointmentBean.DataBean.ValueBean> mapIdValue = new ArrayList<>();
        List<AppointmentBean.DataBean.ValueBean> nomapIdValue = new ArrayList<>();
        List<AppointmentBean.DataBean.ValueBean> allMapValue = new ArrayList<>();

        for (AppointmentBean.DataBean.ValueBean valueBean : valueBeans) {
            if (valueBean.getMapid() == mapId) {
                mapIdValue.add(valueBean);
            } else {
                nomapIdValue.add(valueBean);
            }
            Log.e("cccccccccccc", "" + valueBean.getSegmentTagIds());
        }
        // Each map group is reversed, undoing the reversal in onDpUpdate. For example, device
        // order A,B,C on the current map is shown as C,B,A and is sent back as A,B,C. Entries for
        // the current map go first.
        Collections.reverse(mapIdValue);
        Collections.reverse(nomapIdValue);

        allMapValue.addAll(mapIdValue);
        allMapValue.addAll(nomapIdValue);


        data.setValue(allMapValue);

        appointmentBean.setData(data);
        appointmentBean.setDInfo(dInfoBean);
        // 21001 is the info type the device gets for a full appointment list; onDpUpdate expects
        // the list back in the same AppointmentBean shape.
        appointmentBean.setInfoType(21001);

        String json = gson.toJson(appointmentBean, AppointmentBean.class);
        Log.e("cccccccccccc", "" + json);
        String jsonhex = HexTools.str2HexStr(json);
        HashMap<String, Object> dps = new HashMap<>();
        // The RAW data point's id is looked up in Constant.commandMap; a missing "RAW" key would
        // throw here.
        dps.put(Constant.commandMap.get("RAW").getDp(), jsonhex);
        CommandUtils.pushCommand(LaserAppointmentActivity.this, mDevice, dps, new CommandListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errorMsg) {
                dismissWaitingDialog();
                showOneToast(errorMsg);
                // A failed push means the local lists may no longer match the device, so a refresh
                // reloads them.
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * 时间（HH:mm）转化为秒
     */
    public int getTimeSeconds(String time) {
        // "08:30" gives 8*3600 + 30*60 = 30600 seconds. Input without a colon or with non-numeric
        // parts throws.
        String[] split = time.split(":");
        return Integer.valueOf(split[0]) * 3600 + Integer.valueOf(split[1]) * 60;
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so messages are
     * handled on the main thread; TIMEOUT is received and ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIMEOUT:
                    break;
                default:
                    break;

            }
        }
    };

    public void setStartTimer() {
        // 创建 定时器对象
        java.util.Timer startTimer = new java.util.Timer();
        // Posts a TIMEOUT message right away and then every 15 seconds. The java.util.Timer is a
        // local variable, so nothing else in this class holds a reference to it.
        startTimer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = TIMEOUT;
                handler.sendMessage(message);
            }
        }, 0, 15000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter so that later device replies do not call back into
        // a destroyed activity.
        mAppointmentPresenter.unbundlingView();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.acticity_laser_appointment;
    }

    @Override
    public void showDialog() {
        this.showWaitingDialog("", true);
    }

    @Override
    public void dismissDialog() {
        this.dismissWaitingDialog();
    }

    @Override
    public void onDpUpdate() {
        LogUtil.e("RawBean", "我进来了");
        // The add button is hidden at creation and appears on the first device reply, so adding
        // cannot start before any data has arrived.
        titlebar.showRightTextView(true);
        // Room data is taken only while the operation type is still 6. Here the appointment fetch
        // starts, and the return skips finishRefresh so the spinner keeps running until the list
        // arrives.
        if (mAppointmentPresenter.getRoomBean() != null && mAppointmentPresenter.getOperationType() == 6) {
            roomBean = mAppointmentPresenter.getRoomBean();
            adapter.setRoomBean(roomBean);
            initData();
            return;
        } else if (mAppointmentPresenter.getAppointmentBean() != null) {
            sortValue.clear();
            valueBeanDeviceList.clear();
            disturbValueBeanDeviceList.clear();
            allValueBeanDeviceList.clear();
            AppointmentBean appointmentBean = mAppointmentPresenter.getAppointmentBean();

            if (appointmentBean.getData() != null) {
                if (appointmentBean.getData().getValue() != null && appointmentBean.getData().getValue().size() != 0) {

                    for (int i = 0; i < appointmentBean.getData().getValue().size(); i++) {
                        // Entries are split by their active flag: active ones are shown and
                        // counted toward the limit, while inactive ones are only kept for later
                        // uploads.
                        if (appointmentBean.getData().getValue().get(i).isActive()) {
                            valueBeanDeviceList.add(appointmentBean.getData().getValue().get(i));
                        } else {
                            disturbValueBeanDeviceList.add(appointmentBean.getData().getValue().get(i));
                        }
                    }

                    List<AppointmentBean.DataBean.ValueBean> mapIdsort = new ArrayList<>();
                    List<AppointmentBean.DataBean.ValueBean> nomapIdSort = new ArrayList<>();

                    for (AppointmentBean.DataBean.ValueBean valueBean : valueBeanDeviceList) {
                        Log.e("ccccccccxxx", "" + valueBean.getStartTime());
                        if (valueBean.getMapid() == mapId) {
                            mapIdsort.add(valueBean);
                        } else {
                            nomapIdSort.add(valueBean);
                        }
                    }
                    // Each group is reversed and entries for the current map are placed first, so
                    // the device order A,B,C on this map is shown as C,B,A.
                    Collections.reverse(mapIdsort);
                    Collections.reverse(nomapIdSort);
                    sortValue.addAll(mapIdsort);
                    sortValue.addAll(nomapIdSort);
                    adapter.setNewData(sortValue);
                } else {
                    // An empty list from the device gives an empty adapter, so the empty view
                    // shows; if data is null, the adapter is left unchanged.
                    adapter.setNewData(valueBeanDeviceList);
                }
            }
        } else {
            // With neither room data nor appointments available, this fetches the appointments
            // again with whatever room bean is already held, which may be null.
            adapter.setRoomBean(roomBean);
            initData();
        }
        refreshLayout.finishRefresh();
        this.dismissWaitingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A successful add or edit in the settings screen has already changed the device, so
            // the list is reloaded from the device rather than updated locally.
            refreshLayout.autoRefresh();
        }
    }
}
