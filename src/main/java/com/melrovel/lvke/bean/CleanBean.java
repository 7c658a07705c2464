/*
 * Builds a message with the fixed infoType 21011. The dInfo part carries a timestamp and userId
 * "0", and the data part carries mask 0 and the caller's startPos. Everything is set in the
 * constructor, so ts records when the object was built, not when it is sent.
 */
package com.melrovel.lvke.bean;

public class CleanBean {

    public int infoType;
    public DInfo dInfo = new DInfo();
    public Data data = new Data();

    public CleanBean(int startPos) {
        infoType = 21011;
        // Decimal text of the millisecond clock at construction, for example 1234 ms becomes
        // "1234".
        dInfo.ts = String.valueOf(System.currentTimeMillis());
        dInfo.userId = "0";
        data.mask = 0;
        data.startPos = startPos;
    }

    /**
     * Non-static inner class, so each DInfo belongs to an enclosing CleanBean instance.
     */
    public class DInfo {
        public String ts;
        public String userId;
    }

    public class Data {
        public int mask;
        public int startPos;
    }
}
