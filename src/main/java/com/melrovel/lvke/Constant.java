/*
 * Holds the app's shared constants and mutable static state: key-name strings, command names,
 * product-ID lists for each robot family, and a single command table keyed by those names. initPid
 * fills the product-ID lists, and each initXxxMap method clears commandMap and refills it with one
 * model's entries. The same name therefore resolves differently depending on which init method ran
 * last. Callers must run initPid before touching any list, and the right init method before
 * reading commandMap. Only one model's table exists at a time. The ITuyaDevice and DeviceBean
 * fields hold the current Tuya SDK device objects for other code to share.
 */
package com.melrovel.lvke;

import com.melrovel.lvke.bean.CommandBean;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every member is static, so all values here are global to the process. Fields without final can
 * be changed by any caller and keep the last value written.
 */
public class Constant {
    /**
     * Fixed key strings; readers and writers that use the same constant always agree on the key
     * text.
     */
    public static final String LANGUAGE = "language";
    public static final String ISFIRST = "isFirst";
    public static final String ISFIRSTAREA = "isFirstArea";
    public static final String ISFIRSTBAN = "isFirstBan";
    public static final String DEVICE_ID_LIST = "deviceIdList";
    /**
     * Mutable; starts at -1 and is never changed inside this class.
     */
    public static int faultStation = -1;
    /**
     * Mutable defaults: the code string starts as "86" and the name as an empty string until some
     * caller assigns them.
     */
    public static String countryCode = "86";
    public static String countryName = "";

    // D400_P
    public static final String RESET_BRUSH = "RESET_BRUSH";
    /**
     * These names are keys into commandMap, and their meaning depends on the init method last
     * called. For example, FAN_MAX maps to first argument 104 with value FANMAX after initD400Map,
     * but to 14 with strong after initD500Map.
     */
    public static final String RESET_ROLL_BRUSH = "RESET_ROLL_BRUSH";
    public static final String RESET_HEPA = "RESET_HEPA";
    /**
     * The literal ends with a space. HashMap lookups match the exact string, so callers should
     * pass this constant rather than retyping the text. The same holds for SIDE_BRUSH_TIME.
     */
    public static final String RESET_MAP = "RESET_MAP ";
    public static final String FIND_STA = "FIND_STA";
    public static final String FAN_SILENCE = "FAN_SILENCE";
    public static final String FAN_SMALL = "FAN_SMALL";
    public static final String FAN_NORMAL = "FAN_NORMAL";
    public static final String FAN_STOP = "FAN_STOP";
    public static final String FAN_MAX = "FAN_MAX";
    public static final String WATER_CLOSE = "WATER_CLOSE";
    public static final String WATER_MIN = "WATER_MIN";
    public static final String WATER_NORNAL = "WATER_NORNAL";
    public static final String WATER_MAX = "WATER_MAX";
    /**
     * MOVE_FOWARD, MOVE_LEFT, MOVE_RIGHT and MOVE_BACKWARD hold these same strings, so either name
     * reaches the same commandMap entry.
     */
    public static final String FOWARD = "FOWARD";
    public static final String BACKWARD = "BACKWARD";
    public static final String LEFT = "LEFT";
    public static final String RIGHT = "RIGHT";
    /**
     * Most init methods store the stop move under this name, but initD800Map stores it under STOP.
     * After initD800Map, a lookup of MOVE_STOP returns null.
     */
    public static final String MOVE_STOP = "MOVE_STOP";
    /**
     * Status and reading names. In every init method that has them, they map to a first argument
     * with a null second argument.
     */
    public static final String ELECTRICITY = "ELECTRICITY";
    public static final String BRUSH_LIFE = "BRUSH_LIFE";
    public static final String ROLL_BRUSH_LIFE = "ROLL_BRUSH_LIFE";
    public static final String HEPA_LIFE = "HEPA_LIFE";
    public static final String FAULT = "FAULT";
    public static final String BATTERY = "BATTERY";
    public static final String FIND_ROBOT = "FIND_ROBOT";


    //D500
    public static final String CLEAN_SWITCH = "CLEAN_SWITCH";
    /**
     * The on and off values differ in type by model: initD400Map stores the strings "1" and "0"
     * under 112, while the D500, D900, D200, G4 and C200 tables store booleans.
     */
    public static final String CLEAN_SWITCH_ON = "CLEAN_SWITCH_ON";
    public static final String CLEAN_SWITCH_OFF = "CLEAN_SWITCH_OFF";
    public static final String RESET_SENSOR = "RESET_SENSOR";
    public static final String SENSOR_LIFE = "SENSOR_LIFE";
    public static final String CLEAN_MODE = "CLEAN_MODE";
    /**
     * This value and WIFI_MAP use a different spelling style from the command names, and neither
     * is a commandMap key in this class.
     */
    public static final String CLEAN_MODEL = "CleanModel";
    public static final String CLEAN_AUTO = "CLEAN_AUTO";
    public static final String CLEAN_RANDOM = "CLEAN_RANDOM";
    public static final String CLEAN_WALL = "CLEAN_WALL";
    /**
     * Only initD800Map uses this key, mapping it to 141 with true.
     */
    public static final String MOP_L1 = "MOP";
    public static final String CLEAN_TIME = "CLEAN_TIME";
    public static final String CLEAN_AREA = "CLEAN_AREA";
    public static final String WORK_STATUS = "WORK_STATUS";
    public static final String ROBOT_STATE = "ROBOT_STATE";
    public static final String WIFI_MAP = "WifiMap";
    /**
     * Mutable; starts empty, and no method here assigns it.
     */
    public static String curPid = "";
    /**
     * Dotted request-name strings, like those at 120, 145 to 147, 158 and 161. This class holds
     * only the names; nothing here sends them.
     */
    public static final String IP_URL = "tuya.m.device.get";
    /**
     * The first argument behind this name differs by model: 122 in initD500Map, 113 in initD800Map
     * and 101 in initG4Map. Callers must read it from commandMap, not hard-code it.
     */
    public static final String DISTURB_SWITCH = "DISTURB_SWITCH";
    public static final String DISTURB_INFO = "DISTURB_INFO";
    /**
     * Both dust names appear in initD500Map (102 with null, 105 with true) and in initD800Map (136
     * with null, 135 with true).
     */
    public static final String DUST_COLLECTION = "DUST_COLLECTION";
    public static final String DUST_COLLECTION2 = "DUST_COLLECTION2";
    public static final String AUTOMATIC_CHARGING = "AUTOMATIC_CHARGING";

