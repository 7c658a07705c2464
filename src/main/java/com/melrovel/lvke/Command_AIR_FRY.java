/*
 * Holds the string keys of air-fryer commands and the string values of its cooking modes; the keys
 * are decimal strings from "1" to "21" in no numeric order.
 */
package com.melrovel.lvke;

public class Command_AIR_FRY {

    public static final String COMMAND_SWITCH = "1";
    public static final String COMMAND_START = "2";
    public static final String COMMAND_MODE = "3";
    public static final String COMMAND_COOK_TEMP = "6";
    public static final String COMMAND_COOK_TIME = "9";
    public static final String COMMAND_REMAIN_TIME = "10";
    public static final String COMMAND_CUR_TEMP = "21";
    public static final String COMMAND_STATUS = "5";
    public static final String COMMAND_FAULT = "12";

    /**
     * Only the string values count when these are compared; MODEL_CHICKEN, for one, holds "fish".
     */
    public static final String MODEL_CHIPS = "chips";
    public static final String MODEL_CHICKEN = "fish";
    public static final String MODEL_DRUMSTICKS = "drumsticks";
    public static final String MODEL_NUT = "ribs";
    public static final String MODEL_THAW = "sausage";
    public static final String MODEL_CAKE = "shrimp";
}
