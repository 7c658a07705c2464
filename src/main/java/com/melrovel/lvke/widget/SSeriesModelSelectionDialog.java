/*
 * Lets the user pick the suction and mop water of a laser robot in a bottom sheet. The caller
 * configures it with chained setters before it is shown. onCreateView builds both selectors and
 * seeds fanStatus and waterStatus either from the device's dps 109/110 (home mode) or from values
 * set by the caller. setFanStatus and setWaterStatus keep the views in step with these fields, and
 * EventBus updates call them again while not in appointment mode. OK either pushes the dps or
 * converts the choice through getAppoinModel for the listener. onDestroyView unregisters from
 * EventBus and releases the device handle. The static helpers turn statuses into text and icons.
 */
package com.melrovel.lvke.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.activity.LaserDeviceDetailActivity;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.FanStatusBean;
import com.melrovel.lvke.bean.RoomBean;
import com.melrovel.lvke.bean.WaterStatusBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Suction (dp 109: quiet, auto, strong, max, or mop) and mop water (dp 110: low, mid, high) of the
 * laser robots. On the home screen OK sends both to the device; in appointment mode
 * (setAppoinModeSelected(true)) OK hands "fan/water" (water as 1 to 3) and its text to the
 * listener instead, with the area id when one was set.
 */
public class SSeriesModelSelectionDialog extends DialogFragment {

    /**
     * Array index equals selector position: FANS[position] is read on selection, and setModel(i)
     * is called with the matching index.
     */
    private static final String[] FANS = {"quiet", "auto", "strong", "max"};
    /**
     * Positions 0 to 2 match the numeric water levels 1 to 3 minus one.
     */
    private static final String[] WATERS = {"low", "mid", "high"};

