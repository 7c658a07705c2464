/*
 * Shows a device's scheduled cleaning appointments and keeps them in sync with the device through
 * data point "32". The list is decoded from the hex string of that data point into sortValue,
 * which the adapter displays. Decoding happens first from the cached device state at creation and
 * later from each LSLaserAppointEvent. Adding or editing opens LSLaserAppointmentSettingActivity.
 * Deleting an entry or flipping its switch changes sortValue in place, then setCommand re-encodes
 * the whole list into one framed byte packet and pushes it back under the same data point.
 */
package com.melrovel.lvke.lslaser;

import android.content.Intent;
import android.os.Bundle;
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
import cn.dlc.commonlibrary.utils.rv_tool.EmptyRecyclerView;

import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.LaserAppointmentAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.LSLaserAppointEvent;
import com.melrovel.lvke.bean.LSLaserAppointmentBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.widget.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约清扫列表
 */
public class LSLaserAppointmentActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.lay_appointment)
    RelativeLayout layAppointment;
    @BindView(R.id.lay_no_network)
    RelativeLayout layNoNetwork;
    private LSLaserAppointmentAdapter adapter;
    private String devId;
    /**
     * Holds the time zone and count from the last parse that found a nonzero count; setCommand
     * reads its time zone, so it stays null until such a parse has run.
     */
    private LSLaserAppointmentBean appointmentBean;
    /**
     * Decoded entries in device order; the positions reported by the adapter's item, delete and
     * switch callbacks index into this list, so it must match what the adapter shows.
     */
    private List<LSLaserAppointmentBean.AppointmentData> sortValue = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.acticity_laser_appointment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so getAppointment receives updates only
        // while the activity exists.
        EventBus.getDefault().register(this);
        titlebar.leftExit(this);
        devId = getIntent().getStringExtra("devId");
        adapter = new LSLaserAppointmentAdapter(this, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adapter.setRoomBeanList(LSLaserDeviceActivity.getRoomData());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        EmptyRecyclerView.bind(recyclerView, emptyView);
        refreshLayout.setEnableLoadMore(false);
        // Seeds the list from the cached device state; without a cached DB the list stays empty
        // until an LSLaserAppointEvent arrives.
        if (DeviceManager.getInstance().getDB() != null) {
            String data = (String) DeviceManager.getInstance().getDB().getDps().get("32");
            Log.d("chenshengbb", data);
            setAppointment(data);
        }
        //添加定时清扫时间
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most 10 appointments are allowed: the add screen opens only while fewer are
                // stored, and otherwise a toast is shown.
                if (sortValue.size() < 10) {
                    Intent intent = new Intent(LSLaserAppointmentActivity.this, LSLaserAppointmentSettingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("devId", devId);
                    bundle.putString("isFrom", "add");
                    intent.putExtras(bundle);
                    // Request code 2 is shared with the edit path, and onActivityResult only calls
                    // super, so the result does not change the list here.
                    startActivityForResult(intent, 2);
                } else {
                    showToast("您设置的预约清扫已达上限");
                }
            }
        });
        //列表每一项的点击事件，跳转到编辑页面
        adapter.setItemListener(new LaserAppointmentAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(LSLaserAppointmentActivity.this, LSLaserAppointmentSettingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("devId", devId);
                bundle.putString("isFrom", "item");
                bundle.putInt("position", position);
                // The entry and the adapter's area names at the same position travel with the
                // position to the edit screen; the cast relies on AppointmentData being
                // Serializable.
                bundle.putSerializable("data", (Serializable) sortValue.get(position));
                bundle.putStringArrayList("areaNameList", (ArrayList<String>) adapter.getAreaNameList().get(position));
                intent.putExtras(bundle);
                startActivityForResult(intent, 2);
            }
        });
        //删除预约定时点击事件
        adapter.setOnDeleteListener(new LaserAppointmentAdapter.OnDeleteListener() {
            @Override
            public void delete(final int position) {
                CommonDialog dialog = new CommonDialog(LSLaserAppointmentActivity.this, getString(R.string.delete_appointment), new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        Log.d("appointChen", position + "");
                        // The entry is removed locally first, then setCommand sends the shortened
                        // list, so the device receives the whole remaining list rather than a
                        // single delete.
                        sortValue.remove(position);
                        setCommand();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
            }
        });
        //开关点击事件
        adapter.OnSetOnClickSwitchListener(new LaserAppointmentAdapter.SetOnClickSwitchListener() {
            @Override
            public void onClickSwitchListener(int position, boolean b) {
                LSLaserAppointmentBean.AppointmentData data = sortValue.get(position);
                // Stored as 1 for on and 0 for off, the same value setCommand writes as the first
                // byte of each entry.
                data.setEffectiveness(b ? 1 : 0);
                setCommand();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
    }

    @OnClick({R.id.tv_again_network})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Runs on the main thread so the adapter can be updated directly; the list is cleared first
     * because setAppointment appends to it when the count is nonzero.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAppointment(LSLaserAppointEvent event) {
        sortValue.clear();
        setAppointment(event.getData());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decodes the hex payload into sortValue and hands it to the adapter. The frame needs at least
     * 7 bytes and a nonzero count at index 5, otherwise the list is emptied. From a slice starting
     * at index 4, byte 0 becomes the time zone and byte 1 the count. ParseUtils.splitByteAppoint
     * then splits the remaining bytes into that many entries.
     */
    public void setAppointment(String data) {
        //0000 0FA0 07 01 6432 0032 00 00 0201 34
        byte[] bytes = ParseUtils.hex2byte(data);
        //第6位为定时个数，为0直接操作界面
        if (bytes.length >= 7 && bytes[5] != 0x00) {
            appointmentBean = new LSLaserAppointmentBean();
            byte[] bytes1 = ParseUtils.subBytes(bytes, 4, bytes.length - 5);
            int i = ParseUtils.bytes1ToInt(bytes1, 0);
            int j = ParseUtils.bytes1ToInt(bytes1, 1);
            byte[] bytes2 = ParseUtils.subBytes(bytes1, 2, bytes1.length - 2);
            appointmentBean.setTimeZone(i);
            appointmentBean.setCount(j);
            List<byte[]> list = ParseUtils.splitByteAppoint(bytes2, j);
            for (int index = 0; index < list.size(); index++) {
                byte[] bytes3 = list.get(index);
                // Each entry holds the effective flag, week, hour and minute, then a room count
                // and that many room ids, then mode, fan level, water level and sweep count.
                int isEffective = ParseUtils.bytes1ToInt(bytes3, 0);
                int week = ParseUtils.bytes1ToInt(bytes3, 1);
                int hours = ParseUtils.bytes1ToInt(bytes3, 2);
                int minute = ParseUtils.bytes1ToInt(bytes3, 3);
                int roomNum = ParseUtils.bytes1ToInt(bytes3, 4);
                LSLaserAppointmentBean.AppointmentData appointmentData = new LSLaserAppointmentBean.AppointmentData();
                appointmentData.setEffectiveness(isEffective);
                // Time is seconds since midnight, e.g. 08:30 gives 8*3600 + 30*60 = 30600.
                appointmentData.setTime(hours * 3600 + minute * 60);
                appointmentData.setHour(hours);
                appointmentData.setMinute(minute);
                appointmentData.setWeek(week);
                appointmentData.setRoomCount(roomNum);
                int mode, fanLevel, waterPercent;
                // With no rooms the trailing fields sit at offsets 5 to 8, a 9-byte entry; with
                // rooms they shift by the room count, e.g. 2 rooms put mode at 7 and sweep count
                // at 10, an 11-byte entry.
                if (roomNum == 0) {
                    mode = ParseUtils.bytes1ToInt(bytes3, 5);
                    fanLevel = ParseUtils.bytes1ToInt(bytes3, 6);
                    waterPercent = ParseUtils.bytes1ToInt(bytes3, 7);
                    appointmentData.setSweepCount(ParseUtils.bytes1ToInt(bytes3, 8));
                } else {
                    appointmentData.setRoomIdList(ParseUtils.subRoomIdBytesToInt(bytes3, 5, roomNum));
                    mode = ParseUtils.bytes1ToInt(bytes3, roomNum + 5);
                    fanLevel = ParseUtils.bytes1ToInt(bytes3, roomNum + 6);
                    waterPercent = ParseUtils.bytes1ToInt(bytes3, roomNum + 7);
                    appointmentData.setSweepCount(ParseUtils.bytes1ToInt(bytes3, roomNum + 8));
                }
                appointmentData.setCleanMode(mode);
                appointmentData.setFanLevel(fanLevel);
                appointmentData.setWaterLevel(waterPercent);
                sortValue.add(appointmentData);
            }
            adapter.setNewData(sortValue);
        } else {
            sortValue.clear();
            adapter.setNewData(sortValue);
        }
    }

    /**
     * Encodes sortValue back into one packet. It starts with a header of 0xaa, 0x00 and a length
     * byte, then 0x30, the time zone, the entry count and every entry in list order. A check byte
     * from ParseUtils.getCRCNum1 over everything after the header ends the packet. The entry
     * layout mirrors setAppointment, and each field is cast to a single byte, so only its low 8
     * bits are sent.
     */
    private void setCommand() {
        byte[] dpValueB = new byte[]{};
        for (int i = 0; i < sortValue.size(); i++) {
            LSLaserAppointmentBean.AppointmentData data = sortValue.get(i);
            byte[] value;
            if (data.getRoomCount() == 0) {
                value = new byte[]{(byte) data.isEffectiveness(),
                        (byte) data.getWeek(),
                        (byte) data.getHour(),
                        (byte) data.getMinute(),
                        (byte) data.getRoomCount(),
                        (byte) data.getCleanMode(),
                        (byte) data.getFanLevel(),
                        (byte) data.getWaterLevel(),
                        (byte) data.getSweepCount()};
            } else {
                byte[] bytesOne = new byte[]{
                        (byte) data.isEffectiveness(),
                        (byte) data.getWeek(),
                        (byte) data.getHour(),
                        (byte) data.getMinute(),
                        (byte) data.getRoomCount()
                };
                byte[] roomIdByte = ParseUtils.subRoomIdIntToByte(data.getRoomIdList());
                byte[] bytesTwo = new byte[]{
                        (byte) data.getCleanMode(),
                        (byte) data.getFanLevel(),
                        (byte) data.getWaterLevel(),
                        (byte) data.getSweepCount()
                };
                value = ParseUtils.concatAll(bytesOne, roomIdByte, bytesTwo);
            }
            // The first entry is copied on its own and later ones are appended, so dpValueB ends
            // up as all entries joined in order.
            if (i == 0) {
                dpValueB = ParseUtils.concatAll(value);
            } else {
                dpValueB = ParseUtils.concatAll(dpValueB, value);
            }
        }
        // The length byte is the entry bytes plus one, e.g. a single roomless 9-byte entry gives
        // 10.
        byte[] header = new byte[]{(byte) 0xaa, 0x00, (byte) (dpValueB.length + 1)};
        byte[] dataBytes = new byte[]{(byte) 0x30, (byte) appointmentBean.getTimeZone(), (byte) sortValue.size()};
        dataBytes = ParseUtils.concatAll(dataBytes, dpValueB);
        byte check = ParseUtils.getCRCNum1(dataBytes);
        byte[] newByteAll = ParseUtils.concatAll(header, dataBytes, new byte[]{check});
        HashMap<String, Object> params = new HashMap<>();
        // Sent as a hex string under the same data point "32" that setAppointment reads.
        params.put("32", ParseUtils.byte2hex(newByteAll));
        CommandUtils.pushCommand(this, DeviceManager.getInstance().getDevice(), params);
    }
}