    // D800
    public static final String CLEAN_PAUSE = "CLEAN_PAUSE";
    public static final String CHARGE_SWITCH = "CHARGE_SWITCH";
    public static final String CLEAN_POSE = "CLEAN_POSE";
    public static final String CLEAN_ZONE = "CLEAN_ZONE";
    public static final String CLEAN_NULL = "CLEAN_NULL";
    public static final String DEPTH_TOTAL = "DEPTH_TOTAL";
    public static final String ONLY_LONG_WALL = "ONLY_LONG_WALL";
    public static final String ALONG_WALL = "ALONG_WALL";
    public static final String CLEAN_ORIGIN = "CLEAN_ORIGIN";
    public static final String CLEAN_CURPOINTING = "CLEAN_CURPOINTING";
    public static final String CLEAN_CHARGEGO = "CLEAN_CHARGEGO";
    public static final String CLEAN_MOP = "CLEAN_MOP";
    /**
     * The WORK_* names all map to first argument 105 in initD800Map, each with its own string
     * value. They have no entry in any other table.
     */
    public static final String WORK_IDLE = "WORK_IDLE";
    public static final String WORK_POINTING = "WORK_POINTING";
    public static final String WORK_AREAING = "WORK_AREAING";
    public static final String WORK_TOTALING = "WORK_TOTALING";
    public static final String WORK_SWEEP = "WORK_SWEEP";
    public static final String WORK_MOP = "WORK_MOP";
    public static final String WORK_FAULT = "WORK_FAULT";
    public static final String WORK_PAUSE = "WORK_PAUSE";
    public static final String WORK_CHARGING = "WORK_CHARGING";
    public static final String WORK_TO_CHARGE = "WORK_TO_CHARGE";
    public static final String WORK_FULL_CHARGE = "WORK_FULL_CHARGE";
    public static final String WORK_REMOTE_CTRL = "WORK_REMOTE_CTRL";
    public static final String WORK_DORMANT = "WORK_DORMANT";
    public static final String WORK_CUR_POINGING = "WORK_CUR_POINGING";
    public static final String FAN_MODE = "FAN_MODE";
    public static final String MOP_INSTALLED = "MOP_INSTALLED";
    public static final String WATER_MODE = "WATER_MODE";
    /**
     * The value is "mid", not the constant's name, and it differs from WATER_NORNAL. initD800Map
     * stores its middle water level only under this key, so a lookup of WATER_NORNAL after that
     * init returns null.
     */
    public static final String WATER_NORMAL = "mid";
    public static final String REMOTE_CTRL = "REMOTE_CTRL";
    /**
     * Used only by initD800Map, as the stop move under 111.
     */
    public static final String STOP = "STOP";
    public static final String RAW = "RAW";
    public static final String SIDE_BRUSH_TIME = "SIDE_BRUSH_TIME ";
    public static final String MAIN_BRUSH_TIME = "MAIN_BRUSH_TIME";
    public static final String HEPA_TIME = "HEPA_TIME";
    public static final String TOTAL_CLEAN_TIME = "TOTAL_CLEAN_TIME";
    public static final String TOTAL_CLEAN_AREA = "TOTAL_CLEAN_AREA";
    public static final String TOTAL_CLEAN_COUNT = "TOTAL_CLEAN_COUNT";
    public static final String TIME_SET = "TIME_SET";
    public static final String GET_TIME = "GET_TIME";
    public static final String VOLUME = "VOLUME";
    /**
     * Not used as a commandMap key in this class.
     */
    public static final String NO_SET_CUSTOM_PATTERN = "noSetCustomPattern";
    public static final String VOICE_ID = "VOICE_ID";
    public static final String PM25_DATA = "tuya.m.dp.rang.dp.15min.list";
    /**
     * The string value differs from the constant name, and neither this name nor CLEAN_SELECTROOM
     * is put into any map here.
     */
    public static final String WORK_SELECT_ROOM = "WORK_SELECTROOM";
    public static final String CLEAN_SELECTROOM = "CLEAN_SELECTROOM";
    /**
     * The stored text differs from the constant name. Every put and get must go through the
     * constant for the keys to match.
     */
    public static final String CLEAN_SPOT = "CLEAN_SOPT";
    public static final String APPOINTMENT_TASK_NAME = "task01";
    /**
     * These aliases have the same values as FOWARD, LEFT, RIGHT and BACKWARD, so they are the same
     * keys, not new ones.
     */
    public static final String MOVE_FOWARD = "FOWARD";
    public static final String MOVE_LEFT = "LEFT";
    public static final String MOVE_RIGHT = "RIGHT";
    public static final String MOVE_BACKWARD = "BACKWARD";
    public static final String CLEAN_DEEP = "CLEAN_DEEP";
    /**
     * Only initD900Map uses these two names, with the int values 1 and 0 under 107.
     */
    public static final String PRESSURE_STATE_OPEN = "PRESSURE_STATE_OPEN";
    public static final String PRESSURE_STATE_OFF = "PRESSURE_STATE_OFF";
    /**
     * These four names exist only in initD800Map, where their second arguments are ints or a
     * boolean rather than strings.
     */
    public static final String FIND_WASH_TIME = "FIND_WASH_TIME";
    public static final String WASH = "WASH";
    public static final String BASE_STATION_ERROR = "BASE_STATION_ERROR";
    public static final String BASE_STATION_CONTROL = "BASE_STATION_CONTROL";

