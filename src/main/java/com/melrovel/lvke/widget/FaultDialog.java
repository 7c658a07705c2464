/*
 * Centred dialog that shows a fault message with a single OK button. Both constructors apply the
 * same window setup, set the title text and make OK dismiss; the second also calls the optional
 * OnClick.confirm first. setValue replaces the message on an existing dialog, and
 * onWindowFocusChanged requests a new layout when the window gains focus with a zero width or
 * height.
 */
package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.melrovel.lvke.R;

public class FaultDialog extends Dialog {
    TextView mTvTitle;
    OnClick onClick;

    public FaultDialog(Context context, String title) {
        super(context, R.style.CommonDialogStyle);

        // Layout and gravity are applied to the window before setContentView inflates the fault
        // layout.
        DialogUtil.adjustDialogLayout(this, false, false);
        DialogUtil.setGravity(this, Gravity.CENTER);

        setContentView(R.layout.dialog_fault);

        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(title);
        findViewById(R.id.btn_ok).setOnClickListener(healthyView -> {
            dismiss();
        });
    }

    public FaultDialog(Context context, String title, OnClick onClick) {
        super(context, R.style.CommonDialogStyle);

        DialogUtil.adjustDialogLayout(this, false, false);
        DialogUtil.setGravity(this, Gravity.CENTER);

        setContentView(R.layout.dialog_fault);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(title);
        this.onClick = onClick;
        findViewById(R.id.btn_ok).setOnClickListener(healthyView -> {
            // With a null onClick the button only dismisses, as in the first constructor.
            if (onClick != null) {
                onClick.confirm();
            }
            dismiss();
        });
    }

    public void setValue(String title) {
        mTvTitle.setText(title);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        Window window = getWindow();
        if (hasFocus && window != null) {
            View decorView = window.getDecorView();
            if (decorView.getHeight() == 0 || decorView.getWidth() == 0) {
                // 窗口尺寸为 0 时重新布局
                decorView.requestLayout();
            }
        }
    }

    public interface OnClick {
        void confirm();
    }
}
