/*
 * Bottom dialog that shows a text with confirm and cancel buttons and reports the choice to an
 * OnSelectListener. Confirm always dismisses and passes the current text to confirm only when that
 * text is non-empty. Cancel calls the listener's cancel, a no-op by default, before dismissing.
 */
package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.melrovel.lvke.R;

public class HintDialog extends Dialog {


    private TextView mEtContent;

    private TextView mBtnConfirm;
    private Button mBtnDismiss;

    /**
     * onSelectListener must not be null, since the cancel button always calls it.
     */
    public HintDialog(@NonNull Context context, String content, OnSelectListener onSelectListener) {
        super(context, R.style.CommonDialogStyle);

        DialogUtil.adjustDialogLayout(this, false, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);

        setContentView(R.layout.dialog_hint);

        mEtContent = findViewById(R.id.et_content);
        mBtnConfirm = findViewById(R.id.btn_ok);
        mBtnDismiss = findViewById(R.id.btn_cancel);

        mEtContent.setText(content);

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                    dismiss();
                } else {
                    // The dialog is dismissed before confirm runs, so the listener sees it already
                    // closed.
                    dismiss();
                    onSelectListener.confirm(mEtContent.getText().toString());
                }
            }
        });

        mBtnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectListener.cancel();
                dismiss();
            }
        });
    }


    public interface OnSelectListener {

        void confirm(String message);

        default void cancel() {

        }
    }
}
