/*
 * Shows and toggles the dust-collection setting of a Tuya-connected robot stored as an integer in
 * dp 37. The switch starts from DeviceManager's cached dps. Each toggle pushes 1 or 0, and
 * DustCollectionBean reports posted on EventBus update the switch. Registration with EventBus and
 * the device instance last from onCreate to onDestroy.
 */
package com.melrovel.lvke.lslaser;

import android.os.Bundle;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.DustCollectionBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.widget.SwitchButton;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The dust station of an LS laser robot: emptying the dust box at the dock on (dp 37 = 1) or off
 * (0).
 */
public class LSLaserDustActivity extends BaseActivity {

    /**
     * Reflects dp 37: on for any nonzero value, off for 0.
     */
    private SwitchButton swDust;
    private ITuyaDevice mDevice;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_ls_laser_dust;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.titlebar)).leftExit(this);
        swDust = findViewById(R.id.sw_dust);
        mDevice = TuyaHomeSdk.newDeviceInstance(getIntent().getStringExtra("devId"));
        EventBus.getDefault().register(this);
        // The cached value is read only when dp 37 is present. Otherwise the switch keeps its
        // layout state.
        if (!DeviceManager.getInstance().isDpNull("37")) {
            swDust.setChecked((Integer) DeviceManager.getInstance().getDps().get("37") != 0);
        }
        // Attached after the initial state is set, so loading the cached value does not push a
        // command.
        swDust.setOnCheckedChangeListener((view, isChecked) -> {
            HashMap<String, Object> map = new HashMap<>();
            // Sent as an integer rather than a Boolean, matching how dp 37 is read back.
            map.put("37", isChecked ? 1 : 0);
            CommandUtils.pushCommand(this, mDevice, map);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDustCollection(DustCollectionBean bean) {
        // Any nonzero report turns the switch on.
        swDust.setChecked(bean.getDustCollection() != 0);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the device is released stops reports from updating the switch
        // during teardown.
        EventBus.getDefault().unregister(this);
        mDevice.onDestroy();
        super.onDestroy();
    }
}
