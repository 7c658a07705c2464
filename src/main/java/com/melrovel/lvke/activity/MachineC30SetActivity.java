/*
 * Opens a Tuya device handle for the scooter, registers for its C30StringBean events, then replays
 * the cached dps through CommandUtils.parseCommand so the three rows fill in at once. Each event
 * stores the raw value in a cur* field and shows a label for it. Taps use those fields as the
 * current choice and send the new value by dp number. Rows change only when a report comes back,
 * not when a command is sent.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.C30StringBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.EnereyBottomDialog;
import com.melrovel.lvke.utils.LimitBottomDialog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * More settings of the C30 scooter "devId": speed limit (dp 10), distance unit (dp 11) and energy
 * recovery (dp 17). The values shown are the scooter's reports (C30StringBean of type 1, 2 and 3),
 * first its cached ones, then those the scooter screen below parses as they come.
 */
public class MachineC30SetActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_speed_limit)
    TextView mTvLimit;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_energy)
    TextView mTvEnergy;

    private ITuyaDevice mDevice;
    /**
     * Null until the first report of each type; the dialogs and the unit toggle read them as the
     * scooter's present setting.
     */
    private String curLimit, curUnit, curEnergy;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_scooter_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        mDevice = TuyaHomeSdk.newDeviceInstance(getIntent().getStringExtra("devId"));
        EventBus.getDefault().register(this);
        // Registration above must come first, or the events this replay produces would find no
        // subscriber. With no cached device the rows stay empty until a live report.
        if (DeviceManager.getInstance().getDB() != null) {
            CommandUtils.parseCommand(JSON.toJSONString(DeviceManager.getInstance().getDB().getDps()),
                    DeviceManager.getInstance().getCurrentPid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSetting(C30StringBean bean) {
        switch (bean.type) {
            case 1:
                curLimit = bean.value;
                // Only "35km_h" shows the 35 label; any other value, null included, shows 25.
                mTvLimit.setText("35km_h".equals(bean.value) ? R.string.c30_limit_35 : R.string.c30_limit_25);
                break;
            case 2:
                curUnit = bean.value;
                mTvUnit.setText("mile".equals(bean.value) ? R.string.c30_unit_mile : R.string.c30_unit_km);
                break;
            case 3:
                curEnergy = bean.value;
                if ("high".equals(bean.value)) {
                    mTvEnergy.setText(R.string.c30_energy_high);
                } else if ("middle".equals(bean.value)) {
                    mTvEnergy.setText(R.string.c30_energy_middle);
                } else {
                    // Anything other than "high" or "middle" shows low, for example an unknown
                    // string.
                    mTvEnergy.setText(R.string.c30_energy_low);
                }
                break;
        }
    }

    @OnClick({R.id.layout_speed_limit, R.id.layout_unit, R.id.layout_energy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_speed_limit:
                new LimitBottomDialog(this, curLimit, value -> CommandUtils.sendCommand("10", value, mDevice)).show();
                break;
            case R.id.layout_unit:
                // Toggles without a dialog: "mile" sends "km", and anything else, including null
                // before the first report, sends "mile". The label waits for the scooter's reply.
                CommandUtils.sendCommand("11", "mile".equals(curUnit) ? "km" : "mile", mDevice);
                break;
            case R.id.layout_energy:
                new EnereyBottomDialog(this, curEnergy, value -> CommandUtils.sendCommand("17", value, mDevice)).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mDevice.onDestroy();
    }
}
