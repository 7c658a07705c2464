/*
 * A bottom-aligned dialog that shows the given text and closes when its button is tapped. The
 * constructor applies the shared dialog style, sets the layout and fills the text view, so the
 * dialog is ready to show once built.
 */
package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.melrovel.lvke.R;

public class OKDialog extends Dialog {

    private TextView mEtContent;
    private TextView mBtnConfirm;

    public OKDialog(@NonNull Context context, String content) {
        super(context, R.style.CommonDialogStyle);

        DialogUtil.adjustDialogLayout(OKDialog.this, false, false);
        DialogUtil.setGravity(OKDialog.this, Gravity.BOTTOM);
        setContentView(R.layout.dialog_ok);


        // setContentView must come first, or these lookups find no views and the setText call
        // below fails.
        mEtContent = findViewById(R.id.et_content);
        mBtnConfirm = findViewById(R.id.btn_ok);

        mEtContent.setText(content);

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches dismiss, so the button closes the dialog whether or not the text
                // is empty.
                if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });
    }

    public interface OnSelectListener {
        void confirm(String message);
    }
}
