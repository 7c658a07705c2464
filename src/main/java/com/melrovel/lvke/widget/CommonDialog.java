/*
 * Shows a centered confirmation dialog from R.layout.dialog_common, with a title and OK and cancel
 * buttons. Both constructors go through initDialog, which finds the views and wires each button to
 * dismiss the dialog and then notify the listener's onClick or onCancel. The background dim is 0.6
 * from initDialog and showDialog, and goes to 0 on any dismiss. Text setters skip empty input and
 * return this for chaining, and onCancel defaults to a no-op.
 */
package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.melrovel.lvke.R;

/**
 * 公共弹框
 */
public class CommonDialog extends Dialog {

    TextView mTvTitle;

    private RegularTextView btnOk, btnCancel;
    /**
     * May be null, or replaced later through setOnDialogClickListener; both button handlers check
     * for null at click time.
     */
    private OnClickListener onDialogClickListener;

    public CommonDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        initDialog(null, null);
    }

    public CommonDialog(Context context, String title, OnClickListener onClickListener) {
        super(context, R.style.CommonDialogStyle);
        initDialog(title, onClickListener);
    }

    private void initDialog(String title, OnClickListener onClickListener) {
        this.onDialogClickListener = onClickListener;
        DialogUtil.adjustDialogLayout(this, false, false);
        DialogUtil.setGravity(this, Gravity.CENTER);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_common);

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        btnOk = (RegularTextView) findViewById(R.id.btn_ok);
        btnCancel = (RegularTextView) findViewById(R.id.btn_cancel);
        setBackgroundDimAmount(0.6f);
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        // The dialog is dismissed before the callback runs, so the callback sees it already
        // closed.
        btnOk.setOnClickListener(view -> {
            dismiss();
            if (onDialogClickListener != null) {
                onDialogClickListener.onClick();
            }
        });

        btnCancel.setOnClickListener(view -> {
            dismiss();
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancel();
            }
        });

        // Runs on every dismiss, including back press and outside touch. Reopening with plain
        // show() keeps the dim at 0; showDialog restores 0.6.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundDimAmount(0);
            }
        });
    }

    /**
     * Unlike setDialogConfirmText, this also applies empty text.
     */
    public void setConfirmText(String confirmText) {
        btnOk.setText(confirmText);
    }

    public CommonDialog setDialogTitleText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mTvTitle.setText(text);
        }
        return this;
    }

    public CommonDialog setOnDialogClickListener(OnClickListener onClickListener) {
        this.onDialogClickListener = onClickListener;
        return this;
    }


    public CommonDialog setDialogConfirmText(String text) {
        if (!TextUtils.isEmpty(text)) {
            btnOk.setText(text);
        }
        return this;
    }

    public CommonDialog setDialogCancelText(String text) {
        if (!TextUtils.isEmpty(text)) {
            btnCancel.setText(text);
        }
        return this;
    }

    /**
     * true uses GONE, so the hidden button also frees its layout space.
     */
    public CommonDialog hideConfirmButton(boolean isGone) {
        if (isGone) {
            btnOk.setVisibility(View.GONE);
        } else {
            btnOk.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommonDialog hideCancelButton(boolean isGone) {
        if (isGone) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * One flag covers both the back key and touches outside the dialog.
     */
    public CommonDialog setDialogCancelable(boolean isCancelable) {
        this.setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public void showDialog() {
        // Skips a second show while already visible, so the dim isn't reset.
        if (this.isShowing()) return;
        setBackgroundDimAmount(0.6f);
        this.show();
    }

    public void dismissDialog() {
        if (!this.isShowing()) return;
        this.dismiss();
    }

    /**
     * 设置Dialog背景的透明度
     *
     * @param dimAmount 背景透明度，[0,1]。
     */
    private void setBackgroundDimAmount(float dimAmount) {
        // Any exception is swallowed, including a null window, so the dim is left unchanged.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.dimAmount = dimAmount;
            window.setAttributes(windowParams);
        } catch (Exception ignored) {
            // 空指针保护
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = getWindow();
        if (hasFocus && window != null) {
            View view = window.getDecorView();
            // A decor view with zero size after gaining focus gets another layout pass.
            if (view.getHeight() == 0 || view.getWidth() == 0) {
                view.requestLayout();
            }
        }
    }

    public interface OnClickListener {
        void onClick();

        /**
         * Empty by default, so callers only need to implement onClick.
         */
        default void onCancel() {

        }
    }

    public RegularTextView getBtnOk(){
        return btnOk;
    }
}
