/*
 * Bottom-anchored dialog that shows a four-column grid of laser map editing entries and opens the
 * matching screen when one is tapped. Before a screen opens, the device work state (data point
 * "105" in DeviceManager) is checked, and a running task can trigger a prompt to stop it instead.
 * setDevId, setMapBean and setPartition may be called before the view exists: they store their
 * values, and initEvent reapplies them once the adapter is built. The virtual wall and room edit
 * screens receive the map as a sticky EventBus event, and every launched screen gets devId as an
 * intent extra.
 */
package com.melrovel.lvke.R3Series;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.MapEditAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.MapEditBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.widget.HintDialog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：激光扫地机地图编辑对话框
 */
public class MapEditDialog extends DialogFragment {

    private String devId;
    private MapEditAdapter editAdapter;
    private RecyclerView rvMapEdit;
    /**
     * Device handle created in setDevId; the stop command sent from the hint dialog goes to it.
     */
    private ITuyaDevice mDevice;
    /**
     * Last map passed to setMapBean; it decides whether the virtual wall entry is enabled and is
     * posted to the screens that need it.
     */
    private LaserMapBean mapBean;
    /**
     * Enables the room edit and custom area entries together.
     */
    private boolean isPartition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_map_edit, container, false);
        rvMapEdit = view.findViewById(R.id.rv_map_edit);
        initEvent();
        return view;
    }

    private void initEvent() {
        editAdapter = new MapEditAdapter(getContext());
        rvMapEdit.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvMapEdit.setAdapter(editAdapter);
        // Entry order is fixed by position: 0 virtual wall, 1 room edit, 2 custom area, 3 my map;
        // setMapBean and setPartition index into this list, so it must hold at least three
        // entries.
        editAdapter.setNewData(new MapEditBean().getMapEditList(getContext()));
        // The setters return early while editAdapter is null, so values set before onCreateView
        // are applied here.
        setMapBean(mapBean);
        setPartition(isPartition);

        editAdapter.setOnItemClickListener((parent, holder, position) -> {
            // Entries disabled by setMapBean or setPartition ignore taps.
            if (!editAdapter.getData().get(position).isClick()) {
                return;
            }
            String workState = (String) DeviceManager.getInstance().getDB().getDps().get("105");
            if (position == 0) {
                // A paused device never triggers the stop prompt for the virtual wall; for
                // example, workState "pause" makes isPause true, so isStopWork returns false and
                // the wall screen opens.
                if (isStopWork(workState, "pause".equals(workState))) {
                    return;
                }
            } else if (position == 1 || position == 2) {
                // Position 3 (my map) skips the work state check entirely.
                if (isStopWork(workState, false)) {
                    return;
                }
            }
            Intent intent = null;
            switch (position) {
                case 0:
                    // 虚拟墙
                    go2VirtualWallActivity();
                    break;
                case 1:
                    // 房间编辑
                    intent = new Intent(getContext(), LaserRoomEditActivity.class);
                    EventBus.getDefault().postSticky(mapBean);
                    break;
                case 2:
                    // 自定义区域
                    intent = new Intent(getContext(), LaserCustomPatternActivity.class);
                    break;
                case 3:
                    // 我的地图
                    intent = new Intent(getContext(), MyMapActivity.class);
                    break;
            }
            // Intent stays null for position 0, whose screen is already started, and for any
            // position outside 0 to 3.
            if (intent == null){
                return;
            }
            dismiss();
            intent.putExtra("devId",devId);
            startActivity(intent);
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomDialog style with bottom gravity and full width makes the dialog a bottom sheet;
        // tapping outside closes it.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Returns true when MachineLaserActivity reports that the current task must end and the device
     * is not paused; the caller then stops, a hint dialog is shown and this dialog stays open.
     * Otherwise this dialog is dismissed and false lets the caller go on to open the screen.
     */
    private boolean isStopWork(final String workState, boolean isPause) {
        boolean isStopWork = MachineLaserActivity.isEndTheCurrentTask(workState) && !isPause;
        if (isStopWork) {
            new HintDialog(getContext(), getString(R.string.laser_tips), new HintDialog.OnSelectListener() {
                @Override
                public void confirm(String missionType) {
                    Map<String, Object> map = new HashMap<>();
                    // In state "tocharge" data point "103" is set to false; in any other state
                    // "101" is set to false.
                    if ("tocharge".equals(workState)) {
                        map.put("103", false);
                    } else {
                        map.put("101", false);
                    }
                    // The hosting context must be a BaseActivity or this cast throws.
                    CommandUtils.pushCommand((BaseActivity) getContext(), mDevice, map, new CommandListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail(String errorCode) {
                            ToastUtils.show(errorCode);
                        }
                    });
                }
            }).show();
        } else {
            dismiss();
        }
        return isStopWork;
    }

    // 去虚拟墙
    public void go2VirtualWallActivity(){
        // Work state ("105") and clean mode ("104") are read fresh from the device data points at
        // launch time; the map is posted sticky first, so the new activity can receive it when it
        // subscribes.
        Intent intent = new Intent(getContext(), VirtualWallActivity.class);
        intent.putExtra("devId",devId)
                .putExtra("workState", (String) DeviceManager.getInstance().getDB().getDps().get("105"))
                .putExtra("cleanMode", (String) DeviceManager.getInstance().getDB().getDps().get("104"));
        EventBus.getDefault().postSticky(mapBean);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A color value of 0 is fully transparent, so only the inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.BottomInAndOutStyle;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(params);
    }

    public void setDevId(String devId) {
        this.devId = devId;
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
    }

    public void setMapBean(LaserMapBean mapBean) {
        this.mapBean = mapBean;
        if (editAdapter == null) {
            return;
        }
        // The virtual wall needs a real map: a null bean, missing data or a height of 1 or less
        // disables it.
        if (mapBean != null && mapBean.data != null && mapBean.data.height > 1) {
            editAdapter.getData().get(0).setClick(true);
        } else {
            editAdapter.getData().get(0).setClick(false);
        }
        editAdapter.notifyDataSetChanged();
    }

    public void setPartition(boolean partition) {
        isPartition = partition;
        if (editAdapter == null){
            return;
        }
        // Both partition-based entries, room edit and custom area, follow the same flag.
        editAdapter.getData().get(1).setClick(partition);
        editAdapter.getData().get(2).setClick(partition);
        editAdapter.notifyDataSetChanged();
    }
}
