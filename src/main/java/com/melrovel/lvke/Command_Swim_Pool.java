/*
 * Constants for a pool-cleaning robot: numeric-string DP ids, then the word values for its
 * cleaning modes, movement directions and work states. All members are compile-time literals
 * inlined into callers, with no behaviour of their own.
 */
package com.melrovel.lvke;

public class Command_Swim_Pool {
    public static final String COMMAND_SWITCH="1";//清扫开关
    public static final String COMMAND_SWITCH_GO="2";//返回
    public static final String COMMAND_MODE="3";//清扫模式
    public static final String COMMAND_MOVE_DIRECT="4";//运行方向
    public static final String COMMAND_STATUS="5";//工作状态
    public static final String COMMAND_BATTERY="6";//电池电量
    /**
     * The ids skip 7 between battery (6) and area (8).
     */
    public static final String COMMAND_CLEAN_AREA="8";//清扫面积
    public static final String COMMAND_CLEAN_TIME="9";//清理时间
    public static final String COMMAND_FAULT="10";//故障上报
    /**
     * Extended ids start at 101, 111 is not declared, and 112 to 115 appear out of order further
     * down.
     */
    public static final String COMMAND_RECHARGE="101";
    public static final String COMMAND_POOL_PARA="102";//水池尺寸参数设置
    public static final String COMMAND_CLEAN_RECORD="103";//清理总记录
    public static final String COMMAND_WATER_FLOW="104";//水流大小控制
    public static final String COMMAND_RECHARGE_BATTERY="105";//回充电源电压
    public static final String COMMAND_SPEED = "106";//速度反馈
    public static final String COMMAND_FRONT_ULTRASOUND = "107";//前向超声波距离反馈
    public static final String COMMAND_SIDE_ULTRASOUND = "108";//侧向超声波距离反馈
    public static final String COMMAND_WALL_CLEAN_TIME = "109";//慢贴壁清扫时间
    public static final String COMMAND_SUBSCRIBE = "110";//预约开关
    public static final String COMMAND_ROLL_BRUSH_LIFE = "114";
    public static final String COMMAND_MAIN_BRUSH_LIFE = "115";
    public static final String COMMAND_TRACK_LIFE = "113";
    public static final String COMMAND_SHRAPNEL_LIFE = "112";


    //清扫方式
    public static final String MODE_POOL_ALL="pool_all";//全池
    public static final String MODE_BOTTOM="pool_bottom";//池底
    public static final String MODE_BOT_WL="pool_bot_wl";//池壁底

    // 运行方向
    public static final String FOWARD="forward";//前进
    public static final String BACKWARD="backward";//后退
    public static final String LEFT="turn_left";//左拐
    public static final String RIGHT="turn_right";//右拐
    public static final String STOP="stop";//停止
    //工作状态
    public static final String WORK_CLEAN = "clean";//清洁状态
    public static final String WORK_CHARGE = "charge";//充电状态
    public static final String WORK_DOCK = "dock";//归桩状态
    public static final String WORK_FULL_CHARGE = "full_charge";//充满电状态
    /**
     * The value is standby, the same string as Command_LSLaser.CURRENT_MODE_STANDBY, so the string
     * alone does not tell which class's state it is.
     */
    public static final String WORK_HALTING = "standby";//待机状态
    public static final String WORK_ERROR = "error";//故障状态
}
