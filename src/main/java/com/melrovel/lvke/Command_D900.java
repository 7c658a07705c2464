/*
 * Declares only public static final constants and no methods. Every value is a literal that Java
 * inlines into referencing classes at compile time. Like-named keys from 2 to 18 reuse
 * Command_D500's numbers, plus a few three-digit keys such as 101 to 107 and 999. The status,
 * mode, fan, water and fault values differ in spelling from Command_D500's: status words are
 * capitalised, fan and water levels are numeric strings, and faults are upper-case names.
 */
package com.melrovel.lvke;

/**
 * All members are static, so callers read them as Command_D900.NAME without creating an instance.
 */
public class Command_D900 {

    /**
     * Its values are WATER_MIN "2", WATER_NORMAL "3" and WATER_MAX "4". These are numeric strings
     * starting at 2, so they compare as text, not as ints.
     */
    public static final String COMMAND_WATER_CTRL = "101";          //拖地水量（枚举）
    public static final String COMMAND_ROBOT_MODEL = "102";          //产品型号
    public static final String COMMAND_TEST = "105";                 //测试机
    public static final String COMMAND_TIME_SETTING = "106";         //倒计时设置

    public static final String COMMAND_CARPET_PRESS = "107";         //地毯按压

    /**
     * Keys 2 to 18 have the same numbers as the like-named keys in Command_D500, but their values
     * differ. For example, the auto-clean status is "Cleaning_Auto" here and "smart_clean" there,
     * so match values against this class's constants.
     */
    public static final String COMMAND_CLEAN_SWITCH = "2";       //清洁开关
    public static final String COMMAND_CLEAN_MODE = "3";         //清洁方式
    /**
     * The direction words further down must be matched as spelled. Forward is "foward" here but
     * "forward" in Command_D500.
     */
    public static final String COMMAND_MOVE_DIRECT = "4";        //方向控制
    public static final String COMMAND_WORK_STATUS = "5";        //工作状态
    public static final String COMMAND_ELECTRICITY = "6";        //电量
    public static final String COMMAND_MATERIAL_LIFE_BRUSH = "7";   //边刷寿命
    public static final String COMMAND_MATERIAL_LIFE_ROLLBRU = "8"; //滚刷寿命
    public static final String COMMAND_MATERIAL_LIFE_HEPA = "9";    //滤网寿命
    public static final String COMMAND_RESET_BRUSH = "10";         //重置边刷
    public static final String COMMAND_RESET_ROLLBRU = "11";       //重置滚刷
    public static final String COMMAND_RESET_HEPA = "12";          //重置滤网
    public static final String COMMAND_FIND_ROBOT = "13";          //寻找机器人
    /**
     * Its values are FAN_STOP "2", FAN_NORMAL "3" and FAN_MAX "4". They are strings, not ints, and
     * they overlap with the WATER_ strings, so the key decides which meaning applies.
     */
    public static final String COMMAND_FANS_STATUS = "14";          //风机状态（枚举）
    

    /**
     * "999" stands far outside the other keys, which run from 2 to 18 and 101 to 107.
     */
    public static final String COMMAND_DATA_SAMPLE = "999";          //数据采集

    /**
     * Declared in reverse order, 17 before 16. Order in the file has no effect.
     */
    public static final String COMMAND_CLEAN_TIME = "17";        //清洁时间
    public static final String COMMAND_CLEAN_AREA = "16";         //清洁面积
    /**
     * Fault values further down are upper-case names such as "FAULT_BUMP", not the powers of two
     * used in Command_D500.
     */
    public static final String COMMAND_FALUT = "18";        //故障信息

