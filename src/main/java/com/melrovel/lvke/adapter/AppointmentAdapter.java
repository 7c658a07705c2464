/*
 * Lists a device's Tuya timers with their repeat days, time and an enable switch. onBindViewHolder
 * formats each Timer and puts a listener on the switch. That listener asks the Tuya timer manager
 * to change the timer's status under the task name "task01". A failed request only shows the error
 * as a toast.
 */
package com.melrovel.lvke.adapter;

import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.melrovel.lvke.utils.CommonUtils;
import com.suke.widget.SwitchButton;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.bean.Timer;

public class AppointmentAdapter extends SimpleRecyclerAdapter<Timer, AppointmentAdapter.ViewHolder> {

    BaseActivity context;
    private String devId;


    public AppointmentAdapter(BaseActivity context, String devId){
        this.context = context;
        this.devId = devId;
    }

    @Override
    public ViewHolder createViewHolderInstance(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int index) {
        final Timer item = getItem(index);
        // There is no fallback text here: the repeat label shows whatever CommonUtils.getLooperMes
        // returns for the loops string.
        holder.mTvDate.setText(CommonUtils.getLooperMes(context,item.getLoops()));
        // Status 1 means enabled. The previous listener is cleared first, so this programmatic
        // setChecked does not fire it for the item this holder showed before.
        holder.mSwitch.setOnCheckedChangeListener(null);
        // Status 1 means enabled; any other value shows the switch off.
        if(item.getStatus()==1){
            holder.mSwitch.setChecked(true);
        }else{
            holder.mSwitch.setChecked(false);
        }

        if (is24Hour(context)) {
            holder.mTvTime.setText(item.getTime());
        } else {
            String mTime = item.getTime();
            String[] strings = mTime.split(":");
            int mHour = Integer.parseInt(strings[0]);

            // The same conversion applies for hours 13 and up: "18:45" shows "06:45" and "23:10"
            // shows "11:10", while "00:30" and "12:00" stay as they are.
            if (mHour * 60 >= 780) {
                int realHour = mHour - 12;
                if (realHour >= 10) {
                    holder.mTvTime.setText(realHour + ":" + strings[1]);
                } else {
                    holder.mTvTime.setText("0" + realHour + ":" + strings[1]);

                }
            } else {
                holder.mTvTime.setText(item.getTime());

            }

            // This returnPM call also takes the context, and it is passed the raw 24-hour time.
            holder.mTvAM.setText(CommonUtils.returnPM(context,item.getTime()));
        }

        // Fires for user toggles after the bind above and sends the new state as true or false for
        // this item's timer id.
        holder.mSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            if(isChecked){
                TuyaHomeSdk.getTimerManagerInstance().updateTimerStatusWithTask("task01",
                        devId, item.getTimerId(), true, new IResultStatusCallback() {
                            @Override
                            public void onError(String code, String error) {
                                // On error the switch keeps the state the user chose, and the
                                // item's status is not changed.
                                Toast.makeText(context,error,Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });

            }else {
                // The same request, with false, to disable the timer.
                TuyaHomeSdk.getTimerManagerInstance().updateTimerStatusWithTask("task01"
                    , devId, item.getTimerId(), false, new IResultStatusCallback() {
                        @Override
                        public void onError(String code, String error) {
                            Toast.makeText(context,error,Toast.LENGTH_SHORT).show();
                        }

                        // Success needs no local update, since the switch already shows the new
                        // state.
                        @Override
                        public void onSuccess() {
                        }
                    });
            }
        });
    }

    /**
     * 系统是否为24小时制
     */
    private boolean is24Hour(BaseActivity context) {
        // An unset TIME_12_24 setting (null) counts as 12-hour.
        String strTimeFormat = android.provider.Settings.System.getString(
                context.getContentResolver(),
                Settings.System.TIME_12_24);
        if (strTimeFormat != null && strTimeFormat.equals("24")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_appointment;
    }

    /**
     * Butter Knife fills the holder fields from the row layout when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        //闹钟时间（时分）
        @BindView(R.id.tv_time)
        TextView mTvTime;
        //重复日期
        @BindView(R.id.tv_date)
        TextView mTvDate;
        //开关
        @BindView(R.id.switch_icon)
        SwitchButton mSwitch;
        //上下午
        @BindView(R.id.tv_am)
        TextView mTvAM;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
