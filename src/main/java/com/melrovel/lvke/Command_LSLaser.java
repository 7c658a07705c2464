/*
 * Constants only: numeric-string DP ids that address a robot cleaner's data points, mixed with the
 * word values those points carry (modes, directions, suction and water levels, mop and
 * base-station states, fault codes) and a few int codes. Nothing here is computed, since every
 * member is a public static final literal, so the compiler inlines each value into the classes
 * that use it and changing one means recompiling them. Several strings repeat across groups, so
 * the group a constant sits in, not its value, tells what it means.
 */
package com.melrovel.lvke;

public class Command_LSLaser {
    /**
     * Same string as CURRENT_SELECT_ROOM further down, so the two constants compare equal in any
     * equals check.
     */
    public static final String CLEAN_SELECT_ROOM = "select_room";//选区清扫
    /**
     * 功能控制
     */
    public static final String COMMAND_CLEAN_SWITCH = "1"; // 清扫指令DP点
    public static final String COMMAND_CLEAN_PAUSE = "2"; // 暂停指令DP点
    public static final String COMMAND_CHARGE_SWITCH = "3"; // 回充指令DP点
    public static final String COMMAND_CLEAN_MODE = "4"; // 选区清扫指令DP点
    public static final String COMMAND_ROBOT_STATE = "5"; // 机器人状态DP点
    public static final String COMMAND_CLEAN_TIME = "6"; // 清扫时间DP点
    public static final String COMMAND_CLEAN_AREA = "7"; // 清扫面积DP点
    public static final String COMMAND_BATTERY = "8"; // 电池电量DP点
    public static final String COMMAND_FAN_MODE = "9"; // 风力DP点
    public static final String COMMAND_WATER_MODE = "10"; // 水量DP点
    public static final String COMMAND_FIND_DEVICE = "11"; // 寻找机器人DP点
    public static final String COMMAND_REMOTE_CTRL = "12"; // 设备指令控制
    public static final String COMMAND_RESET_MAP = "13";//重置地图
    public static final String COMMAND_PATH_DATA = "14";
    public static final String COMMAND_TRANS = "15";
    public static final String COMMAND_REQUEST = "16";
    /**
     * Each consumable's life reading is followed by its reset one id higher: 17/18, 19/20, 21/22,
     * 23/24.
     */
    public static final String COMMAND_EDG_LIFE = "17";
    public static final String COMMAND_RESET_EDG_LIFE = "18";
    public static final String COMMAND_ROLL_LIFE = "19";
    public static final String COMMAND_RESET_ROLL_LIFE = "20";
    public static final String COMMAND_FILTER_LIFE = "21";
    public static final String COMMAND_RESET_FILTER_LIFE = "22";
    public static final String COMMAND_RAG_LIFE = "23";
    public static final String COMMAND_RESET_RAG_LIFE = "24";
    public static final String COMMAND_DISTURB = "25";//勿扰
    public static final String COMMAND_VOLUME = "26";//音量
    public static final String COMMAND_BREAK_CLEAN = "27";//断点清扫
    public static final String COMMAND_FAULT = "28";//故障上报
    public static final String COMMAND_AREA_TOTAL = "29";//累计清扫面积
    public static final String COMMAND_COUNT_TOTAL = "30";//累计清扫次数
    public static final String COMMAND_TIME_TOTAL = "31";//累计清扫时间
    public static final String COMMAND_TIMER = "32";//定时
    public static final String COMMAND_DISTURB_TIME = "33";//勿扰时间设置
    public static final String COMMAND_DEVICE_INFO = "34";//设备信息上报
    public static final String COMMAND_VOICE_DATA = "35";//语音数据
    public static final String COMMAND_LANGUAGE = "36";//语言指令
    public static final String COMMAND_DUST_NUM = "37";//集尘次数
    public static final String COMMAND_DUST_SWITCH = "38";//集尘开关
    public static final String COMMAND_CUSTOMIZE_MODE_SWITCH = "39";//自创模式开关
    public static final String COMMAND_MOP_STATE = "40";//拖布状态
    public static final String COMMAND_MOP_WORK_MODE = "41";//拖布工作模式 扫地 拖地
    /**
     * These three are word values, not DP ids, though they are declared among the ids.
     */
    public static final String REQUEST_GET_PATH = "get_path";//获取路径
    public static final String REQUEST_GET_MAP= "get_map";//获取地图
    public static final String REQUEST_GET_BOTH = "get_both";//获取地图与路径
    /**
     * 扩展功能控制
     */
    public static final String COMMAND_W3_MOP_CLEAN_AREA = "112";
    public static final String COMMAND_W3_CRUISE_SWITCH = "104";//巡航开关
    public static final String COMMAND_W3_WASH = "110";//洗拖布模式
    public static final String COMMAND_ONLY_MOP = "141";//只拖地功能
    /*****************
     * 基站控制
     **********************/
    public static final String BACK_WASH = "back_wash";//回洗拖布
    public static final String BASESTATION_WASHING = "washing";//清洗中
    public static final String BASESTATION_AIRING = "airing";//烘干中
    public static final String BASESTATION_DUSTING = "dusting";//集尘中
    public static final String BASESTATION_IDLE = "idle";//空闲
    public static final String BACK_TO_WASH_MOP = "backtowashmop";//回充洗拖布
    public static final String COMMAND_BASE_STATION_STATE = "154";//集尘基站状态
    public static final String COMMAND_BASE_STATION_CONTROL = "169";//集尘基站控制
    public static final String COMMAND_BASE_STATION_ERROR = "168";//集尘基站故障上报
    public static final String COMMAND_BASE_OTA_STATUS = "170";//集尘基站升级状态查询
    public static final String COMMAND_BASE_OTA_UPDATE = "171";//基站升级
    public static final String COMMAND_BASE_OTA_PROCESS = "172";//基站升级进度
    /**
     * 系列专属功能
     */
    public static final String COMMAND_DEEP_CLEAN = "142";//深度清扫
    public static final String COMMAND_WASH = "167";//清洗
    /**
     * 45, 44 and 46 sit just past the base 1 to 41 range, while the other ids in this group are
     * above 100.
     */
    public static final String COMMAND_AUTO_BOOST = "45"; //智吸
    public static final String COMMAND_AVOID_RUG = "163";//避障地毯(爬坡)
    /**
     * A second id with the same description as COMMAND_AVOID_RUG (163). Likewise
     * COMMAND_CRUISE_SWITCH (46) and COMMAND_W3_CRUISE_SWITCH (104) are separate ids, so neither
     * pair compares equal.
     */
    public static final String COMMAND_W3_AVOID_RUG = "44";//避障地毯(爬坡)
    public static final String COMMAND_CRUISE_SWITCH = "46";//爬坡 巡航开关
    public static final String COMMAND_SENSOR_BRUSH_LIFT = "133";//传感器测试%half_cliff(悬崖),half_bump（防撞）,ir（红外）,pick(边刷拾起),pick_12v（边刷拾起）,edge（边刷）,left_wheel（左轮）,right_wheel （右轮）,stuck（卡住）,roller （边刷吸扫）,无状态
    public static final String COMMAND_SENSOR_RESET = "134";//是否卡住
    public static final String COMMAND_FIND_WASH_TIME = "162";//清洗时长
    public static final String COMMAND_BUILT_FIGURE = "165";//建图