    private RegularTextView tvSuction, tvDragWater, tvModelTitle;
    private ModelSelectionView msFan, msDragWater;
    private SwitchButton swLaserMop, swDepthClean;
    /**
     * Created in onCreateView from devId and released in onDestroyView.
     */
    private ITuyaDevice mDevice;
    private String devId;
    private String pid;
    /**
     * In appointment mode the laser-mop row is hidden, live dps and EventBus updates are ignored,
     * and OK reports to the listener instead of sending.
     */
    private boolean isAppoinModeSelected;
    private boolean isShowDeepClean;
    private boolean isCustomModel;
    private boolean isDeepClean;
    private String modelTitle;
    private String areaId;
    /**
     * fanStatus holds one of FANS or "mop"; after setWaterStatus, waterStatus holds one of WATERS
     * or null.
     */
    private String fanStatus;
    private String waterStatus;
    public OnAppointmentModelSelected modelSelected;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_s_series_mode_selection, container, false);
        tvSuction = view.findViewById(R.id.tv_suction);
        tvDragWater = view.findViewById(R.id.tv_drag_water);
        tvModelTitle = view.findViewById(R.id.tv_model_title);
        msFan = view.findViewById(R.id.ms_suction);
        msDragWater = view.findViewById(R.id.ms_drag_water);
        swLaserMop = view.findViewById(R.id.sw_laser_mop);
        swDepthClean = view.findViewById(R.id.depth_clean_switch_icon);
        Button btnOk = view.findViewById(R.id.btn_ok);
        // devId has to be set before the view is created.
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);

        msFan.setDeviceSeries(ModelSelectionView.S_SERIES).setModelType(ModelSelectionView.SUCTION).setModelViewHeight(48).init();
        msDragWater.setAppointment(isAppoinModeSelected).setDeviceSeries(ModelSelectionView.S_SERIES)
                .setModelType(ModelSelectionView.DRAG_WATER).setModelViewHeight(48).init();
        view.findViewById(R.id.rl_area_custom).setVisibility(View.GONE);
        view.findViewById(R.id.lay_deep_clean).setVisibility(isShowDeepClean ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.rl_laser_mop).setVisibility(isAppoinModeSelected ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(modelTitle)) {
            tvModelTitle.setText(modelTitle);
        }
        // In home mode, the device's current values replace any values passed to setAutoAreaValue.
        if (!isAppoinModeSelected && DeviceManager.getInstance().getDB() != null) {
            fanStatus = (String) DeviceManager.getInstance().getDps().get("109");
            waterStatus = (String) DeviceManager.getInstance().getDps().get("110");
        }
        // a room or a schedule without its own settings starts from the standard ones
        setFanStatus(fanStatus == null || "null".equals(fanStatus) ? "auto" : fanStatus);
        setWaterStatus(waterStatus == null || "0".equals(waterStatus) ? "mid" : waterStatus);
        swDepthClean.setChecked(isDeepClean);
        swDepthClean.setOnCheckedChangeListener((button, isChecked) -> isDeepClean = isChecked);
        swLaserMop.setOnCheckedChangeListener((button, isChecked) -> {
            // Turning mop off restores the suction at the selector's position; a negative position
            // falls back to quiet (index 0).
            fanStatus = isChecked ? "mop" : FANS[Math.max(0, msFan.getSelectionPosition())];
            setFanStatus(fanStatus);
        });
        msFan.setOnModeSelectionSelected(position -> setFanStatus(FANS[position]));
        // A water pick is stored in device words directly, without going through setWaterStatus.
        msDragWater.setOnModeSelectionSelected(position -> waterStatus = WATERS[position]);
        btnOk.setOnClickListener(v -> {
            if (isAppoinModeSelected) {
                // Water is turned into 1 to 3 first, e.g. "max" and "high" give "max/3"; a null
                // water becomes "null", which parses as 2.
                String[] model = getAppoinModel(getContext(), fanStatus + "/" + getWaterState(String.valueOf(waterStatus)));
                if (modelSelected != null) {
                    // With an area id the three-argument overload is used; both interface methods
                    // do nothing by default, so the listener must override the one that will be
                    // called.
                    if (TextUtils.isEmpty(areaId)) {
                        modelSelected.onSelected(model[0], model[1]);
                    } else {
                        modelSelected.onSelected(areaId, model[0], model[1]);
                    }
                }
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("109", fanStatus);
                // The water dp is left out when no water level is known.
                if (waterStatus != null) {
                    map.put("110", waterStatus);
                }
                CommandUtils.pushCommand((BaseActivity) getActivity(), mDevice, map, 1);
            }
            // OK always closes the dialog, even when no listener is set.
            dismiss();
        });
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        return view;
    }

    /** Shows the suction level; "mop" turns suction off in favour of mopping. */
    private void setFanStatus(String status) {
        fanStatus = status;
        boolean mop = "mop".equals(status);
        swLaserMop.setChecked(mop);
        msFan.setEnabledView(!mop);
        for (int i = 0; i < FANS.length; i++) {
            if (FANS[i].equals(status)) {
                msFan.setModel(i);
            }
        }
        // getAppoinModel needs a fan/water pair, and the part of its text before the first "/" is
        // the fan name alone; a status outside FANS leaves the selector as it was and shows empty
        // text.
        tvSuction.setText(mop ? getString(R.string.laser_mop) : getAppoinModel(getContext(), status + "/2")[0].split("/")[0]);
    }

    /** Shows the water level, as the device names it (low, mid, high) or as 1 to 3. */
    private void setWaterStatus(String status) {
        // Accepts "low"/"mid"/"high" or "1" to "3": "high" becomes "3", then index 2, then "high"
        // again.
        String state = status == null ? null : getWaterState(status);
        // The index is clamped to 0 to 2, e.g. "7" gives high; text that does not parse counts as
        // 2, which is mid.
        waterStatus = state == null ? null : WATERS[Math.max(0, Math.min(2, parseInt(state) - 1))];
        if (waterStatus != null) {
            msDragWater.setModel(parseInt(state) - 1);
        }
        // The water text is hidden in every case.
        tvDragWater.setVisibility(View.GONE);
    }

    /**
     * Text that does not parse gives 2, the middle water level, for both callers.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 2;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFanStatusBean(FanStatusBean bean) {
        // Ignored in appointment mode so that the schedule's values stay in place.
        if (!isAppoinModeSelected && bean.getFanStatus() != null) {
            setFanStatus(bean.getFanStatus());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWaterStatusBean(WaterStatusBean bean) {
        if (!isAppoinModeSelected && bean.getWaterStatus() != null) {
            setWaterStatus(bean.getWaterStatus());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A tap outside closes the sheet without sending anything; only OK sends.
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
        EventBus.getDefault().unregister(this);
        mDevice.onDestroy();
        super.onDestroyView();
    }

    /** The suction and water a room or a schedule starts from ("fanLevel", "waterPump" 1 to 3). */
    public void setAutoAreaValue(RoomBean.DataBean.AutoAreaValueBean autoAreaValue) {
        if (autoAreaValue != null) {
            // Must be called before the view is created, since onCreateView reads these fields; a
            // null argument leaves the fields unchanged.
            fanStatus = autoAreaValue.getFanLevel();
            waterStatus = String.valueOf(autoAreaValue.getWaterPump());
            // Deep clean is on only when active equals "depth".
            isDeepClean = "depth".equals(autoAreaValue.getActive());
        }
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public SSeriesModelSelectionDialog setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    public SSeriesModelSelectionDialog setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public SSeriesModelSelectionDialog setAppoinModeSelected(boolean appoinModeSelected) {
        isAppoinModeSelected = appoinModeSelected;
        return this;
    }

    public SSeriesModelSelectionDialog setModelTitle(String modelTitle) {
        this.modelTitle = modelTitle;
        return this;
    }

    /** Shows the deep-clean switch (custom pattern of a room). */
    public SSeriesModelSelectionDialog setDeepClean(boolean showDeepClean) {
        isShowDeepClean = showDeepClean;
        return this;
    }

    public SSeriesModelSelectionDialog setCustomModel(boolean customModel) {
        isCustomModel = customModel;
        return this;
    }

    public SSeriesModelSelectionDialog setModelSelected(OnAppointmentModelSelected modelSelected) {
        this.modelSelected = modelSelected;
        return this;
    }

    /**
     * Reflects the switch state, so it can be read after the dialog closes.
     */
    public boolean isDeepClean() {
        return isDeepClean;
    }

    public SSeriesModelSelectionDialog showDialogFragment(FragmentTransaction transaction, String tag) {
        show(transaction, tag);
        return this;
    }

    public interface OnAppointmentModelSelected {
        default void onSelected(String modeText, String mode) {
        }

        default void onSelected(String areaId, String modeText, String mode) {
        }
    }

    /**
     * Custom pattern on or off (dp 144); turning it on first turns wall and deep cleaning off.
     */
    public static void sendCustomPatternDp(Activity activity, ITuyaDevice mDevice, boolean isOpen) {
        // Wall and deep cleaning are turned off first, and only when the custom pattern is being
        // turned on.
        if (isOpen) {
            LaserDeviceDetailActivity.sendWallCleanDp(activity, mDevice, false);
            LaserDeviceDetailActivity.sendDepthCleanDp(activity, mDevice, false);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("144", isOpen);
        CommandUtils.pushCommand((BaseActivity) activity, mDevice, map);
    }

    /**
     * "fan/water" (water 1 to 3) as {text, "fan/water"}: e.g. "strong/3" gives {standard + "/" +
     * high, "strong/3"}. Anything else gives {"", ""}.
     */
    public static String[] getAppoinModel(Context context, String modeType) {
        String[] strings = {"", ""};
        // Null input becomes an empty array, so it returns {"", ""}.
        String[] split = modeType == null ? new String[0] : modeType.split("/");
        if (split.length < 2) {
            return strings;
        }
        String fanText;
        // An unknown fan name still produces a result, with empty fan text.
        switch (split[0]) {
            case "quiet":
                fanText = context.getString(R.string.silence_mode);
                break;
            case "auto":
                fanText = context.getString(R.string.Gentle_mode);
                break;
            case "strong":
                fanText = context.getString(R.string.The_standard_model);
                break;
            case "max":
                fanText = context.getString(R.string.Superstrength_mode);
                break;
            default:
                fanText = "";
                break;
        }
        // Water is clamped to 1 to 3 and text that does not parse counts as 2, e.g. "auto/9" gives
        // 3 and "auto/x" gives 2.
        int water = Math.max(1, Math.min(3, parseInt(split[1])));
        String waterText = context.getString(water == 1 ? R.string.laser_low : water == 2 ? R.string.laser_medium : R.string.laser_high);
        // For pids in W0200List the text leaves out the water part.
        strings[0] = Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid()) ? fanText : fanText + "/" + waterText;
        // The second element carries the clamped water, e.g. "max/0" becomes "max/1".
        strings[1] = split[0] + "/" + water;
        return strings;
    }

    /** The small suction icon of a room: quiet, auto, strong, max. */
    public static int getFanMinIcon(String status) {
        // Null and unknown values share the quiet icon.
        if (status == null) {
            return R.drawable.ic_model_2_min_sel;
        }
        switch (status) {
            case "auto":
                return R.drawable.ic_model_3_min_sel;
            case "strong":
                return R.drawable.ic_model_4_min_sel;
            case "max":
                return R.drawable.ic_model_5_min_sel;
            default:
                return R.drawable.ic_model_2_min_sel;
        }
    }

    /** The small suction icon of a room of the R3 robots: levels 1 to 4. */
    public static int getR3FanMinIcon(String status) {
        // Null, "1" and unknown values share the lowest icon.
        if (status == null) {
            return R.drawable.ic_model_2_min_sel;
        }
        switch (status) {
            case "2":
                return R.drawable.ic_model_3_min_sel;
            case "3":
                return R.drawable.ic_model_4_min_sel;
            case "4":
                return R.drawable.ic_model_5_min_sel;
            default:
                return R.drawable.ic_model_2_min_sel;
        }
    }

    /** The small suction icon of a room of the LS robots: levels 0 to 3. */
    public static int getLSFanMinIcon(String status) {
        // Null, "0" and unknown values share the lowest icon.
        if (status == null) {
            return R.drawable.ic_model_2_min_sel;
        }
        switch (status) {
            case "1":
                return R.drawable.ic_model_3_min_sel;
            case "2":
                return R.drawable.ic_model_4_min_sel;
            case "3":
                return R.drawable.ic_model_5_min_sel;
            default:
                return R.drawable.ic_model_2_min_sel;
        }
    }

    /** The small water icon of a room: 1 to 3. */
    public static int getWaterMinIcon(String status) {
        // Any other value, including null, gets the lowest water icon.
        if ("2".equals(status)) {
            return R.drawable.ic_water_3_min_sel;
        } else if ("3".equals(status)) {
            return R.drawable.ic_water_4_min_sel;
        }
        return R.drawable.ic_water_2_min_sel;
    }

    /** low, mid, high as 1, 2, 3; other values as they are. */
    public static String getWaterState(String status) {
        // A switch on a null string throws NullPointerException, so callers must pass a non-null
        // value, as setWaterStatus and the OK handler do.
        switch (status) {
            case "low":
                return "1";
            case "mid":
                return "2";
            case "high":
                return "3";
            default:
                return status;
        }
    }
}
