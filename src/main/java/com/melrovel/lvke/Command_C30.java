/*
 * Holds string command keys with names such as speed, battery and mileage, plus values for
 * distance unit, gear level, speed limit and energy setting; the keys are not in numeric order,
 * with "14" before "11" and "8" after "13".
 */
package com.melrovel.lvke;

public class Command_C30 {


    public static final String COMMAND_LOCK_SWITCH = "1";
    public static final String COMMAND_SPEED = "2";
    public static final String COMMAND_BATTERY = "3";
    public static final String COMMAND_SINGLE_MILE = "5";
    public static final String COMMAND_SPEED_LIMIT = "10";
    public static final String COMMAND_LEVEL = "14";
    public static final String COMMAND_UNIT = "11";
    public static final String COMMAND_TOTAL_MILE = "12";
    public static final String COMMAND_SRUISE_SWITCH = "13";
    public static final String COMMAND_LIGHT_SWITCH = "8";
    public static final String COMMAND_FAULT_DETECTION = "26";
    public static final String COMMAND_FAULT = "27";
    public static final String COMMAND_START_MODE = "16";
    public static final String COMMAND_ENERGY = "17";



    public static final String UNIT_KM = "km";
    public static final String UNIT_MILE = "mile";
    public static final String GEAR_ONE = "level_1";
    public static final String GEAR_TWO = "level_2";
    public static final String GEAR_THREE = "level_3";

    /**
     * Each limit value has the unit written into the string, as in "25km_h", so the number is not
     * held separately.
     */
    public static final String LIMIT_25 = "25km_h";
    public static final String LIMIT_35 = "35km_h";

    public static final String ENEREY_HIGH = "high";
    public static final String ENEREY_MIDDLE = "middle";
    public static final String ENEREY_LOW = "low";

}
