/*
 * Shows a bottom-anchored dialog whose wheel lists the clean_mode string array; confirming passes
 * the string at the wheel's current position to the listener and closes, while cancelling only
 * closes.
 */
package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.aigestudio.wheelpicker.WheelPicker;
import com.melrovel.lvke.R;

import java.util.Arrays;
import java.util.List;

public class SelectCleanDialog extends Dialog{

    private WheelPicker wheelPicker;
    private List<String> dataList;

    public SelectCleanDialog(Context context, final OnSelectListener moreActionListener) {
        super(context, R.style.CommonDialogStyle);

        setContentView(R.layout.pop_select_clean_mode);
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);

        wheelPicker = (WheelPicker) this.findViewById(R.id.wheelpicker);
        // Arrays.asList keeps the array order, so the wheel position indexes dataList directly.
        dataList = Arrays.asList(context.getResources().getStringArray(R.array.clean_mode));
        wheelPicker.setData(dataList);

        this.findViewById(R.id.tv_ok).setOnClickListener(view -> {
            moreActionListener.selectCleanMode(dataList.get(wheelPicker.getCurrentItemPosition()));
            this.dismiss();
        });
        this.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            this.dismiss();
        });
    }


    public interface OnSelectListener {
        void selectCleanMode(String name);
    }
}
