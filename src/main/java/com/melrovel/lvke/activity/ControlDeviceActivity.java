/*
 * Runs the manual control screen for a device. It shows a three-column grid of mode and setting
 * buttons, a start/pause button and four arrow pads, and sends each command through CommandUtils
 * to Constant.mDevice. onCreate registers with EventBus, builds the grid, requests a set of data
 * points and wires the arrow pads. Status beans delivered on the main thread update shared fields
 * (isStarting, fanLevel, waterLevel, pressureState, hasWater). Except for the clean switch, each
 * update then calls initCommandList, which rebuilds the whole button list from those fields. Which
 * buttons appear, and how incoming status strings are read, depends on whether Constant.curPid is
 * in Constant.D900List, Constant.D300List or neither.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.rv_tool.RecyclerViewUtil;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.CtrlDeviceAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.adapter.SimpleRecyclerAdapter;
import com.melrovel.lvke.bean.CleanStatusBean;
import com.melrovel.lvke.bean.CleanSwtichBean;
import com.melrovel.lvke.bean.CommandItem;
import com.melrovel.lvke.bean.FanStatusBean;
import com.melrovel.lvke.bean.PressureBean;
import com.melrovel.lvke.bean.WaterStatusBean;
import com.melrovel.lvke.bean.WorkStatusBean;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.widget.PathOnTouchListener;
import com.melrovel.lvke.widget.WheelPickerDialog;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备控制界面
 */
public class ControlDeviceActivity extends BaseActivity {

    /**
     * Created in initRecyclerView. initCommandList calls setNewData on it, so it must exist before
     * the first list build.
     */
    CtrlDeviceAdapter mAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;

    /**
     * The single list reused by every initCommandList call: it is cleared, refilled and handed to
     * the adapter again each time.
     */
    private ArrayList<CommandItem> commandList = new ArrayList<>();

    @BindView(R.id.btn_start)
    ImageView mIvStart;
    /**
     * Mirrors the clean switch as last reported by a CleanSwtichBean event, and stays false until
     * the first event arrives. It decides whether the start button and the clean-mode items send
     * switch-off or a start command.
     */
    private boolean isStarting;

    private String devId;

    /**
     * Created on first use and then reused, so the listener built for the first show handles every
     * later selection; the water and pressure dialogs below work the same way.
     */
    private WheelPickerDialog mWindPowerDialog;//风力模式选择

    private WheelPickerDialog mWaterDialog; //水箱模式选择

    private WheelPickerDialog mPressureDialog; //液压状态选择

    /**
     * Kept so that level and pressure updates, which call initCommandList(commandList, curIndex),
     * rebuild the grid without losing the highlighted mode. Values 0 to 4 select the auto, random,
     * spot, wall and find-station items.
     */
    private int curIndex = -1; //当前选中的某种模式 -1表示没有选择任何模式

    /**
     * Only 1, 2 or 3 is ever stored here. initCommandList picks fan_1_icon, fan_2_icon or
     * fan_3_icon from it.
     */
    private int fanLevel = 1; //默认风力模式

    /**
     * Holds 1 to 3. initCommandList reads it only in the D900 branch, and only while hasWater is
     * true.
     */
    private int waterLevel = 1; //默认拖地模式

    private boolean pressureState = false; //液压状态

    /**
     * Set from bit 1 of the pressure value. Only the D900 branch of initCommandList reads it, to
     * decide whether to add the water item.
     */
    private boolean hasWater = false; //是否显示水量选项

    /**
     * Point array handed to the PathOnTouchListener of mIvUp in setPath. The downPath, rightPath
     * and leftPath arrays below play the same role for their own arrow images.
     */
    private float[][] upPath = new float[][]{
            {27.966797f, 96.95703f},
            {147.97046f, 230.90234f},
            {205.97827f, 209.92578f},
            {260.95386f, 233.94922f},
            {397.96436f, 93.91016f},
            {281.94873f, 24.945312f},
            {119.95532f, 28.929688f},
    };

    private float[][] downPath = new float[][]{
            {147.97046f, 16.914062f},
            {3.9726562f, 160.9375f},
            {123.97632f, 232.89062f},
            {212.96558f, 235.9375f},
            {301.95483f, 222.92969f},
            {397.96436f, 163.92578f},
            {267.97412f, 12.9296875f},
            {209.96631f, 47.910156f},
            {150.96973f, 16.914062f},
    };

