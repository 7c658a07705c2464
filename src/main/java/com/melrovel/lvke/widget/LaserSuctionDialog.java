/*
 * Shows the same four-level suction picker as a bottom dialog, but sends the chosen level to the
 * device itself instead of handing it to the host. On creation it registers with EventBus, binds
 * the rows, builds a device handle from the devId argument and preselects a row from the cached
 * datapoint 109 in Constant.deviceBean. A tap packs the level into a command map and passes it to
 * CommandUtils along with the hosting MachineLaserActivity. The highlight then changes only when a
 * FanStatusBean event arrives on the main thread. onDestroy undoes the EventBus registration and
 * releases the device handle.
 */
package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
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

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.activity.MachineLaserActivity;
import com.melrovel.lvke.bean.FanStatusBean;
import com.melrovel.lvke.utils.CommandUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LaserSuctionDialog extends DialogFragment implements View.OnClickListener {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_laser_suction, container, false);
        // 初始化控件
        EventBus.getDefault().register(this);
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

        //刷新UI
        initData();
        return view;
    }

    /**
     * EventBus delivers this on the main thread whichever thread posted the event, so it may touch
     * views directly; it needs the view to be bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFanStatusBean(FanStatusBean fanStatusBean) {
        String fanStatus = fanStatusBean.getFanStatus();
        Log.i("mmmmmm", fanStatus);
        setFanStatus(fanStatus);
    }

    public void setFanStatus(String fanStatus) {
        // With the literal first, a null status matches nothing, as does any unknown string, and
        // the current highlight is kept.
        if ("silence".equals(fanStatus)) {
            setSilence();
        } else if ("quiet".equals(fanStatus)) {
            setLow();
        } else if ("auto".equals(fanStatus)) {
            setMiddle();
        } else if ("max".equals(fanStatus)) {
            setHigh();
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh one-entry map per tap, keyed by datapoint id 109, the same id initData reads the
        // current level from.
        HashMap<String, Object> map = new HashMap<>();
        switch (v.getId()) {
            // Only the close icon dismisses; level taps leave the dialog open.
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.lay_silence:
                map.put("109", "silence");
                // The host activity must be a MachineLaserActivity or this cast throws
                // ClassCastException. The highlight is not changed here; it follows the next
                // FanStatusBean event.
                CommandUtils.pushCommand((MachineLaserActivity) getActivity(), mDevice, map, 1);
                break;
            case R.id.lay_low:
                map.put("109", "quiet");
                CommandUtils.pushCommand((MachineLaserActivity) getActivity(), mDevice, map, 1);
                break;
            case R.id.lay_middle:
                map.put("109", "auto");
                CommandUtils.pushCommand((MachineLaserActivity) getActivity(), mDevice, map, 1);
                break;
            case R.id.lay_high:
                map.put("109", "max");
                CommandUtils.pushCommand((MachineLaserActivity) getActivity(), mDevice, map, 1);
                break;
            default:
                break;
        }
    }

    /**
     * All four set methods keep one invariant: exactly one row is at full opacity with its icon
     * visible, while the other three are dimmed to 0.6 with their icons GONE.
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
        win.setBackgroundDrawable(new ColorDrawable(0));

        WindowManager.LayoutParams params = win.getAttributes();
        params.windowAnimations = R.style.BottomInAndOutStyle;// 添加动画

        // On a 720 x 1600 screen this gives (int)(720*0.95)=684 by (int)(1600*0.73)=1168 pixels,
        // recomputed on every resume.
        win.setLayout((int) (ScreenUtil.getRealWidth() * 0.95), (int) (ScreenUtil.getRealHeight() * .73));

        win.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreateView; both this and the device release need
        // onCreateView to have run first.
        EventBus.getDefault().unregister(this);
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
    }

    private void initData() {
        devId = getArguments().getString("devId");
        pid = getArguments().getString("pid");
        // One device handle per dialog instance; it is the target of every command sent from
        // onClick.
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        // The cached device may be absent or have no datapoints yet; in that case no row is
        // preselected until an event arrives.
        if (Constant.deviceBean != null && Constant.deviceBean.getDps() != null) {
            // The value must be a String or the cast throws; a missing key gives null, which
            // setFanStatus ignores.
            String fanStatus = (String) Constant.deviceBean.getDps().get("109");
            setFanStatus(fanStatus);
        }
    }

    /**
     * 显示等待弹窗
     */
    public void showWaitingDialog(String content, boolean cancel) {

        // Built once and reused, so repeated calls never stack several waiting dialogs.
        if (mWaitingDialog == null) {
            mWaitingDialog = getWaitingDialogInstance();
        }

        // Hiding a visible instance first lets it be shown again with the new message and cancel
        // flag.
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
}
