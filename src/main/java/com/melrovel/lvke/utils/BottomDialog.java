/*
 * Shows a title with cancel and confirm buttons at the bottom of the screen; both buttons dismiss
 * the dialog, and only confirm then calls the listener.
 */
package com.melrovel.lvke.utils;

import android.content.Context;
import android.widget.TextView;

import com.melrovel.lvke.R;

/**
 * Asks the user to confirm what the title says; the listener runs only on confirm.
 */
public class BottomDialog extends BottomDialogBase {

    private TextView mTvTitle;
    private ConfirmLister mListener;

    public BottomDialog(Context context, String title, ConfirmLister listener) {
        super(context);
        // mTvTitle is already set here because the base constructor ran onCreate; the field has no
        // initializer, so that value is not reset after super returns.
        mTvTitle.setText(title);
        mListener = listener;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.dialog_bottom);
        mTvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Dismissed before the listener runs; the listener must be non-null, since it is
            // called unchecked.
            dismiss();
            mListener.confirm();
        });
    }

    public interface ConfirmLister {
        void confirm();
    }
}
