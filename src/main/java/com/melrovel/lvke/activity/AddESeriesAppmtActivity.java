/*
 * Edits one E-series cleaning timer held in mBuild, which is both what the screen shows and what
 * Save, the title bar's right button, passes to ESeriesAppmtPresenter.setTimer. For an edit, the
 * id, time and loops are copied from the incoming schedule, and its fan and water are read out of
 * its JSON values; a new schedule keeps the builder's defaults. The time, repeat and mode rows
 * each open a dialog. Each dialog's answer comes back through getTime, getChooseWeek or setMode,
 * which update mBuild and call showSchedule to redraw all three rows. G4 products get their own
 * mode dialog and label lookup.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.ESeriesAppmtAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.ESeriesAppmtBean;
import com.melrovel.lvke.presenter.ESeriesAppmtPresenter;
import com.melrovel.lvke.presenter.IESeriesAppmtView;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.widget.ESeriesModelSelectionDialog;
import com.melrovel.lvke.widget.G4ESeriesModelSelectionDialog;
import com.melrovel.lvke.widget.ModifyScheduleDialog;
import com.melrovel.lvke.widget.RepeatDialog;

import java.util.ArrayList;

/**
 * Adds a cleaning schedule of an E-series robot ("devId"), or edits the one handed over as
 * "ModelData": its time, the days it repeats on and its suction and water. Save hands it to the
 * schedule presenter, which closes this screen once the cloud took it.
 */
