/*
 * Lists a device's Tuya timers with their time, repeat days, on/off action and an enabled switch.
 * onBindViewHolder formats each Timer for its row and wires the delete, item and switch callbacks.
 * Delete and item clicks go to the listeners given through setOnDeleteListener and
 * setItemListener. Switch toggles go to setSwitchOpenOrClose, which sends the whole timer to the
 * Tuya timer service with the new status. The Timer objects in the adapter's data are shared
 * state: a toggle changes a timer's status at once, and the error callback edits those same
 * objects.
 */
package com.melrovel.lvke.adapter;

import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.melrovel.lvke.utils.CommonUtils;
import com.melrovel.lvke.webview.SwitchButton;
import com.tuya.smart.android.device.builder.TuyaTimerBuilder;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.Timer;

public class AirAppointmentAdapter extends SimpleRecyclerAdapter<Timer, AirAppointmentAdapter.ViewHolder> {

    private BaseActivity context;
    private String devId;

    private OnDeleteListener onDeleteListener;
    private OnItemListener onItemListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }
    public void setItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public AirAppointmentAdapter(BaseActivity context, String devId){
        this.context = context;
        this.devId = devId;
    }

    @Override
    public ViewHolder createViewHolderInstance(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Timer timer = getItem(position);


        // The repeat text comes from the loops string. When CommonUtils.getLooperMes gives an
        // empty or null result, the row shows the never-repeat string instead.
        if (!TextUtils.isEmpty(CommonUtils.getLooperMes(context,timer.getLoops()))) {
            holder.mTvDate.setText(CommonUtils.getLooperMes(context,timer.getLoops()));
        } else {
            holder.mTvDate.setText(context.getResources().getString(R.string.laser_never));
        }

        // The timer value is parsed as JSON and key "1" is read. Joining it to an empty string
        // turns a missing key into "null", which Boolean.valueOf reads as false. For example,
        // {"1":true} shows the on text, while {"1":false} or no key shows the off text.
        String dps = ""+ JSON.parseObject(timer.getValue()).get("1");
        Boolean flag = Boolean.valueOf(dps);
        if(flag){
            holder.tvMode.setText(R.string.device_on);
        }else{
            holder.tvMode.setText(R.string.device_off);
        }

        // Status 1 means the timer is enabled; any other value shows the switch closed.
        if(timer.getStatus() == 1){
            holder.mSwitch.setOpened(true);
        }else {
            holder.mSwitch.setOpened(false);
        }

        if (is24Hour(context)) {
            holder.mTvTime.setText(timer.getTime());
        } else {
            String mTime = timer.getTime();
            String[] strings = mTime.split(":");
            // The time is expected as "HH:mm" in 24-hour form; a hour that is not a number throws
            // NumberFormatException.
            int mHour = Integer.parseInt(strings[0]);

            // mHour * 60 >= 780 holds for hours 13 and up. For example, "15:30" gives realHour 3
            // and shows "03:30", and "22:05" shows "10:05", while "12:40" and "09:00" are shown
            // unchanged.
            if (mHour * 60 >= 780) {
                int realHour = mHour - 12;
                if (realHour >= 10) {
                    holder.mTvTime.setText(realHour + ":" + strings[1]);
                } else {
                    holder.mTvTime.setText("0" + realHour + ":" + strings[1]);

                }
            } else {
                holder.mTvTime.setText(timer.getTime());

            }

            // The AM/PM label is worked out from the raw 24-hour time, not from the converted
            // text.
            holder.mTvAM.setText(CommonUtils.returnPM(timer.getTime()));
        }

        holder.mDeleteLayout.setOnClickListener(view -> {
            if (onDeleteListener!=null){
                // The holder's current adapter position is read at click time, so it stays correct
                // after items above it are removed.
                int position1 = holder.getAdapterPosition();
                onDeleteListener.delete(position1);
            }
        });

        holder.mItemLayout.setOnClickListener(view -> {
            if (onItemListener!=null){
                int position1 = holder.getAdapterPosition();
                onItemListener.onItemClick(position1);
            }
        });

        holder.mSwitch.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchButton view) {
                // Sets the switch and the timer's status before the request; a failed update
                // reverts them.
                holder.mSwitch.toggleSwitch(true);
                timer.setStatus(1);
                // Rebuilds the timer's action JSON. For example, time "08:00" and value {"1":true}
                // give {"time":"08:00","dps":{"1":true}}.
                String action = "{\"time\":\"" + timer.getTime() + "\",\"dps\":" + timer.getValue() + '}';
                // The timer id is parsed as a long, so an id that is not a number throws here
                // before any request is sent.
                setSwitchOpenOrClose(Long.parseLong(timer.getTimerId()),devId,action,timer.getLoops(),1);
            }

            @Override
            public void toggleToOff(SwitchButton view) {
                holder.mSwitch.toggleSwitch(false);
                timer.setStatus(0);
                String action = "{\"time\":\"" + timer.getTime() + "\",\"dps\":" + timer.getValue() + '}';
                setSwitchOpenOrClose(Long.parseLong(timer.getTimerId()),devId,action,timer.getLoops(),0);
            }
        });
    }

    /**
     * 系统是否为24小时制
     */
    private boolean is24Hour(BaseActivity context) {
        // When the TIME_12_24 setting is unset (null) or is anything other than "24", the 12-hour
        // display is used.
        String strTimeFormat = android.provider.Settings.System.getString(
                context.getContentResolver(),
                Settings.System.TIME_12_24);
        if (strTimeFormat != null && strTimeFormat.equals("24")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 修改定时任务的状态
     */
    public void setSwitchOpenOrClose(long timerId, String devId, String actions, String loops, int status){


        // Every field of the timer is sent again with the given status; the alias is fixed as
        // "test" and app push is on.
        TuyaTimerBuilder builder = new TuyaTimerBuilder.Builder()
                .timerId(timerId)
                .devId(devId)
                .deviceType(TimerDeviceTypeEnum.DEVICE)
                .actions(actions)
                .loops(loops)
                .aliasName("test")
                .status(status)
                .appPush(true)
                .build();

        // On error the timer's status is set back and the list rebinds, so the switch shows the
        // device's state again.
        TuyaHomeSdk.getTimerInstance().updateTimer(builder, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Log.d("jjjjjjj",code+","+error);
                // Each timer with the same id gets 1 - status: a failed enable (1) goes back to 0,
                // and a failed disable goes back to 1.
                for (Timer timer : getData()) {
                    if (timer.getTimerId().equals(String.valueOf(timerId))) {
                        timer.setStatus(1 - status);
                    }
                }
                // Rebinding the whole list redraws each switch from the restored statuses.
                notifyDataSetChanged();
            }

            @Override
            public void onSuccess() {
                Log.d("jjjjjjj","成功");
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_appointment_air;
    }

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
        @BindView(R.id.tv_mode)
        TextView tvMode;
        @BindView(R.id.right)
        LinearLayout mDeleteLayout;
        @BindView(R.id.content)
        LinearLayout mItemLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDeleteListener{
        void delete(int position);
    }
    public interface OnItemListener{
        void onItemClick(int position);
    }
}