    /**
     * Three distinct int codes; nothing in this class reads them.
     */
    public static final int C3_TYPE_LIMIT = 1;
    public static final int C3_TYPE_UNIT = 2;
    public static final int C3_TYPE_ENERGY = 3;


    //message
    public static final String NOTIFY = "notify";

    public static final String MAP_LAST_URL = "tuya.m.device.media.latest";
    public static final String CLEAN_MAP_DETAIL_URL = "tuya.m.device.media.detail";
    public static final String DELETE_RECORD_URL = "tuya.m.sweeper.cleaning.history.delete";
    /**
     * These aliases have the same text as RESET_HEPA, RESET_BRUSH and RESET_ROLL_BRUSH. For
     * example, RESETFILTER after initD800Map finds 115 with resetfilter.
     */
    public static final String RESETFILTER = "RESET_HEPA";
    public static final String RESETSIDEBRUSH = "RESET_BRUSH";
    public static final String RESETMAINBRUSH = "RESET_ROLL_BRUSH";

    /**
     * Key-name strings, like SP_HOME_ID and MAP_ID below.
     */
    public static final String COUNTRY_CODE = "CountryCode";
    public static final String COUNTRY_NAME = "CountryName";
    public static final String SESSION = "Session";
    public static final String SUMBIT_DEVICE_INFO = "https://device-api.example:10080/rest/v1/vendor/app/userdevice";
    public static final String SP_HOME_ID = "homeId";
    /**
     * A fixed default home name, unlike SP_HOME_ID, which is a key name.
     */
    public static final String HOME_NAME = "myhome";
    public static final String CLEAN_HISTORY_URL = "tuya.m.sweeper.cleaning.history.get";

