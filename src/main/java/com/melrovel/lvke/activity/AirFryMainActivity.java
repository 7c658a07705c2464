/*
 * Drives one air fryer from the phone. Clicks become commands sent through CommandUtils to the
 * ITuyaDevice built from the devId extra. Data-point updates for that devId, plus the dps cached
 * on Constant.deviceBean at start, go to CommandUtils.parseCommand. The @Subscribe handlers run on
 * the main thread, redraw the views and keep isOpen, isCooking, temp and time, which later clicks
 * use as their starting values. Custom menus sit in mMenus and are stored per device as one JSON
 * array in preferences. EventBus and the device listener are registered in onCreate and released
 * in onDestroy.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.utils.PrefUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.AirFryCustomMenuAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.AirFryCookBean;
import com.melrovel.lvke.bean.AirFryCookTempBean;
import com.melrovel.lvke.bean.AirFryCookTimeBean;
import com.melrovel.lvke.bean.AirFryCurTempBean;
import com.melrovel.lvke.bean.AirFryFaultBean;
import com.melrovel.lvke.bean.AirFryModelBean;
import com.melrovel.lvke.bean.AirFryRemainTimeBean;
import com.melrovel.lvke.bean.AirFryStatusBean;
import com.melrovel.lvke.bean.AirFrySwitchBean;
import com.melrovel.lvke.bean.CustomMenuBean;
import com.melrovel.lvke.bean.ModifyDeviceBean;
import com.melrovel.lvke.utils.CommandUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen of the air fryer (AIRFRYList, the dps of Command_AIR_FRY): power, the recipe, the
 * temperature and time, start and stop; the user's own menus (a temperature and time saved under a
 * name) are kept on the phone. The device's reports fill the status, the remaining time, the
 * current temperature and the fault.
 */
