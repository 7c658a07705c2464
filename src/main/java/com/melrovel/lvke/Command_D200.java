/*
 * Holds string constants for a robot cleaner whose command keys run from "1" to "18" with gaps,
 * plus values for cleaning mode, move direction, fan, work status and fault; power is a boolean.
 */
package com.melrovel.lvke;

public class Command_D200 {


    public static final String COMMAND_LAMP = "1";
    public static final String COMMAND_CLEAN_SWITCH = "2";
    public static final String COMMAND_CLEAN_MODE = "3";
    public static final String COMMAND_MOVE_DIRECT = "4";
    public static final String COMMAND_WORK_STATUS = "5";
    public static final String COMMAND_ELECTRICITY = "6";
    public static final String COMMAND_MATERIAL_LIFE_BRUSH = "7";
    public static final String COMMAND_MATERIAL_LIFE_ROLLBRU = "8";
    public static final String COMMAND_MATERIAL_LIFE_HEPA = "9";
    public static final String COMMAND_RESET_BRUSH = "10";
    public static final String COMMAND_RESET_ROLLBRU = "11";
    public static final String COMMAND_RESET_HEPA = "12";
    public static final String COMMAND_FIND_ROBOT = "13";
    public static final String COMMAND_FANS_STATUS = "14";
    public static final String COMMAND_CLEAN_TIME = "17";
    public static final String COMMAND_FALUT = "18";

    public static final boolean POWER_OFF = false;//关
    public static final boolean POWER_OPEN = true;//开


    public static final String CLEAN_RANDOM = "random";
    public static final String CLEAN_AUTO = "smart";
    public static final String CLEAN_SPOT = "spiral";
    public static final String CLEAN_WALL = "wall_follow";

    public static final String CLEAN_CHARGGO = "chargego";
    /**
     * CLEAN_NULL holds "standby", the same value as WORK_HALTING below, so a received "standby"
     * equals both.
     */
    public static final String CLEAN_NULL = "standby";


    public static final String LEFT = "turn_left";
    /**
     * FOWARD holds "foward"; string comparison is exact, so "forward" would not equal it.
     */
    public static final String FOWARD = "foward";
    public static final String RIGHT = "turn_right";
    public static final String BACKWARD = "backward";
    public static final String STOP = "stop";

    /**
     * Fan values go by the string, not the name: FAN_STOP holds "normal" and FAN_NORMAL holds
     * "small".
     */
    public static final String FAN_MAX = "strong";
    public static final String FAN_NORMAL = "small";
    public static final String FAN_STOP = "normal";

    public static final String WORK_CHARGING = "charging";
    public static final String WORK_CHARG_COMP = "charge_done";
    public static final String WORK_FAULT = "fault";
    public static final String WORK_HALTING = "standby";
    /**
     * WORK_SLEEP and WORK_CLEANING start with capitals while the other status values are
     * lowercase; String.equals is case-sensitive, so "sleep" would not equal WORK_SLEEP.
     */
    public static final String WORK_SLEEP = "Sleep";
    public static final String WORK_CLEANING = "Cleaning";
    public static final String WORK_DOCKING = "goto_charge";
    /**
     * These clean-status values end in "_clean" and differ from the CLEAN_ mode values above, such
     * as "spot_clean" against "spiral".
     */
    public static final String WORK_CLEANING_AUTO = "smart_clean";
    public static final String WORK_CLEAN_SPOT = "spot_clean";
    public static final String WORK_CLEAN_RANDOM = "random_clean";
    public static final String WORK_CLEAN_EDGE = "wall_clean";


    /**
     * Fault values here are upper-case words, unlike the numeric fault codes in Command_D400.
     */
    public static final String FAULT_NONE = "FAULT_NONE";
    public static final String FAULT_CLIFF = "FAULT_CLIFF";
    public static final String FAULT_IMP = "FAULT_BUMP";
    public static final String FAULT_WHL = "FAULT_WHL";
    public static final String FAULT_BRUSH = "FAULT_BRUSH";
    public static final String FAULT_VWALL = "FAULT_VWALL";
    public static final String FAULT_GIVEUP = "FAULT_GIVEUP";
    public static final String FAULT_NODUST = "FAULT_NODUST";
    public static final String FAULT_LOWPOWER = "FAULT_LOWPOWER";
    public static final String FAULT_FAN = "FAULT_FAN";
    public static final String FAULT_ROLLBRUSH = "FAULT_ROLLBRUSH";

}