    /**
     * Shared device handle. It is null until some caller assigns it, and nothing in this class
     * does.
     */
    public static ITuyaDevice mDevice;
    public static final String CHANGE_MAP_NAME = "tuya.m.sweeper.file.name.update";
    public static final String MAP_ID = "mapId";
    /**
     * One table shared by all models. Each init method clears it before refilling, so entries
     * never carry over between models. A get for a name the current model did not put returns
     * null.
     */
    public static HashMap<String, CommandBean> commandMap = new HashMap<>();
    /**
     * Both start at -1, and this class never changes them.
     */
    public static long homeId = -1;
    public static int messageValue = -1;
    /**
     * All sixteen lists are null until initPid runs. Calling contains on any of them before that
     * throws NullPointerException.
     */
    public static ArrayList<String> D200List, D400List, D300List,D800List,D900List,D500List,W0200List,AIRFRYList,C200List,C30List,G4List,SwimPoolList, lsLaserList,w0200P2pList,r3P2pList,airPurifierList;
    /**
     * The D300, D905, D905C and E30 constants are also added to lists inside initPid. Those lists
     * can match them by contains.
     */
    public static final String D300_PID = "atlyaqjs2fa2d1ml";
    public static final String D400_PID = "dqeewybnhn8yw76e";
    public static final String D905_PID = "yh2elfi6y0i4nhxr";
    public static final String D905C_pid = "aaphkejk50gag4hn";
    public static final String E30 = "qv442aix6nlsktmi";
    /**
     * Shared device bean, null until some caller assigns it.
     */
    public static DeviceBean deviceBean;
    /**
     * Builds every product-ID list from scratch. A second call replaces the lists with new ones
     * instead of appending, so repeated calls are harmless to contents. A product ID can appear in
     * more than one list, so the family a caller picks depends on the order in which it checks the
     * lists.
     */
    public static void initPid(){
        D900List = new ArrayList<>();
        D800List = new ArrayList<>();
        D400List = new ArrayList<>();
        D300List = new ArrayList<>();
        D200List = new ArrayList<>();
        D500List = new ArrayList<>();
        W0200List = new ArrayList<>();
        AIRFRYList = new ArrayList<>();
        airPurifierList = new ArrayList<>();
        C200List = new ArrayList<>();
        C30List = new ArrayList<>();
        G4List = new ArrayList<>();
        SwimPoolList = new ArrayList<>();
        lsLaserList = new ArrayList<>();
        w0200P2pList = new ArrayList<>();
        r3P2pList = new ArrayList<>();

        //D800
        D800List.add("9lnngpuhfx6rqqau");
        D800List.add("c2xoywcjsanvdxne");
        D800List.add("6spmhbsmoecgxcnu");
        D800List.add("njpmyjyykglg2zvm");
        D800List.add("4h9a9a9qe7jifc8w");
        D800List.add("goygkxu3pf3rqqc6");
        D800List.add("mdqiqgtpolsuxo30");
        D800List.add("guduavhrmzflsi8q");
        D800List.add("cn2h3b6dwbndabx3");
        D800List.add("7uyzlnpzwmaapzzt");
        D800List.add("4lrhjta2zxapaa8e");
        D800List.add("owfwxxxbiieyhkh9");
        D800List.add("zyguqxdhtjjl7cgg");
        D800List.add("tncjc2vsnlybvg3h");
        D800List.add("eowkuxmslki0dshy");
        D800List.add("cvoqmarpbllfcpnq");
        D800List.add("fuhocv2hwsxxt0pf");
        D800List.add("lequtrnbkzoozzmt");
        D800List.add("gx2balzfymhxsqcx");

        //W0200
        W0200List.add("jdwvnhkieijwfgq8");
        W0200List.add("uvtjt4m1s2dvf5ak");
        W0200List.add("4ljdhrdimuwhlflr");
        W0200List.add("ljwpwfzmtvwznh7v");


        //D900
        D900List.add(D905_PID);
        // The two constants above are shared with other code, so changing their values also
        // changes what this list matches.
        D900List.add(D905C_pid);
        D900List.add("jv9ee1wchzyirfdn");
        D900List.add("f2bbc08tdredj4a1");
        D900List.add("z9oragr4urjuouyk");
        D900List.add("wrv7xvnjgttmp48x");
        D900List.add("vwtscamzqtdrpnzs");
        D900List.add("z9oragr4urjuouyk");
        D900List.add("modhla03lopnmad8");
        D900List.add(E30);
        D900List.add("us07qjfjkqvqng1c");
        D900List.add("gjmw1vx08fqhhpds");
        D900List.add("8yjp7pifdnwobdd3");
        D900List.add("xxidisxu1wnckfs8");
        //D400
        D400List.add("oja8hhrroxf49xfj");
        D400List.add("rtdebismlys7htvk");
        D400List.add("sayafukjeqp9kupy");
        D400List.add("rqourfd28xbrxwhi");
        D400List.add("foedhswpzbdi0pgo");
        D400List.add("oja8hhrroxf49xfj");
        D400List.add("8x9wuxxd0iotar0c");
        D400List.add("ekomq1xehabzspll");
        D400List.add("tsvaoejppxdmmoye");
        D400List.add("wepvqxi4omd0uovn");
        D400List.add("wepvqxi4omd0uovn");
        D400List.add("wEdnSADziiNs1RY9");
        D400List.add("pdx48pylogdl7j0u");
        // This entry is also added to D300List at 265. A device with this ID matches both D400List
        // and D300List.
        D400List.add("i6hyjg3af7doaswm");
        D400List.add("0ldlkg6bgbyzldic");
        D400List.add("mi41wsxjinazufix");

        //D300
        D300List.add("s6m2rZr6oa4RccZG");
        D300List.add("iJScyk0c9Lx5Guha");
        D300List.add("j6wUila5MykirOYY");
        D300List.add("j6wUila5MykirOYY");
        D300List.add("a1fena3ekiix1tog");
        D300List.add("dj3dcgmwcoldbivb");
        D300List.add("lyy16znufnpczlht");
        // Adds the shared D300 constant to the literal IDs.
        D300List.add(D300_PID);
        D300List.add("wgxfr0cfn4pubczg");
        D300List.add("lyy16znufnpczlht");
        D300List.add("yzsssj3acfhn7mfg");
        D300List.add("mrtwx9idzjrc3agf");
        D300List.add("i6hyjg3af7doaswm");
        //D200
        D200List.add("xeselnauytaabjt6");
        D200List.add("tyrvxkuennma1hwr");
        D200List.add("6gtbjctdjwutg1zf");
        //D500
        D500List.add("wrfrkua2gtwik0sg");
        D500List.add("yg9gjmxrok006gw5");
        D500List.add("f4sn9cg3j2w1svjw");
        D500List.add("rcczvpx2eyyaemot");

        //AIRFRY
        AIRFRYList.add("jnedhymdvxnxwkhk");
        AIRFRYList.add("rr9hpanh3tr7gs3a");
        //空气净化器
        airPurifierList.add("y6mw7is8sy0ma5uj");
        airPurifierList.add("f8a2j7pdvbbjdvzs");

        //C200
        C200List.add("8hjgtqsn");
        C200List.add("dmja0buj");
        C200List.add("fwhiwfis");

        //C30
        C30List.add("d6dphlvu");
        C30List.add("wjpfpb4u");
        C30List.add("afwjspjh");

        //G4
        G4List.add("unm2ycdc4dkvp88u");

        //SwimPool
        SwimPoolList.add("9yskgtudpvgshjzs");

        //lsLaser
        lsLaserList.add("jfsfkb0aa3r3mtwl");
        lsLaserList.add("eib93qdnga9ghthy");
        lsLaserList.add("wykpacostwvs3o7b");
        lsLaserList.add("y0yukgf3am6rwuaq");
        lsLaserList.add("w84txy7f2hw3mxb0");

        //w0200P2p
        w0200P2pList.add("st2bmcmx6gvt4xkz");
        w0200P2pList.add("2zktdnoew2mabnkn");
        w0200P2pList.add("tegxahxtln3wl6nz");

        //r3P2p
        r3P2pList.add("lequtrnbkzoozzmt");
        r3P2pList.add("gx2balzfymhxsqcx");


    }
    /**
     * Loads the D400 table. Commands and readings use first arguments from 14 to 116, and the
     * table has no water entries, so a lookup of WATER_MIN returns null after this call.
     */
    public static void initD400Map(){
        commandMap.clear();
        // Entries with a null second argument pair a name with a first argument only. For example,
        // CLEAN_AREA becomes 14 with null.
        commandMap.put(CLEAN_AREA,new CommandBean("14",null));
        commandMap.put(WORK_STATUS,new CommandBean("101",null));
        // The four clean modes and FIND_STA below all share first argument 102 and differ only by
        // their string value.
        commandMap.put(CLEAN_AUTO,new CommandBean("102","clean_auto"));
        commandMap.put(CLEAN_RANDOM,new CommandBean("102","clean_random"));
        commandMap.put(CLEAN_WALL,new CommandBean("102","clean_wall"));
        commandMap.put(CLEAN_SPOT,new CommandBean("102","clean_spot"));
        commandMap.put(FAN_NORMAL,new CommandBean("104","FANNORAM"));
        commandMap.put(FAN_STOP,new CommandBean("104","FANHALTING"));
        commandMap.put(FAN_MAX,new CommandBean("104","FANMAX"));
        commandMap.put(FOWARD,new CommandBean("105","MoveForward"));
        commandMap.put(BACKWARD,new CommandBean("105","MoveBackward"));
        commandMap.put(LEFT,new CommandBean("105","MoveLeft"));
        commandMap.put(RIGHT,new CommandBean("105","MoveRight"));
        commandMap.put(MOVE_STOP,new CommandBean("105","stop"));
        commandMap.put(ELECTRICITY,new CommandBean("108",null));
        commandMap.put(FIND_ROBOT,new CommandBean("116",null));
        commandMap.put(CLEAN_TIME,new CommandBean("107",null));
        commandMap.put(FIND_STA,new CommandBean("102","find_sta"));
        commandMap.put(CLEAN_SWITCH,new CommandBean("112",null));
        // This table alone uses the strings "1" and "0" for on and off under 112, where other
        // tables use booleans.
        commandMap.put(CLEAN_SWITCH_ON,new CommandBean("112","1"));
        commandMap.put(CLEAN_SWITCH_OFF,new CommandBean("112","0"));
        // Each reset has its own first argument (113, 114 and 115) with true. Compare initD800Map,
        // where all resets share 115.
        commandMap.put(RESET_BRUSH,new CommandBean("113",true));
        commandMap.put(RESET_ROLL_BRUSH,new CommandBean("114",true));
        commandMap.put(RESET_HEPA,new CommandBean("115",true));
        commandMap.put(BRUSH_LIFE,new CommandBean("109",null));
        commandMap.put(ROLL_BRUSH_LIFE,new CommandBean("110",null));
        commandMap.put(HEPA_LIFE,new CommandBean("111",null));
        commandMap.put(FAULT,new CommandBean("17",null));




    }

