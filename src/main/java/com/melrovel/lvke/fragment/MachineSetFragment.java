/*
 * Shows the cleaning controls for one robot cleaner and keeps them in step with the device: taps
 * send commands through CommandUtils, and device state comes back as EventBus events that repaint
 * the buttons. Two device families are handled. Product ids in Constant.D900List use one set of
 * status strings and gate their state handlers. Every other product id uses a second set. The
 * fields curCleanModel, isStarting and hasWater are written by the event handlers and read by the
 * click handler and setCleanState. So a tap acts on the latest state the device has pushed. On
 * view creation the fragment registers for events and then asks the device for the relevant DP
 * values.
 */
package com.melrovel.lvke.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.BaseFragment;
import com.melrovel.lvke.bean.CleanStatusBean;
import com.melrovel.lvke.bean.CleanSwtichBean;
import com.melrovel.lvke.bean.FanStatusBean;
import com.melrovel.lvke.bean.FaultBean;
import com.melrovel.lvke.bean.PressureBean;
import com.melrovel.lvke.bean.WaterStatusBean;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.widget.FaultDialog;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Butter Knife fields below are only valid between view binding and onDestroyView. Every
 * handler that touches them runs on the main thread because of ThreadMode.MAIN.
 */
public class MachineSetFragment extends BaseFragment {
    @BindView(R.id.iv_auto)
    ImageView mIvAuto;
    @BindView(R.id.iv_wall)
    ImageView mIvWall;
    @BindView(R.id.iv_spot)
    ImageView mIvSpot;
    @BindView(R.id.layout_auto)
    LinearLayout mAutoLayout;
    @BindView(R.id.layout_wall)
    LinearLayout mWallLayout;
    @BindView(R.id.layout_spot)
    LinearLayout mSpotLayout;
    @BindView(R.id.tv_auto)
    TextView mTvAuto;
    @BindView(R.id.tv_fan)
    TextView mTvFan;
    @BindView(R.id.iv_xili_1)
    ImageView mIvSuction1;
    @BindView(R.id.iv_xili_2)
    ImageView mIvSuction2;
    @BindView(R.id.iv_xili_3)
    ImageView mIvSuction3;
    @BindView(R.id.layout_fan)
    LinearLayout mFanLayout;
    @BindView(R.id.iv_water_1)
    ImageView mIvWater1;
    @BindView(R.id.iv_water_2)
    ImageView mIvWater2;
    @BindView(R.id.iv_water_3)
    ImageView mIvWater3;

    @BindView(R.id.layout_water)
    LinearLayout mWaterLayout;
    @BindView(R.id.layout_xili)
    LinearLayout mXiliLayout;
    /**
     * Created lazily on the first real fault, then reused so that repeated faults update one
     * dialog instead of stacking new ones.
     */
    private FaultDialog faultDialog;

    /**
     * 产品 ID
     */
    private String pid;
    private String devId;
    /**
     * Last clean mode string pushed by the device. It starts empty, so before the first
     * CleanStatusBean arrives no mode comparison in onViewClick matches, and each mode tap starts
     * cleaning.
     */
    private String curCleanModel="";
    /**
     * Tank-present flag taken from the last pressure event. It is only ever set for D900 product
     * ids, and setCleanState reads it to decide whether the suction row is shown.
     */
    private boolean hasWater = false;

    /**
     * 开关状态
     */
    private boolean isStarting;


