/*
 * Holds string constants for a robot cleaner whose command keys lie between "1" and "121" and are
 * listed out of order, plus values for cleaning mode, move direction, fan, power, work status and
 * fault. Unlike Command_D200, power here is a string and faults are numeric codes.
 */
package com.melrovel.lvke;

public class Command_D400 {

    public static final String COMMAND_LAMP = "1";
    public static final String COMMAND_CLEAN_AREA = "14";
    public static final String COMMAND_FALUT = "17";
    public static final String COMMAND_FANS_STATUS = "104";
    public static final String COMMAND_MOVE_DIRECT = "105";
    public static final String COMMAND_CLEAN_MODE = "102";
    public static final String COMMAND_CLEAN_SWITCH = "112";
    public static final String COMMAND_MATERIAL_LIFE_HEPA = "111";
    public static final String COMMAND_MATERIAL_LIFE_BRUSH = "109";
    public static final String COMMAND_MATERIAL_LIFE_ROLLBRU = "110";
    public static final String COMMAND_RESET_HEPA = "115";
    public static final String COMMAND_RESET_BRUSH = "113";
    public static final String COMMAND_RESET_ROLLBRU = "114";
    public static final String COMMAND_ELECTRICITY = "108";
    public static final String COMMAND_WORK_STATUS = "101";
    public static final String COMMAND_CLEAN_TIME = "107";
    public static final String COMMAND_ROBOT_MODEL = "118";
    public static final String COMMAND_FIND_ROBOT = "116";
    public static final String COMMAND_TEST = "121";
    public static final String COMMAND_DATA_SAMPLE = "119";


    public static final String CLEAN_RANDOM = "clean_random";
    public static final String CLEAN_AUTO = "clean_auto";
    public static final String CLEAN_SPOT = "clean_spot";
    public static final String CLEAN_WALL = "clean_wall";
    public static final String CLEAN_FIND_STA = "find_sta";
    /**
     * CLEAN_NULL is the four-letter string "null", not a Java null, so it equals only that literal
     * text.
     */
    public static final String CLEAN_NULL = "null";


    /**
     * Move values are CamelCase except MOVE_STOP, which is the lowercase "stop"; matching is
     * case-sensitive.
     */
    public static final String MOVE_LEFT = "MoveLeft";
    public static final String MOVE_FORWARD = "MoveForward";
    public static final String MOVE_RIGHT = "MoveRight";
    public static final String MOVE_BACK = "MoveBackward";
    public static final String MOVE_STOP = "stop";

    public static final String FAN_MAX = "FANMAX";
    public static final String FAN_NORMAL = "FANNORAM";
    public static final String FAN_STOP = "FANHALTING";

    /**
     * Power is "0" or "1" as a string here, so it cannot stand where Command_D200's boolean POWER_
     * constants are expected.
     */
    public static final String POWER_OFF = "0";//关
    public static final String POWER_OPEN = "1";//开

    public static final String WORK_HALTING = "HALTING";
    public static final String WORK_CLEANING = "CLEANING";
    public static final String WORK_FIND_STA = "FIND_STA";
    public static final String WORK_CHARGING_STA = "CHARGING_STA";
    public static final String WORK_CHARGING_DC = "CHARGING_DC";
    public static final String WORK_CHARG_COMP = "CHARG_COMP";
    public static final String WORK_CLEAN_COMP = "CLEAN_COMP";
    public static final String WORK_SLEEP = "SLEEP";

    /**
     * Each fault code other than FAULT_NONE is a distinct power of two from 1 to 512, so once
     * parsed to int they can be OR-ed into one mask; "1" and "4" give 5, which holds the bits of
     * FAULT_CLIFF and FAULT_WHL.
     */
    public static final String FAULT_CLIFF = "1";//Cliff
    public static final String FAULT_IMP = "2";//Bumper Stuck
    public static final String FAULT_WHL = "4";//Driving Wheel
    public static final String FAULT_BRUSH = "8";//Brush Stuck
    public static final String FAULT_ROLLBRUSH = "32";//RollingBrush Stuck
    public static final String FAULT_LOWPOWER = "64";//Low Power
    public static final String FAULT_GIVEUP = "128";//Can't Mop
    /**
     * FAULT_FAN is "16", listed after "128" but filling the gap between "8" and "32".
     */
    public static final String FAULT_FAN = "16";//Fan  Stuck
    public static final String FAULT_NODUST = "256";//No DustBox
    public static final String FAULT_NONE_DUST_BOX = "512";//NONE DustBox
    /**
     * As 0, FAULT_NONE sets no bit, so a mask with no fault bits set equals it.
     */
    public static final String FAULT_NONE = "0";//OK
}
