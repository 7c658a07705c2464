/*
 * Shows a bottom-anchored dialog listing four suction levels and reports a tapped level to the
 * host activity rather than sending it anywhere itself. The host must implement
 * FragmentInteraction, which is checked when the fragment attaches. onCreateView then binds the
 * rows, reads the arguments and builds the device handle that onDestroy later releases. A tap
 * passes the level string to the host, moves the highlight to that row and dismisses. setFanStatus
 * lets a caller preselect a row once the view exists, and a waiting dialog is created lazily and
 * reused.
 */
package com.melrovel.lvke.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.dlc.commonlibrary.ui.dialog.WaitingDialog;
import cn.dlc.commonlibrary.ui.dialog.WaitingDialogImpl;
import cn.dlc.commonlibrary.utils.ScreenUtil;

import com.melrovel.lvke.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

public class LaserSuctionAppointDialog extends DialogFragment implements View.OnClickListener {
    private ImageView mIvClose;
    private LinearLayout mLaySilence;
    private LinearLayout mLayLow;
    private LinearLayout mLayMiddle;
    private LinearLayout mLayHigh;
    private TextView mTvSilence;
    private ImageView mIvSilence;
    private RegularTextView mTvLow;
    private ImageView mIvLow;
    private RegularTextView mTvDiddle;
    private ImageView mIvMiddle;
    private RegularTextView mTvHigh;
    private ImageView mIvHigh;
    private String devId;
    private String pid;
    private WaitingDialog mWaitingDialog;
    private ITuyaDevice mDevice;
    /**
     * Host activity captured in onAttach; every level tap calls it, so it must be set before any
     * click arrives.
     */
    private FragmentInteraction listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails at attach time rather than on the first tap, so a host without the callback is
        // caught as soon as the dialog is attached.
        if (!(activity instanceof FragmentInteraction)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }

