// Stand-in for cn.dlc commonlibrary WaitingDialogImpl: an android.app.Dialog showing the message in a TextView.
package cn.dlc.commonlibrary.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Window;
import android.widget.TextView;

public class WaitingDialogImpl implements WaitingDialog {

    private final Dialog mDialog;
    private final TextView mMessage;

    private WaitingDialogImpl(Context context) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mMessage = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics());
        mMessage.setPadding(padding, padding, padding, padding);
        mDialog.setContentView(mMessage);
    }

    public static WaitingDialog newDialog(Context context) {
        return new WaitingDialogImpl(context);
    }

    @Override
    public WaitingDialog setMessage(String message) {
        mMessage.setText(message);
        return this;
    }

    @Override
    public WaitingDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    @Override
    public void show() {
        mDialog.show();
    }

    @Override
    public void dismiss() {
        mDialog.dismiss();
    }

    @Override
    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
