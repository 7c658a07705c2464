/*
 * Sends data-point commands for a device group and keeps the group's dp-code state in step with
 * updates. publishDpCodes, for group types other than 0, turns code-keyed values into a dp-id JSON
 * through the product schema, findBestMatchDevice picks a cached member, and
 * ZigbeeGroupDpPublisher sends it with the group's mesh and local ids; publishDps sends a raw id
 * JSON the same way. registerGroupListener wraps the caller's listener so dp updates are merged
 * into groupBean before being passed on.
 */
package com.tuya.sdk.device;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.device.standardproduct.DpConverter;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.interior.api.ITuyaGroupPlugin;
import com.tuya.smart.interior.device.bean.GroupRespBean;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceGroup extends AbstractGroup {

    public DeviceGroup(long j) {
        super(j);
    }

    /**
     * Caps how many cached members findBestMatchDevice scores; members past the first 20 in cache
     * order are never chosen.
     */
    public static final int MAX_DEVICES = 20;

    /**
     * Looks up the product by the group's product id; null when the product or its schema info is
     * missing, which publishDpCodes reports as SCHEMA_EMPTY.
     */
    private Map<String, SchemaBean> getSchemaMap() {

        ProductBean productBean = ProductManager.getInstance().getProductBean(groupBean.getProductId());
        if (null == productBean)
            return null;

        ProductBean.SchemaInfo schemaInfo = productBean.getSchemaInfo();
        if (null == schemaInfo)
            return null;
        return schemaInfo.getSchemaMap();
    }

    // Picks the group member whose schema covers the most of the given dp ids (first of at most MAX_DEVICES)
    private DeviceBean findBestMatchDevice(String idMap) {
        ITuyaGroupPlugin plugin = PluginManager.service(ITuyaGroupPlugin.class);
        List<DeviceBean> deviceBeanList = null;
        if (plugin != null) {
            deviceBeanList = plugin.getGroupCacheInstance().getDeviceBeanList(groupId);
        }

        if (deviceBeanList == null) {
            return null;
        }

        if (deviceBeanList.size() > MAX_DEVICES) {
           deviceBeanList = deviceBeanList.subList(0, MAX_DEVICES);
        }

        // Only the keys of the parsed id JSON are used, matched against each device's schema keys.
        Map<String, Object> idMapData = JSON.parseObject(idMap, new TypeReference<HashMap<String, Object>>() { });
        DeviceBean bestMatchDevice = null;
        int bestMatchCount = 0;

        for (int i = 0; i < deviceBeanList.size(); i++) {
            DeviceBean deviceBean = deviceBeanList.get(i);
            Map<String, SchemaBean> schemaBeanMap = deviceBean.getSchemaMap();
            if (null == schemaBeanMap) {
                continue;
            }
            // j counts the requested ids this device's schema knows, and the first device knowing
            // all of them is returned at once. With ids {1,2}, a device knowing only 1 scores 1; a
            // later one knowing both returns immediately.
            int j = 0;
            for (String key: idMapData.keySet()) {
                if (schemaBeanMap.containsKey(key)) {
                    j++;
                    if (j == idMapData.size()) {
                        return deviceBean;
                    }
                }
            }

            // Strict comparison keeps the earliest device among equal scores.
            if (j > bestMatchCount) {
                bestMatchCount = j;
                bestMatchDevice = deviceBean;
            }
        }

        // When no device knows any requested id, or the parsed map is empty, the first cached
        // member is used even without a schema; an empty list yields null.
        if (null == bestMatchDevice && deviceBeanList.size() > 0) {
            return deviceBeanList.get(0);
        }
        return bestMatchDevice;
    }

    @Override
    public void dismissGroup(IResultCallback iResultCallback) {
        // Member removal is only attempted when the device plugin exists and the group lists
        // member ids; it gets a null callback, so its outcome is not awaited.
        ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (devicePlugin != null) {
            String meshId = groupBean.getMeshId();
            List<String> devIds = groupBean.getDevIds();
            String localId = groupBean.getLocalId();
            if (devIds != null && devIds.size() > 0) {
                devicePlugin.newZigbeeGroupInstance(groupId).delDeviceToGroup(meshId, devIds, localId, null);
            }
        }
        super.dismissGroup(iResultCallback);
    }

    @Override
    public void publishDpCodes(Map<String, Object> dpsMap, IResultCallback callback) {
        if (groupBean != null) {
            int groupType = groupBean.getGroupType();
            // Group type 0 takes the parent path; other types go through schema conversion and one
            // member device. With no groupBean nothing is sent and the callback is not called.
            if (groupType == 0) {
                super.publishDpCodes(dpsMap, callback);
            } else {
                Map<String, SchemaBean> schemaMap = getSchemaMap();
                // Reports an error to the callback when no schema is cached.
                if (null == schemaMap) {
                    if (callback != null) {
                        callback.onError("SCHEMA_EMPTY", "schema not found");
                    }
                    return;
                }

                String idMap = DpConverter.convertCodeToIdString(dpsMap, schemaMap);
                // Also reports an error when none of the codes map to ids.
                if (TextUtils.isEmpty(idMap)) {
                    if (callback != null) {
                        callback.onError("DP_CODE_EMPTY", "no dp codes map to ids");
                    }
                    return;
                }

                // When no member device is cached, nothing is published and the callback is never
                // called.
                DeviceBean bestMatchDevice = findBestMatchDevice(idMap);
                if (null != bestMatchDevice) {
                    ZigbeeGroupDpPublisher.publishZigBeeGroupDps(
                            groupBean.getMeshId(),
                            bestMatchDevice.getDevId(),
                            bestMatchDevice.getNodeId(),
                            idMap,
                            2,
                            groupBean.getLocalId(),
                            callback);
                }
            }
        }
    }

    @Override
    public void publishDps(String dpsJson, IResultCallback callback) {
        Map<String, Object> dps = groupBean.getDps();
        ITuyaGroupPlugin groupPlugin = PluginManager.service(ITuyaGroupPlugin.class);
        List<DeviceBean> deviceBeans = null;
        if (groupPlugin != null) {
            deviceBeans = groupPlugin.getGroupCacheInstance().getDeviceBeanList(groupId);
        }
        if (deviceBeans != null && deviceBeans.size() > 0) {
            DeviceBean bestDevice = deviceBeans.get(0);
            // The loop does not stop at a match, so the last member whose dps equal the group's
            // wins; if none match, the first member is used.
            for (DeviceBean deviceBean : deviceBeans) {
                Map<String, Object> deviceDps = deviceBean.getDps();
                if (deviceDps!=null&&deviceDps.equals(dps)) {
                    bestDevice=deviceBean;
                }
            }
            if (bestDevice!=null) {
                // dpsJson is forwarded unchanged, in the slot where publishDpCodes passes its id
                // JSON.
                ZigbeeGroupDpPublisher.publishZigBeeGroupDps(
                        groupBean.getMeshId(),
                        bestDevice.getDevId(),
                        bestDevice.getNodeId(),
                        dpsJson,
                        2,
                        groupBean.getLocalId(),
                        callback);
            }

        }

    }

    @Override
    public void registerGroupListener(IGroupListener groupListener) {
        // Wrapping lets updates be merged into groupBean first; every callback is dropped when the
        // caller's listener is null.
        super.registerGroupListener(new IGroupListener() {
            @Override
            public void onDpCodeUpdate(long groupId, Map<String, Object> dpCodesMap) {
                if (groupListener!=null) {
                    // The merge runs before the caller is told, so groupBean already holds the new
                    // codes when the caller sees them.
                    updateDpCodes(DeviceGroup.this, groupId,dpCodesMap);
                    groupListener.onDpCodeUpdate(groupId,dpCodesMap);
                }
            }

            @Override
            public void onDpUpdate(long groupId, String dpsIds) {
               if (groupListener!=null) {
                   groupListener.onDpUpdate(groupId,dpsIds);
                   // After the raw id update is forwarded, ids are converted to codes and fed to
                   // this wrapper's own onDpCodeUpdate, which merges and forwards them; without a
                   // schema no code update follows.
                   Map<String, SchemaBean> schemaBeanMap = getSchemaMapOf(DeviceGroup.this);
                   if (null != schemaBeanMap) {
                       Map<String, Object> dpCodeMap = DpConverter.convertIdToCodeMap(dpsIds, schemaBeanMap);
                       onDpCodeUpdate(groupId, dpCodeMap);
                   }
               }
            }

            @Override
            public void onGroupInfoUpdate(long groupId) {
               if (groupListener!=null) {
                   groupListener.onGroupInfoUpdate(groupId);
               }
            }

            @Override
            public void onGroupRemoved(long groupId) {
               if (groupListener!=null) {
                   groupListener.onGroupRemoved(groupId);
               }
            }
        });
    }

    private static void updateDpCodes(DeviceGroup deviceGroup, long groupId, Map<String, Object> dpCodesMap) {
        deviceGroup.applyDpCodes(groupId, dpCodesMap);
    }

    private void applyDpCodes(long groupId, Map<String, Object> dpCodesMap) {
        // Updates for another group id, or before groupBean exists, are ignored.
        if (groupBean != null && groupId == groupBean.getId()) {
            Map<String, Object> devDpCodes = groupBean.getDpCodes();
            if (devDpCodes != null) {
                // putAll overwrites existing codes with the same key and keeps the rest.
                devDpCodes.putAll(dpCodesMap);
            } else {
                // With no map yet, the incoming map becomes the group's dp codes and is also set
                // on the cached GroupRespBean for this id, when one exists.
                groupBean.setDpCodes(dpCodesMap);
                GroupRespBean groupRespBean = GroupRespManager.getInstance().getGroupRespBean(groupId);
                if (null != groupRespBean) {
                    groupRespBean.setDpCodes(dpCodesMap);
                }
            }
        }
    }

    /**
     * Static bridge to getSchemaMap for the anonymous listener; the raw Map may be null.
     */
    private static Map getSchemaMapOf(DeviceGroup deviceGroup) {
        return deviceGroup.getSchemaMap();
    }

}
