/*
 * Declares only public static final constants and no methods, so every value is a compile-time
 * literal that is inlined into referencing classes when they compile. The keys named COMMAND_* are
 * decimal strings from 101 upwards, plus 137 to 172. The remaining constants are the values those
 * keys carry. Some are words, such as cleaning modes, work states, fault names and base-station
 * states. Others are small ints, such as fan levels 1 to 4, water levels 1 to 3 and base-station
 * error numbers 0 to 19. Several values appear under more than one name, so a value alone does not
 * identify its group.
 */
package com.melrovel.lvke;

/**
 * All members are static and final, so callers read them as Command_D800.NAME and nothing here can
 * change at run time.
 */
public class Command_D800 {
    /**
     * Declared first although its number, 137, is higher than every key listed after it up to 138.
     * Order in the file has no effect.
     */
    public static final String COMMAND_AUTOMATIC_CHARGING = "137";//自动回充
    public static final String COMMAND_CHARGE_SWITCH = "103";           //自动回充时间设置功能
    public static final String COMMAND_CLEAN_SWITCH = "101";            //电源开关
    public static final String COMMAND_CLEAN_PAUSE = "102";            //暂停
    public static final String COMMAND_CLEAN_MODE = "104";            //清洁模式
    /**
     * The WORK_ strings further down are the state words for this query. They must be matched
     * exactly, for example "chargring" and "fullcharge" as spelled.
     */
    public static final String COMMAND_ROBOT_STATE = "105";            //查询机器人工作状态
    public static final String COMMAND_BATTERY = "106";            //电量查询
    public static final String COMMAND_CLEAN_TIME = "107";            //清洁时间查询
    public static final String COMMAND_CLEAN_AREA = "108";      //清洁面积查询
    /**
     * Fan levels are declared in two forms further down: ints FAN_1 to FAN_4, and words such as
     * "auto", "max" and "quiet". Compare against the form whose type matches the value in hand,
     * because an Integer never equals a String.
     */
    public static final String COMMAND_FAN_MODE = "109";            //风量模式设置功能（QUERY、SET）
    public static final String COMMAND_FIND_ROBOT = "112";            //寻找机器人状态设置
    public static final String COMMAND_REMOTE_CTRL = "111";            //设置远程控制模式设置
    /**
     * Water levels likewise come both as words ("low", "mid", "high") and as ints (WATER_MIN_TYPE
     * 1, WATER_NORMAL_TYPE 2, WATER_MAX_TYPE 3).
     */
    public static final String COMMAND_WATER_MODE = "110";            //设置水量调节
    public static final String COMMAND_VOLUME = "114";            //设置音量调节
    public static final String COMMAND_DISTURB_SWITCH = "113";            //免打扰功能
    /**
     * A single key covers consumable resets here, unlike the separate per-part keys of
     * Command_D500. The reset words RESETSIDEBRUSH, RESET_MOP, RESET_SENSOR, RESETFILTER and
     * RESETMAINBRUSH are declared further down.
     */
    public static final String COMMAND_MATERIAL_RESET = "115";            //耗材寿命重置
    public static final String COMMAND_TOTAL_CLEAN_TIME = "116";            //累计总清洁时间
    public static final String COMMAND_TOTAL_CLEAN_AREA = "117";            //累计总清洁面积
    public static final String COMMAND_TOTAL_CLEAN_COUNT = "118";            //累计总清洁次数
    public static final String COMMAND_SIDE_BRUSH_TIME = "119";          //查询侧刷时间
    public static final String COMMAND_MAIN_BRUSH_TIME = "120";          //查询主刷时间
    public static final String COMMAND_HEPA_TIME = "121";          //查询滤网使用时间
    /**
     * The FAULT_ values further down are mostly upper-case words such as "FAULT_BUMP" rather than
     * numeric codes. FAULT_GIVEUP is the exception: it is the decimal string "128".
     */
    public static final String COMMAND_FAULT = "122";          //故障信息
    public static final String COMMAND_PATH = "123";           //路径信息
    public static final String COMMAND_RAW = "127";           //原始数据
    public static final String COMMAND_MESSAGE = "128";          //图片上传
    public static final String COMMAND_RESET_MAP = "129";          //重置地图
    public static final String COMMAND_MACHINE_INFO = "132";          //机器信息查询
    public static final String COMMAND_VOICE_ID = "133";          //语音id
    public static final String COMMAND_PROCESS = "134";          //进度
    /**
     * Keys 135 and 136 carry the same comment but are distinct strings, so they are two separate
     * keys.
     */
    public static final String COMMAND_DUST_COLLECTION2 = "135";          //基座集尘
    public static final String COMMAND_DUST_COLLECTION = "136";          //基座集尘
    public static final String COMMAND_BUILT_FIGURE = "165";          //构建地图
    public static final String COMMAND_MOP_TIME = "160";          //拖布使用时间
    public static final String COMMAND_SENSOR_TIME = "150";          //传感器使用时间
    public static final String COMMAND_MOP_INSTALLED = "138";        //是否安装拖布
    public static final String COMMAND_DEPTH_CLEAN = "142";        //深度清洁
    public static final String COMMAND_WALL_CLEAN = "143";        //沿墙清扫
    public static final String COMMAND_CUSTOM_PATTERN = "144";        //自定义房型
    public static final String COMMAND_FIND_CHG_MODE = "145";        //回充模式
    public static final String COMMAND_MULTI_MAP_SWITCH = "146";        //多地图开关
    public static final String COMMAND_SAVE_MAP_STATE = "147";        //保存地图状态
    public static final String COMMAND_FIND_WASH_TIME = "162";        //查询洗拖布时间
    public static final String COMMAND_WASH = "167";        //拖扫集一体机   执行洗拖布命令
    public static final String COMMAND_AVOID_RUG = "163";        //地毯避让
    /**
     * Its values are the int constants BASE_STATION_ERROR_NO to BASE_STATION_ERROR_19 at the end
     * of the class.
     */
    public static final String COMMAND_BASE_STATION_ERROR = "168";        //基站故障
    public static final String COMMAND_BASE_STATION_CONTROL = "169";        //基站命令
    public static final String COMMAND_BASE_OTA_STATUS = "170";        //基站Ota 状态
    public static final String COMMAND_BASE_OTA_UPDATE = "171";        //基站Ota 更新
    public static final String COMMAND_BASE_OTA_PROCESS = "172";        //基站Ota 进度
    /**
     * Its values are the BASESTATION_ words further down. BASESTATION_IDLE is "idle", the same
     * text as WORK_IDLE.
     */
    public static final String COMMAND_BASE_STATION_STATE = "154"; //查询基站状态
    public static final String COMMAND_MOP_L1 = "141"; //查询L1 拖布是否安装
    /**
     * This constant and COMMAND_SENSOR_TIME_L1 both hold "159". They compare equal, and the two
     * cannot serve as separate case labels in one switch, because duplicate case constants do not
     * compile.
     */
    public static final String COMMAND_SENSOR_TIME_W2 = "159"; //W2 传感器寿命
    public static final String COMMAND_SENSOR_TIME_L1 = "159"; //L1 传感器寿命

