/*
 * Shows a remote control for one cleaning-robot device and keeps its buttons in step with the
 * device's reported state. initContentView opens the device from the "devId" intent extra,
 * subscribes to EventBus and installs a device listener. That listener hands raw data-point
 * updates for this device to CommandUtils.parseCommand. initViewData asks for the work status,
 * clean mode and switch data points, and the replies arrive as WorkStatusBean, CleanSwtichBean and
 * CleanStatusBean events in the @Subscribe handlers, which change arrow visibility, the clean
 * button label and the spot-clean icon. Touch and click listeners send movement, start, pause and
 * spot-clean commands, and onDestroy releases the EventBus registration, the listener and the
 * device instance.
 */
package com.melrovel.lvke.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.CleanStatusBean;
import com.melrovel.lvke.bean.CleanSwtichBean;
import com.melrovel.lvke.bean.RefreshBean;
import com.melrovel.lvke.bean.WorkStatusBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.widget.OfflineDialog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :  E系列遥控
 */
public class ESeriesRemControlActivity extends BaseActivity {

    /**
     * Device handle created in initContentView; every command in this class is sent through it,
     * and it is destroyed in onDestroy.
     */
    private ITuyaDevice mDevice;
    private String devId;
    /**
     * 判断中心按钮是否是可以点击状态，true表示点击属于暂停清扫。false表示可以清扫
     */
    private boolean isStarting;

