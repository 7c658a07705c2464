/*
 * Bottom-sheet grid of map-editing shortcuts for one device. setDevId, setMapBean and setPartition
 * may be called before the view exists: they store their values, and initEvent applies them again
 * once the adapter is built. Map data more than one row high enables the first cell, and a
 * partitioned map enables the second and third; tapping a disabled cell does nothing. A tap reads
 * the work state from data point "105" and may stop at a hint that offers to end the current task
 * (isStopWork). Otherwise it dismisses the dialog and opens the matching screen, passing "devId".
 */
package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.melrovel.lvke.activity.LaserCustomPatternActivity;
import com.melrovel.lvke.activity.LaserRoomEditActivity;
import com.melrovel.lvke.activity.MachineLaserActivity;
import com.melrovel.lvke.activity.MyMapActivity;
import com.melrovel.lvke.activity.VirtualWallActivity;
import com.melrovel.lvke.adapter.MapEditAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.bean.MapEditBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.presenter.MachineLaserPresenter;
import com.melrovel.lvke.utils.CommandUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * Nothing is read from an arguments bundle; devId and mDevice are filled only by setDevId, and
 * without that call the started screens get a null "devId" extra.
 */
public class MapEditDialog extends DialogFragment {
    /**
     * Device handle from the Tuya SDK, used only to send "101" = false after the user confirms
     * ending a task in isStopWork.
     */
    private ITuyaDevice mDevice;
    private String devId;
    /**
     * Cached so that initEvent can apply it to cells 1 and 2 when the adapter is created after
     * setPartition has run.
     */
    private boolean isPartition;
    /**
     * Cached so that initEvent can apply it to cell 0 when the adapter is created after setMapBean
     * has run.
     */
    private LaserMapBean mapBean;

    private RecyclerView rvMapEdit;
    private MapEditAdapter editAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_map_edit, container, false);
        rvMapEdit = view.findViewById(R.id.rv_map_edit);

        // initEvent uses rvMapEdit, so it must come after the findViewById above.
        initEvent();

        return view;
    }

    private void initEvent() {
        editAdapter = new MapEditAdapter(getContext());
        rvMapEdit.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvMapEdit.setAdapter(editAdapter);
        // setMapBean and setPartition index cells 0 to 2 directly, so this list must hold at least
        // three entries.
        editAdapter.setNewData(new MapEditBean().getMapEditList(getContext()));

        // Applies values that were set before the adapter existed; those setter calls returned
        // early because editAdapter was still null.
        setMapBean(mapBean);
        setPartition(isPartition);

        editAdapter.setOnItemClickListener((ab, v, position) -> {
            MapEditBean bean = (MapEditBean) editAdapter.getData().get(position);
            if (!bean.isClick()) {
                return;
            }
            // The work state is read fresh from the cached device data points on every tap; no
            // field holds it.
            String workState = (String) DeviceManager.getInstance().getDB().getDps().get("105");
            // Cell 0 lets a paused task through: "pause" makes isPause true, so isStopWork only
            // dismisses the dialog. Cells 1 and 2 always run the check, and cell 3 skips it.
            if (position == 0) {
                if (isStopWork(workState, "pause".equals(workState))) {
                    return;
                }
            } else if (position == 1 || position == 2) {
                if (isStopWork(workState, false)) {
                    return;
                }
            }
            // For cell 0 the screen is already started inside go2VirtualWallActivity, so intent
            // stays null and the early return below prevents a second start.
            Intent intent = null;
            switch (position) {
                case 0:
                    go2VirtualWallActivity();
                    break;
                case 1:
                    intent = new Intent(getContext(), LaserRoomEditActivity.class);
                    break;
                case 2:
                    intent = new Intent(getContext(), LaserCustomPatternActivity.class);
                    break;
                case 3:
                    intent = new Intent(getContext(), MyMapActivity.class);
                    break;
            }
            if (intent == null) {
                return;
            }
            // Only cell 3 arrives here without an earlier dismiss; for cells 1 and 2, isStopWork
            // has already dismissed the dialog.
            dismiss();
            intent.putExtra("devId", devId);
            startActivity(intent);
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a title-less dialog anchored to the bottom at full width that closes on a tap
        // outside it; onResume later sets its background, size and animation.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 是否中止当前任务
     */
    private boolean isStopWork(String workState, boolean isPause) {
        // For a running task that is not paused, a hint is shown and true is returned, so the
        // caller opens nothing. Confirming only ends the task: the new map is saved with "apply",
        // then data point "101" is set to false. The user must tap the cell again to navigate.
        if (MachineLaserActivity.isEndTheCurrentTask(workState) && !isPause) {
            new HintDialog(getContext(), getString(R.string.laser_tips), new HintDialog.OnSelectListener() {
                @Override
                public void confirm(String content) {
                    MachineLaserPresenter.sendSaveNewMapState(getContext(), "apply", new CommandListener() {
                        @Override
                        public void onSuccess() {
                            Map<String, Object> params = new HashMap<>();
                            params.put("101", false);
                            // The cast requires the hosting context to be a BaseActivity; any
                            // other host throws ClassCastException here.
                            CommandUtils.pushCommand((BaseActivity) getContext(), mDevice, params, new CommandListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFail(String msg) {
                                    ToastUtils.show(msg);
                                }
                            });
                        }

                        @Override
                        public void onFail(String msg) {

                        }
                    });
                }
            }).show();
            return true;
        }
        // On the pass-through path the dialog closes before the caller starts the next screen.
        dismiss();
        return false;
    }

    public void go2VirtualWallActivity() {
        Intent intent = new Intent(getContext(), VirtualWallActivity.class);
        // Besides "devId", passes the current values of data points "105" (work state) and "104";
        // this method does not dismiss the dialog itself.
        intent.putExtra("devId", devId)
                .putExtra("workState", (String) DeviceManager.getInstance().getDB().getDps().get("105"))
                .putExtra("cleanMode", (String) DeviceManager.getInstance().getDB().getDps().get("104"));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Clears the window's default background so only the inflated layout draws; the layout
        // call keeps the dialog full width and only as tall as its content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.BottomInAndOutStyle;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
    }

    /**
     * 设置设备Id
     */
    public void setDevId(String devId) {
        this.devId = devId;
        // A new device handle is created on every call, replacing the previous one.
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
    }

    /**
     * 设置地图
     */
    public void setMapBean(LaserMapBean mapBean) {
        this.mapBean = mapBean;
        if (editAdapter == null) {
            return;
        }
        // Example: no map yet, or a map with data height 1, disables cell 0; a height of 2 enables
        // it.
        if (mapBean == null || mapBean.data == null || mapBean.data.height <= 1) {
            ((MapEditBean) editAdapter.getData().get(0)).setClick(false);
        } else {
            ((MapEditBean) editAdapter.getData().get(0)).setClick(true);
        }
        // A full refresh, so the grid redraws the changed clickable flag.
        editAdapter.notifyDataSetChanged();
    }

    /**
     * 设置生成分区
     */
    public void setPartition(boolean isPartition) {
        this.isPartition = isPartition;
        if (editAdapter == null) {
            return;
        }
        ((MapEditBean) editAdapter.getData().get(1)).setClick(isPartition);
        ((MapEditBean) editAdapter.getData().get(2)).setClick(isPartition);
        // Cells 1 and 2 (room edit and custom pattern in the click switch) are always enabled or
        // disabled together.
        editAdapter.notifyDataSetChanged();
    }
}
