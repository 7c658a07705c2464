/*
 * Declares only public static final String constants and no methods, all inlined into referencing
 * classes at compile time. Numeric-string keys, such as SWITCH, MODE, TVOC, temperature, countdown
 * and filter keys, sit beside the word values some of them take. Those words cover light levels,
 * auto or sleep mode, fan speeds, countdown hours, air-quality grades and the temperature units
 * "c" and "f". Several keys and values share the same text, so a bare string identifies nothing
 * without its context.
 */
package com.melrovel.lvke;

public class Command_K100 {
    ////开关 1

    public static final String SWITCH = "1";
    //"电源开关(0:关闭;1:开启)");

    public static final String VOICE_SWITCH = "102";
    //"语音提示(0:关闭;1:开启)");


    public static final String LIGHT = "101";
    //灯光(0:关闭;1:开) 如果是3色灯,1:low,2:mid,3:high");
    public static final String LIGHT_LOW = "low";
    public static final String LIGHT_OFF = "off";
    public static final String LIGHT_HIGH = "high";


    /**
     * Its values are AUTO "auto" and SLEEP "sleep". "sleep" is also FAN_SLEEP, so the key decides
     * which meaning applies.
     */
    public static final String MODE = "3";
    //"工作模式(0:自动模式1:睡眠模式)");
    public static final String AUTO = "auto";
    public static final String SLEEP = "sleep";

    public static final String TVOC = "14";

    public static final String FAULT = "22";
    //"设备故障码(参照设备故障码说明附录)");

    public static final String FAN_SPEED_NUM = "4";
    //"风速档数");

    ///--------------------------------------------------
    public static final String FAN_SLEEP = "sleep";
    public static final String FAN_LOW = "low";
    public static final String FAN_MID = "mid";
    public static final String FAN_HIGH = "high";

    public static final String EC02 = "15";
    //"二氧化碳浓度");
    public static final String TEMP_INDOOR = "12";
    //"室内温度");
    public static final String TEMP_HUMIDITY = "13";
    //"室内湿度");


    public static final String AIR_QUALITY = "21";
    //"原始空气质量(0:优 1:良 2:中 3:差)");

    //温度单位(c:摄氏度,f:华氏度)
    public static final String UNIT_C = "c";
    public static final String UNIT_F = "f";

    /**
     * Celsius set point is 24 and Fahrenheit set point is 25, with 26 for the current Fahrenheit
     * reading. The unit words UNIT_C and UNIT_F distinguish the two scales.
     */
    public static final String TEMP_SET = "24";
    //"设置温度摄氏");
    public static final String TEM_CURRENT_F = "26";
    public static final String TEMP_SET_F = "25";
    //"设置温度华氏");

    public static final String RUNTIME_TOTAL = "17";
    //"累计运行时间");
    public static final String COUNTDOWN_SET = "18";
    //"倒计时(0:取消倒计时 1:2h 2:3h 3:4h 4:5h)");

    ///-------
    public static final String CANCEL = "cancel";
    /**
     * Countdown values are the words "cancel" and "1h" to "5h", not bare numbers.
     */
    public static final String ONE_H = "1h";
    public static final String TWO_H = "2h";
    public static final String THREE_H = "3h";

    public static final String FOUR_H = "4h";
    public static final String FIVE_H = "5h";

    public static final String COUNTDOWN_LEFT = "19";
    /**
     * Filter life is 5, filter days is 16 and filter reset is 11. These are three separate keys.
     */
    public static final String  FILTER_LIFE= "5";



    /**
     * Air-quality grade words, matched exactly as written and case-sensitively.
     */
    public static final String GOOD = "good";
    public static final String LOVE = "love";
    public static final String MILD = "mild";
    public static final String MEDIUM = "medium";

    public static final String GREAT = "great";
    public static final String SEVERE = "severe";


    public static final String PM_TOTAL= "20";
    /**
     * "2" is the same text as E2, so a switch on one string cannot list both as separate cases.
     */
    public static final String PM25 = "2";
    public static final String TEMP_UNIT_CONVERT= "23";

    public static final String CHILD_LOCK= "7";
    public static final String FILTER_DAYS = "16";

    public static final String E1 = "1";
    public static final String E2 = "2";
    public static final String E3 = "3";
    public static final String E4 = "4";
    public static final String E5 = "5";
    public static final String E0 = "0";


    public static final String FILTER_RESET = "11";


}
