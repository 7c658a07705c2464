/*
 * Declares only public static final constants and no methods, all of them literals that Java
 * inlines into referencing classes at compile time. Most keys share Command_D500's numbers, but
 * 101 to 103 mean different things here, and there is no roll-brush life or reset key. Status,
 * mode, fan, direction, dust-box, water and fault values follow below in commented groups. Fault
 * codes are decimal strings of powers of two, and POWER_OPEN and POWER_OFF are booleans.
 */
package com.melrovel.lvke;

/**
 * All members are static, so callers read them as Command_G4.NAME.
 */
public class Command_G4 {
    public static final String COMMAND_CLEAN_SWITCH = "2";       //清洁开关
    public static final String COMMAND_CLEAN_MODE = "3";         //清洁方式
    public static final String COMMAND_MOVE_DIRECT = "4";        //方向控制
    public static final String COMMAND_WORK_STATUS = "5";        //工作状态
    public static final String COMMAND_ELECTRICITY = "6";        //电量
    public static final String COMMAND_MATERIAL_LIFE_BRUSH = "7";   //边刷寿命
    /**
     * Keys 8 and 11 are skipped, so life keys here are 7 and 9 only, each paired with reset key +3
     * (10 and 12).
     */
    public static final String COMMAND_MATERIAL_LIFE_HEPA = "9";    //滤网寿命
    public static final String COMMAND_RESET_BRUSH = "10";         //重置边刷
    public static final String COMMAND_RESET_HEPA = "12";          //重置滤网
    public static final String COMMAND_FIND_ROBOT = "13";          //寻找机器人
    public static final String COMMAND_FAN_MODE = "14";          //风量模式
    public static final String COMMAND_CLEAN_AREA = "16";         //清洁面积
    public static final String COMMAND_CLEAN_TIME = "17";        //清洁时间
    public static final String COMMAND_FALUT = "18";        //故障信息
    public static final String COMMAND_WATER_MODE = "20";       //水量调节
    /**
     * Do-not-disturb is 101 here but 122 in Command_D500, and 102 here resets settings while
     * Command_D500 uses 102 for the dust-collection switch. Keys must be taken from the matching
     * class.
     */
    public static final String COMMAND_DISTURB_SWITCH = "101";       //免打扰
    public static final String COMMAND_RESET_SETTING = "102";     //重置设置
    public static final String COMMAND_TEST = "103";     //测试机

    /********************************************工作状态************************************************************************************/
    public static final String WORK_CLEANING = "cleaning";                   //清扫
    public static final String WORK_CLEAN_EDGE = "wall_clean";               //沿边清扫
    public static final String WORK_CLEANING_AUTO = "smart_clean";           //螃蟹 自动清扫
    public static final String WORK_CLEAN_SPOT = "spot_clean";               //契子 清扫
    /**
     * This value is a Chinese phrase, not an ASCII token. It matches only text with exactly those
     * characters, and turning it into bytes needs a charset that covers them, such as UTF-8.
     */
    public static final String WORK_CLEAN_MOP = "拖地清扫中";                  //拖地清扫
    /**
     * "grid" is also CLEAN_GRID's value, just as "standby" is both WORK_HALTING and CLEAN_NULL.
     * Matching a bare value cannot tell a status from a mode.
     */
    public static final String WORK_CLEAN_GRID = "grid";           //格子清扫
    public static final String WORK_HALTING = "standby";                     //待机
    public static final String WORK_DOCKING = "goto_charge";                 //回充
    public static final String WORK_CHARG_COMP = "charge_done";              //充电座充满
    public static final String WORK_CHARGING_BASE = "charging";              //充电座充电
    public static final String WORK_PAUSED = "pause";       //暂停
    public static final String WORK_SLEEP = "sleep";                         //休眠

    /********************************************清洁模式************************************************************************************/
    public static final String CLEAN_AUTO = "smart";                 //熊猫瓶盖 自动清扫
    public static final String CLEAN_WALL = "wall_follow";           //沿边清扫
    public static final String CLEAN_RANDOM = "random";              //随机清扫
    public static final String CLEAN_SPOT = "spiral";                //定点清扫
    public static final String CLEAN_NULL = "standby";               //待机
    public static final String CLEAN_CHARGGO = "chargego";           //契子 自动拖扫
    public static final String CLEAN_GRID = "grid";           //格子清扫

    /********************************************风量模式************************************************************************************/
    public static final String FAN_STRONG = "normal";    //强劲
    public static final String FAN_MAX = "strong";       //最大

    /********************************************方向控制************************************************************************************/
    public static final String FOWARD = "forward";       //前
    public static final String STOP = "stop";            //停止
    public static final String BACKWARD = "backward";    //后
    public static final String LEFT = "turn_left";       //左
    public static final String RIGHT = "turn_right";     //右

    /********************************************基站集尘************************************************************************************/
    public static final String INSTALLED  = "installed";    //已安装
    public static final String NONE = "none";       //未安装

    /********************************************水量调节************************************************************************************/
    public static final String WATER_MIN = "low";          //低
    public static final String WATER_NORMAL = "middle"; //标准
    public static final String WATER_MAX = "high";       //高

    /********************************************故障信息************************************************************************************/
    public static final String FAULT_NONE = "0";         //无故障
    public static final String FAULT_IMP = "2";          //碰撞故障
    public static final String FAULT_CLIFF = "1";        //悬崖故障
    public static final String FAULT_WHL = "4";          //轮子故障
    public static final String FAULT_BRUSH = "8";        //边刷电机故障
    public static final String FAULT_FAN = "16";         //清扫电机故障
    public static final String FAULT_ROLLBRUSH = "32";   //滚刷故障
    public static final String FAULT_LOWPOWER = "64";    //低电量
    public static final String FAULT_NONE_DUST_BOX = "512";    //有集尘仓，没有装配好
    public static final String FAULT_BOX_FULL = "2048";    //集尘仓满
    public static final String FAULT_BOX_ERROR = "256";    //集尘仓故障
    public static final String FAULT_MAGNETIC = "1024";    //磁铁故障
    public static final String FAULT_PRECIPITATION_ANOMALIES = "4096";     //降水异物故障
    public static final String FAULT_BOX_NOT_INSTALLED = "8192";     //有集尘仓 未安装好
    public static final String FAULT_FROM_GROUND = "16384";     //有集尘仓 离地

    public static final String FAULT_GIVEUP = "128";     //放弃集尘
    public static final String FAULT_NODUST = "256";     //没有集尘仓

    /********************************************工作开关************************************************************************************/
    public static final boolean POWER_OPEN = true;    //开机
    public static final boolean POWER_OFF = false;    //关机

}