    private float[][] rightPath = new float[][]{
            {12.9748535f, 161.92188f},
            {36.968994f, 216.9414f},
            {8.953857f, 264.9297f},
            {149.9524f, 405.90625f},
            {218.9685f, 288.89453f},
            {224.96704f, 148.91406f},
            {145.96436f, 21.941406f},
            {8.953857f, 154.94922f},
    };

    private float[][] leftPath = new float[][]{
            {86.971924f, 14.910156f},
            {31.963379f, 106.90234f},
            {4.9699707f, 202.9375f},
            {79.98462f, 408.89453f},
            {230.96973f, 281.92188f},
            {196.95605f, 206.92188f},
            {234.95776f, 161.92188f},
            {93.95923f, 21.941406f},
    };


    /**
     * Gives each arrow image a PathOnTouchListener built from its point array. The touch-down hook
     * sends that direction's method through CommandUtils.move, and the touch-up hook sends
     * MOVE_STOP, so every press is paired with a stop command on release. Called at the end of
     * onCreate, after the ImageViews are bound.
     */
    private void setPath() {

        //上方向
        mIvUp.setOnTouchListener(new PathOnTouchListener(upPath) {
            @Override
            protected void onTouchDown() {
                // The key is looked up exactly as spelled in Constant.commandMap, and getMethod
                // supplies the command name that is sent.
                CommandUtils.move(Constant.commandMap.get("FOWARD").getMethod(), ControlDeviceActivity.this, Constant.mDevice);

            }

            @Override
            protected void onTouchUp() {
                // All four release hooks send the same MOVE_STOP method, whichever direction was
                // pressed.
                CommandUtils.move(Constant.commandMap.get("MOVE_STOP").getMethod(), ControlDeviceActivity.this, Constant.mDevice);
            }
        });

        //下方向
        mIvDown.setOnTouchListener(new PathOnTouchListener(downPath) {
            @Override
            protected void onTouchDown() {
                CommandUtils.move(Constant.commandMap.get("BACKWARD").getMethod(), ControlDeviceActivity.this, Constant.mDevice);
            }

            @Override
            protected void onTouchUp() {
                CommandUtils.move(Constant.commandMap.get("MOVE_STOP").getMethod(), ControlDeviceActivity.this, Constant.mDevice);
            }
        });

        //左方向
        mIvLeft.setOnTouchListener(new PathOnTouchListener(leftPath) {
            @Override
            protected void onTouchDown() {
                CommandUtils.move(Constant.commandMap.get("LEFT").getMethod(), ControlDeviceActivity.this, Constant.mDevice);
            }

            @Override
            protected void onTouchUp() {
                CommandUtils.move(Constant.commandMap.get("MOVE_STOP").getMethod(), ControlDeviceActivity.this, Constant.mDevice);
            }
        });

        //右方向
        mIvRight.setOnTouchListener(new PathOnTouchListener(rightPath) {
            @Override
            protected void onTouchDown() {
                CommandUtils.move(Constant.commandMap.get("RIGHT").getMethod(), ControlDeviceActivity.this, Constant.mDevice);
            }

            @Override
            protected void onTouchUp() {
                CommandUtils.move(Constant.commandMap.get("MOVE_STOP").getMethod(), ControlDeviceActivity.this, Constant.mDevice);
            }
        });
    }

