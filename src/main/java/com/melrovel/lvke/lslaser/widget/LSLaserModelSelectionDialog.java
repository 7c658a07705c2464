/*
 * Lets the user pick a suction level and a water level as positions in FANS and WATERS, then on OK
 * either pushes them to the device or returns them to a listener. The setters must be called
 * before the dialog is shown, because onCreateView reads the device id, title, flags and starting
 * positions once. In home mode the positions are then overwritten from the cached device data
 * points. The device handle is created in onCreateView and released in onDestroyView. The
 * deep-clean choice is not sent anywhere here; the caller reads it through isDeepClean.
 */
package com.melrovel.lvke.lslaser.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.SwitchButton;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;

/**
 * Suction (dp 9: gentle, normal, strong, max) and mop water (dp 10: low, middle, high) of the LS
 * laser robots. On the home screen OK sends both to the device (water only with the mop installed,
 * dp 40); in appointment mode (setAppoinModeSelected(true)) OK hands the area id, the suction and
 * "suction/water" (water as 1 to 3) to the listener instead.
 */
public class LSLaserModelSelectionDialog extends DialogFragment {

    /**
     * Index order matters: fanPosition and waterPosition index these arrays, and setFanText's
     * label array follows the same order.
     */
    private static final String[] FANS = {"gentle", "normal", "strong", "max"};
    private static final String[] WATERS = {"low", "middle", "high"};