    /**
     * Loads the D500 table: movement and clean modes as in initD900Map, plus water levels under
     * 20, a sensor reset and life under 135 and 134, and do-not-disturb and dust entries.
     */
    public static void initD500Map(){
        commandMap.clear();
        commandMap.put(CLEAN_AREA,new CommandBean("16",null));
        commandMap.put(WORK_STATUS,new CommandBean("5",null));
        commandMap.put(CLEAN_AUTO,new CommandBean("3","smart"));
        commandMap.put(CLEAN_RANDOM,new CommandBean("3","random"));
        commandMap.put(CLEAN_WALL,new CommandBean("3","wall_follow"));
        commandMap.put(CLEAN_SPOT,new CommandBean("3","spiral"));
        // Four fan levels, all under 14 with word values. This table has no FAN_STOP entry, so
        // that lookup returns null here.
        commandMap.put(FAN_SILENCE,new CommandBean("14","closed"));
        commandMap.put(FAN_SMALL,new CommandBean("14","small"));
        commandMap.put(FAN_NORMAL,new CommandBean("14","normal"));
        commandMap.put(FAN_MAX,new CommandBean("14","strong"));
        commandMap.put(WATER_CLOSE,new CommandBean("20","closed"));
        commandMap.put(WATER_MIN,new CommandBean("20","low"));
        commandMap.put(WATER_NORNAL,new CommandBean("20","middle"));
        commandMap.put(WATER_MAX,new CommandBean("20","high"));
        commandMap.put(FOWARD,new CommandBean("4","forward"));
        commandMap.put(BACKWARD,new CommandBean("4","backward"));
        commandMap.put(LEFT,new CommandBean("4","turn_left"));
        commandMap.put(RIGHT,new CommandBean("4","turn_right"));
        commandMap.put(MOVE_STOP,new CommandBean("4","stop"));
        commandMap.put(ELECTRICITY,new CommandBean("6",null));
        commandMap.put(FIND_ROBOT,new CommandBean("13",null));
        commandMap.put(CLEAN_TIME,new CommandBean("17",null));
        commandMap.put(FIND_STA,new CommandBean("3","chargego"));
        commandMap.put(CLEAN_SWITCH,new CommandBean("2",null));
        commandMap.put(CLEAN_SWITCH_ON,new CommandBean("2",true));
        commandMap.put(CLEAN_SWITCH_OFF,new CommandBean("2",false));
        commandMap.put(RESET_BRUSH,new CommandBean("10",true));
        commandMap.put(RESET_ROLL_BRUSH,new CommandBean("11",true));
        commandMap.put(RESET_HEPA,new CommandBean("12",true));
        commandMap.put(RESET_SENSOR,new CommandBean("135",true));
        commandMap.put(BRUSH_LIFE,new CommandBean("7",null));
        commandMap.put(ROLL_BRUSH_LIFE,new CommandBean("8",null));
        commandMap.put(HEPA_LIFE,new CommandBean("9",null));
        commandMap.put(SENSOR_LIFE,new CommandBean("134",null));
        commandMap.put(FAULT,new CommandBean("18",null));
        // CLEAN_MODE holds the same pair as CLEAN_AUTO, 3 with smart.
        commandMap.put(CLEAN_MODE,new CommandBean("3","smart"));
        commandMap.put(DISTURB_SWITCH,new CommandBean("122",true));
        commandMap.put(DISTURB_INFO,new CommandBean("103",null));
        commandMap.put(DUST_COLLECTION,new CommandBean("102",null));
        commandMap.put(DUST_COLLECTION2,new CommandBean("105",true));
        commandMap.put(AUTOMATIC_CHARGING,new CommandBean("104",true));
    }
    /**
     * Loads the D900 table. Its fan and water values are numeric strings, not words: FAN_NORMAL is
     * 14 with "3", and WATER_MAX is 101 with "4".
     */
    public static void initD900Map(){
        commandMap.clear();
        commandMap.put(CLEAN_AREA,new CommandBean("16",null));
        commandMap.put(WORK_STATUS,new CommandBean("5",null));
        commandMap.put(CLEAN_AUTO,new CommandBean("3","smart"));
        commandMap.put(CLEAN_RANDOM,new CommandBean("3","random"));
        commandMap.put(CLEAN_WALL,new CommandBean("3","wall_follow"));
        commandMap.put(CLEAN_SPOT,new CommandBean("3","spiral"));
        commandMap.put(FAN_NORMAL,new CommandBean("14","3"));
        commandMap.put(FAN_STOP,new CommandBean("14","2"));
        commandMap.put(FAN_MAX,new CommandBean("14","4"));
        commandMap.put(FOWARD,new CommandBean("4","foward"));
        commandMap.put(BACKWARD,new CommandBean("4","backward"));
        commandMap.put(LEFT,new CommandBean("4","turn_left"));
        commandMap.put(RIGHT,new CommandBean("4","turn_right"));
        commandMap.put(MOVE_STOP,new CommandBean("4","stop"));
        commandMap.put(ELECTRICITY,new CommandBean("6",null));
        commandMap.put(FIND_ROBOT,new CommandBean("13",null));
        commandMap.put(CLEAN_TIME,new CommandBean("17",null));
        commandMap.put(FIND_STA,new CommandBean("3","chargego"));
        // TIME_SET and the pressure entries appear only in this table.
        commandMap.put(TIME_SET,new CommandBean("106",null));
        commandMap.put(CLEAN_SWITCH,new CommandBean("2",null));
        commandMap.put(CLEAN_SWITCH_ON,new CommandBean("2",true));
        commandMap.put(CLEAN_SWITCH_OFF,new CommandBean("2",false));
        // Mop cleaning shares first argument 3 with the other clean modes.
        commandMap.put(CLEAN_MOP,new CommandBean("3","mop"));
        commandMap.put(WATER_MIN,new CommandBean("101","2"));
        commandMap.put(WATER_NORNAL,new CommandBean("101","3"));
        commandMap.put(WATER_MAX,new CommandBean("101","4"));
        commandMap.put(RESET_BRUSH,new CommandBean("10",true));
        commandMap.put(RESET_ROLL_BRUSH,new CommandBean("11",true));
        commandMap.put(RESET_HEPA,new CommandBean("12",true));
        // Int values 1 and 0, unlike the boolean or string values used for the switches.
        commandMap.put(PRESSURE_STATE_OPEN,new CommandBean("107",1));
        commandMap.put(PRESSURE_STATE_OFF,new CommandBean("107",0));
        commandMap.put(BRUSH_LIFE,new CommandBean("7",null));
        commandMap.put(ROLL_BRUSH_LIFE,new CommandBean("8",null));
        commandMap.put(HEPA_LIFE,new CommandBean("9",null));
        commandMap.put(FAULT,new CommandBean("18",null));
    }

