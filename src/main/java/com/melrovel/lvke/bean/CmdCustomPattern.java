/*
 * Builds a message with the same infoType, 21003, as Cmd21003. Besides the mapId and value list it
 * carries an autoAreaValue list. The two list fields use wildcard types, so they accept lists of
 * any element type but are read-only through these fields. userId, sn and the dInfo timestamp come
 * from field initializers.
 */
package com.melrovel.lvke.bean;

import java.util.ArrayList;

//21003
public class CmdCustomPattern {

    public int infoType = 21003;
    public int connectionType = 0;
    public CmdCustomPattern.Data data = new CmdCustomPattern.Data();
    public CmdCustomPattern.DInfo dInfo = new CmdCustomPattern.DInfo();

    /**
     * The constructor takes autoAreaValue before value; both are stored by reference, and a null
     * argument leaves the field null.
     */
    public CmdCustomPattern(int mapId, ArrayList<?> autoAreaValue, ArrayList<?> value) {
        data.mapId = mapId;
        data.value = value;
        data.autoAreaValue = autoAreaValue;
    }

    public class Data {
        public String userId = "0";
        public String sn = "bf27edc25813183c7cmjty";
        public int mapId;
        public ArrayList<?> value = new ArrayList<>();
        public ArrayList<?> autoAreaValue = new ArrayList<>();

    }

    public class DInfo {
        public String userId = "0";
        public String ts = String.valueOf(System.currentTimeMillis());

    }
}
