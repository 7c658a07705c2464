/*
 * Bottom dialog fragment for editing one scheduled time. onCreateView forces 24-hour mode and
 * presets the picker from the "time" argument. Tapping add formats the chosen time as zero-padded
 * "HH:mm" and as seconds since midnight, hands both to the host or calls save, then closes. save
 * builds a one-entry action for the timer and updates it through the Tuya timer manager, posting
 * RefreshData on success. The waiting-dialog helpers create one WaitingDialogImpl on first use and
 * reuse it.
 */
package com.melrovel.lvke.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import cn.dlc.commonlibrary.ui.dialog.WaitingDialog;
import cn.dlc.commonlibrary.ui.dialog.WaitingDialogImpl;
import cn.dlc.commonlibrary.utils.ScreenUtil;

import com.hjq.toast.ToastUtils;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.bean.RefreshData;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultStatusCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom dialog with a 24-hour time picker. The chosen time goes to the host activity through
 * FragmentInteraction, or, when the host has none, to the timer of the arguments (save).
 */
public class ModifyScheduleDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Stays null unless the hosting activity implements FragmentInteraction; onClick chooses its
     * path from this field.
     */
    private FragmentInteraction listener;
    private TimePicker mTimePicker;
    private ImageView mIvClose;
    private TextView mTvAdd;

    private WaitingDialog mWaitingDialog;

    public ModifyScheduleDialog() { }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not take the time (the robot screens under AppointDialog) leaves the
        // saving to save().
        if (activity instanceof FragmentInteraction) {
            listener = (FragmentInteraction) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_set_schedule, container, false);
        mTimePicker = view.findViewById(R.id.timepicker);
        mIvClose = view.findViewById(R.id.iv_close);
        mTvAdd = view.findViewById(R.id.tv_add);

        mIvClose.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);

        initTimePicker();
        // initData needs the picker already found, and it runs after 24-hour mode is set.
        initData();

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.BottomInAndOutStyle;
        // Replaces the full width set in onCreateDialog with 90% of the real screen width and 70%
        // of its height; a 1080 × 2340 screen gives 972 × 1638.
        window.setLayout((int) (ScreenUtil.getRealWidth() * 0.9), (int) (ScreenUtil.getRealHeight() * 0.7));
        window.setAttributes(wlp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_add:
                Log.d("oooooooo", mTimePicker.getCurrentHour()+","+mTimePicker.getCurrentMinute());
                // Pads single digits with a leading zero: hour 9 and minute 5 give "09:05".
                String time = (mTimePicker.getCurrentHour() >= 10 ? mTimePicker.getCurrentHour() + "" : "0" + mTimePicker.getCurrentHour()) + ":" + (
                        mTimePicker.getCurrentMinute() >= 10 ? mTimePicker.getCurrentMinute() + "" :
                                "0" + mTimePicker.getCurrentMinute());
                // Seconds since midnight: 9:05 gives 9 × 3600 + 5 × 60 = 32700.
                int timeConvert = mTimePicker.getCurrentHour() * 60 * 60 + mTimePicker.getCurrentMinute() * 60;
                if (listener != null) {
                    listener.getTime(timeConvert, time);
                } else {
                    save(time);
                }
                // Dismisses on both paths; the result of save arrives later and touches no view of
                // this dialog.
                dismiss();
        }
    }

    private void initData() {
        // Needs a "time" argument shaped "hour:minute"; a missing argument throws
        // NullPointerException, and a non-numeric part throws NumberFormatException.
        String timeStr = getArguments().getString("time");
        String[] arr = timeStr.split(":");
        // setHour and setMinute exist from API 23; older versions use the deprecated setters,
        // which have the same effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTimePicker.setHour(Integer.parseInt(arr[0]));
            mTimePicker.setMinute(Integer.parseInt(arr[1]));
        } else {
            mTimePicker.setCurrentHour(Integer.parseInt(arr[0]));
            mTimePicker.setCurrentMinute(Integer.parseInt(arr[1]));
        }
    }

    // 初始化时间
    private void initTimePicker() {
        Settings.System.getString(getActivity().getContentResolver(), Settings.System.TIME_12_24);
        // Forces 24-hour display whatever the system setting is.
        mTimePicker.setIs24HourView(true);
    }

    public void showWaitingDialog(String message, boolean cancelable) {
        // The first call creates the dialog and later calls reuse it; a dialog that is already
        // showing is closed, then shown again with the new message and cancelable flag.
        if (mWaitingDialog == null) {
            mWaitingDialog = getWaitingDialogInstance();
        }
        if (mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
        mWaitingDialog.setMessage(message).setCancelable(cancelable).show();
    }

    public void showWaitingDialog(@StringRes int messageId, boolean cancelable) {
        showWaitingDialog(getString(messageId), cancelable);
    }

    public void dismissWaitingDialog() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    /**
     * Protected so a subclass can supply another WaitingDialog; the default one is bound to the
     * hosting activity.
     */
    protected WaitingDialog getWaitingDialogInstance() {
        return WaitingDialogImpl.newDialog(getActivity());
    }

    /**
     * Moves the timer of the arguments ("devId", "timeId", its days "repeat" and "dpId") to the
     * time, still starting the clean mode AppointDialog gives the model ("pid"); AppointDialog
     * reloads on RefreshData.
     */
    public void save(String time) {
        Bundle args = getArguments();
        String pid = args.getString("pid");
        // D800 and D900 are checked first: a pid in D900List gives "smart", one only in D200List
        // gives "random", and any other pid gives "clean_auto".
        String mode = Constant.D800List.contains(pid) || Constant.D900List.contains(pid) ? "smart"
                : Constant.D200List.contains(pid) ? "random" : "clean_auto";
        // The action is a JSON array with one entry: the time, plus a dps map from the "dpId"
        // argument to the mode, e.g. [{"time":"09:05","dps":{"<dpId>":"smart"}}].
        String action = "[{\"time\":\"" + time + "\",\"dps\":{\"" + args.getString("dpId") + "\":\"" + mode + "\"}}]";
        // The update is asynchronous and its callbacks run after the dialog is gone, so success
        // only posts RefreshData and failure shows the SDK's message as a toast.
        TuyaHomeSdk.getTimerManagerInstance().updateTimerWithTask("task01", args.getString("repeat"), args.getString("devId"),
                args.getString("timeId"), action, new IResultStatusCallback() {
                    @Override
                    public void onSuccess() {
                        EventBus.getDefault().post(new RefreshData());
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                });
    }

    public interface FragmentInteraction {
        /**
         * timeConvert is seconds since midnight, and time is the matching zero-padded "HH:mm"
         * string.
         */
        void getTime(int timeConvert, String time);
    }
}