    /**
     * Fault string "0" means no fault and is ignored. Any other value is turned into a readable
     * message by CommandUtils and shown in the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFault(FaultBean bean) {
        if (!bean.getFaultStr().equals("0")) {
            String faultStr = CommandUtils.getMsgByFault(getActivity(), bean.getFaultStr());
            // The first fault builds the dialog with its message; later faults only replace the
            // text before show() is called again.
            if (faultDialog == null) {
                faultDialog = new FaultDialog(getActivity(), faultStr);
            }else {
                faultDialog.setValue(faultStr);
            }
            faultDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    /**
     * Registration comes before initData, so state events posted after the DP request find this
     * fragment subscribed. The arguments bundle must carry "pid", because every branch below
     * depends on it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        devId = getArguments().getString("devId");
        pid = getArguments().getString("pid");
        // This is only the initial visibility: the water row starts visible for D900 ids except
        // the one excluded id, and later pressure events can change it.
        if (Constant.D900List.contains(pid)
                && !"qv442aix6nlsktmi".equals(pid)) {
            mWaterLayout.setVisibility(View.VISIBLE);
        }else {
            mWaterLayout.setVisibility(View.GONE);
        }
        mTvAuto.setText(R.string.clean_auto);
        initData();
    }

    /**
     * Pairs with the register call in onViewCreated. Without it, a recreated view would register
     * the same instance again, which EventBus rejects with an exception, and events would keep
     * arriving for views that are no longer bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Dispatches every control tap by view id. Mode taps act as toggles whose behavior depends on
     * the product family. Suction and water taps always send their level, and the highlighted icon
     * only changes when the device echoes the new state back as an event.
     */
    @OnClick({R.id.layout_auto, R.id.layout_wall, R.id.layout_spot, R.id.layout_xili_1, R.id.layout_xili_2,
            R.id.layout_xili_3, R.id.layout_water_1, R.id.layout_water_2, R.id.layout_water_3, R.id.layout_find_robot})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_find_robot:
                //寻 找 机器人
                HashMap<String, Object> findRobot = new HashMap<>();
                // The map key is the DP id of the FIND_ROBOT entry and the value true triggers it.
                // It is pushed as-is, with no state check.
                findRobot.put(Constant.commandMap.get("FIND_ROBOT").getDp(), true);
                CommandUtils.pushCommand((BaseActivity) getActivity(), Constant.mDevice, findRobot);
                break;
            case R.id.layout_auto:
                //自动清扫  CLEAN_AUTO
                if (!Constant.D900List.contains(pid)) {
                    // Non-D900 toggle by mode name: with curCleanModel "clean_auto" a tap sends
                    // switch-off. With "clean_wall" or "" the same tap starts auto cleaning
                    // instead.
                    if (curCleanModel.equals("clean_auto")) {
                        CommandUtils.pushCleanSwtichOff((BaseActivity) getActivity(), Constant.mDevice);
                    } else {
                        CommandUtils.startClean(Constant.commandMap.get("CLEAN_AUTO").getMethod(),
                                (BaseActivity) getActivity(), Constant.mDevice);
                    }
                } else {
                    // While a D900 is in "smart" mode, an auto tap always stops it. The wall and
                    // spot buttons are restored to full opacity before the command, and the return
                    // skips the isStarting check below.
                    if (curCleanModel.equals("smart")) {
                        Log.i("Test","执行机器停止方法");
                        mWallLayout.setAlpha(1.0f);
                        mSpotLayout.setAlpha(1.0f);
                        CommandUtils.pushCleanSwtichOff((BaseActivity) getActivity(), Constant.mDevice);
                        return;
                    }
                    // For D900 the on/off switch state decides, not the mode name. Dimming wall
                    // and spot to 0.2 before starting auto matches how setCleanState paints
                    // "smart", so the buttons look right before the device confirms.
                    if (isStarting) {
                        CommandUtils.pushCleanSwtichOff((BaseActivity) getActivity(), Constant.mDevice);
                    } else {
                        mWallLayout.setAlpha(0.2f);
                        mSpotLayout.setAlpha(0.2f);
                        CommandUtils.startClean(Constant.commandMap.get("CLEAN_AUTO").getMethod(),
                                (BaseActivity) getActivity(), Constant.mDevice);
                    }
                }

