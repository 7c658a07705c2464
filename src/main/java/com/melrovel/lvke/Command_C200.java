/*
 * Holds string constants for a cleaning robot: command keys as decimal strings from "1" to "11"
 * plus "102", then values for cleaning mode, move direction, power, work status, water level and
 * fault.
 */
package com.melrovel.lvke;

public class Command_C200 {

    public static final String COMMAND_CLEAN_SWITCH = "1";
    public static final String COMMAND_CLEAN_MODE = "2";
    public static final String COMMAND_MOVE_DIRECT = "3";
    public static final String COMMAND_WORK_STATUS = "4";
    public static final String COMMAND_CLEAN_AREA = "5";
    public static final String COMMAND_CLEAN_TIME = "6";
    public static final String COMMAND_RAG_LIFE = "7";
    public static final String COMMAND_RAG_LIFE_RESET = "8";
    public static final String COMMAND_CISTERN = "9";
    public static final String COMMAND_ELECTRICITY = "10";
    public static final String COMMAND_FAULT = "11";
    public static final String COMMAND_CLEAN_FINISH = "102";


    /**
     * CLEAN_STANDBY and WORK_STANDBY below share the value "standby", so a received "standby"
     * equals both.
     */
    public static final String CLEAN_SMART = "smart";
    public static final String CLEAN_SPOT = "spot";
    public static final String CLEAN_Z_MODE = "z_mode";
    public static final String CLEAN_N_MODE = "n_mode";
    public static final String CLEAN_STANDBY = "standby";
    public static final String CLEAN_TRACK = "track";
    public static final String CLEAN_DEEP = "deep";
    public static final String CLEAN_ORIGIN = "origin";



    /**
     * FOWARD holds "forward" here, while Command_D200.FOWARD holds "foward", so the two are not
     * interchangeable.
     */
    public static final String LEFT = "turn_left";
    public static final String FOWARD = "forward";
    public static final String RIGHT = "turn_right";
    public static final String BACKWARD = "backward";
    public static final String STOP = "stop";
    /**
     * Power is a boolean here, unlike the string-valued groups around it.
     */
    public static final boolean POWER_OFF = false;
    public static final boolean POWER_OPEN = true;
    /**
     * Work-status values differ from the cleaning-mode values, such as "smart_clean" against
     * "smart", so a status string equals no CLEAN_ constant except "standby".
     */
    public static final String WORK_SMART_CLEAN = "smart_clean";
    public static final String WORK_SPOT_CLEAN = "spot_clean";
    public static final String WORK_N_CLEAN = "n_clean";
    public static final String WORK_Z_CLEAN = "z_clean";
    public static final String WORK_TRACK_CLEAN = "track_clean";
    public static final String WORK_STANDBY = "standby";
    public static final String WORK_CLEANING = "cleaning";
    public static final String WORK_DEEP_CLEAN = "deep_clean";
    public static final String WORK_ORIGIN_CLEAN = "origin_clean";
    public static final String WATER_CLOSE = "closed";
    public static final String WATER_MIN = "low";
    public static final String WATER_NORMAL = "middle";
    public static final String WATER_MAX = "high";

    public static final String FAULT_COLLISION = "collision";
    public static final String FAULT_LEFT_WHEEL = "left_wheel";
    public static final String FAULT_RIGHT_WHEEL = "right_wheel";


}