    /**
     * Loads the D200 table. It has no CLEAN_AREA entry, so that lookup returns null after this
     * call.
     */
    public static void initD200Map(){
        commandMap.clear();
        commandMap.put(WORK_STATUS,new CommandBean("5",null));
        // CLEAN_AUTO and CLEAN_RANDOM both map to 3 with random, so choosing either sends the same
        // pair.
        commandMap.put(CLEAN_AUTO,new CommandBean("3","random"));
        commandMap.put(CLEAN_RANDOM,new CommandBean("3","random"));
        commandMap.put(CLEAN_WALL,new CommandBean("3","wall_follow"));
        commandMap.put(CLEAN_SPOT,new CommandBean("3","spiral"));
        commandMap.put(FAN_NORMAL,new CommandBean("14","small"));
        commandMap.put(FAN_STOP,new CommandBean("14","normal"));
        commandMap.put(FAN_MAX,new CommandBean("14","strong"));
        commandMap.put(FOWARD,new CommandBean("4","foward"));
        commandMap.put(BACKWARD,new CommandBean("4","backward"));
        commandMap.put(LEFT,new CommandBean("4","turn_left"));
        commandMap.put(RIGHT,new CommandBean("4","turn_right"));
        commandMap.put(MOVE_STOP,new CommandBean("4","stop"));
        commandMap.put(ELECTRICITY,new CommandBean("6",null));
        commandMap.put(FIND_ROBOT,new CommandBean("13",null));
        commandMap.put(CLEAN_TIME,new CommandBean("17",null));
        commandMap.put(FIND_STA,new CommandBean("3","chargego"));
        commandMap.put(CLEAN_SWITCH,new CommandBean("2",null));
        commandMap.put(CLEAN_SWITCH_ON,new CommandBean("2",true));
        commandMap.put(CLEAN_SWITCH_OFF,new CommandBean("2",false));
        commandMap.put(RESET_BRUSH,new CommandBean("10",true));
        commandMap.put(RESET_ROLL_BRUSH,new CommandBean("11",true));
        commandMap.put(RESET_HEPA,new CommandBean("12",true));
        commandMap.put(BRUSH_LIFE,new CommandBean("7",null));
        commandMap.put(ROLL_BRUSH_LIFE,new CommandBean("8",null));
        commandMap.put(HEPA_LIFE,new CommandBean("9",null));
        commandMap.put(FAULT,new CommandBean("18",null));
    }