    //机器状态
    public static final String CURRENT_MODE_SMART = "smart";//智能清扫
    public static final String CURRENT_MODE_GOTO_CHARGE = "goto_charge";//返回充电基座
    public static final String CURRENT_MODE_PART_CLEAN = "part_clean";//半门打扫
    /**
     * Some state values carry a suffix the mode values lack: zone_clean here versus CLEAN_ZONE's
     * zone, and part_clean versus part.
     */
    public static final String CURRENT_MODE_ZONE_CLEAN = "zone_clean";
    public static final String CURRENT_MODE_SLEEP = "sleep";
    public static final String CURRENT_MODE_CHARGING = "charging";
    public static final String CURRENT_MODE_STANDBY = "standby";
    public static final String CURRENT_MODE_CLEANING = "cleaning";
    public static final String CURRENT_MODE_SEEK_DUST_BUCKET = "seek_dust_bucket";
    public static final String CURRENT_MODE_COLLECTING_DUST = "collecting_dust";
    public static final String CURRENT_MODE_CHARGE_DONE = "charge_done";
    public static final String CURRENT_MODE_PAUSED = "paused";//暂停
    public static final String CURRENT_MODE_GOTO_POS = "goto_pos";
    public static final String CURRENT_MODE_POS_ARRIVED = "pos_arrived";
    public static final String CURRENT_MODE_POS_UNARRIVED = "pos_unarrive";

