/*
 * Lists, toggles and deletes the scheduled cleaning appointments of one robot vacuum, whose id
 * arrives in the devId extra, and keeps the device's appointment list in step with the screen. A
 * pull-to-refresh asks the presenter for the device's appointments and starts a 10-second
 * countdown that switches to the no-network view unless onDpUpdate cancels it first. onDpUpdate
 * splits the reply into active entries, shown in the list, and inactive entries, held aside. Each
 * toggle or delete rebuilds the whole list from the shown entries plus the held inactive ones and
 * sends it as hex-encoded JSON through addNewAppointment. Adding and editing happen in
 * LaserAppointmentSettingActivity, and a RESULT_OK return starts a fresh load.
 */
package com.melrovel.lvke.activity;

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
import com.melrovel.lvke.adapter.LaserAppointmentAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.AppointmentBean;
import com.melrovel.lvke.bean.Cmd21004;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.RoomBean;
import com.melrovel.lvke.presenter.ILaserAppointmentView;
import com.melrovel.lvke.presenter.LaserAppointmentPresenter;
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
 * 扫地机器人预约清扫页面
 */

public class LaserAppointmentActivity extends BaseActivity implements ILaserAppointmentView {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.lay_appointment)
    RelativeLayout layAppointment;
    @BindView(R.id.lay_no_network)
    RelativeLayout layNoNetwork;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Gson gson = new Gson();
    /**
     * Holds the operation type set before each send, and the parsed appointment bean that
     * onDpUpdate reads after a reply.
     */
    private LaserAppointmentPresenter mAppointmentPresenter;
    private ITuyaDevice mDevice;
    private String devId;
    private LaserAppointmentAdapter adapter;
    private TimerTask task;
    private LaserMapBean mapBean;
    /**
     * Current map id from preferences, 0 when unset; entries with this mapid are listed first, and
     * only they open for editing.
     */
    private int mapId;

    /**
     * Filled only by removeAllAppointment, from the device timers it converts.
     */
    List<AppointmentBean.DataBean.ValueBean> valueBeanList = new ArrayList<>();
    /**
     * Active entries from the last reply, before they are grouped by map into sortValue.
     */
    List<AppointmentBean.DataBean.ValueBean> valueBeanDeviceList = new ArrayList<>();
    /**
     * Inactive entries from the last reply; they are appended to every outgoing list, so sending
     * only the shown entries does not drop them from the device.
     */
    List<AppointmentBean.DataBean.ValueBean> disturbValueBeanDeviceList = new ArrayList<>();
    /**
     * Payload assembled just before each send: shown entries first, then inactive ones.
     */
    List<AppointmentBean.DataBean.ValueBean> allValueBeanDeviceList = new ArrayList<>();
    private CountDownTimer countDownTimer;
    private RoomBean roomBean;
    /**
     * One empty list instance shared by every bean that removeAllAppointment builds.
     */
    private ArrayList<String> segmentTagIds = new ArrayList<>();
    /**
     * Display-ordered list that backs the adapter; positions passed back by the adapter callbacks
     * index into it.
     */
    private List<AppointmentBean.DataBean.ValueBean> sortValue = new ArrayList<>();

    private int step = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.acticity_laser_appointment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titlebar.leftExit(this);
        Bundle bundle = getIntent().getExtras();
        devId = bundle.getString("devId");
        roomBean = (RoomBean) bundle.getSerializable("roomBean");
        LogUtil.e("roomBean", "" + new Gson().toJson(roomBean));
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);

        mAppointmentPresenter = new LaserAppointmentPresenter();
        mAppointmentPresenter.bindingView(this, this);
        mapId = PrefUtil.getDefault().getInt("mapId", 0);

        // Starts the first load; the refresh handler set below clears the lists and calls
        // initData.
        refreshLayout.autoRefresh();

        adapter = new LaserAppointmentAdapter(this, mapId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The adapter is backed by sortValue itself, so onDpUpdate refills this same list before
        // calling setNewData again.
        adapter.setNewData(sortValue);
        adapter.setRoomBean(roomBean);
        EmptyRecyclerView.bind(recyclerView, emptyView);
        refreshLayout.setEnableLoadMore(false);
        // The add button stays hidden until onDpUpdate shows it, so nothing can be added before
        // the current list and its size are known.
        titlebar.showRightTextView(false);
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //点击+号，判断是否已经超过限制。
                if (sortValue.size() < 10) {
                    Intent intent = new Intent(LaserAppointmentActivity.this, LaserAppointmentSettingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("devId", devId);
                    bundle.putString("isFrom", "add");
                    intent.putExtras(bundle);
                    // Request code 2; onActivityResult does not check it and reacts only to
                    // RESULT_OK.
                    startActivityForResult(intent, 2);
                } else {
                    showToast("您设置的预约清扫已达上限");
                }
            }
        });
        adapter.setItemListener(new LaserAppointmentAdapter.OnItemListener() {
            @Override
            public void onItemClick(int pos) {
                // Entries of other maps are listed, but tapping them does nothing.
                if (sortValue != null && sortValue.size() > 0 && mapId == sortValue.get(pos).getMapid()) {
                    Intent intent = new Intent(LaserAppointmentActivity.this, LaserAppointmentSettingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("devId", devId);
                    bundle.putString("isFrom", "item");
                    bundle.putInt("mapId", mapId);
                    bundle.putInt("position", pos);
                    bundle.putSerializable("value", (Serializable) sortValue.get(pos));
                    // Area names are kept by the adapter at the same position as the entry; the
                    // cast expects an ArrayList.
                    bundle.putStringArrayList("areaNameList", (ArrayList<String>) adapter.getAreaNameList().get(pos));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 2);
                }
            }
        });
        adapter.setOnDeleteListener(new LaserAppointmentAdapter.OnDeleteListener() {
            public void delete(final int position) {
                CommonDialog commonDialog = new CommonDialog(LaserAppointmentActivity.this, getString(R.string.delete_appointment), new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // A tap on a position at or past the list size has no item behind it, so
                        // the delete is dropped rather than letting remove() throw.
                        if (position >= sortValue.size()) {
                            return;
                        }
                        // Type 3 tells the presenter the next reply follows a delete.
                        mAppointmentPresenter.setOperationType(3);
                        // sortValue changes before the device confirms; if the send fails, onFail
                        // reloads from the device, which restores the entry.
                        sortValue.remove(position);
                        allValueBeanDeviceList.clear();
                        allValueBeanDeviceList.addAll(sortValue);
                        allValueBeanDeviceList.addAll(disturbValueBeanDeviceList);
                        addNewAppointment(allValueBeanDeviceList);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                commonDialog.show();
            }
        });

        adapter.OnSetOnClickSwitchListener(new LaserAppointmentAdapter.SetOnClickSwitchListener() {
            @Override
            public void onClickSwitchListener(int position, boolean isUnlock) {
                // Type 4 tells the presenter the next reply follows a switch toggle.
                mAppointmentPresenter.setOperationType(4);
                for (int i = 0; i < sortValue.size(); i++) {
                    if (position == i) {
                        sortValue.get(i).setUnlock(isUnlock);
                        // An empty period means a one-time appointment; its start time is moved to
                        // the next occurrence, so switching on a past one-time entry does not send
                        // a time already gone.
                        if (sortValue.get(i).getPeriod().size() == 0) {
                            sortValue.get(i).setStartTime(getAppointTime(sortValue.get(i).getStartTime()));
                        }
                    }
                }
                // allValueBeanDeviceList is cleared before each toggle or delete, so it holds
                // only the current entries; the refresh that follows a reply also resets it.
                allValueBeanDeviceList.clear();
                allValueBeanDeviceList.addAll(sortValue);
                allValueBeanDeviceList.addAll(disturbValueBeanDeviceList);
                addNewAppointment(allValueBeanDeviceList);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // sortValue is not cleared here; onDpUpdate clears and refills it when the reply
                // arrives, so the old list stays visible meanwhile.
                valueBeanList.clear();
                disturbValueBeanDeviceList.clear();
                valueBeanDeviceList.clear();
                allValueBeanDeviceList.clear();
                initData();
            }
        });
    }

    private void createTimer() {
        // 10 s in total with 1 s ticks; onTick is empty, and only onFinish matters.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Reached only if neither onDpUpdate nor onDestroy cancelled the countdown within
                // 10 s, so a device that never answers ends on the no-network view.
                refreshLayout.finishRefresh();
                layAppointment.setVisibility(View.GONE);
                layNoNetwork.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Takes and returns epoch seconds and keeps only the hour and minute of the input; e.g. now
     * 14:00, input yesterday 09:30 gives tomorrow 09:30, while input yesterday 18:00 gives today
     * 18:00.
     */
    private long getAppointTime(long appointTime) {
        long time = System.currentTimeMillis();
        String appointTimeHour = DateUtils.getDateToString(appointTime * 1000, "HH:mm");
        long systemTime = DateUtils.getStringToDate(DateUtils.getDateToString(time, "yyyy-MM-dd") + " " + appointTimeHour, "yyyy-MM-dd HH:mm");
        // Times not yet passed come back unchanged.
        if (appointTime < time / 1000) {
            if (systemTime > time) {
                return systemTime / 1000;
            } else {
                // Today's slot has passed, or equals the current millisecond, so 86400 s are added
                // for the same slot tomorrow.
                return systemTime / 1000 + 24 * 60 * 60L;
            }
        }
        return appointTime;
    }

    private void initRoomData() {
        // Type 6 marks the next reply as the room query; the command goes on dp "127" as
        // hex-encoded JSON of a Cmd21004.
        mAppointmentPresenter.setOperationType(6);
        HashMap<String, Object> commandlist = new HashMap<>();
        Cmd21004 cmd21004 = new Cmd21004();
        commandlist.put("127", HexTools.str2HexStr(JSONObject.toJSONString(cmd21004)));
        CommandUtils.pushCommand(LaserAppointmentActivity.this, mDevice, commandlist);
    }

    //查询设备的所有预约
    private void initData() {
        // Without a network no request is made and no countdown starts; the refresh ends at once
        // on the no-network view.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            createTimer();
            layAppointment.setVisibility(View.VISIBLE);
            layNoNetwork.setVisibility(View.GONE);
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

    // 删除所有预约
    private void removeAllAppointment(TimerTask task) {
        // Collects the id of every timer in the argument task for one batch delete.
        List<String> appointmentId = new ArrayList<>();
        for (int i = 0; i < task.getTimerList().size(); i++) {
            appointmentId.add(task.getTimerList().get(i).getTimerId());
        }
        TuyaHomeSdk.getTimerInstance().updateTimerStatus(devId,
                TimerDeviceTypeEnum.DEVICE, appointmentId, TimerUpdateEnum.DELETE, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        // Reads the task field, not the argument, to build the replacement
                        // entries.
                        ArrayList<Timer> tasks = LaserAppointmentActivity.this.task.getTimerList();
                        valueBeanList.clear();
                        for (int i = 0; i < tasks.size(); i++) {
                            boolean unlock;
                            ArrayList<Integer> period = new ArrayList<>();
                            int startTime;
                            int cleanMode = 0;
                            int cleanModePolicy = 0;
                            String workNoisy = "auto";
                            String[] tagIds = null;

                            // Only loops strings with exactly one day set are converted, to that
                            // day's index 0 to 6; e.g. "0010000" gives period [2].
                            if (tasks.get(i).getLoops().equals("1000000")) {
                                period.add(0);
                            } else if (tasks.get(i).getLoops().equals("0100000")) {
                                period.add(1);
                            } else if (tasks.get(i).getLoops().equals("0010000")) {
                                period.add(2);
                            } else if (tasks.get(i).getLoops().equals("0001000")) {
                                period.add(3);
                            } else if (tasks.get(i).getLoops().equals("0000100")) {
                                period.add(4);
                            } else if (tasks.get(i).getLoops().equals("0000010")) {
                                period.add(5);
                            } else if (tasks.get(i).getLoops().equals("0000001")) {
                                period.add(6);
                            } else {
                                // 非单日循环的定时不转换
                                continue;
                            }
                            unlock = tasks.get(i).isOpen();
                            // Converts the timer's "HH:mm" into seconds after midnight.
                            startTime = getTimeSeconds(tasks.get(i).getTime());
                            valueBeanList.add(getValueBeanList(unlock, period, startTime, cleanMode, cleanModePolicy, workNoisy, tagIds, segmentTagIds, mapId));
                        }
                        // Orders the converted entries by their single day index, lowest first.
                        Collections.sort(valueBeanList, new Comparator<AppointmentBean.DataBean.ValueBean>() {
                            @Override
                            public int compare(AppointmentBean.DataBean.ValueBean o1, AppointmentBean.DataBean.ValueBean o2) {
                                return (o1.getPeriod().get(0) - o2.getPeriod().get(0));
                            }
                        });
                        // Type 5 marks the next reply as following this conversion; the converted
                        // entries plus the held inactive ones are then sent.
                        mAppointmentPresenter.setOperationType(5);
                        allValueBeanDeviceList.addAll(valueBeanList);
                        allValueBeanDeviceList.addAll(disturbValueBeanDeviceList);
                        addNewAppointment(allValueBeanDeviceList);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        showOneToast(errorMsg);
                    }

                });
    }

    /**
     * Every bean built here is active, with end time and force clean 0; the endTime argument is
     * stored as the clean mode and isForce as the clean-mode policy.
     */
    public AppointmentBean.DataBean.ValueBean getValueBeanList(boolean unLockWhileClean, ArrayList<Integer> period, int startTime, int endTime, int isForce, String workNoisy, String[] tagIds, ArrayList<String> segmentTagIds, int mapId) {
        AppointmentBean.DataBean.ValueBean valueBean = new AppointmentBean.DataBean.ValueBean();
        valueBean.setActive(true);
        valueBean.setUnlock(unLockWhileClean);
        valueBean.setPeriod(period);
        valueBean.setStartTime(startTime);
        valueBean.setEndTime(0);
        valueBean.setForceClean(0);
        valueBean.setCleanMode(endTime);
        valueBean.setCleanModePolicy(isForce);
        valueBean.setWorkNoisy(workNoisy);
        valueBean.setTagIds(tagIds);
        valueBean.setSegmentTagIds(segmentTagIds);
        valueBean.setMapid(mapId);
        return valueBean;
    }

    //下发预约列表
    public void addNewAppointment(List<AppointmentBean.DataBean.ValueBean> value) {
        // Success leaves this dialog up; onDpUpdate dismisses it when the reply arrives, and
        // onFail dismisses it on a failed send.
        showWaitingDialog(R.string.loading, true);
        AppointmentBean appointmentBean = new AppointmentBean();
        AppointmentBean.DInfoBean dInfoBean = new AppointmentBean.DInfoBean();
        // Fixed user id "0" and the current time in milliseconds as a string.
        dInfoBean.setUserId("0");
        dInfoBean.setTs(System.currentTimeMillis() + "");
        AppointmentBean.DataBean dataBean = new AppointmentBean.DataBean();
        dataBean.setTimeZone(ParseUtils.getZone());
        // The zone offset is sent in whole hours and in exact seconds; for example +5:30 gives 5
        // and 19800.
        dataBean.setTimeZoneSec(ParseUtils.getZoneSec());
        List<AppointmentBean.DataBean.ValueBean> newValueBeans = new ArrayList<>();
        List<AppointmentBean.DataBean.ValueBean> newValueBeansMapList1 = new ArrayList<>();
        List<AppointmentBean.DataBean.ValueBean> newValueBeansMapList2 = new ArrayList<>();
        // Splits entries into those of the current map and those of any other map.
        for (AppointmentBean.DataBean.ValueBean value1 : value) {
            if (value1.getMapid() == mapId) {
                newValueBeansMapList1.add(value1);
            } else {
                newValueBeansMapList2.add(value1);
            }
            Log.e("cccccccccccc", "" + value1.getSegmentTagIds());
        }
        // Each group is reversed, which undoes the reversal onDpUpdate applies on load; e.g.
        // device order [A,B,C] is shown as [C,B,A] and sent back as [A,B,C].
        Collections.reverse(newValueBeansMapList1);
        Collections.reverse(newValueBeansMapList2);
        newValueBeans.addAll(newValueBeansMapList1);
        newValueBeans.addAll(newValueBeansMapList2);
        dataBean.setValue(newValueBeans);
        appointmentBean.setData(dataBean);
        appointmentBean.setDInfo(dInfoBean);
        appointmentBean.setInfoType(21001);
        // The whole bean is serialised with Gson, hex-encoded and pushed on the dp that Constant
        // lists under "RAW".
        String info = gson.toJson(appointmentBean, AppointmentBean.class);
        Log.e("cccccccccccc", info);
        String hex = HexTools.str2HexStr(info);
        HashMap<String, Object> commandlist = new HashMap<>();
        commandlist.put(Constant.commandMap.get("RAW").getDp(), hex);
        CommandUtils.pushCommand(this, mDevice, commandlist, new CommandListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(String errorMessage) {
                dismissWaitingDialog();
                showOneToast(errorMessage);
                // Reloads from the device so the screen matches what the device holds after the
                // failed send.
                refreshLayout.autoRefresh();
            }
        });
    }

    //将时间值转换int
    public int getTimeSeconds(String time) {
        // "07:30" gives 7*3600 + 30*60 = 27000; any seconds part is ignored, and input without a
        // colon throws.
        String[] temp = time.split(":");
        return Integer.valueOf(temp[0]).intValue() * 60 * 60 + Integer.valueOf(temp[1]).intValue() * 60;
    }

    private static final int TIMEOUT = 1;
    /**
     * Created during construction, so it posts to the thread that built the activity;
     * handleMessage has an empty body.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        }
    };


    public void setStartTimer() {
        java.util.Timer timer = new java.util.Timer();
        java.util.TimerTask task = new java.util.TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = TIMEOUT;
                handler.sendMessage(message);
            }
        };
        // First run at once, then every 15000 ms, each run posting a TIMEOUT message.
        timer.schedule(task, 0, 15 * 1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from touching views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Unbinds the presenter from this view so later replies are not delivered here.
        mAppointmentPresenter.unbundlingView();
    }

    @Override
    public void showDialog() {
        showWaitingDialog("", true);
    }

    @Override
    public void dismissDialog() {
        dismissWaitingDialog();
    }

    //获取扫地机器人信息回调
    @Override
    public void onDpUpdate() {
        LogUtil.e("RawBean", "我进来了");
        // A reply has arrived, so adding is allowed from now on.
        titlebar.showRightTextView(true);
        // With no parsed bean the lists stay as they were, but the countdown, refresh and dialog
        // below are still ended.
        if (mAppointmentPresenter.getAppointmentBean() != null) {
            sortValue.clear();
            valueBeanDeviceList.clear();
            disturbValueBeanDeviceList.clear();
            allValueBeanDeviceList.clear();
            AppointmentBean appointmentBean = mAppointmentPresenter.getAppointmentBean();
            if (appointmentBean.getData().getValue() == null || appointmentBean.getData().getValue().size() == 0) {
                // An empty reply points the adapter at the cleared, empty valueBeanDeviceList;
                // sortValue is also empty, so the add limit counts 0.
                adapter.setNewData(valueBeanDeviceList);
            } else {
                //启用的预约与勿扰设置分开保存
                for (int i = 0; i < appointmentBean.getData().getValue().size(); i++) {
                    // Active entries are shown; inactive ones are held only so they can be resent.
                    if (appointmentBean.getData().getValue().get(i).isActive()) {
                        valueBeanDeviceList.add(appointmentBean.getData().getValue().get(i));
                    } else {
                        disturbValueBeanDeviceList.add(appointmentBean.getData().getValue().get(i));
                    }
                }
                List<AppointmentBean.DataBean.ValueBean> valueBeanList1 = new ArrayList<>();
                List<AppointmentBean.DataBean.ValueBean> valueBeanList2 = new ArrayList<>();
                for (AppointmentBean.DataBean.ValueBean bean : valueBeanDeviceList) {
                    Log.e("ccccccccxxx", "" + bean.getStartTime());
                    // The current map's entries go first, each group reversed, matching the order
                    // that addNewAppointment reverses back when sending.
                    if (bean.getMapid() == mapId) {
                        valueBeanList1.add(bean);
                    } else {
                        valueBeanList2.add(bean);
                    }
                }
                Collections.reverse(valueBeanList1);
                Collections.reverse(valueBeanList2);
                sortValue.addAll(valueBeanList1);
                sortValue.addAll(valueBeanList2);
                adapter.setNewData(sortValue);
            }
        }
        // Stops the no-network switch, since the device did answer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        refreshLayout.finishRefresh();
        dismissWaitingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //数据回调更新
        if (RESULT_OK == resultCode) {
            refreshLayout.autoRefresh();
        }
    }

}
