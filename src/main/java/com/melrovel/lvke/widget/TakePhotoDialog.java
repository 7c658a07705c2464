package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.melrovel.lvke.R;

/**
 * Bottom dialog that asks where a new picture comes from: the camera or the album. Each choice
 * closes the dialog before the listener runs; cancel only closes it.
 */
public class TakePhotoDialog extends Dialog {

    public TakePhotoDialog(Context context, OnSelectListener onSelectListener) {
        super(context, R.style.CommonDialogStyle);
        // This adjusts the window layout and gravity before the content is set, the same way the
        // other bottom dialogs are set up.
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        setContentView(R.layout.dialog_take_photo);

        findViewById(R.id.tv_take_photo).setOnClickListener(v -> {
            // Closing first means the dialog is gone before the listener starts the camera or
            // album. The listener must not be null.
            dismiss();
            onSelectListener.clickSelectTakePhoto();
        });
        findViewById(R.id.tv_album).setOnClickListener(v -> {
            dismiss();
            onSelectListener.clickSelectLocal();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public interface OnSelectListener {

        void clickSelectTakePhoto();

        void clickSelectLocal();
    }
}