    /***************************************清洁开关*****************************************************/
    public static final String CLEAN_SPOT = "curpointing"; //定点清扫
    /**
     * This is the four-letter text "null", not a null reference. A missing value or a Java null
     * will not equal it.
     */
    public static final String CLEAN_NULL = "null"; //待机
    public static final String CLEAN_AUTO = "smart"; //自动清扫
    /**
     * "selectroom" is also the value of WORK_SELECT_ROOM, so the same word is both a mode to
     * request and a state to report.
     */
    public static final String CLEAN_SELECT_ROOM = "selectroom";   //选房间清扫
    public static final String CLEAN_CHARGEGO = "chargego";    //主动回充
    public static final String CLEAN_ZONE = "zone"; //区域清扫
    public static final String CLEAN_DEPTH_TOTAL = "depthtotal"; //深度清扫
    /**
     * Holds the same "curpointing" text as CLEAN_SPOT and WORK_CUR_POINGING, so all three match
     * the same input. Only one of them may appear as a case label in a given switch.
     */
    public static final String CLEAN_CURPOINTING = "curpointing"; //定点清扫
    public static final String CLEAN_POSE = "pose"; //标定
    /**
     * Two different words both cover wall cleaning here, "onlyalongwall" and "alongwallclean".
     * Each must be matched as written.
     */
    public static final String CLEAN_ONLY_LONG_WALL = "onlyalongwall"; //刮壁清扫
    public static final String CLEAN_ONLY_LONG_WALL1 = "alongwallclean"; //刮壁清扫 1

