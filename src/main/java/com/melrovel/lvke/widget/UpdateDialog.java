/*
 * Bottom-aligned confirm/cancel dialog that hands the given content string back through
 * OnSelectListener when confirmed. Cancel only dismisses.
 */
package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.melrovel.lvke.R;

public class UpdateDialog extends Dialog {

    private TextView mBtnConfirm;
    private TextView mBtnDismiss;

    public UpdateDialog(Context context, final String content, final OnSelectListener onSelectListener) {
        super(context, R.style.CommonDialogStyle);
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        setContentView(R.layout.dialog_update);

        mBtnConfirm = findViewById(R.id.tv_add);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs; the content from the
                // constructor is passed as the version argument.
                dismiss();
                onSelectListener.confirm(content);
            }
        });

        mBtnDismiss = findViewById(R.id.tv_cancel);
        mBtnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public interface OnSelectListener {
        public void confirm(String version);
    }

}