    /**
     * Identical to CLEAN_SELECT_ROOM at the top of the class.
     */
    public static final String CURRENT_SELECT_ROOM = "select_room";//选区清扫

    /**
     * Plain ints 0 and 1, unlike the string values around them.
     */
    public static final int ZERO = 0;
    public static final int ONE = 1;
    // 清扫模式
    public static final String CLEAN_AUTO = "smart"; // 1智能清扫smart
    public static final String CLEAN_PART = "part"; // 2半门打扫part
    public static final String CLEAN_ZONE = "zone"; // 3区域打扫zone
    public static final String CLEAN_POSE = "pose"; // 4定点打扫pose
    public static final String CLEAN_CHARGEGO = "chargego"; // 5回充指令chargego
    public static final String MAPPING = "mapping"; // 6建图指令mapping
    // 方向控制
    public static final String CLEAN_DIRECTION_EXIT = "exit"; // 1离开遥控模式
    public static final String CLEAN_DIRECTION_FORWARD = "forward"; // 2前进
    public static final String CLEAN_DIRECTION_BACKWARD = "backward"; // 3后退
    public static final String CLEAN_DIRECTION_LEFT = "turn_left"; // 4左转
    public static final String CLEAN_DIRECTION_RIGHT = "turn_right"; // 5右转
    public static final String CLEAN_DIRECTION_STOP = "stop"; // 6停止
    //回充遥控指令
    public static final String CLEAN_GO_TO_CHARGE = "goto_charge";
    // 吸力档位
    public static final String SUCTION_MAX = "max"; // max手动大功率3
    public static final String SUCTION_STRONG = "strong"; // strong手动中功率2
    public static final String SUCTION_NORMAL = "normal"; // normal手动小功率1
    public static final String SUCTION_GENTLE = "gentle";
    // 水流档位
    public static final String WATER_CLOSE = "closed"; // closed关闭0
    public static final String WATER_LOW = "low"; // low 低档1
    public static final String WATER_MIDDLE = "middle"; // middle中档2
    public static final String WATER_HIGH = "high"; // high高档3
    // 工作方式
    public static final String MOP_ONLY_MOP = "only_mop"; // only_mop1
    public static final String MOP_ONLY_SWEEP = "only_sweep"; // only_sweep2
    public static final String MOP_BOTH_WORK = "both_work"; // both_work3

    public static final String MOP_INSTALL = "installed";//已安装抹布
    public static final String MOP_NONE = "none";//无抹布
    public static final String MOP_CLEANING = "mop_cleaning";//抹布正在清洗
    public static final String MOP_DRYING = "mop_drying";//抹布正在烘干
    /**
     * 底座状态
     */
    //合门状态烘干开关
    public static final int DRYING_SWITCH = 3;
    //是否加热烘干
    public static final int HOT_WATER_SWITCH = 2;

    /**
     * Worked mapping: 1 pairs with WATER_LOW, 2 with WATER_MIDDLE and 3 with WATER_HIGH, matching
     * the level numbers in the string comments above.
     */
    public static final int WATER_MIN_TYPE = 1;//水流档位LOW
    public static final int WATER_NORMAL_TYPE = 2;//水流档位MIDDLE
    public static final int WATER_MAX_TYPE = 3;//水流档位HIGH


    /**
     * 故障代码
     **/

    public static final String FAULT_RIGHT_WHEEL = "right_wheel_fault"; // right_wheel_fault右驱动轮卡死
    public static final String FAULT_LEFT_WHEEL = "left_wheel_fault"; // left_wheel_fault左驱动轮卡死
    public static final String FAULT_EDGE_SWEEP = "edge_sweep_fault"; // edge_sweep_fault边刷卡死
    public static final String FAULT_MIDDLE_SWEEP = "middle_sweep_fault"; // middle_sweep_fault中扫卡死
    public static final String FAULT_GARBAGE_BOX = "garbage_box_fault"; // garbage_box_fault垃圾盒异常
    public static final String FAULT_COLLISION = "collision_fault"; // collision_fault碰撞不过去
    public static final String FAULT_LAND_CHECK = "land_check_fault"; // land_check_fault落地检测故障
}
