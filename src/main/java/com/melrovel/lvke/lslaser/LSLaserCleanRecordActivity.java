/*
 * Shows a device's cleaning history in a pull-to-refresh list, loaded through the sweeper SDK in
 * pages of twenty records. A refresh or a load-more calls getHistoryData, which requests one page
 * of history entries. For each entry, getSweeperDetail downloads that entry's map bytes.
 * notifyData then adds the record to recordList, sorts the list newest first and passes it to the
 * adapter. recordList is the shared state: the refresh listener clears it, the byte callbacks fill
 * it, and the click handlers read it by position. Tapping a record opens the detail screen;
 * long-pressing a record or pressing the title bar's right button deletes records after a confirm
 * dialog and then starts a refresh.
 */
package com.melrovel.lvke.lslaser;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.EmptyView;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.rv_tool.EmptyRecyclerView;

import com.google.gson.Gson;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.melrovel.lvke.bean.LSLaserRecordBean;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.bean.VisualSweeperHistoryBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.widget.CommonDialog;
import com.melrovel.lvke.widget.RegularTextView;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LSLaserCleanRecordActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.tv_clean_area)
    RegularTextView tvCleanArea;
    @BindView(R.id.tv_count)
    RegularTextView tvCount;
    @BindView(R.id.tv_clean_time)
    RegularTextView tvCleanTime;
    @BindView(R.id.layout_clean_info)
    LinearLayout layoutCleanInfo;

    /**
     * Device id taken from the launching intent's "devId" extra; every SDK call in this class
     * passes it.
     */
    private String devId;
    private VisualCleanRecordAdapter mAdapter;
    /**
     * Start index of the next page request. A refresh sets it back to 0 and a load-more adds limit
     * to it, so requests start at 0, 20, 40 and so on.
     */
    private int offset = 0;
    private int limit = 20;
    /**
     * The list object the adapter displays. It grows by one entry per downloaded byte array, not
     * by one page at a time.
     */
    private ArrayList<VisualSweeperHistoryBean> recordList = new ArrayList<>();
    /**
     * Public and static; the item click handler sets it to the tapped record's map bean before
     * starting the detail screen.
     */
    public static VisualMapBean visualMapBean;
    private Gson gson = new Gson();
    /**
     * Overwritten with the server's reported total on every successful page response.
     */
    private int totalCount;
    /**
     * Counts byte-data callbacks since the last refresh: the refresh listener resets it to 0 and
     * notifyData increments it.
     */
    private int lastPosition = 0;
    private CommonDialog dialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_ls_laser_clean_record;
    }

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
        // initSDK runs before the first autoRefresh, so the cloud config request goes out before
        // any history page is requested.
        initSDK();
        initRecyclerView();
        // Fires the refresh listener, so the first page loads without user action. This call must
        // follow initRecyclerView, which registers that listener.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Fills the summary row from the cached device data points and starts the SDK's cloud
     * configuration for this device. Both configuration callbacks are empty, so the result is not
     * used here.
     */
    private void initSDK() {
        //显示清扫数据
        if (!DeviceManager.getInstance().isDpNull("29")) {
            // Data points 29, 30 and 31 are expected to be present together as Integer values,
            // because only 29 is checked before all three are unboxed.
            layoutCleanInfo.setVisibility(View.VISIBLE);
            tvCleanArea.setText(((Integer) DeviceManager.getInstance().getDB().getDps().get("29")).intValue() + "");
            tvCount.setText(((Integer) DeviceManager.getInstance().getDB().getDps().get("30")).intValue() + "");
            tvCleanTime.setText(((Integer) DeviceManager.getInstance().getDB().getDps().get("31")).intValue() + "");
        } else {
            layoutCleanInfo.setVisibility(View.GONE);
        }
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().initCloudConfig(devId, new ITuyaCloudConfigCallback() {
            @Override
            public void onConfigError(String errorCode, String errorMessage) {

            }

            @Override
            public void onConfigSuccess(String config) {

            }
        });

    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mAdapter = new VisualCleanRecordAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // The adapter receives the same list object that the listeners and callbacks change, and
        // each later setNewData call passes this same instance again.
        mAdapter.setNewData(recordList);
        EmptyRecyclerView.bind(recyclerView, emptyView);
        // Load-more runs only on an explicit pull-up, not automatically when the list reaches its
        // end.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts paging at the first page and empties the list. The byte callbacks
            // for the new page then refill it.
            offset = 0;
            lastPosition = 0;
            recordList.clear();
            getHistoryData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Asks for the next page, so offset 0 becomes 20 when limit is 20. Existing records
            // stay in the list, and the new ones are added and re-sorted.
            offset += limit;
            getHistoryData();
        });
        mAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<VisualCleanRecordAdapter.ViewHolder>() {
            @Override
            public void onItemClick(ViewGroup parent, VisualCleanRecordAdapter.ViewHolder holder, int pos) {
                VisualSweeperHistoryBean historyBean = recordList.get(pos);
                //解析extend参数
                visualMapBean = recordList.get(pos).getVisualMapBean();
                String extend = historyBean.getExtend();
                // extend is split on underscores: index 3 is the cleaning time and index 4 is the
                // area. It needs at least five fields, and both of those must be integers. For
                // example, "a_b_c_35_120" gives cleanTime "35" and area "120".
                String[] splitExtend = extend.split("_");
                //用时
                int extend3 = Integer.parseInt(splitExtend[3]);
                //面积
                int extend4 = Integer.parseInt(splitExtend[4]);

                Intent intent = new Intent(LSLaserCleanRecordActivity.this, LSLaserCleanRecordDetailsActivity.class);
                // The raw map bytes travel as a sticky event. A sticky event stays available to
                // subscribers that register after it is posted, such as the screen started below.
                EventBus.getDefault().postSticky(new LSLaserRecordBean(recordList.get(pos).getData()));
                Bundle bundle = new Bundle();
                bundle.putString("area", extend4 + "");
                bundle.putString("cleanTime", extend3 + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        mAdapter.setOnItemLongClickListener(new SimpleRecyclerAdapter.OnItemLongClickListener<VisualCleanRecordAdapter.ViewHolder>() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, VisualCleanRecordAdapter.ViewHolder holder, int pos) {
                VisualSweeperHistoryBean historyBean = recordList.get(pos);
                deleteOneRecord(historyBean.getId());
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    private void getHistoryData() {
        // The waiting dialog closes once the page list arrives, not when the per-entry downloads
        // finish.
        showWaitingDialog("", true);
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperHistoryData(devId, limit, offset, new ITuyaResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory sweeperHistory) {
                List<SweeperHistoryBean> sweeperHistoryBeans = sweeperHistory.getDatas();
                totalCount = sweeperHistory.getTotalCount();
                // A non-empty page does not touch the list here. Its entries appear only as their
                // byte callbacks return, in arrival order, and notifyData re-sorts after each one.
                if (sweeperHistoryBeans.size() != 0) {
                    for (int i = 0; i < sweeperHistoryBeans.size(); i++) {
                        getSweeperDetail
                                (sweeperHistoryBeans.get(i).getBucket(),
                                        sweeperHistoryBeans.get(i).getFile(),
                                        sweeperHistoryBeans.get(i).getId(),
                                        sweeperHistoryBeans.get(i).getTime(),
                                        sweeperHistoryBeans.get(i).getExtend());
                    }
                } else {
                    // An empty page, such as a refresh when no history exists, still passes the
                    // cleared list to the adapter so the bound empty view can show.
                    mAdapter.setNewData(recordList);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        // A non-empty page leaves both indicators to the byte callbacks, which
                        // finish the refresh and the load-more.
                        mRefreshLayout.finishLoadMore();
                    }
                }
                dismissWaitingDialog();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // On a failed page request the list keeps whatever it held; only the indicators
                // and the dialog are closed.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                dismissWaitingDialog();
            }
        });
    }

    /**
     * Downloads the map bytes stored under bucket and file. On success, the bytes and the page
     * entry's fields go to notifyData; on failure, only the indicators are finished and that entry
     * never enters the list.
     */
    private void getSweeperDetail(String bucket, String file, int id, long time, String extend) {
        //根据bucket与file获取地图数据
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().getSweeperByteData(bucket, file, new ITuyaByteDataListener() {
            @Override
            public void onSweeperByteData(byte[] sweeperByteData) {
                notifyData(bucket, file, id, time, extend, sweeperByteData);
            }

            @Override
            public void onFailure(int i, String s) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Wraps one downloaded record in a bean, adds it to the list and sorts the whole list again.
     * This happens on every call, so the order holds however the downloads interleave.
     */
    private void notifyData(String bucket, String file, int id, long time, String extend, byte[] data) {
        lastPosition++;

        VisualSweeperHistoryBean visualSweeperHistoryBean = new VisualSweeperHistoryBean();
        visualSweeperHistoryBean.setData(data);
        visualSweeperHistoryBean.setId(id);
        visualSweeperHistoryBean.setTime(time);
        visualSweeperHistoryBean.setBucket(bucket);
        visualSweeperHistoryBean.setFile(file);
        visualSweeperHistoryBean.setExtend(extend);
        recordList.add(visualSweeperHistoryBean);
        // Sorts by time in descending order, because compare(a, b) returns Long.compare(b.time,
        // a.time). With times 100 and 200, the record at 200 comes first.
        Collections.sort(recordList, new Comparator<VisualSweeperHistoryBean>() {
            @Override
            public int compare(VisualSweeperHistoryBean visualSweeperHistoryBean, VisualSweeperHistoryBean t1) {
                return Long.compare(t1.getTime(), visualSweeperHistoryBean.getTime());
            }
        });
        // The adapter receives the full list after each record, so a page of twenty entries
        // redraws the list up to twenty times.
        mAdapter.setNewData(recordList);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Shows a confirm dialog, then deletes one record by id; the SDK takes ids as a list of
     * strings. Success shows a toast and starts a full refresh from the first page. An error
     * leaves the list as it is and shows no message.
     */
    private void deleteOneRecord(int id) {
        dialog = new CommonDialog(this, String.format(getResources().getString(R.string.delete_record)), new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                List<String> ids = new ArrayList<>();
                ids.add(id + "");
                TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).getSweeperInstance().deleteSweeperHistoryData(devId, ids, new ITuyaDelHistoryCallback() {
                    @Override
                    public void onSuccess() {
                        LSLaserCleanRecordActivity.this.showOneToast(getString(R.string.laser_delete_success));
                        mRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onError(String s, String s1) {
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
        // With no records loaded, a toast replaces the confirm dialog.
        if (recordList == null || recordList.size() <= 0) {
            showOneToast(getString(R.string.No_Records_Yet));
            return;
        }
        dialog = new CommonDialog(this, String.format(getResources().getString(R.string.delete_record)), new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                // The confirm dialog is closed here before the waiting dialog appears.
                dialog.dismiss();
                LSLaserCleanRecordActivity.this.showWaitingDialog(R.string.deleting, true);
                // The bulk delete uses a different SDK entry point than the single delete. Success
                // reloads through autoRefresh; failure shows the server's message as a toast.
                TuyaHomeSdk.getSweeperInstance().deleteAllHistoryData(devId, new ITuyaDelHistoryCallback() {
                    @Override
                    public void onSuccess() {
                        dismissWaitingDialog();
                        if (null != mRefreshLayout) {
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
    }

    /**
     * 将每个房间的字节数组解析为房间属性
     */
    public List<VisualMapBean.RoomProperties> parseRoomData(List<byte[]> roomsData) {
        // Each room array has a fixed layout: four 2-byte fields at offsets 0, 2, 4 and 6, six
        // 1-byte fields at offsets 8 to 13, 12 reserved bytes from offset 14, a name length at 26,
        // a 19-byte name area from 27, and the vertex count in the last byte.
        List<VisualMapBean.RoomProperties> roomPropertiesList = new ArrayList<>();
        for (int i = 0; i < roomsData.size(); i++) {
            VisualMapBean.RoomProperties property = new VisualMapBean.RoomProperties();
            // 2byte
            int roomId = ParseUtils.bytes2ToInt(roomsData.get(i), 0);
            int mCleanOrder = ParseUtils.bytes2ToInt(roomsData.get(i), 2);
            int mCleanCount = ParseUtils.bytes2ToInt(roomsData.get(i), 4);
            int mSweepingCount = ParseUtils.bytes2ToInt(roomsData.get(i), 6);
            // 1byte
            int mColorNumber = ParseUtils.bytes1ToInt(roomsData.get(i), 8);
            int mNoSweepingAllowed = ParseUtils.bytes1ToInt(roomsData.get(i), 9);
            int mNoMopingAllowed = ParseUtils.bytes1ToInt(roomsData.get(i), 10);
            int mFanSpeedControl = ParseUtils.bytes1ToInt(roomsData.get(i), 11);
            int mWaterLevelControl = ParseUtils.bytes1ToInt(roomsData.get(i), 12);
            int mYCleaningNumber = ParseUtils.bytes1ToInt(roomsData.get(i), 13);
            // 12byte
            byte[] mKeepByte = ParseUtils.subBytes(roomsData.get(i), 14,12);
            // 1byte
            int mRoomNameLength = ParseUtils.bytes1ToInt(roomsData.get(i), 26);
            // 19byte 在 19byte 数组中获取房间名字，所有字节都在其中。
            byte[] bytes = ParseUtils.subBytes(roomsData.get(i), 27, 19);
            // Only the first mRoomNameLength bytes of the name area form the name. For example, a
            // length of 6 takes bytes 27 to 32 of the room array.
            byte[] mRoomNameBytes = ParseUtils.subBytes(bytes, 0, mRoomNameLength);
            String mRoomName = null;
            try {
                // UTF-8 is a charset every Java platform supports, so the catch should not run; if
                // it did, mRoomName would stay null.
                mRoomName = new String(mRoomNameBytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // 1byte
            int mVerticesNumber = ParseUtils.bytes1ToInt(roomsData.get(i), roomsData.get(i).length - 1);


            // The vertex count was read from the array's last byte rather than a fixed offset, so
            // its position depends on each room array's length.
            property.setRoomId(roomId);
            property.setCleanOrder(mCleanOrder);
            property.setCleanCount(mCleanCount);
            property.setSweepCount(mSweepingCount);
            property.setColorNumber(mColorNumber);
            property.setForbidCleaning(mNoSweepingAllowed);
            property.setForbidSweep(mNoMopingAllowed);
            property.setFanLevel(mFanSpeedControl);
            property.setWaterLevel(mWaterLevelControl);
            property.setySweep(mYCleaningNumber);
            property.setKeepByte(mKeepByte);
            property.setRoomName(mRoomName);
            property.setVerticesNum(mVerticesNumber);
            roomPropertiesList.add(property);
        }
        return roomPropertiesList;
    }

    /**
     * Uses fileName as both the preferences file name and the key.
     */
    public <T> void saveObj2SP(T obj, String fileName) {
        saveObj2SP(obj, fileName, fileName);
    }

    /**
     * 保存对象到SharePreference中
     */
    public void saveObj2SP(Object obj, String fileName, String key) {
        // Serialises obj with Java serialisation, Base64-encodes the bytes and stores the text
        // under key in a private preferences file. obj must be Serializable; otherwise writeObject
        // throws an IOException, which is caught and printed, and nothing is stored.
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            // 创建SharePreference文件
            SharedPreferences share = getSharedPreferences(fileName,
                    MODE_PRIVATE);
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // 写入到缓存的功能支持
            objectOutputStream.writeObject(obj);

            // 将序列化后的字节编码为Base64字符串
            String objStr = android.util.Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
            SharedPreferences.Editor editor = share.edit();
            //将经过base64转换过的字符串保存
            editor.putString(key, objStr);
            // commit writes synchronously on the calling thread.
            editor.commit();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            // Closing the object stream also closes the byte stream it wraps, and a byte stream
            // holds no system resource.
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.flush();
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