                break;
            case R.id.layout_wall:
                //沿墙清扫 CLEAN_WALL
                if (!Constant.D900List.contains(pid)) {
                    if (curCleanModel.equals("clean_wall")) {
                        CommandUtils.pushCleanSwtichOff((BaseActivity) getActivity(), Constant.mDevice);
                    } else {
                        CommandUtils.startClean(Constant.commandMap.get("CLEAN_WALL").getMethod(),
                                (BaseActivity) getActivity(), Constant.mDevice);
                    }
                } else {
                    // Wall taps are ignored while a D900 is cleaning in "smart" mode, so auto can
                    // only be left through the auto button.
                    if (curCleanModel.equals("smart")) {
                        return;
                    }
                    // If the switch is on in any other mode, this tap stops cleaning rather than
                    // switching to wall mode, and a second tap is needed to start wall cleaning.
                    if (isStarting) {
                        CommandUtils.pushCleanSwtichOff((BaseActivity) getActivity(), Constant.mDevice);
                    } else {
                        CommandUtils.startClean(Constant.commandMap.get("CLEAN_WALL").getMethod(),
                                (BaseActivity) getActivity(), Constant.mDevice);
                    }
                }
                break;
            case R.id.layout_spot:
                //定点清扫 CLEAN_SOPT
                if (!Constant.D900List.contains(pid)) {
                    if (curCleanModel.equals("clean_spot")) {
                        CommandUtils.pushCleanSwtichOff((BaseActivity) getActivity(), Constant.mDevice);
                    } else {
                        CommandUtils.startClean(Constant.commandMap.get("CLEAN_SOPT").getMethod(),
                                (BaseActivity) getActivity(), Constant.mDevice);
                    }

                } else {
                    // Spot follows the same rules as wall: ignored during "smart", otherwise it
                    // stops a running clean or starts spot cleaning when stopped.
                    if (curCleanModel.equals("smart")) return;
                    if (isStarting) {
                        CommandUtils.pushCleanSwtichOff((BaseActivity) getActivity(), Constant.mDevice);
                    } else {
                        CommandUtils.startClean(Constant.commandMap.get("CLEAN_SOPT").getMethod(),
                                (BaseActivity) getActivity(), Constant.mDevice);
                    }

                }
                break;
            // The three suction buttons send the FAN_STOP, FAN_NORMAL and FAN_MAX command values
            // with no toggle logic, so tapping the current level sends it again.
            case R.id.layout_xili_1:
                //0-静默 FANHALTING
                CommandUtils.selectWindPower(Constant.commandMap.get("FAN_STOP").getMethod(),
                        (BaseActivity) getActivity(), Constant.mDevice);
                break;
            case R.id.layout_xili_2:
                //1-自动 FANNORAM
                CommandUtils.selectWindPower(Constant.commandMap.get("FAN_NORMAL").getMethod(),
                        (BaseActivity) getActivity(), Constant.mDevice);
                break;
            case R.id.layout_xili_3:
                //2-强劲 FANMAX
                CommandUtils.selectWindPower(Constant.commandMap.get("FAN_MAX").getMethod(),
                        (BaseActivity) getActivity(), Constant.mDevice);
                break;
            // Water levels follow the same pattern as suction. The row holding these buttons is
            // only made visible for D900 products.
            case R.id.layout_water_1:
                //小 2
                CommandUtils.selectWater(Constant.commandMap.get("WATER_MIN").getMethod(),
                        (BaseActivity) getActivity(), Constant.mDevice);
                break;
            case R.id.layout_water_2:
                //中 3
                CommandUtils.selectWater(Constant.commandMap.get("WATER_NORNAL").getMethod(),
                        (BaseActivity) getActivity(), Constant.mDevice);
                break;
            case R.id.layout_water_3:
                //大 4
                CommandUtils.selectWater(Constant.commandMap.get("WATER_MAX").getMethod(),
                        (BaseActivity) getActivity(), Constant.mDevice);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPressureState(PressureBean pressureBean) {
        initPreesureState(pressureBean.getPressure());
    }

