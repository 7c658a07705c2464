/*
 * Holds two string lists, map IDs and device IDs, plus two int constants. Each getter creates an
 * empty list the first time it finds null, so it never returns null. A setter may store null, and
 * the next get then replaces it with a new empty list.
 */
package com.melrovel.lvke.bean;

import java.util.ArrayList;

public class DeviceIdBean {

    /**
     * The two constants, 0 and 1, are public for other code; nothing in this class reads them.
     */
    public static final int UB_SHOW_SAVE_MAP = 0;
    public static final int SHOW_SAVE_MAP = 1;

    private ArrayList<String> mapIdList;
    private ArrayList<String> deviceIdList;

    public ArrayList<String> getMapIdList() {
        // Lazy creation: the returned list is the stored one, so a caller's add() changes this
        // bean.
        if (null == mapIdList) {
            mapIdList = new ArrayList<String>();
        }
        return mapIdList;
    }

    /**
     * Stores the given reference; later changes to the caller's list show here.
     */
    public void setMapIdList(ArrayList<String> mapIdList) {
        this.mapIdList = mapIdList;
    }

    public ArrayList<String> getDeviceIdList() {
        if (null == deviceIdList) {
            deviceIdList = new ArrayList<String>();
        }
        return deviceIdList;
    }

    public void setDeviceIdList(ArrayList<String> deviceIdList) {
        this.deviceIdList = deviceIdList;
    }
}