    public static final String CLEAN_BACK_CHARGE = "backcharge"; //返回基站充电

    /***************************************工作状态*****************************************************/
    public static final String WORK_AREAING = "areaing"; //分区
    public static final String WORK_CHARGING = "chargring"; //充电中
    public static final String WORK_CUR_POINGING = "curpointing"; //定点清扫
    public static final String WORK_DORMANT = "dormant"; //待机
    public static final String WORK_FAULT = "fault"; //故障
    public static final String WORK_FULL_CHARGE = "fullcharge"; //充满电
    public static final String WORK_IDLE = "idle"; //空闲
    public static final String WORK_PAUSE = "pause"; //暂停
    /**
     * "pointing" is a separate word from "curpointing", so the two spot-cleaning states compare
     * unequal.
     */
    public static final String WORK_POINTING = "pointing"; //定点清扫
    public static final String WORK_REMOTE_CTRL = "remotectl"; //遥控器控制
    public static final String WORK_SELECT_ROOM = "selectroom"; //选屋
    public static final String WORK_SWEEP = "sweep"; //全局清扫
    public static final String WORK_TO_CHARGE = "tocharge"; //回充电基座
    public static final String WORK_TOTALING = "totaling"; //测距中
    public static final String WORK_MOP = "mop"; //拖地
    /**
     * Differs from DUSTCENTER ("dustcenter") only in letter case. equals tells them apart, but
     * equalsIgnoreCase would treat them as one.
     */
    public static final String WORK_DUST_CENTER = "dustCenter"; //集尘


    /*************************************水量控制*******************************************************/
    public static final String WATER_MAX = "high"; //大
    public static final String WATER_MIN = "low"; //小

    /*************************************风量*******************************************************/
    public static final int FAN_1 = 1;
    public static final int FAN_2 = 2;
    public static final int FAN_3 = 3;
    public static final int FAN_4 = 4;
    /**
     * FAN_NORMAL is the word "auto", and FAN_STRONG is "strong". The text does not always match
     * the constant's name, so compare through the constant.
     */
    public static final String FAN_NORMAL = "auto"; //auto
    public static final String FAN_MAX = "max"; //max
    public static final String FAN_SILENT = "quiet"; //quiet
    public static final String FAN_SILENCE = "silence"; //silence
    public static final String FAN_STRONG = "strong"; //strong
    public static final String FAN_MOP = "mop"; //mop

    /*************************************前后左右*******************************************************/

    public static final String FOWARD = "forward"; //向前
    public static final String STOP = "stop"; //停止
    public static final String BACKWARD = "backward"; //向后
    public static final String LEFT = "left"; //左
    public static final String RIGHT = "right"; //右

    /*************************************故障码*******************************************************/
    public static final String FAULT_NONE = "FAULT_NONE";
    public static final String FAULT_ROLLBRUSH = "FAULT_ROLLBRUSH";
    public static final String FAULT_IMP = "FAULT_BUMP"; //撞击传感器故障（基站重启）
    public static final String FAULT_CLIFF = "FAULT_CLIFF"; //意外掉落（基站重启）
    public static final String FAULT_LOWPOWER = "FAULT_LOWPOWER"; //低电量，重新充电（基站重启）
    public static final String FAULT_NODUST = "FAULT_NODUST"; //无集尘袋
    public static final String FAULT_BRUSH = "FAULT_BRUSH"; //刷子故障
    public static final String FAULT_WHL = "FAULT_WHL"; //轮子故障（基站重启）
    public static final String FAULT_FAN = "FAULT_FAN"; //风机故障
    public static final String FAULT_GIVEUP = "128"; //放弃集尘


