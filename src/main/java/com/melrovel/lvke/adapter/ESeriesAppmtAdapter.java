/*
 * Binds a device's scheduled cleaning timers into swipeable rows. Each row shows the repeat days,
 * an on/off switch, a mode label and the start time. Values are read from the timer's value JSON
 * by data-point ids taken from Constant.commandMap, and the current product id from DeviceManager
 * picks which dialog class names the suction/water mode. Row taps open AddESeriesAppmtActivity
 * with the timer's fields, the delete button asks the presenter to delete the timer, and the
 * switch reports the new state through switchTimerState. setmAppmentPresenter must be called
 * first, because the delete and tap handlers read the presenter directly.
 */
package com.melrovel.lvke.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.activity.AddESeriesAppmtActivity;
import com.melrovel.lvke.base.adapter.BaseViewHolder;
import com.melrovel.lvke.base.adapter.RvCommonAdapter;
import com.melrovel.lvke.bean.ESeriesAppmtBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.presenter.ESeriesAppmtPresenter;
import com.melrovel.lvke.utils.CommonUtils;
import com.melrovel.lvke.utils.DataUtils;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.webview.SwitchButton;
import com.melrovel.lvke.widget.ESeriesModelSelectionDialog;
import com.melrovel.lvke.widget.G4ESeriesModelSelectionDialog;
import com.melrovel.lvke.widget.MyEasySwipeMenuLayout;
import com.melrovel.lvke.widget.RegularTextView;
import com.tuya.smart.sdk.bean.Timer;

import java.util.ArrayList;
import java.util.Map;

public class ESeriesAppmtAdapter extends RvCommonAdapter<Timer, BaseViewHolder> {
    /**
     * Provides devId and performs delete and on/off requests. It is null until
     * setmAppmentPresenter is called.
     */
    private ESeriesAppmtPresenter mAppmentPresenter;


    public ESeriesAppmtAdapter(Context context) {
        super(context, R.layout.item_e_series_appmt);
    }


