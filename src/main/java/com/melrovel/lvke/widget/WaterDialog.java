package com.melrovel.lvke.widget;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.WaterStatusBean;
import com.melrovel.lvke.utils.CommandUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The water flow of the D-series robots with a water tank: WATER_MIN, WATER_NORNAL and WATER_MAX
 * of the current model.
 */
public class WaterDialog extends LevelDialog {

    @Override
    protected int getTitle() {
        return R.string.select_water;
    }

    @Override
    protected String[] getCommands() {
        return new String[]{"WATER_MIN", "WATER_NORNAL", "WATER_MAX"};
    }

    @Override
    protected void send(Object method, BaseActivity activity) {
        CommandUtils.selectWater(method, activity, mDevice);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWaterStatus(WaterStatusBean bean) {
        showLevel(bean.getWaterStatus());
    }
}
