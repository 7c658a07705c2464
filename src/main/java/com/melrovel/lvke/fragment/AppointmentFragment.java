/*
 * Keeps the device's "task01" timer group as seven timers created at 09:00, each with a different
 * seven-character loops string holding one 1, and lists them. Each refresh runs initData. A null
 * list starts a chain: addAppointment creates the seven timers one by one, then closeAppointment
 * switches each off. A wrong count or a repeated loops value makes removeAllAppointment delete one
 * timer and read again. A valid group is sorted by sortTimerList and shown, and tapping a row
 * opens ModifyScheduleDialog. The chains share i, j and repeat across asynchronous callbacks.
 */
package com.melrovel.lvke.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.AppointmentAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.BaseFragment;
import com.melrovel.lvke.bean.RefreshData;
import com.melrovel.lvke.widget.ModifyScheduleDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointmentFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    private AppointmentAdapter adapter;

    private String devId;
    private String time = "";
    private String pid = "";

    /**
     * Data-point command sent with every added timer; onViewCreated puts one entry whose key and
     * value depend on which model list contains pid.
     */
    private Map<String, Object> commandMap = new HashMap<>();
    /**
     * Counts successful adds in addAppointment. Like j, it is reset before each full setup.
     */
    private int i = 0;
    /**
     * Loops string for the next add; it starts at "1000000" and moves its 1 one place right after
     * each successful add.
     */
    private String repeat = "1000000";
    /**
     * Index into the read-back timer list of the next timer closeAppointment switches off.
     */
    private int j=0;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // Must run before the model check below, because it is what reads pid from the arguments;
        // otherwise pid would still be the empty default.
        initRecyclerView();

        if (Constant.D900List.contains(pid)){
            commandMap.put("3","smart");
        }else if (Constant.D200List.contains(pid)){
            commandMap.put("3","random");
        }else{
            commandMap.put("102","clean_auto");
        }

    }

    /**
     * A posted RefreshData starts the refresh animation, whose listener runs initData on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshData refresh) {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The fragment must be created with devId and pid arguments; the adapter also receives devId.
     */
    private void initRecyclerView() {
        devId = getArguments().getString("devId");
        pid = getArguments().getString("pid");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new AppointmentAdapter((BaseActivity) getActivity(), devId);
        recyclerView.setAdapter(adapter);
        // Only pull-to-refresh is used; initData hands the adapter nothing but a complete
        // seven-timer list.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });

        // Passes the tapped timer's time, loops, timer id and dp id, plus devId and pid, to the
        // dialog.
        adapter.setOnItemClickListener((view, viewHolder, position) -> {
            Timer timer = adapter.getItem(position);
            ModifyScheduleDialog dialog = new ModifyScheduleDialog();
            Bundle bundle = new Bundle();
            bundle.putString("time", timer.getTime());
            bundle.putString("repeat", timer.getLoops());
            bundle.putString("timeId", timer.getTimerId());
            bundle.putString("dpId", timer.getDpId());
            bundle.putString("devId", devId);
            bundle.putString("pid",pid);
            dialog.setArguments(bundle);
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            dialog.show(ft, "df");
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mRefreshLayout.autoRefresh();
    }

    /**
     * Picks one of three paths: build the group, delete one timer and retry, or display it.
     * removeAllAppointment and closeAppointment call back into this method, so it repeats until
     * the group is valid or a step fails.
     */
    private void initData() {
        TuyaHomeSdk.getTimerManagerInstance().getTimerWithTask("task01", devId, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                if (timerTask.getTimerList() == null) {
                    // No timers exist, so the counters and repeat are reset to start the
                    // seven-step add chain at "1000000".
                    i = 0;
                    j = 0;
                    repeat = "1000000";
                    addAppointment();
                } else {
                    // A count other than seven, or seven with a repeated loops value below, is
                    // repaired one deletion per round; five timers take five delete-and-read
                    // rounds.
                    if (timerTask.getTimerList().size() != 7) {
                        removeAllAppointment(timerTask);
                    } else {
                        if (!isHas7Day(timerTask.getTimerList())) {
                            removeAllAppointment(timerTask);
                        } else {//完整了
                            // The callback can arrive after the bound views are cleared, so
                            // nothing is updated then.
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                ArrayList<Timer> list = sortTimerList(timerTask.getTimerList());
                                adapter.setNewData(list);
                            }

                        }

                    }
                }

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showOneToast(errorMessage);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });

    }


    /**
     * Deletes only the first timer, then initData reads again and decides whether another deletion
     * is needed. An error only shows a toast, ending the chain.
     */
    private void removeAllAppointment(TimerTask tastTimer) {
        Timer timer = tastTimer.getTimerList().get(0);
        Log.i("Nora", "删除:" + timer.getTimerId());
        TuyaHomeSdk.getTimerManagerInstance().removeTimerWithTask("task01", devId, timer.getTimerId(), new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                initData();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showOneToast(errorMessage);

            }
        });
    }


    /**
     * Adds one timer with the current repeat, and on success advances i and repeat and calls
     * itself. Trace: adds go out with "1000000", "0100000" … "0000001". After the seventh success
     * i is 7, so the group is read back.
     */
    private void addAppointment() {
        time = "09:00";
        TuyaHomeSdk.getTimerManagerInstance().addTimerWithTask("task01", devId, repeat, commandMap, time, new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                i++;
                if (i < 7) {
                    Log.i("Nora", "日期来了:" + i);
                    if (i == 1) {
                        repeat = "0100000";
                    } else if (i == 2) {
                        repeat = "0010000";
                    } else if (i == 3) {
                        repeat = "0001000";
                    } else if (i == 4) {
                        repeat = "0000100";
                    } else if (i == 5) {
                        repeat = "0000010";
                    } else if (i == 6) {
                        repeat = "0000001";
                    }
                    addAppointment();
                } else {
                    // The add callback returns no timer ids, so the list is fetched to get them.
                    TuyaHomeSdk.getTimerManagerInstance().getTimerWithTask("task01", devId, new IGetTimerWithTaskCallback() {
                        @Override
                        public void onSuccess(TimerTask timerTask) {
                            closeAppointment(timerTask);
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            showOneToast(errorMessage);
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        }
                    });

                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showOneToast(errorMessage);
                // A failed add ends the chain; the next refresh prunes and starts the setup again.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Switches off the timer at index j in the SDK's list order; after the seventh, initData finds
     * a complete group and displays it. Errors only toast, and an exception here, such as an index
     * beyond a shorter list, is swallowed.
     */
    private void closeAppointment(TimerTask timerTask) {
        try {
            if (j < 7) {
                Timer timer = timerTask.getTimerList().get(j);
                // false disables the timer, so newly created schedules start out off.
                TuyaHomeSdk.getTimerManagerInstance().updateTimerStatusWithTask("task01", devId, timer.getTimerId(), false, new IResultStatusCallback() {
                    @Override
                    public void onSuccess() {
                        j++;
                        if (j < 7) {
                            Log.i("Nora", "关闭定时" + j);
                            closeAppointment(timerTask);
                        } else {
                            initData();
                        }

                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        showOneToast(errorMessage);
                    }
                });
            }
        } catch (Exception e) {
        }
    }


    /**
     * Reorders the list in place and returns it: "0100000" through "0000001" go to slots 0 to 5
     * and "1000000" to slot 6, other values stay put. initData calls it only after isHas7Day finds
     * no repeated value.
     */
    private ArrayList<Timer> sortTimerList(ArrayList<Timer> sourceList) {
        for (int i = 0; i < sourceList.size(); i++) {
            Timer timer = sourceList.get(i);
            if (timer.getLoops().equals("0100000")) {
                if (i == 0) {
                    continue;
                }
                Collections.swap(sourceList, 0, i);
            } else if (timer.getLoops().equals("0010000")) {
                if (i == 1) {
                    continue;
                }
                Collections.swap(sourceList, 1, i);
            } else if (timer.getLoops().equals("0001000")) {
                if (i == 2) {
                    continue;
                }
                Collections.swap(sourceList, 2, i);
            } else if (timer.getLoops().equals("0000100")) {
                if (i == 3) {
                    continue;
                }
                // Example: "0000100" at index 0 is swapped into slot 3, and the timer from slot 3
                // is examined at index 0 next.
                Collections.swap(sourceList, 3, i);
            } else if (timer.getLoops().equals("0000010")) {
                if (i == 4) {
                    continue;
                }
                Collections.swap(sourceList, 4, i);
            } else if (timer.getLoops().equals("0000001")) {
                if (i == 5) {
                    continue;
                }
                Collections.swap(sourceList, 5, i);
            } else if (timer.getLoops().equals("1000000")) {
                if (i == 6) {
                    continue;
                }
                Collections.swap(sourceList, 6, i);
            } else {
                continue;
            }
            // re-check the element swapped into this position
            i--;
        }
        return sourceList;
    }

    /**
     * True when no two of the first seven timers share a loops string; it reads exactly seven
     * entries, so it is called only after the size check.
     */
    private boolean isHas7Day(ArrayList<Timer> timerList) {
        boolean isHas7Day = true;
        ArrayList<String> listIndex = new ArrayList<>();
        listIndex.add("0");
        listIndex.add("0");
        listIndex.add("0");
        listIndex.add("0");
        listIndex.add("0");
        listIndex.add("0");
        listIndex.add("0");
        for (int i = 0; i < 7; i++) {
            Timer timer = timerList.get(i);
            for (int k = 0; k < 7; k++) {
                Timer timerNext = timerList.get(k);
                if (k == i) {
                    continue;
                }
                // Two timers both "0010000" give false; break leaves only the inner loop.
                if (timerNext.getLoops().equals(timer.getLoops())) {
                    isHas7Day = false;
                    break;
                }
            }
        }
        return isHas7Day;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appointment;
    }
}
