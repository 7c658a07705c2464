/*
 * Opens a Tuya device handle for the id passed in and seeds two switches from the dp values
 * DeviceManager last cached. Each user toggle is sent to the device as a single-dp map. Later
 * reports arrive over EventBus on the main thread and update the collection switch. Registration
 * in onCreate is paired with unregistering in onDestroy.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.Constant;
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
 * The dust station of the device "devId": dust collection on or off (DUST_COLLECTION, "1" or "0")
 * and emptying the dust box on the way back to the dock (DUST_COLLECTION2). The device screen
 * below parses the device's reports, which come back here as DustCollectionBean.
 */
public class DustActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.sw_dust)
    SwitchButton swDust;
    @BindView(R.id.sw_dust_return)
    SwitchButton swDustReturn;

    private ITuyaDevice mDevice;
    private String devId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_dust;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        titlebar.leftExit(this);
        devId = getIntent().getStringExtra("devId");
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        Object dust = DeviceManager.getInstance().getDps().get(Constant.commandMap.get("DUST_COLLECTION").getDp());
        // String.valueOf turns a missing dp into "null", so anything but the string "0" or the
        // number 0 shows the switch on. For example, an absent value reads as on.
        swDust.setChecked(!"0".equals(String.valueOf(dust)));
        Object back = DeviceManager.getInstance().getDps().get(Constant.commandMap.get("DUST_COLLECTION2").getDp());
        // Only a Boolean true turns this switch on; a missing dp or the string "true" leaves it
        // off.
        swDustReturn.setChecked(Boolean.TRUE.equals(back));
        // Listeners are attached after the initial setChecked calls, so the seeded values are not
        // sent back as commands. The two dps take different value types: a "1"/"0" string here and
        // a Boolean below.
        swDust.setOnCheckedChangeListener((view, isChecked) -> send("DUST_COLLECTION", isChecked ? "1" : "0"));
        swDustReturn.setOnCheckedChangeListener((view, isChecked) -> send("DUST_COLLECTION2", isChecked));
    }

    private void send(String command, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(Constant.commandMap.get(command).getDp(), value);
        CommandUtils.pushCommand(this, mDevice, map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDustCollection(DustCollectionBean bean) {
        // Only the collection switch follows reports; the return switch keeps its seeded or
        // user-set state.
        swDust.setChecked(bean.getDustCollection() != 0);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mDevice.onDestroy();
        super.onDestroy();
    }
}
