/*
 * Shows one device's cleaning history as a paged list with the newest entry first. A refresh or
 * load-more asks the Tuya sweeper SDK for one page of entries, using limit and offset, and then
 * downloads each entry's map bytes separately. notifyData parses each download into a
 * LaserSweeperHistoryBean and counts finished downloads in lastPosition. When that count reaches
 * the page size, it sorts recordList by time and hands it to the adapter. A tap posts the record
 * as a sticky EventBus event and opens the detail screen. A long tap, or the title-bar button,
 * asks for confirmation, deletes, and then reloads.
 */
package com.melrovel.lvke.R3Series;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.EmptyView;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.rv_tool.EmptyRecyclerView;

import com.google.gson.Gson;
import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.LaserCleanRecordAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.LaserSweeperHistoryBean;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.widget.CommonDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tuya.smart.android.sweeper.ITuyaByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaCloudConfigCallback;
import com.tuya.smart.android.sweeper.ITuyaDelHistoryCallback;
import com.tuya.smart.android.sweeper.bean.SweeperHistory;
import com.tuya.smart.android.sweeper.bean.SweeperHistoryBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.optimus.sdk.TuyaOptimusSdk;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperKitSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * laser清扫记录页面
 */
public class LaserCleanRecordActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.titlebar)
    TitleBar titleBar;
    /**
     * Read from the "devId" intent extra and passed to every SDK call.
     */
    private String devId;
    private LaserCleanRecordAdapter mAdapter;
    private int offset = 0;//页面偏移量
    private int limit = 20;//每页的申请个数
    /**
     * Entries of the most recent page only. Its size is the number of map callbacks notifyData
     * waits for.
     */
    private List<SweeperHistoryBean> datas;
    /**
     * Holds records from every page loaded since the last refresh, and the adapter is given this
     * same list object.
     */
    private ArrayList<LaserSweeperHistoryBean> recordList = new ArrayList<>();
    private CommonDialog dialog;
    private int totalCount;
    /**
     * Reused for every map parse.
     */
    private Gson gson = new Gson();
    // number of map details of the current page that have been handled
    private int lastPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.leftExit(this);
        devId = getIntent().getStringExtra("devId");
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAllRecord();
            }
        });
        // Both callbacks are empty, so loading the list below does not wait for this cloud config.
        initSDK();
        initRecyclerView();
        // Fires the refresh listener, which loads page 0.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_laser_clean_record;
    }

    private void initSDK() {
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().initCloudConfig(devId, new ITuyaCloudConfigCallback() {
            @Override
            public void onConfigError(String s, String s1) {

            }

            @Override
            public void onConfigSuccess(String s) {

            }
        });
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mAdapter = new LaserCleanRecordAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(recordList);
        EmptyRecyclerView.bind(recyclerView, emptyView);
        // Load-more then runs only when the user pulls up, not automatically at the end of the
        // list.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh starts over, so the old records are cleared and page 0 replaces them.
            offset = 0;
            lastPosition = 0;
            recordList.clear();
            getHistoryData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Moves to the next page, e.g. offset 0 → 20 → 40. recordList is kept so the new page
            // is appended, while lastPosition restarts because it counts only this page.
            offset = offset + limit;
            lastPosition = 0;
            getHistoryData();
        });
        mAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<LaserCleanRecordAdapter.ViewHolder>() {
            @Override
            public void onItemClick(ViewGroup parent, LaserCleanRecordAdapter.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(LaserCleanRecordActivity.this, CleanRecordDetailsActivity.class);
                // position indexes recordList, which matches the adapter's rows because the
                // adapter was given that list. The event is posted as sticky before the activity
                // starts, so the detail screen can pick it up once it registers.
                EventBus.getDefault().postSticky(recordList.get(position));
                startActivity(intent);
            }
        });

        mAdapter.setOnItemLongClickListener(new SimpleRecyclerAdapter.OnItemLongClickListener<LaserCleanRecordAdapter.ViewHolder>() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, LaserCleanRecordAdapter.ViewHolder viewHolder, int position) {
                LaserSweeperHistoryBean sweeperHistoryBean = recordList.get(position);
                deleteOneRecord(sweeperHistoryBean.getId());
                return false;
            }
        });
    }

    /**
     * 获取记录
     */
    private void getHistoryData() {
        LogUtil.e("getSweeperHistoryData", devId + "---" + limit + "===" + offset);
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperHistoryData(devId, limit, offset, new ITuyaResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory sweeperHistory) {
                datas = sweeperHistory.getDatas();
                LogUtil.e("getHistoryData", new Gson().toJson(sweeperHistory.getDatas()));
                totalCount = sweeperHistory.getTotalCount();
                // An empty page starts no downloads, so notifyData never runs and the loading
                // indicators must be stopped here. For example, a load-more past the end leaves
                // the list unchanged.
                if (datas.size() == 0) {
                    mAdapter.setNewData(recordList);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    // Each download answers through exactly one callback, and both paths call
                    // notifyData, so lastPosition reaches datas.size() once every entry has
                    // answered.
                    for (int i = 0; i < datas.size(); i++) {
                        getSweeperDetail(datas.get(i).getBucket(), datas.get(i).getFile(), datas.get(i).getId(), datas.get(i).getTime());
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtil.e("getHistoryData", errorCode + errorMessage);
                // The view fields are nulled by unbind, so a reply arriving after the screen is
                // gone must not touch them.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * bucket and file locate the map data, while id and time are only carried through to build the
     * record.
     */
    private void getSweeperDetail(String bucket, String file, int id, long time) {
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperByteData(bucket, file, new ITuyaByteDataListener() {
            @Override
            public void onSweeperByteData(byte[] mapdata) {
                notifyData(bucket, file, id, time, mapdata);
            }

            @Override
            public void onFailure(int error, String errorMsg) {
                // The refresh is finished here; the failed download still counts toward finishing
                // the page, which also ends a load-more in progress.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                // A null map means this entry is counted toward the page but adds no record.
                notifyData(bucket, file, id, time, null);
            }
        });
    }


    /**
     * Called once per entry of the current page. It adds a record when the map parses, and it
     * shows the list after the last entry of the page.
     */
    private void notifyData(String bucket, String file, int id, long time, byte[] mapdata) {
        // Counted before parsing, so an entry that fails to parse still lets the page complete.
        lastPosition++;
        if (mapdata != null) {
            try {
                // Turns the bytes into text through a hex round trip with HexTools, then parses
                // that text as JSON.
                String string = HexTools.hexStringToString(HexTools.bytesToHexString(mapdata));
                Log.d("MapDebug", string);
                try {
                    LaserMapBean mapBean = gson.fromJson(string, LaserMapBean.class);
                    // Gson returns null for empty text, so an empty map adds no record.
                    if (mapBean != null) {
                        LaserSweeperHistoryBean sweeperHistoryBean = new LaserSweeperHistoryBean();
                        sweeperHistoryBean.setLaserMapBean(mapBean);
                        sweeperHistoryBean.setId(id);
                        sweeperHistoryBean.setTime(time);
                        sweeperHistoryBean.setBucket(bucket);
                        sweeperHistoryBean.setFile(file);
                        recordList.add(sweeperHistoryBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // True only for the callback that finishes the page. For a page of 3 entries, the third
        // call raises lastPosition to 3 and triggers the sort and display.
        if (datas.size() == lastPosition) {
            Collections.sort(recordList, new Comparator<LaserSweeperHistoryBean>() {
                @Override
                public int compare(LaserSweeperHistoryBean o1, LaserSweeperHistoryBean o2) {
                    // Sorts by time in descending order, so a record with time 200 comes before
                    // one with time 100. The sort covers records from all loaded pages, not just
                    // the new one.
                    return Long.compare(o2.getTime(), o1.getTime());
                }
            });
            mAdapter.setNewData(recordList);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }
    }


    /**
     * 删除一条清扫记录
     */
    private void deleteOneRecord(int id) {
        dialog = new CommonDialog(LaserCleanRecordActivity.this, String.format(getResources().getString(R.string.delete_record)), new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                List<String> list = new ArrayList<>();
                // The SDK takes a list of ids as strings, and this list holds just the one record
                // to delete.
                list.add(id + "");
                TuyaHomeSdk.getSweeperInstance().deleteSweeperHistoryData(devId, list, new ITuyaDelHistoryCallback() {
                    @Override
                    public void onSuccess() {
                        showOneToast(getString(R.string.laser_delete_success));
                        // Reloads from page 0 so the deleted record disappears from the list.
                        mRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * 删除所有清扫记录
     */
    private void deleteAllRecord() {
        // The confirmation is offered only when records are shown; otherwise the user sees a "no
        // records" toast.
        if (recordList != null && recordList.size() > 0) {
            dialog = new CommonDialog(LaserCleanRecordActivity.this, String.format(getResources().getString(R.string.delete_record)), new CommonDialog.OnClickListener() {
                @Override
                public void onClick() {
                    // Closes the confirmation before the waiting dialog appears.
                    dialog.dismiss();
                    showWaitingDialog(R.string.deleting, true);
                    TuyaHomeSdk.getSweeperInstance().deleteAllHistoryData(devId, new ITuyaDelHistoryCallback() {
                        @Override
                        public void onSuccess() {
                            dismissWaitingDialog();
                            if (mRefreshLayout != null) {
                                // Reloads from page 0 after deletion, which should leave an empty
                                // list.
                                mRefreshLayout.autoRefresh();
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            dismissWaitingDialog();
                            showOneToast(errorMessage);
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        } else {
            showOneToast(getString(R.string.No_Records_Yet));
        }
    }
}
