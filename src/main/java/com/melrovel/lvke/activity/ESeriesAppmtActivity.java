/*
 * Shows the timer schedules of one device, whose id arrives as the "devId" intent extra, in a
 * pull-to-refresh list. Each refresh asks ESeriesAppmtPresenter for the timer list. The presenter
 * answers through the IESeriesAppmtView callbacks getTimerList and deleteTimerState, which replace
 * the list data or start a reload. A TimerBuild event from EventBus also starts a new refresh. The
 * add button opens AddESeriesAppmtActivity for the same device.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.EmptyView;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.rv_tool.EmptyRecyclerView;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.ESeriesAppmtAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.presenter.ESeriesAppmtPresenter;
import com.melrovel.lvke.presenter.IESeriesAppmtView;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tuya.smart.sdk.bean.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ESeriesAppmtActivity extends BaseActivity implements IESeriesAppmtView {

    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.rv_schedules)
    RecyclerView rvSchedules;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    EmptyView emptyView;


    /**
     * Created in initContentView and set to null in onDestroy; the refresh listener calls it, and
     * the adapter is handed this same instance.
     */
    private ESeriesAppmtPresenter mPresenter;
    private ESeriesAppmtAdapter mAdapter;
    /**
     * Device id from the launching intent, passed to the presenter and forwarded to the add
     * screen.
     */
    private String devId;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_e_series_appmt;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        devId = getIntent().getStringExtra("devId");
        mPresenter = new ESeriesAppmtPresenter();
        // The presenter is bound to this activity and the device id before the adapter receives
        // it.
        mPresenter.bindingView(this, this, devId);
        mAdapter = new ESeriesAppmtAdapter(this);
        mAdapter.setmAppmentPresenter(mPresenter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvSchedules.setLayoutManager(layoutManager);
        rvSchedules.setAdapter(mAdapter);
        // Paired with the unregister in onDestroy; without it getTimerBuild would receive no
        // events.
        EventBus.getDefault().register(this);
        EmptyRecyclerView.bind( rvSchedules, emptyView);
    }

    @Override
    public void initViewEvent() {
        super.initViewEvent();

        titlebar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getTimerList();
            }
        });
        // Paging is switched off, so every refresh reloads the list through getTimerList.
        refreshLayout.setEnableLoadMore(false);
        // Starts the first load as soon as the events are wired, through the refresh listener
        // above.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initViewData() {
        super.initViewData();
    }

    /**
     * Runs on the main thread so it can drive the refresh layout directly; any TimerBuild event
     * reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTimerBuild(ESeriesAppmtPresenter.TimerBuild event) {
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.unbundlingView();
        mPresenter = null;
    }

    @Override
    public void getTimerList(TimerTask task) {
        // A null task leaves the current list as it is but still ends the refresh below.
        if (task != null) {
            mAdapter.setNewData(task.getTimerList());
            // Logs only the first timer, and only when the list has entries, so an empty list is
            // never indexed.
            if(!DataUtils.isEmptyList(task.getTimerList())){
                LogUtil.e("TimerTask", JSON.toJSONString(task.getTimerList().get(0)));
            }

        }
        // Called on every answer, null or not, so the refresh spinner always stops.
        refreshLayout.finishRefresh();
    }

    @Override
    public void deleteTimerState(boolean success) {
        // Reloads whether or not the delete succeeded, so the list is fetched again after either
        // outcome.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.tv_add)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                Intent intent = new Intent(this, AddESeriesAppmtActivity.class);
                // Passes the same device id on so the new timer is created for this device.
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
        }
    }
}
