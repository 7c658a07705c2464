/*
 * Shows a device's cleaning history in pages of 30 and lets the user open or delete records.
 * getHistoryData requests one page at the current offset through the TuyaHomeSdk request API. It
 * decodes each record's value string by its length into a CleanRecordBean and appends it to
 * recordList, which backs the adapter. Pull-to-refresh resets the offset and clears the list, and
 * load-more advances the offset by the page size. Deleting one record or all loaded records sends
 * a delete request; on success, a refresh reloads the list from offset 0.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.EmptyView;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.rv_tool.EmptyRecyclerView;

import com.google.gson.Gson;
import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.CleanRecordAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.CleanHistoryBean;
import com.melrovel.lvke.bean.CleanRecordBean;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.widget.CommonDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *清洁历史记录
 */
public class CleanRecordActivity extends BaseActivity {


    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    CleanRecordAdapter mAdapter;
    /**
     * Device id taken from the launching Intent and sent with every history and delete request.
     */
    String devId;

    /**
     * Offset of the page to fetch next: 0, then 30, 60 and so on as load-more is used.
     */
    private int position = 0;
    private int limit = 30;
    /**
     * Accumulates all fetched pages; the adapter displays it, and the long-click and delete-all
     * handlers read from it.
     */
    private ArrayList<CleanRecordBean> recordList = new ArrayList<>();
    /**
     * Holds the confirm dialog so that its own click callback can dismiss it.
     */
    CommonDialog dialog;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_clean_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        devId = getIntent().getStringExtra("devId");
        titleBar.leftExit(CleanRecordActivity.this);
        initRecyclerView();
        getHistoryData();
    }

    private void getHistoryData() {
        Map<String, Object> map = new HashMap<>();
        List<Integer> dps = new ArrayList<>();
        // dpIds holds the single id 15.
        dps.add(15);

        map.put("devId", devId);
        map.put("dpIds", dps);
        map.put("offset", position);
        map.put("limit", limit);
        map.put("userId", TuyaHomeSdk.getUserInstance().getUser().getUid());

        // "tuya.m" + "" + ... concatenates to tuya.m.sweeper.cleaning.history.get; the reply is
        // parsed into CleanHistoryBean.
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m" + "" + ".sweeper.cleaning.history.get", "1.0", map, CleanHistoryBean.class, new ITuyaDataCallback<CleanHistoryBean>() {
            @Override
            public void onSuccess(CleanHistoryBean recordBean) {
                // A null list is treated as the end of the history; an empty non-null list adds
                // nothing and leaves load-more enabled.
                if (recordBean.getDatas() != null) {
                    LogUtil.e("recordBean", "进来了" + recordBean.getDatas().size());
                    try {
                        if (recordBean.getDatas().size() != 0) {
                            for (int i = 0; i < recordBean.getDatas().size(); i++) {
                                CleanHistoryBean.DatasBean datasBean = recordBean.getDatas().get(i);
                                if (i == 0) {
                                    LogUtil.e("recordBean", new Gson().toJson(recordBean));
                                }
                                LogUtil.e("recordBean", "" + i);
                                String recordData = datasBean.getValue();
                                // Length 11: characters 0-2 are the time, 3-5 the area and 6-10
                                // the map id, so "12034500042" gives time 120, area 345 and map id
                                // 42.
                                if (recordData.length() == 11) {
                                    int time = Integer.parseInt(recordData.substring(0, 3));
                                    int area = Integer.parseInt(recordData.substring(3, 6));
                                    int mapId = Integer.parseInt(recordData.substring(6, 11));
                                    CleanRecordBean bean1 = new CleanRecordBean(mapId, datasBean.getRecordId(), datasBean.getGmtCreate(), area, time);
                                    recordList.add(bean1);
                                } else if (recordData.length() == 14) {
                                    // Length 14 starts with the same eleven characters as length
                                    // 11, and this bean also keeps the raw string.
                                    int time = Integer.parseInt(recordData.substring(0, 3));
                                    int area = Integer.parseInt(recordData.substring(3, 6));
                                    int mapId = Integer.parseInt(recordData.substring(6, 11));
                                    int workType = Integer.parseInt(recordData.substring(11, 12));
                                    // A 14-character value holds work type, suction level and mop
                                    // level as single digits at indices 11, 12 and 13.
                                    int suctionLevel = Integer.parseInt(recordData.substring(12, 13));
                                    int mopLevel = Integer.parseInt(recordData.substring(13));
                                    CleanRecordBean bean1 = new CleanRecordBean(mapId, datasBean.getRecordId(), datasBean.getGmtCreate(), area, time, recordData, workType + "", suctionLevel + "", mopLevel + "");
                                    recordList.add(bean1);
                                } else if (recordData.length() >= 18) {
                                    int mapId = Integer.parseInt(recordData.substring(18));
                                    int area = Integer.parseInt(recordData.substring(15, 18));
                                    int time = Integer.parseInt(recordData.substring(12, 15));
                                    String dData = recordData.substring(0, 4) + "-" + recordData.substring(4, 6) + "-" + recordData.substring(6, 8) + " " + recordData.substring(8, 10) + ":" + recordData.substring(10, 12);
                                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    // Parsed in the device's default time zone; the result
                                    // replaces gmtCreate, so the bean carries this time rather
                                    // than the server's.
                                    Date date = df.parse(dData);
                                    long realTime = date.getTime();


                                    datasBean.setGmtCreate(realTime);
                                    CleanRecordBean bean1 = new CleanRecordBean(mapId, datasBean.getRecordId(), datasBean.getGmtCreate(), area, time);
                                    recordList.add(bean1);
                                }
                            }
                            // Reached only when every entry decodes; an entry that throws jumps to
                            // the catch and ends the loop, so later entries on that page are not
                            // added and this call is skipped.
                            mAdapter.setNewData(recordList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    } finally {
                        // Both indicators are closed whichever gesture started the request, even
                        // after an exception.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // Load-more requests no further pages after this.
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    mAdapter.setNewData(recordList);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Steps the offset back by one page, so the next load-more asks for the same page
                // again.
                position = position - limit;
                showOneToast(errorCode + errorMessage);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }


    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new CleanRecordAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(recordList);
        EmptyRecyclerView.bind(recyclerView, emptyView);

        if (mRefreshLayout != null) {
            // Load-more runs only when the user pulls, not automatically at the end of the list.
            mRefreshLayout.setEnableAutoLoadMore(false);
            mRefreshLayout.setOnRefreshListener(refreshLayout -> {
                // A refresh starts over at offset 0 with an emptied list, so pages are not
                // appended twice.
                position = 0;
                recordList.clear();
                getHistoryData();
            });
            mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
                // Advances by the page size before fetching; for example, 0 becomes 30 for the
                // second page.
                position = position + limit;
                getHistoryData();
            });
        }

        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Intent intent = new Intent(this, MapRecordActivity.class);
            intent.putExtra("devId", devId);
            // The record's map id, area and time are passed as extras to MapRecordActivity.
            intent.putExtra("mapId", mAdapter.getItem(i).getId());
            intent.putExtra("area", mAdapter.getItem(i).getCleanArea());
            intent.putExtra("time", mAdapter.getItem(i).getCleanTime());
            Log.i("Jim", "地图ID:" + mAdapter.getItem(i).getId());
            startActivity(intent);
        });

        mAdapter.setOnItemLongClickListener((baseQuickAdapter, view, i) -> {
            // recordList is the list given to the adapter, so position i is the pressed record.
            String uuid = recordList.get(i).getUuid();
            deleteOneRecord(uuid);
            // Returning true keeps the click listener from also running after a long press.
            return true;
        });

        titleBar.setRightOnClickListener(view -> {
            deleteAllRecord();
        });
    }



    private void deleteOneRecord(String uuid) {
        dialog = new CommonDialog(CleanRecordActivity.this, String.format(getResources().getString(R.string.delete_record)), new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                // dialog is assigned before show(), so it is already set when this runs.
                dialog.dismiss();
                showWaitingDialog(R.string.deleting, true);
                // false: only this record is removed on the server, and the list updates through
                // the refresh that runs on success.
                deleteRecord(uuid, false);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * uuid is either one record id or the comma-joined list from deleteAllRecord; isDeleteAll
     * makes success empty the list at once rather than waiting for the refresh.
     */
    private void deleteRecord(String uuid, boolean isDeleteAll) {
        Map<String, Object> map = new HashMap<>();
        map.put("devId", devId);
        map.put("uuid", uuid);
        LogUtil.e("uuid", uuid);
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.sweeper.cleaning.history.delete", "1.0", map, Object.class, new ITuyaDataCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissWaitingDialog();
                if (isDeleteAll) {
                    recordList.clear();
                    mAdapter.setNewData(recordList);
                }
                if (mRefreshLayout != null) {
                    // autoRefresh fires the refresh listener, which resets the offset and reloads
                    // from the first page.
                    mRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void onError(String s, String s1) {
                dismissWaitingDialog();
                showOneToast(s + s1);
            }
        });
    }

    private void deleteAllRecord() {
        // An empty list only shows a toast, and no request is sent.
        if (recordList.size() != 0) {
            dialog = new CommonDialog(CleanRecordActivity.this, getResources().getString(R.string.delete_record), new CommonDialog.OnClickListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                    showWaitingDialog(R.string.deleting, true);
                    StringBuilder s = new StringBuilder();
                    // Joins only the records loaded so far, each followed by a comma; uuids a and
                    // b, for example, give "a,b,".
                    for (int i = 0; i < recordList.size(); i++) {
                        s.append(recordList.get(i).getUuid());
                        s.append(",");
                    }
                    deleteRecord(s.toString(), true);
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