    @BindView(R.id.iv_clean)
    LinearLayout mCleanLayout;
    @BindView(R.id.iv_up)
    ImageView mIvUp;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.iv_down)
    ImageView mIvDown;
    @BindView(R.id.tv_clean)
    TextView mTvClean;
    @BindView(R.id.lay_pointing)
    RelativeLayout layPointing;
    @BindView(R.id.iv_pointing)
    ImageView ivPointing;
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    /**
     * Read by set500WorkState: while the robot reports "Cleaning", the arrows stay visible only
     * while one of them is held down.
     */
    private boolean isClickArrow = false;//是否是点击方向键
    private boolean isOnline=false;
    /**
     * 初始化 设备的实例
     */
    @Override
    protected void initContentView() {
        super.initContentView();
        // Must pair with the unregister in onDestroy; until then the three @Subscribe methods
        // below receive events on the main thread.
        EventBus.getDefault().register(this);
        devId= getIntent().getStringExtra("devId");
        mDevice=TuyaHomeSdk.newDeviceInstance(devId);
        mDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                Log.i("Jim1","deviceId"+ESeriesRemControlActivity.this.devId+"---devId:"+devId);
                // Only updates for the device this screen was opened for are parsed, using the
                // product id in Constant.curPid to pick the data-point layout.
                if (ESeriesRemControlActivity.this.devId.equals(devId))
                    CommandUtils.parseCommand(dpStr, Constant.curPid);
            }


            @Override
            public void onRemoved(String devId) {
                Log.i("Jim","onRemoved----"+devId);
                if (devId.equals(devId)) {
                    // On removal the user is told, sent back to MainActivity, and a RefreshBean is
                    // posted so other EventBus subscribers can reload.
                    showOneToast(getResources().getString(R.string.device_remove));
                    startActivity(MainActivity.class);
                    EventBus.getDefault().post(new RefreshBean());
                }
            }

            @Override
            public void onStatusChanged(String s, boolean b) {
                Log.i("Jim","onStatusChanged----"+s + "----"+b);
                // The device's online flag drives the clean button background and the offline
                // dialog.
                setOnLineState(b);
            }

            @Override
            public void onNetworkStatusChanged(String s, boolean b) {
                // Network and info changes are only logged and leave the UI unchanged.
                Log.i("Jim","onNetworkStatusChanged----"+s +"-----"+b);
            }

            @Override
            public void onDevInfoUpdate(String s) {
                Log.i("Jim","onDevInfoUpdate----"+s);
            }
        });
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Queries the three data points whose replies feed getWorkStatus, getCleanStatus and
        // getCleanSwitch, so the screen starts from the device's real state instead of the layout
        // defaults.
        ArrayList<String> dps = new ArrayList<>();
        dps.add(Constant.commandMap.get("WORK_STATUS").getDp());//获取工作状态
        dps.add(Constant.commandMap.get("CLEAN_AUTO").getDp()); //获取当前清洁模式
        dps.add(Constant.commandMap.get("CLEAN_SWITCH").getDp());// 获取清洁开关状态
        CommandUtils.sendDpList(mDevice, dps);
        // Starts from the online flag stored in DeviceManager's current record; later changes come
        // from onStatusChanged.
        setOnLineState(DeviceManager.getInstance().getDB().getIsOnline());
    }

    @Override
    public void initViewEvent() {
        super.initViewEvent();
        titlebar.leftExit(this);
        // Each arrow sends its move command on press and MOVE_STOP on release or cancel, so the
        // robot moves only while a finger is down. Returning false leaves the event to the view's
        // own handling.
        mIvUp.setOnTouchListener((view1, event1) -> {
            if (event1.getAction() == MotionEvent.ACTION_DOWN) {
                isClickArrow = true;
                isUpdateOpen=true;
                // Command keys such as "FOWARD" are looked up in Constant.commandMap exactly as
                // spelled there.
                CommandUtils.move(Constant.commandMap.get("FOWARD").getMethod(), this, mDevice);

            } else if (event1.getAction() == MotionEvent.ACTION_UP || event1.getAction() == MotionEvent.ACTION_CANCEL) {
                isClickArrow = false;
                CommandUtils.move(Constant.commandMap.get("MOVE_STOP").getMethod(), this, mDevice);
            }
            return false;
        });
        mIvLeft.setOnTouchListener((view1, event1) -> {
            if (event1.getAction() == MotionEvent.ACTION_DOWN) {
                isClickArrow = true;
                isUpdateOpen=true;
                CommandUtils.move(Constant.commandMap.get("LEFT").getMethod(), this, mDevice);
            } else if (event1.getAction() == MotionEvent.ACTION_UP || event1.getAction() == MotionEvent.ACTION_CANCEL) {
                isClickArrow = false;
                CommandUtils.move(Constant.commandMap.get("MOVE_STOP").getMethod(), this, mDevice);
            }
            return false;
        });
        mIvRight.setOnTouchListener((view1, event1) -> {
            if (event1.getAction() == MotionEvent.ACTION_DOWN) {
                isClickArrow = true;
                isUpdateOpen=true;
                CommandUtils.move(Constant.commandMap.get("RIGHT").getMethod(), this, mDevice);

            } else if (event1.getAction() == MotionEvent.ACTION_UP || event1.getAction() == MotionEvent.ACTION_CANCEL) {
                isClickArrow = false;
                CommandUtils.move(Constant.commandMap.get("MOVE_STOP").getMethod(), this, mDevice);
            }
            return false;
        });
        mIvDown.setOnTouchListener((view1, event1) -> {
            if (event1.getAction() == MotionEvent.ACTION_DOWN) {
                isClickArrow = true;
                isUpdateOpen=true;
                CommandUtils.move(Constant.commandMap.get("BACKWARD").getMethod(), this, mDevice);

            } else if (event1.getAction() == MotionEvent.ACTION_UP || event1.getAction() == MotionEvent.ACTION_CANCEL) {
                isClickArrow = false;
                CommandUtils.move(Constant.commandMap.get("MOVE_STOP").getMethod(), this, mDevice);
            }
            return false;
        });
        // The centre button starts or pauses depending on isStarting, which only the switch events
        // update.
        mCleanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUpdateOpen=true;
                cleaningSwitch();
            }
        });
        layPointing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isUpdateOpen=true;
                pointingClean();
            }
        });
    }

    /**
     * 设置设备是否在线，下线后弹框提示
     */
    private void setOnLineState(boolean isOnLine){
        // Online gives the button its pressable selector background; offline shows an
        // OfflineDialog with a fade transition and greys the button.
        isOnline=isOnLine;
        try {
            if(isOnLine){
                mCleanLayout.setBackgroundResource(R.drawable.selector_clean_btn_bg);
            }else {
                OfflineDialog dialog=new OfflineDialog();
                FragmentTransaction tt = getSupportFragmentManager().beginTransaction();
                tt.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                dialog.show(tt,"df");
                mCleanLayout.setBackgroundResource(R.drawable.shape_d9d9d9_r144);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    private boolean isUpdateOpen=true;
    /**
     * 返回工作状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWorkStatus(WorkStatusBean workStatus) {
        Log.i("Jim11", "工作状态" + workStatus.getWorkStatus());
        if(isUpdateOpen){
            // The state string picks which arrows are visible; see set500WorkState.
            set500WorkState(workStatus.getWorkStatus());
        }
    }

    /**
     * 清扫开关 设置方向键显示 初始化清扫按钮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanSwitch(CleanSwtichBean cleanSwtich) {
        if(isUpdateOpen) {
            initCleanSwitch(cleanSwtich.getStatus());
        }
    }

    /**
     * 清扫模式
     */
    private String curCleanModel = "";
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanStatus(CleanStatusBean cleanStatus) {
        Log.i("Jim11", "清洁状态" + cleanStatus.getCleanStatus());
        if(isUpdateOpen) {
            // Stored so pointingClean can tell whether spot or spiral cleaning is already running.
            curCleanModel = cleanStatus.getCleanStatus();
            setCleanState(cleanStatus.getCleanStatus());
        }
    }

    /**
     * 设置工作状态，不同状态方向键的显示不同
     */
    private void set500WorkState(String workStatus) {
        // Sleep and standby show the arrows, and the charging and completion states hide them. In
        // "Cleaning" they follow isClickArrow: an update that arrives while the up arrow is held
        // keeps them shown, and one that arrives after release hides them. Strings not listed
        // leave visibility unchanged.
        switch (workStatus) {
            case "Sleep":
            case "standby":
                mIvDown.setVisibility(View.VISIBLE);
                mIvUp.setVisibility(View.VISIBLE);
                mIvLeft.setVisibility(View.VISIBLE);
                mIvRight.setVisibility(View.VISIBLE);
                break;
            case "Cleaning":
                //清扫中
                setShowRemControl(isClickArrow);
                break;
            case "Clean_Comp":
            case "goto_charge":
            case "Charging_DC":
            case "charging":
            case "charge_done":
                mIvDown.setVisibility(View.GONE);
                mIvUp.setVisibility(View.GONE);
                mIvLeft.setVisibility(View.GONE);
                mIvRight.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置是否显示遥控器
     */
    private void setShowRemControl(boolean isShow) {
        if (isShow) {
            mIvDown.setVisibility(View.VISIBLE);
            mIvUp.setVisibility(View.VISIBLE);
            mIvLeft.setVisibility(View.VISIBLE);
            mIvRight.setVisibility(View.VISIBLE);
        } else {
            mIvDown.setVisibility(View.GONE);
            mIvUp.setVisibility(View.GONE);
            mIvLeft.setVisibility(View.GONE);
            mIvRight.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化清洁开关状态
     */
    private void initCleanSwitch(Object switchStatus) {
        // D400 products report the switch as a value whose text is "0" when off. Other products
        // use a boolean-like value, where only the text "true" (any case) counts as on. For
        // example, Boolean.TRUE gives "true": the label becomes pause, isStarting becomes true and
        // the arrows are hidden. The D400 branch never changes arrow visibility.
        if (Constant.D400List.contains(Constant.curPid)) {
            if (String.valueOf(switchStatus).equals("0")) {
                mTvClean.setText(getString(R.string.laser_clean));
                isStarting = false;
            } else {
                mTvClean.setText(getString(R.string.laser_pause));
                isStarting = true;
            }
        } else {
            if (!Boolean.valueOf(String.valueOf(switchStatus))) {
                mTvClean.setText(getString(R.string.laser_clean));
                isStarting = false;
                setShowRemControl(true);
            } else {
                mTvClean.setText(getString(R.string.laser_pause));
                isStarting = true;
                setShowRemControl(false);
            }
        }
    }

    /**
     * 设置当前清洁状态图标
     */
    private void setCleanState(String cleanStatus) {
        // Only D500 products change the spot-clean icon; clean-mode events from other products
        // still update curCleanModel but leave the icon as it is.
        if (Constant.D500List.contains(Constant.curPid)) {
            set500CleanState(cleanStatus);
        }
    }

    /**
     * 根据清洁模式设置定点图标：随机，沿墙，待机，智能，螺旋清扫，回充
     */
    private void set500CleanState(String cleanStatus) {
        // "spiral" shows the ic_machine_stay_nor icon, the other listed modes show
        // ic_machine_stay, and an unlisted mode leaves the current icon in place.
        switch (cleanStatus) {
            case "chargego":
                ivPointing.setImageResource(R.drawable.ic_machine_stay);
                break;
            case "spiral":
                ivPointing.setImageResource(R.drawable.ic_machine_stay_nor);
                break;
            case "smart":
            case "random":
                ivPointing.setImageResource(R.drawable.ic_machine_stay);
                break;
            case "standby":
                ivPointing.setImageResource(R.drawable.ic_machine_stay);
                break;
            case "wall_follow":
                ivPointing.setImageResource(R.drawable.ic_machine_stay);
                break;

        }
    }

    /**
     * 定点清扫
     */
    private void pointingClean() {
        isUpdateOpen=true;
        // D400 products treat "clean_spot" as the running spot mode and others treat "spiral" as
        // it. Pressing while that mode runs pauses through the switch command, and any other mode
        // starts spot cleaning. Because curCleanModel starts as "", the first press before any
        // clean-mode event always starts.
        if (Constant.D400List.contains(Constant.curPid)) {
            if (curCleanModel.equals("clean_spot")) {
                //定点中，暂停
                CommandUtils.pushCleanSwtichOff(this, mDevice);
            } else {
                //点击开始清扫
                CommandUtils.startClean(Constant.commandMap.get("CLEAN_SOPT").getMethod(), this, mDevice);
            }
        } else {
            if (curCleanModel.equals("spiral")) {
                //螺旋清扫中，暂停
                CommandUtils.pushCleanSwtichOff(this, mDevice);
            } else {
                //点击开始清扫
                CommandUtils.startClean(Constant.commandMap.get("CLEAN_SOPT").getMethod(), this, mDevice);
            }
        }
    }

    /**
     * 清扫开关，根据当前状态开启或暂停清扫
     */
    private void cleaningSwitch() {
        // Before any switch event arrives, isStarting is false, so the first press sends the open
        // command.
        if (isStarting) {
            CommandUtils.pushCleanSwtichOff(this, mDevice);
        } else {
            CommandUtils.pushCleanSwtichOpen(this, mDevice);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in initContentView so no EventBus event or device callback
        // reaches this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
    }
    @Override
    protected int getLayoutID() {
        return R.layout.activity_e_series_rem_control;
    }

}