    /**
     * Loads the D800 table. Many names share one first argument and differ only by value: 104 for
     * clean modes, 105 for work states, 111 for movement, and 115 for resets and time.
     */
    public static void initD800Map(){
        commandMap.clear();
        // CLEAN_SWITCH carries true here, and CLEAN_SWITCH_ON and CLEAN_SWITCH_OFF at the end
        // reuse 101 with true and false.
        commandMap.put(CLEAN_SWITCH,new CommandBean("101",true));
        commandMap.put(CLEAN_PAUSE,new CommandBean("102",true));
        commandMap.put(CHARGE_SWITCH,new CommandBean("103",true));
        commandMap.put(CLEAN_MODE,new CommandBean("104",null));
        commandMap.put(CLEAN_AUTO,new CommandBean("104","smart"));
        commandMap.put(CLEAN_POSE,new CommandBean("104","pose"));
        commandMap.put(CLEAN_ZONE,new CommandBean("104","zone"));
        // CLEAN_SPOT maps to backcharge in this table, not to a spot or spiral mode.
        commandMap.put(CLEAN_SPOT,new CommandBean("104","backcharge"));
        commandMap.put(CLEAN_CURPOINTING,new CommandBean("104","curpointing"));
        commandMap.put(CLEAN_CHARGEGO,new CommandBean("104","chargego"));
        commandMap.put(DEPTH_TOTAL,new CommandBean("104","depthtotal"));
        commandMap.put(ONLY_LONG_WALL,new CommandBean("104","onlyalongwall"));
        commandMap.put(ALONG_WALL,new CommandBean("104","alongwallclean"));
        // The status name maps to 105 with null, and the WORK_* names below pair 105 with each
        // state string.
        commandMap.put(WORK_STATUS,new CommandBean("105",null));
        commandMap.put(WORK_IDLE,new CommandBean("105","idle"));
        commandMap.put(WORK_POINTING,new CommandBean("105","pointing"));
        commandMap.put(WORK_AREAING,new CommandBean("105","areaing"));
        commandMap.put(WORK_TOTALING,new CommandBean("105","totaling"));
        commandMap.put(WORK_SWEEP,new CommandBean("105","sweep"));
        commandMap.put(WORK_MOP,new CommandBean("105","mop"));
        commandMap.put(WORK_FAULT,new CommandBean("105","fault"));
        commandMap.put(WORK_PAUSE,new CommandBean("105","pause"));
        commandMap.put(WORK_CHARGING,new CommandBean("105","chargring"));
        commandMap.put(WORK_TO_CHARGE,new CommandBean("105","tocharge"));
        commandMap.put(WORK_FULL_CHARGE,new CommandBean("105","fullcharge"));
        commandMap.put(WORK_REMOTE_CTRL,new CommandBean("105","remotectl"));
        commandMap.put(WORK_DORMANT,new CommandBean("105","dormant"));
        commandMap.put(WORK_CUR_POINGING,new CommandBean("105","curpointing"));
        commandMap.put(ELECTRICITY,new CommandBean("106",null));
        commandMap.put(CLEAN_TIME,new CommandBean("107",null));
        commandMap.put(CLEAN_AREA,new CommandBean("108",null));
        commandMap.put(FAN_MODE,new CommandBean("109",null));
        commandMap.put(FAN_MODE,new CommandBean("109","mop"));
        commandMap.put(FAN_MODE,new CommandBean("109","silence"));
        commandMap.put(FAN_MODE,new CommandBean("109","quiet"));
        commandMap.put(FAN_MODE,new CommandBean("109","auto"));
        commandMap.put(FAN_MODE,new CommandBean("109","max"));
        commandMap.put(WATER_MODE,new CommandBean("110",null));
        // The middle water level uses WATER_NORMAL, whose text is "mid". Compare initD500Map,
        // which uses WATER_NORNAL.
        commandMap.put(WATER_MIN,new CommandBean("110","low"));
        commandMap.put(WATER_NORMAL,new CommandBean("110","mid"));
        commandMap.put(WATER_MAX,new CommandBean("110","high"));
        commandMap.put(REMOTE_CTRL,new CommandBean("111",null));
        // The movement entries reuse the shared FOWARD, BACKWARD, LEFT and RIGHT names, but stop
        // is put under STOP.
        commandMap.put(FOWARD,new CommandBean("111","forward"));
        commandMap.put(BACKWARD,new CommandBean("111","backward"));
        commandMap.put(LEFT,new CommandBean("111","left"));
        commandMap.put(RIGHT,new CommandBean("111","right"));
        commandMap.put(STOP,new CommandBean("111","stop"));
        commandMap.put(FIND_ROBOT,new CommandBean("112",true));
        commandMap.put(DISTURB_SWITCH,new CommandBean("113",true));
        commandMap.put(VOLUME,new CommandBean("114",null));
        commandMap.put(RESET_MAP,new CommandBean("129",true));
        commandMap.put(RAW,new CommandBean("127",null));
        commandMap.put(VOICE_ID,new CommandBean("133",null));

        commandMap.put(SIDE_BRUSH_TIME,new CommandBean("119",null));
        commandMap.put(MAIN_BRUSH_TIME,new CommandBean("120",null));
        commandMap.put(HEPA_TIME,new CommandBean("121",null));
        // All three resets and GET_TIME share 115 and differ only by their string value.
        commandMap.put(RESET_BRUSH,new CommandBean("115","resetsidebrush"));
        commandMap.put(RESET_ROLL_BRUSH,new CommandBean("115","resetmainbrush"));
        commandMap.put(RESET_HEPA,new CommandBean("115","resetfilter"));
        commandMap.put(GET_TIME,new CommandBean("115","gettime"));
        commandMap.put(TOTAL_CLEAN_TIME,new CommandBean("116",null));
        commandMap.put(TOTAL_CLEAN_AREA,new CommandBean("117",null));
        commandMap.put(TOTAL_CLEAN_COUNT,new CommandBean("118",null));
        commandMap.put(MOP_INSTALLED,new CommandBean("138",true));
        commandMap.put(AUTOMATIC_CHARGING,new CommandBean("137",true));
        commandMap.put(DUST_COLLECTION,new CommandBean("136",null));
        commandMap.put(DUST_COLLECTION2,new CommandBean("135",true));
        commandMap.put(CLEAN_SWITCH_ON,new CommandBean("101",true));
        commandMap.put(CLEAN_SWITCH_OFF,new CommandBean("101",false));

        // These entries carry ints (360, 0, 2) or true as their second argument.
        commandMap.put(FIND_WASH_TIME,new CommandBean("162",360));
        commandMap.put(WASH,new CommandBean("167",true));
        commandMap.put(BASE_STATION_ERROR,new CommandBean("168",0));
        commandMap.put(BASE_STATION_CONTROL,new CommandBean("169",2));
        commandMap.put(MOP_L1,new CommandBean("141",true));
    }

