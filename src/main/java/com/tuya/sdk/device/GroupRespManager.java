package com.tuya.sdk.device;

import com.tuya.smart.interior.device.bean.GroupRespBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The device groups as the cloud sent them, by group id (none for the account here).
 */
public class GroupRespManager {

    private static final GroupRespManager INSTANCE = new GroupRespManager();

    /**
     * A concurrent map, so any thread may read it without a lock.
     */
    private final Map<Long, GroupRespBean> groups = new ConcurrentHashMap<>();

    public static GroupRespManager getInstance() {
        return INSTANCE;
    }

    /** The group, or null when the cloud sent none with this id. */
    public GroupRespBean getGroupRespBean(long groupId) {
        return groups.get(groupId);
    }
}
