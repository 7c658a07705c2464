/*
 * Declares nothing but public static final constants, with no methods or mutable state, so nothing
 * here runs. Because every String and boolean is initialised with a literal, each one is a
 * compile-time constant. Java copies its value into any class that references it when that class
 * is compiled, so changing a value here means recompiling those classes too. The constants fall
 * into four kinds: numeric-string keys named COMMAND_*, word values for status, cleaning mode,
 * fan, direction and water, fault codes written as decimal strings, and the two POWER_ booleans.
 */
package com.melrovel.lvke;

/**
 * Every member is static, so callers read values as Command_D500.NAME and never need an instance.
 */
public class Command_D500 {
    /**
     * 开机
     */
    public static final boolean POWER_OPEN = true;
    /**
     * 关机
     */
    public static final boolean POWER_OFF = false;
    /**
     * Keys are decimal numbers held as strings, so compare them with equals, not with ==, and do
     * not rely on their text order, since "104" sorts before "20". The numbering has gaps, such as
     * 15, 19 and 21 to 101.
     */
    public static final String COMMAND_LAMP = "1";               //灯光
    public static final String COMMAND_CLEAN_SWITCH = "2";       //清洁开关
    /**
     * The clean-mode words further down are not unique across groups. CLEAN_NULL is "standby", the
     * same text as WORK_HALTING, and CLEAN_SROOM is "sroom_clean", the same as WORK_CLEAN_SROOM. A
     * bare value therefore says nothing about its group unless the key that came with it is known.
     */
    public static final String COMMAND_CLEAN_MODE = "3";         //清洁方式
    /**
     * The direction words further down are "forward", "stop", "backward", "turn_left" and
     * "turn_right". Always reference the constants rather than retyping the literals.
     */
    public static final String COMMAND_MOVE_DIRECT = "4";        //方向控制
    /**
     * The work-status words further down mix capitalised forms ("Cleaning", "Clean_Comp",
     * "Charging_DC", "Sleep") with lower-case snake forms ("smart_clean", "goto_charge").
     * String.equals is case-sensitive, so each one matches only when spelled exactly as written.
     */
    public static final String COMMAND_WORK_STATUS = "5";        //工作状态
    public static final String COMMAND_ELECTRICITY = "6";        //电量
    /**
     * Consumable life keys 7, 8 and 9 pair with reset keys 10, 11 and 12. In each pair the reset
     * key is the life key plus 3, so side brush runs 7 to 10 and filter runs 9 to 12.
     */
    public static final String COMMAND_MATERIAL_LIFE_BRUSH = "7";   //边刷寿命
    public static final String COMMAND_MATERIAL_LIFE_ROLLBRU = "8"; //滚刷寿命
    public static final String COMMAND_MATERIAL_LIFE_HEPA = "9";    //滤网寿命
    public static final String COMMAND_RESET_BRUSH = "10";         //重置边刷
    public static final String COMMAND_RESET_ROLLBRU = "11";       //重置滚刷
    public static final String COMMAND_RESET_HEPA = "12";          //重置滤网
    public static final String COMMAND_FIND_ROBOT = "13";          //寻找机器人
    public static final String COMMAND_FAN_MODE = "14";          //风量模式
    public static final String COMMAND_CLEAN_AREA = "16";         //清洁面积
    public static final String COMMAND_CLEAN_TIME = "17";        //清洁时间
    /**
     * The fault constants further down are decimal strings of single powers of two, from 1 up to
     * 16384, with "0" for no fault. If a received value is parsed to an int, each set bit can be
     * tested on its own. For example, 10 = 2 + 8 carries both the FAULT_IMP bit and the
     * FAULT_BRUSH bit.
     */
    public static final String COMMAND_FALUT = "18";        //故障信息
    /**
     * Water levels are declared further down as "closed", "low", "middle" and "high".
     */
    public static final String COMMAND_WATER_MODE = "20";       //水量调节
    /**
     * These keys are declared out of numeric order: 105 comes before 104, and 102 appears further
     * down. Position in the file has no effect, only the string value matters.
     */
    public static final String COMMAND_DUST_COLLECTION2 = "105";       //自动集尘返航
    public static final String COMMAND_AUTOMATIC_CHARGING = "104";       //自动回充时间
    /**
     * The sensor pair does not follow the plus-3 rule of the brush and filter keys. Its life key
     * is 134 and its reset key is 135, one apart and in reverse order of declaration.
     */
    public static final String COMMAND_RESET_SENSOR = "135";     //重置传感器
    public static final String COMMAND_MATERIAL_LIFE_SENSOR = "134";     //传感器寿命
    public static final String COMMAND_DISTURB_SWITCH = "122";     //免打扰
    public static final String COMMAND_DATA_SAMPLE = "119";     //地图传感器错误上报
    public static final String COMMAND_ROBOT_MODEL = "118";     //机器型号
    public static final String COMMAND_DISTURB_INFO = "103";   //免打扰时间
    public static final String COMMAND_DUST_COLLECTION = "102";   //集尘开关
    public static final String COMMAND_TEST = "121";   //测试机
    public static final String COMMAND_VOICE_ID = "132";   //语音id
    public static final String COMMAND_VOLUME = "133";     //音量
    /********************************************工作状态************************************************************************************/
    /**
     * 清扫
     */
    public static final String WORK_CLEANING = "Cleaning";
    /**
     * 小瓶盖 清扫
     */
    public static final String WORK_CLEAN_RANDOM = "random_clean";
    /**
     * 自动清扫
     */
    public static final String WORK_CLEANING_AUTO = "smart_clean";
    /**
     * 沿边清扫
     */
    public static final String WORK_CLEAN_EDGE = "wall_clean";
    /**
     * 契子 清扫
     */
    public static final String WORK_CLEAN_SPOT = "spot_clean";
    /**
     * 指定房间清扫
     */
    public static final String WORK_CLEAN_SROOM = "sroom_clean";
    /**
     * 暂停
     */
    public static final String WORK_HALTING = "standby";
    /**
     * 回充
     */
    public static final String WORK_DOCKING = "goto_charge";
    /**
     * 完成
     */
    public static final String WORK_CLEAN_COMP = "Clean_Comp";
    /**
     * 充电基座
     */
    public static final String WORK_CHARGING_BASE = "charging";
    /**
     * 充电座充电
     */
    public static final String WORK_CHARGING_DC = "Charging_DC";
    /**
     * 充电座充满
     */
    public static final String WORK_CHARG_COMP = "charge_done";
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
    public static final String CLEAN_SROOM = "sroom_clean";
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
    public static final String CLEAN_MOP = "mop_clean";
    /**
     * 契子 自动拖扫
     */
    public static final String CLEAN_CHARGGO = "chargego";
    /********************************************风量模式************************************************************************************/

