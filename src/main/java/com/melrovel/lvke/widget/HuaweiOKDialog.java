package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.melrovel.lvke.R;

/**
 * Asks whether the pool robot may stop cleaning to take a new mode; the listener runs only on OK.
 */
public class HuaweiOKDialog extends Dialog {

    public HuaweiOKDialog(Context context, OnConfirmListener listener) {
        super(context, R.style.CommonDialogStyle);
        DialogUtil.adjustDialogLayout(this, false, false);
        DialogUtil.setGravity(this, Gravity.CENTER);
        setContentView(R.layout.dialog_huawei_ok);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // Closed before the listener runs; cancel only closes.
            dismiss();
            listener.confirm();
        });
    }

    public interface OnConfirmListener {
        void confirm();
    }
}
