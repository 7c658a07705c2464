/*
 * A base class for bottom-sheet level pickers: subclasses supply the title, three command names
 * and how a value is sent. onCreateView looks up each command in Constant.commandMap, hides the
 * rows without one, wires the rest to send, and marks the row that matches the device's current
 * data-point value. It registers on EventBus and opens a device handle from the "devId" argument;
 * onDestroyView releases both.
 */
package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.CommandBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import org.greenrobot.eventbus.EventBus;

/**
 * A bottom list of three levels (the wind_power labels) of one setting of the D-series robots,
 * each the value of a command of the current model (a level the model has no command for is not
 * shown). The level the device reports is marked; a tap sends that level. Arguments: "devId".
 */
public abstract class LevelDialog extends DialogFragment {

    /**
     * These three id arrays are parallel: index i of each belongs to level i.
     */
    private static final int[] ROWS = {R.id.lay_level_1, R.id.lay_level_2, R.id.lay_level_3};
    private static final int[] TEXTS = {R.id.tv_level_1, R.id.tv_level_2, R.id.tv_level_3};
    private static final int[] MARKS = {R.id.iv_level_1, R.id.iv_level_2, R.id.iv_level_3};

    /**
     * Filled in onCreateView and read by showLevel, so showLevel needs the view to have been
     * created first.
     */
    private final ImageView[] mMarks = new ImageView[3];
    protected ITuyaDevice mDevice;

    /** The title of the list. */
    protected abstract int getTitle();

    /** The command names of the three levels, lowest first. */
    protected abstract String[] getCommands();

    /** Sends the value of a level to the device. */
    protected abstract void send(Object method, BaseActivity activity);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_level, container, false);
        // The arguments must be set and carry "devId"; getArguments() is dereferenced directly.
        mDevice = TuyaHomeSdk.newDeviceInstance(getArguments().getString("devId"));
        ((TextView) view.findViewById(R.id.tv_title)).setText(getTitle());
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // The label array needs at least three entries; labels are set even on rows that are then
        // hidden.
        String[] labels = getResources().getStringArray(R.array.wind_power);
        String[] commands = getCommands();
        String current = null;
        for (int i = 0; i < ROWS.length; i++) {
            // A null command means the current model has no command for this level.
            CommandBean command = Constant.commandMap.get(commands[i]);
            View row = view.findViewById(ROWS[i]);
            mMarks[i] = view.findViewById(MARKS[i]);
            ((TextView) view.findViewById(TEXTS[i])).setText(labels[i]);
            if (command == null) {
                row.setVisibility(View.GONE);
                continue;
            }
            // A tap sends the command's method value, not the label, and casts the host activity
            // to BaseActivity.
            row.setOnClickListener(v -> send(command.getMethod(), (BaseActivity) getActivity()));
            // The first shown row whose data point has a reported value sets current; later rows
            // skip the lookup, and if the device record is absent current stays null.
            if (current == null && DeviceManager.getInstance().getDB() != null) {
                Object value = DeviceManager.getInstance().getDps().get(command.getDp());
                current = value == null ? null : String.valueOf(value);
            }
        }
        // With current null, no mark is shown.
        showLevel(current);
        EventBus.getDefault().register(this);
        return view;
    }

    /** Marks the level whose command value is the reported one. */
    protected void showLevel(String value) {
        String[] commands = getCommands();
        for (int i = 0; i < ROWS.length; i++) {
            CommandBean command = Constant.commandMap.get(commands[i]);
            // Values are compared by string form, so a reported number 2 matches a method value of
            // "2".
            boolean on = command != null && String.valueOf(command.getMethod()).equals(value);
            // INVISIBLE rather than GONE keeps the mark's space, so the rows stay aligned.
            mMarks[i].setVisibility(on ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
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
        // Unregisters from EventBus and releases the device handle opened in onCreateView before
        // the view goes away.
        EventBus.getDefault().unregister(this);
        mDevice.onDestroy();
        super.onDestroyView();
    }
}
