/*
 * Bottom-sheet dialog offering four map edit actions in a four-column grid. The host sets the
 * device id, map and partition flag through the setters, which may be called before the view
 * exists; onCreateView replays the stored values once the adapter has been built. A tap on an
 * enabled item first checks the device work state from datapoint "5" for items 0–2, offering to
 * stop a running task, then opens the matching screen. Item 0 starts the virtual wall screen with
 * the map posted as a sticky event, and items 1–3 start their activities with the device id.
 */
package com.melrovel.lvke.lslaser;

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
import com.melrovel.lvke.bean.MapEditBean;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.presenter.MachineLaserPresenter;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.widget.HintDialog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LSMapEditDialog extends DialogFragment {
    private RecyclerView rvMapEdit;
    /**
     * Kept so it can be applied to the adapter later and posted to the virtual wall screen.
     */
    private VisualMapBean mapBean;
    private boolean isPartition;
    private String devId;
    private ITuyaDevice mDevice;
    private MapEditAdapter editAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_map_edit, container, false);
        rvMapEdit = view.findViewById(R.id.rv_map_edit);
        initEvent();
        return view;
    }

    /**
     * The stored map and partition flag are applied again here, because a setter called before the
     * view existed only saved its value while the adapter was null.
     */
    private void initEvent() {
        editAdapter = new MapEditAdapter(getContext());
        rvMapEdit.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvMapEdit.setAdapter(editAdapter);
        editAdapter.setNewData(new MapEditBean().getMapEditList(getContext()));
        setMapBean(mapBean);
        setPartition(isPartition);

        editAdapter.setOnItemClickListener((parent, holder, position) -> {
            // Items disabled by setMapBean or setPartition ignore taps.
            if (!editAdapter.getData().get(position).isClick()) {
                return;
            }
            String workState = (String) DeviceManager.getInstance().getDB().getDps().get("5");
            //判断当前状态
            if (position == 0) {
                if (isStopWork(workState, "paused".equals(workState)))
                    return;
            } else if (position == 1 || position == 2) {
                if (isStopWork(workState, false))
                    return;
            }

            // Item 0 starts its own activity and leaves intent null, so the code after the switch
            // returns early; isStopWork has already dismissed the dialog for items 0–2 on the way
            // through.
            Intent intent = null;
            switch (position) {
                case 0:
                    go2VirtualWallActivity();
                    break;
                case 1:
                    intent = new Intent(getContext(), LSLaserRoomEditActivity.class);
                    break;
                case 2:
                    intent = new Intent(getContext(), LSLaserCustomPatternActivity.class);
                    break;
                case 3:
                    intent = new Intent(getContext(), LSLaserMyMapActivity.class);
                    break;
            }
            if (intent == null)
                return;
            dismiss();
            intent.putExtra("devId", devId);
            startActivity(intent);
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Creates a title-less dialog pinned to the bottom at full width, which closes when the
        // user touches outside it.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Returns true, and shows a hint dialog, when LSLaserDeviceActivity.isEndTheCurrentTask
     * accepts the state and isPause is false. On confirm it sends the "apply" save-map state, and
     * only if that succeeds pushes {"1": false} to the device, showing a toast on failure.
     * Otherwise it dismisses this dialog and returns false, so callers continue.
     */
    private boolean isStopWork(String workState, boolean isPause) {
        if (LSLaserDeviceActivity.isEndTheCurrentTask(workState) && !isPause) {
            new HintDialog(getContext(), getString(R.string.laser_tips), new HintDialog.OnSelectListener() {
                @Override
                public void confirm(String msg) {
                    MachineLaserPresenter.sendSaveNewMapState(getContext(), "apply", new CommandListener() {
                        @Override
                        public void onSuccess() {
                            HashMap<String, Object> command = new HashMap<>();
                            command.put("1", false);
                            // Needs mDevice from setDevId and a host context that is a
                            // BaseActivity, since the context is cast.
                            CommandUtils.pushCommand((BaseActivity) getContext(), mDevice, command, new CommandListener() {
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
        dismiss();
        return false;
    }

    public void go2VirtualWallActivity() {
        Intent intent = new Intent(getContext(), VirtualWallActivity.class);
        // Work state comes from datapoint "5" and clean mode from datapoint "4" of the cached
        // device data.
        intent.putExtra("devId", devId).putExtra("workState", (String) DeviceManager.getInstance().getDB().getDps().get("5")).putExtra("cleanMode", (String) DeviceManager.getInstance().getDB().getDps().get("4"));
        // Posted sticky before the start, so the new screen still receives the map if it registers
        // for events after this post.
        EventBus.getDefault().postSticky(mapBean);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume: transparent background, bottom slide animation, full width (-1)
        // and wrap-content height (-2).
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.BottomInAndOutStyle;
        window.setLayout(-1, -2);
        window.setAttributes(lp);
    }

    public void setDevId(String devId) {
        this.devId = devId;
        // Also builds the device handle used by the stop-task flow, so it must be called before
        // the user can trigger that flow.
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
    }

    public void setMapBean(VisualMapBean mapBean) {
        this.mapBean = mapBean;
        if (editAdapter == null) return;
        // Item 0 is enabled only when a map exists and its id is not 255; for example, map_id 255
        // disables it.
        if (mapBean != null && mapBean.getMap_id() != 255) {
            editAdapter.getData().get(0).setClick(true);
        } else {
            editAdapter.getData().get(0).setClick(false);
        }
        editAdapter.notifyDataSetChanged();
    }

    public void setPartition(boolean partition) {
        this.isPartition = partition;
        if (editAdapter == null)
            return;
        // Items 1 and 2 both follow the partition flag; this and setMapBean assume the adapter
        // list holds at least three entries.
        editAdapter.getData().get(1).setClick(isPartition);
        editAdapter.getData().get(2).setClick(isPartition);
        editAdapter.notifyDataSetChanged();
    }
}