    private RegularTextView tvSuction, tvDragWater, tvModelTitle;
    private LSLaserModelSelectionView msFan, msDragWater;
    private SwitchButton swDepthClean;
    private ITuyaDevice mDevice;
    private String devId;
    private String pid;
    private boolean isAppoinModeSelected;
    private boolean isShowDeepClean;
    private boolean isDeepClean;
    private String modelTitle;
    private String areaId;
    /**
     * Both start at index 1, "normal" and "middle", when neither the device data nor
     * setAutoAreaValueLsLaser gives another value.
     */
    private int fanPosition = 1;
    private int waterPosition = 1;
    /**
     * Stays true in appointment mode, where the device's mop state is not read, so water can
     * always be chosen there.
     */
    private boolean isMopInstalled = true;
    private OnAppointmentModelSelected modelSelected;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ls_laser_mode_selection, container, false);
        tvSuction = view.findViewById(R.id.tv_suction);
        tvDragWater = view.findViewById(R.id.tv_drag_water);
        tvModelTitle = view.findViewById(R.id.tv_model_title);
        msFan = view.findViewById(R.id.ms_suction);
        msDragWater = view.findViewById(R.id.ms_drag_water);
        swDepthClean = view.findViewById(R.id.depth_clean_switch_icon);
        // One handle per created view; onDestroyView releases it.
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);

        if (!TextUtils.isEmpty(modelTitle)) {
            tvModelTitle.setText(modelTitle);
        }
        view.findViewById(R.id.lay_deep_clean).setVisibility(isShowDeepClean ? View.VISIBLE : View.GONE);
        // Appointment mode keeps the positions from setAutoAreaValueLsLaser, while home mode
        // starts from what the device reports. For example, dp 9 "max" gives fanPosition 3, and a
        // missing or unknown value keeps the current position.
        if (!isAppoinModeSelected && DeviceManager.getInstance().getDB() != null) {
            fanPosition = indexOf(FANS, (String) DeviceManager.getInstance().getDps().get("9"), fanPosition);
            waterPosition = indexOf(WATERS, (String) DeviceManager.getInstance().getDps().get("10"), waterPosition);
            // A missing dp 40 counts as no mop, since equals on null is false.
            isMopInstalled = "installed".equals(DeviceManager.getInstance().getDps().get("40"));
        }
        msFan.setDeviceSeries(LSLaserModelSelectionView.S_SERIES).setModelType(LSLaserModelSelectionView.SUCTION)
                .setModelViewHeight(48).setSelectionPosition(fanPosition);
        msDragWater.setAppointment(isAppoinModeSelected).setDeviceSeries(LSLaserModelSelectionView.S_SERIES)
                .setModelType(LSLaserModelSelectionView.DRAG_WATER).setModelViewHeight(48).setSelectionPosition(waterPosition);
        msFan.setModel(fanPosition);
        msDragWater.setModel(waterPosition);
        msDragWater.setEnabledView(isMopInstalled);
        // With no mop the water control is disabled, drawn half transparent, and its label
        // explains why.
        msDragWater.setAlpha(isMopInstalled ? 1f : 0.5f);
        tvDragWater.setText(isMopInstalled ? "" : getString(R.string.no_mop_installed));
        setFanText();
        // Only a fan change refreshes a label; a water change is just stored.
        msFan.setOnModeSelectionSelected(position -> {
            fanPosition = position;
            setFanText();
        });
        msDragWater.setOnModeSelectionSelected(position -> waterPosition = position);
        swDepthClean.setChecked(isDeepClean);
        // The switch only updates the field; OK sends nothing for it.
        swDepthClean.setOnCheckedChangeListener((button, isChecked) -> isDeepClean = isChecked);
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // Example: fanPosition 2 and waterPosition 0 give onSelected(areaId, "strong",
            // "strong/1"), with the water shifted from index to level.
            if (isAppoinModeSelected) {
                if (modelSelected != null) {
                    modelSelected.onSelected(areaId, FANS[fanPosition], FANS[fanPosition] + "/" + (waterPosition + 1));
                }
            } else {
                // Example: fanPosition 3 and waterPosition 2 with a mop give {"9": "max", "10":
                // "high"}; without a mop only dp 9 is sent.
                HashMap<String, Object> map = new HashMap<>();
                map.put("9", FANS[fanPosition]);
                if (isMopInstalled) {
                    map.put("10", WATERS[waterPosition]);
                }
                // The host activity must be a BaseActivity, or this cast throws
                // ClassCastException.
                CommandUtils.pushCommand((BaseActivity) getActivity(), mDevice, map);
            }
            // Dismissed after either branch, including when no listener was set.
            dismiss();
        });
        return view;
    }

    private void setFanText() {
        // Labels follow FANS order, so fanPosition must be 0 to 3 or this index throws.
        int[] names = {R.string.silence_mode, R.string.Gentle_mode, R.string.The_standard_model, R.string.Superstrength_mode};
        tvSuction.setText(getString(names[fanPosition]));
    }

    /**
     * Linear search returning the first matching index; a null value never matches and yields
     * otherwise.
     */
    private static int indexOf(String[] values, String value, int otherwise) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return otherwise;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The transparent window background lets the layout's own background be the visible shape,
        // and bottom gravity with full width makes the dialog sit along the screen's lower edge.
        Dialog dialog = new Dialog(requireActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Pairs with newDeviceInstance in onCreateView, so each created view releases its own
        // handle.
        mDevice.onDestroy();
        super.onDestroyView();
    }

    /**
     * The suction (level 1 to 4) and water (1 to 3) a room starts from; 255 (not set) keeps the
     * last ones.
     */
    public void setAutoAreaValueLsLaser(VisualMapBean.RoomProperties properties) {
        // Example: fan level 3 gives fanPosition 2 ("strong"), while levels outside 1 to 4 leave
        // the position as it was. A clean count of 2 turns deep clean on and any other count turns
        // it off, so a previous choice is overwritten.
        if (properties != null) {
            if (properties.getFanLevel() >= 1 && properties.getFanLevel() <= FANS.length) {
                fanPosition = properties.getFanLevel() - 1;
            }
            if (properties.getWaterLevel() >= 1 && properties.getWaterLevel() <= WATERS.length) {
                waterPosition = properties.getWaterLevel() - 1;
            }
            isDeepClean = properties.getCleanCount() == 2;
        }
    }

    /**
     * Read only in appointment mode, where OK passes it back unchanged.
     */
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public LSLaserModelSelectionDialog setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    public LSLaserModelSelectionDialog setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public LSLaserModelSelectionDialog setAppoinModeSelected(boolean appoinModeSelected) {
        // Decides at view creation whether OK reports to the listener or pushes to the device, and
        // whether device data seeds the positions.
        isAppoinModeSelected = appoinModeSelected;
        return this;
    }

    public LSLaserModelSelectionDialog setModelTitle(String modelTitle) {
        this.modelTitle = modelTitle;
        return this;
    }

    /** Shows the deep-clean switch (custom pattern of a room). */
    public LSLaserModelSelectionDialog setDeepClean(boolean showDeepClean) {
        // Only shows or hides the row in onCreateView; the switch's state comes from isDeepClean.
        isShowDeepClean = showDeepClean;
        return this;
    }

    /**
     * Without a listener, OK in appointment mode only dismisses.
     */
    public LSLaserModelSelectionDialog setModelSelected(OnAppointmentModelSelected modelSelected) {
        this.modelSelected = modelSelected;
        return this;
    }

    public boolean isDeepClean() {
        return isDeepClean;
    }

    public void showDialogFragment(FragmentTransaction transaction, String tag) {
        // DialogFragment.show adds the fragment to the caller's transaction and commits it.
        show(transaction, tag);
    }

    public interface OnAppointmentModelSelected {
        /**
         * strength carries the "suction/water" string built on OK, not a single level.
         */
        void onSelected(String roomId1, String fanModel, String strength);
    }

    /**
     * Water as 1 to 3: "low", "middle" and "high" become "1", "2" and "3"; anything else is returned
     * as it came in.
     */
    public static String getWaterState(String status) {
        // A null status throws NullPointerException here, because a switch on a String calls
        // hashCode on it.
        switch (status) {
            case "low":
                return "1";
            case "middle":
                return "2";
            case "high":
                return "3";
            default:
                return status;
        }
    }
}