    /**
     * The mode is stored before the UI is repainted, so the next tap in onViewClick compares
     * against this value even if repainting takes a different branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanStatus(CleanStatusBean bean) {
        curCleanModel = bean.getCleanStatus();
        setCleanState(bean.getCleanStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCleanSwtich(CleanSwtichBean cleanSwtichBean) {
        initCleanSwitch(cleanSwtichBean.getStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWaterStatus(WaterStatusBean waterStatusBean) {
        initWaterState(waterStatusBean.getWaterStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWindPower(FanStatusBean fanStatusBean) {
        initWindPower(fanStatusBean.getFanStatus());
    }


    /**
     * Tank detection reads bit value 2 of the pressure word. Pressure 3 gives 3 & 2 = 2, so the
     * tank counts as present: the water row is shown and suction is hidden. Pressure 1 gives 0,
     * which shows suction and hides water. Non-D900 products ignore this event, so hasWater stays
     * false for them.
     */
    private void initPreesureState(int pressure) {
        if (Constant.D900List.contains(pid)) {   //是D900系列,其他的消息消息不执行监听
            //判断水箱是否安装
            boolean hasWater1 = (pressure & 2) == 2;
            //根据水箱判断控制面板的显示效果
            if (hasWater1) {
                hasWater = true;
                mWaterLayout.setVisibility(View.VISIBLE);
                mXiliLayout.setVisibility(View.GONE);
            } else {
                hasWater = false;
                mWaterLayout.setVisibility(View.GONE);
                mXiliLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Paints the mode buttons for a pushed mode string, using "smart", "wall_follow" and "spiral"
     * for D900 and "clean_auto", "clean_wall" and "clean_spot" for others. The active mode icon
     * gets its pressed drawable. Auto dims wall and spot to 0.2 and shows the fan row, while wall
     * and spot hide both the fan and suction rows. Any unrecognized string, including the other
     * family's names, falls to default, which resets everything.
     */
    private void setCleanState(String status) {
        if (Constant.D900List.contains(pid)) {   //是D900系列,其他的消息消息不执行监听
            //根据推送的内容更改按键的状态
            /**
             * "smart"--自动
             "wall_follow"--沿墙
             "spiral"--定点
             */
            switch (status) {
                case "smart":
                    //自动
                    mIvAuto.setBackgroundResource(R.drawable.set_auto_press);
                    mIvWall.setBackgroundResource(R.drawable.set_yanbian);
                    Log.d("kkkkk","1");
                    mWallLayout.setAlpha(0.2f);
                    mSpotLayout.setAlpha(0.2f);
                    mIvSpot.setBackgroundResource(R.drawable.set_spot);
                    mTvFan.setVisibility(View.VISIBLE);
                    mFanLayout.setVisibility(View.VISIBLE);
                    // With a tank fitted the suction row stays hidden even in auto, because the
                    // water row, shown by initPreesureState, takes its place.
                    if (hasWater) {
                        mXiliLayout.setVisibility(View.GONE);
                    }else {
                        mXiliLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case "wall_follow":
                    //沿墙
                    mIvAuto.setBackgroundResource(R.drawable.set_auto);
                    mIvWall.setBackgroundResource(R.drawable.yanbian_press);
                    mWallLayout.setAlpha(1.0f);
                    mSpotLayout.setAlpha(1.0f);
                    mIvSpot.setBackgroundResource(R.drawable.set_spot);
                    mTvFan.setVisibility(View.GONE);
                    mFanLayout.setVisibility(View.GONE);
                    mXiliLayout.setVisibility(View.GONE);
                    break;
                case "spiral":
                    //定点清扫
                    mIvAuto.setBackgroundResource(R.drawable.set_auto);
                    mIvWall.setBackgroundResource(R.drawable.set_yanbian);
                    mWallLayout.setAlpha(1.0f);
                    mSpotLayout.setAlpha(1.0f);
                    mIvSpot.setBackgroundResource(R.drawable.set_spot_press);
                    mTvFan.setVisibility(View.GONE);
                    mFanLayout.setVisibility(View.GONE);
                    mXiliLayout.setVisibility(View.GONE);
                    break;
                default: {
                    //未选中任何模式
                    mIvAuto.setBackgroundResource(R.drawable.set_auto);
                    mIvWall.setBackgroundResource(R.drawable.set_yanbian);
                    mWallLayout.setAlpha(1.0f);
                    mSpotLayout.setAlpha(1.0f);
                    mIvSpot.setBackgroundResource(R.drawable.set_spot);
                    mTvFan.setVisibility(View.VISIBLE);
                    mFanLayout.setVisibility(View.VISIBLE);
                    // The D900 idle state uses the same tank rule as "smart", so the
                    // tank-dependent row choice survives a return to no mode.
                    if (hasWater) {
                        mXiliLayout.setVisibility(View.GONE);
                    }else {
                        mXiliLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
        } else {        //非D900系列
            /**
             * "clean_auto"--自动
             "clean_wall"--沿墙
             "clean_spot"--定点
             */
            switch (status) {
                // Non-D900 products have no tank flag, so their auto and default branches always
                // show the suction row.
                case "clean_auto":
                    //自动
                    mIvAuto.setBackgroundResource(R.drawable.set_auto_press);
                    mIvWall.setBackgroundResource(R.drawable.set_yanbian);
                    mWallLayout.setAlpha(0.2f);
                    mSpotLayout.setAlpha(0.2f);
                    mIvSpot.setBackgroundResource(R.drawable.set_spot);
                    mTvFan.setVisibility(View.VISIBLE);
                    mFanLayout.setVisibility(View.VISIBLE);
                    mXiliLayout.setVisibility(View.VISIBLE);
                    break;
                case "clean_wall":
                    //沿墙
                    mIvAuto.setBackgroundResource(R.drawable.set_auto);
                    mIvWall.setBackgroundResource(R.drawable.yanbian_press);
                    mWallLayout.setAlpha(1);
                    mSpotLayout.setAlpha(1);
                    mIvSpot.setBackgroundResource(R.drawable.set_spot);
                    mTvFan.setVisibility(View.GONE);
                    mFanLayout.setVisibility(View.GONE);
                    mXiliLayout.setVisibility(View.GONE);
                    break;
                case "clean_spot":
                    //定点清扫
                    mIvAuto.setBackgroundResource(R.drawable.set_auto);
                    mIvWall.setBackgroundResource(R.drawable.set_yanbian);
                    mWallLayout.setAlpha(1);
                    mSpotLayout.setAlpha(1);
                    mIvSpot.setBackgroundResource(R.drawable.set_spot_press);
                    mTvFan.setVisibility(View.GONE);
                    mFanLayout.setVisibility(View.GONE);
                    mXiliLayout.setVisibility(View.GONE);
                    break;
                default: {
                    //未选中任何模式
                    mIvAuto.setBackgroundResource(R.drawable.set_auto);
                    mIvWall.setBackgroundResource(R.drawable.set_yanbian);
                    mIvSpot.setBackgroundResource(R.drawable.set_spot);
                    mWallLayout.setAlpha(1);
                    mSpotLayout.setAlpha(1);
                    mTvFan.setVisibility(View.VISIBLE);
                    mFanLayout.setVisibility(View.VISIBLE);
                    mXiliLayout.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

    }

    /**
     * Sets isStarting, which decides whether D900 mode taps start or stop cleaning. D900 status is
     * read as text by Boolean.valueOf, where only "true" (any case) counts as on, so "false", "1"
     * and "null" all mean off. For other products only the text "0" means off: status 0 gives "0"
     * and off, while 1, "1" or any other value means on.
     */
    private void initCleanSwitch(Object status) {
        if (Constant.D900List.contains(pid)) {   //是D900系列,其他的消息消息不执行监听
            boolean cleanSwtich = Boolean.valueOf(String.valueOf(status));
            //根据推送的内容更改按键的状态
            if (!cleanSwtich) {
                //false--关
                isStarting = false;
            } else {
                //开
                isStarting = true;
            }
        } else {
            if (String.valueOf(status).equals("0")) {
                isStarting = false;
            } else {
                isStarting = true;
            }
        }


    }

    /**
     * D900 water levels "2", "3" and "4" each highlight one of the three icons and clear the other
     * two. Any other value leaves the icons unchanged, and non-D900 products ignore the event.
     */
    private void initWaterState(String status) {
        if (Constant.D900List.contains(pid)) {
            switch (status) {
                case "2": //小
                    mIvWater1.setBackgroundResource(R.drawable.water_1_press);
                    mIvWater2.setBackgroundResource(R.drawable.water_2);
                    mIvWater3.setBackgroundResource(R.drawable.water_3);
                    break;
                case "3": //中
                    mIvWater1.setBackgroundResource(R.drawable.water_1);
                    mIvWater2.setBackgroundResource(R.drawable.water_2_press);
                    mIvWater3.setBackgroundResource(R.drawable.water_3);
                    break;
                case "4": //大
                    mIvWater1.setBackgroundResource(R.drawable.water_1);
                    mIvWater2.setBackgroundResource(R.drawable.water_2);
                    mIvWater3.setBackgroundResource(R.drawable.water_3_press);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The same three-icon highlighting as water, but the level names differ by family. D900 uses
     * "2", "3" and "4", and other products use FANHALTING, FANNORAM and FANMAX. Unknown values
     * leave the current highlight in place.
     */
    private void initWindPower(String status) {
        if (Constant.D900List.contains(pid)) {   //是D900系列,其他的消息消息不执行监听
            switch (status) {
                case "2": //小
                    mIvSuction1.setBackgroundResource(R.drawable.xili_1_press);
                    mIvSuction2.setBackgroundResource(R.drawable.xili_2);
                    mIvSuction3.setBackgroundResource(R.drawable.xili_3);
                    break;
                case "3": //中
                    mIvSuction1.setBackgroundResource(R.drawable.xili_1);
                    mIvSuction2.setBackgroundResource(R.drawable.xili_2_press);
                    mIvSuction3.setBackgroundResource(R.drawable.xili_3);
                    break;
                case "4": //大
                    mIvSuction1.setBackgroundResource(R.drawable.xili_1);
                    mIvSuction2.setBackgroundResource(R.drawable.xili_2);
                    mIvSuction3.setBackgroundResource(R.drawable.xili_3_press);
                    break;
                default:
                    break;
            }
        } else {
            switch (status) {
                case "FANHALTING":
                    //静噪
                    mIvSuction1.setBackgroundResource(R.drawable.xili_1_press);
                    mIvSuction2.setBackgroundResource(R.drawable.xili_2);
                    mIvSuction3.setBackgroundResource(R.drawable.xili_3);
                    break;
                case "FANNORAM":
                    //自动
                    mIvSuction1.setBackgroundResource(R.drawable.xili_1);
                    mIvSuction2.setBackgroundResource(R.drawable.xili_2_press);
                    mIvSuction3.setBackgroundResource(R.drawable.xili_3);
                    break;
                case "FANMAX":
                    //强劲
                    mIvSuction1.setBackgroundResource(R.drawable.xili_1);
                    mIvSuction2.setBackgroundResource(R.drawable.xili_2);
                    mIvSuction3.setBackgroundResource(R.drawable.xili_3_press);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Asks the device to report the listed DPs. The callback carries no values, only success or an
     * error toast, so the UI changes only when the subscriber methods above receive the resulting
     * state events.
     */
    private void initData() {
        try {
            //吸力
            List<String> dpList = new ArrayList<>();
            // Only the DP id of each commandMap entry is used here, not its command value. The
            // FAN_MAX entry stands for the suction DP and the CLEAN_WALL entry for the clean mode
            // DP.
            dpList.add(Constant.commandMap.get("FAN_MAX").getDp());
            //工作状态
            dpList.add(Constant.commandMap.get("WORK_STATUS").getDp());
            //清扫模式
            dpList.add(Constant.commandMap.get("CLEAN_WALL").getDp());
            //清扫开关
            dpList.add(Constant.commandMap.get("CLEAN_SWITCH").getDp());
            // Only D900 products also request water level and pressure state, matching the
            // handlers that act on those events only for D900 ids.
            if (Constant.D900List.contains(pid)) {
                dpList.add(Constant.commandMap.get("WATER_NORNAL").getDp());
                //压力物理开关和水电泵开关变化
                dpList.add(Constant.commandMap.get("PRESSURE_STATE_OPEN").getDp());
            }

            if (dpList.size() != 0) {
                // Constant.mDevice must already be set. A null device or a missing commandMap key
                // throws inside the try and is only printed, which leaves the controls in their
                // layout defaults until events arrive.
                Constant.mDevice.getDpList(dpList, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        showOneToast(error);
                    }

                    @Override
                    public void onSuccess() {
                        Log.i("Jim", "获取状态成功");
                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
