// Stand-in for the Tuya SDK: changes of a device group.
package com.tuya.smart.sdk.api;

import java.util.Map;

public interface IGroupListener {

    void onDpUpdate(long groupId, String dps);

    void onDpCodeUpdate(long groupId, Map<String, Object> dpCodes);

    void onGroupInfoUpdate(long groupId);

    void onGroupRemoved(long groupId);
}
