/*
 * Holds a fixed list of serial-number strings and answers whether a given one is in it.
 * getInstance lazily builds the single instance with double-checked locking. The constructor fills
 * the list through init, and isContainSN then only reads it. Nothing in this class adds to or
 * removes from the list after construction.
 */
package com.melrovel.lvke;

import java.util.ArrayList;

public class ProhibitedUseBean {
    /**
     * volatile ensures other threads see the reference only after construction has finished, which
     * the double-checked getInstance relies on.
     */
    private static volatile ProhibitedUseBean prohibitedUseBean;
    /**
     * Filled once in the constructor; being an ArrayList, it is scanned in order on each lookup.
     */
    private ArrayList<String> prohibitedUseList;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private ProhibitedUseBean() {
        prohibitedUseList = new ArrayList<String>();
        init();
    }

    /**
     * ArrayList.contains does an exact, case-sensitive equals match and scans up to all 74
     * entries. null returns false because no null is added, and a serial with extra spaces does
     * not match.
     */
    public boolean isContainSN(String sn) {
        if (prohibitedUseList.contains(sn)) {
            return true;
        }
        return false;
    }

    public static ProhibitedUseBean getInstance() {
        // The first check skips the lock once the instance exists. The second, inside the lock,
        // stops two threads that both saw null from each building one.
        if (null == prohibitedUseBean) {
            synchronized (ProhibitedUseBean.class) {
                if(null == prohibitedUseBean){
                    prohibitedUseBean = new ProhibitedUseBean();
                }
            }
        }
        return prohibitedUseBean;
    }


    /**
     * Adds 74 serial strings, one per line. Their order does not affect isContainSN, and a serial
     * matches only if it is written here exactly.
     */
    private void init() {
        prohibitedUseList.add("SCL10522021020002059");
        prohibitedUseList.add("SCL10522021020002066");
        prohibitedUseList.add("SCL10522021020001132");
        prohibitedUseList.add("SCL10522021020000944");
        prohibitedUseList.add("SCL10522021020001092");
        prohibitedUseList.add("SCL10522021020001128");
        prohibitedUseList.add("SCL10522021020001127");
        prohibitedUseList.add("SCL10522021010010653");
        prohibitedUseList.add("SCL10522021020001057");
        prohibitedUseList.add("SCL10522021010010342");
        prohibitedUseList.add("SCL10522021010010628");
        prohibitedUseList.add("SCL10522021010010646");
        prohibitedUseList.add("SCL10522021010010651");
        prohibitedUseList.add("SCL10522021020001830");
        prohibitedUseList.add("SCL10522021020001825");
        prohibitedUseList.add("SCL10522021020001836");
        prohibitedUseList.add("SCL10522021020001809");
        prohibitedUseList.add("SCL10522021020001838");
        prohibitedUseList.add("SCL10522021020001832");
        prohibitedUseList.add("SCL10522021020001788");
        prohibitedUseList.add("SCL10522021020001833");
        prohibitedUseList.add("SCL10522021020001795");
        prohibitedUseList.add("SCL10522021020001834");
        prohibitedUseList.add("SCL10522021020001824");
        prohibitedUseList.add("SCL10522021020001815");
        prohibitedUseList.add("SCL10522021020001806");
        prohibitedUseList.add("SCL10522021020001819");
        prohibitedUseList.add("SCL10522021020001821");
        prohibitedUseList.add("SCL10522021020001837");
        prohibitedUseList.add("SCL10522021020001822");
        prohibitedUseList.add("SCL10522021020001848");
        prohibitedUseList.add("SCL10522021020001842");
        prohibitedUseList.add("SCL10522021020001840");
        prohibitedUseList.add("SCL10522021020001846");
        prohibitedUseList.add("SCL10522021020001717");
        prohibitedUseList.add("SCL10522021020001829");
        prohibitedUseList.add("SCL10522021020001835");
        prohibitedUseList.add("SCL10522021030004871");
        prohibitedUseList.add("SCL10522021030004863");
        prohibitedUseList.add("SCL10522021030004869");
        prohibitedUseList.add("SCL10522021030004758");
        prohibitedUseList.add("SCL10522021030004866");
        prohibitedUseList.add("SCL10522021030004868");
        prohibitedUseList.add("SCL10522021030004870");
        prohibitedUseList.add("SCL10522021030004850");
        prohibitedUseList.add("SCL10522021030004854");
        prohibitedUseList.add("SCL10522021030004819");
        prohibitedUseList.add("SCL10522021030004856");
        prohibitedUseList.add("SCL10522021030004857");
        prohibitedUseList.add("SCL10522021030004846");
        prohibitedUseList.add("SCL10522021030004839");
        prohibitedUseList.add("SCL10522021030004833");
        prohibitedUseList.add("SCL10522021030004843");
        prohibitedUseList.add("SCL10522021030004840");
        prohibitedUseList.add("SCL10522021030004841");
        prohibitedUseList.add("SCL10522021030004838");
        prohibitedUseList.add("SCL10522021030004845");
        prohibitedUseList.add("SCL10522021030004844");
        prohibitedUseList.add("SCL10522021030004847");
        prohibitedUseList.add("SCL10522021030004817");
        prohibitedUseList.add("SCL10522021030004848");
        prohibitedUseList.add("SCL10522021030004851");
        prohibitedUseList.add("SCL10522021030004853");
        prohibitedUseList.add("SCL10522021030004824");
        prohibitedUseList.add("SCL10522021030004829");
        prohibitedUseList.add("SCL10522021030004827");
        prohibitedUseList.add("SCL10522021030004828");
        prohibitedUseList.add("SCL10522021030004835");
        prohibitedUseList.add("SCL10522021030004831");
        prohibitedUseList.add("SCL10522021030004830");
        prohibitedUseList.add("SCL10522021030004836");
        prohibitedUseList.add("SCL10522021030004832");
        prohibitedUseList.add("SCL10522021030004837");
        prohibitedUseList.add("SCL10522021030004764");
    }
}