    /**
     * Loads the smallest table: clean modes under 2, moves under 3, battery under 10, and on and
     * off under 1. It has no FIND_STA, CLEAN_SWITCH, FAULT or fan entries, so those lookups return
     * null after this call.
     */
    public static void initC200Map(){
        commandMap.clear();
        commandMap.put(WORK_STATUS,new CommandBean("4",null));
        commandMap.put(CLEAN_AUTO,new CommandBean("2","smart"));
        commandMap.put(CLEAN_SPOT,new CommandBean("2","spot"));
        commandMap.put(CLEAN_DEEP,new CommandBean("2","deep"));
        commandMap.put(CLEAN_ORIGIN,new CommandBean("2","origin"));
        commandMap.put(FOWARD,new CommandBean("3","forward"));
        commandMap.put(BACKWARD,new CommandBean("3","backward"));
        commandMap.put(LEFT,new CommandBean("3","turn_left"));
        commandMap.put(RIGHT,new CommandBean("3","turn_right"));
        commandMap.put(MOVE_STOP,new CommandBean("3","stop"));
        commandMap.put(ELECTRICITY,new CommandBean("10",null));
        commandMap.put(CLEAN_SWITCH_ON,new CommandBean("1",true));
        commandMap.put(CLEAN_SWITCH_OFF,new CommandBean("1",false));

    }

    /**
     * Loads the G4 table. It matches initD500Map for clean modes, moves, water levels and the on
     * and off switches. It has no roll-brush entries, no small or silent fan levels, and no closed
     * water level, and its DISTURB_SWITCH maps to 101.
     */
    public static void initG4Map(){
        commandMap.clear();
        commandMap.put(CLEAN_AREA,new CommandBean("16",null));
        commandMap.put(WORK_STATUS,new CommandBean("5",null));
        commandMap.put(CLEAN_AUTO,new CommandBean("3","smart"));
        commandMap.put(CLEAN_RANDOM,new CommandBean("3","random"));
        commandMap.put(CLEAN_WALL,new CommandBean("3","wall_follow"));
        commandMap.put(CLEAN_SPOT,new CommandBean("3","spiral"));
        commandMap.put(FAN_NORMAL,new CommandBean("14","normal"));
        commandMap.put(FAN_MAX,new CommandBean("14","strong"));
        commandMap.put(WATER_MIN,new CommandBean("20","low"));
        commandMap.put(WATER_NORNAL,new CommandBean("20","middle"));
        commandMap.put(WATER_MAX,new CommandBean("20","high"));
        commandMap.put(FOWARD,new CommandBean("4","forward"));
        commandMap.put(BACKWARD,new CommandBean("4","backward"));
        commandMap.put(LEFT,new CommandBean("4","turn_left"));
        commandMap.put(RIGHT,new CommandBean("4","turn_right"));
        commandMap.put(MOVE_STOP,new CommandBean("4","stop"));
        commandMap.put(ELECTRICITY,new CommandBean("6",null));
        commandMap.put(FIND_ROBOT,new CommandBean("13",null));
        commandMap.put(CLEAN_TIME,new CommandBean("17",null));
        commandMap.put(FIND_STA,new CommandBean("3","chargego"));
        commandMap.put(CLEAN_SWITCH,new CommandBean("2",null));
        commandMap.put(CLEAN_SWITCH_ON,new CommandBean("2",true));
        commandMap.put(CLEAN_SWITCH_OFF,new CommandBean("2",false));
        commandMap.put(RESET_BRUSH,new CommandBean("10",true));
        commandMap.put(RESET_HEPA,new CommandBean("12",true));
        commandMap.put(BRUSH_LIFE,new CommandBean("7",null));
        commandMap.put(HEPA_LIFE,new CommandBean("9",null));
        commandMap.put(FAULT,new CommandBean("18",null));
        commandMap.put(CLEAN_MODE,new CommandBean("3","smart"));
        commandMap.put(DISTURB_SWITCH,new CommandBean("101",true));
    }



}
