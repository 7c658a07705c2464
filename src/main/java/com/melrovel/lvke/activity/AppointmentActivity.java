/*
 * Shows the timers stored for one device through the TuyaHomeSdk timer service, and lets the user
 * open a timer to edit it, delete it, or add a new one. The device id comes from the launching
 * intent's "devId" extra, and all three paths that start AddAppointmentActivity pass it along with
 * pid. Every reload goes through the refresh layout's autoRefresh, whose listener calls initData.
 * onResume, RefreshData events from EventBus and both outcomes of a delete all trigger that same
 * path. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.calderia.percent.PercentLinearLayout;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.AirAppointmentAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.RefreshData;
import com.melrovel.lvke.utils.DataUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointmentActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.add_appoint)
    RelativeLayout addAppoint;
    @BindView(R.id.lay_add_appoint)
    PercentLinearLayout layAddAppoint;
    private AirAppointmentAdapter adapter;
    private String devId;
    /**
     * The initializer runs once per instance, so a later change to Constant.curPid is not seen
     * here.
     */
    private String pid = Constant.curPid;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_appointment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets refresh() receive RefreshData posts while the activity exists; it
        // is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // devId must be read before initRecyclerView, because the adapter is built with it.
        devId = getIntent().getStringExtra("devId");
        mTitleBar.leftExit(this);
        initRecyclerView();
        // The right-hand title text is set to the add label only when timers exist and is blanked
        // when the list is empty (see initData).
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent=new Intent(AppointmentActivity.this,AddAppointmentActivity.class);
               intent.putExtra("devId",devId);
               intent.putExtra("pid",pid);
               startActivity(intent);
            }
        });
    }

    /**
     * Only pull-to-refresh reloads the list, because load-more is switched off and each fetch
     * replaces the whole list.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AirAppointmentAdapter((BaseActivity) getActivity(), devId);
        recyclerView.setAdapter(adapter);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
        });
        adapter.setItemListener(new AirAppointmentAdapter.OnItemListener() {
            @Override
            public void onItemClick(int pos) {
                // Unlike the add paths, the edit intent also carries the timer's time, loops, id
                // and value, taken from the item at the clicked position.
                Timer timer = (Timer) adapter.getItem(pos);
                Intent intent = new Intent(AppointmentActivity.this, AddAppointmentActivity.class);
                intent.putExtra("time", timer.getTime());
                intent.putExtra("repeat", timer.getLoops());
                intent.putExtra("timeId", timer.getTimerId());
                intent.putExtra("devId", devId);
                intent.putExtra("pid", pid);
                intent.putExtra("value", timer.getValue());
                startActivity(intent);
            }
        });
        adapter.setOnDeleteListener(new AirAppointmentAdapter.OnDeleteListener() {
            @Override
            public void delete(int pos) {
                // Deletes only the timer at pos, looked up by its timer id.
                deleteTimer(((Timer) adapter.getItem(pos)).getTimerId());
            }
        });
    }

    /**
     * Runs on the main thread because autoRefresh drives the refresh view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshData refreshData) {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The binding's unbind sets this field to null, so it is checked before use.
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Asks the SDK for the device's timer list under the task name given as the first argument. A
     * non-empty result shows the list, hides the empty view and the add panel, and sets the add
     * label. An empty result does the reverse. Both outcomes, and an error, finish the refresh so
     * the spinner stops.
     */
    private void initData() {
        TuyaHomeSdk.getTimerInstance().getTimerList("task01", devId, TimerDeviceTypeEnum.DEVICE, new ITuyaDataCallback<TimerTask>() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                if (!DataUtils.isEmptyList(timerTask.getTimerList())) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    layAddAppoint.setVisibility(View.GONE);
                    mTitleBar.setRightText(getString(R.string.air_add));
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        // setNewData replaces the adapter's contents with the fetched list instead
                        // of appending to it.
                        adapter.setNewData(timerTask.getTimerList());
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    layAddAppoint.setVisibility(View.VISIBLE);
                    mTitleBar.setRightText("");
                    mRefreshLayout.finishRefresh();
                }

            }

            @Override
            public void onError(String s, String s1) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });


    }

    /**
     * updateTimerStatus takes a list, so the single id is wrapped in one. Both callbacks trigger
     * autoRefresh, so the list is fetched again after success or failure.
     */
    public void deleteTimer(String timerId) {
        List<String> timers = new ArrayList<>();
        timers.add(timerId);
        TuyaHomeSdk.getTimerInstance().updateTimerStatus(devId, TimerDeviceTypeEnum.DEVICE, timers, TimerUpdateEnum.DELETE, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Log.e("onError", code + "," + error);
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void onSuccess() {
                Log.e("onSuccess", "111,");
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The add_appoint view sits in the add panel, which initData shows only when no timers exist.
     */
    @OnClick(R.id.add_appoint)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_appoint:
                Intent intent=new Intent(this,AddAppointmentActivity.class);
                intent.putExtra("devId",devId);
                intent.putExtra("pid",pid);
                startActivity(intent);
                break;
        }
    }
}
