/*
 * Shows one device's cleaning history as a pull-to-refresh list, newest first, by loading pages of
 * history entries from the Tuya sweeper SDK and then downloading and parsing each entry's map
 * before listing it. A refresh resets offset, lastPosition and recordList; a load-more raises
 * offset by limit. getHistoryData fetches one page and starts getSweeperDetail per entry, whose
 * success callback notifyData parses the map, adds a record, re-sorts and republishes recordList.
 * Adapter positions index straight into recordList for the tap, long-press and delete flows.
 */
package com.melrovel.lvke.activity;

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

public class LaserCleanRecordActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    private LaserCleanRecordAdapter mAdapter;
    private CommonDialog dialog;
    private String devId;
    /**
     * Index of the first history entry to request: 0 after a refresh, then 20, 40 and so on after
     * each load-more.
     */
    private int offset = 0;
    /**
     * Page size sent with every history request.
     */
    private int limit = 20;
    /**
     * Holds only entries whose map downloaded and parsed; passed to the adapter with setNewData
     * after each change.
     */
    private ArrayList<LaserSweeperHistoryBean> recordList = new ArrayList<>();
    private int totalCount;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.leftExit(this);
        // The caller must pass the device id as the "devId" extra; every SDK call here uses it.
        devId = getIntent().getStringExtra("devId");
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAllRecord();

            }
        });
        // Cloud config is requested first, but its callbacks are empty, so the first refresh does
        // not wait for it.
        initSDK();
        // Must run before autoRefresh, since it registers the refresh listener that autoRefresh
        // fires.
        initRecyclerView();
        mRefreshLayout.autoRefresh();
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
     * Sets up the list and binds the empty view to it, then registers refresh, load-more, tap and
     * long-press handlers that all work on recordList.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(LaserCleanRecordActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new LaserCleanRecordAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(recordList);
        EmptyRecyclerView.bind(recyclerView, emptyView);
        // With auto load-more off, further pages load only when the user pulls up.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            offset = 0;
            lastPosition = 0;
            // Cleared before the fetch so records from earlier pages do not stay in the list.
            recordList.clear();
            getHistoryData();
        });
        mRefreshLayout.setOnLoadMoreListener(refresh -> {
            // For example, offset 20 becomes 40 and the next request asks for entries 40 to 59.
            offset = offset + limit;
            getHistoryData();
        });
        mAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<LaserCleanRecordAdapter.ViewHolder>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, LaserCleanRecordAdapter.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(LaserCleanRecordActivity.this, CleanRecordDetailsActivity.class);
                // Posted sticky so CleanRecordDetailsActivity can still receive the map after it
                // starts and registers.
                EventBus.getDefault().postSticky(recordList.get(position).getLaserMapBean());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemLongClickListener(new SimpleRecyclerAdapter.OnItemLongClickListener<LaserCleanRecordAdapter.ViewHolder>() {
            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, LaserCleanRecordAdapter.ViewHolder viewHolder, int position) {
                // The record is found by adapter position in recordList and deleted by its history
                // id.
                LaserSweeperHistoryBean laserSweeperHistoryBean = recordList.get(position);
                deleteOneRecord(laserSweeperHistoryBean.getId());
                return false;
            }
        });

    }


    /**
     * Requests limit entries starting at offset. An empty page republishes the list and stops the
     * indicators at once; otherwise the indicators are stopped later, as each map download
     * completes.
     */
    private void getHistoryData() {
        LogUtil.e("getSweeperHistoryData", devId + "---" + limit + "===" + offset);
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance()
                .getSweeperHistoryData(devId, limit, offset, new ITuyaResultCallback<SweeperHistory>() {
                    @Override
                    public void onSuccess(SweeperHistory result) {
                        List<SweeperHistoryBean> datas = result.getDatas();
                        LogUtil.e("getHistoryData", new Gson().toJson(result.getDatas()));
                        totalCount = result.getTotalCount();
                        if (datas.size() == 0) {
                            mAdapter.setNewData(recordList);
                            // Checked for null because the callback may arrive after the bindings
                            // were cleared, which sets mRefreshLayout to null.
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                            return;
                        }
                        // Each history entry's map data is downloaded separately and added in notifyData
                        for (int i = 0; i < datas.size(); i++) {
                            // Downloads finish independently and in any order; the sort in
                            // notifyData restores newest-first order.
                            getSweeperDetail(datas.get(i).getBucket(), datas.get(i).getFile(), datas.get(i).getId(), datas.get(i).getTime());
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        LogUtil.e("getHistoryData", errorCode + errorMessage);
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });

    }

    /**
     * Downloads the map bytes for one history entry from its bucket and file, then passes them to
     * notifyData together with the entry's id and time.
     */
    private void getSweeperDetail(String bucket, String file, int id, long time) {
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance()
                .getSweeperByteData(bucket, file, new ITuyaByteDataListener() {
                    @Override
                    public void onSweeperByteData(byte[] bytes) {
                        notifyData(bucket, file, id, time, bytes);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // A failed download stops the refresh and load-more indicators, and
                        // lastPosition is not advanced for it.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }


                    }
                });

    }

    /**
     * Counts notifyData calls since the last refresh, including calls with null bytes; the refresh
     * listener resets it to 0.
     */
    private int lastPosition = 0;

    /**
     * Turns one downloaded map into a record: bytes to a hex string, hex back to text, then the
     * text parsed as LaserMapBean JSON. Null bytes, a parse error or a null result add nothing,
     * but the list is still sorted, republished and the indicators stopped.
     */
    private void notifyData(String bucket, String file, int id, long time, byte[] bytes) {
        lastPosition++;
        if (bytes != null) {
            try {
                String hexString = HexTools.bytesToHexString(bytes);
                String hexStringToString = HexTools.hexStringToString(hexString);
                Log.d("recorddebug", hexStringToString);
                try {
                    LaserMapBean laserMapBean = gson.fromJson(hexStringToString, LaserMapBean.class);
                    if (laserMapBean != null) {
                        LaserSweeperHistoryBean historyBean = new LaserSweeperHistoryBean();
                        historyBean.setLaserMapBean(laserMapBean);
                        historyBean.setId(id);
                        historyBean.setTime(time);
                        historyBean.setBucket(bucket);
                        historyBean.setFile(file);
                        recordList.add(historyBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Orders by time, descending: for times 100 as o1 and 200 as o2, compare returns 200 - 100
        // = 100, which is positive, so the 200 entry comes first.
        Collections.sort(recordList, new Comparator<LaserSweeperHistoryBean>() {
            @Override
            public int compare(LaserSweeperHistoryBean o1, LaserSweeperHistoryBean o2) {
                return (int) (o2.getTime() - o1.getTime());
            }
        });
        // Republished after each download, so the list grows as maps arrive.
        mAdapter.setNewData(recordList);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }


    /**
     * 删除一条记录
     *
     * @param id 记录id
     */
    private void deleteOneRecord(int id) {
        // On confirm, asks the SDK to delete this one history entry. On success it runs a full
        // refresh, so the list reloads from offset 0 instead of removing the row locally.
        dialog = new CommonDialog(LaserCleanRecordActivity.this, String.format(getResources().getString(R.string.delete_record)), new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                List<String> ids = new ArrayList<>();
                // The SDK takes a list of string ids, so the single int id is converted and
                // wrapped.
                ids.add("" + id);
                TuyaHomeSdk.getSweeperInstance()
                        .deleteSweeperHistoryData(devId, ids, new ITuyaDelHistoryCallback() {
                            @Override
                            public void onSuccess() {
                                showOneToast(getString(R.string.laser_delete_success));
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
     * 删除所有记录
     */
    private void deleteAllRecord() {
        // Deleting is offered only while records are listed; otherwise a no-records toast is shown
        // instead.
        if (recordList != null && recordList.size() > 0) {
            dialog = new CommonDialog(LaserCleanRecordActivity.this, String.format(getResources().getString(R.string.delete_record)), new CommonDialog.OnClickListener() {
                @Override
                public void onClick() {
                    // Closes the confirmation before the waiting dialog appears for the request.
                    dialog.dismiss();
                    showWaitingDialog(R.string.deleting, true);
                    TuyaHomeSdk.getSweeperInstance().deleteAllHistoryData(devId, new ITuyaDelHistoryCallback() {
                        @Override
                        public void onSuccess() {
                            dismissWaitingDialog();
                            showOneToast(getString(R.string.laser_delete_success));
                            // Refreshing reloads from offset 0, which shows the now empty history.
                            if (mRefreshLayout != null) {
                                mRefreshLayout.autoRefresh();
                            }

                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            // On failure, the waiting dialog is closed and the SDK's error message
                            // is shown as given.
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

    @Override
    protected int getLayoutID() {
        // This layout must contain the titlebar, recyclerView, refreshLayout and empty_view ids,
        // all of which the view binding requires.
        return R.layout.activity_laser_clean_record;
    }

}