    /**
     * These subscribers run on the main thread because each one ends in view changes, either
     * through setBackgroundResource or through initCommandList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanSwtich(CleanSwtichBean swtichBean) {
        initCleanSwitch(swtichBean.getStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWindPower(FanStatusBean fanStatusBean) {
        initWindPower(fanStatusBean.getFanStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWaterStatus(WaterStatusBean waterStatusBean) {
        initWaterState(waterStatusBean.getWaterStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPressureState(PressureBean pressureBean) {
        initPreesureState(pressureBean.getPressure());
    }

    /**
     * 初始化开关状态
     */
    private void initCleanSwitch(Object cleanSwtich) {
        // The value arrives as an Object and is read through String.valueOf, so both Boolean and
        // String payloads work. For D900 devices, only text equal to "true" (ignoring case) counts
        // as running. "1", "false" or a null value (read as "null") show the start icon.
        if (Constant.D900List.contains(Constant.curPid)) {
            if (!Boolean.valueOf(String.valueOf(cleanSwtich))) {//关闭状态
                mIvStart.setBackgroundResource(R.drawable.start_btn);
                isStarting = false;
            } else {//开机状态
                mIvStart.setBackgroundResource(R.drawable.pause_btn);
                isStarting = true;
            }
        } else {
            // For other devices, only the exact string "0" means stopped, and anything else sets
            // the pause icon and isStarting. Example: a Boolean false becomes "false", which is
            // not "0", so it takes the running branch.
            if (String.valueOf(cleanSwtich).equals("0")) {//关闭状态
                mIvStart.setBackgroundResource(R.drawable.start_btn);
                isStarting = false;
            } else {//开机状态
                mIvStart.setBackgroundResource(R.drawable.pause_btn);
                isStarting = true;
            }
        }

    }

    /**
     * Translates a reported fan value into a fanLevel of 1 to 3, then rebuilds the grid with the
     * current highlight. D900 devices report "2", "3" or "4"; others report "FANHALTING",
     * "FANNORAM" or "FANMAX". Example: "3" on a D900 gives index 1, so fanLevel becomes 2 and
     * fan_2_icon is shown. An unmatched value leaves index at -1 and fanLevel unchanged, but the
     * grid is still rebuilt.
     */
    private void initWindPower(String windPower) {
        if (Constant.D900List.contains(Constant.curPid)) {
            int index = -1;
            switch (windPower) {
                case "2":
                    index = 0;
                    break;
                case "3":
                    index = 1;
                    break;
                case "4":
                    index = 2;
                    break;
            }
            switch (index) {
                case 0:
                    fanLevel = 1;
                    break;
                case 1:
                    fanLevel = 2;
                    break;
                case 2:
                    fanLevel = 3;
                    break;
            }
        } else {
            int index = -1;
            switch (windPower) {
                case "FANHALTING":
                    index = 0;
                    break;
                case "FANNORAM":
                    index = 1;
                    break;
                case "FANMAX":
                    index = 2;
                    break;
            }
            switch (index) {
                case 0:
                    fanLevel = 1;
                    break;
                case 1:
                    fanLevel = 2;
                    break;
                case 2:
                    fanLevel = 3;
                    break;
            }
        }
        initCommandList(commandList, curIndex);
    }

    /**
     * Acts only for D900 devices; other products ignore the event and skip the rebuild. It uses
     * the same "2"/"3"/"4" to 1/2/3 mapping as the fan, and unmatched values keep the old
     * waterLevel.
     */
    private void initWaterState(String waterState) {
        if (Constant.D900List.contains(Constant.curPid)) {
            int index = -1;
            switch (waterState) {
                case "2":
                    index = 0;
                    break;
                case "3":
                    index = 1;
                    break;
                case "4":
                    index = 2;
                    break;
            }
            switch (index) {
                case 0:
                    waterLevel = 1;
                    break;
                case 1:
                    waterLevel = 2;
                    break;
                case 2:
                    waterLevel = 3;
                    break;
            }
            initCommandList(commandList, curIndex);
        }
    }


    /**
     * Reads the int as bit flags, and only for D900 devices. Bit 0 sets pressureState, and bit 1
     * decides hasWater, which is forced false for the two product ids compared below. Example: 3
     * sets both bits, so pressureState is true and the water item appears. 2 gives false pressure
     * but still shows the water item, and 1 gives true pressure with no water item.
     */
    private void initPreesureState(int preesureState) {
        if (Constant.D900List.contains(Constant.curPid)) {
            int pre;
            // Masking with 0x1 keeps only bit 0, so higher bits never affect pressureState; for
            // example, 5 & 1 is 1.
            if (((preesureState) & 0x1) == 1)
                pre = 1;
            else
                pre = 0;
            switch (pre) {
                case 0:
                    pressureState = false;
                    break;
                case 1:
                    pressureState = true;
                    break;
            }
            //水箱状态
            if  (!(((preesureState) & 0x2) == 2) || Constant.curPid.equals("yh2elfi6y0i4nhxr") || Constant.curPid.equals("aaphkejk50gag4hn")){
                hasWater = false;
            }else {
                hasWater = true;
            }
            // Rebuilds so that the water item appears or disappears at once, with the current
            // highlight kept.
            initCommandList(commandList, curIndex);
        }
    }