public class AirFryMainActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.iv_setting)
    ImageButton ivSetting;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_fault)
    TextView tvFault;
    @BindView(R.id.tv_cur_temp)
    TextView tvCurTemp;
    @BindView(R.id.tv_remain_time)
    TextView tvRemainTime;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.layout_recipe)
    LinearLayout layoutRecipe;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_cook)
    TextView tvCook;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;

    /** Where the custom menus of a fryer are kept, followed by its devId. */
    private static final String SP_MENUS = "air_fry_menus_";
    /**
     * Temperature moves in steps of 5 and the minus and plus buttons clamp it to 40 through 200.
     */
    private static final int TEMP_STEP = 5, TEMP_MIN = 40, TEMP_MAX = 200;
    /**
     * Cooking time moves one step at a time and the time buttons clamp it to 1 through 60.
     */
    private static final int TIME_MIN = 1, TIME_MAX = 60;

    private String devId;
    private ITuyaDevice mDevice;
    /**
     * Last reported switch state; the switch button sends its opposite.
     */
    private boolean isOpen;
    /**
     * Last reported cooking flag; the cook button sends its opposite.
     */
    private boolean isCooking;
    /**
     * Last cooking temperature reported to onCookTemp. It stays 0 until a report arrives, so a
     * first minus sends max(40, -5) = 40.
     */
    private int temp;
    /**
     * Last cooking time reported to onCookTime; it is the base for the time buttons and for a
     * saved menu.
     */
    private int time;
    private AirFryCustomMenuAdapter mMenuAdapter;
    /**
     * Menus shown in rvMenu, rewritten whole to preferences on each save.
     */
    private final List<CustomMenuBean> mMenus = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_air_fry_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // devId names the Tuya device and also forms the preferences key of the menus, so initMenu
        // has to run after it is set.
        devId = getIntent().getStringExtra("devId");
        if (Constant.deviceBean != null) {
            tvDeviceName.setText(Constant.deviceBean.getName());
        }
        initMenu();
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        mDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String id, String dpStr) {
                // Updates for other device ids are ignored, and the dp string is parsed with
                // Constant.curPid.
                if (devId.equals(id)) {
                    CommandUtils.parseCommand(dpStr, Constant.curPid);
                }
            }

            @Override
            public void onRemoved(String id) {
                // Closes the screen when a device is removed; the id is not checked.
                finish();
            }

            @Override
            public void onStatusChanged(String id, boolean online) {
            }

            @Override
            public void onNetworkStatusChanged(String id, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String id) {
            }
        });
        // Seeds the screen from the dps cached on Constant.deviceBean by turning them back into a
        // JSON string and parsing that like a live update.
        if (Constant.deviceBean != null && Constant.deviceBean.getDps() != null) {
            CommandUtils.parseCommand(JSON.toJSONString(Constant.deviceBean.getDps()), Constant.curPid);
        }
    }

    /** The saved menus; a tap sends the menu's temperature and time together. */
    private void initMenu() {
        // A missing entry reads as "[]", which gives an empty list. Each entry is read by the keys
        // name, temp and time, and getIntValue turns a missing number into 0.
        JSONArray saved = JSON.parseArray(PrefUtil.getDefault().getString(SP_MENUS + devId, "[]"));
        for (int i = 0; i < saved.size(); i++) {
            JSONObject menu = saved.getJSONObject(i);
            mMenus.add(new CustomMenuBean(menu.getString("name"), menu.getIntValue("temp"), menu.getIntValue("time")));
        }
        mMenuAdapter = new AirFryCustomMenuAdapter(this);
        rvMenu.setLayoutManager(new LinearLayoutManager(this));
        rvMenu.setAdapter(mMenuAdapter);
        mMenuAdapter.setNewData(mMenus);
        // The menu is taken from the adapter by position. The screen's temp and time change only
        // when the device reports back.
        mMenuAdapter.setOnItemClickListener((ViewGroup parent, AirFryCustomMenuAdapter.ViewHolder holder, int position) -> {
            CustomMenuBean menu = mMenuAdapter.getItem(position);
            CommandUtils.setAirFryTempAndTime(menu.getTemp(), menu.getTime(), this, mDevice);
        });
    }

    @OnClick({R.id.ib_back, R.id.iv_setting, R.id.layout_switch, R.id.tv_cook, R.id.tv_temp_minus, R.id.tv_temp_plus,
            R.id.tv_time_minus, R.id.tv_time_plus, R.id.tv_save_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_setting: {
                Intent intent = new Intent(this, AirFryDeviceInfoActivity.class);
                intent.putExtra("devId", devId);
                intent.putExtra("pid", Constant.curPid);
                // Boolean.TRUE.equals treats a null flag as false, and a null deviceBean sends
                // false for both isShare and isOnline.
                intent.putExtra("isShare", Constant.deviceBean != null && Boolean.TRUE.equals(Constant.deviceBean.getIsShare()));
                intent.putExtra("devName", tvDeviceName.getText().toString());
                intent.putExtra("isOnline", Constant.deviceBean != null && Boolean.TRUE.equals(Constant.deviceBean.getIsOnline()));
                startActivity(intent);
                break;
            }
            case R.id.layout_switch:
                // Sends the opposite of the last reported state; isOpen itself changes only when
                // onSwitch receives the report.
                CommandUtils.openAirFry(!isOpen, this, mDevice);
                break;
            case R.id.tv_cook:
                // Same pattern as the switch: isCooking flips only when onCook gets the device's
                // answer.
                CommandUtils.startOrStopAirFryCook(!isCooking, this, mDevice);
                break;
            case R.id.tv_temp_minus:
                // Steps down 5 from the reported temp with a floor of 40: 180 sends 175, and 42
                // sends 40.
                CommandUtils.setAirFryTemp(Math.max(TEMP_MIN, temp - TEMP_STEP), this, mDevice);
                break;
            case R.id.tv_temp_plus:
                // Steps up 5 with a ceiling of 200: 198 sends 200, and at 200 the same 200 is sent
                // again.
                CommandUtils.setAirFryTemp(Math.min(TEMP_MAX, temp + TEMP_STEP), this, mDevice);
                break;
            case R.id.tv_time_minus:
                // One step down with a floor of 1; at 1 the value 1 is sent again.
                CommandUtils.setAirFryTime(Math.max(TIME_MIN, time - 1), this, mDevice);
                break;
            case R.id.tv_time_plus:
                // One step up with a ceiling of 60; at 60 the value 60 is sent again.
                CommandUtils.setAirFryTime(Math.min(TIME_MAX, time + 1), this, mDevice);
                break;
            case R.id.tv_save_menu:
                // Saves the current temp and time under a name formatted from the two values. The
                // same pair can be saved more than once.
                mMenus.add(new CustomMenuBean(getString(R.string.air_fry_menu_name, temp, time), temp, time));
                // The whole list is rewritten under the device's key, so after each save the
                // stored array matches mMenus in content and order.
                PrefUtil.getDefault().saveString(SP_MENUS + devId, JSON.toJSONString(mMenus));
                mMenuAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /** Each recipe button carries its mode value (Command_AIR_FRY) as its tag. */
    @OnClick({R.id.tv_chips, R.id.tv_fish, R.id.tv_drumsticks, R.id.tv_ribs, R.id.tv_sausage, R.id.tv_shrimp})
    public void onRecipeClicked(View view) {
        // The tag is cast to String, so each recipe view needs a String tag.
        CommandUtils.setAirFryModel((String) view.getTag(), this, mDevice);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitch(AirFrySwitchBean bean) {
        isOpen = bean.isOpen;
        tvSwitch.setText(isOpen ? R.string.device_on : R.string.device_off);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCook(AirFryCookBean bean) {
        isCooking = bean.cookFlag;
        tvCook.setText(isCooking ? R.string.air_fry_stop : R.string.air_fry_start);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModel(AirFryModelBean bean) {
        for (int i = 0; i < layoutRecipe.getChildCount(); i++) {
            View recipe = layoutRecipe.getChildAt(i);
            // Only a view whose tag equals the reported model is selected and every other child is
            // cleared; a model that matches no tag leaves none selected.
            recipe.setSelected(recipe.getTag().equals(bean.model));
        }
    }

    /** The status as the fryer names it (standby, cooking...). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatus(AirFryStatusBean bean) {
        String status = bean.status == null ? "" : bean.status;
        // Capitalises only the first letter, so "standby" shows as "Standby", and a null status
        // shows empty text.
        tvStatus.setText(status.isEmpty() ? status : status.substring(0, 1).toUpperCase() + status.substring(1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCookTemp(AirFryCookTempBean bean) {
        // Stored so the temperature buttons and the save button start from the fryer's own value.
        temp = bean.cookTemp;
        tvTemp.setText(getString(R.string.air_temp_value, temp));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCookTime(AirFryCookTimeBean bean) {
        time = bean.cookTime;
        tvTime.setText(getString(R.string.air_fry_minutes, time));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemainTime(AirFryRemainTimeBean bean) {
        tvRemainTime.setText(getString(R.string.air_fry_minutes, bean.remainTime));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurTemp(AirFryCurTempBean bean) {
        tvCurTemp.setText(getString(R.string.air_temp_value, bean.curTemp));
    }

    /** Fault 0: none. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFault(AirFryFaultBean bean) {
        // The text is set even while hidden; fault 3, for example, is shown as E3 inside the
        // air_fault string.
        tvFault.setVisibility(bean.fault == 0 ? View.GONE : View.VISIBLE);
        tvFault.setText(getString(R.string.air_fault, "E" + bean.fault));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRenamed(ModifyDeviceBean bean) {
        tvDeviceName.setText(bean.getName());
    }

    @Override
    protected void onDestroy() {
        // EventBus and the device listener are released before the device itself is destroyed and
        // before super.onDestroy.
        EventBus.getDefault().unregister(this);
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
        super.onDestroy();
    }
}
