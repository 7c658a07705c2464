/*
 * Fills in LevelDialog with a title, three fan command names and a sender that passes the chosen
 * one to CommandUtils for the base class's mDevice. Fan status events from EventBus update the
 * level the dialog shows.
 */
package com.melrovel.lvke.widget;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.FanStatusBean;
import com.melrovel.lvke.utils.CommandUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The suction of the D-series robots: FAN_STOP, FAN_NORMAL and FAN_MAX of the current model.
 */
public class SuctionDialog extends LevelDialog {

    @Override
    protected int getTitle() {
        return R.string.select_wind_power;
    }

    @Override
    protected String[] getCommands() {
        // Kept in the order stop, normal, max; these strings are what send receives as the chosen
        // command.
        return new String[]{"FAN_STOP", "FAN_NORMAL", "FAN_MAX"};
    }

    @Override
    protected void send(Object method, BaseActivity activity) {
        CommandUtils.selectWindPower(method, activity, mDevice);
    }

    /**
     * Delivered on the main thread, so showLevel can touch the dialog's views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFanStatus(FanStatusBean bean) {
        showLevel(bean.getFanStatus());
    }
}