    //切换按钮
    @OnClick({R.id.btn_start})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                // Chooses the command from the last reported switch state. isStarting is not
                // changed here; it flips only when a CleanSwtichBean arrives, so repeated taps
                // before then resend the same command.
                if (isStarting) {
                    CommandUtils.pushCleanSwtichOff(this, Constant.mDevice);
                } else {
                    CommandUtils.pushCleanSwtichOpen(this, Constant.mDevice);
                }
                break;
        }
    }

    @BindView(R.id.btn_up)
    ImageView mIvUp;

    @BindView(R.id.btn_right)
    ImageView mIvRight;

    @BindView(R.id.btn_left)
    ImageView mIvLeft;

    @BindView(R.id.btn_down)
    ImageView mIvDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before getState issues its request means the @Subscribe methods are already
        // in place when the request goes out.
        EventBus.getDefault().register(this);
        // Uses the title bar right after super.onCreate, so the base class must have set the
        // layout from getLayoutID and bound the @BindView fields by then.
        mTitleBar.leftExit(this);
        devId = getIntent().getStringExtra("devId");
        // Must run before anything calls initCommandList, because that method uses mAdapter.
        initRecyclerView();
        getState();
        setPath();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_ctrl_device;
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops main-thread events from reaching a finished
        // screen and releases the default EventBus's reference to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initRecyclerView() {
        // With three columns, the six D300 items fill two rows. The seven or eight D900 items and
        // the seven default items spill onto a third row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

        RecyclerViewUtil.addSpaceByRes(mRecyclerView, gridLayoutManager, R.dimen.ctrl_grid_width, R.dimen.ctrl_grid_height);


        mAdapter = new CtrlDeviceAdapter();

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The first build uses -1, so no mode is highlighted until a CleanStatusBean reports one.
        initCommandList(commandList, -1);

        // Items are matched by display name, not by position, because each item sits at a
        // different position in the D900, D300 and default layouts. The names compared here must
        // stay the same string resources used in initCommandList.
        mAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<CtrlDeviceAdapter.ViewHolder>() {
            @Override
            public void onItemClick(ViewGroup parent, CtrlDeviceAdapter.ViewHolder holder, int pos) {
                CommandItem commandItem = mAdapter.getItem(pos);

                if (commandItem.getName().equals(getResources().getString(R.string.ctrl_clean_auto))) {
                    // For each of the four clean-mode items, a tap while running sends switch-off
                    // whichever mode was tapped. Only when stopped does it start that mode, using
                    // the method from commandMap.
                    if (isStarting) {
                        CommandUtils.pushCleanSwtichOff(ControlDeviceActivity.this, Constant.mDevice);
                    } else {
                        CommandUtils.startClean(Constant.commandMap.get("CLEAN_AUTO").getMethod(), ControlDeviceActivity.this, Constant.mDevice);
                    }
                } else if (commandItem.getName().equals(getResources().getString(R.string.ctrl_clean_random))) {
                    if (isStarting) {
                        CommandUtils.pushCleanSwtichOff(ControlDeviceActivity.this, Constant.mDevice);
                    } else {
                        CommandUtils.startClean(Constant.commandMap.get("CLEAN_RANDOM").getMethod(), ControlDeviceActivity.this, Constant.mDevice);
                    }
                } else if (commandItem.getName().equals(getResources().getString(R.string.ctrl_clean_spot))) {
                    if (isStarting) {
                        CommandUtils.pushCleanSwtichOff(ControlDeviceActivity.this, Constant.mDevice);
                    } else {
                        CommandUtils.startClean(Constant.commandMap.get("CLEAN_SOPT").getMethod(), ControlDeviceActivity.this, Constant.mDevice);
                    }
                } else if (commandItem.getName().equals(getResources().getString(R.string.ctrl_clean_wall))) {
                    if (isStarting) {
                        CommandUtils.pushCleanSwtichOff(ControlDeviceActivity.this, Constant.mDevice);
                    } else {
                        CommandUtils.startClean(Constant.commandMap.get("CLEAN_WALL").getMethod(), ControlDeviceActivity.this, Constant.mDevice);
                    }
                } else if (commandItem.getName().equals(getResources().getString(R.string.ctrl_find_robbot))) {

                    // Find-robot is sent as a raw data point: its dp code is mapped to true and
                    // pushed with pushCommand instead of a method name.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(Constant.commandMap.get("FIND_ROBOT").getDp(), true);
                    CommandUtils.pushCommand(ControlDeviceActivity.this, Constant.mDevice, map);
                } else if (commandItem.getName().equals(getResources().getString(R.string.ctrl_find_sta))) {

                    // Find-station has no isStarting check; it is sent as a start-clean method
                    // whether or not cleaning is on.
                    CommandUtils.startClean(Constant.commandMap.get("FIND_STA").getMethod(), ControlDeviceActivity.this, Constant.mDevice);

                } else if (commandItem.getName().equals(getResources().getString(R.string.fan_level))) {
                    // The setting items open picker dialogs, and nothing is sent to the device
                    // until a value is picked.
                    showFanDialog();
                } else if (commandItem.getName().equals(getResources().getString(R.string.water_level))) {
                    showWaterDialog();
                } else if (commandItem.getName().equals(getResources().getString(R.string.pressure_state))) {
                    showPressureDialog();
                }
            }
        });
    }

    /**
     * 控制设备按钮集合
     */
    private ArrayList<CommandItem> initCommandList(ArrayList<CommandItem> list, int index) {
        // Stored first so that later rebuilds from level or pressure events reuse this highlight.
        curIndex = index; //当前点击的是哪一个按钮
        // Clearing and refilling the same list means the adapter always receives the complete item
        // set in the current layout's order.
        list.clear();
        // The D900 layout has four clean modes, find-station, find-robot and the fan item, plus
        // the water item only when hasWater is true: seven or eight items in all.
        if (Constant.D900List.contains(Constant.curPid)) {
            if (index == 0) {
                list.add(new CommandItem(R.drawable.clean_mode_auto_icon_press, getResources().getString(R.string.ctrl_clean_auto)));
            } else {
                list.add(new CommandItem(R.drawable.clean_mode_auto_icon, getResources().getString(R.string.ctrl_clean_auto)));
            }
            if (index == 1) {
                list.add(new CommandItem(R.drawable.clean_mode_random_icon_press, getResources().getString(R.string.ctrl_clean_random)));
            } else {
                list.add(new CommandItem(R.drawable.clean_mode_random_icon, getResources().getString(R.string.ctrl_clean_random)));
            }
            if (index == 2) {
                list.add(new CommandItem(R.drawable.clean_mode_spot_icon_press, getResources().getString(R.string.ctrl_clean_spot)));
            } else {
                list.add(new CommandItem(R.drawable.clean_mode_spot_icon, getResources().getString(R.string.ctrl_clean_spot)));
            }
            if (index == 3) {
                list.add(new CommandItem(R.drawable.clean_mode_wall_icon_press, getResources().getString(R.string.ctrl_clean_wall)));
            } else {
                list.add(new CommandItem(R.drawable.clean_mode_wall_icon, getResources().getString(R.string.ctrl_clean_wall)));
            }
            // Index 4 swaps the find-station icon for lightning_ing_icon instead of a pressed
            // variant.
            if (index == 4) {
                list.add(new CommandItem(R.drawable.lightning_ing_icon, getResources().getString(R.string.ctrl_find_sta)));
            } else {
                list.add(new CommandItem(R.drawable.lightning_icon, getResources().getString(R.string.ctrl_find_sta)));
            }
            // Find-robot has a single icon and is never highlighted.
            list.add(new CommandItem(R.drawable.find_robbot_icon, getResources().getString(R.string.ctrl_find_robbot)));

            // fanLevel only ever holds 1, 2 or 3, so exactly one fan item is added in every
            // layout.
            switch (fanLevel) {
                case 3:
                    list.add(new CommandItem(R.drawable.fan_3_icon, getResources().getString(R.string.fan_level)));
                    break;
                case 2:
                    list.add(new CommandItem(R.drawable.fan_2_icon, getResources().getString(R.string.fan_level)));
                    break;
                case 1:
                    list.add(new CommandItem(R.drawable.fan_1_icon, getResources().getString(R.string.fan_level)));
                    break;
            }
            if (hasWater){
                switch (waterLevel) {
                    case 3:
                        list.add(new CommandItem(R.drawable.water_3_icon, getResources().getString(R.string.water_level)));
                        break;
                    case 2:
                        list.add(new CommandItem(R.drawable.water_2_icon, getResources().getString(R.string.water_level)));
                        break;
                    case 1:
                        list.add(new CommandItem(R.drawable.water_1_icon, getResources().getString(R.string.water_level)));
                        break;
                }
            }
        } else if (Constant.D300List.contains(Constant.curPid)) {

            if (index == 0) {
                list.add(new CommandItem(R.drawable.clean_mode_auto_icon_press, getResources().getString(R.string.ctrl_clean_auto)));
            } else {
                list.add(new CommandItem(R.drawable.clean_mode_auto_icon, getResources().getString(R.string.ctrl_clean_auto)));
            }
            if (index == 2) {
                list.add(new CommandItem(R.drawable.clean_mode_spot_icon_press, getResources().getString(R.string.ctrl_clean_spot)));
            } else {
                list.add(new CommandItem(R.drawable.clean_mode_spot_icon, getResources().getString(R.string.ctrl_clean_spot)));
            }
            if (index == 3) {
                list.add(new CommandItem(R.drawable.clean_mode_wall_icon_press, getResources().getString(R.string.ctrl_clean_wall)));
            } else {
                list.add(new CommandItem(R.drawable.clean_mode_wall_icon, getResources().getString(R.string.ctrl_clean_wall)));
            }
            if (index == 4) {
                list.add(new CommandItem(R.drawable.lightning_ing_icon, getResources().getString(R.string.ctrl_find_sta)));
            } else {
                list.add(new CommandItem(R.drawable.lightning_icon, getResources().getString(R.string.ctrl_find_sta)));
            }
            list.add(new CommandItem(R.drawable.find_robbot_icon, getResources().getString(R.string.ctrl_find_robbot)));

            switch (fanLevel) {
                case 3:
                    list.add(new CommandItem(R.drawable.fan_3_icon, getResources().getString(R.string.fan_level)));
                    break;
                case 2:
                    list.add(new CommandItem(R.drawable.fan_2_icon, getResources().getString(R.string.fan_level)));
                    break;
                case 1:
                    list.add(new CommandItem(R.drawable.fan_1_icon, getResources().getString(R.string.fan_level)));
                    break;
            }
        } else {
            if (index == 0) {
                list.add(new CommandItem(R.drawable.clean_mode_auto_icon_press, getResources().getString(R.string.ctrl_clean_auto)));
            } else {
                list.add(new CommandItem(R.drawable.clean_mode_auto_icon, getResources().getString(R.string.ctrl_clean_auto)));
            }
            if (index == 1) {
                list.add(new CommandItem(R.drawable.clean_mode_random_icon_press, getResources().getString(R.string.ctrl_clean_random)));
            } else {
                list.add(new CommandItem(R.drawable.clean_mode_random_icon, getResources().getString(R.string.ctrl_clean_random)));
            }
            if (index == 2) {
                list.add(new CommandItem(R.drawable.clean_mode_spot_icon_press, getResources().getString(R.string.ctrl_clean_spot)));
            } else {
                list.add(new CommandItem(R.drawable.clean_mode_spot_icon, getResources().getString(R.string.ctrl_clean_spot)));
            }
            if (index == 3) {
                list.add(new CommandItem(R.drawable.clean_mode_wall_icon_press, getResources().getString(R.string.ctrl_clean_wall)));
            } else {
                list.add(new CommandItem(R.drawable.clean_mode_wall_icon, getResources().getString(R.string.ctrl_clean_wall)));
            }
            if (index == 4) {
                list.add(new CommandItem(R.drawable.lightning_ing_icon, getResources().getString(R.string.ctrl_find_sta)));
            } else {
                list.add(new CommandItem(R.drawable.lightning_icon, getResources().getString(R.string.ctrl_find_sta)));
            }
            list.add(new CommandItem(R.drawable.find_robbot_icon, getResources().getString(R.string.ctrl_find_robbot)));

            switch (fanLevel) {
                case 3:
                    list.add(new CommandItem(R.drawable.fan_3_icon, getResources().getString(R.string.fan_level)));
                    break;
                case 2:
                    list.add(new CommandItem(R.drawable.fan_2_icon, getResources().getString(R.string.fan_level)));
                    break;
                case 1:
                    list.add(new CommandItem(R.drawable.fan_1_icon, getResources().getString(R.string.fan_level)));
                    break;
            }
        }

        // Hands the rebuilt list to the adapter so the grid redraws with the new icons.
        mAdapter.setNewData(list);

        return list;
    }

    /**
     * Requests four data points from Constant.mDevice: the dp codes of FAN_MAX, WORK_STATUS,
     * CLEAN_WALL and CLEAN_SWITCH. onSuccess carries no values and only logs, while onError shows
     * both error strings in a toast. Any exception raised while building the list or calling the
     * device is caught and only printed.
     */
    private void getState() {
        try {
            List<String> dpCodes = new ArrayList<>();
            dpCodes.add(Constant.commandMap.get("FAN_MAX").getDp());
            dpCodes.add(Constant.commandMap.get("WORK_STATUS").getDp());
            dpCodes.add(Constant.commandMap.get("CLEAN_WALL").getDp());
            dpCodes.add(Constant.commandMap.get("CLEAN_SWITCH").getDp());
            if (dpCodes.size() != 0) {
                Constant.mDevice.getDpList(dpCodes, new IResultCallback() {
                    @Override
                    public void onError(String s, String s1) {
                        showOneToast("getDpError:" + s + "----" + s1);
                    }

                    @Override
                    public void onSuccess() {
                        Log.i("Otto", "获取状态成功");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanStatus(CleanStatusBean statusBean) {
        // The mode string is mapped to a highlight index by setCleanState.
        setCleanState(statusBean.getCleanStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWorkStatus(WorkStatusBean workStatusBean) {

    }

    /**
     * Maps the device's mode string to a grid index and rebuilds. D900 devices use "smart",
     * "random", "spiral", "wall_follow" and "chargego"; others use "clean_auto", "clean_random",
     * "clean_spot", "clean_wall" and "find_sta". Example: "spiral" gives index 2, which highlights
     * the spot item. "standby", "null" and any unknown value all clear the highlight with -1.
     */
    private void setCleanState(String state) {
        if (Constant.D900List.contains(Constant.curPid)) {
            int index = -1;
            switch (state) {
                case "smart":
                    index = 0;
                    break;
                case "random":
                    index = 1;
                    break;
                case "spiral":
                    index = 2;
                    break;
                case "wall_follow":
                    index = 3;
                    break;
                case "chargego":
                    index = 4;
                    break;
                case "standby":
                    index = 5;
                    break;
            }
            switch (index) {
                case 0:
                    initCommandList(commandList, 0);
                    break;
                case 1:
                    initCommandList(commandList, 1);
                    break;
                case 2:
                    initCommandList(commandList, 2);
                    break;
                case 3:
                    initCommandList(commandList, 3);
                    break;
                case 4:
                    initCommandList(commandList, 4);
                    break;
                case 5:
                    initCommandList(commandList, -1);
                    break;
                default:
                    initCommandList(commandList, -1);
                    break;
            }
        } else {
            // D300 devices also take this branch, because only D900List is checked above. Their
            // "clean_random" gives index 1, which the D300 layout has no item for.
            int index = -1;
            switch (state) {
                case "clean_auto":
                    index = 0;
                    break;
                case "clean_random":
                    index = 1;
                    break;
                case "clean_spot":
                    index = 2;
                    break;
                case "clean_wall":
                    index = 3;
                    break;
                case "find_sta":
                    index = 4;
                    break;
                case "null":
                    index = 5;
                    break;
            }
            switch (index) {
                case 0:
                    initCommandList(commandList, 0);
                    break;
                case 1:
                    initCommandList(commandList, 1);
                    break;
                case 2:
                    initCommandList(commandList, 2);
                    break;
                case 3:
                    initCommandList(commandList, 3);
                    break;
                case 4:
                    initCommandList(commandList, 4);
                    break;
                case 5:
                    initCommandList(commandList, -1);
                    break;
                default:
                    initCommandList(commandList, -1);
                    break;
            }
        }

    }

    //风力模式对话框
    private void showFanDialog() {
        // The pick is matched by text against entries 0 to 2 of R.array.wind_power, sending
        // FAN_STOP, FAN_NORMAL or FAN_MAX through selectWindPower. fanLevel is not touched here;
        // the fan icon changes only when a FanStatusBean arrives.
        if (mWindPowerDialog == null) {
            mWindPowerDialog = new WheelPickerDialog(this, R.string.select_wind_power, R.array.wind_power, new WheelPickerDialog.OnSelectListener() {
                @Override
                public void select(String select) {
                    String[] windPowerList = getResources().getStringArray(R.array.wind_power);
                    if (select.equals(windPowerList[0])) {
                        CommandUtils.selectWindPower(Constant.commandMap.get("FAN_STOP").getMethod(), ControlDeviceActivity.this, Constant.mDevice);
                    } else if (select.equals(windPowerList[1])) {
                        CommandUtils.selectWindPower(Constant.commandMap.get("FAN_NORMAL").getMethod(), ControlDeviceActivity.this, Constant.mDevice);
                    } else if (select.equals(windPowerList[2])) {
                        CommandUtils.selectWindPower(Constant.commandMap.get("FAN_MAX").getMethod(), ControlDeviceActivity.this, Constant.mDevice);
                    }
                }
            });
        }
        mWindPowerDialog.show();
    }

    /**
     * The water picker shows the R.array.wind_power labels, and entries 0, 1 and 2 send WATER_MIN,
     * WATER_NORNAL and WATER_MAX through selectWater. waterLevel is updated later, from a
     * WaterStatusBean.
     */
    private void showWaterDialog() {
        if (mWaterDialog == null) {
            mWaterDialog = new WheelPickerDialog(this, R.string.select_water, R.array.wind_power, new WheelPickerDialog.OnSelectListener() {
                @Override
                public void select(String select) {
                    String[] windPowerList = getResources().getStringArray(R.array.wind_power);
                    if (select.equals(windPowerList[0])) {
                        CommandUtils.selectWater(Constant.commandMap.get("WATER_MIN").getMethod(), ControlDeviceActivity.this, Constant.mDevice);
                    } else if (select.equals(windPowerList[1])) {
                        CommandUtils.selectWater(Constant.commandMap.get("WATER_NORNAL").getMethod(), ControlDeviceActivity.this, Constant.mDevice);
                    } else if (select.equals(windPowerList[2])) {
                        CommandUtils.selectWater(Constant.commandMap.get("WATER_MAX").getMethod(), ControlDeviceActivity.this, Constant.mDevice);
                    }
                }
            });
        }
        mWaterDialog.show();
    }

    /**
     * Entry 0 of R.array.pressure_state_list sends PRESSURE_STATE_OPEN and entry 1 sends
     * PRESSURE_STATE_OFF; any other text sends nothing. pressureState is left for the next
     * PressureBean to update.
     */
    private void showPressureDialog() {
        if (mPressureDialog == null) {
            mPressureDialog = new WheelPickerDialog(this, R.string.pressure_state, R.array.pressure_state_list, select -> {
                String[] stateList = getResources().getStringArray(R.array.pressure_state_list);
                if (select.equals(stateList[0])) {
                    CommandUtils.setPressureState(Constant.commandMap.get("PRESSURE_STATE_OPEN").getMethod(), ControlDeviceActivity.this, Constant.mDevice);
                } else if (select.equals(stateList[1])) {
                    CommandUtils.setPressureState(Constant.commandMap.get("PRESSURE_STATE_OFF").getMethod(), ControlDeviceActivity.this, Constant.mDevice);
                }
            });
        }

        mPressureDialog.show();
    }
}