    /*************************************  运行状态 *******************************************************/
    public static final boolean POWER_OPEN = true; //开启
    public static final boolean POWER_OFF = false; //关闭

    /************************************* 拖地模式 *******************************************************/
    public static final String BACK_TO_WASH_MOP = "backtowashmop"; //返回清洗拖布
    public static final String GET_TIME = "gettime"; //获取当前清洗时长
    public static final String RESETSIDEBRUSH = "resetsidebrush"; //重置边刷
    public static final String RESET_MOP = "resetmop"; //重置拖布
    public static final String RESET_SENSOR = "resetsensors"; //重置传感器
    public static final String RESETFILTER = "resetfilter"; //重置过滤器
    public static final String RESETMAINBRUSH = "resetmainbrush"; //重置滚刷
    public static final String DUSTCENTER = "dustcenter"; //集尘

    public static final String NOMAL = "nomal"; //正常

    /**
     * ZERO and ONE, followed by HOT_WATER_SWITCH 2 and DRYING_SWITCH 3, form a run of ints from 0
     * to 3.
     */
    public static final int ZERO = 0;

    public static final int ONE = 1;

    public static final int HOT_WATER_SWITCH = 2; //自动回基站热水洗拖布


    public static final int DRYING_SWITCH = 3; //自动回基站热风烘干拖布

    /**
     * Ints 1, 2 and 3 rise from low to high water flow. WATER_NORMAL just below is the matching
     * word "mid".
     */
    public static final int WATER_MIN_TYPE = 1; //小
    public static final String WATER_NORMAL = "mid"; //中
    public static final int WATER_NORMAL_TYPE = 2; //中
    public static final int WATER_MAX_TYPE = 3; //大

    /**
     * Base-station state words for COMMAND_BASE_STATION_STATE. Per its comment,
     * "basestationworking" marks the station as busy.
     */
    public static final String BASESTATION_WORKING = "basestationworking"; //基站工作中（基站工作状态拖布不能改模式）
    public static final String BASESTATION_IDLE = "idle"; //基站休眠
    public static final String BASESTATION_DUSTING = "dusting"; //基站集尘
    public static final String BASESTATION_WASHING = "washing"; //基站热水洗拖布
    public static final String BASESTATION_AIRING = "airing"; //基站热空气烘干拖布

    /*************************************  基站故障 *******************************************************/
    public static final int BASE_STATION_ERROR_NO = 0; //基站无故障
    public static final int BASE_STATION_ERROR_1 = 1; //基站无水
    public static final int BASE_STATION_ERROR_2 = 2; //基站没管水
    public static final int BASE_STATION_ERROR_3 = 3; //基站脏水泵被锁住
    public static final int BASE_STATION_ERROR_4 = 4; //基站脏水泵运行异常
    public static final int BASE_STATION_ERROR_5 = 5; //基站清洗泵被锁住
    public static final int BASE_STATION_ERROR_6 = 6; //基站 清洗泵运行异常
    public static final int BASE_STATION_ERROR_7 = 7; //基站风机不工作
    public static final int BASE_STATION_ERROR_8 = 8; //基站烘干电机运行异常
    public static final int BASE_STATION_ERROR_9 = 9; //基站集尘电机不工作
    public static final int BASE_STATION_ERROR_10 = 10; //基站集尘电机不工作
    public static final int BASE_STATION_ERROR_11 = 11; //基站系统栈占用率过高
    public static final int BASE_STATION_ERROR_12 = 12; //基站系统内存占用率过高
    public static final int BASE_STATION_ERROR_13 = 13; //基站系统CPU 占用率较高
    public static final int BASE_STATION_ERROR_14 = 14; //基站系统温度过高
    public static final int BASE_STATION_ERROR_15 = 15; //基站系统电池容量不足
    public static final int BASE_STATION_ERROR_16 = 16; //基站系统存在非法访问
    public static final int BASE_STATION_ERROR_17 = 17; //基站系统CPU 占用率过高
    public static final int BASE_STATION_ERROR_18 = 18; //尾气传感器检测到有异物
    public static final int BASE_STATION_ERROR_19 = 19; //基站刷子未安装

}
