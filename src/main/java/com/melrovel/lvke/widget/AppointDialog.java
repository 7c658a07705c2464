/*
 * A bottom-sheet dialog that lists a device's weekly schedule, kept as seven timers in the timer
 * task "task01", and opens an editing dialog for a tapped row. A refresh runs on resume, on
 * pull-down and on a RefreshData event, and each one calls initData. initData checks the fetched
 * timers and repairs them through chained callbacks: with no list it adds seven timers one after
 * another and then switches each off. With a wrong count or a repeated loop string it deletes one
 * timer per round trip. Each chain ends by calling initData again, and only a list of seven timers
 * with distinct loop strings is sorted and given to the adapter.
 */
package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dlc.commonlibrary.ui.dialog.WaitingDialog;
import cn.dlc.commonlibrary.ui.dialog.WaitingDialogImpl;
import cn.dlc.commonlibrary.utils.ScreenUtil;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.AppointmentAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.RefreshData;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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

public class AppointDialog extends DialogFragment {

    RecyclerView recyclerView;
    RefreshLayout mRefreshLayout;
    private AppointmentAdapter adapter;
    private String time = "";
    private String pid = "";
    /**
     * Command stored with every timer this dialog creates, filled in onCreateView from the model
     * list that contains pid.
     */
    private Map<String, Object> commandMap = new HashMap<>();
    /**
     * Number of timers added so far by the add chain; it picks the next repeat string.
     */
    private int addedDayCount = 0;
    /**
     * Seven-character loop string for the next timer to add. Each successful add moves its single
     * 1 one place to the right.
     */
    private String repeat = "1000000";
    private int closedDayCount = 0;
    private String devId;
    private WaitingDialog mWaitingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_appointment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Must run before the pid checks below because it is what reads pid from the arguments.
        // With the field's initial empty string, the checks would see no pid from the arguments at
        // all.
        initRecyclerView();

