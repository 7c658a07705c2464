package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.melrovel.lvke.R;

/**
 * Asks for a name (of a room or a map) under the given title, starting from the given text. The
 * listener gets the trimmed text on confirm; the dialog closes by itself unless the text is empty.
 */
public class ChangeRoomNameDialog extends Dialog {

    private final EditText mEtName;
    private OnSelectListener mListener;

    public ChangeRoomNameDialog(Context context, int titleRes, String text) {
        super(context, R.style.CommonDialogStyle);
        DialogUtil.adjustDialogLayout(this, false, false);
        DialogUtil.setGravity(this, Gravity.CENTER);
        setContentView(R.layout.dialog_change_name);
        ((TextView) findViewById(R.id.tv_title)).setText(titleRes);
        mEtName = findViewById(R.id.et_name);
        setEditText(text);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // The listener hears every confirm, including an empty name. Only a non-empty name closes
        // the dialog, so on an empty name the dialog stays open.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String name = mEtName.getText().toString().trim();
            if (mListener != null) {
                mListener.confirm(name);
            }
            if (!name.isEmpty()) {
                dismiss();
            }
        });
    }

    public ChangeRoomNameDialog(Context context, int titleRes, String text, OnSelectListener listener) {
        this(context, titleRes, text);
        mListener = listener;
    }

    public void setEditText(String text) {
        // Null becomes empty text, and the cursor is put at the end.
        mEtName.setText(text == null ? "" : text.trim());
        mEtName.setSelection(mEtName.getText().length());
    }

    /** The most characters the field takes. */
    public void setEditLength(int length) {
        // Replaces any filters the field had. The limit applies to text entered from now on; text
        // already in the field is kept.
        mEtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public interface OnSelectListener {
        void confirm(String name);
    }
}