    /*******************************************工作状态************************************************************/
    /**
     * 清扫
     */
    public static final String WORK_CLEANING = "Cleaning";
    /**
     * 小瓶盖 清扫
     */
    public static final String WORK_CLEAN_RANDOM = "Cleaning_Random";
    /**
     * 螃蟹 自动清扫
     */
    public static final String WORK_CLEANING_AUTO = "Cleaning_Auto";
    /**
     * 沿边清扫
     */
    public static final String WORK_CLEAN_EDGE = "Cleaning_Edge";
    /**
     * 契子 清扫
     */
    public static final String WORK_CLEAN_SPOT = "Cleaning_Spot";
    /**
     * 指定房间清扫
     */
    public static final String WORK_CLEAN_SROOM = "Cleaning_Sroom";
    /**
     * 暂停
     */
    public static final String WORK_HALTING = "Standby";
    /**
     * 回充
     */
    public static final String WORK_DOCKING = "Docking";
    /**
     * 完成
     */
    public static final String WORK_CLEAN_COMP = "Clean_Comp";
    /**
     * 充电基座
     */
    public static final String WORK_CHARGING_BASE = "Charging_Base";
    /**
     * 充电座充电
     */
    public static final String WORK_CHARGING_DC = "Charging_DC";
    /**
     * 充电座充满
     */
    public static final String WORK_CHARG_COMP = "Charge_Comp";
    /**
     * 休眠
     */
    public static final String WORK_SLEEP = "Sleep";

    /********************************************清洁模式************************************************************************************/
    /**
     * 熊猫瓶盖 自动清扫
     */
    public static final String CLEAN_AUTO = "smart";
    /**
     * 小瓶盖清扫
     */
    public static final String CLEAN_PARTIAL_BOW = "partial_bow";
    /**
     * 沿边清扫
     */
    public static final String CLEAN_WALL = "wall_follow";
    /**
     * 指定房间清扫
     */
    public static final String CLEAN_SROOM = "sroom";
    /**
     * 随机清扫
     */
    public static final String CLEAN_RANDOM = "random";
    /**
     * 定点清扫
     */
    public static final String CLEAN_SPOT = "spiral";
    /**
     * 待机
     */
    public static final String CLEAN_NULL = "standby";

    /**
     * 拖扫
     */
    public static final String CLEAN_MOP = "mop";
    /**
     * 契子 自动拖扫
     */
    public static final String CLEAN_CHARGGO = "chargego";
    /********************************************风量模式************************************************************************************/
    /**
     * 停止
     */
    public static final String FAN_STOP = "2";
    /**
     * 标准
     */
    public static final String FAN_NORMAL = "3";
    /**
     * 强劲
     */
    public static final String FAN_MAX = "4";

    /**
     * 前
     */
    public static final String FOWARD = "foward";
    /**
     * 停止
     */
    public static final String STOP = "stop";
    /**
     * 后
     */
    public static final String BACKWARD = "backward";
    /**
     * 左
     */
    public static final String LEFT = "turn_left";
    /**
     * 右
     */
    public static final String RIGHT = "turn_right";

    /********************************************水量调节************************************************************************************/
    /**
     * 低
     */
    public static final String WATER_MIN = "2";
    /**
     * 标准
     */
    public static final String WATER_NORMAL = "3";
    /**
     * 高
     */
    public static final String WATER_MAX = "4";

    /********************************************故障信息************************************************************************************/
    /**
     * 无故障
     */
    public static final String FAULT_NONE = "FAULT_NONE";
    /**
     * 碰撞故障
     */
    public static final String FAULT_IMP = "FAULT_BUMP";
    /**
     * 悬崖故障
     */
    public static final String FAULT_CLIFF = "FAULT_CLIFF";
    /**
     * 轮子故障
     */
    public static final String FAULT_WHL = "FAULT_WHL";
    /**
     * 边刷电机故障
     */
    public static final String FAULT_BRUSH = "FAULT_BRUSH";
    /**
     * 清扫电机故障
     */
    public static final String FAULT_FAN = "FAULT_FAN";
    /**
     * 滚刷故障
     */
    public static final String FAULT_ROLLBRUSH = "FAULT_ROLLBRUSH";
    /**
     * 低电量
     */
    public static final String FAULT_LOWPOWER = "FAULT_LOWPOWER";
    /**
     * 放弃集尘
     */
    public static final String FAULT_GIVEUP = "FAULT_GIVEUP";
    /**
     * 没有集尘仓
     */
    public static final String FAULT_NODUST = "FAULT_NODUST";

    /********************************************工作开关************************************************************************************/
    /**
     * 开机
     */
    public static final boolean POWER_OPEN = true;
    /**
     * 关机
     */
    public static final boolean POWER_OFF = false;

}