    /**
     * 静音
     */
    public static final String FAN_SILENT = "closed";
    /**
     * 安静
     */
    public static final String FAN_SILENCE = "silence";
    /**
     * 标准
     */
    public static final String FAN_NORMAL = "small";
    /**
     * 空挡  拖地
     */
    public static final String FAN_CLOSE = "closed";
    /**
     * 强劲
     */
    public static final String FAN_STRONG = "normal";
    /**
     * 最大
     */
    public static final String FAN_MAX = "strong";
    /**
     * 扫地抹地
     */
    public static final String FAN_MOP = "mop";

    /**
     * 前
     */
    public static final String FOWARD = "forward";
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
     * 关闭
     */
    public static final String WATER_CLOSE = "closed";
    /**
     * 低
     */
    public static final String WATER_MIN = "low";
    /**
     * 标准
     */
    public static final String WATER_NORMAL = "middle";
    /**
     * 高
     */
    public static final String WATER_MAX = "high";

    /********************************************故障信息************************************************************************************/
    /**
     * 无故障
     */
    public static final String FAULT_NONE = "0";
    /**
     * 碰撞故障
     */
    public static final String FAULT_IMP = "2";
    /**
     * 悬崖故障
     */
    public static final String FAULT_CLIFF = "1";
    /**
     * 轮子故障
     */
    public static final String FAULT_WHL = "4";
    /**
     * 边刷电机故障
     */
    public static final String FAULT_BRUSH = "8";
    /**
     * 清扫电机故障
     */
    public static final String FAULT_FAN = "16";
    /**
     * 滚刷故障
     */
    public static final String FAULT_ROLLBRUSH = "32";
    /**
     * 低电量
     */
    public static final String FAULT_LOWPOWER = "64";
    /**
     * 放弃集尘
     */
    public static final String FAULT_GIVEUP = "128";
    /**
     * 没有集尘仓
     */
    public static final String FAULT_NODUST = "256";
    /**
     * 无集尘仓故障(有集尘仓,没有装配好)
     */
    public static final String FAULT_NONE_DUST_BOX = "512";
    /**
     * 集尘仓满
     */
    public static final String FAULT_BOX_FULL = "2048";
    /**
     * 集尘仓故障
     */
    public static final String FAULT_BOX_ERROR = "256";
    /**
     * 磁铁故障
     */
    public static final String FAULT_MAGNETIC = "1024";
    /**
     * 降水异物故障
     */
    public static final String FAULT_PRECIPITATION_ANOMALIES = "4096";
    /**
     * 有集尘仓 未安装好
     */
    public static final String FAULT_BOX_NOT_INSTALLED = "8192";
    /**
     * 有集尘仓 离地
     */
    public static final String FAULT_FROM_GROUND = "16384";
}
