/*
 * Shows a bottom dialog with a title and a wheel of the strings in an array resource. The list
 * given to the wheel is kept, so that OK can look up the wheel's current position in it and pass
 * that string to the listener.
 */
package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.aigestudio.wheelpicker.WheelPicker;
import com.melrovel.lvke.R;

import java.util.Arrays;
import java.util.List;

/**
 * Bottom dialog with a title and a wheel of the items of a string array; OK hands the item chosen
 * to the listener.
 */
public class WheelPickerDialog extends Dialog {

    private final WheelPicker wheelPicker;
    private final List<String> dataList;

    public WheelPickerDialog(Context context, int titleRes, int arrayRes, OnSelectListener listener) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_wheel_picker);
        // Runs after setContentView, so it adjusts the window that now holds the layout.
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);

        ((TextView) findViewById(R.id.tv_title)).setText(titleRes);
        wheelPicker = findViewById(R.id.wheelpicker);
        // A fixed-size list backed by the array, given to the wheel and read again on OK.
        dataList = Arrays.asList(context.getResources().getStringArray(arrayRes));
        wheelPicker.setData(dataList);

        findViewById(R.id.tv_ok).setOnClickListener(view -> {
            dismiss();
            // The wheel's position indexes the same list given to setData, so position 2 yields
            // the array's third string. The dialog is closed before the listener runs.
            listener.select(dataList.get(wheelPicker.getCurrentItemPosition()));
        });
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
    }

    public interface OnSelectListener {
        void select(String select);
    }
}