        // Only one entry is put, chosen by the model list that matches; a pid in none of the three
        // lists gets the final default.
        if (Constant.D800List.contains(pid)) {
            commandMap.put("104", "smart");
        } else if (Constant.D900List.contains(pid)) {
            commandMap.put("3", "smart");
        } else if (Constant.D200List.contains(pid)) {
            commandMap.put("3", "random");
        } else {
            commandMap.put("102", "clean_auto");
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration follows the view's lifetime and is undone in onDestroyView, so a recreated
        // view does not register twice, which EventBus rejects.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshData refreshData){
        // Refreshing through the layout shows the spinner and reaches initData through the refresh
        // listener.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initRecyclerView() {
        // The arguments must be set before the dialog is shown, with "devId" and "pid" entries;
        // getArguments() is not null-checked.
        devId = getArguments().getString("devId");
        pid = getArguments().getString("pid");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AppointmentAdapter((BaseActivity) getActivity(), devId);
        recyclerView.setAdapter(adapter);

        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
        });

        // The lambda's own adapter parameter hides the field, hence this.adapter below. The row's
        // item is cast to a Timer.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Timer timer = (Timer) this.adapter.getItem(position);
            ModifyScheduleDialog dialog = new ModifyScheduleDialog();
            Bundle bundle = new Bundle();
            bundle.putString("time", timer.getTime());
            bundle.putString("repeat", timer.getLoops());
            bundle.putString("timeId", timer.getTimerId());
            // The editing dialog receives this timer's own fields plus the device and model ids,
            // so it can change just this timer.
            bundle.putString("dpId", timer.getDpId());
            bundle.putString("devId", devId);
            bundle.putString("pid", pid);
            dialog.setArguments(bundle);
            FragmentTransaction manager = getActivity().getSupportFragmentManager().beginTransaction();
            manager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            dialog.show(manager, "df");
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //点击周边取消
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only sets the position and full width here; onResume later replaces the size with
        // setLayout.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        mRefreshLayout.autoRefresh();
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.BottomInAndOutStyle;  //添加动画
        // Sizes the window from the real screen: on 1080 × 2340 px it becomes 1004 × 1755 px,
        // which is 93 % and 75 % truncated.
        window.setLayout((int) (ScreenUtil.getRealWidth() * 0.93), (int) (ScreenUtil.getRealHeight() * 0.75));
        window.setAttributes(lp);
    }

    private void initData() {
        // The decision below works as follows. A null list creates seven timers. Any count but 7,
        // or a loop string used twice, deletes one timer and retries. Otherwise the list is sorted
        // and shown.
        TuyaHomeSdk.getTimerManagerInstance().getTimerWithTask("task01", devId, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                if (timerTask.getTimerList() == null) {
                    addAppointment();
                } else {
                    ArrayList<Timer> timerList = timerTask.getTimerList();
                    if (timerList.size() != 7) {
                        removeAllAppointment(timerTask);
                    } else {
                        if (!isHas7Day(timerList)) {
                            removeAllAppointment(timerTask);
                        } else {
                            if (mRefreshLayout != null) {
                                // Only this branch and the error paths stop the spinner. The
                                // repair branches leave it running until their chain calls
                                // initData again.
                                mRefreshLayout.finishRefresh();
                                timerList = sortTimerList(timerList);
                                adapter.setNewData(timerList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String s, String s1) {
                mRefreshLayout.finishRefresh();
            }
        });
    }

    private void removeAllAppointment(TimerTask timerTask) {
        // Deletes only the first timer. On success, initData fetches again and decides anew on the
        // shorter list, so several surplus timers take several round trips.
        Timer timer = timerTask.getTimerList().get(0);
        Log.i("Ned", "删除:" + timer.getTimerId());
        TuyaHomeSdk.getTimerManagerInstance().removeTimerWithTask("task01", devId, timer.getTimerId(), new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                initData();
            }

            @Override
            public void onError(String s, String s1) {

            }
        });
    }

    private void addAppointment() {
        // Every created timer fires at 09:00 with commandMap and the current repeat string.
        time = "09:00";
        TuyaHomeSdk.getTimerManagerInstance().addTimerWithTask("task01", devId, repeat, commandMap, time, new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                // Example: the first add uses "1000000"; after its success the count is 1 and
                // repeat becomes "0100000". After the sixth success it becomes "0000001", and the
                // seventh success reaches the else branch.
                addedDayCount++;
                if (addedDayCount < 7) {
                    Log.i("Ned", "日期来了:" + addedDayCount);
                    if (addedDayCount == 1) {
                        repeat = "0100000";
                    } else if (addedDayCount == 2) {
                        repeat = "0010000";
                    } else if (addedDayCount == 3) {
                        repeat = "0001000";
                    } else if (addedDayCount == 4) {
                        repeat = "0000100";
                    } else if (addedDayCount == 5) {
                        repeat = "0000010";
                    } else if (addedDayCount == 6) {
                        repeat = "0000001";
                    }
                    addAppointment();
                } else {
                    // After the seventh add, the list is fetched again so closeAppointment works
                    // with the new timers' ids.
                    TuyaHomeSdk.getTimerManagerInstance().getTimerWithTask("task01", devId, new IGetTimerWithTaskCallback() {
                        @Override
                        public void onSuccess(TimerTask timerTask) {
                            closeAppointment(timerTask);
                        }

                        @Override
                        public void onError(String s, String s1) {
                            mRefreshLayout.finishRefresh();
                        }
                    });
                }
            }

            @Override
            public void onError(String s, String s1) {
                // A failed add stops the chain and ends the refresh; the next refresh checks the
                // list again.
                mRefreshLayout.finishRefresh();
            }
        });
    }

    private void closeAppointment(TimerTask timerTask) {
        if (closedDayCount < 7) {
            // Takes timers by position in the fetched list, so it needs at least seven of them.
            // Passing false below switches a timer off without deleting it.
            Timer timer = timerTask.getTimerList().get(closedDayCount);
            TuyaHomeSdk.getTimerManagerInstance().updateTimerStatusWithTask("task01", devId, timer.getTimerId(), false, new IResultStatusCallback() {
                @Override
                public void onSuccess() {
                    closedDayCount++;
                    if (closedDayCount < 7) {
                        Log.i("Ned", "关闭定时" + closedDayCount);
                        // Recurses with the same fetched list. After the seventh success, initData
                        // reloads and this time finds seven distinct timers to show.
                        closeAppointment(timerTask);
                    } else {
                        initData();
                    }
                }

                @Override
                public void onError(String s, String s1) {

                }
            });
        }
    }

    /**
     * Sorts in place by giving each known loop string a fixed index: "0100000" at 0 through
     * "0000001" at 5, and "1000000" last at 6. When the timer at i belongs elsewhere, it is
     * swapped into its slot and i is decremented, so the timer that arrived at i is checked again.
     * For example, a "1000000" at 0 goes to 6, and whatever was at 6 is then examined at 0. The
     * caller only passes lists without repeated loop strings.
     */
    private ArrayList<Timer> sortTimerList(ArrayList<Timer> timerList) {
        for (int i = 0; i < timerList.size(); i++) {
            Timer timer = timerList.get(i);
            if (timer.getLoops().equals("0100000")) {
                if (i == 0) {
                    continue;
                }
                Collections.swap(timerList, 0, i);
                i--;
            } else if (timer.getLoops().equals("0010000")) {
                if (i == 1) {
                    continue;
                }
                Collections.swap(timerList, 1, i);
                i--;
            } else if (timer.getLoops().equals("0001000")) {
                if (i == 2) {
                    continue;
                }
                Collections.swap(timerList, 2, i);
                i--;
            } else if (timer.getLoops().equals("0000100")) {
                if (i == 3) {
                    continue;
                }
                Collections.swap(timerList, 3, i);
                i--;
            } else if (timer.getLoops().equals("0000010")) {
                if (i == 4) {
                    continue;
                }
                Collections.swap(timerList, 4, i);
                i--;
            } else if (timer.getLoops().equals("0000001")) {
                if (i == 5) {
                    continue;
                }
                Collections.swap(timerList, 5, i);
                i--;
            } else if (timer.getLoops().equals("1000000")) {
                if (i == 6) {
                    continue;
                }
                Collections.swap(timerList, 6, i);
                i--;
            }
        }
        return timerList;
    }

    /**
     * Returns false if any two of the first seven timers share a loop string, and true otherwise.
     * It checks only that the strings differ, not that they are the seven strings sortTimerList
     * places. The caller has already made sure the list holds exactly seven.
     */
    private boolean isHas7Day(ArrayList<Timer> timerList) {
        ArrayList<String> loopList = new ArrayList<>();
        loopList.add("0");
        loopList.add("0");
        loopList.add("0");
        loopList.add("0");
        loopList.add("0");
        loopList.add("0");
        loopList.add("0");
        boolean isHas7Day = true;
        for (int i = 0; i < 7; i++) {
            Timer timer = timerList.get(i);
            for (int j = 0; j < 7; j++) {
                Timer nextTimer = timerList.get(j);
                if (j != i) {
                    if (nextTimer.getLoops().equals(timer.getLoops())) {
                        isHas7Day = false;
                        break;
                    }
                }
            }

        }
        return isHas7Day;
    }

    /**
     * Reuses one lazily created waiting dialog. If it is already showing, it is dismissed first,
     * then shown again with the new message and cancelable flag.
     */
    public void showWaitingDialog(String loadingMessage, boolean cancelable) {
        if (mWaitingDialog == null) {
            mWaitingDialog = getWaitingDialogInstance();
        }

        if (mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }

        mWaitingDialog.setMessage(loadingMessage)
                .setCancelable(cancelable)
                .show();
    }

    public void showWaitingDialog(@StringRes int messageId, boolean cancelable) {
        showWaitingDialog(getString(messageId), cancelable);
    }

    public void dismissWaitingDialog() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    /**
     * Factory for the waiting dialog; a subclass can override it to supply another implementation.
     */
    protected WaitingDialog getWaitingDialogInstance() {
        return WaitingDialogImpl.newDialog(getActivity());
    }
}