        listener = (FragmentInteraction) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_laser_suction, container, false);
        // 初始化控件

        mIvClose = (ImageView) view.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(this);

        mLaySilence = (LinearLayout) view.findViewById(R.id.lay_silence);
        mLaySilence.setOnClickListener(this);

        mLayLow = (LinearLayout) view.findViewById(R.id.lay_low);
        mLayLow.setOnClickListener(this);

        mLayMiddle = (LinearLayout) view.findViewById(R.id.lay_middle);
        mLayMiddle.setOnClickListener(this);

        mLayHigh = (LinearLayout) view.findViewById(R.id.lay_high);
        mLayHigh.setOnClickListener(this);

        mTvSilence = (TextView) view.findViewById(R.id.tv_silence);

        mIvSilence = (ImageView) view.findViewById(R.id.iv_silence);

        mTvLow = (RegularTextView) view.findViewById(R.id.tv_low);
        mIvLow = (ImageView) view.findViewById(R.id.iv_low);

        mTvDiddle = (RegularTextView) view.findViewById(R.id.tv_middle);
        mIvMiddle = (ImageView) view.findViewById(R.id.iv_middle);

        mTvHigh = (RegularTextView) view.findViewById(R.id.tv_high);
        mIvHigh = (ImageView) view.findViewById(R.id.iv_high);

        // Runs after the widgets are bound; getArguments() must be non-null, so the dialog has to
        // be created with a Bundle carrying devId and pid.
        initData();
        return view;
    }

    /**
     * Maps silence, quiet, auto and max to the first through fourth rows; any other string leaves
     * the highlight unchanged. The argument must not be null because equals is called on it, and
     * the view must already exist because the set methods touch bound widgets.
     */
    public void setFanStatus(String fanStatus) {
        if (fanStatus.equals("silence")) {
            setSilence();
        } else if (fanStatus.equals("quiet")) {
            setLow();
        } else if (fanStatus.equals("auto")) {
            setMiddle();
        } else if (fanStatus.equals("max")) {
            setHigh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Each level row reports its string to the host synchronously, so the host's handler
            // has finished before the highlight changes and dismiss is called.
            case R.id.lay_silence:
                listener.getSuctionType("silence");
                setSilence();
                dismiss();
                break;
            case R.id.lay_low:
                listener.getSuctionType("quiet");
                setLow();
                dismiss();
                break;
            case R.id.lay_middle:
                listener.getSuctionType("auto");
                setMiddle();
                dismiss();
                break;
            case R.id.lay_high:
                listener.getSuctionType("max");
                setHigh();
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * All four set methods keep one invariant: exactly one row is at full opacity with its icon
     * visible, while the other three are dimmed to 0.6 with their icons GONE so they take no
     * space.
     */
    public void setSilence() {
        mTvSilence.setAlpha(1.0F);
        mTvLow.setAlpha(0.6F);
        mTvDiddle.setAlpha(0.6F);
        mTvHigh.setAlpha(0.6F);
        mIvSilence.setVisibility(View.VISIBLE);
        mIvLow.setVisibility(View.GONE);
        mIvMiddle.setVisibility(View.GONE);
        mIvHigh.setVisibility(View.GONE);
    }

    public void setLow() {
        mTvSilence.setAlpha(0.6F);
        mTvLow.setAlpha(1.0F);
        mTvDiddle.setAlpha(0.6F);
        mTvHigh.setAlpha(0.6F);
        mIvSilence.setVisibility(View.GONE);
        mIvLow.setVisibility(View.VISIBLE);
        mIvMiddle.setVisibility(View.GONE);
        mIvHigh.setVisibility(View.GONE);
    }

    public void setMiddle() {
        mTvSilence.setAlpha(0.6F);
        mTvLow.setAlpha(0.6F);
        mTvDiddle.setAlpha(1.0F);
        mTvHigh.setAlpha(0.6F);
        mIvSilence.setVisibility(View.GONE);
        mIvLow.setVisibility(View.GONE);
        mIvMiddle.setVisibility(View.VISIBLE);
        mIvHigh.setVisibility(View.GONE);
    }

    public void setHigh() {
        mTvSilence.setAlpha(0.6F);
        mTvLow.setAlpha(0.6F);
        mTvDiddle.setAlpha(0.6F);
        mTvHigh.setAlpha(1.0F);
        mIvSilence.setVisibility(View.GONE);
        mIvLow.setVisibility(View.GONE);
        mIvMiddle.setVisibility(View.GONE);
        mIvHigh.setVisibility(View.VISIBLE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Gives a title-less dialog pinned to the bottom at full width that closes on an outside
        // touch; onResume later overrides the size.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置“外观”，位置，大小
        Window win = getDialog().getWindow();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Removes the default dialog background so only the inflated layout is drawn.
        win.setBackgroundDrawable(new ColorDrawable(0));

        WindowManager.LayoutParams params = win.getAttributes();
        params.windowAnimations = R.style.BottomInAndOutStyle;// 添加动画

        // Size is recomputed on every resume from the real screen size: on a 1080 x 2340 screen
        // the window becomes (int)(1080*0.95)=1026 by (int)(2340*0.73)=1708 pixels, with the casts
        // dropping fractions.
        win.setLayout((int) (ScreenUtil.getRealWidth() * 0.95), (int) (ScreenUtil.getRealHeight() * .73));

        // Written back so the animation style set on params is applied to the window.
        win.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the handle created in initData; this needs onCreateView to have run, otherwise
        // mDevice is still null.
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
    }

    private void initData() {
        devId = getArguments().getString("devId");
        pid = getArguments().getString("pid");
        // One device handle per dialog instance, held until onDestroy.
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
    }

    /**
     * 显示等待弹窗
     */
    public void showWaitingDialog(String content, boolean cancel) {

        // Built once and reused, so repeated calls never stack several waiting dialogs.
        if (mWaitingDialog == null) {
            mWaitingDialog = getWaitingDialogInstance();
        }

        // Hiding a visible instance first lets the same dialog be shown again with the new message
        // and cancel flag.
        if (mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }

        mWaitingDialog.setMessage(content).setCancelable(cancel).show();
    }

    public void showWaitingDialog(int resId, boolean cancel) {
        // getString needs the fragment to be attached to a context.
        showWaitingDialog(getString(resId), cancel);
    }

    /**
     * 关闭等待弹窗
     */
    public void dismissWaitingDialog() {
        // Does nothing if no waiting dialog was ever created or it is already hidden.
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    /**
     * Hook that a subclass may override to supply another WaitingDialog; it needs an attached
     * activity.
     */
    protected WaitingDialog getWaitingDialogInstance() {
        return WaitingDialogImpl.newDialog(getActivity());
    }

    /**
     * Implemented by the host activity; it receives one of silence, quiet, auto or max.
     */
    public interface FragmentInteraction {
        void getSuctionType(String suction);
    }
}