public class AddESeriesAppmtActivity extends BaseActivity implements IESeriesAppmtView,
        ModifyScheduleDialog.FragmentInteraction, RepeatDialog.FragmentInteraction {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    @BindView(R.id.tv_mode)
    TextView tvMode;

    private ESeriesAppmtPresenter mPresenter;
    /**
     * The only source for what the screen shows and saves; showSchedule reads from it and never
     * from mBean.
     */
    private final ESeriesAppmtPresenter.TimerBuild mBuild = new ESeriesAppmtPresenter.TimerBuild();
    /**
     * Null when adding, which leaves the default title and builder; when set, the screen edits
     * that schedule.
     */
    private ESeriesAppmtBean mBean;
    private String devId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_e_series_appmt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        devId = getIntent().getStringExtra("devId");
        mBean = (ESeriesAppmtBean) getIntent().getSerializableExtra("ModelData");
        mPresenter = new ESeriesAppmtPresenter();
        // The presenter gets this activity as its view, for showDialog and hideDialog, and is
        // released in onDestroy.
        mPresenter.bindingView(this, this, devId);
        titlebar.leftExit(this);
        // mBuild is read when Save is tapped, not now, so every change made in the dialogs is
        // sent.
        titlebar.setRightOnClickListener(v -> mPresenter.setTimer(mBuild));
        mBuild.setDevId(devId);
        if (mBean != null) {
            titlebar.setTitle(getString(R.string.edit_schedule));
            mBuild.setTimeId(String.valueOf(mBean.getTimeId())).setTime(mBean.getTime()).setLoops(mBean.getLoops());
            // values is JSON keyed by dp id, and the fan and water dp ids come from
            // Constant.commandMap by command name; if parsing gives null, the builder keeps its
            // default fan and water.
            JSONObject dps = JSON.parseObject(mBean.getValues());
            if (dps != null) {
                // getString gives null for a dp that is absent, so a missing fan or water dp sets
                // that mode to null on both mBean and mBuild.
                mBean.setFanLevel(dps.getString(Constant.commandMap.get("FAN_NORMAL").getDp()));
                mBean.setWaterPump(dps.getString(Constant.commandMap.get("WATER_NORNAL").getDp()));
                mBuild.setFanMode(mBean.getFanLevel()).setWaterMode(mBean.getWaterPump());
            }
        }
        showSchedule();
    }

    /**
     * Redraws all three rows from mBuild and is called after every change, so the rows always
     * match the builder.
     */
    private void showSchedule() {
        tvTime.setText(mBuild.getTime());
        // The seven-character loops string becomes a list of day indexes, which
        // ParseUtils.timingPrompt turns into the text shown.
        tvRepeat.setText(ParseUtils.timingPrompt(ESeriesAppmtAdapter.getWeekIdList(mBuild.getLoops()), this));
        String mode = mBuild.getFanMode() + "/" + mBuild.getWaterMode();
        // The label lookup takes the "fan/water" string and returns an array whose first element
        // is the text shown.
        tvMode.setText(isG4() ? G4ESeriesModelSelectionDialog.getAppoinModel(this, mode)[0]
                : ESeriesModelSelectionDialog.getAppoinModel(this, mode)[0]);
    }

    private boolean isG4() {
        // The G4 check uses the current product id (Constant.curPid), not devId.
        return Constant.G4List.contains(Constant.curPid);
    }

    @OnClick({R.id.lay_time, R.id.lay_repeat, R.id.lay_mode})
    public void onClick(View view) {
        // One transaction per tap, handed to whichever dialog that tap opens.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        switch (view.getId()) {
            case R.id.lay_time: {
                ModifyScheduleDialog dialog = new ModifyScheduleDialog();
                Bundle bundle = new Bundle();
                // The dialog opens on the current time and answers through getTime.
                bundle.putString("time", mBuild.getTime());
                dialog.setArguments(bundle);
                dialog.show(transaction, "time");
                break;
            }
            case R.id.lay_repeat: {
                RepeatDialog dialog = new RepeatDialog();
                Bundle bundle = new Bundle();
                // The dialog opens on the current days as week indexes and answers through
                // getChooseWeek.
                bundle.putIntegerArrayList("period", ESeriesAppmtAdapter.getWeekIdList(mBuild.getLoops()));
                dialog.setArguments(bundle);
                dialog.show(transaction, "repeat");
                break;
            }
            case R.id.lay_mode:
                if (isG4()) {
                    G4ESeriesModelSelectionDialog dialog = new G4ESeriesModelSelectionDialog();
                    dialog.setDevId(devId).setPid(Constant.curPid).setAppoinModeSelected(true);
                    dialog.setModelSelected(new G4ESeriesModelSelectionDialog.OnG4AppointmentModelSelected() {
                        @Override
                        public void onSelected(String modeText, String mode) {
                            setMode(mode);
                        }
                    });
                    // The dialog opens on the current fan and water, and its choice comes back as
                    // "fan/water" through setMode.
                    dialog.setAppmtValue(shownMode());
                    dialog.showDialogFragment(transaction, "mode");
                } else {
                    ESeriesModelSelectionDialog dialog = new ESeriesModelSelectionDialog();
                    dialog.setDevId(devId).setPid(Constant.curPid).setAppoinModeSelected(true);
                    dialog.setModelSelected(new ESeriesModelSelectionDialog.OnAppointmentModelSelected() {
                        @Override
                        public void onSelected(String modeText, String mode) {
                            setMode(mode);
                        }
                    });
                    dialog.setAppmtValue(shownMode());
                    // Only the non-G4 dialog is also told the current water setting.
                    dialog.setWaterType(mBuild.getWaterMode());
                    dialog.showDialogFragment(transaction, "mode");
                }
                break;
        }
    }

    /** The suction and water the screen shows, for the mode dialog to open on. */
    private ESeriesAppmtBean shownMode() {
        ESeriesAppmtBean mode = new ESeriesAppmtBean();
        mode.setFanLevel(mBuild.getFanMode());
        mode.setWaterPump(mBuild.getWaterMode());
        return mode;
    }

    /** mode is "fan/water". */
    private void setMode(String mode) {
        // For example, "2/1" gives fan "2" and water "1"; a string without "/" leaves parts one
        // long, and parts[1] would throw ArrayIndexOutOfBoundsException.
        String[] parts = mode.split("/");
        mBuild.setFanMode(parts[0]).setWaterMode(parts[1]);
        showSchedule();
    }

    @Override
    public void getTime(int timeConvert, String time) {
        // timeConvert is not used; only the time string is stored.
        mBuild.setTime(time);
        showSchedule();
    }

    /** The chosen days as the timer's loops: one character per day of week_list, Sunday first. */
    @Override
    public void getChooseWeek(ArrayList<Integer> result) {
        // For example, result [1, 3] turns "0000000" into "0101000". A repeated day only sets the
        // same character again, an empty list leaves seven zeros, and an index outside 0 to 6
        // makes setCharAt throw.
        StringBuilder loops = new StringBuilder("0000000");
        for (int day : result) {
            loops.setCharAt(day, '1');
        }
        mBuild.setLoops(loops.toString());
        showSchedule();
    }

    @Override
    public void showDialog() {
        // Called by the presenter through IESeriesAppmtView while a save is pending.
        showWaitingDialog(R.string.commiting, true);
    }

    @Override
    public void hideDialog() {
        dismissWaitingDialog();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before super.onDestroy so it no longer points at this
        // activity.
        mPresenter.unbundlingView();
        super.onDestroy();
    }
}
