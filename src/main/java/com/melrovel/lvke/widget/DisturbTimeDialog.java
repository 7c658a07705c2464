/*
 * Bottom-sheet time picker that lets the host activity choose a start or end time, and that also
 * holds an upload path for device timers. The host must implement FragmentInteraction, which
 * onAttach checks. onCreateView wires the views, then initData reads the "time" and "from"
 * arguments to set the title and preset the picker. Pressing add formats the picked time as
 * hour:minute and passes it to startTime or endTime, depending on "from". save() sends a timer to
 * the Tuya timer manager, adding one when timeId is empty and updating it otherwise, and shows a
 * shared waiting dialog until the callback arrives.
 */
package com.melrovel.lvke.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.dlc.commonlibrary.ui.dialog.WaitingDialog;
import cn.dlc.commonlibrary.ui.dialog.WaitingDialogImpl;
import cn.dlc.commonlibrary.utils.ScreenUtil;

import com.melrovel.lvke.R;
import com.melrovel.lvke.bean.RefreshData;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultStatusCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DisturbTimeDialog extends DialogFragment implements View.OnClickListener {

    private ImageView mIvClose;
    private TextView mTvAdd;
    private TimePicker mTimePicker;
    /**
     * Last picked time as unpadded hour:minute, so hour 9 and minute 5 give "9:5"; the add button
     * writes it, and so does the update branch of save().
     */
    private String time = "";
    private FragmentInteraction listener;
    /**
     * Copied from the "from" argument; "start" or "end" picks the title and the callback, and any
     * other value gives neither.
     */
    private String fromStr;

    private String timeId;

    private String devId;
    private String dpId;

    /**
     * Sent as the command map when a new timer is added; it starts empty.
     */
    private Map<String, Object> commandMap = new HashMap<>();

    /**
     * Repeat string passed unchanged to both timer requests.
     */
    private String repeatStr = "0000000";

    /**
     * Created on the first showWaitingDialog call and reused afterwards.
     */
    private WaitingDialog mWaitingDialog;

    private String autoMode = "";

    private String pid = "";
    private TextView mTvTitle;


    // 在 Fragment 首次附加到 context（调用时机在 onCreate 方法之前）时调用
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throwing here fails the attach, so later listener calls can rely on a host that
        // implements the interface.
        if (activity instanceof FragmentInteraction) {
            listener = (FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment keeps no reference to the activity.
        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceSate) {
        View rootView = inflater.inflate(R.layout.dialog_disturb_time, container, false);
        mTvTitle = rootView.findViewById(R.id.title);
        mTimePicker = rootView.findViewById(R.id.timepicker);
        mIvClose = rootView.findViewById(R.id.iv_close);
        mTvAdd = rootView.findViewById(R.id.tv_add);
        mIvClose.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        // Must follow the findViewById calls, because initData writes into the title view and the
        // picker.
        initData();
        initTimePicker();
        return rootView;
    }

    // 需要重写 onCreateDialog 设置自定义的Dialog Style
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // BottomDialog style with bottom gravity and full width; onResume later replaces the width
        // and height once the window is showing.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用

        // The transparent background lets the layout's own shape show. The window is then sized to
        // 90% of the real screen width and 75% of its height, so a 1080 by 2340 screen gives 972
        // by 1755.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.BottomInAndOutStyle;
        window.setLayout((int) (ScreenUtil.getRealWidth() * 0.9), (int) (ScreenUtil.getRealHeight() * 0.75));
        window.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_add:
                // The Integer hour and minute are joined without padding, so 7:05 becomes "7:5".
                time = mTimePicker.getCurrentHour() + ":" + mTimePicker.getCurrentMinute();
                // fromStr comes from initData; a value other than start or end only closes the
                // dialog.
                if (fromStr.equals("start")) {
                    listener.startTime(time);
                } else if (fromStr.equals("end")) {
                    listener.endTime(time);
                }
                dismiss();
                break;
        }
    }


    private void initData() {
        // The "time" argument must hold two integers around a colon, such as "8:30". A missing
        // argument, a missing colon or a non-numeric part throws before the dialog shows.
        String[] timeStr = getArguments().getString("time").split(":");
        fromStr = getArguments().getString("from");
        if (fromStr.equals("start")) {
            mTvTitle.setText(getString(R.string.The_start_time));
        } else if (fromStr.equals("end")) {
            mTvTitle.setText(getString(R.string.The_end_of_time));
        }
        // setHour and setMinute exist from API 23; older releases use the deprecated setters,
        // which have the same effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTimePicker.setHour(Integer.parseInt(timeStr[0]));
            mTimePicker.setMinute(Integer.parseInt(timeStr[1]));
        } else {
            mTimePicker.setCurrentHour(Integer.parseInt(timeStr[0]));
            mTimePicker.setCurrentMinute(Integer.parseInt(timeStr[1]));
        }
    }

    private void initTimePicker() {
        getActivity().getContentResolver();
        mTimePicker.setIs24HourView(true);//设置时钟显示格式
    }

    /**
     * 添加以及修改
     */
    public void save() {
        // An empty or null timeId means no timer exists yet, so a new one is added; otherwise the
        // timer with that id is updated.
        if (TextUtils.isEmpty(timeId)) {
            showWaitingDialog(getResources().getString(R.string.uploading), true);
            // Adds a timer named task01 for devId with the repeat string, commandMap and the last
            // picked time. On success it posts RefreshData so subscribers reload, then closes the
            // dialog. On error it only hides the waiting dialog and shows the message, leaving
            // this dialog open.
            TuyaHomeSdk.getTimerManagerInstance().addTimerWithTask("task01", devId, repeatStr, commandMap, time, new IResultStatusCallback() {
                @Override
                public void onSuccess() {
                    dismissWaitingDialog();
                    EventBus.getDefault().post(new RefreshData());
                    dismiss();
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    dismissWaitingDialog();
                    Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                    Log.i("Jim", errorCode + errorMsg);
                }
            });
        } else {

            if (mTimePicker.is24HourView()) {
                time = mTimePicker.getCurrentHour() + ":" + mTimePicker.getCurrentMinute();
            } else {
                time = mTimePicker.getCurrentHour() + ":" + mTimePicker.getCurrentMinute();
            }
            // Example: time "8:30", dpId "101" and autoMode "on" give
            // [{"time":"8:30","dps":{"101":"on"}}].
            String action = "[{\"time\":\"" + time + "\",\"dps\":{\"" + dpId + "\":\"" + autoMode + "\"}}]";
            showWaitingDialog(getResources().getString(R.string.uploading), true);
            // The update call takes repeatStr before devId, unlike the add call, and carries the
            // time inside the action string; its callbacks behave as in the add branch.
            TuyaHomeSdk.getTimerManagerInstance().updateTimerWithTask("task01", repeatStr, devId, timeId, action, new IResultStatusCallback() {
                @Override
                public void onSuccess() {
                    dismissWaitingDialog();
                    EventBus.getDefault().post(new RefreshData());
                    dismiss();
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    dismissWaitingDialog();
                    Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                    Log.i("Jim", errorCode + errorMsg);
                }
            });
        }

    }


    /**
     * Contract for the host activity; each method receives the picked time in unpadded hour:minute
     * form.
     */
    public interface FragmentInteraction {
        void startTime(String time);

        void endTime(String time);
    }

    public void showWaitingDialog(String message, boolean touchOutsizeCancel) {
        if (mWaitingDialog == null) {
            mWaitingDialog = getWaitingDialogInstance();
        }

        // A visible waiting dialog is closed first, so the new message and cancel flag are applied
        // before it shows again.
        if (mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }

        mWaitingDialog
                .setMessage(message)
                .setCancelable(touchOutsizeCancel)
                .show();
    }

    public void showWaitingDialog(int msgRes, boolean touchOutsizeCancel) {
        showWaitingDialog(getString(msgRes), touchOutsizeCancel);
    }

    public void dismissWaitingDialog() {
        // Does nothing when the waiting dialog was never created or is already hidden.
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    /**
     * Overridable factory for the waiting dialog; by default it is built on the current activity.
     */
    protected WaitingDialog getWaitingDialogInstance() {
        return WaitingDialogImpl.newDialog(getActivity());
    }
}
