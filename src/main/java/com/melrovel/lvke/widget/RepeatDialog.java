/*
 * Shows a dialog at the bottom of the screen where the user picks days of the week, then returns
 * the chosen day indices to the host activity. onAttach requires the activity to implement
 * FragmentInteraction. onCreateView reads the "period" index list, builds one WeekBean per entry
 * of the week_list array, checks the listed days and hands the list to WeekAdapter. Tapping a row
 * toggles one day, tv_choose toggles all of them, and tv_add sends the checked indices to the
 * listener and closes. onCreateDialog anchors the window to the bottom, and onResume then resizes
 * it to a share of the screen.
 */
package com.melrovel.lvke.widget;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dlc.commonlibrary.ui.dialog.WaitingDialog;
import cn.dlc.commonlibrary.ui.dialog.WaitingDialogImpl;
import cn.dlc.commonlibrary.utils.ScreenUtil;
import cn.dlc.commonlibrary.utils.rv_tool.RecyclerViewUtil;

import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.WeekAdapter;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.melrovel.lvke.bean.WeekBean;

import java.util.ArrayList;
import java.util.List;

public class RepeatDialog extends DialogFragment implements View.OnClickListener {

    private ImageView mIvClose;
    private TextView mTvAdd;
    private TextView tv_choose;
    private RecyclerView recyclerview;
    private WeekAdapter weekAdapter;
    /**
     * The one list used by the adapter, by row taps and by getChooseResult, so each change to it
     * is followed by setNewData to redraw the rows.
     */
    private List<WeekBean> weekList = new ArrayList<>();
    private String[] list;
    /**
     * Decides what the next tv_choose tap does: when true it clears every day, when false it
     * checks every day; row taps don't update it.
     */
    private boolean isAllChoose;
    private WaitingDialog mWaitingDialog;
    /**
     * Set in onAttach and used by the tv_add click to deliver the result.
     */
    private FragmentInteraction listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that doesn't implement the interface makes attaching fail with an exception.
        if (activity instanceof FragmentInteraction) {
            listener = (FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_repeat, container, false);
        mIvClose = (ImageView) view.findViewById(R.id.iv_close);
        mTvAdd = (TextView) view.findViewById(R.id.tv_add);
        tv_choose = (TextView) view.findViewById(R.id.tv_choose);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);

        // Callers must put an integer list under "period"; each value is a day index into
        // week_list.
        ArrayList<Integer> period = getArguments().getIntegerArrayList("period");

        // Only the count is checked, so seven entries mean everything is treated as already
        // chosen.
        if (period.size() == 7) {
            isAllChoose = true;
        } else {
            isAllChoose = false;
        }
        list = getResources().getStringArray(R.array.week_list);
        weekList.clear();
        for (int i = 0; i < list.length; i++) {
            weekList.add(new WeekBean(list[i], i, false));
        }

        // Marks day i checked when any period value equals it; for example period [1,3] checks
        // entries 1 and 3, and values outside the array's range match nothing.
        for (int i = 0; i < list.length; i++) {
            for (int j = 0; j < period.size(); j++) {
                if (i == period.get(j)) {
                    weekList.get(i).setCheck(true);
                }
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);

        weekAdapter = new WeekAdapter(getContext());
        recyclerview.setAdapter(weekAdapter);
        RecyclerViewUtil.addSpaceByRes(recyclerview, manager, R.dimen.week_grid_height);
        weekAdapter.setNewData(weekList);

        mIvClose.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        tv_choose.setOnClickListener(this);
        initData();

        weekAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<WeekAdapter.ViewHolder>() {
            @Override
            public void onItemClick(ViewGroup parent, WeekAdapter.ViewHolder holder, int position) {
                // The position indexes weekList directly, which relies on the adapter showing
                // weekList in the same order.
                WeekBean bean = weekList.get(position);
                bean.setCheck(!bean.isCheck());
                bean.setWeek(position);
                weekAdapter.setNewData(weekList);
            }
        });

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Bottom gravity and full width apply at creation; onResume later sets the final size.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ActionBar.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window dialogWindow = getDialog().getWindow();
        DisplayMetrics d = new DisplayMetrics(); // 创建一个对象来取得宽高
        Display m = getActivity().getWindowManager().getDefaultDisplay();
        m.getMetrics(d); // 取得屏幕参数
        // A colour value of 0 is fully transparent, so only the layout's own background shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.windowAnimations = R.style.BottomInAndOutStyle; // 添加动画
        // On a 1080 by 1920 screen this gives 972 by 1344 pixels.
        dialogWindow.setLayout((int) (ScreenUtil.getRealWidth()*0.9), (int) (ScreenUtil.getRealHeight()*0.7)); // 设置自定义宽高
        dialogWindow.setAttributes(p);
    }

    private void initData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_close:
                dismiss();
                break;

            case R.id.tv_add:
                // The listener gets the checked indices in day order before the dialog closes.
                listener.getChooseWeek(getChooseResult());
                dismiss();
                break;

            case R.id.tv_choose:
                // Builds fresh beans instead of flipping each flag, so every day ends up in the
                // same state whatever it was before.
                weekList.clear();
                if (!isAllChoose) {
                    for (int i = 0; i < list.length; i++) {
                        weekList.add(new WeekBean(list[i], i, true));
                    }
                    isAllChoose = true;
                } else {
                    for (int i = 0; i < list.length; i++) {
                        weekList.add(new WeekBean(list[i], i, false));
                    }
                    isAllChoose = false;
                }
                weekAdapter.setNewData(weekList);
                break;
        }
    }

    private ArrayList<Integer> getChooseResult() {
        // Returns checked day indices in list order; for example, checks on entries 0 and 2 give
        // [0, 2], and no checks give an empty list.
        ArrayList<Integer> result = new ArrayList<>();
        // weekList is only empty when the week_list array has no entries, and then null is
        // returned instead of a list.
        if (weekList.size() == 0) {
            return null;
        }
        for (int i = 0; i < weekList.size(); i++) {
            if (weekList.get(i).isCheck()) {
                result.add(weekList.get(i).getWeek());
            }
        }
        return result;
    }

    //弹出相应的等待对话框
    public void showWaitingDialog(String msg, boolean cancel) {
        // Created once on first use and reused after that.
        if (mWaitingDialog == null) {
            mWaitingDialog = getWaitingDialogInstance();
        }
        // A dialog that is already showing is dismissed first, so it reopens with the new message
        // and cancel setting.
        if (mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
        mWaitingDialog
                .setMessage(msg)
                .setCancelable(cancel)
                .show();
    }

    public void showWaitingDialog(int msg, boolean cancel) {
        // Resolves the string resource id and passes the text to the String overload.
        showWaitingDialog(getString(msg), cancel);
    }

    //取消相应的等待
    public void dismissWaitingDialog() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    /**
     * Protected so a subclass can supply a different waiting dialog.
     */
    protected WaitingDialog getWaitingDialogInstance() {
        return WaitingDialogImpl.newDialog(getActivity());
    }

    public void save() {

    }

    /**
     * The host activity receives the chosen day indices through this method.
     */
    public interface FragmentInteraction {
        void getChooseWeek(ArrayList<Integer> result);
    }

}