    @Override
    public void convertViewHolder(BaseViewHolder holder, Timer model, int position) {
        RegularTextView tvWeek = holder.getView(R.id.tv_week);
        SwitchButton swAppointment = holder.getView(R.id.sw_appointment);
        RegularTextView tvModel =  holder.getView(R.id.tv_model);
        RegularTextView tvTime =  holder.getView(R.id.tv_time);
        RelativeLayout content =  holder.getView(R.id.content);
        LinearLayout ll_delete =holder.getView(R.id.ll_delete);
        MyEasySwipeMenuLayout my_easy =  holder.getView(R.id.my_easy);

        //显示循环周期
        ArrayList<Integer> idList = getWeekIdList(model.getLoops());
        // An empty list, from empty loops or from loops with no '1', shows the laser_never text.
        if (!DataUtils.isEmptyList(idList)) {
            tvWeek.setText(ParseUtils.timingPrompt(idList, mContext));
        } else {
            tvWeek.setText(mContext.getString(R.string.laser_never));
        }

        //启动状态
        int status = model.getStatus();
        // Only status 1 shows the switch on; any other value shows it off.
        if (status == 1) {
            swAppointment.setOpened(true);
        } else {
            swAppointment.setOpened(false);
        }

        //吸力与水量
        Map map = JSON.parseObject(model.getValue());
        // The suction/water label is set only when FAN_NORMAL has a data-point id. The lookup key
        // joins the fan and water values with "/", so 2 and 1 give "2/1", and the first element of
        // the returned array is shown. A missing value enters the key as "null".
        if (Constant.commandMap.get("FAN_NORMAL").getDp() != null ){
            // Products listed in Constant.G4List use the G4 dialog's label table, and all others
            // use the standard one.
            if (Constant.G4List.contains(DeviceManager.getInstance().getCurrentPid())) {
                tvModel.setText(G4ESeriesModelSelectionDialog.getAppoinModel(mContext, map.get(Constant.commandMap.get("FAN_NORMAL").getDp()) + "/" + map.get(Constant.commandMap.get("WATER_NORNAL").getDp()))[0]);
            } else {
                tvModel.setText(ESeriesModelSelectionDialog.getAppoinModel(mContext, map.get(Constant.commandMap.get("FAN_NORMAL").getDp()) + "/" + map.get(Constant.commandMap.get("WATER_NORNAL").getDp()))[0]);
            }
        }



        //workstatus
        String[] modeGarten = mContext.getResources().getStringArray(R.array.clean_mode);
        // An index of -1 matches no case below, so the suction/water label set above stays.
        int modeGartenIndex = -1;
        // Joining with "" turns a missing entry into the text "null", which falls to the default
        // case, so workStatus is never null here.
        String workStatus = "" + JSON.parseObject(model.getValue()).get(Constant.commandMap.get("WORK_STATUS").getDp());
        if (workStatus != null) {
            // Mode values map to clean_mode indices: smart 0, random 1, spiral 2, wall_follow 3.
            // For example, "spiral" replaces the label with clean_mode[2].
            switch (workStatus) {
                case "wall_follow":
                    modeGartenIndex = 3;
                    break;
                case "smart":
                    modeGartenIndex = 0;
                    break;
                case "random":
                    modeGartenIndex = 1;
                    break;
                case "spiral":
                    modeGartenIndex = 2;
                    break;
                default:
                    break;
            }
            // The clean_mode array must hold at least four entries for index 3 to be read.
            switch (modeGartenIndex) {
                case 0:
                    tvModel.setText(modeGarten[0]);
                    break;
                case 1:
                    tvModel.setText(modeGarten[1]);
                    break;
                case 2:
                    tvModel.setText(modeGarten[2]);
                    break;
                case 3:
                    tvModel.setText(modeGarten[3]);
                    break;
            }
        }

        // Only the timer id is sent to the presenter; this adapter does not remove the row itself.
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAppmentPresenter.deleteTimer(model.getTimerId());
            }
        });

        tvTime.setText(CommonUtils.getTime(mContext, model.getTime()));
        // The swipe menu is reset first so the row is not left open. The timer's id, time, loops
        // and value then go in the "ModelData" extra, with the presenter's device id as "devId".
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                my_easy.resetStatus();
                ESeriesAppmtBean bean = new ESeriesAppmtBean();
                // Long.valueOf throws NumberFormatException if the timer id is not a number.
                bean.setTimeId(Long.valueOf(model.getTimerId()));
                bean.setTime(model.getTime());
                bean.setLoops(model.getLoops());
                bean.setValue(model.getValue());
                Intent intent = new Intent(mContext, AddESeriesAppmtActivity.class);
                intent.putExtra("ModelData", bean);
                intent.putExtra("devId", mAppmentPresenter.devId);
                mContext.startActivity(intent);
            }
        });

        // Each direction calls toggleSwitch on the switch, then sends status 1 for on or 0 for
        // off.
        swAppointment.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchButton view) {
                swAppointment.toggleSwitch(true);
                switchTimerState(model, 1);
            }

            @Override
            public void toggleToOff(SwitchButton view) {
                swAppointment.toggleSwitch(false);
                switchTimerState(model, 0);
            }
        });

    }

    /**
     * Copies the timer into a bean with the new isOpen status and the presenter's device id, then
     * passes the bean and status on. Without a presenter nothing is sent.
     */
    private void switchTimerState(Timer model, int status) {
        if (mAppmentPresenter != null) {
            ESeriesAppmtBean bean = new ESeriesAppmtBean();
            bean.setTime(model.getTime());
            bean.setTimeId(Long.parseLong(model.getTimerId()));
            bean.setDevId(mAppmentPresenter.devId);
            bean.setLoops(model.getLoops());
            bean.setIsOpen(status);
            bean.setValue(model.getValue());
            mAppmentPresenter.switchTimerState(bean, status);
        }
    }

    //将loops 转化为 周循环数据
    public static ArrayList<Integer> getWeekIdList(String loops) {
        // The result is an empty list, never null, for null or empty input. Each position holding
        // '1' is added by index, so "0100010" gives [1, 5]; every other character is skipped.
        ArrayList<Integer> arrayList = new ArrayList<>();
        if (TextUtils.isEmpty(loops)) {
            return arrayList;
        }
        StringBuilder weekStr = new StringBuilder(loops);
        for (int i = 0; i < weekStr.length(); i++) {
            char character = weekStr.charAt(i);
            if (character == '1') {
                arrayList.add(i);
            }
        }
        return arrayList;
    }

    public void setmAppmentPresenter(ESeriesAppmtPresenter mAppmentPresenter) {
        this.mAppmentPresenter = mAppmentPresenter;
    }
}
