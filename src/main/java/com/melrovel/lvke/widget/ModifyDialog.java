/*
 * Centered dialog with a title and one text field: OK hands the typed text to OnSelectListener and
 * then closes, while cancel closes without calling it.
 */
package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.melrovel.lvke.R;

public class ModifyDialog extends Dialog {
    private TextView mTvTitle;
    private EditText mEtContent;
    private Button mBtnConfirm;
    private Button mBtnDismiss;

    /**
     * onSelectListener is used without a null check, so a null listener throws only when OK is
     * pressed.
     */
    public ModifyDialog(Context context, String title, final OnSelectListener onSelectListener) {
        super(context, R.style.CommonDialogStyle);

        DialogUtil.adjustDialogLayout(this, false, false);
        DialogUtil.setGravity(this, Gravity.CENTER);
        // The views below are looked up after setContentView, because findViewById searches the
        // inflated layout.
        setContentView(R.layout.dialog_modify);
        mTvTitle = findViewById(R.id.tv_title);
        mEtContent = findViewById(R.id.et_content);
        mBtnConfirm = findViewById(R.id.btn_ok);
        mBtnDismiss = findViewById(R.id.btn_cancel);
        mTvTitle.setText(title);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed as typed, empty or not, and the listener runs before the
                // dialog is dismissed.
                onSelectListener.confirm(mEtContent.getText().toString());
                dismiss();
            }
        });
        mBtnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnSelectListener {
        void confirm(String content);
    }
}
